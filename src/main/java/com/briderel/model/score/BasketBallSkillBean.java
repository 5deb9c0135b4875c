package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class BasketBallSkillBean extends BaseBean {
    private String homeStats;
    private String guestStats;

    public String getHomeStats() {
        return homeStats;
    }

    public void setHomeStats(String homeStats) {
        this.homeStats = homeStats;
    }

    public String getGuestStats() {
        return guestStats;
    }

    public void setGuestStats(String guestStats) {
        this.guestStats = guestStats;
    }
}
