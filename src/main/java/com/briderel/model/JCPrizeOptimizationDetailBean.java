/*
 * Describes one optimization detail: team name, string-off value, lottery name, multiple, bet
 * count and the list of JcOrderDetatilBean entries that make up the bet.
 */
package com.briderel.model;

import java.util.List;

public class JCPrizeOptimizationDetailBean extends BaseBean {
    private String teamName;
    private String stringOff;
    private String lotName;
    /**
     * multiple and betNum are strings, so any arithmetic on them needs a parse that can fail on
     * null or non-numeric text.
     */
    private String multiple;
    /**
     * betList is null until set, and it is stored and returned without a copy.
     */
    private List<JcOrderDetatilBean> betList;
    private String betNum;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getStringOff() {
        return stringOff;
    }

    public void setStringOff(String stringOff) {
        this.stringOff = stringOff;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public List<JcOrderDetatilBean> getBetList() {
        return betList;
    }

    public void setBetList(List<JcOrderDetatilBean> betList) {
        this.betList = betList;
    }

    public String getBetNum() {
        return betNum;
    }

    public void setBetNum(String betNum) {
        this.betNum = betNum;
    }
}
