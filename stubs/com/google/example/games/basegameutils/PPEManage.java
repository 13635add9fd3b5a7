// Stand-in for the PPE score service: there is no PPE server here, so it logs what it would send.
package com.google.example.games.basegameutils;

import android.util.Log;

import com.woload.ad.edndialog.EndialogNoDrawerCocos2dxActivity;

public class PPEManage {
	public static void ppe(int score, int pass, EndialogNoDrawerCocos2dxActivity activity) {
		Log.i("PPEManage", "appid=" + activity.appid + " ppeid=" + activity.ppeid + " score=" + score + " pass=" + pass);
	}
}
