// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the app calls it to
// time its pages. It keeps the pages that are open in memory and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static boolean activityDurationTrack = true;
    private static final List<String> resumedPages = new ArrayList<String>();

    private MobclickAgent() {
    }

    /** Whether page durations are counted per activity; StartActivity turns it on. */
    public static void openActivityDurationTrack(boolean enable) {
        activityDurationTrack = enable;
    }

    /** A page came to the front: it counts as open until its onPause. */
    public static void onResume(Context context) {
        synchronized (resumedPages) {
            resumedPages.add(context.getClass().getName());
        }
    }

    /** The page left the front: its onResume entry is closed. */
    public static void onPause(Context context) {
        synchronized (resumedPages) {
            resumedPages.remove(context.getClass().getName());
        }
    }
}
