/*
 * Stand-in for the feedback vendor's FeedbackAgent, whose client only talks to the vendor's own
 * servers and can't be had here. Only the members the app calls; each call writes one log line
 * that names it and does nothing else.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	private static final String TAG = "FeedbackAgent";

	public FeedbackAgent(Context context) {
		Log.i(TAG, "FeedbackAgent");
	}

	/**
	 * Opens no screen, unlike the real one.
	 */
	public void startFeedbackActivity() {
		Log.i(TAG, "startFeedbackActivity");
	}
}
