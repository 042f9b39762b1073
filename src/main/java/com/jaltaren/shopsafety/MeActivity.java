/*
 * Shows the account page of a tabbed shopping app: it sizes its header and menu rows from the
 * phone width, then wires each menu entry to a screen. Most entries log an analytics event and
 * open WebActivity with a flag, a url and a title extra. The favourites, settings and contact
 * entries open CollectActivity, SetActivity and the feedback screen instead. onCreate must run
 * init before Listener, because the listeners are set on the views that init looks up. The back
 * key does not close the page but switches the shared tab host back to the home tab.
 */
package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.shopsafety.util.AppFlag;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class MeActivity extends Activity {
	private TextView tv_0 = null, tv_1 = null, tv_2 = null, tv_3 = null, tv_4 = null, tv_5 = null;
	private LinearLayout ll1,ll2,ll_login;
	private LinearLayout.LayoutParams lp_ll1,lp_ll2,lp_login;
	private LinearLayout ll_bar = null;
	private LinearLayout.LayoutParams lp_bar = null;
	private TextView tv_lianxi;
	/**
	 * Page name passed to both onPageStart and onPageEnd, so the analytics start and end of this
	 * page share one key.
	 */
	private String tit = "我的页面";
	private ImageView iv_set;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		init();//初始化组件
		Listener();//添加监听器
	}

	/**
	 * Looks up the views in activity_me. The six menu labels come from two rows of ids, tv1_* and
	 * tv2_*, with tv2_3 held as tv_lianxi. setParams runs last because it needs the bar, login and
	 * row layouts found here.
	 */
	private void init() {
		ll_bar = (LinearLayout)findViewById(R.id.ll_bar);
		ll_login = (LinearLayout)findViewById(R.id.ll_login);
		ll1 = (LinearLayout)findViewById(R.id.ll1);
		ll2 = (LinearLayout)findViewById(R.id.ll2);
		tv_0 = (TextView) findViewById(R.id.tv_0);
		tv_1 = (TextView) findViewById(R.id.tv1_1);
		tv_2 = (TextView) findViewById(R.id.tv1_2);
		tv_3 = (TextView) findViewById(R.id.tv1_3);
		tv_4 = (TextView) findViewById(R.id.tv2_1);
		tv_5 = (TextView) findViewById(R.id.tv2_2);
		tv_lianxi = (TextView)findViewById(R.id.tv2_3);
		iv_set = (ImageView)findViewById(R.id.set);
		setParams();//设置参数
	}

	@SuppressWarnings("deprecation")
	private void setParams() {
		// Sizes are scaled from a 320-wide design, multiplying before dividing so integer division
		// keeps the ratio. On a 720 px screen the bar is 720 by 265, since 720*118/320 = 265.5
		// truncates to 265.
		lp_bar = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 118 / 320);
		ll_bar.setLayoutParams(lp_bar);
		// The login box keeps a 100:34 shape. On a 720 px screen it is 225 by 76, since 24480/320
		// = 76.5 truncates.
		lp_login = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() * 100 / 320, AppFlag.getPhoneWidth() * 34 / 320);
		ll_login.setLayoutParams(lp_login);
		// Both menu rows get height width*30/72, for example 300 px on a 720 px screen.
		lp_ll1 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 30 / 72);
		ll1.setLayoutParams(lp_ll1);
		lp_ll2 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 30 / 72);
		ll2.setLayoutParams(lp_ll2);
	}

	private void Listener() {
		// Web shortcuts all pass flag WEB_TAOBAO with a url and a title. Keep the three extras together
		// when adding a new entry.
		tv_0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every entry logs under the same event id click_taobo, and only the label tells
				// the entries apart in the statistics.
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "淘宝登录");//统计事件
				Intent intent = new Intent(MeActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_tmall_login);
				intent.putExtra("titleContent", "淘宝账号登录");
				startActivity(intent);
			}
		});
		tv_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "我的订单");//统计事件
				Intent intent = new Intent(MeActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_book_path);
				intent.putExtra("titleContent", "我的淘宝订单");
				startActivity(intent);
			}
		});
		tv_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "我的购物车");//统计事件
				Intent intent = new Intent(MeActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_shopping_cart_path);
				intent.putExtra("titleContent", "我的购物车");
				startActivity(intent);
			}
		});
		tv_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "我的物流");//统计事件
				Intent intent = new Intent(MeActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_logistics_path);
				intent.putExtra("titleContent", "我的物流状态");
				startActivity(intent);
			}
		});
		tv_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "我的收藏");//统计事件
				// Favourites open a local screen with no extras, unlike the web entries.
				Intent intent = new Intent(MeActivity.this, CollectActivity.class);
				startActivity(intent);
			}
		});
		tv_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "最近浏览");//统计事件
				Intent intent = new Intent(MeActivity.this,WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_history_product_path);
				intent.putExtra("titleContent", "最经浏览商品");
				startActivity(intent);
			}
		});
		tv_lianxi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "联系我们");//统计事件
				// Contact opens the feedback screen of the Umeng feedback library rather than a
				// page of this app.
				FeedbackAgent agent = new FeedbackAgent(MeActivity.this);
				agent.startFeedbackActivity();
			}
		});
		iv_set.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MeActivity.this, "click_taobo", "设置");//统计事件
				Intent intent = new Intent(MeActivity.this, SetActivity.class);
				startActivity(intent);
				
			}
		});
	}
	/**
	 * Returning true consumes the key, so back never finishes this activity and only moves the
	 * surrounding tab host. It depends on AppFlag.getRadioGroup and getTabHost returning the
	 * host's widgets.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// The radio button is checked before the tab is switched, so the bottom bar and the
			// shown tab agree on home.
			AppFlag.getRadioGroup().check(R.id.radio_home);
			AppFlag.getTabHost().setCurrentTabByTag("home");
			flag=true;
		}else{
			// Any other key keeps the default Activity handling.
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so session time and the page named by tit are counted only while
		// the page is in front.
		MobclickAgent.onPause(this); // 统计时长
		MobclickAgent.onPageEnd(tit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		MobclickAgent.onPageStart(tit);
	}
}
