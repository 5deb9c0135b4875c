/*
 * Holds a self-typed result for nesting, one LqRankItemBean for each side, and a rankingList kept
 * as plain text.
 */
package com.briderel.model;

public class LqPaiMingBean extends BaseBean {
    private LqPaiMingBean result;
    /**
     * Despite the name, each side holds a single LqRankItemBean, not a collection, and either may
     * be null when absent.
     */
    private LqRankItemBean homeRankingList;
    private LqRankItemBean awayRankingList;
    /**
     * rankingList is a String, so nothing here splits or parses it into items.
     */
    private String rankingList;

    public LqPaiMingBean getResult() {
        return result;
    }

    public void setResult(LqPaiMingBean result) {
        this.result = result;
    }

    public LqRankItemBean getHomeRankingList() {
        return homeRankingList;
    }

    public void setHomeRankingList(LqRankItemBean homeRankingList) {
        this.homeRankingList = homeRankingList;
    }

    public LqRankItemBean getAwayRankingList() {
        return awayRankingList;
    }

    public void setAwayRankingList(LqRankItemBean awayRankingList) {
        this.awayRankingList = awayRankingList;
    }

    public String getRankingList() {
        return rankingList;
    }

    public void setRankingList(String rankingList) {
        this.rankingList = rankingList;
    }
}
