/*
 * Analysis figures for one match, all held as Strings. They cover result percentages in plain and
 * Rq forms, a focus value, and head-to-head counts. They also cover home and guest win, level and
 * lose counts, three odds, two rankings, two bet scale texts and two home percentages. The class
 * has only plain accessors. Nothing is parsed, summed or checked, so callers must parse counts and
 * percentages before any arithmetic. JCAgainstDataBean carries one instance in its analysisInfo
 * field and parcels it with writeValue, which works because this class is Serializable through
 * BaseBean. A field added here therefore travels with it and needs no parcel change.
 */
package com.briderel.model;

public class JCAnalysisBaseDataBean extends BaseBean {
    /**
     * winPer, drawPer and losePer are separate texts. Nothing here checks how they relate, and any
     * one left unset stays null.
     */
    private String winPer;
    private String drawPer;
    private String losePer;
    /**
     * The Rq trio mirrors the plain trio with its own three values; setting one trio leaves the
     * other unchanged.
     */
    private String winPerRq;
    private String drawPerRq;
    private String losePerRq;
    private String focus;
    /**
     * Stored apart from the win, level and lose counts and never compared with their sum, so a
     * display that adds them cannot rely on the two agreeing.
     */
    private String clashMatchCount;
    private String clashWinCount;
    private String clashLevelCount;
    private String clashLoseCount;
    /**
     * Home and guest counts follow the same win, level and lose pattern as six independent
     * Strings.
     */
    private String homeWinCount;
    private String homeLevelCount;
    private String homeLoseCount;
    private String guestWinCount;
    private String guestLevelCount;
    private String guestLoseCount;
    /**
     * Odds kept as text must be parsed before comparing, because string order differs from numeric
     * order. For example, "10.5" sorts before "9.2" as text.
     */
    private String winOdds;
    private String levelOdds;
    private String loseOdds;
    private String guestRanking;
    private String homeRanking;
    /**
     * Despite the Bean suffix these are plain Strings, not nested objects, so callers must parse
     * any structure they carry.
     */
    private String betScaleBean;
    private String betScaleBean2x1;
    /**
     * Two more percentage texts, stored without range checks like the rest.
     */
    private String homeSurePer;
    private String homeNegatePer;

    public String getWinPer() {
        return winPer;
    }

    public void setWinPer(String winPer) {
        this.winPer = winPer;
    }

    public String getDrawPer() {
        return drawPer;
    }

    public void setDrawPer(String drawPer) {
        this.drawPer = drawPer;
    }

    public String getLosePer() {
        return losePer;
    }

    public void setLosePer(String losePer) {
        this.losePer = losePer;
    }

    public String getWinPerRq() {
        return winPerRq;
    }

    public void setWinPerRq(String winPerRq) {
        this.winPerRq = winPerRq;
    }

    public String getDrawPerRq() {
        return drawPerRq;
    }

    public void setDrawPerRq(String drawPerRq) {
        this.drawPerRq = drawPerRq;
    }

    public String getLosePerRq() {
        return losePerRq;
    }

    public void setLosePerRq(String losePerRq) {
        this.losePerRq = losePerRq;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getClashMatchCount() {
        return clashMatchCount;
    }

    public void setClashMatchCount(String clashMatchCount) {
        this.clashMatchCount = clashMatchCount;
    }

    public String getClashWinCount() {
        return clashWinCount;
    }

    public void setClashWinCount(String clashWinCount) {
        this.clashWinCount = clashWinCount;
    }

    public String getClashLevelCount() {
        return clashLevelCount;
    }

    public void setClashLevelCount(String clashLevelCount) {
        this.clashLevelCount = clashLevelCount;
    }

    public String getClashLoseCount() {
        return clashLoseCount;
    }

    public void setClashLoseCount(String clashLoseCount) {
        this.clashLoseCount = clashLoseCount;
    }

    public String getHomeWinCount() {
        return homeWinCount;
    }

    public void setHomeWinCount(String homeWinCount) {
        this.homeWinCount = homeWinCount;
    }

    public String getHomeLevelCount() {
        return homeLevelCount;
    }

    public void setHomeLevelCount(String homeLevelCount) {
        this.homeLevelCount = homeLevelCount;
    }

    public String getHomeLoseCount() {
        return homeLoseCount;
    }

    public void setHomeLoseCount(String homeLoseCount) {
        this.homeLoseCount = homeLoseCount;
    }

    public String getGuestWinCount() {
        return guestWinCount;
    }

    public void setGuestWinCount(String guestWinCount) {
        this.guestWinCount = guestWinCount;
    }

    public String getGuestLevelCount() {
        return guestLevelCount;
    }

    public void setGuestLevelCount(String guestLevelCount) {
        this.guestLevelCount = guestLevelCount;
    }

    public String getGuestLoseCount() {
        return guestLoseCount;
    }

    public void setGuestLoseCount(String guestLoseCount) {
        this.guestLoseCount = guestLoseCount;
    }

    public String getWinOdds() {
        return winOdds;
    }

    public void setWinOdds(String winOdds) {
        this.winOdds = winOdds;
    }

    public String getLevelOdds() {
        return levelOdds;
    }

    public void setLevelOdds(String levelOdds) {
        this.levelOdds = levelOdds;
    }

    public String getLoseOdds() {
        return loseOdds;
    }

    public void setLoseOdds(String loseOdds) {
        this.loseOdds = loseOdds;
    }

    public String getGuestRanking() {
        return guestRanking;
    }

    public void setGuestRanking(String guestRanking) {
        this.guestRanking = guestRanking;
    }

    public String getHomeRanking() {
        return homeRanking;
    }

    public void setHomeRanking(String homeRanking) {
        this.homeRanking = homeRanking;
    }

    public String getBetScaleBean() {
        return betScaleBean;
    }

    public void setBetScaleBean(String betScaleBean) {
        this.betScaleBean = betScaleBean;
    }

    public String getBetScaleBean2x1() {
        return betScaleBean2x1;
    }

    public void setBetScaleBean2x1(String betScaleBean2x1) {
        this.betScaleBean2x1 = betScaleBean2x1;
    }

    public String getHomeSurePer() {
        return homeSurePer;
    }

    public void setHomeSurePer(String homeSurePer) {
        this.homeSurePer = homeSurePer;
    }

    public String getHomeNegatePer() {
        return homeNegatePer;
    }

    public void setHomeNegatePer(String homeNegatePer) {
        this.homeNegatePer = homeNegatePer;
    }
}
