// Stand-in for Play Games (sign-in, achievements, leaderboards): there is no Play Games service
// here, so it keeps unlocks, steps and best scores, logs them and shows them in a plain dialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Each submitted score is logged, but only a higher one replaces the kept best; a leaderboard with
 * no score shows null as its best.
 */
public class GameHelper {
	private static final String TAG = "GameHelper";
	private final Activity activity;
	public final Set<String> unlocked = new TreeSet<String>();
	public final Map<String, Integer> steps = new TreeMap<String, Integer>();
	public final Map<String, Long> bestScores = new TreeMap<String, Long>();

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	public void signIn() {
		Log.i(TAG, "signed in");
	}

	public void unlock(String achievementId) {
		unlocked.add(achievementId);
		Log.i(TAG, "unlock " + achievementId);
	}

	public void setSteps(String achievementId, int count) {
		steps.put(achievementId, count);
		Log.i(TAG, "steps " + achievementId + " " + count);
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
		Log.i(TAG, "score " + leaderboardId + " " + score);
	}

	public void showAchievements() {
		show("Achievements", "Unlocked: " + unlocked + "\nSteps: " + steps);
	}

	public void showLeaderboard(String leaderboardId) {
		show(leaderboardId, "Best score: " + bestScores.get(leaderboardId));
	}

	private void show(String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
