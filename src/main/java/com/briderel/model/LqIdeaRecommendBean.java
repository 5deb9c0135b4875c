/*
 * Holds six counts as strings for LqAnalysisBean: two head-to-head win counts and the wins and
 * losses of each side.
 */
package com.briderel.model;

/**
 * 篮球对阵分析里的交锋与战绩：近期交锋主客胜场，主客队战绩的胜负场
 */
public class LqIdeaRecommendBean extends BaseBean {
    /**
     * The two battle counts are independent, and their sum is neither stored nor checked here.
     */
    private String battleHomewins;
    private String battleAwaywins;
    /**
     * Each side's wins and losses form a pair. A win rate, such as 30 wins and 10 losses giving
     * 0.75, must be worked out by the caller after parsing both strings.
     */
    private String standAwaywins;
    private String standAwayLossess;
    private String standHomewins;
    private String standHomeLossess;

    public String getBattleHomewins() {
        return battleHomewins;
    }

    public void setBattleHomewins(String battleHomewins) {
        this.battleHomewins = battleHomewins;
    }

    public String getBattleAwaywins() {
        return battleAwaywins;
    }

    public void setBattleAwaywins(String battleAwaywins) {
        this.battleAwaywins = battleAwaywins;
    }

    public String getStandAwaywins() {
        return standAwaywins;
    }

    public void setStandAwaywins(String standAwaywins) {
        this.standAwaywins = standAwaywins;
    }

    public String getStandAwayLossess() {
        return standAwayLossess;
    }

    public void setStandAwayLossess(String standAwayLossess) {
        this.standAwayLossess = standAwayLossess;
    }

    public String getStandHomewins() {
        return standHomewins;
    }

    public void setStandHomewins(String standHomewins) {
        this.standHomewins = standHomewins;
    }

    public String getStandHomeLossess() {
        return standHomeLossess;
    }

    public void setStandHomeLossess(String standHomeLossess) {
        this.standHomeLossess = standHomeLossess;
    }
}
