/*
 * Checks the launch state, both routes into the exit dialog and the activity life cycle, using the
 * controller and game set up by LuaGame. Results are read from the window flags, the view tree,
 * dialogs, the shared billing helper and log lines.
 */
package com.brisazo.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The launch, the back key and the life cycle. */
public class LaunchTest extends LuaGame {
	@Test
	public void launchShowsTheGameAndGivesTheLoginRewardOnceADay() {
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup gameview = (ViewGroup) game.findViewById(R.id.gameviewLay);
		assertTrue(gameview.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The first launch of the day gives 100; the second launch below finds the day already
		// stored and gives 0.
		assertEquals(100, LuaMain.intiFinished());
		assertNotNull(game.mHelper);
		// BillingUitl and the activity must hold the same helper instance.
		assertSame(game.mHelper, game.billingUitl.getmHelper());

		Robolectric.buildActivity(LuaMain.class).setup();
		idle();
		assertEquals(0, LuaMain.intiFinished());
		assertEquals(Arrays.asList("video ads initialised for YOUR_GAME_ID"), logs("AdManager"));
	}

	@Test
	public void backOpensTheExitDialogThatCancelsOrExits() {
		LuaMain.onBack();
		idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());

		ViewGroup gameview = (ViewGroup) game.findViewById(R.id.gameviewLay);
		// The back key on the GL view must open the same exit dialog as LuaMain.onBack.
		gameview.getChildAt(0).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheGlViewAndDestroyReleasesHandlesAndBilling() {
		controller.pause().resume();
		assertEquals(Arrays.asList("onPause", "onResume"), logs("Cocos2dxGLSurfaceView"));

		LuaMain.setLuaCallBackFunctionId(141);
		LuaMain.buyHp(142, 143);
		LuaMain.hpDialog.dismiss();
		// Destroy must release Lua handles 141 and 143 and leave billing with no helper; handle
		// 142 is not checked.
		controller.pause().stop().destroy();
		assertTrue(lua().containsAll(Arrays.asList("release 141", "release 143")));
		assertNull(game.billingUitl.getmHelper());
	}
}
