/*
 * Holds one coupon's fields as plain text, with a getter and setter for each and no logic between
 * them. Every value, amounts and rates included, is a String that starts null and is stored
 * exactly as given. Nothing here checks that a number parses or that an amount stays within
 * upLimit.
 */
package com.briderel.model.recharge;

import com.briderel.model.BaseBean;

public class CouponInfoBean extends BaseBean {
    private String couponId;
    private String couponAmount;
    private String couponType;
    private String couponDes;
    /**
     * couponRate and upLimit are text like the rest, so a caller doing arithmetic must parse them
     * and handle null or non-numeric input itself.
     */
    private String couponRate;
    private String upLimit;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(String upLimit) {
        this.upLimit = upLimit;
    }
}
