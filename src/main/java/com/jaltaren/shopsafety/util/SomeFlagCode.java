/*
 * Integer constants for handler messages and page switches; a receiver tells messages apart only
 * by their value.
 */
package com.jaltaren.shopsafety.util;

/**
 * 逻辑中标记常量
 */
public class SomeFlagCode {
	/**
	 * 商品 活动 中的采用的handler
	 */
	public final static int HANDLE_PRODUCT_Main = 101;
	public final static int HANDLE_PRODUCT_Brand = 102;
	public final static int HANDLE_PRODUCT_Foreshow = 103;
	public final static int HANDLE_PRODUCT_More = 104;
	/**
	 * 1009 sits apart from the 1001 to 1008 run below, so a new code added after 1008 must skip
	 * it; every code in this class is currently distinct.
	 */
	public final static int HANDLE_PRODUCT_huodong = 1009;

	public final static int HANDLE_ERROR = 1001;
	// 开始抓取数据
	public final static int HANDLE_PRODUCT = 1002;
	// 更新ui
	public final static int HANDLE_PAGE = 1003;
	// 广告图睡眠
	public final static int HANDLE_SLEEP = 1004;
	// 业务逻辑
	public final static int HANDLE_AD = 1005;
	// 处理轮播
	public final static int HANDLE_SCROLLTASK = 1006;
	// 加载follow标签下商品
	public final static int HANDLE_CAT_PRODUCT = 1007;
	// 加载slider标签下商品
	public final static int HANDLE_CAT_PRODUCT_tou = 1008;
	
	public final static int HANDLE_SEARCH_ONLY = 1101;
	
	public final static int HANDLE_SEARCH_DAY = 1102;
	
	public final static int HANDLE_SEARCH_WEEK = 1103;
	
	public final static int HANDLE_SEARCH_LIKE = 1104;
	
	/**
	 * Search and ad codes occupy 1101 to 1105, separate from the 1301 and 1302 web-loading pair.
	 */
	public final static int HANDLE_MI_AD = 1105;

	// -------切换页面---------
	public final static int WEB_PRODUCT = 2001;
	public final static int WEB_SEARCH = 2002;
	public final static int WEB_ADB = 2003;
	public final static int WEB_AD = 2004;
	public final static int WEB_TAOBAO = 2005;

	// ---------取消加载页面------
	public final static int HANDLE_WEB_SLEEP = 1301;
	public final static int HANDLE_WEB_POP = 1302;

	// -------返回主页面------
	public final static int CCI_RESTART = 3001;// 返回推荐
	public final static int CCI_CANBACK = 3002;// 显示toolbar
}
