/*
 * Holds five strings describing a match's live state: state, score, progressedTime, events and
 * technic, all stored without parsing. events and technic are single strings, so any list inside
 * them must be split by the caller. A null field means it was never set.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class ZqLiveBean extends BaseBean {
    private String state;
    private String score;
    private String progressedTime;
    private String events;
    private String technic;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getTechnic() {
        return technic;
    }

    public void setTechnic(String technic) {
        this.technic = technic;
    }
}
