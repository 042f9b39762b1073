package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置：常见问题和更多应用。
 */
public class SetActivity extends Activity {
	private TextView back, tv_problem, tv_more_app;
	private String tit = "设置页面";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		back = (TextView) findViewById(R.id.back);
		tv_problem = (TextView) findViewById(R.id.tv_problem);
		tv_more_app = (TextView) findViewById(R.id.tv_more_app);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_problem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWeb(HttpUrl.problem_path, "常见问题");
			}
		});
		tv_more_app.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWeb(HttpUrl.moreApp, "更多应用");
			}
		});
	}

	private void openWeb(String url, String titleContent) {
		Intent intent = new Intent(SetActivity.this, WebActivity.class);
		intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
		intent.putExtra("url", url);
		intent.putExtra("titleContent", titleContent);
		startActivity(intent);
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
