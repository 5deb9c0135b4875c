/*
 * Static facade over EventTracker and PageTracker. Event, user-id, pause and resume calls pass
 * straight through, and each page-start variant forwards only a non-empty page name.
 */
package com.briderel.util;

import android.content.Context;
import android.text.TextUtils;

import statistics.EventTracker;
import statistics.PageTracker;

public class StatisticsUtils {
	
	private static final String TAG = "QmcDataStatisticAgent";
	
	public static void trackEventWithParams(Context context, String eventName,String params,String extra){
		EventTracker.onEvent(context, eventName, params, extra);
	}
	
	public static void onEvent(Context context, String eventName){
		EventTracker.onEvent(context, eventName);
	}
	
	/**
	 * Ties the statistics kept on this device to a user number; an empty one (on logout) clears it.
	 */
	public static void setUserId(Context context, String userNo){
		EventTracker.setUserId(context, userNo);
	}
	
	public static void onPause(Context context){
		PageTracker.onPause(context);
	}
	
	/**
	 * 启动页面统计
	 * @param context
	 * @param page
	 */
	public static void trackPageStart(Context context,  String page){
		// TextUtils.isEmpty treats null and "" alike, so neither records a page start.
		if (!TextUtils.isEmpty(page)) {
			PageTracker.onPageStart(context, page);
		}
	}
	
	/**
	 * 启动页面统计
	 * @param context
	 * @param page
	 */
	public static void trackPageStartWithRef(Context context,  String page, String ref){
		if (!TextUtils.isEmpty(page)) {
			PageTracker.onPageStart(context, page, ref);
		}
		
	}
	
	public static void trackPageStartWithFlag(Context context,  String page, String ref, boolean isRef){
		if (!TextUtils.isEmpty(page)) {
			PageTracker.onPageStart(context, page, ref, isRef);
		}
	}
	
	public static void onResume(Context context){
		PageTracker.onResume(context);
	}
	
	/**
	 * Unlike the start methods, this forwards the page without an emptiness check, so an end can
	 * be recorded for a page whose start was dropped.
	 */
	public static void trackPageEnd(Context context, String page){
		PageTracker.onPageEnd(context, page);
	}

}
