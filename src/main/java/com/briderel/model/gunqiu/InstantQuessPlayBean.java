/*
 * A flatter match record than InstantQuessBean. It has the same support, team, score, duration,
 * state, date and league fields, but holds odds as a single string and has no ids, day, week or
 * live link. All accessors store and return values directly.
 */
package com.briderel.model.gunqiu;

import com.briderel.model.BaseBean;

public class InstantQuessPlayBean extends BaseBean {
    private String support;
    private String homeTeam;
    private String guestTeam;
    private String score;
    private String duration;
    /**
     * state is a primitive int that defaults to 0. It matches the int state in InstantQuessBean,
     * so the value copies across without conversion.
     */
    private int state;
    private String matchDate;
    /**
     * odds is plain text here. Filling it from an InstantQuessBean requires choosing which
     * OddsBean field or fields to render.
     */
    private String odds;
    private String league;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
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

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }
}
