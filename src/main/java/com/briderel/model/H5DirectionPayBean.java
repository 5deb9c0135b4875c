/*
 * Carries the parameters of one payment request as Strings with plain accessors. They cover
 * amounts, batch, user and lot numbers, bet code, multiple, expected prize, prize optimizing type,
 * coupon id, an extra argument and a recharge channel. Nothing here validates, formats or derives
 * one field from another. Callers must set every field they need, and any field not set is null.
 */
package com.briderel.model;

public class H5DirectionPayBean extends BaseBean {
    /**
     * amount, oneAmount and amt are three independent fields; setting one never updates the
     * others.
     */
    private String amount;
    private String oneAmount;
    private String batchCode;
    private String encPassword;
    private String userNo;
    private String lotNo;
    private String betCode;
    /**
     * Kept as text, so a caller computing a total from it must parse it first.
     */
    private String multiple;
    private String amt;
    private String expectPrizeAmt;
    private String prizeOptimizeType;
    private String couponsId;
    /**
     * Free-form String that this class never interprets.
     */
    private String argument;
    private String rechargeChannel;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getExpectPrizeAmt() {
        return expectPrizeAmt;
    }

    public void setExpectPrizeAmt(String expectPrizeAmt) {
        this.expectPrizeAmt = expectPrizeAmt;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }
}
