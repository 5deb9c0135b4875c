/*
 * Holds nine String properties for one entry. They are the bought, total and minimum amounts, an
 * id, a lot number, a batch code, a starter name and two progress values. Each has a plain getter
 * and setter and stays null until set.
 */
package com.briderel.model;

public class HeMaiInfoBean extends BaseBean {
    private String buyAmt;
    private String totalAmt;
    private String id;
    private String lotNo;
    private String batchCode;
    private String starterName;
    /**
     * Progress values are text. Nothing here checks their range or that buyAmt stays within
     * totalAmt, so callers must parse and validate them before display or arithmetic.
     */
    private String safeProgress;
    private String minAmt;
    private String buyProgress;

    public String getBuyAmt() {
        return buyAmt;
    }

    public void setBuyAmt(String buyAmt) {
        this.buyAmt = buyAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getStarterName() {
        return starterName;
    }

    public void setStarterName(String starterName) {
        this.starterName = starterName;
    }

    public String getSafeProgress() {
        return safeProgress;
    }

    public void setSafeProgress(String safeProgress) {
        this.safeProgress = safeProgress;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getBuyProgress() {
        return buyProgress;
    }

    public void setBuyProgress(String buyProgress) {
        this.buyProgress = buyProgress;
    }
}
