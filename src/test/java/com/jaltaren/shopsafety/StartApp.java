package com.jaltaren.shopsafety;

import android.view.View;

import backend.BackendServer;

import com.jaltaren.shopsafety.myview.MyViewPager;
import com.jaltaren.shopsafety.vo.ADBean;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app in its host, Robolectric, against the backend stand-in, from
 * the launcher activity to the loaded home tab, and prints what the home screen shows. Not a
 * test: the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The backend.data system property picks another data file.
		BackendServer backend = BackendServer.start(new File(System.getProperty("backend.data",
				BackendServer.DEFAULT_DATA.getPath())));
		try {
			HomeActivity home = App.startHome();
			int button = App.background(home, R.id.iv_left);
			// left holds each category's button picture, and the one in use names the category,
			// whose label is tv_ plus its 1-based index in two digits: index 3 reads tv_04.
			int[] left = (int[]) field(home, "left");
			for (int i = 0; i < left.length; i++) {
				if (left[i] == button) {
					System.out.println("分类: " + App.text(home, home.getResources().getIdentifier(
							String.format("tv_%02d", i + 1), "id", home.getPackageName())));
				}
			}
			App.waitFor(() -> ((MyViewPager) home.findViewById(R.id.vPager)).getAdapter() != null);
			List<?> ads = (List<?>) field(home, "adBeans");
			for (int i = 0; ads != null && i < ads.size(); i++) {
				System.out.println("轮播图 " + (i + 1) + ": " + ((ADBean) ads.get(i)).getAdName());
			}
			List<View> rows = new ArrayList<View>();
			for (int i = 0; i < App.rows(App.list(home)); i++) {
				View row = App.row(App.list(home), i);
				System.out.println(App.text(row, R.id.tv1) + "  " + App.text(row, R.id.tv2) + "  "
						+ App.text(row, R.id.tv3));
				rows.add(row);
			}
			// waitFor gives up with an AssertionError, which is caught so the count still prints.
			try {
				App.waitFor(() -> rows.stream().allMatch(App::pictureArrived));
			} catch (AssertionError timedOut) {
				// the count below tells how many arrived
			}
			System.out.println("图片: " + rows.stream().filter(App::pictureArrived).count()
					+ "/" + rows.size() + " 张已加载");
		} finally {
			backend.stop();
		}
	}

	private static Object field(HomeActivity home, String name) throws Exception {
		Field field = HomeActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(home);
	}
}
