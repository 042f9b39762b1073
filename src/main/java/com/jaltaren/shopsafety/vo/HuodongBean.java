package com.jaltaren.shopsafety.vo;

/**
 * 活动标志：活动id和活动页面。
 */
public class HuodongBean {

	private String huodong_id;
	private String huodong_url;

	public HuodongBean(String huodong_id, String huodong_url) {
		this.huodong_id = huodong_id;
		this.huodong_url = huodong_url;
	}

	public String getHuodong_id() {
		return huodong_id;
	}

	public String getHuodong_url() {
		return huodong_url;
	}
}
