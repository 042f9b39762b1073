package com.jaltaren.shopsafety;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.jaltaren.shopsafety.util.AppFlag;
import com.umeng.analytics.MobclickAgent;

/**
 * 底部导航：首页和我的两个标签，由RadioGroup切换。
 */
public class TabbarActivity extends TabActivity implements OnCheckedChangeListener {
	private TabHost tabHost;
	private RadioGroup radioGroup;
	private String tit = "导航页面";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabbar);
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home")
				.setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("me")
				.setContent(new Intent(this, MeActivity.class)));
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(this);
		// 我的页面按返回键时通过AppFlag切回首页
		AppFlag.setTabHost(tabHost);
		AppFlag.setRadioGroup(radioGroup);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_home:
			tabHost.setCurrentTabByTag("home");
			break;
		case R.id.radio_me:
			tabHost.setCurrentTabByTag("me");
			break;
		default:
			break;
		}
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
