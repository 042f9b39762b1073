/*
 * Drives HomeActivity and the product WebActivity under Robolectric against the backend rule: the
 * deals list and its pictures, the category menu, banners and their dots, the activity button,
 * pull to refresh, the back-to-top button, leaving with two back presses, favourites and push
 * messages. App helpers start the home screen, read list rows, capture the next started intent and
 * wait for asynchronous loads; waitFor fails with an AssertionError when its condition never
 * holds. Some tests restart the server with other data, or stop it, before home starts.
 */
package com.jaltaren.shopsafety;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.myview.MyViewPager;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.vo.ProductBean;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Its server field is the running BackendServer, which otherBanners and the no-data test stop
	 * before home starts.
	 */
	@Rule
	public App.Backend backend = new App.Backend();

	@Test
	public void homeListShowsTodaysDealsWithTheirPictures() throws Exception {
		HomeActivity home = App.startHome();
		ListView list = App.list(home);
		assertEquals(13, App.rows(list));
		View row = App.row(list, 0);
		assertEquals("韩版修身针织连衣裙", App.text(row, R.id.tv1));
		assertEquals("￥89.0", App.text(row, R.id.tv2));
		assertEquals("原价:199.0", App.text(row, R.id.tv3));
		// Pictures arrive asynchronously, so the test waits until the first row's image has
		// loaded.
		App.waitFor(() -> App.pictureArrived(row));
	}

	@Test
	public void categoryTapFliesToTitleAndReloadsThatCategory() throws Exception {
		HomeActivity home = App.startHome();
		View menu = home.findViewById(R.id.ll_cen);
		home.findViewById(R.id.iv_left).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		home.findViewById(R.id.iv_left).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		home.findViewById(R.id.iv_left).performClick();
		home.findViewById(R.id.tv_04).performClick();// 男装
		// Tapping a category adds a view with id Integer.MAX_VALUE to the window's decor view; 400
		// ms of main-looper time lets it run before the reload is awaited.
		assertNotNull(home.getWindow().getDecorView().findViewById(Integer.MAX_VALUE));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
		// This category lists 2 rows, and the progress layout is hidden once the reload ends; the
		// left button then shows that category's drawable and the menu is closed.
		App.waitFor(() -> App.rows(App.list(home)) == 2 && home.findViewById(R.id.relativeLayoutPB).getVisibility() == View.GONE);
		assertEquals("男士纯棉休闲衬衫", App.text(App.row(App.list(home), 0), R.id.tv1));
		assertEquals(R.drawable.btn_16_c, App.background(home, R.id.iv_left));
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void rechargeOpensItsPageAndOfflineTapsOnlyToast() throws Exception {
		HomeActivity home = App.startHome();
		home.findViewById(R.id.tv_02).performClick();
		Intent intent = App.next(home);
		// The recharge entry opens its page with flag 2005.
		assertEquals(HttpUrl.store_chongzhi, intent.getStringExtra("url"));
		assertEquals(2005, intent.getIntExtra("flag", 0));

		// From here the app is offline; the null next intent shows that neither tap opened a page,
		// and the last assertion pins the left button's drawable after those taps.
		App.network(home, -1);
		home.findViewById(R.id.tv_03).performClick();
		home.findViewById(R.id.tv_02).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("抱歉，网络环境不稳定....", ShadowToast.getTextOfLatestToast());
		assertNull(App.next(home));
		assertEquals(R.drawable.btn_11_c, App.background(home, R.id.iv_left));
	}

	@Test
	public void bannersGetOneDotEachTurnAndOpenTheirPage() throws Exception {
		HomeActivity home = App.startHome();
		MyViewPager pager = (MyViewPager) home.findViewById(R.id.vPager);
		App.waitFor(() -> pager.getAdapter() != null);
		// Three regular banners make three pages and three visible dots.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, visibleDots(home));
		// The visible dots are the last n of the eight, so three banners use dot6 to dot8; the
		// current page's dot shows lunbo_01 and the others lunbo_02.
		assertEquals(R.drawable.lunbo_01, App.background(home, R.id.dot6));

		// The pager turns by itself; once page 1 is current, the highlight moves from dot6 to
		// dot7.
		App.waitFor(() -> pager.getCurrentItem() == 1);
		assertEquals(R.drawable.lunbo_02, App.background(home, R.id.dot6));
		assertEquals(R.drawable.lunbo_01, App.background(home, R.id.dot7));

		// A down and an up at the same point count as a tap on the current page, the second
		// banner, which opens its page with flag 2004 and its title.
		App.touch(pager, MotionEvent.ACTION_DOWN, 10);
		App.touch(pager, MotionEvent.ACTION_UP, 10);
		Intent intent = App.next(home);
		assertEquals("数码好物节", intent.getStringExtra("titleContent"));
		assertEquals("http://cloud.dealhub.example/yunying/zt.php?id=2", intent.getStringExtra("url"));
		assertEquals(2004, intent.getIntExtra("flag", 0));
	}

	/**
	 * Restarts the backend with this many other banners beside the regular ones.
	 */
	private void otherBanners(int count) throws Exception {
		// The running server is stopped first, so backend.start serves only the rewritten copy.
		backend.server.stop();
		// Starting from the default data keeps products, regular banners and the activity flag the
		// same; only mi_banners is replaced.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(BackendServer.DEFAULT_DATA.toPath()), "UTF-8"));
		JSONArray banners = new JSONArray();
		for (int i = 1; i <= count; i++) {
			banners.put(new JSONObject("{iphoneimg:'http://img.dealhub.example/banner/mi" + i + ".jpg',link:'http://mi.example/" + i + "',title:'mi" + i + "'}"));
		}
		// Once mi_banners exists, BackendServer answers bannar_json.php with flag true and this
		// array, and serves each iphoneimg as a picture.
		data.put("mi_banners", banners);
		// A temporary file leaves the default data file unchanged for the other tests.
		File file = File.createTempFile("backend", ".json");
		Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
		backend.start(file);
	}

	@Test
	public void otherBannersAloneGetTheirDotsAndTurn() throws Exception {
		otherBanners(2);
		HomeActivity home = App.startHome();
		MyViewPager pager = (MyViewPager) home.findViewById(R.id.vPager);
		App.waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, visibleDots(home));
		App.waitFor(() -> pager.getCurrentItem() == 1);
		assertEquals(R.drawable.lunbo_01, App.background(home, R.id.dot8));
	}

	@Test
	public void moreThanEightBannersTurnWithoutDots() throws Exception {
		otherBanners(9);
		HomeActivity home = App.startHome();
		MyViewPager pager = (MyViewPager) home.findViewById(R.id.vPager);
		App.waitFor(() -> pager.getAdapter() != null);
		assertEquals(9, pager.getAdapter().getCount());
		assertEquals(View.GONE, home.findViewById(R.id.ll_dot).getVisibility());
		App.waitFor(() -> pager.getCurrentItem() == 1);
	}

	/**
	 * Counts the visible dots among the eight dot views.
	 */
	private static int visibleDots(HomeActivity home) {
		int visible = 0;
		for (int id : new int[] { R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot7, R.id.dot8 }) {
			visible += home.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return visible;
	}

	@Test
	public void activityButtonShowsNewUntilTappedOncePerActivity() throws Exception {
		HomeActivity home = App.startHome();
		ImageView button = (ImageView) home.findViewById(R.id.iv_right);
		App.waitFor(() -> App.picture(home, R.id.iv_right) == R.drawable.huodong_new_bg_selector);
		button.performClick();
		Intent intent = App.next(home);
		assertEquals("http://api.shopdeals.example/sx/devone/h5gai/xj_html_huodong/huodong.php?id=hd2026", intent.getStringExtra("url"));
		assertEquals(2003, intent.getIntExtra("flag", 0));
		assertEquals(R.drawable.huodong_bg_selector, App.picture(home, R.id.iv_right));

		HomeActivity again = App.startHome();
		App.waitFor(() -> App.picture(again, R.id.iv_right) == R.drawable.huodong_bg_selector);
	}

	@Test
	public void activityButtonOnlyToastsBeforeTheFlagHasLoaded() throws Exception {
		backend.server.stop();
		HomeActivity home = App.startHome();
		assertEquals("抱歉，目前没有加载到数据....", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.iv_right).performClick();
		assertEquals("请稍后，数据未加载完毕……", ShadowToast.getTextOfLatestToast());
		assertNull(App.next(home));
	}

	@Test
	public void pullToRefreshTopButtonAndBackTwiceToLeave() throws Exception {
		HomeActivity home = App.startHome();
		ListView list = App.list(home);
		// Adapter position 0 is the pull header, a TextView, so its text follows the refresh
		// state.
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		for (int y : new int[] { 10, 40, 80, 600 }) {
			App.touch(list, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, y);
		}
		assertEquals("松开刷新", header.getText().toString());
		App.touch(list, MotionEvent.ACTION_UP, 600);
		assertEquals("正在刷新...", header.getText().toString());
		App.waitFor(() -> "下拉刷新".equals(header.getText().toString())
				&& home.findViewById(R.id.relativeLayoutPB).getVisibility() == View.GONE);
		assertEquals(13, App.rows(list));

		// Selecting row 8 shows the back-to-top button and tapping it hides it again; 100 ms of
		// main-looper time lets each change land.
		View top = home.findViewById(R.id.top);
		list.setSelection(8);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, top.getVisibility());
		top.performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, top.getVisibility());

		// The first back press only toasts and keeps the activity; the second finishes it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void productPageKeepsAndRemovesTheFavourite() throws Exception {
		HomeActivity home = App.startHome();
		App.row(App.list(home), 0).findViewById(R.id.ll).performClick();
		Intent intent = App.next(home);
		assertEquals(2001, intent.getIntExtra("flag", 0));
		assertEquals(HttpUrl.pItem + "1001", intent.getStringExtra("url"));

		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals(HttpUrl.pItem + "1001", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		View collect = web.findViewById(R.id.tv_collect);
		assertEquals("收藏", App.text(web, R.id.tv_collect));
		collect.performClick();
		ProductBean kept = new DataHelper(web).select("1001");
		assertEquals("韩版修身针织连衣裙", kept.getTitle());
		assertEquals("199.00", kept.getOrigin_price());
		assertEquals("取消收藏", App.text(web, R.id.tv_collect));
		collect.performClick();
		assertNull(new DataHelper(web).select("1001"));
		assertEquals("收藏", App.text(web, R.id.tv_collect));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}

	@Test
	public void pushMessageShowsOnHomeOnlyWhileHomeIsInFront() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点秒杀").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":7}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// idle runs the queued broadcast delivery on the main looper before the toast is read.
		shadowOf(getMainLooper()).idle();
		assertEquals("message : 今晚八点秒杀\nextras : {\"id\":7}\n", ShadowToast.getTextOfLatestToast());

		home.pause();
		// Comparing toast counts, not the latest text, shows that no new toast appeared while
		// paused.
		int shown = ShadowToast.shownToastCount();
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		shadowOf(getMainLooper()).idle();
		assertEquals(shown, ShadowToast.shownToastCount());
		home.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION)).isEmpty());
	}
}
