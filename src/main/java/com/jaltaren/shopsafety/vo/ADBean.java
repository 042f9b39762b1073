package com.jaltaren.shopsafety.vo;

/**
 * 广告：图片、链接和标题。
 */
public class ADBean {

	private String adImage;
	private String adLink;
	private String adName;
	private String packagename;

	public ADBean(String img, String link, String title) {
		this.adImage = img;
		this.adLink = link;
		this.adName = title;
	}

	public ADBean(String img, String url, String advertisement,
			String packagename) {
		this.adImage = img;
		this.adLink = url;
		this.adName = advertisement;
		this.packagename = packagename;
	}

	public String getAdImage() {
		return adImage;
	}

	public String getAdLink() {
		return adLink;
	}

	public String getAdName() {
		return adName;
	}
}
