/*
 * Launches the game activity under Robolectric with logs sent to standard output and runs pending
 * main-looper work. It then prints each line of the login reward dialog and the value of
 * intiFinished.
 */
package com.brisazo.bubbleshoot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: launches LuaMain as the phone would and prints the login reward. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {
	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(LuaMain.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the latest alert dialog to be the login reward; every child must be a TextView or
		// the cast fails.
		ViewGroup reward = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		for (int i = 0; i < reward.getChildCount(); i++) {
			System.out.println("login reward: " + ((TextView) reward.getChildAt(i)).getText());
		}
		System.out.println("intiFinished() = " + LuaMain.intiFinished());
	}
}
