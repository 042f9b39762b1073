package com.jaltaren.shopsafety.jpush;

public class ExampleUtil {

	/**
	 * null或只有空白时为空
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
