package com.jaltaren.shopsafety.vo;

/**
 * 搜索款式商品，与ProductBean一样一个bean装两个商品，sold放在喜欢数里。
 */
public class SearchStyleBean {

	private String num_iid;
	private String title;
	private String pic_url;
	private String now_price;
	private String origin_price;
	private String discount;
	private String total_love_number;

	private String num_iid2;
	private String title2;
	private String pic_url2;
	private String now_price2;
	private String origin_price2;
	private String discount2;
	private String total_love_number2;
	private boolean is2;

	public SearchStyleBean(String num_iid, String title, String pic_url,
			String now_price, String origin_price, String discount,
			String total_love_number) {
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.now_price = now_price;
		this.origin_price = origin_price;
		this.discount = discount;
		this.total_love_number = total_love_number;
	}

	public void setNum_iid2(String num_iid2) {
		this.num_iid2 = num_iid2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public void setPic_url2(String pic_url2) {
		this.pic_url2 = pic_url2;
	}

	public void setNow_price2(String now_price2) {
		this.now_price2 = now_price2;
	}

	public void setOrigin_price2(String origin_price2) {
		this.origin_price2 = origin_price2;
	}

	public void setDiscount2(String discount2) {
		this.discount2 = discount2;
	}

	public void setTotal_love_number2(String total_love_number2) {
		this.total_love_number2 = total_love_number2;
	}

	public void setIs2(boolean is2) {
		this.is2 = is2;
	}
}
