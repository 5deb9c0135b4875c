/*
 * Describes one match record, the element type of AgainstDataBean's recent and future lists, as
 * eight strings: a side flag, a league flag, the result, both team names, the time, the league and
 * the score. Nothing is parsed. isHome and isCurrLeague are text, so callers compare their exact
 * values. result and score are independent, so one can be set without the other.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class MatchRecordBean extends BaseBean {
    private String isHome;
    private String isCurrLeague;
    private String result;
    private String awayName;
    private String matchTime;
    private String leagueName;
    private String homeName;
    /**
     * The score is one string; splitting it into home and away goals is left to the reader.
     */
    private String score;

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public String getIsCurrLeague() {
        return isCurrLeague;
    }

    public void setIsCurrLeague(String isCurrLeague) {
        this.isCurrLeague = isCurrLeague;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
