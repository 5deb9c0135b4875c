/*
 * Holds one ranking record as four strings, with no arithmetic or validation.
 */
package com.briderel.model;

public class LqRankItemBean extends BaseBean {
    private String ranking;
    private String winCount;
    private String loseCount;
    /**
     * winRate is stored as supplied and never derived from winCount and loseCount here, so nothing
     * keeps the three consistent.
     */
    private String winRate;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
