/*
 * Holds one row of odds detail as six strings, each stored and returned exactly as set, with no
 * parsing or checking.
 */
package com.briderel.model;

public class LqOddsDetailItemBean extends BaseBean {
    private String xp;
    private String pk;
    private String sp;
    /**
     * updateTime is kept as raw text; nothing here parses it or orders rows by it.
     */
    private String updateTime;
    /**
     * guestWin and homeWin are independent fields, and setting one never changes the other.
     */
    private String guestWin;
    private String homeWin;

    public String getXp() {
        return xp;
    }

    public void setXp(String xp) {
        this.xp = xp;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGuestWin() {
        return guestWin;
    }

    public void setGuestWin(String guestWin) {
        this.guestWin = guestWin;
    }

    public String getHomeWin() {
        return homeWin;
    }

    public void setHomeWin(String homeWin) {
        this.homeWin = homeWin;
    }
}
