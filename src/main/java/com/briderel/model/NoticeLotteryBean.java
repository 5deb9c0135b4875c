/*
 * Holds one lottery notice entry: identifiers and times as strings, an Integer icon value, and the
 * opened numbers as a list of string arrays.
 */
package com.briderel.model;

import java.util.List;

public class NoticeLotteryBean extends BaseBean {
    private String lotNo;
    /**
     * A boxed Integer, so it is null until set; unboxing it into an int while null throws
     * NullPointerException.
     */
    private Integer lotteryIcon;
    private String winCode;
    /**
     * Each list element is a String array, and both the list and its arrays are stored and
     * returned by reference.
     */
    private List<String[]> openNumList;
    private String batchCode;
    private String openTime;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public Integer getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(Integer lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public List<String[]> getOpenNumList() {
        return openNumList;
    }

    public void setOpenNumList(List<String[]> openNumList) {
        this.openNumList = openNumList;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
