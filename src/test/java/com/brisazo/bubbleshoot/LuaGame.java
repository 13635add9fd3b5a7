package com.brisazo.bubbleshoot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launches LuaMain for each test, as the phone would, and reads what reached Lua. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaGame {
	ActivityController<LuaMain> controller;
	LuaMain game;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(LuaMain.class).setup();
		game = controller.get();
		idle();
		ShadowLog.clear();
	}

	/** LuaMain's statics outlive the test, so its dialogs are closed and the store set unpaid again. */
	@After
	public void close() {
		IabHelper.setPaid(false);
		for (Dialog dialog : new Dialog[] {LuaMain.hpDialog, LuaMain.gangqiuDialog, LuaMain.shuiqiangDialog,
				LuaMain.fuhuoDialog, LuaMain.libaoDialog}) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Every call and release that reached Lua, in order. */
	static List<String> lua() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog dialog, int viewId) {
		dialog.findViewById(viewId).performClick();
		idle();
	}
}
