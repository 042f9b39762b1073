/*
 * A WebView that configures itself in each constructor, turning on JavaScript, DOM storage, app
 * cache, geolocation and wide-viewport layout, and that takes focus when touched.
 */
package com.jaltaren.shopsafety.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WebViewSet();
		// Only this constructor asks for focus at creation; the other two rely on onTouchEvent.
		requestFocus(View.FOCUS_DOWN);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebViewSet();
	}

	public MyWebView(Context context) {
		super(context);
		WebViewSet();
	}

	@SuppressLint({ "SdCardPath", "SetJavaScriptEnabled" })
	private void WebViewSet() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.setScrollbarFadingEnabled(true);

		WebSettings setting = this.getSettings();
		setting.setSupportZoom(false);

		setting.setGeolocationEnabled(true);// 启用地理定位
		// getDir returns a private directory, created if absent, which holds the geolocation
		// permission database.
		setting.setGeolocationDatabasePath(getContext().getDir("databases", Context.MODE_PRIVATE).getPath());// 设置定位的数据库路径
		setting.setJavaScriptEnabled(true);
		setting.setAppCacheEnabled(true);// 启用缓存

		//对web放大缩小
		setting.setBuiltInZoomControls(true);

		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setDomStorageEnabled(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Focus is requested on press and release only when the view lacks it; the event
			// always goes on to WebView's own handling, so scrolling and links keep working.
			if (!hasFocus()) {
				requestFocus();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

}
