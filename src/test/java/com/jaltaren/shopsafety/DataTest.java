/*
 * Exercises the data layer without the UI: a cache file written by hand, the loader that chooses
 * between that file and the network, the JSON parsers that turn feeds into beans, the guess table,
 * and two small helpers for an activity flag and double clicks. Most parser tests call feed()
 * first, which writes the JSON into the cache and goes offline, so each parser reads exactly the
 * text written in the test. The loader test switches network types to show when a cached copy is
 * reused and when it is fetched again.
 */
package com.jaltaren.shopsafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jaltaren.shopsafety.cache.FileDataCache;
import com.jaltaren.shopsafety.dataload.DataLoader;
import com.jaltaren.shopsafety.dataload.DataParsing;
import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.myhelper.UserInfoSPHelper;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.StreamTool;
import com.jaltaren.shopsafety.util.ViewFastClickUtil;
import com.jaltaren.shopsafety.vo.CatBean;
import com.jaltaren.shopsafety.vo.ProductBean;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	/**
	 * Per-test rule holding the backend server; the online loads in the freshness test get their
	 * feeds from it.
	 */
	@Rule
	public App.Backend backend = new App.Backend();

	/**
	 * Robolectric application context, passed to the cache, the loader, the parsers and the
	 * helpers alike.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final DataParsing parsing = new DataParsing();

	/**
	 * Writes body as the cached copy of url, in the file FileDataCache maps that url to, then
	 * backdates the file by age milliseconds; the loader judges freshness by that time, so age 0
	 * is a just-written entry and a negative age dates it in the future.
	 */
	private void cache(String url, String body, long age) throws Exception {
		File file = new FileDataCache(app).getFile(url);
		Files.write(file.toPath(), body.getBytes("UTF-8"));
		file.setLastModified(System.currentTimeMillis() - age);
	}

	/**
	 * Gives the loader's answer as a string, or null when the loader returns no stream, which is
	 * what an uncached url gets offline.
	 */
	private String load(String url) throws Exception {
		InputStream is = new DataLoader(app).getData(url);
		return is == null ? null : StreamTool.inputStream2String(is);
	}

	/**
	 * Offline, so the loader answers with exactly this feed.
	 */
	private void feed(String url, String json) throws Exception {
		cache(url, json, 0);
		App.network(app, -1);
	}

	/**
	 * Builds a list feed with one product per argument, numbered from 0 with titles p0, p1 and so
	 * on, and the argument as its qiangpai value; keys and values are left unquoted, as the
	 * parsers accept.
	 */
	private static String items(String... qiangpai) {
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < qiangpai.length; i++) {
			// Only the first entry goes without a leading comma, so the list stays well formed for
			// any count; no arguments give {list:[]}.
			items.append(i == 0 ? "" : ",").append("{num_iid:" + i + ",title:p" + i + ",pic_url:u,now_price:1,origin_price:2,"
					+ "discount:5,start_discount:5,is_onsale:1,total_love_number:0,qiangpai:" + qiangpai[i] + "}");
		}
		return "{list:[" + items + "]}";
	}

	/**
	 * Joins bean titles with single spaces so a whole parse result fits one assertion; trim drops
	 * the trailing space, and an empty list gives an empty string.
	 */
	private static String titles(List<ProductBean> beans) {
		StringBuilder titles = new StringBuilder();
		for (ProductBean bean : beans) {
			titles.append(bean.getTitle()).append(' ');
		}
		return titles.toString().trim();
	}

	@Test
	public void offlineLoaderAnswersFromItsCacheOnly() throws Exception {
		cache(HttpUrl.today_path + "2", "cached", 3600 * 1000);
		App.network(app, -1);
		assertEquals("cached", load(HttpUrl.today_path + "2"));
		assertNull(load(HttpUrl.today_path + "3"));
	}

	@Test
	public void loaderReusesAFreshCacheAndRefetchesAStaleOne() throws Exception {
		String url = HttpUrl.today_path + "2";
		cache(url, "cached", 30 * 1000);
		assertEquals("cached", load(url));
		App.network(app, ConnectivityManager.TYPE_WIFI);
		assertTrue(load(url).contains("韩版修身针织连衣裙"));
		cache(url, "cached", 10 * 1000);
		assertEquals("cached", load(url));
		App.network(app, ConnectivityManager.TYPE_MOBILE);
		cache(url, "cached", 61 * 1000);
		assertTrue(load(url).contains("春季碎花雪纺衬衫"));
		// Offline now, the answer still holds the fetched feed, so a successful fetch rewrote the
		// cached copy.
		App.network(app, -1);
		assertTrue(load(url).contains("春季碎花雪纺衬衫"));
		App.network(app, ConnectivityManager.TYPE_MOBILE);
		// A negative age dates the file 60 seconds ahead of now, and the loader fetches again
		// rather than reusing it.
		cache(url, "cached", -60 * 1000);
		assertTrue(load(url).contains("春季碎花雪纺衬衫"));
	}

	@Test
	public void pairedFeedsPackTwoItemsABean() throws Exception {
		feed("http://feed/list", items("0", "0", "0", "0", "0"));
		assertEquals("p0 p2 p4", titles(parsing.getProducttwenty_Bean("http://feed/list", app)));
		assertEquals("p0 p1 p2 p3 p4", titles(parsing.getProductBean("http://feed/list", app)));
		// The style feed packs the same way: two items make one bean.
		feed("http://feed/style", "{list:[{item_id:1,title:a,pic_path:u,price_with_rate:1,price:2,discount:5,sold:3},"
				+ "{item_id:2,title:b,pic_path:u,price_with_rate:1,price:2,discount:5,sold:3}]}");
		assertEquals(1, parsing.getProductStyleBean("http://feed/style", app).size());
		// An info feed whose data array is empty parses to null rather than an empty result.
		feed("http://feed/info", "{data:[],info:{page:1,total_page:1}}");
		assertNull(parsing.getShoppingProductInfo("http://feed/info", app));
	}

	@Test
	public void filteredFeedsDropWhatTheirRulesExclude() throws Exception {
		// Items with qiangpai 1 are dropped before pairing: p1 goes, leaving p0 p2 p3, paired as
		// (p0,p2) and (p3).
		feed("http://feed/no", items("0", "1", "0", "0"));
		assertEquals("p0 p3", titles(parsing.getProducttwenty_Bean_no("http://feed/no", app)));
		// Dropping the last item instead leaves p0 p1 p2, paired as (p0,p1) and (p2).
		feed("http://feed/no", items("0", "0", "0", "1"));
		assertEquals("p0 p2", titles(parsing.getProducttwenty_Bean_no("http://feed/no", app)));

		// Fields shared by every recommended-app entry; only package name, app_os and app_switch
		// vary below.
		String app_ = "app_id:1,app_name:n,app_description:d,app_url:u,app_image:i,app_points:0,";
		// Of four entries only a.b is kept: c.d has app_os 1, e.f has app_switch 0, and the last
		// names this app's own package.
		feed(HttpUrl.tuijian_path, "{isNull:'0',data:[{" + app_ + "app_packagename:a.b,app_os:2,app_switch:1},"
				+ "{" + app_ + "app_packagename:c.d,app_os:1,app_switch:1},{" + app_ + "app_packagename:e.f,app_os:2,app_switch:0},"
				+ "{" + app_ + "app_packagename:com.jaltaren.shopsafety,app_os:2,app_switch:1}]}");
		assertEquals(1, parsing.getTuijianData(app).size());
		// An isNull of '1' makes the recommendation parser return null.
		feed(HttpUrl.tuijian_path, "{isNull:'1',data:[]}");
		assertNull(parsing.getTuijianData(app));

		String ad = "img:i,url:u,packagename:p,";
		// For app 7 the brand '2' entry is chosen over the brand '1' one; an id with no entry
		// falls back to the app_id 10086 entry, and an empty id gives null.
		feed(HttpUrl.adBPath, "{list:[{" + ad + "app_id:'7',brand:'1',advertisement:wrongBrand},{" + ad + "app_id:'7',brand:'2',advertisement:mine},"
				+ "{" + ad + "app_id:'10086',brand:'2',advertisement:fallback}]}");
		assertEquals("mine", parsing.getAdBlinkData(app, "7").getAdName());
		assertEquals("fallback", parsing.getAdBlinkData(app, "8").getAdName());
		assertNull(parsing.getAdBlinkData(app, ""));
	}

	@Test
	public void emptyOrMissingFeedsAnswerNull() throws Exception {
		// One document carries empty data, class and result arrays, so the same feed serves
		// parsers that read different keys.
		feed("http://feed/empty", "{data:[],class:[],result:[]}");
		assertNull(parsing.getNewAd(app, "http://feed/empty"));
		assertNull(parsing.getChangeDataBean(app, "http://feed/empty"));
		assertNull(parsing.getZhideimai(app, "http://feed/empty"));
		assertNull(parsing.getProduct_brandBean(app, "http://feed/empty"));
		assertNull(parsing.getProduct_foreshowBean(app, "http://feed/empty"));
		assertNull(parsing.getDapeiCatInfo("http://feed/empty", app));
		// The suggest parser appends the keyword to shopping_search_suggest_path, so the feed is
		// cached under that full address.
		feed(HttpUrl.shopping_search_suggest_path + "x", "{result:[]}");
		assertNull(parsing.getSearchSuggestWords(app, "x"));
		// A flag of 'false' yields null even though data holds an entry.
		feed("http://feed/mi", "{flag:'false',data:[{iphoneimg:i,link:l,title:t}]}");
		assertNull(parsing.getMiNewAd(app, "http://feed/mi"));
		// Nothing was cached for these addresses, and offline the loader returns no stream.
		assertNull(parsing.getNewAd(app, "http://feed/missing"));
		assertNull(parsing.getHuodongFlag(app, HttpUrl.huodongFlag));
		assertNull(parsing.getProductCatData(app, ""));
	}

	@Test
	public void groupedFeedsKeepTheirShape() throws Exception {
		// Four inner arrays fold into two groups of two arrays each: a and b share group 0, and
		// the two empty arrays leave group 1 null.
		feed("http://feed/cat", "[[{name:a,vid:1,img:i}],[{name:b,vid:2,img:i}],[],[]]");
		List<List<CatBean>> cats = parsing.getShoppingCatInfo("http://feed/cat", app);
		assertEquals(2, cats.size());
		assertEquals("b", cats.get(0).get(1).getName());
		assertNull(cats.get(1));
		// The ranking feed gives one group per key, today then week, each plain string becoming a
		// CatBean name.
		feed(HttpUrl.shopping_search_ph_path, "{today:[x,y],week:[z]}");
		List<List<CatBean>> ph = parsing.getPhData(app);
		assertEquals("y", ph.get(0).get(1).getName());
		assertEquals("z", ph.get(1).get(0).getName());
		// Groups come back in the order of the key array, and an empty array gives an empty group
		// rather than null.
		feed("http://feed/groups", "{g1:[{name:n,cid:1}],g2:[]}");
		assertEquals(0, parsing.getSearchBean(app, "http://feed/groups", new String[] { "g1", "g2" }).get(1).size());
		// A missing now_price reads as an empty string.
		feed("http://feed/zdm", "{data:[{num_iid:1,title:t}]}");
		assertEquals("", parsing.getZhideimai(app, "http://feed/zdm").get(0).getNow_price());
	}

	@Test
	public void guessTableKeepsTheTenNewestAnswers() throws Exception {
		// The like feed is cached under shopping_search_like_path plus the keyword, and
		// getProductCatData returns its raw text and stores it in the guess table.
		feed(HttpUrl.shopping_search_like_path + "7", "answer7");
		assertEquals("answer7", parsing.getProductCatData(app, "7"));
		DataHelper helper = new DataHelper(app);
		assertEquals("answer7", helper.selectGuessAll().get(0).getName());
		// Ten more names make eleven entries; only the ten newest stay, so answer7 is gone and g0
		// comes first.
		for (int i = 0; i < 10; i++) {
			helper.inertGuessForTen("g" + i);
		}
		// Inserting g3 again moves it to the end instead of duplicating it: the order becomes g0
		// g1 g2 g4 … g9 g3, so index 3 is g4 and index 9 is g3.
		helper.inertGuessForTen("g3");
		List<CatBean> guesses = helper.selectGuessAll();
		assertEquals(10, guesses.size());
		assertEquals("g0", guesses.get(0).getName());
		assertEquals("g4", guesses.get(3).getName());
		assertEquals("g3", guesses.get(9).getName());
	}

	@Test
	public void activityClickFlagKeepsOnlyTheLastActivity() {
		UserInfoSPHelper helper = new UserInfoSPHelper();
		assertFalse(helper.isHuodongClickFlag("a", app));
		helper.setHuodongClickFlag("a", app);
		assertTrue(helper.isHuodongClickFlag("a", app));
		helper.setHuodongClickFlag("b", app);
		assertFalse(helper.isHuodongClickFlag("a", app));
		assertTrue(helper.isHuodongClickFlag("b", app));
	}

	@Test
	public void clicksWithin350msOfTheLastAcceptedOneAreRejected() throws Exception {
		ViewFastClickUtil util = new ViewFastClickUtil();
		Thread.sleep(400);
		assertFalse(util.isFastDoubleClick());
		Thread.sleep(200);
		assertTrue(util.isFastDoubleClick());
		Thread.sleep(200);
		assertFalse(util.isFastDoubleClick());
	}
}
