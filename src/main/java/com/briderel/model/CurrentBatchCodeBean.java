/*
 * Holds a batch code with two time values, endBetTimeFormat and forwardEndTime, all as Strings.
 * Nothing here parses or compares the times, so their format is whatever the setters were given.
 */
package com.briderel.model;

public class CurrentBatchCodeBean extends BaseBean {
    private String batchCode;
    private String endBetTimeFormat;
    private String forwardEndTime;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getEndBetTimeFormat() {
        return endBetTimeFormat;
    }

    public void setEndBetTimeFormat(String endBetTimeFormat) {
        this.endBetTimeFormat = endBetTimeFormat;
    }

    public String getForwardEndTime() {
        return forwardEndTime;
    }

    public void setForwardEndTime(String forwardEndTime) {
        this.forwardEndTime = forwardEndTime;
    }
}
