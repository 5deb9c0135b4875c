/*
 * A BaseBean subclass holding four String values with matching getters and setters and no logic;
 * the values stay null until set.
 */
package com.briderel.model;

public class AccountDetailQureyBean extends BaseBean {
    private String memo;
    private String platTime;
    private String blsign;
    /**
     * amt is a String here, not the int used in BetAndGiftPojo, so readers parse it themselves.
     */
    private String amt;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPlatTime() {
        return platTime;
    }

    public void setPlatTime(String platTime) {
        this.platTime = platTime;
    }

    public String getBlsign() {
        return blsign;
    }

    public void setBlsign(String blsign) {
        this.blsign = blsign;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
