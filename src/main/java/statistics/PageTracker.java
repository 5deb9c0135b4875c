/*
 * Times pages and foreground use, and adds the results to the same "statistics" group as
 * EventTracker. onPageStart stores the start time in a static map keyed by page name, and
 * onPageEnd removes it and adds the elapsed milliseconds. onResume and onPause do the same with
 * one static timestamp for "foreground_ms". The start must come before the end; an end without a
 * start is ignored.
 */
package statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用自己的页面统计：记下页面打开的时刻，页面结束时把停留的毫秒数累计到本机
 * "statistics" 分组（键 "page_" + 页面名），并把来源页写进日志。
 * onResume、onPause 记录应用在前台的总时长（键 "foreground_ms"）。不向外发送任何东西。
 */
public class PageTracker {

    private static final String TAG = "QmcDataStatisticAgent";
    /**
     * Holds one start per page name. Starting a page twice keeps only the later time. Access is
     * synchronized because starts and ends can come from different threads.
     */
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static long resumedAt;

    public static void onPageStart(Context context, String page) {
        onPageStart(context, page, "", false);
    }

    public static void onPageStart(Context context, String page, String ref) {
        // A non-empty ref is always logged as the source page.
        onPageStart(context, page, ref, !TextUtils.isEmpty(ref));
    }

    /** isRef 为 true 时 ref 是进入本页的来源页。 */
    public static void onPageStart(Context context, String page, String ref, boolean isRef) {
        if (TextUtils.isEmpty(page)) {
            return;
        }
        synchronized (pageStarts) {
            pageStarts.put(page, System.currentTimeMillis());
        }
        Log.d(TAG, "page start " + page + (isRef && !TextUtils.isEmpty(ref) ? " from " + ref : ""));
    }

    public static void onPageEnd(Context context, String page) {
        Long start;
        synchronized (pageStarts) {
            // Removing the start makes a second onPageEnd for the same start do nothing.
            start = pageStarts.remove(page);
        }
        if (start == null || context == null) {
            return;
        }
        long duration = System.currentTimeMillis() - start;
        Log.d(TAG, "page end " + page + " after " + duration + " ms");
        add(context, "page_" + page, duration);
    }

    public static void onResume(Context context) {
        resumedAt = System.currentTimeMillis();
    }

    public static void onPause(Context context) {
        // 0 means no resume is pending, so a pause without a resume adds nothing. Resetting it
        // stops a second pause from counting the same span twice.
        if (resumedAt > 0 && context != null) {
            add(context, "foreground_ms", System.currentTimeMillis() - resumedAt);
        }
        resumedAt = 0;
    }

    private static void add(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(EventTracker.GROUP, Context.MODE_PRIVATE);
        // Durations add up as longs. For example, a page open for 1500 ms and then 2500 ms stores
        // page_x = 4000.
        prefs.edit().putLong(key, prefs.getLong(key, 0) + value).apply();
    }
}
