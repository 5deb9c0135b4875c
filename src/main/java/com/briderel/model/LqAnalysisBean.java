/*
 * Holds the analysis of one match: home and away names, logos and conferences, date, league,
 * focus, two ids, scores and two nested beans, LqIdeaRecommendBean for the head-to-head and
 * standings counts, and LqPlAnalyseBean. It uses home and away naming, where the JC analysis beans
 * use home and guest. Values are only stored, and all start null.
 */
package com.briderel.model;

public class LqAnalysisBean extends BaseBean {
    private String homeLogo;
    private String awayLogo;
    /**
     * matchDate is kept as text, with no date parsing.
     */
    private String matchDate;
    private String leagueName;
    private String homeName;
    private String awayName;
    /**
     * Conferences are stored beside the team names and are not checked against them.
     */
    private String homeConference;
    private String awayConference;
    private String focus;
    /**
     * Both nested beans are null until set, so callers must check them before reading their
     * counts.
     */
    private LqIdeaRecommendBean ideaRecommend;
    private LqPlAnalyseBean plAnalyse;
    /**
     * matchId and id are two separate identifiers, and nothing here keeps them in step.
     */
    private String matchId;
    private String id;
    /**
     * Scores are strings, so compare them as numbers only after parsing, since "9" sorts after
     * "10" as text.
     */
    private String homeScore;
    private String awayScore;

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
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

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeConference() {
        return homeConference;
    }

    public void setHomeConference(String homeConference) {
        this.homeConference = homeConference;
    }

    public String getAwayConference() {
        return awayConference;
    }

    public void setAwayConference(String awayConference) {
        this.awayConference = awayConference;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public LqIdeaRecommendBean getIdeaRecommend() {
        return ideaRecommend;
    }

    public void setIdeaRecommend(LqIdeaRecommendBean ideaRecommend) {
        this.ideaRecommend = ideaRecommend;
    }

    public LqPlAnalyseBean getPlAnalyse() {
        return plAnalyse;
    }

    public void setPlAnalyse(LqPlAnalyseBean plAnalyse) {
        this.plAnalyse = plAnalyse;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }
}
