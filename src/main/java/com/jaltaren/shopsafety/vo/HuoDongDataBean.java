package com.jaltaren.shopsafety.vo;

/**
 * 活动切换数据
 */
public class HuoDongDataBean {

	private String flag;
	private String img;
	private String title;
	private String huodong_id;
	private String time;
	private String timeout;
	private String dayout;
	private String click;
	private String link;

	public HuoDongDataBean(String flag, String img, String title,
			String huodong_id, String time, String timeout, String dayout,
			String click, String link) {
		this.flag = flag;
		this.img = img;
		this.title = title;
		this.huodong_id = huodong_id;
		this.time = time;
		this.timeout = timeout;
		this.dayout = dayout;
		this.click = click;
		this.link = link;
	}
}
