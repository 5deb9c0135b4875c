/*
 * Holds pushType, status and lotteryName as plain strings on BaseBean; because status is text, a
 * check on it is a string comparison that must also allow for null.
 */
package com.briderel.model;

public class PushStateBean extends BaseBean {
    private String pushType;
    private String status;
    private String lotteryName;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }
}
