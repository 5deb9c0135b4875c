/*
 * Holds seven strings for one notice detail, each stored and returned exactly as set.
 */
package com.briderel.model;

public class NoticeDetailBean extends BaseBean {
    /**
     * prizeDetail and matchInfoDetail are single strings, not lists, so this class leaves any
     * structured content inside them unparsed.
     */
    private String prizeDetail;
    private String matchInfoDetail;
    private String openTime;
    /**
     * poolAmount and saleAmount stay as text; arithmetic on them needs parsing, and text that is
     * not numeric is not rejected here.
     */
    private String poolAmount;
    private String saleAmount;
    /**
     * winCode and tryCode are separate fields, and no link between them is enforced here.
     */
    private String winCode;
    private String tryCode;

    public String getPrizeDetail() {
        return prizeDetail;
    }

    public void setPrizeDetail(String prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    public String getMatchInfoDetail() {
        return matchInfoDetail;
    }

    public void setMatchInfoDetail(String matchInfoDetail) {
        this.matchInfoDetail = matchInfoDetail;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPoolAmount() {
        return poolAmount;
    }

    public void setPoolAmount(String poolAmount) {
        this.poolAmount = poolAmount;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getTryCode() {
        return tryCode;
    }

    public void setTryCode(String tryCode) {
        this.tryCode = tryCode;
    }
}
