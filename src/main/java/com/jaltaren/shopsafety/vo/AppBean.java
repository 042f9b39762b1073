package com.jaltaren.shopsafety.vo;

/**
 * 推荐应用
 */
public class AppBean {

	private String app_id;
	private String app_name;
	private String app_description;
	private String app_packagename;
	private String app_url;
	private String app_image;
	private String app_switch;
	private String app_points;

	public AppBean(String app_id, String app_name, String app_description,
			String app_packagename, String app_url, String app_image,
			String app_switch, String app_points) {
		this.app_id = app_id;
		this.app_name = app_name;
		this.app_description = app_description;
		this.app_packagename = app_packagename;
		this.app_url = app_url;
		this.app_image = app_image;
		this.app_switch = app_switch;
		this.app_points = app_points;
	}
}
