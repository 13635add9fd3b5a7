/*
 * Checks the gold and ad paths: the video reward, the gold store result, gold totals reported to
 * Lua through a callback id, and removing the ads for gold. The assertions read what reached Lua
 * from the bridge log, along with toasts, RuiyouPre values and view visibility. Each test
 * therefore relies on LuaGame's fresh launch and on the log being cleared after it.
 */
package com.brisazo.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.woload.ad.util.RuiyouPre;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** The video reward, gold sync, removing the ads and the ad state, and the rules they rest on. */
public class GoldAndAdsTest extends LuaGame {
	@Test
	public void videoRewardGivesTenGoldWithAToast() {
		LuaMain.onShowSpotAd();
		idle();
		assertEquals(Arrays.asList("global buyGoldNumSuccess 10"), lua());
		assertEquals("Great! You get 10 gold coins.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goldStoreVideoRewardTakesTheOnlineValue() {
		// The online reward is stored as the string "30", so store result code 1 must pay 30
		// instead of the 10 from the video reward.
		game.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("vedio_reward", "30").commit();
		LuaMain.buyGold(0);
		Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
		shadowOf(game).receiveResult(store, 1, null);
		assertEquals(Arrays.asList("global buyGoldNumSuccess 30"), lua());
	}

	@Test
	public void goldChangesReportTheTotalToLuaAndTheGoldAchievements() {
		LuaMain.setLuaCallBackFunctionId(71);
		LuaMain.initsynTapjoyGold(1000);
		LuaMain.synTapjoyGold(-300);
		LuaMain.synTapjoyGold(0);
		LuaMain.synTapjoyGold(900);
		// The totals run 1000, then 700, then 1600, and the zero change sends no call.
		assertEquals(Arrays.asList("call 71 1000", "call 71 700", "call 71 1600"), lua());
		assertEquals(Collections.singleton(game.getString(R.string.achievement_kid)), game.gameHelper.unlocked);
	}

	@Test
	public void goldReachesNoLuaHandleBeforeOneIsSet() throws Exception {
		Field connected = LuaMain.class.getDeclaredField("isConnLua");
		connected.setAccessible(true);
		// Sets LuaMain's private static isConnLua to false by reflection; the gold must still be
		// recorded as 2000 even though nothing reaches Lua.
		connected.setBoolean(null, false);
		LuaMain.initsynTapjoyGold(2000);
		assertEquals(Collections.emptyList(), lua());
		assertEquals(2000, RuiyouPre.getInstance(game).getInt("unlockAchievementByGold", 0));
	}

	@Test
	public void removingAdsSpendsItsGoldAndKeepsThemHidden() {
		LuaMain.removeadsDialog(2000, 81);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// 2000 gold is enough here, while 1999 in the next test is not; Lua gets handle 81 called
		// once and then released.
		assertEquals(Arrays.asList("call 81 2000", "release 81"), lua());
		assertEquals(1, LuaMain.getIsHideAd());
		assertEquals(View.GONE, game.getFloatView().getVisibility());

		// A second launch must read isHideAd back from RuiyouPre and hide the float view again.
		LuaMain restarted = Robolectric.buildActivity(LuaMain.class).setup().get();
		assertEquals(1, restarted.isHideAd);
		assertEquals(View.GONE, restarted.getFloatView().getVisibility());
	}

	@Test
	public void removingAdsWithTooLittleGoldSpendsNothing() {
		LuaMain.removeadsDialog(1999, 82);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough gold"));
		assertEquals(Collections.emptyList(), lua());
		assertEquals(0, LuaMain.getIsHideAd());
		assertEquals(View.VISIBLE, game.getFloatView().getVisibility());
	}

	@Test
	public void adsCountAsHiddenWithoutNetwork() {
		assertEquals(0, LuaMain.getIsHideAd());
		// With no active network, getIsHideAd must report 1 even though the ads were never
		// removed.
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(1, LuaMain.getIsHideAd());
	}
}
