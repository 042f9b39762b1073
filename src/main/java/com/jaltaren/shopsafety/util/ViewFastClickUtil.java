/*
 * Rejects a tap that follows the last accepted tap too closely, using one static timestamp shared
 * by all instances and both overloads.
 */
package com.jaltaren.shopsafety.util;

public class ViewFastClickUtil {

	private static long lastClickTime;
	
	public boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis(); 
	    long timeD = time - lastClickTime;
	    boolean finallyB = false;
	    // Rejected taps leave lastClickTime unchanged: taps 200 ms apart give false, true, false,
	    // because the third is measured from the first.
	    if (0 < timeD && timeD < 350) {
	        finallyB = true;
	    } else {
	        lastClickTime = time;
	        finallyB = false;
	    }   
	    return finallyB;
	}
	
	public boolean isFastDoubleClick(float momet) {
	    long time = System.currentTimeMillis(); 
	    long timeD = time - lastClickTime;
	    boolean finallyB = false;
	    if (0 < timeD && timeD < momet) {
	        finallyB = true;
	    } else {
	        lastClickTime = time;
	        finallyB = false;
	    }   
	    return finallyB;
	}
	
}
