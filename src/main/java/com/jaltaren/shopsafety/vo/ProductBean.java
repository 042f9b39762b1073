package com.jaltaren.shopsafety.vo;

import java.io.Serializable;

/**
 * 商品。一个bean可以装两个商品：第二个商品放在带"2"的字段里，is2表示第二个是否已填。
 */
public class ProductBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String num_iid;
	private String title;
	private String pic_url;
	private String now_price;
	private String origin_price;
	private String discount;
	private String start_discount;
	private String is_onsale;
	private String total_love_number;
	private String sold;
	private String time;
	private String type;
	private String discribe;
	private String more;
	private String source;

	private String num_iid2;
	private String title2;
	private String pic_url2;
	private String now_price2;
	private String origin_price2;
	private String discount2;
	private String start_discount2;
	private String is_onsale2;
	private String total_love_number2;
	private boolean is2;

	public ProductBean(String num_iid, String title, String pic_url,
			String now_price, String origin_price, String discount,
			String start_discount, String is_onsale, String total_love_number) {
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.now_price = now_price;
		this.origin_price = origin_price;
		this.discount = discount;
		this.start_discount = start_discount;
		this.is_onsale = is_onsale;
		this.total_love_number = total_love_number;
	}

	/**
	 * 值得买
	 */
	public ProductBean(String num_iid, String title, String pic_url,
			String now_price, String old_price, String sold, String time,
			String type, String discribe, String more, String source) {
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.now_price = now_price;
		this.origin_price = old_price;
		this.sold = sold;
		this.time = time;
		this.type = type;
		this.discribe = discribe;
		this.more = more;
		this.source = source;
	}

	/**
	 * 品牌、预告
	 */
	public ProductBean(String time, String num_iid, String title,
			String discount, String now_price, String old_price, String pic_url) {
		this.time = time;
		this.num_iid = num_iid;
		this.title = title;
		this.discount = discount;
		this.now_price = now_price;
		this.origin_price = old_price;
		this.pic_url = pic_url;
	}

	public String getNum_iid() {
		return num_iid;
	}

	public String getTitle() {
		return title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getNow_price() {
		return now_price;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getStart_discount() {
		return start_discount;
	}

	public String getIs_onsale() {
		return is_onsale;
	}

	public String getTotal_love_number() {
		return total_love_number;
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

	public void setStart_discount2(String start_discount2) {
		this.start_discount2 = start_discount2;
	}

	public void setIs_onsale2(String is_onsale2) {
		this.is_onsale2 = is_onsale2;
	}

	public void setTotal_love_number2(String total_love_number2) {
		this.total_love_number2 = total_love_number2;
	}

	public void setIs2(boolean is2) {
		this.is2 = is2;
	}
}
