package com.soltevio.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.soltevio.Home.ListOfGames;
import com.soltevio.cardgame.Manager;
import com.soltevio.circleandcross.PlayerListActivity;
import com.soltevio.reflexgame.TapMe;

/**
 * Games menu: the math levels page (the MathGame fragment of the layout) and one button for every
 * other game and page.
 */
public class HomeActivity extends ActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}

	public void easy(View v)
	{
		cards("easy");
	}

	public void hard(View v)
	{
		cards("hard");
	}

	private void cards(String type)
	{
		Intent intent = new Intent(this, Manager.class);
		// The level also names the table and the database of its best score.
		intent.putExtra("type", type);
		startActivity(intent);
	}

	public void colors(View v)
	{
		Intent intent = new Intent(this, com.soltevio.colorgame.MainActivity.class);
		// The colour game parses its score, so the first round starts from "0".
		intent.putExtra("score", "0");
		startActivity(intent);
	}

	public void tapMe(View v)
	{
		startActivity(new Intent(this, TapMe.class));
	}

	public void circleAndCross(View v)
	{
		startActivity(new Intent(this, PlayerListActivity.class));
	}

	public void listOfGames(View v)
	{
		startActivity(new Intent(this, ListOfGames.class));
	}

	public void notes(View v)
	{
		startActivity(new Intent(this, com.soltevio.sqlite.MainActivity.class));
	}
}
