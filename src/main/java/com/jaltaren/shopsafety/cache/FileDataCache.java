package com.jaltaren.shopsafety.cache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件缓存：每个网址对应缓存目录中的一个文件，文件名取网址的MD5值。
 */
public class FileDataCache {

	private File cacheDir;

	public FileDataCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "data");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public File getFile(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					url.getBytes("UTF-8"));
			return new File(cacheDir, new BigInteger(1, digest).toString(16));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
