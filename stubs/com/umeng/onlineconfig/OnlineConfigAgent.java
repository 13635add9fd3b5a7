// Stand-in for the online-parameter service: no parameters arrive here, so it reads only those
// cached in the SharedPreferences file "online_config" ("" when a key is missing).
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
