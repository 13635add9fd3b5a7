/*
 * Checks how LuaMain's achievement, leaderboard and PPE calls land in the game helper, in the
 * RuiyouPre counters and in the log. Each test starts from LuaGame's fresh launch. It then reads
 * the unlocks, steps and best scores that the helper recorded and compares them with the counts
 * the calls should leave.
 */
package com.brisazo.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.woload.ad.util.RuiyouPre;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

/** Achievements, the leaderboard and PPE, and the rules they rest on. */
public class AchievementTest extends LuaGame {
	@Test
	public void achievementsKeepTheirCountsAndGotoAchieveShowsThemWithoutAdding() {
		// Two play-count calls must leave steps at 2, the running total stored under
		// unlockAchievementByPlayCount, not 1 from the last call.
		LuaMain.unlockAchievementByPlayCount();
		LuaMain.unlockAchievementByPlayCount();
		LuaMain.unlockAchievementByBuyProp();
		LuaMain.unlockAchievementByUseProp();
		LuaMain.gotoAchieve();
		Map<String, Integer> steps = game.gameHelper.steps;
		assertEquals(Integer.valueOf(2), steps.get(game.getString(R.string.achievement_crusader)));
		assertEquals(Integer.valueOf(1), steps.get(game.getString(R.string.achievement_you_are_loaded)));
		assertEquals(Integer.valueOf(1), steps.get(game.getString(R.string.achievement_super_god)));
		assertEquals(2, RuiyouPre.getInstance(game).getInt("unlockAchievementByPlayCount", 0));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void levelAchievementsKeepTheHighestLevelAndGoldThresholdsAreStrict() {
		LuaMain.unlockAchievementByLevel(1, 5);
		// The later level 3 must not lower the stored highest level of 5, and the unlocked set
		// must be exactly these three.
		LuaMain.unlockAchievementByLevel(1, 3);
		LuaMain.unlockAchievementByGold(2500);
		assertEquals(new TreeSet<String>(Arrays.asList(game.getString(R.string.achievement_beginner1),
				game.getString(R.string.achievement_beginner2), game.getString(R.string.achievement_kid))),
				game.gameHelper.unlocked);
		assertEquals(5, RuiyouPre.getInstance(game).getInt("unlockAchievementByLevel", 0));
	}

	@Test
	public void scoresReachTheLeaderboardThatRankAndShareShow() {
		LuaMain.submitScore(500, 3);
		idle();
		assertEquals(Long.valueOf(500), game.gameHelper.bestScores.get(game.leaderboard_score));
		LuaMain.gotoGooleRank();
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		// The leaderboard dialog must show the stored best of 500 for leaderboard_score.
		assertEquals("Best score: 500", shadowOf(board).getMessage().toString());
		board.dismiss();
		LuaMain.share();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void ppeGetsScoreAndPassAndCountsAPlay() {
		LuaMain.submitPPE(300, 4);
		idle();
		// The PPE log line must carry appid, ppeid, score 300 and pass 4 in this order, and the
		// call also counts one play.
		assertEquals(Arrays.asList("appid=YOUR_PPE_APP_ID ppeid=YOUR_PPE_ID score=300 pass=4"), logs("PPEManage"));
		assertEquals(1, RuiyouPre.getInstance(game).getInt("unlockAchievementByPlayCount", 0));
	}
}
