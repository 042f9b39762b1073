/*
 * Collects the server addresses the app requests as public static strings, grouped by screen under
 * the Chinese comments. Several are built by concatenation from the three fix fields, which fills
 * in the app id, version and scheme query parameters once, when the class initializes. Addresses
 * ending in an equals sign or a question mark are prefixes, and callers must append the value of
 * the last named parameter, for example id, cid, q or app_oid. Some addresses hardcode their own
 * version, channel or scheme instead of using the fix fields, so changing those fields does not
 * reach them.
 */
package com.jaltaren.shopsafety.util;

/**
 * Fields are neither final nor private, so any code can reassign an address at runtime, and every
 * later reader sees the new value.
 */
public class HttpUrl {
	
	/**
	 * Static initializers run in declaration order, so these three must stay declared above every
	 * field that concatenates them. Reassigning them later does not rebuild strings that were
	 * already concatenated.
	 */
	public static String fixAppversionPath = "100" ;// 版本号
	/**
	 * Used as the app_id parameter in many addresses, including some that otherwise hardcode their
	 * version and channel.
	 */
	public static String fixAppidPath = "54382475";// 安装包id
	/**
	 * Supplies the sche parameter only to addresses that concatenate it; others spell out a scheme
	 * literally.
	 */
	public static String fixSchePath = "jkjby";// 拼音名称
	
	// 一、入口页面
	// 活动接口
	public static String huodongFlag = "http://api.shopdeals.example/sx/devone/h5gai/xj_html_huodong/huodong_flag.php?sche=" + fixSchePath + "&app_id=" + fixAppidPath + "&app_version=" + fixAppversionPath ;
	// 无活动修改的接口
	public static String noHuodong = "http://api.shopdeals.example/sx/devone/h5gai/xj_html_huodong/no_huodong.php?sche=" + fixSchePath + "&app_id=" + fixAppidPath + "&app_version=" + fixAppversionPath ;// 无活动接口
	// 小米广告
	public static String miAdPath = "http://api.shopdeals.example/sx/devone/xjbd/xj_bannar/bannar_json.php?sche=" +fixSchePath+"&app_id="+fixAppidPath+"&app_version="+fixAppversionPath;
	// 转盘抽奖
	public static String huodongPath = "http://api.shopdeals.example/sx/devone/h5gai/dajiujiu_choujiang/dajiujiu_choujiang.php?app_id=" + fixAppidPath + "&app_oid=";
	// 疯抢
	public static String jiFengQiang = "http://api.shopdeals.example/sx/devone/jiekou/jifenqiang_switch/jifenqiang.php?app_id=" + fixAppidPath + "&app_version=" + fixAppversionPath;/*有积分抢活动*/
	// 官方微社区
	public static String weishequ = "http://m.wsq.qq.com/000000000";// 微社区代码
	
	// 活动
	// 之前抓取的数据
	public static String adPath = "http://zhekou.dealhub.example/devtwo/view/spzt_json.php";
	//真实返利数据数据接口
	public static String newAdPath = "http://cloud.dealhub.example/yunying/zhuanti.php?sche=jkjby&app_version=3.0.0&app_channel=baidu&app_id=" + fixAppidPath + "&app_oid=";
	//广告详情支持微社区积分
	public static String adBPath = "http://zhekou.dealhub.example/jkjby/view/devthree/api/show.php";
	// 商品
	//淘宝商品详情
	public static String pItem = "http://cloud.dealhub.example/goto/item.php?app_id=" + fixAppidPath + "&sche=ceshi&app_version=Andorid3.0.0&app_channel=baidu&id=";
	//首页商品品牌
	public static String brand_path = "http://api.shopdeals.example/sx/devone/jiekou/juhuasuan_nanzhuang/juhuasuan_nanzhuang_catch.php";
	//首页商品预告
	public static String foreshow_path = "http://api.shopdeals.example/sx/devone/jiekou/juhuasuan_nanzhuang/juhuasuan_nanzhuang_yugao_json.php";
	//搜索款式分类
	public static String search_style_path = "http://api.shopdeals.example/sx/devone/jiekou/tmall_nanzhuang/tmall_nanzhuang_cid.php";
	//搜索款式
	public static String search_stylebean_path = "http://jkjby.dealhub.example/jkjby/view/tmzk_api.php?&cid=";
	//搜索四大金刚
	public static String qingqu_path = "http://api.shopdeals.example/sx/devone/h5gai/QingQu/QingQu_index.php";
	//新版本中的限时限量默认推荐
	public static String tuijian_path = "http://api.shopdeals.example/sx/devone/xjbd/showjson.php";
	//今日上新
	public static String today_path = "http://jkjby.dealhub.example/jkjby/view/list_api.php?cid=";
	//19.9半价购
	public static String value_path = "http://zhekou.dealhub.example/jkjby/view/tmzk19_9_api.php?cid=";
	//之的买
	public static String zhideimai_path = "http://api.shopdeals.example/sx/devone/jiekou/chaozhigou/zhidemai_show.php";
	//第二个版块（男装）
	public static String man_zhidemai_path = "http://api.shopdeals.example/sx/devone/jiekou/juhuasuan_nanzhuang/jaltaren_man_pingjie.php";
	//闪屏页面广告下载链接
	public static String ad_blinking_download_url1 = "http://download.flashsale.example/download/miaosha.apk?v=1";
	/**
	 * Like the first download address, this points directly at a package file and carries none of
	 * the app's query parameters.
	 */
	public static String ad_blinking_download_url2 = "http://calendar.adpartner.example/calendar-wnl_channel_18.apk";
	//活动切换接口
	public static String change_path = "http://api.shopdeals.example/sx/devone/h5gai/xj_html_huodong/huodong_flag.php";
	//常见问题接口
	public static String problem_path = "http://api.shopdeals.example/sx/devone/h5gai/problem/problem.php";


