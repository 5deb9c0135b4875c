/*
 * Holds a match's state, timing and scores as nine strings, stored and returned exactly as set,
 * with no parsing or validation.
 */
package com.briderel.model;

public class OrderDetailMatchScoreBean extends BaseBean {
    /**
     * state and event are free text, and no set of allowed values is enforced here.
     */
    private String state;
    private String event;
    /**
     * progressedTime and matchTime are separate strings; neither is derived from the other or from
     * the clock.
     */
    private String progressedTime;
    private String matchTime;
    /**
     * homeScore and guestScore are text, so comparing them needs parsing first, because as strings
     * "10" sorts before "9".
     */
    private String homeScore;
    private String guestScore;
    /**
     * The period scores are single strings that this class never splits or sums into homeScore or
     * guestScore.
     */
    private String homePeriodScore;
    private String awayPeriodScore;
    private String radarId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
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

    public String getHomePeriodScore() {
        return homePeriodScore;
    }

    public void setHomePeriodScore(String homePeriodScore) {
        this.homePeriodScore = homePeriodScore;
    }

    public String getAwayPeriodScore() {
        return awayPeriodScore;
    }

    public void setAwayPeriodScore(String awayPeriodScore) {
        this.awayPeriodScore = awayPeriodScore;
    }

    public String getRadarId() {
        return radarId;
    }

    public void setRadarId(String radarId) {
        this.radarId = radarId;
    }
}
