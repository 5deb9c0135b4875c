/*
 * Counts app events on the device only. Each event writes a debug log line and adds one to the
 * counter "event_" + name in the "statistics" preference group. setUserId stores or clears
 * "user_id" in the same group.
 */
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
    /**
     * Package-visible so PageTracker writes its durations into this same group.
     */
    static final String GROUP = "statistics";

    public static void onEvent(Context context, String eventName) {
        onEvent(context, eventName, "", "");
    }

    /** 记下之后的统计属于哪个用户号（键 "user_id"）；空的用户号（退出登录时）清掉它。 */
    public static void setUserId(Context context, String userNo) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(userNo)) {
            editor.remove("user_id");
        } else {
            editor.putString("user_id", userNo);
        }
        // apply saves in the background, so this never blocks the caller.
        editor.apply();
        Log.d(TAG, "user " + (TextUtils.isEmpty(userNo) ? "cleared" : userNo));
    }

    /** params 与 extra 是事件的附加信息，只写进日志。 */
    public static void onEvent(Context context, String eventName, String params, String extra) {
        // A null context or empty event name records nothing. Empty params and extra are left out
        // of the log line.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        Log.d(TAG, "event " + eventName
                + (TextUtils.isEmpty(params) ? "" : " params=" + params)
                + (TextUtils.isEmpty(extra) ? "" : " extra=" + extra));
        SharedPreferences prefs = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        String key = "event_" + eventName;
        // A missing counter reads as 0. The first "login" event therefore stores event_login = 1,
        // and the next stores 2.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
