package com.soltevio.mathgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.menu.R;

import java.util.Random;

/**
 * Math level: ten sums "a + b", a and b drawn from 0 to the "val" extra. After the tenth right
 * answer Result_Math gets the time taken as m:ss.
 */
public class MathGame extends Activity {
	TextView sumView;
	EditText answerField;
	String val;
	int sum;
	int answered;
	long start;
	Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math);
		val = getIntent().getStringExtra("val");
		sumView = (TextView) findViewById(R.id.math_sum);
		answerField = (EditText) findViewById(R.id.math_answer);
		start = SystemClock.elapsedRealtime();
		nextSum();
	}

	void nextSum() {
		int max = Integer.parseInt(val) + 1;
		int a = random.nextInt(max);
		int b = random.nextInt(max);
		sum = a + b;
		sumView.setText(a + " + " + b);
		answerField.setText("");
	}

	public void confirm(View v) {
		// A wrong or empty answer keeps the sum on screen.
		if (!answerField.getText().toString().trim().equals(String.valueOf(sum))) {
			Toast.makeText(this, R.string.games_wrong, Toast.LENGTH_SHORT).show();
			return;
		}
		if (++answered < 10) {
			nextSum();
			return;
		}
		long seconds = (SystemClock.elapsedRealtime() - start) / 1000;
		Intent i = new Intent(this, Result_Math.class);
		// The type names the table and the database of this level's best time.
		i.putExtra("type", "math" + val);
		i.putExtra("score", String.format("%d:%02d", seconds / 60, seconds % 60));
		i.putExtra("val", val);
		startActivity(i);
	}
}
