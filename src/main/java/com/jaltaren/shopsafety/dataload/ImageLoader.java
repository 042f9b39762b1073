package com.jaltaren.shopsafety.dataload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jaltaren.shopsafety.cache.FileDataCache;
import com.jaltaren.shopsafety.util.StreamTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片：先显示占位图，再依次从内存、文件缓存、网络取图。
 */
public class ImageLoader {

	private Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	// 每个ImageView正在等待的网址，列表行被复用时旧的图片不再显示
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private FileDataCache fileDataCache;
	private ExecutorService executorService = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
		fileDataCache = new FileDataCache(context);
	}

	public void DisplayImage(String url, Activity activity,
			ImageView imageView, int requiredSize, int stubId, String flag) {
		DisplayImage(url, activity, imageView, requiredSize, stubId);
	}

	public void DisplayImage(final String url, final Activity activity,
			final ImageView imageView, final int requiredSize, int stubId) {
		imageViews.put(imageView, url);
		imageView.setImageResource(stubId);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url, requiredSize);
				if (bitmap == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url, int requiredSize) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			File file = fileDataCache.getFile(url);
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url)
						.openConnection();
				conn.setConnectTimeout(6 * 1000);
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(file);
				StreamTool.copyStream(is, os);
				os.close();
				is.close();
			}
			bitmap = decodeFile(file, requiredSize);
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按requiredSize缩小解码，以节省内存
	 */
	private Bitmap decodeFile(File file, int requiredSize) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		int scale = 1;
		while (bounds.outWidth / scale / 2 >= requiredSize
				&& bounds.outHeight / scale / 2 >= requiredSize) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