	//购物搜索
	public static String shopping_search_path = "http://cloud.dealhub.example/searchtb/search.php?app_id=" + fixAppidPath + "&sche=jkj&q=";
	//搜索提示
	public static String shopping_search_suggest_path = "http://suggest.searchsite.example/wotaotao/web/suggest_api.php?q=";
	//搜索排行
	public static String shopping_search_ph_path = "http://zhekou.dealhub.example/jkjby/view/devthree/get_data/ph/ph1.php";
	//搜索未命中瀑布流
	public static String shopping_search_like_path = "http://cloud.dealhub.example/items/mainkey.php?number=2&id=";
	//购物分类页面左侧
	public static String shopping_cat_left_path = "http://jkjby.dealhub.example/jkjby/view/top_taobao_menu_api.php";
	//购物分类页面左侧点击按钮后
	public static String shopping_cat_left_product_path = "http://testapp.dealhub.example/soft/search.php?tab=mall&q=";


	// 超值购页面
	//首页好物推荐
	public static String discount_shangpin_tuijian = "http://api.shopdeals.example/sx/devone/xjbd/qita/sptiqu/xj_spjson.php";
	//排行上新达到最高值
	public static String store_top50_path = "http://cloud.dealhub.example/outdata/data.php?page=1&limit=50";
	//top3
	public static String store_top3_path = "http://zhekou.dealhub.example/jkjby/view/tmzk_menu_api_tuijian.php";
	//ch购物
	public static String store_ch_product_path = "http://zhekou.dealhub.example/smzdm/view/smzdm_items.php?c3_id=";
	//推荐
	public static String store_tuijian = "http://api.shopdeals.example/sx/devone/tttj/tuijian/tuijian_index.php?";
	//特价
	public static String store_tejia = "http://api.shopdeals.example/sx/devone/tttj/tttj_moblie/tttj_index.php?";
	//十元回馈
	public static String store_shiyuan = "http://api.shopdeals.example/sx/devone/tttj/tttj_moblie/tttj_ten.php";
	//潮女
	public static String store_qingcang = "http://api.shopdeals.example/sx/devone/tttj/chaonv/chaonv_index.php?";
	//充值
	public static String store_chongzhi = "http://api.shopdeals.example/sx/devone/tttj/chongzhi/chongzhi.php?";
	//彩票
	public static String store_caipiao = "http://api.shopdeals.example/sx/devone/tttj/caipiao/caipiao.php?";
	//数码
	public static String store_shuma = "http://api.shopdeals.example/sx/devone/jiekou/url_link/tmall_dianqi.php";
	//游戏
	public static String store_youxi = "http://api.shopdeals.example/sx/devone/h5gai/Game_chongzhi/game_chongzhi.php";
	//实用推荐
	public static String store_shiyong = "http://api.shopdeals.example/sx/devone/h5gai/devtwo_shiyong/shiyong_index.php";
	//美妆
	public static String store_meizhuang = "http://api.shopdeals.example/sx/devone/tttj/jumeizhuang/meizhuang_index.php?";
	//母婴
	public static String store_muying = "http://api.shopdeals.example/sx/devone/tttj/muyin/muyin_index.php?";

	//我的
	public static String me_tmall_login = "http://h5.m.taobao.com/my/index.htm#!myTaobao";
	//待收货
	public static String me_book_path = "http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1";
	//物流信息
	public static String me_logistics_path = "http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1";
	//购物车
	public static String me_shopping_cart_path = "http://h5.m.taobao.com/cart/index.htm#cart";
	//浏览的足迹
	public static String me_history_product_path = "http://my.m.taobao.com/view_items.htm";
	
	//更多APP的链接
	public static String moreApp = "http://cloud.dealhub.example/yunying/applist.php?app_id="+fixAppidPath+"&app_version=Android4.0.0&app_channel=baidu";
}
