/*
 * Holds process-wide values as static fields with getters and setters: screen sizes, a
 * connectivity flag, and references to a TabHost, RadioGroup and title TextView. Nothing is
 * computed here, so each value is only what some caller last set.
 */
package com.jaltaren.shopsafety.util;

import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

public class AppFlag {
	
	private static int phoneHeight = 0;
	private static int touHeight = 0;
	
	public static int getPhoneHeight() {
		return phoneHeight;
	}

	public static void setPhoneHeight(int phoneHeight) {
		AppFlag.phoneHeight = phoneHeight;
	}

	public static int getTouHeight() {
		return touHeight;
	}

	public static void setTouHeight(int touHeight) {
		AppFlag.touHeight = touHeight;
	}

	private static Boolean isConnectInternet = false;//判断是否连接网络
	/**
	 * Until setPhoneWidth runs, the width reads 720, while both heights read 0 and the
	 * connectivity flag reads false.
	 */
	private static int phoneWidth = 720;

	public static Boolean getIsConnectInternet() {
		return isConnectInternet;
	}

	public static void setIsConnectInternet(Boolean isconnectinternet) {
		isConnectInternet = isconnectinternet;
	}
	
	public static int getPhoneWidth(){
		return phoneWidth;
	}
	
	public static void setPhoneWidth(int phonewidth){
		phoneWidth = phonewidth;
	}

	public static TabHost getTabHost() {
		return tabHost;
	}

	public static void setTabHost(TabHost tabHost) {
		AppFlag.tabHost = tabHost;
	}

	public static RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public static void setRadioGroup(RadioGroup radioGroup) {
		AppFlag.radioGroup = radioGroup;
	}

	private static RadioGroup radioGroup;

	private static TabHost tabHost;
	
	public static TextView getTitle_tv() {
		return title_tv;
	}

	public static void setTitle_tv(TextView title_tv) {
		AppFlag.title_tv = title_tv;
	}


	/**
	 * Getters for the three view fields return null until their setters have run.
	 */
	private static TextView title_tv = null;
	
}
