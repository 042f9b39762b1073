package com.jaltaren.shopsafety;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Drives the app as its host would (the splash, the tab host, the tab it shows), with the
 * backend stand-in behind the JVM's proxy setting.
 */
class App {

	static class Backend extends ExternalResource {
		BackendServer server;

		@Override
		protected void before() throws Exception {
			start(BackendServer.DEFAULT_DATA);
		}

		void start(File data) throws Exception {
			server = BackendServer.start(data);
		}

		@Override
		protected void after() {
			server.stop();
		}
	}

	static TabbarActivity startTabbar() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		return Robolectric.buildActivity(TabbarActivity.class, next(welcome)).setup().get();
	}

	/**
	 * Starts the tab host's current tab from the tab's intent, which Robolectric's TabHost does not.
	 */
	static <T extends Activity> T startCurrentTab(TabbarActivity tabbar, Class<T> type) {
		Intent content = shadowOf(shadowOf(tabbar.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(type, content).setup().get();
	}

	/**
	 * The home tab once its list has loaded or failed.
	 */
	static HomeActivity startHome() throws Exception {
		HomeActivity home = startCurrentTab(startTabbar(), HomeActivity.class);
		waitFor(() -> home.findViewById(R.id.relativeLayoutPB).getVisibility() == View.GONE);
		return home;
	}

	/**
	 * Runs the main looper until the worker threads have posted what makes done true.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.mylv);
	}

	/**
	 * Row i below the list's headers, as the list's adapter makes it.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/**
	 * The view with that id in an activity or below a view.
	 */
	static View view(Object parent, int id) {
		return parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
	}

	static String text(Object parent, int id) {
		return ((TextView) view(parent, id)).getText().toString();
	}

	static int background(Object parent, int id) {
		return shadowOf(view(parent, id).getBackground()).getCreatedFromResId();
	}

	static int picture(Object parent, int id) {
		return shadowOf(((ImageView) view(parent, id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Whether a row's picture has arrived: ImageLoader shows R.drawable.stub (a bitmap too) until then.
	 */
	static boolean pictureArrived(View row) {
		return picture(row, R.id.iv) != R.drawable.stub;
	}

	static void network(Context context, int type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}
}
