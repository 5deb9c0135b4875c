/*
 * Pairs a batch code with a remaining-seconds count, both as text. The count is not parsed or
 * decremented here, so any countdown must parse it and handle null.
 */
package com.briderel.model;

public class ZcBatchCodeBean extends BaseBean {
    private String batchCode;
    private String remainSeconds;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(String remainSeconds) {
        this.remainSeconds = remainSeconds;
    }
}
