/*
 * Groups three ChartDataBean charts with a league name. Each chart is held by reference and stays
 * null until set, so a screen drawing spf, goal or other must check for null first.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class MatchDataBean extends BaseBean {
    private ChartDataBean spf;
    private String leagueName;
    private ChartDataBean goal;
    private ChartDataBean other;

    public ChartDataBean getSpf() {
        return spf;
    }

    public void setSpf(ChartDataBean spf) {
        this.spf = spf;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public ChartDataBean getGoal() {
        return goal;
    }

    public void setGoal(ChartDataBean goal) {
        this.goal = goal;
    }

    public ChartDataBean getOther() {
        return other;
    }

    public void setOther(ChartDataBean other) {
        this.other = other;
    }
}
