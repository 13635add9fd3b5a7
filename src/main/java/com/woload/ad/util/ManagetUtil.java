/*
 * Reports network connectivity as an int flag, read from the ConnectivityManager's active network.
 */
package com.woload.ad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ManagetUtil {
	/** 1 with a connected network, 0 without one. */
	public static int checkNetWorkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which gives 0.
		return info != null && info.isConnected() ? 1 : 0;
	}
}
