/*
 * Holds the analysis figures for one match: counts of wins, standoffs and losses, rankings, bet
 * scale values, the match itself as a JCAnalysisItemBean and three lists of further
 * JCAnalysisItemBean entries. All counts and rankings are kept as text, so a caller that needs
 * numbers must parse them and handle null or non-numeric values itself. Every field starts null.
 * The getters hand out the stored references, so a list taken from a getter is the same object the
 * bean holds.
 */
package com.briderel.model;

import java.util.List;

public class JCAnalysisDataBean extends BaseBean {
    /**
     * Head-to-head tallies from the home side's view. The four values are independent strings, and
     * nothing here checks that the win, standoff and lose counts add up to preClashCount.
     */
    private String homePreClashStandoffCount;
    private String homePreClashLoseCount;
    private String preClashCount;
    private String homePreClashWinCount;
    /**
     * Recent-match tallies for the guest side. Unlike the head-to-head group above, this group has
     * no total field of its own.
     */
    private String guestPreStandoffCount;
    private String guestPreLoseCount;
    private String guestPreWinCount;
    /**
     * Recent-match tallies for the home side, the counterpart of the guest group above.
     */
    private String homePreStandoffCount;
    private String homePreLoseCount;
    private String homePreWinCount;
    /**
     * Overall rankings. These are kept apart from homeRankingHome and guestRankingGuest further
     * down, which are separate fields with their own setters.
     */
    private String guestRanking;
    private String homeRanking;
    /**
     * The match the analysis is about, held in the same item type as the entries of the three
     * schedule lists.
     */
    private JCAnalysisItemBean schedule;
    /**
     * betScale and betScale2x1 are two independent strings, and neither is derived from the other
     * here.
     */
    private String betScale;
    private String betScale2x1;
    private String homeRankingHome;
    private String guestRankingGuest;
    /**
     * Schedule lists that match the three count groups by name. Each is null until set, and
     * nothing here ties a list's size to its counts.
     */
    private List<JCAnalysisItemBean> preClashSchedules;
    private List<JCAnalysisItemBean> homePreSchedules;
    private List<JCAnalysisItemBean> guestPreSchedules;

    public String getHomePreClashStandoffCount() {
        return homePreClashStandoffCount;
    }

    public void setHomePreClashStandoffCount(String homePreClashStandoffCount) {
        this.homePreClashStandoffCount = homePreClashStandoffCount;
    }

    public String getHomePreClashLoseCount() {
        return homePreClashLoseCount;
    }

    public void setHomePreClashLoseCount(String homePreClashLoseCount) {
        this.homePreClashLoseCount = homePreClashLoseCount;
    }

    public String getPreClashCount() {
        return preClashCount;
    }

    public void setPreClashCount(String preClashCount) {
        this.preClashCount = preClashCount;
    }

    public String getHomePreClashWinCount() {
        return homePreClashWinCount;
    }

    public void setHomePreClashWinCount(String homePreClashWinCount) {
        this.homePreClashWinCount = homePreClashWinCount;
    }

    public String getGuestPreStandoffCount() {
        return guestPreStandoffCount;
    }

    public void setGuestPreStandoffCount(String guestPreStandoffCount) {
        this.guestPreStandoffCount = guestPreStandoffCount;
    }

    public String getGuestPreLoseCount() {
        return guestPreLoseCount;
    }

    public void setGuestPreLoseCount(String guestPreLoseCount) {
        this.guestPreLoseCount = guestPreLoseCount;
    }

    public String getGuestPreWinCount() {
        return guestPreWinCount;
    }

    public void setGuestPreWinCount(String guestPreWinCount) {
        this.guestPreWinCount = guestPreWinCount;
    }

    public String getHomePreStandoffCount() {
        return homePreStandoffCount;
    }

    public void setHomePreStandoffCount(String homePreStandoffCount) {
        this.homePreStandoffCount = homePreStandoffCount;
    }

    public String getHomePreLoseCount() {
        return homePreLoseCount;
    }

    public void setHomePreLoseCount(String homePreLoseCount) {
        this.homePreLoseCount = homePreLoseCount;
    }

    public String getHomePreWinCount() {
        return homePreWinCount;
    }

    public void setHomePreWinCount(String homePreWinCount) {
        this.homePreWinCount = homePreWinCount;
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

    public JCAnalysisItemBean getSchedule() {
        return schedule;
    }

    public void setSchedule(JCAnalysisItemBean schedule) {
        this.schedule = schedule;
    }

    public String getBetScale() {
        return betScale;
    }

    public void setBetScale(String betScale) {
        this.betScale = betScale;
    }

    public String getBetScale2x1() {
        return betScale2x1;
    }

    public void setBetScale2x1(String betScale2x1) {
        this.betScale2x1 = betScale2x1;
    }

    public String getHomeRankingHome() {
        return homeRankingHome;
    }

    public void setHomeRankingHome(String homeRankingHome) {
        this.homeRankingHome = homeRankingHome;
    }

    public String getGuestRankingGuest() {
        return guestRankingGuest;
    }

    public void setGuestRankingGuest(String guestRankingGuest) {
        this.guestRankingGuest = guestRankingGuest;
    }

    public List<JCAnalysisItemBean> getPreClashSchedules() {
        return preClashSchedules;
    }

    /**
     * Stores the given list without copying it, so later changes by the caller show up here.
     */
    public void setPreClashSchedules(List<JCAnalysisItemBean> preClashSchedules) {
        this.preClashSchedules = preClashSchedules;
    }

    public List<JCAnalysisItemBean> getHomePreSchedules() {
        return homePreSchedules;
    }

    public void setHomePreSchedules(List<JCAnalysisItemBean> homePreSchedules) {
        this.homePreSchedules = homePreSchedules;
    }

    public List<JCAnalysisItemBean> getGuestPreSchedules() {
        return guestPreSchedules;
    }

    public void setGuestPreSchedules(List<JCAnalysisItemBean> guestPreSchedules) {
        this.guestPreSchedules = guestPreSchedules;
    }
}
