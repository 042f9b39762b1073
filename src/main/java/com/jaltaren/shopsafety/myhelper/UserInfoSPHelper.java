/*
 * Keeps small user settings in two private SharedPreferences files: an access token and a list
 * style in one, per-position click flags in the other. Every setter writes with commit, which
 * blocks until the write finishes and returns whether it succeeded.
 */
package com.jaltaren.shopsafety.myhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoSPHelper {
	public final static String SP_NAME = "user_info";
	public final static String SP_NAME2 = "huodong";
	
	public Boolean isHuodongClickFlag(String positionid,Context context){
		SharedPreferences settings = context.getSharedPreferences(SP_NAME2, Context.MODE_PRIVATE);
		String flag = settings.getString(positionid, "-1");
		// Only the stored string "1" counts as clicked; a missing key reads as "-1" and gives
		// false.
		if("1".equals(flag)){
			return true;
		}else{
			return false;
		}
	}
	
	public Boolean setHuodongClickFlag(String positionid,Context context){
		SharedPreferences settings = context.getSharedPreferences(SP_NAME2, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
        // Clearing first wipes every other position's flag, so after a successful commit only the
        // given positionid reads as clicked.
        editor.clear();
		editor.putString(positionid, "1");
		return editor.commit();
	}
	
	public Boolean setRpAccessToken(String rp_access_token,Context context) {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("rp_access_token", rp_access_token);
		return editor.commit();
	}

	public String getRpAccessToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Returns null when no token has been stored.
		return settings.getString("rp_access_token", null);
	}
	
	public Boolean setListStyle(int list_style , Context context) {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("list_style", list_style);
		return editor.commit();
	}
	
	public int getListStyle(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// 0 is the style reported until setListStyle has been called.
		return settings.getInt("list_style", 0);
	}
}
