/*
 * Forwards the context and event name to EventTracker.onEvent unchanged.
 */
package com.briderel.util;

import android.content.Context;

import statistics.EventTracker;

/**
 * 购彩大厅列表的点击统计，记一次事件（EventTracker）。
 */
public class StatisticUtil {

    public static void onEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }
}
