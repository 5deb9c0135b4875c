/*
 * Holds a football match's current state: goal events, state, progressed time, state memo, both
 * scores and both logos, all as Strings. It shares several field names with JCCurrentScoreDataBean
 * but is a separate class. Nothing here copies values between the two, so a caller that needs them
 * in the other type must copy each field itself.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class ZqCurrentscoreBean extends BaseBean {
    /**
     * goalEvents is one String, not a list; the reader must split it, and null means it was never
     * set.
     */
    private String goalEvents;
    private String state;
    private String progressedTime;
    private String stateMemo;
    private String homeScore;
    private String guestScore;
    private String homeLogo;
    private String guestLogo;

    public String getGoalEvents() {
        return goalEvents;
    }

    public void setGoalEvents(String goalEvents) {
        this.goalEvents = goalEvents;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }
}
