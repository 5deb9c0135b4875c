/*
 * Holds a set of match counts: trapTime, shots, hits, offsides, corner kicks, fouls, yellow cards
 * and red cards. Each is a String with a plain getter and setter and no checks.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class TechnicCountBean extends BaseBean {
    /**
     * trapTime is kept exactly as given; nothing here checks its format.
     */
    private String trapTime;
    /**
     * The counts are text, so arithmetic must parse them first. Adding "3" and "4" as Strings
     * gives "34", while Integer.parseInt on each gives 7. parseInt also throws on null or
     * non-numeric text, so callers must guard for both.
     */
    private String shootCount;
    private String hitCount;
    private String offsideCount;
    private String cornerkickCount;
    private String foulCount;
    private String yellowcardCount;
    private String redcardCount;

    public String getTrapTime() {
        return trapTime;
    }

    public void setTrapTime(String trapTime) {
        this.trapTime = trapTime;
    }

    public String getShootCount() {
        return shootCount;
    }

    public void setShootCount(String shootCount) {
        this.shootCount = shootCount;
    }

    public String getHitCount() {
        return hitCount;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getOffsideCount() {
        return offsideCount;
    }

    public void setOffsideCount(String offsideCount) {
        this.offsideCount = offsideCount;
    }

    public String getCornerkickCount() {
        return cornerkickCount;
    }

    public void setCornerkickCount(String cornerkickCount) {
        this.cornerkickCount = cornerkickCount;
    }

    public String getFoulCount() {
        return foulCount;
    }

    public void setFoulCount(String foulCount) {
        this.foulCount = foulCount;
    }

    public String getYellowcardCount() {
        return yellowcardCount;
    }

    public void setYellowcardCount(String yellowcardCount) {
        this.yellowcardCount = yellowcardCount;
    }

    public String getRedcardCount() {
        return redcardCount;
    }

    public void setRedcardCount(String redcardCount) {
        this.redcardCount = redcardCount;
    }
}
