package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class NBALiveBean extends BaseBean {
    private String quarter;

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
}
