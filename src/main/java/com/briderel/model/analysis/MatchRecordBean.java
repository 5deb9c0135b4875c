package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class MatchRecordBean extends BaseBean {
    private String isHome;
    private String isCurrLeague;
    private String result;

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public String getIsCurrLeague() {
        return isCurrLeague;
    }

    public void setIsCurrLeague(String isCurrLeague) {
        this.isCurrLeague = isCurrLeague;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
