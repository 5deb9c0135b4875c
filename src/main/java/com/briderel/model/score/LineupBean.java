package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class LineupBean extends BaseBean {
    private String homeLineup;
    private String guestLineup;

    public String getHomeLineup() {
        return homeLineup;
    }

    public void setHomeLineup(String homeLineup) {
        this.homeLineup = homeLineup;
    }

    public String getGuestLineup() {
        return guestLineup;
    }

    public void setGuestLineup(String guestLineup) {
        this.guestLineup = guestLineup;
    }
}
