/*
 * Pairs two lists of stat strings, one for the home side and one for the guest side. The setters
 * keep the list passed in and the getters return that same list, so changing it elsewhere also
 * changes the bean.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;
import java.util.List;

public class BasketBallSkillBean extends BaseBean {
    private List<String> homeStats;
    private List<String> guestStats;

    public List<String> getHomeStats() {
        return homeStats;
    }

    public void setHomeStats(List<String> homeStats) {
        this.homeStats = homeStats;
    }

    public List<String> getGuestStats() {
        return guestStats;
    }

    public void setGuestStats(List<String> guestStats) {
        this.guestStats = guestStats;
    }
}
