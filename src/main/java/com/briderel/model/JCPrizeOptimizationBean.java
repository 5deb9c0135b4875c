/*
 * Holds one row of a prize optimization: a count, the selection and its code, the string-off
 * value, the odds and the prize.
 */
package com.briderel.model;

public class JCPrizeOptimizationBean extends BaseBean {
    /**
     * zhuShu is a primitive long, so it reads 0 rather than null when it was never set.
     */
    private long zhuShu;
    private String select;
    /**
     * odds and prize are boxed Double values and may be null. Unboxing a null into a double throws
     * NullPointerException.
     */
    private Double odds;
    private String stringOff;
    private String code;
    private Double prize;

    public long getZhuShu() {
        return zhuShu;
    }

    public void setZhuShu(long zhuShu) {
        this.zhuShu = zhuShu;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public Double getOdds() {
        return odds;
    }

    public void setOdds(Double odds) {
        this.odds = odds;
    }

    public String getStringOff() {
        return stringOff;
    }

    public void setStringOff(String stringOff) {
        this.stringOff = stringOff;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getPrize() {
        return prize;
    }

    public void setPrize(Double prize) {
        this.prize = prize;
    }
}
