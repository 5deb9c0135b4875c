/*
 * Describes one match notice: teams, scores, league, week, teamId, letPoint, basePoint, a
 * matchResult string and an isExpand flag. All accessors store and return values directly, with no
 * parsing or checks.
 */
package com.briderel.model.notice;

import com.briderel.model.BaseBean;

public class NoticeJcBean extends BaseBean {
    private String matchResult;
    /**
     * isExpand starts false and is read with getIsExpand. It sits among the match data but is
     * linked to no other field.
     */
    private boolean isExpand;
    private String league;
    private String week;
    /**
     * letPoint and basePoint are strings. Any arithmetic on them, such as adding letPoint to a
     * score, needs parsing first.
     */
    private String letPoint;
    private String basePoint;
    private String teamId;
    private String guestTeam;
    /**
     * guestScore and homeScore are separate strings from matchResult, and nothing here keeps them
     * consistent. A caller wanting a numeric score must parse each one, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    private String guestScore;
    private String homeScore;
    private String homeTeam;

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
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

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }
}
