/*
 * All five methods forward the context and name unchanged to EventTracker.onEvent, so they differ
 * only in what callers use them for. trackTab records the tab's name itself as the event name.
 */
package com.briderel.util;

import android.content.Context;

import statistics.EventTracker;

/**
 * 界面上的点击统计：各个名字都是记一次事件（EventTracker）。
 */
public class StatisticsUtil {

    public static void onEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }

    public static void trackEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }

    public static void logEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }

    public static void recordEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }

    /** 切换标签页。 */
    public static void trackTab(Context context, String tabName) {
        EventTracker.onEvent(context, tabName);
    }
}
