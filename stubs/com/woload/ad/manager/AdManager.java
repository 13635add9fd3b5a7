// Stand-in for the video-ad SDK: there is no ad network here, so a shown video opens, plays to its
// end and closes at once.
package com.woload.ad.manager;

import android.app.Activity;
import android.util.Log;

public class AdManager {
	private static final AdManager instance = new AdManager();
	private AdsCallBack callBack;

	public static AdManager getInstance() {
		return instance;
	}

	public void rightyooSdkInitVidoes(Activity activity, String videoId, String gameId, String appKey,
			AdsCallBack callBack) {
		Log.i("AdManager", "video ads initialised for " + gameId);
		this.callBack = callBack;
	}

	public void rightyooVedioShow() {
		Log.i("AdManager", "video shown");
		callBack.open();
		callBack.onVideoRewards();
		callBack.close();
	}
}
