/*
 * Drives the shop home screen: a category overlay, an auto-scrolling banner pager with page dots,
 * a pull-to-refresh product list and an activity button in the header. Network loads run on plain
 * worker threads. Each stores its result in a field and posts a message code to the main-thread
 * handler, which then builds the adapters and views. The ad path is chained: the secondary ad
 * request finishes before the primary banner request starts. Choosing a category flies an icon
 * toward the left header view, and the end of that flight reloads the product list with the new
 * category code, while a scheduled executor created in onStart and shut down in onStop advances
 * the banner every five seconds.
 */
package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jaltaren.shopsafety.adapter.HomeContentListViewAdapter;
import com.jaltaren.shopsafety.dataload.DataParsing;
import com.jaltaren.shopsafety.dataload.ImageLoader;
import com.jaltaren.shopsafety.jpush.ExampleUtil;
import com.jaltaren.shopsafety.myhelper.AppInfoHelper;
import com.jaltaren.shopsafety.myhelper.UserInfoSPHelper;
import com.jaltaren.shopsafety.myview.MyListView;
import com.jaltaren.shopsafety.myview.MyViewPager;
import com.jaltaren.shopsafety.util.AppFlag;
import com.jaltaren.shopsafety.util.ConnectInternet;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.jaltaren.shopsafety.util.ViewFastClickUtil;
import com.jaltaren.shopsafety.vo.ADBean;
import com.jaltaren.shopsafety.vo.HuodongBean;
import com.jaltaren.shopsafety.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the click listener for the twelve category items; the header views get their own
 * anonymous listeners in Listener.
 */
public class HomeActivity extends Activity implements OnClickListener {

	private TextView tv_left;
	private ImageView iv_right;
	private TextView tv_search;
	private LinearLayout ll_cen;
	/**
	 * 1 while the category overlay ll_cen is shown, 0 while it is hidden; the left header click
	 * toggles it, and every path that hides the overlay resets it to 0.
	 */
	private int cenFlag = 0;

	private ImageView Img;
	private LinearLayout ll_move;
	private LinearLayout ll_fenlei;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	private TextView tv_6;
	private TextView tv_7;
	private TextView tv_8;
	private TextView tv_9;
	private TextView tv_10;
	private TextView tv_11;
	private TextView tv_12;

	/**
	 * Sized from the screen width in init: for a 720px-wide screen, 720*280/320 = 630 wide and
	 * 720*234/320 = 526 high after integer division.
	 */
	private LinearLayout.LayoutParams params;
	private LinearLayout.LayoutParams mparams_ll;
	private MyListView mylv;
	private ViewGroup anim_mask_layout;
	private ImageView top;
	private TelephonyManager tm;
	private String app_oid;

	/**
	 * Indexed by leftFlag, so its order must match tv_01..tv_12; the chosen entry becomes the left
	 * header background when the fly animation ends.
	 */
	private int[] left = { R.drawable.btn_11_c, R.drawable.btn_13_c,
			R.drawable.btn_15_c, R.drawable.btn_16_c, R.drawable.btn_17_c,
			R.drawable.btn_18_c, R.drawable.btn_19_c, R.drawable.btn_20_c,
			R.drawable.btn_21_c, R.drawable.btn_22_c, R.drawable.btn_23_c,
			R.drawable.btn_24_c };
	/**
	 * Also indexed by leftFlag and holding twelve entries like left: the icon that flies from the
	 * tapped category item.
	 */
	private int[] img_fly = { R.drawable.category_01, R.drawable.category_03,
			R.drawable.category_05, R.drawable.category_06,
			R.drawable.category_07, R.drawable.category_08,
			R.drawable.category_09, R.drawable.category_10,
			R.drawable.category_11, R.drawable.category_12,
			R.drawable.category_13, R.drawable.category_14 };
	/**
	 * Position of the selected category item, 0 for tv_01 up to 11 for tv_12; it blocks
	 * re-selecting the current item and indexes both drawable arrays. It is separate from catFlag,
	 * the server code appended to the product URL.
	 */
	private int leftFlag = 0;
	private ViewFastClickUtil viewFastClickUtil = new ViewFastClickUtil();
	private String adUrl = null;
	private ScheduledExecutorService scheduledExecutorService;
	private List<ImageView> imageViews;
	private MyViewPager mVpager;
	private String url_home;
	/**
	 * Primary banner list; after HANDLE_AD it also holds the secondary entries appended at its
	 * end, and this merged order drives pages, dots and click targets.
	 */
	private List<ADBean> adBeans = null;
	private int adFlag = 0;
	/**
	 * Written by ScrollTask on the executor thread and by onPageSelected on the main thread;
	 * HANDLE_SCROLLTASK reads it to move the pager.
	 */
	private int currentPage = 0;
	/**
	 * dotPage is the page whose dot is currently highlighted, so onPageSelected can clear that dot
	 * first.
	 */
	private int dotPage = 0;
	/**
	 * Server category code used by LoadData; it does not follow item position, e.g. tv_05 maps to
	 * 1 and tv_09 to 9.
	 */
	private int catFlag = 0;

