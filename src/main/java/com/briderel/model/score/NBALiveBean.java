/*
 * Holds one live text line of a basketball game: quarter, live time, team name, content and score.
 * All are Strings stored as given, with no parsing or checks.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class NBALiveBean extends BaseBean {
    private String quarter;
    private String liveTime;
    private String teamName;
    private String content;
    /**
     * score is a single String rather than separate home and guest values, so any splitting is
     * left to the reader.
     */
    private String score;

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
