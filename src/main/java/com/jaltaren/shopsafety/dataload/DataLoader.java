/*
 * Returns the data behind a URL as an InputStream, backed by a file cache from FileDataCache keyed
 * by the path. getData serves the cached file while it is fresh for the current connection type.
 * It downloads again when the file is stale or missing, and uses the file when offline.
 * getDataFromWeb writes the download into the file chosen by the latest getData, then reopens it.
 * getDataNoCacahe streams straight from the network.
 */
package com.jaltaren.shopsafety.dataload;

import android.content.Context;

import com.jaltaren.shopsafety.cache.FileDataCache;
import com.jaltaren.shopsafety.util.ConnectInternet;
import com.jaltaren.shopsafety.util.StreamTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取网络数据
 */
public class DataLoader {
	private Context context = null;
	// File缓存
	private FileDataCache fileDataCache;

	public DataLoader(Context context) {
		this.context = context;
		fileDataCache = new FileDataCache(context);
	}
     
	
	/**
	 * Set by each getData call and written by getDataFromWeb, so getDataFromWeb needs getData to
	 * have run first for the same path.
	 */
	private File file = null;
	/**
	 * File ages are compared in milliseconds: 18 s on Wi-Fi, 60 s on mobile.
	 */
	public static final int CONFIG_CACHE_WIFI_TIMEOUT = 18 * 1000;
	public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 60 * 1000;

	/**
	 * 1、首先判断是否有网络连接， 2、如果有网络连接，则去判断硬盘上是否缓存有文件数据；
	 *    2.1、如果硬盘上缓存有文件数据，则去判断是wifi还是gprs连接，再根据过期时间<wifi:18秒,过期的话则继续从网页上加载，否则直接读取硬盘数据>
	 *         <gprs:60秒,过期的话则继续从网页上加载，否则直接读取硬盘数据>
	 * 	  2.2、如果硬盘上没有缓存有文件数据，则直接从网页上加载数据。
	 * 
	 * 3、如果没有网络连接，直接加载本地File的数据
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public InputStream getData(String path) throws Exception {
		if (path == null) {
			return null;
		}
		file = fileDataCache.getFile(path);
		if (ConnectInternet.isConnectInternet(context)) {
			// Example: a file written 20 s ago is older than 18000 ms, so it is downloaded again
			// on Wi-Fi, but it is still read from disk on mobile because 20000 is within 60000.
			if (file.exists() && file.isFile()) {// 如果存在历史缓存文件数据
				long offTime = System.currentTimeMillis() - file.lastModified();
				// A modification time in the future, such as after a clock change, tells nothing of
				// the file's age, so the data is loaded again from the web.
				if (offTime < 0) {
					return this.getDataFromWeb(path);
				} else if (ConnectInternet.isWifiConnected(context)
						&& offTime > DataLoader.CONFIG_CACHE_WIFI_TIMEOUT) {
					return this.getDataFromWeb(path);
				} else if (ConnectInternet.isMobileConnected(context)
						&& offTime > DataLoader.CONFIG_CACHE_MOBILE_TIMEOUT) {
					return this.getDataFromWeb(path);
				}
				// Also reached when neither the Wi-Fi nor the mobile check matches, in which case
				// the cached file is used whatever its age.
				return new FileInputStream(file);
			} else {
				return this.getDataFromWeb(path);
			}
		} else {// 如果未联网
			if (file.exists() && file.isFile()) {
				return new FileInputStream(file);
			}
		}
		// Offline with no cached file, so there is nothing to return.
		return null;
	}

	/**
	 * 将网络上的数据存入到本地硬盘对应的文件中 ；并将该文件数据读出来；
	 * 
	 * @param path
	 * @return  file的字节流数据
	 * @throws Exception
	 */
	public InputStream getDataFromWeb(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(6 * 1000); // 6s
		InputStream inputStream = conn.getInputStream();
		// Overwrites the cache file; the output is closed before the file is reopened, so the
		// returned stream reads the complete download.
		OutputStream os = new FileOutputStream(file);
		StreamTool.copyStream(inputStream, os);
		os.close();
		return new FileInputStream(file);
	}

	/**
	 * 直接从网络中加载成字节流形式，不包含缓存
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public InputStream getDataNoCacahe(String path) throws Exception {
		if (path == null) {
			return null;
		} else if (ConnectInternet.isConnectInternet(context)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6 * 1000); // 6s
			InputStream inputStream = conn.getInputStream();
			// The caller owns this stream and must close it; nothing is written to the cache.
			return inputStream;
		}
		return null;
	}
}
