/*
 * Wraps one private SharedPreferences file for int reads and writes; getInstance builds a new
 * wrapper on every call.
 */
package com.woload.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The game's stored values, in the SharedPreferences file "ruiyou". */
public class RuiyouPre {
	private final SharedPreferences preferences;

	private RuiyouPre(Context context) {
		preferences = context.getSharedPreferences("ruiyou", Context.MODE_PRIVATE);
	}

	public static RuiyouPre getInstance(Context context) {
		return new RuiyouPre(context);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		// apply writes to disk in the background, but later reads see the new value at once.
		preferences.edit().putInt(key, value).apply();
	}
}
