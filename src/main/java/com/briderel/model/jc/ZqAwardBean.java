/*
 * Holds two strings, eventId and showLocation, with direct accessors. Both are null until set and
 * are returned exactly as stored.
 */
package com.briderel.model.jc;

import com.briderel.model.BaseBean;

public class ZqAwardBean extends BaseBean {
    private String eventId;
    private String showLocation;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }
}
