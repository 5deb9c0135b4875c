// Stand-in for the customer-service SDK's unread-count callback
// (com.qiyukf.unicorn.api.UnreadCountChangeListener).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
