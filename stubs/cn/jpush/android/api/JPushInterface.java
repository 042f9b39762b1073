/*
 * Stand-in for the push vendor's JPushInterface, whose client only talks to the vendor's own
 * servers and can't be had here. Only the members the app uses; each call writes one log line
 * that names it and does nothing else. It sends nothing by itself: a custom message arrives as the
 * broadcast below, sent by whatever plays the push service. The names' values are this stand-in's own.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	/** The broadcast that carries a custom message, with its text and extras under the keys below. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.CUSTOM_MESSAGE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.api.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRAS";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	/**
	 * Starts no push service, unlike the real init.
	 */
	public static void init(Context context) {
		Log.i(TAG, "init");
	}
}
