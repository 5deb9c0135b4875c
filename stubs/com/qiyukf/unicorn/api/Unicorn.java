// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api.Unicorn). There is no chat
// service beside this build: the service reports itself unavailable, so the app takes its own
// "service unavailable" path, opening the chat opens nothing, and no message is ever unread.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final String TAG = "Unicorn";
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<UnreadCountChangeListener>();
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Whether the chat service can be used: it cannot. */
    public static boolean isServiceAvailable() {
        return false;
    }

    /** Opens no chat screen; the request is only logged. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.d(TAG, "customer-service chat not available: " + title + (source != null ? " from " + source.sourceTitle : ""));
    }

    /** The user the chat would be held for; null logs out. */
    public static void setUserInfo(YSFUserInfo info) {
        // Only kept here and never read, whereas the SDK hands this user card to its chat service
        // to identify the user.
        userInfo = info;
    }

    /**
     * Adds (register true) or removes a listener of the unread count. The count stays 0, so no
     * listener is ever called.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        synchronized (unreadListeners) {
            if (register) {
                if (!unreadListeners.contains(listener)) {
                    unreadListeners.add(listener);
                }
            } else {
                unreadListeners.remove(listener);
            }
        }
    }
}
