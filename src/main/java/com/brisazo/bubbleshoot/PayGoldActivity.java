package com.brisazo.bubbleshoot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The gold store. Its result code tells LuaMain what the player chose: 1 = watch a video, 8 to 16 =
 * the gold packs of GOLD_PACKS in order. Back returns RESULT_CANCELED, which buys nothing.
 */
public class PayGoldActivity extends Activity {
	static final int[] GOLD_PACKS = {500, 1100, 2300, 5000, 10000, 22000, 50000, 110000, 220000};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout choices = new LinearLayout(this);
		choices.setOrientation(LinearLayout.VERTICAL);
		addChoice(choices, "Watch a video", 1);
		for (int i = 0; i < GOLD_PACKS.length; i++) {
			addChoice(choices, GOLD_PACKS[i] + " gold", 8 + i);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(choices);
		setContentView(scroll);
	}

	private void addChoice(LinearLayout choices, String text, final int resultCode) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(resultCode);
				finish();
			}
		});
		choices.addView(button);
	}
}
