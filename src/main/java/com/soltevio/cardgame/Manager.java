package com.soltevio.cardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltevio.menu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matching cards: "easy" deals 3 pairs, "hard" 6, face down. Every second card shown is one try.
 * When all pairs are up Resultat gets the level and the number of tries.
 */
public class Manager extends Activity implements View.OnClickListener {
	String type;
	/** The card shown first in the current try, or null. */
	ImageView shown;
	/** True while a mismatch is on screen; taps wait. */
	boolean waiting;
	int tries;
	int pairsLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cards);
		type = getIntent().getStringExtra("type");
		pairsLeft = "hard".equals(type) ? 6 : 3;
		int[] faces = {R.drawable.r1, R.drawable.r2, R.drawable.r3, R.drawable.r4, R.drawable.r5, R.drawable.r6};
		List<Integer> deck = new ArrayList<Integer>();
		for (int p = 0; p < pairsLeft; p++) {
			deck.add(faces[p]);
			deck.add(faces[p]);
		}
		Collections.shuffle(deck);
		ViewGroup board = (ViewGroup) findViewById(R.id.board);
		for (Integer face : deck) {
			ImageView card = new ImageView(this);
			card.setImageResource(R.drawable.card_back);
			// The tag holds the card's face.
			card.setTag(face);
			card.setOnClickListener(this);
			board.addView(card);
		}
	}

	@Override
	public void onClick(View v) {
		// A face-up card is disabled.
		if (waiting || !v.isEnabled())
			return;
		final ImageView card = (ImageView) v;
		card.setImageResource((Integer) card.getTag());
		card.setEnabled(false);
		if (shown == null) {
			shown = card;
			return;
		}
		tries++;
		final ImageView first = shown;
		shown = null;
		if (first.getTag().equals(card.getTag())) {
			if (--pairsLeft == 0) {
				Intent i = new Intent(this, Resultat.class);
				i.putExtra("type", type);
				i.putExtra("score", String.valueOf(tries));
				startActivity(i);
			}
			return;
		}
		waiting = true;
		card.postDelayed(new Runnable() {
			public void run() {
				for (ImageView c : new ImageView[] {first, card}) {
					c.setImageResource(R.drawable.card_back);
					c.setEnabled(true);
				}
				waiting = false;
			}
		}, 1000);
	}
}
