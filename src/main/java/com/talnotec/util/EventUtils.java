/*
 * Forwards a named event and its context straight to EventTracker.onEvent and adds nothing of its
 * own.
 */
package com.talnotec.util;

import android.content.Context;

import statistics.EventTracker;

/**
 * 个人中心的点击统计，记一次事件（EventTracker）。
 */
public class EventUtils {

    public static void trackEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }
}
