/*
 * Carries one notice row for a match: league, week, team id, team names and scores, a result text
 * and two point values. Everything is a string that stays null until set, and the class has no
 * logic beyond getters and setters.
 */
package com.briderel.model;

public class JCNoticeBean extends BaseBean {
    /**
     * matchResult is stored as given and is not derived from homeScore and guestScore.
     */
    private String matchResult;
    /**
     * basePoint and letPoint are separate strings, and nothing here combines either of them with
     * the scores.
     */
    private String basePoint;
    private String teamId;
    private String league;
    private String guestTeam;
    private String guestScore;
    private String homeTeam;
    private String homeScore;
    private String letPoint;
    /**
     * week is kept as plain text next to league and teamId, with no date handling.
     */
    private String week;

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(String basePoint) {
        this.basePoint = basePoint;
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

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
