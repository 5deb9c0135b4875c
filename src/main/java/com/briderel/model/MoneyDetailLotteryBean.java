/*
 * Pairs a lotNo with a lotName as two plain strings; neither is checked against the other.
 */
package com.briderel.model;

public class MoneyDetailLotteryBean extends BaseBean {
    private String lotNo;
    private String lotName;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }
}
