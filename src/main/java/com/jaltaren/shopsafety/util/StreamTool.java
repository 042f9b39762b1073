/*
 * Turns input streams into bytes, strings or org.json values, and copies one stream to another.
 * Each conversion goes through read, then decodes the bytes with the platform default charset.
 */
package com.jaltaren.shopsafety.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamTool {
	
	/**
	 * Reads to the end of the stream and closes it, also when reading fails. The whole body is
	 * held in memory.
	 */
	public static byte[] read(InputStream inStream) throws Exception {
		/*读取InputStream全部字节*/
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// 1024 is the chunk size for each read, not a limit; the output grows to any length.
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while( -1 != (len = inStream.read(buffer))) {
				outStream.write(buffer, 0, len);		
			}
		} finally {
			inStream.close();
		}
		return outStream.toByteArray();
	}
	
	public static JSONObject inputStream2JSONObject(InputStream inputStream) throws Exception {
		byte[] data = StreamTool.read(inputStream);
		String json = new String(data);
		return new JSONObject(json);
	}
	
	public static JSONArray inputStream2JSONArray(InputStream inputStream) throws Exception {
		byte[] data = StreamTool.read(inputStream);
		String json = new String(data);
		return new JSONArray(json);
	}
	
	/**
	 * Example: for a first body of 40 characters and a second of 50, the first 38 and the last 41
	 * characters are joined, with a comma between because 38 exceeds 30. A first body under two
	 * characters or a second under nine throws StringIndexOutOfBoundsException.
	 */
	public static JSONObject hecheng(InputStream inputStream1,
			InputStream inputStream2) throws Exception {
		String jsonStr1 = inputStream2String(inputStream1);
		String jsonStr2 = inputStream2String(inputStream2);
		
		jsonStr1 = jsonStr1.substring(0,jsonStr1.length()-2);
		jsonStr2 = jsonStr2.substring(9);
		
		StringBuilder sb = new StringBuilder();
		sb.append(jsonStr1);
		if(sb.length() > 30){
		    sb.append(",");
		}
		sb.append(jsonStr2);
		return new JSONObject(sb.toString());
	}
	
	public static  String inputStream2String(InputStream inputStream) throws Exception {
		byte[] data = StreamTool.read(inputStream);
		String json = new String(data);
		return json;
	}

	
	/**
	 * 完全复制输入流
	 * @param is
	 * @param os
	 */
	public static void copyStream(InputStream is,OutputStream os){
		// Any exception stops the copy and is discarded, and neither stream is closed here, so the
		// caller owns both.
		try{
			byte[] b=new byte[1024];
			int count=0;
			do{
				count=is.read(b, 0, 1024);
				if(count==-1){
					return;
				}else{
					os.write(b,0,count);
				}
			}
			while(true);
		}catch(Exception e){
		}
	}
}
