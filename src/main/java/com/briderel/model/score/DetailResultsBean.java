/*
 * Holds one in-game event: its name, the player, when it happened and which side it belongs to,
 * all as Strings with plain accessors.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class DetailResultsBean extends BaseBean {
    private String eventName;
    private String playerName;
    private String happenTime;
    /**
     * isHome is text, not a boolean, so callers compare it with equals; null means it was never
     * set.
     */
    private String isHome;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }
}
