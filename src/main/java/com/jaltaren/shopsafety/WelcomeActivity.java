/*
 * Splash screen that saves the screen size in AppFlag when created. On each resume it marks
 * AppFlag as online, or warns that cached data will be shown, and then schedules a switch to
 * TabbarActivity. A Handler posts that switch, and onPause removes it again, so the switch happens
 * only if the screen stays in front for the whole delay.
 */
package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.jaltaren.shopsafety.util.AppFlag;
import com.jaltaren.shopsafety.util.ConnectInternet;

public class WelcomeActivity extends Activity {
	
	/**
	 * Splash delay in milliseconds: the move to TabbarActivity is posted 2000 ms after each
	 * onResume, and dropped again in onPause.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 2000; 
	/**
	 * Created on the main thread, so this Handler posts to the main looper and the delayed
	 * Runnable starts the next activity on the UI thread.
	 */
	private Handler handler = new Handler();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		getPhoneWidth();
	}

	// 获取手机宽度和高度的方法
	private void getPhoneWidth() {
		// 建立一个DisplayMetrics来处理手机的屏幕宽度问题
		DisplayMetrics metric = new DisplayMetrics();
		// widthPixels and heightPixels are read in the orientation the activity has at creation
		// time.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		AppFlag.setPhoneWidth(metric.widthPixels);
		AppFlag.setPhoneHeight(metric.heightPixels);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断是否联网,联网了就把AppFlag中的isConnectInternet设为true，没联网，就提示读取历史缓存
		Boolean connect = ConnectInternet.isConnectInternet(getApplicationContext());
		if (connect) {
			// The offline branch leaves AppFlag's connection flag at whatever value it already
			// had.
			AppFlag.setIsConnectInternet(true);
		} else {
			Toast.makeText(getApplicationContext(), "网络未打开！正在读取历史缓存浏览...", Toast.LENGTH_LONG).show();
		}
		// Called from onResume; onPause drops the pending start, so only one is ever scheduled.
		display();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing null removes every pending callback on this handler, so leaving the splash
		// within 2000 ms cancels the switch.
		handler.removeCallbacksAndMessages(null);
	}

	
	private void display(){
			handler.postDelayed(new Runnable() {  
		        public void run() {  
		            Intent intent = new Intent();  
		            intent.setClass(WelcomeActivity.this, TabbarActivity.class);    
		            startActivity(intent);        
		            // Finishing the splash means Back from TabbarActivity does not return here.
		            WelcomeActivity.this.finish();  
		        }  
		    }, SPLASH_DISPLAY_LENGHT);  
	}
	
	
}
