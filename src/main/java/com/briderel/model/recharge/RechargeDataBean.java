/*
 * Collects the parameters of one recharge request as strings: amounts, the recharge type and
 * channel, a coupon id, and payer details such as card number, name, certId and mobileId. The
 * class only stores and returns them. It never checks that amounts are numeric or that fields
 * needed together are all present, so code that sends it must do that. The one non-String value is
 * the boolean flag at the end.
 */
package com.briderel.model.recharge;

import com.briderel.model.BaseBean;

public class RechargeDataBean extends BaseBean {
    /**
     * goldChargeAmt, amount and directionChargeAmount are three separate text amounts. Nothing
     * here keeps them consistent, so setting one never updates another.
     */
    private String goldChargeAmt;
    private String dynamicType;
    private String url;
    private String rechargeType;
    private String amount;
    private String couponId;
    private String userNo;
    /**
     * supportList is a single String, not a list; any splitting is left to whoever reads it.
     */
    private String supportList;
    private String cardNo;
    private String name;
    private String certId;
    private String mobileId;
    private String bankName;
    private String partType;
    private String rechargeChannel;
    private String directionChargeAmount;

    public String getGoldChargeAmt() {
        return goldChargeAmt;
    }

    public void setGoldChargeAmt(String goldChargeAmt) {
        this.goldChargeAmt = goldChargeAmt;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getSupportList() {
        return supportList;
    }

    public void setSupportList(String supportList) {
        this.supportList = supportList;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public String getDirectionChargeAmount() {
        return directionChargeAmount;
    }

    public void setDirectionChargeAmount(String directionChargeAmount) {
        this.directionChargeAmount = directionChargeAmount;
    }

    /** Whether the recharge is for a 黄金彩 (gold lottery) order. */
    private boolean isGoldLottery;

    /**
     * The flag is a primitive boolean, so it reads false until setIsGoldLottery(true) is called; a
     * bean built without that call reports false here.
     */
    public boolean isGoldLottery() {
        return isGoldLottery;
    }

    public void setIsGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
    }
}
