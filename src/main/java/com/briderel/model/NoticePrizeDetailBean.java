/*
 * Holds one prize row as three strings; num and amt are text rather than numbers, and this class
 * never multiplies or sums them.
 */
package com.briderel.model;

public class NoticePrizeDetailBean extends BaseBean {
    private String level;
    private String num;
    private String amt;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
