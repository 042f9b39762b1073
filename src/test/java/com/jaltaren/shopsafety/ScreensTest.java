/*
 * Covers the other screens: the splash screen's startup work and delayed jump to the tabs, tab
 * switching, favourites, search with its history, the Me tab's shortcuts and the settings page.
 * Each test builds its activity with Robolectric and checks the intent it started through
 * App.next, which gives null when nothing was started.
 */
package com.jaltaren.shopsafety;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.util.AppFlag;
import com.jaltaren.shopsafety.util.HttpUrl;

import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public App.Backend backend = new App.Backend();

	@Test
	public void splashStoresScreenSizeToastsOfflineAndOpensTabsAfterTwoSeconds() {
		AppFlag.setPhoneWidth(1);
		App.network(RuntimeEnvironment.getApplication(), -1);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		DisplayMetrics metrics = new DisplayMetrics();
		welcome.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		assertEquals(metrics.widthPixels, AppFlag.getPhoneWidth());
		assertEquals("网络未打开！正在读取历史缓存浏览...", ShadowToast.getTextOfLatestToast());
		// Nothing starts within 1900 ms; 100 ms more starts TabbarActivity and finishes the
		// splash.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(App.next(welcome));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(TabbarActivity.class.getName(), App.next(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void tabsSwitchByRadioAndBackOnMeReturnsHome() {
		TabbarActivity tabbar = App.startTabbar();
		TabHost tabHost = tabbar.getTabHost();
		assertSame(tabHost, AppFlag.getTabHost());
		assertEquals("home", tabHost.getCurrentTabTag());
		tabbar.findViewById(R.id.radio_me).performClick();
		assertEquals("me", tabHost.getCurrentTabTag());

		MeActivity me = App.startCurrentTab(tabbar, MeActivity.class);
		me.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("home", tabHost.getCurrentTabTag());
		assertEquals(R.id.radio_home, ((RadioGroup) tabbar.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
		assertEquals(HomeActivity.class.getName(), shadowOf(shadowOf(tabHost).getCurrentTabSpec())
				.getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void favouritesListKeptProductsAndOpenTheirPage() {
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		new DataHelper(me).insert("1002", "春季碎花雪纺衬衫", "http://img.dealhub.example/pic/1002.jpg", "59.00", "129.00", "4.6");
		me.findViewById(R.id.tv2_1).performClick();
		ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class, App.next(me)).setup();
		ListView list = (ListView) collect.get().findViewById(R.id.lv_collect);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("春季碎花雪纺衬衫", App.text(row, R.id.tv1));
		row.findViewById(R.id.ll).performClick();
		assertEquals(HttpUrl.pItem + "1002", App.next(collect.get()).getStringExtra("url"));

		new DataHelper(me).delete("1002");
		// After the delete, pausing and resuming reloads the list, which is then empty and shows
		// the no-favourites text.
		collect.pause().resume();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, collect.get().findViewById(R.id.tv_no_collect).getVisibility());
	}

	/**
	 * Types the query into the search field and taps the search button.
	 */
	private static void search(SearchActivity search, String query) {
		((EditText) search.findViewById(R.id.et_search)).setText(query);
		search.findViewById(R.id.iv_search).performClick();
	}

	@Test
	public void searchOpensResultsKeepsHistoryAndClearsIt() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Two spaces count as no query: a toast and no intent.
		search(search, "  ");
		assertEquals("请输入搜索商品...", ShadowToast.getTextOfLatestToast());
		assertNull(App.next(search));

		// A real query opens the search url with the query URL-encoded as UTF-8 and flag 2002, and
		// the history block replaces the no-history text.
		search(search, "连衣裙");
		Intent intent = App.next(search);
		assertEquals(HttpUrl.shopping_search_path + URLEncoder.encode("连衣裙", "UTF-8"), intent.getStringExtra("url"));
		assertEquals(2002, intent.getIntExtra("flag", 0));
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.ll_no_history).getVisibility());

		// Cancel clears the field, and the first history entry repeats the same search.
		search.findViewById(R.id.iv_cancel).performClick();
		assertEquals("", App.text(search, R.id.et_search));
		search.findViewById(R.id.tv_history1).performClick();
		assertEquals(intent.getStringExtra("url"), App.next(search).getStringExtra("url"));

		// Deleting history shows the no-history text, after which the first entry opens nothing.
		search.findViewById(R.id.tv_delete).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.ll).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_history).getVisibility());
		search.findViewById(R.id.tv_history1).performClick();
		assertNull(App.next(search));
	}

	@Test
	public void searchHistoryKeepsTheSixNewestQueries() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		for (int i = 1; i <= 7; i++) {
			search(search, "q" + i);
		}
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertEquals("q7", App.text(again, R.id.tv_history1));
		assertEquals("q2", App.text(again, R.id.tv_history6));
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_6).getVisibility());
	}

	@Test
	public void meTabShortcutsFeedbackAndSettings() {
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		// Each of these five entries opens its url with flag 2005, in matching order.
		int[] ids = { R.id.tv_0, R.id.tv1_1, R.id.tv1_2, R.id.tv1_3, R.id.tv2_2 };
		String[] urls = { HttpUrl.me_tmall_login, HttpUrl.me_book_path, HttpUrl.me_shopping_cart_path,
				HttpUrl.me_logistics_path, HttpUrl.me_history_product_path };
		for (int i = 0; i < ids.length; i++) {
			me.findViewById(ids[i]).performClick();
			Intent intent = App.next(me);
			assertEquals(urls[i], intent.getStringExtra("url"));
			assertEquals(2005, intent.getIntExtra("flag", 0));
		}
		me.findViewById(R.id.tv2_3).performClick();
		// Feedback opens no intent here; the second FeedbackAgent log line records the start call.
		assertEquals("startFeedbackActivity", ShadowLog.getLogsForTag("FeedbackAgent").get(1).msg);
		me.findViewById(R.id.set).performClick();
		assertEquals(SetActivity.class.getName(), App.next(me).getComponent().getClassName());
	}

	@Test
	public void settingsEntriesOpenTheirPages() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.tv_problem).performClick();
		assertEquals(HttpUrl.problem_path, App.next(set).getStringExtra("url"));
		set.findViewById(R.id.tv_more_app).performClick();
		Intent intent = App.next(set);
		assertEquals(HttpUrl.moreApp, intent.getStringExtra("url"));
		assertEquals(2005, intent.getIntExtra("flag", 0));
	}
}
