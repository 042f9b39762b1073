/*
 * Stand-in for the push vendor's JPushInterface, whose client only talks to the vendor's own
 * servers and can't be had here. Only the members the app calls; each call writes one log line
 * that names it and does nothing else.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}
}