	private Animation mAnimation;
	private List<ProductBean> productBeans = null;
	private DataParsing dataParsing = new DataParsing();
	private UserInfoSPHelper userInfoSPHelper = new UserInfoSPHelper();

	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;
	private ImageView dot6;
	private ImageView dot7;
	private ImageView dot8;
	/**
	 * Filled in reverse, so dots[0] is the view with id dot8 and dots[7] is dot1; page p is shown
	 * by dots[dt - 1 - p].
	 */
	private ImageView[] dots;

	/**
	 * Banner count after merging, set in HANDLE_AD; values above 8 hide the dot row and make
	 * onPageSelected skip dot updates.
	 */
	private int dt;

	private LinearLayout ldot1;
	private LinearLayout ldot2;
	private LinearLayout ldot3;
	private LinearLayout ldot4;
	private LinearLayout ldot5;
	private LinearLayout ldot6;
	private LinearLayout ldot7;
	private LinearLayout ldot8;
	private LinearLayout[] ldots;
	private LinearLayout ll_dot;

	private HuodongBean huodongBean = null;
	private String huodongUrl = null;
	/**
	 * False until HANDLE_PRODUCT_huodong is handled; the activity button only opens its page once
	 * this is true.
	 */
	private Boolean loadFlag = false;
	/**
	 * True once the current activity id is known to be opened; it stops the click record from
	 * being written again.
	 */
	private Boolean isClick = false;

	private LinearLayout ll_vPager;
	private LinearLayout.LayoutParams params_lunbo;

	private RelativeLayout relativeLayoutPB;
	private HomeContentListViewAdapter homeContentListViewAdapter;
	private TextView animtView;
	/**
	 * True when the secondary ad list came back non-empty; loadAd then skips the primary ad
	 * request.
	 */
	private Boolean miFlag = false;

	private View headView;
	private LinearLayout mll_1;
	private LinearLayout mll_2;
	/**
	 * Row height for the product adapter: for 720px, 720*20/320 = 45, and (720 - 45) / 3 = 225.
	 */
	private LinearLayout.LayoutParams params_product;
	private List<ADBean> adBeans2;
	private String tit = "首页页面";
	/**
	 * Held in a field because the worker thread started in initHv reads it.
	 */
	String flagUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// 友盟
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		// 推送系统
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		registerMessageReceiver(); // 初始化用户自定义接收消息

