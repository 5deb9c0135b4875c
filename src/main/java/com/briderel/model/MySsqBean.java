/*
 * Holds five strings about dates and remaining counts, with no parsing or date arithmetic.
 */
package com.briderel.model;

public class MySsqBean extends BaseBean {
    private String currenDate;
    private String remainNum;
    /**
     * remainNum and remainNums are separate fields, and setting one leaves the other unchanged.
     */
    private String remainNums;
    /**
     * startDate and endDate are stored independently, and nothing here compares them.
     */
    private String startDate;
    private String endDate;

    public String getCurrenDate() {
        return currenDate;
    }

    public void setCurrenDate(String currenDate) {
        this.currenDate = currenDate;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getRemainNums() {
        return remainNums;
    }

    public void setRemainNums(String remainNums) {
        this.remainNums = remainNums;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
