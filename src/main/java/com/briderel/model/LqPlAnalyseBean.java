/*
 * Keeps two odds values as unparsed strings behind plain accessors.
 */
package com.briderel.model;

/**
 * 篮球对阵分析里的赔率分析：客队、主队的即时平均赔率
 */
public class LqPlAnalyseBean extends BaseBean {
    /**
     * The Ao and Ho values are independent; both are null until set, with no default.
     */
    private String oddsNowAo;
    private String oddsNowHo;

    public String getOddsNowAo() {
        return oddsNowAo;
    }

    public void setOddsNowAo(String oddsNowAo) {
        this.oddsNowAo = oddsNowAo;
    }

    public String getOddsNowHo() {
        return oddsNowHo;
    }

    public void setOddsNowHo(String oddsNowHo) {
        this.oddsNowHo = oddsNowHo;
    }
}
