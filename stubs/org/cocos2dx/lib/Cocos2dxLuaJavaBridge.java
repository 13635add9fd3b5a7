// Stand-in for cocos2d-x's Lua bridge: there is no Lua here, so every call and release that
// would reach Lua is logged under the tag Cocos2dxLuaJavaBridge.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, "global " + luaFunctionName + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
	}
}
