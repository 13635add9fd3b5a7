/*
 * Writes info-level log messages under the fixed tag LogUtil.
 */
package com.woload.ad.util;

import android.util.Log;

public class LogUtil {
	public static void i(String msg) {
		Log.i("LogUtil", msg);
	}
}
