/*
 * Carries a match's head-to-head and form data as one flat set of values: win/draw/loss counts,
 * averages, percentages, team identity, ranks, match state, five lists of MatchRecordBean, and
 * line-up and squad text. Nothing is computed or checked here. Every scalar is a string kept
 * exactly as set, and every list is stored and returned by reference. Counts and percentages must
 * therefore be parsed by the reader, and any value the sender left out stays null.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

public class AgainstDataBean extends BaseBean {
    /**
     * The three hisClash counts are separate strings with no link to the hisClash list below.
     * Nothing here keeps them in step with that list, so a screen that shows both must not assume
     * they agree.
     */
    private String hisClashDraw;
    private String hisClashLoss;
    private String hisClashWin;
    /**
     * The away-side trio is stored in draw, loss, win order, like the other trios. Each may be
     * null or any text, so parse it with a fallback before summing; for example "2", "1" and "3"
     * parse to a total of 6.
     */
    private String awayRecentDraw;
    private String awayRecentLoss;
    private String awayRecentWin;
    /**
     * The home-side trio follows the same rules. These three strings are independent of the
     * homeRecent list.
     */
    private String homeRecentDraw;
    private String homeRecentLoss;
    private String homeRecentWin;
    /**
     * Three averages kept as strings with no rounding or format applied. "1.50" and "1.5" are kept
     * as given and compare unequal as text.
     */
    private String standoffAvg;
    private String guestWinAvg;
    private String homeWinAvg;
    private String focus;
    /**
     * Three percentages as text. The class does not check that they add up to 100 or that they
     * carry a % sign, so a display must handle either form.
     */
    private String winPer;
    private String drawPer;
    private String losePer;
    /**
     * The Rq trio is a second, independent set of three percentages. Filling one trio leaves the
     * other null.
     */
    private String winPerRq;
    private String drawPerRq;
    private String losePerRq;
    /**
     * A pair of percentages kept as text, with no relation enforced between them.
     */
    private String homeSurePer;
    private String homeNegatePer;
    /**
     * homeAway, recentResult and recentTech are free text. The class imposes no format on them.
     */
    private String homeAway;
    private String recentResult;
    private String recentTech;
    /**
     * Team ids are strings, so ids with leading zeros or letters survive unchanged. Compare them
     * with equals, not with ==.
     */
    private String homeId;
    private String awayId;
    private String leagueName;
    /**
     * Logo values are stored as given. Nothing here loads them or checks their form.
     */
    private String homeLogo;
    private String awayLogo;
    private String homeName;
    private String awayName;
    /**
     * Four rank values kept as text. A missing rank stays null rather than 0, so sort or compare
     * only after parsing.
     */
    private String homeRank;
    private String homeHomeRank;
    private String awayRank;
    private String awayAwayRank;
    /**
     * State, time, score and elapsed time are unparsed strings with no link kept between them.
     * Setting one leaves the others as they were, so a reader must check each for null on its own.
     */
    private String state;
    private String matchTime;
    private String score;
    private String progressedTime;
    /**
     * group, season and round are independent strings, each null until set.
     */
    private String group;
    private String season;
    private String round;
    /**
     * Five record lists that are null until set, not empty, so a loop over any getter's result
     * needs a null check first. The setters keep the caller's list rather than a copy, so later
     * changes to that list show up here.
     */
    private List<MatchRecordBean> hisClash;
    private List<MatchRecordBean> homeRecent;
    private List<MatchRecordBean> awayRecent;
    /**
     * homeFuture and awayFuture follow the same rules as the past-match lists: they are null until
     * set and shared by reference.
     */
    private List<MatchRecordBean> homeFuture;
    private List<MatchRecordBean> awayFuture;
    /**
     * Formation, line-up and injury data are one string per side. If a value packs several
     * entries, splitting it is left to the reader.
     */
    private String homeFormation;
    private String awayFormation;
    private String homeLineup;
    private String awayLineup;
    private String homeInjury;
    private String awayInjury;
    /**
     * Average age and value for each side, kept as text with whatever units the sender included.
     * Nothing here converts them.
     */
    private String homeAvgAge;
    private String awayAvgAge;
    private String homeAvgValue;
    private String awayAvgValue;

    public String getHisClashDraw() {
        return hisClashDraw;
    }

    public void setHisClashDraw(String hisClashDraw) {
        this.hisClashDraw = hisClashDraw;
    }

    public String getHisClashLoss() {
        return hisClashLoss;
    }

    public void setHisClashLoss(String hisClashLoss) {
        this.hisClashLoss = hisClashLoss;
    }

    public String getHisClashWin() {
        return hisClashWin;
    }

    public void setHisClashWin(String hisClashWin) {
        this.hisClashWin = hisClashWin;
    }

    public String getAwayRecentDraw() {
        return awayRecentDraw;
    }

    public void setAwayRecentDraw(String awayRecentDraw) {
        this.awayRecentDraw = awayRecentDraw;
    }

    public String getAwayRecentLoss() {
        return awayRecentLoss;
    }

    public void setAwayRecentLoss(String awayRecentLoss) {
        this.awayRecentLoss = awayRecentLoss;
    }

    public String getAwayRecentWin() {
        return awayRecentWin;
    }

    public void setAwayRecentWin(String awayRecentWin) {
        this.awayRecentWin = awayRecentWin;
    }

    public String getHomeRecentDraw() {
        return homeRecentDraw;
    }

    public void setHomeRecentDraw(String homeRecentDraw) {
        this.homeRecentDraw = homeRecentDraw;
    }

    public String getHomeRecentLoss() {
        return homeRecentLoss;
    }

    public void setHomeRecentLoss(String homeRecentLoss) {
        this.homeRecentLoss = homeRecentLoss;
    }

    public String getHomeRecentWin() {
        return homeRecentWin;
    }

    public void setHomeRecentWin(String homeRecentWin) {
        this.homeRecentWin = homeRecentWin;
    }

    public String getStandoffAvg() {
        return standoffAvg;
    }

    public void setStandoffAvg(String standoffAvg) {
        this.standoffAvg = standoffAvg;
    }

    public String getGuestWinAvg() {
        return guestWinAvg;
    }

    public void setGuestWinAvg(String guestWinAvg) {
        this.guestWinAvg = guestWinAvg;
    }

    public String getHomeWinAvg() {
        return homeWinAvg;
    }

    public void setHomeWinAvg(String homeWinAvg) {
        this.homeWinAvg = homeWinAvg;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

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

    public String getHomeAway() {
        return homeAway;
    }

    public void setHomeAway(String homeAway) {
        this.homeAway = homeAway;
    }

    public String getRecentResult() {
        return recentResult;
    }

    public void setRecentResult(String recentResult) {
        this.recentResult = recentResult;
    }

    public String getRecentTech() {
        return recentTech;
    }

    public void setRecentTech(String recentTech) {
        this.recentTech = recentTech;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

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

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String homeRank) {
        this.homeRank = homeRank;
    }

    public String getHomeHomeRank() {
        return homeHomeRank;
    }

    public void setHomeHomeRank(String homeHomeRank) {
        this.homeHomeRank = homeHomeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    public String getAwayAwayRank() {
        return awayAwayRank;
    }

    public void setAwayAwayRank(String awayAwayRank) {
        this.awayAwayRank = awayAwayRank;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public List<MatchRecordBean> getHisClash() {
        return hisClash;
    }

    /**
     * Stores the reference as given; calling it with null brings back the unset state, so
     * getHisClash returns null again.
     */
    public void setHisClash(List<MatchRecordBean> hisClash) {
        this.hisClash = hisClash;
    }

    public List<MatchRecordBean> getHomeRecent() {
        return homeRecent;
    }

    public void setHomeRecent(List<MatchRecordBean> homeRecent) {
        this.homeRecent = homeRecent;
    }

    public List<MatchRecordBean> getAwayRecent() {
        return awayRecent;
    }

    public void setAwayRecent(List<MatchRecordBean> awayRecent) {
        this.awayRecent = awayRecent;
    }

    public List<MatchRecordBean> getHomeFuture() {
        return homeFuture;
    }

    public void setHomeFuture(List<MatchRecordBean> homeFuture) {
        this.homeFuture = homeFuture;
    }

    public List<MatchRecordBean> getAwayFuture() {
        return awayFuture;
    }

    public void setAwayFuture(List<MatchRecordBean> awayFuture) {
        this.awayFuture = awayFuture;
    }

    public String getHomeFormation() {
        return homeFormation;
    }

    public void setHomeFormation(String homeFormation) {
        this.homeFormation = homeFormation;
    }

    public String getAwayFormation() {
        return awayFormation;
    }

    public void setAwayFormation(String awayFormation) {
        this.awayFormation = awayFormation;
    }

    public String getHomeLineup() {
        return homeLineup;
    }

    public void setHomeLineup(String homeLineup) {
        this.homeLineup = homeLineup;
    }

    public String getAwayLineup() {
        return awayLineup;
    }

    public void setAwayLineup(String awayLineup) {
        this.awayLineup = awayLineup;
    }

    public String getHomeInjury() {
        return homeInjury;
    }

    public void setHomeInjury(String homeInjury) {
        this.homeInjury = homeInjury;
    }

    public String getAwayInjury() {
        return awayInjury;
    }

    public void setAwayInjury(String awayInjury) {
        this.awayInjury = awayInjury;
    }

    public String getHomeAvgAge() {
        return homeAvgAge;
    }

    public void setHomeAvgAge(String homeAvgAge) {
        this.homeAvgAge = homeAvgAge;
    }

    public String getAwayAvgAge() {
        return awayAvgAge;
    }

    public void setAwayAvgAge(String awayAvgAge) {
        this.awayAvgAge = awayAvgAge;
    }

    public String getHomeAvgValue() {
        return homeAvgValue;
    }

    public void setHomeAvgValue(String homeAvgValue) {
        this.homeAvgValue = homeAvgValue;
    }

    public String getAwayAvgValue() {
        return awayAvgValue;
    }

    public void setAwayAvgValue(String awayAvgValue) {
        this.awayAvgValue = awayAvgValue;
    }
}
