/*
 * Describes one match entry: ids, teams, league, day, week, date, score, duration, a live link,
 * support, an int state and an OddsBean holding its odds. The bean has direct accessors only.
 * Unlike InstantQuessPlayBean, odds here is a whole OddsBean rather than a string, so converting
 * between the two beans means flattening or building that object.
 */
package com.briderel.model.gunqiu;

import com.briderel.model.BaseBean;

public class InstantQuessBean extends BaseBean {
    private String support;
    /**
     * day, week and matchDate are three independent strings. Nothing here derives one from another
     * or keeps them consistent.
     */
    private String day;
    private String teamId;
    private String league;
    /**
     * The odds object is stored and returned by reference, so edits made through getOdds reach the
     * same OddsBean this entry holds. A null odds must be checked before its fields are read.
     */
    private OddsBean odds;
    private String week;
    private String liveLink;
    private String homeTeam;
    private String guestTeam;
    private String score;
    private String duration;
    /**
     * state is a primitive int that reads 0 until set, so an unset state cannot be told apart from
     * one set to 0.
     */
    private int state;
    private String matchDate;
    private String matchId;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public OddsBean getOdds() {
        return odds;
    }

    public void setOdds(OddsBean odds) {
        this.odds = odds;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLiveLink() {
        return liveLink;
    }

    public void setLiveLink(String liveLink) {
        this.liveLink = liveLink;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
