/*
 * Carries winCode, batchCode and missValue as plain strings on top of BaseBean; the setters store
 * whatever they are given, null included, and the getters hand it back unchanged.
 */
package com.briderel.model;

public class PrizeInfoBean extends BaseBean {
    private String winCode;
    private String batchCode;
    private String missValue;

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getMissValue() {
        return missValue;
    }

    public void setMissValue(String missValue) {
        this.missValue = missValue;
    }
}
