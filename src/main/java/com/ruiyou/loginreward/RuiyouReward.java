/*
 * Grants the daily login reward. The constructor turns today into a number, compares it with the
 * day stored in RuiyouPre, and then either sets the gold to 0 or saves the day, sets 100 gold and
 * shows a dialog laid out by Config.screenOrientation.
 */
package com.ruiyou.loginreward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.woload.ad.util.RuiyouPre;

import java.util.Calendar;

/** The daily login reward: shown once a calendar day, with its gold in Config.receive_gold. */
public class RuiyouReward {
	static final int REWARD_GOLD = 100;

	public RuiyouReward(Activity activity) {
		Calendar now = Calendar.getInstance();
		// Days of the year run 1 to 366, so year * 1000 + day is unique; for example, day 33 of
		// year Y gives Y * 1000 + 33.
		int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		RuiyouPre pre = RuiyouPre.getInstance(activity);
		if (pre.getInt("login_reward_day", 0) == today) {
			Config.receive_gold = 0;
			return;
		}
		// The day is saved before the dialog shows, so the reward counts as given even if the
		// dialog is dismissed.
		pre.saveInt("login_reward_day", today);
		Config.receive_gold = REWARD_GOLD;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(Config.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		layout.setPadding(48, 48, 48, 48);
		TextView title = new TextView(activity);
		title.setText("Daily login reward");
		layout.addView(title);
		TextView gold = new TextView(activity);
		gold.setText("+" + REWARD_GOLD + " gold");
		layout.addView(gold);
		new AlertDialog.Builder(activity).setView(layout).setPositiveButton(android.R.string.ok, null).show();
	}
}
