/*
 * Holds one line of an order's detail: home team, guest team and bet content. All are strings
 * stored and returned unchanged, and each is null until set.
 */
package com.briderel.model;

public class ZcOrderDetailBean extends BaseBean {
    private String homeTeam;
    private String guestTeam;
    private String betContent;

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }
}
