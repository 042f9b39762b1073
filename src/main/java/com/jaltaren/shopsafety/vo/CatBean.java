package com.jaltaren.shopsafety.vo;

public class CatBean {

	private String name;
	private String vid;
	private String img;

	public CatBean(String name, String vid) {
		this.name = name;
		this.vid = vid;
	}

	public CatBean(String name, String vid, String img) {
		this.name = name;
		this.vid = vid;
		this.img = img;
	}

	public String getName() {
		return name;
	}
}
