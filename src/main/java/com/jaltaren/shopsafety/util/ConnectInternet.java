package com.jaltaren.shopsafety.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态
 */
public class ConnectInternet {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null && info.isConnected()) ? info : null;
	}

	/**
	 * 是否联网
	 */
	public static boolean isConnectInternet(Context context) {
		return activeNetwork(context) != null;
	}

	/**
	 * 是否通过wifi联网
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 是否通过手机网络联网
	 */
	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 没有联网时提示用户
	 */
	public static void testNetwork(Activity activity) {
		if (!isConnectInternet(activity)) {
			Toast.makeText(activity.getApplicationContext(), "网络未打开！请检查网络情况...",
					Toast.LENGTH_LONG).show();
		}
	}
}
