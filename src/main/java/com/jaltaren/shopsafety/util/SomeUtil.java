package com.jaltaren.shopsafety.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SomeUtil {

	/**
	 * 把文字按UTF-8编码，以便放进网址的参数里
	 */
	public static String toUtf8String(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 手机上是否已经安装了该应用
	 */
	public static boolean isInstalledOfApp(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
