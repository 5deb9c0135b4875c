package statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * 应用自己的事件统计：每个事件写一条日志，并在本机 "statistics" 分组里累计次数
 * （键 "event_" + 事件名）。不向外发送任何东西。
 */
public class EventTracker {

    private static final String TAG = "QmcDataStatisticAgent";
    static final String GROUP = "statistics";

    public static void onEvent(Context context, String eventName) {
        onEvent(context, eventName, "", "");
    }

    /** params 与 extra 是事件的附加信息，只写进日志。 */
    public static void onEvent(Context context, String eventName, String params, String extra) {
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        Log.d(TAG, "event " + eventName
                + (TextUtils.isEmpty(params) ? "" : " params=" + params)
                + (TextUtils.isEmpty(extra) ? "" : " extra=" + extra));
        SharedPreferences prefs = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        String key = "event_" + eventName;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
