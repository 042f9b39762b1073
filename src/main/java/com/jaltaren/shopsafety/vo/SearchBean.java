package com.jaltaren.shopsafety.vo;

public class SearchBean {

	private String name;
	private String cid;

	public SearchBean(String name, String cid) {
		this.name = name;
		this.cid = cid;
	}
}
