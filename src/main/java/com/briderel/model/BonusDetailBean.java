/*
 * One bonus detail line: a memo, a creation time and an amount, all Strings. The amount is
 * therefore text and must be parsed before any arithmetic.
 */
package com.briderel.model;

public class BonusDetailBean extends BaseBean {
    private String memo;
    private String createTime;
    private String amount;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
