package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.myview.MyWebView;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.jaltaren.shopsafety.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页页面：打开extra中的url；商品页面（WEB_PRODUCT）可以收藏和取消收藏该商品。
 */
public class WebActivity extends Activity {
	private TextView back, titleContent, tv_collect;
	private MyWebView webView;
	private ProductBean bean;
	private DataHelper dataHelper;
	private String tit = "网页页面";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		back = (TextView) findViewById(R.id.back);
		titleContent = (TextView) findViewById(R.id.titleContent);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		webView = (MyWebView) findViewById(R.id.webview);

		Intent intent = getIntent();
		titleContent.setText(intent.getStringExtra("titleContent"));
		// 页面中的链接仍在本页面中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(intent.getStringExtra("url"));

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bean = (ProductBean) intent.getSerializableExtra("bean");
		if (intent.getIntExtra("flag", 0) == SomeFlagCode.WEB_PRODUCT && bean != null) {
			dataHelper = new DataHelper(this);
			tv_collect.setVisibility(View.VISIBLE);
			tv_collect.setText(dataHelper.select(bean.getNum_iid()) == null ? "收藏" : "取消收藏");
			tv_collect.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dataHelper.select(bean.getNum_iid()) == null) {
						dataHelper.insert(bean.getNum_iid(), bean.getTitle(),
								bean.getPic_url(), bean.getNow_price(),
								bean.getOrigin_price(), bean.getDiscount());
						Toast.makeText(WebActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
						tv_collect.setText("取消收藏");
					} else {
						dataHelper.delete(bean.getNum_iid());
						Toast.makeText(WebActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
						tv_collect.setText("收藏");
					}
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(tit);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(tit);
	}
}