		// Must run before init, because init sizes views from AppFlag.getPhoneWidth.
		getPhoneWidth();
		init();
		initHv();
		// LoadData needs relativeLayoutPB from init, and Listener needs every view that init looks
		// up, so this order matters.
		LoadData();
		Listener();

	}

	/**
	 * 获取手机的分辨率长宽
	 */
	private void getPhoneWidth() {
		// Stores the full display size in AppFlag, where the sizing code in this class reads it
		// back.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		AppFlag.setPhoneWidth(metric.widthPixels);
		AppFlag.setPhoneHeight(metric.heightPixels);
	}

	/**
	 * 初始化
	 */
	private void init() {
		tv_left = (TextView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		tv_search = (TextView) findViewById(R.id.tv_search);
		ll_cen = (LinearLayout) findViewById(R.id.ll_cen);
		ll_move = (LinearLayout) findViewById(R.id.ll_move);
		ll_fenlei = (LinearLayout) findViewById(R.id.ll_fenlei);
		tv_1 = (TextView) findViewById(R.id.tv_01);
		tv_2 = (TextView) findViewById(R.id.tv_02);
		tv_3 = (TextView) findViewById(R.id.tv_03);
		tv_4 = (TextView) findViewById(R.id.tv_04);
		tv_5 = (TextView) findViewById(R.id.tv_05);
		tv_6 = (TextView) findViewById(R.id.tv_06);
		tv_7 = (TextView) findViewById(R.id.tv_07);
		tv_8 = (TextView) findViewById(R.id.tv_08);
		tv_9 = (TextView) findViewById(R.id.tv_09);
		tv_10 = (TextView) findViewById(R.id.tv_10);
		tv_11 = (TextView) findViewById(R.id.tv_11);
		tv_12 = (TextView) findViewById(R.id.tv_12);
		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);
		tv_3.setOnClickListener(this);
		tv_4.setOnClickListener(this);
		tv_5.setOnClickListener(this);
		tv_6.setOnClickListener(this);
		tv_7.setOnClickListener(this);
		tv_8.setOnClickListener(this);
		tv_9.setOnClickListener(this);
		tv_10.setOnClickListener(this);
		tv_11.setOnClickListener(this);
		tv_12.setOnClickListener(this);
		params = new LinearLayout.LayoutParams(
				AppFlag.getPhoneWidth() * 280 / 320, AppFlag.getPhoneWidth()
						* 234 / 320);
		ll_fenlei.setLayoutParams(params);
		mylv = (MyListView) findViewById(R.id.mylv);
		relativeLayoutPB = (RelativeLayout) findViewById(R.id.relativeLayoutPB);

		// The banner pager and dots live in this list header, so they scroll with the list;
		// removing headView later removes the whole banner area.
		headView = getLayoutInflater()
				.inflate(R.layout.home_mylist_header, null);
		mylv.addHeaderView(headView);
		top = (ImageView) findViewById(R.id.top);
		mylv.setTopView(top);

		int wight = AppFlag.getPhoneWidth();

		params_product = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(wight - wight * 20 / 320) / 3);

		mVpager = (MyViewPager) headView.findViewById(R.id.vPager);
		ll_vPager = (LinearLayout) headView.findViewById(R.id.ll_vPager);
		// Banner strip is full width and one third as tall, e.g. 720 by 240.
		params_lunbo = new LinearLayout.LayoutParams(
				AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() / 3);
		ll_vPager.setLayoutParams(params_lunbo);

		tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id from TelephonyManager is appended to both ad request URLs as app_oid.
		app_oid = tm.getDeviceId();

		ll_dot = (LinearLayout) headView.findViewById(R.id.ll_dot);
		// Same reversed order as dots below: ldot1 holds the view with id l_dot8.
		ldot1 = (LinearLayout) headView.findViewById(R.id.l_dot8);
		ldot2 = (LinearLayout) headView.findViewById(R.id.l_dot7);
		ldot3 = (LinearLayout) headView.findViewById(R.id.l_dot6);
		ldot4 = (LinearLayout) headView.findViewById(R.id.l_dot5);
		ldot5 = (LinearLayout) headView.findViewById(R.id.l_dot4);
		ldot6 = (LinearLayout) headView.findViewById(R.id.l_dot3);
		ldot7 = (LinearLayout) headView.findViewById(R.id.l_dot2);
		ldot8 = (LinearLayout) headView.findViewById(R.id.l_dot1);
		ldots = new LinearLayout[] { ldot1, ldot2, ldot3, ldot4, ldot5, ldot6,
				ldot7, ldot8 };

		dot1 = (ImageView) headView.findViewById(R.id.dot8);
		dot2 = (ImageView) headView.findViewById(R.id.dot7);
		dot3 = (ImageView) headView.findViewById(R.id.dot6);
		dot4 = (ImageView) headView.findViewById(R.id.dot5);
		dot5 = (ImageView) headView.findViewById(R.id.dot4);
		dot6 = (ImageView) headView.findViewById(R.id.dot3);
		dot7 = (ImageView) headView.findViewById(R.id.dot2);
		dot8 = (ImageView) headView.findViewById(R.id.dot1);
		dots = new ImageView[] { dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8 };

		// The other-ad request starts first. Its completion message HANDLE_MI_AD always triggers loadAd,
		// whether the request succeeded or failed, so the two ad lists are merged in order.
		loadingMiAd();

	}

	/**
	 * 活动标志初始化
	 */
	private void initHv() {
		// Reset so the activity button refuses clicks until the new flag response is handled.
		loadFlag = false;
		ConnectInternet.testNetwork(HomeActivity.this);
		// If the flag request fails, HANDLE_ERROR is posted and loadFlag stays false, so the activity
		// button keeps showing the "please wait" toast.
		flagUrl = HttpUrl.huodongFlag + "&app_channel="
				+ AppInfoHelper.getAppUmengChannel(this) + "&app_oid="
				+ AppInfoHelper.getAppoid(this);

		// Default target for the activity button. It is replaced with the server URL only when
		// HANDLE_PRODUCT_huodong arrives with a non-null bean.
		huodongUrl = HttpUrl.noHuodong + "&app_channel="
				+ AppInfoHelper.getAppUmengChannel(this) + "&app_oid="
				+ AppInfoHelper.getAppoid(this);

		// Runs the blocking request off the main thread; the result reaches the UI only through
		// the handler message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					huodongBean = dataParsing.getHuodongFlag(
							HomeActivity.this, flagUrl);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT_huodong));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}

			}
		}).start();

	}

	/**
	 * 小米广告
	 */
	private void loadingMiAd() {
		// adBeans2 is written here on the worker thread and read by the handler after HANDLE_MI_AD
		// arrives.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					adBeans2 = dataParsing
							.getMiNewAd(
									HomeActivity.this,
									HttpUrl.miAdPath
											+ "&app_oid=" + app_oid
											+ "&app_channel="
											+ AppInfoHelper
													.getAppUmengChannel(HomeActivity.this));
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_MI_AD));
				} catch (Exception e) {
					// Failure posts HANDLE_MI_AD too, so the regular banner load still runs. In that case
					// adBeans2 keeps whatever it held before, normally null.
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_MI_AD));
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * 加载轮播图图片
	 */
	private void loadAd() {
		// adFlag stays 0 in this class, so the URL always carries cid=0 after the device id.
		adUrl = HttpUrl.newAdPath + app_oid + "&cid=" + adFlag;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// When miFlag is true, adBeans is not fetched and keeps its earlier value. On
					// the first load that is null, so HANDLE_AD takes the else branch and shows
					// adBeans2 alone.
					if (!miFlag)// 小米广告为false时
						adBeans = dataParsing.getNewAd(HomeActivity.this,
								adUrl);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_AD));
				} catch (Exception e) {
					// A failure posts HANDLE_ERROR, which toasts and hides the progress layout but
					// leaves the banner header untouched.
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// With no connection the tap only toasts, and no selection state changes.
		Boolean connect = ConnectInternet
				.isConnectInternet(getApplicationContext());
		if (!connect) {
			Toast.makeText(getApplicationContext(), "抱歉，网络环境不稳定....",
					Toast.LENGTH_LONG).show();
		} else {
			switch (v.getId()) {
			case R.id.tv_01:// 全部
				// Each category case runs only when the item differs from the current one, so a
				// repeated tap neither logs nor animates; the reload itself waits for the
				// animation end in setAnim.
				if (leftFlag != 0) {
					leftFlag = 0;
					catFlag = 0;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"全部");
					anim(tv_1);
				}
				break;
			// This item opens a web page instead of switching category, and it leaves leftFlag and
			// catFlag as they were.
			case R.id.tv_02:// 手机充值
				MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
						"手机充值");
				ll_cen.setVisibility(View.GONE);
				cenFlag = 0;
				Intent celluler_intent = new Intent(HomeActivity.this,
						WebActivity.class);
				celluler_intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				celluler_intent.putExtra("titleContent", "手机充值");
				celluler_intent.putExtra("url", HttpUrl.store_chongzhi);
				startActivity(celluler_intent);
				break;
			case R.id.tv_03:// 女装
				if (leftFlag != 2) {
					leftFlag = 2;
					catFlag = 2;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"女装");
					anim(tv_3);
				}
				break;
			case R.id.tv_04:// 男装
				if (leftFlag != 3) {
					leftFlag = 3;
					catFlag = 3;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"男装");
					anim(tv_4);
				}
				break;
			case R.id.tv_05:// 数码
				if (leftFlag != 4) {
					leftFlag = 4;
					catFlag = 1;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"数码");
					anim(tv_5);
				}
				break;
			case R.id.tv_06:// 居家
				if (leftFlag != 5) {
					leftFlag = 5;
					catFlag = 4;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"居家");
					anim(tv_6);
				}
				break;
			case R.id.tv_07:// 母婴
				if (leftFlag != 6) {
					leftFlag = 6;
					catFlag = 5;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"母婴");
					anim(tv_7);
				}
				break;
			case R.id.tv_08:// 鞋包
				if (leftFlag != 7) {
					leftFlag = 7;
					catFlag = 6;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"鞋包");
					anim(tv_8);
				}
				break;
			case R.id.tv_09:// 美食
				if (leftFlag != 8) {
					leftFlag = 8;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"美食");
					catFlag = 9;
					anim(tv_9);
				}
				break;
			case R.id.tv_10:// 美妆
				if (leftFlag != 9) {
					leftFlag = 9;
					catFlag = 8;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"美妆");
					anim(tv_10);
				}
				break;
			case R.id.tv_11:// 百货
				if (leftFlag != 10) {
					leftFlag = 10;
					catFlag = 10;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"百货");
					anim(tv_11);
				}
				break;
			case R.id.tv_12:// 配饰
				if (leftFlag != 11) {
					leftFlag = 11;
					catFlag = 7;
					MobclickAgent.onEvent(HomeActivity.this, "home_categroy",
							"配饰");
					anim(tv_12);
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 执行动画的方法
	 * 
	 * @param textView
	 */
	public void anim(TextView textView) {
		// 动画开始的坐标
		final int[] start_location = new int[2];
		// 获取当前点击view的位置
		textView.getLocationInWindow(start_location);
		// A fresh ImageView per tap, placed on its own new overlay layer by setAnim, so quick
		// successive selections do not share a view.
		Img = new ImageView(this); // 动画的执行对象

		// 给组件设置图片资源
		Img.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				img_fly[leftFlag]));

		// 设置动画
		setAnim(Img, start_location);
	}

	/**
	 * @category 加载网络数据
	 */
	private void LoadData() {
		// catFlag picks the category: after tapping tv_05 the URL ends in 1.
		url_home = HttpUrl.today_path + catFlag;
		// Hidden again by HANDLE_ERROR, or by HANDLE_PRODUCT when the list is non-null; a null
		// list leaves it showing.
		relativeLayoutPB.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// productBeans is written on the worker thread and read by handler case HANDLE_PRODUCT
					// on the main thread after the message arrives.
					productBeans = dataParsing.getProductBean(url_home,
							HomeActivity.this);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 设置点击事件
	 */
	private void Listener() {
		tv_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(HomeActivity.this, "click_toubu",
						"左侧分类点击");
				// The tap shows or hides the overlay depending on cenFlag.
				if (cenFlag == 0) {
					ll_cen.setVisibility(View.VISIBLE);
					cenFlag = 1;
				} else {
					ll_cen.setVisibility(View.GONE);
					cenFlag = 0;
				}
			}
		});
		tv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent
						.onEvent(HomeActivity.this, "click_toubu", "中间搜索点击");
				Intent intent = new Intent(HomeActivity.this,
						SearchActivity.class);
				startActivity(intent);
			}
		});
		iv_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(HomeActivity.this, "click_toubu",
						"右侧活动点击");

				Boolean connect = ConnectInternet
						.isConnectInternet(getApplicationContext());
				if (connect) {
					// loadFlag becomes true once HANDLE_PRODUCT_huodong is handled, even when huodongBean is null.
					// The button then opens the default huodongUrl.
					if (loadFlag) {
						// The first click on an unseen activity records its id through
						// userInfoSPHelper and switches to the plain icon.
						if (!isClick && huodongBean != null) {
							userInfoSPHelper.setHuodongClickFlag(
									huodongBean.getHuodong_id(),
									HomeActivity.this);
							iv_right.setImageResource(R.drawable.huodong_bg_selector);
							isClick = true;
						}

						Intent intent = new Intent(HomeActivity.this,
								WebActivity.class);
						intent.putExtra("flag", SomeFlagCode.WEB_ADB);
						intent.putExtra("url", huodongUrl);
						intent.putExtra("titleContent", "活动");
						intent.putExtra("adb", "活动");
						startActivity(intent);
					} else {
						Toast.makeText(HomeActivity.this, "请稍后，数据未加载完毕……",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
				}
			}
		});
		ll_cen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_cen.setVisibility(View.GONE);
				cenFlag = 0;
			}
		});

		top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps the list straight back to its first row, the banner header.
				mylv.setSelectionFromTop(0, 0);
			}
		});

		mylv.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The refresh waits two seconds in the background, then on the main thread starts
				// LoadData and ends the refresh indicator at once; the new rows arrive later
				// through HANDLE_PRODUCT.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {

						try {
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						LoadData();
						mylv.onRefreshComplete();
					}

				}.execute(null, null, null);

			}
		});

		mVpager.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {
			public void onSingleTouch() // 单击
			{
				// Rapid repeat taps are filtered out by isFastDoubleClick.
				if (!viewFastClickUtil.isFastDoubleClick()) {
					if (adBeans != null) {
						// currentPage indexes the merged adBeans, so secondary ad pages open their
						// own links too.
						String url = adBeans.get(currentPage).getAdLink();
						String titleContent = adBeans.get(currentPage)
								.getAdName();
						MobclickAgent.onEvent(HomeActivity.this,
								"click_lunbotu", "第" + currentPage + "位图:"
										+ titleContent);
						Boolean connect = ConnectInternet
								.isConnectInternet(getApplicationContext());
						if (connect) {
							Intent intent = new Intent(HomeActivity.this,
									WebActivity.class);
							intent.putExtra("flag", SomeFlagCode.WEB_AD);
							intent.putExtra("url", url);
							intent.putExtra("titleContent", titleContent);
							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(),
									"目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
		});
	}

	/*********************************************************************************
	 * 加载轮播图
	 */
	protected void setAd() {
		// Builds one ImageView per adBeans entry in list order, so page i shows adBeans.get(i).
		ImageLoader imageLoader = new ImageLoader(HomeActivity.this);
		// 實體化圖片的ImageView
		imageViews = new ArrayList<ImageView>(); // 图片载体集合
		for (int i = 0; i < adBeans.size(); i++) {
			// 設定要顯示的圖形
			ImageView imageView = new ImageView(HomeActivity.this);
			imageLoader.DisplayImage(adBeans.get(i).getAdImage(),
					HomeActivity.this, imageView, 400, R.drawable.stub); // 加载轮播图
			// 設定縮放的類型
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}

		// 设置适配器对象
		mVpager.setAdapter(new MyAdapter());

		// 添加页面改变通知器
		mVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				currentPage = arg0;
				// Example with dt = 3, moving from page 0 to 1: dots[2] gets lunbo_02, dotPage
				// becomes 1, and dots[1] gets lunbo_01.
				if (dt < 9) {
					dots[dt - 1 - dotPage].setBackgroundResource(R.drawable.lunbo_02);
					dotPage = arg0;
					dots[dt - 1 - arg0].setBackgroundResource(R.drawable.lunbo_01);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new executor is created on each start because onStop shuts the old one down. The first
		// tick comes one second in and later ticks every five seconds; ticks before the banners
		// exist return early in ScrollTask.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5,
				TimeUnit.SECONDS);

	}

	/**
	 * 设置动画效果
	 */
	private void setAnim(final View v, int[] start_location) {
		// Each call makes its own layer on the decor view; the end callback removes it through the
		// view's parent, not through this field.
		anim_mask_layout = null;
		// 向ViewGroup中动态添加组件
		anim_mask_layout = createAnimLayout();
		// v is added first, and addViewToAnimLayout then gives it LinearLayout params that match
		// the layer type.
		anim_mask_layout.addView(v);
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		// 动画结束的坐标
		int[] end_location = new int[2];
		// The flight ends at tv_left's window position.
		tv_left.getLocationInWindow(end_location);

		// 计算位移
		int endX = 0 - start_location[0] + 40;// 动画移动的X坐标
		// The window y of tv_left minus that of the tapped item, so a target higher on screen
		// gives a negative value and the icon moves up.
		int endY = end_location[1] - start_location[1];// 动画移动的y坐标

		// 动画
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		// X moves at a constant speed while Y accelerates, which bends the path into a curve.
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// false lets each child keep its own interpolator instead of sharing the set's.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);

		// 300 ms applies to both children, so the two axes finish together.
		set.setDuration(300);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			// 动画的结束
			public void onAnimationEnd(Animation animation) {
				// The end of the flight applies the selection: new left background, product reload
				// with catFlag, and overlay closed with cenFlag reset.
				v.setVisibility(View.GONE);
				tv_left.setBackgroundResource(left[leftFlag]);
				LoadData();
				ll_cen.setVisibility(View.GONE);
				cenFlag = 0;
				// The layer goes once the flight ends, after the draw pass that ended it.
				final View layer = (View) v.getParent();
				layer.post(new Runnable() {
					public void run() {
						((ViewGroup) getWindow().getDecorView()).removeView(layer);
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * 把执行动画的组件放到动画层中的起始位置
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		// Window coordinates become margins inside the full-screen layer, so the icon starts over
		// the tapped item.
		int x = location[0];
		int y = location[1];

		// Icon size scales with width: at 720px it is 720*50/320 = 112 by 720*56/320 = 126.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				AppFlag.getPhoneWidth() * 50 / 320, AppFlag.getPhoneWidth()
						* 56 / 320);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);

		return view;
	}

	/**
	 * 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// A full-screen transparent layer is added to the decor view on each call, so the
		// animation draws above all content; setAnim removes it when the animation ends.
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		// Every layer gets this same id; removal in setAnim goes by reference, so several layers
		// can exist at once.
		animLayout.setId(Integer.MAX_VALUE); // 动画层的ID
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);

		return animLayout;
	}

	/*
	 * 轮播图相应布局控件
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		// 获取当前窗体界面数
		public int getCount() {
			// Follows adBeans, which HANDLE_AD makes non-null before setAd installs this adapter.
			return adBeans.size();
		}

		@Override
		// 断是否由对象生成界面
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the ImageViews themselves, so identity comparison is enough.
			return arg0 == arg1;
		}

		// 是从ViewGroup中移出当前View
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((MyViewPager) arg0).removeView((View) arg2);
		}

		// 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
		public Object instantiateItem(View arg0, int arg1) {
			((MyViewPager) arg0).addView(imageViews.get(arg1));
			// The returned key is the page view itself, which isViewFromObject matches against.
			return imageViews.get(arg1);
		}

	}

	/**
	 * 轮播图自动切换任务
	 * 
	 * */
	private class ScrollTask implements Runnable {

		public void run() {
			// This runs on the executor thread. It only advances the index and posts HANDLE_SCROLLTASK, because
			// setCurrentItem must run on the main thread. With 3 images, page 2 wraps to 0.
			synchronized (mVpager) {
				// 轮播图还未加载时跳过本次切换
				if (imageViews == null || imageViews.isEmpty()) {
					return;
				}
				currentPage = (currentPage + 1) % imageViews.size();
				handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_SCROLLTASK));
			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the timer while the screen is not visible; the next onStart builds a new executor.
		scheduledExecutorService.shutdown();
	}

	/*
	 * 监听返回键的执行过程
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is always consumed by returning true, and only its first down event, with no
		// repeat, counts; other keys go through normal dispatch.
		boolean flag = true;
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				exitApp();
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	private long exitTime = 0;

	/**
	 * 执行退出操作
	 */
	private void exitApp() {
		// Two back presses within 2000 ms finish the activity: a press at 0 ms toasts and stores
		// the time, a press at 1500 ms finishes, and a press at 2500 ms would toast again.
		// exitTime starts at 0, so the first press always toasts.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}

	}

	/**
	 * 消息传送者
	 */
	Handler handler = new Handler() {

		// Created during construction on the main thread, so every case runs there and may touch
		// views; the worker threads only post codes.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_ERROR:// 异常或者没有数据时的显示
				if (HomeActivity.this != null) {
					relativeLayoutPB.setVisibility(View.GONE);
					Toast.makeText(HomeActivity.this.getApplicationContext(),
							"抱歉，目前没有加载到数据....", Toast.LENGTH_LONG).show();
				}
				break;

			case SomeFlagCode.HANDLE_PRODUCT:// 加载网络数据成功
				// A new adapter is built on every reload, replacing the earlier list contents.
				if (productBeans != null) {

					homeContentListViewAdapter = new HomeContentListViewAdapter(
							HomeActivity.this, productBeans, params_product);
					mylv.setAdapter(homeContentListViewAdapter);
					relativeLayoutPB.setVisibility(View.GONE);
				}
				break;

			case SomeFlagCode.HANDLE_AD:// 加载网络广告成功

				if (adBeans != null) {
					// Secondary entries go after the primary ones, so primary banners take the
					// first pages.
					if(adBeans2 != null&&adBeans2.size()!=0){
						adBeans.addAll(adBeans2);
					}
					
					// dt counts the merged list and must be set before any dots are touched.
					dt = adBeans.size();
					// With more than 8 entries the dot row is hidden; the banners are set either way.
					if (dt > 8) {
						ll_dot.setVisibility(View.GONE);
					} else {
						for (int i = 0; i < dt; i++) { // 设置轮播图小圆点
							dots[i].setVisibility(View.VISIBLE);
						}
						// dotPage is 0 on first load, so the last visible dot, dots[dt-1], marks page
						// 0.
						dots[dt - 1 - dotPage].setBackgroundResource(R.drawable.lunbo_01);
					}
					// setAd runs only after dt is set, since onPageSelected depends on it.
					setAd();
				} else {
					if(adBeans2 != null&&adBeans2.size()!=0){
						// The other ads alone go through the branch above, which sets dt and the dots.
						adBeans = new ArrayList<ADBean>();
						handleMessage(msg);
					}else{
						// With no ads from either source the whole header, pager and dots, is
						// removed from the list.
						mylv.removeHeaderView(headView);
					}
				}
				break;

			case SomeFlagCode.HANDLE_SCROLLTASK:// 切换图片
				// currentPage was advanced on the executor thread; only the pager call needs the
				// main thread.
				mVpager.setCurrentItem(currentPage);
				break;

			case SomeFlagCode.HANDLE_PRODUCT_huodong:// 活动标志
				// A null bean keeps the default huodongUrl built in initHv.
				if (huodongBean != null) {
					huodongUrl = huodongBean.getHuodong_url();
					// The stored click record picks the icon: the plain one if this id was opened
					// before, the new variant otherwise.
					if (userInfoSPHelper
							.isHuodongClickFlag(huodongBean.getHuodong_id(),
									HomeActivity.this)) {
						iv_right.setImageResource(R.drawable.huodong_bg_selector);
						isClick = true;
					} else {
						iv_right.setImageResource(R.drawable.huodong_new_bg_selector);
						isClick = false;
					}
				}
				loadFlag = true;
				break;
			case SomeFlagCode.HANDLE_MI_AD:
				// A null or empty list sets miFlag false, so loadAd fetches the primary ads.
				if (adBeans2 != null&&adBeans2.size()!=0) {
					miFlag = true;
				} else {
					miFlag = false;
				}
				loadAd();
				break;
			default:
				break;
			}
		}

	};


	/**
	 * 以下为友盟需要
	 */
	@Override
	protected void onResume() {
		// Static flag, true between onResume and onPause of this activity.
		isForeground = true;
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(tit);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(tit);
	}

	/*****************************************************************************************
	 * 以下为极光推送
	 */
	private MessageReceiver mMessageReceiver;

	public static final String MESSAGE_RECEIVED_ACTION = "com.jaltaren.shopsafety.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	public static boolean isForeground = false;

	@Override
	protected void onDestroy() {
		// Pairs with registerMessageReceiver in onCreate; the receiver stays active while the
		// activity is in the background.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The receiver is registered in code with high priority and listens only for
		// MESSAGE_RECEIVED_ACTION.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the custom action builds a toast; the message line is always added, and extras
			// only when ExampleUtil.isEmpty reports them non-empty.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	private void setCostomMsg(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

}
