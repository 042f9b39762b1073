package com.jaltaren.shopsafety.vo;

import java.util.List;

/**
 * 一页商品：页码、总页数和商品列表。
 */
public class ProductInfo {

	private String page;
	private String total_page;
	private List<ProductBean> list;

	public ProductInfo(String page, String total_page, List<ProductBean> list) {
		this.page = page;
		this.total_page = total_page;
		this.list = list;
	}
}
