/*
 * Reads two identifying strings for the app, each falling back to the literal "Error" instead of
 * returning null.
 */
package com.jaltaren.shopsafety.myhelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class AppInfoHelper {
	 //app_channel获取
	 public static String getAppUmengChannel(Context context){
		 //渠道值定义
		 String UmengChannel ="Error";
		 ApplicationInfo appInfo;  
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),  PackageManager.GET_META_DATA);
			// "Error" is returned when the manifest has no meta-data bundle, no UMENG_CHANNEL
			// entry, or the package lookup fails.
			Bundle metaData = (appInfo == null) ? null : appInfo.metaData;
			if (metaData != null) {
				UmengChannel= metaData.getString("UMENG_CHANNEL");
				UmengChannel = (UmengChannel== null) ? "Error":UmengChannel;
			}
		} catch (PackageManager.NameNotFoundException e) {
			 UmengChannel ="Error";
			e.printStackTrace();
		}
		return UmengChannel;
	 }
	 
	//get the Ownership of Device
	 public static String getAppoid(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String app_oid = tm.getDeviceId();// 获取手机IMEI号
		// A null device id and an empty one both become "Error"; the null check must come first,
		// since length() on null would throw.
		app_oid = (app_oid == null) ? "Error" : app_oid;
		app_oid =(app_oid.length() == 0) ? "Error" : app_oid;
		return app_oid;
	 }

}
