// Stand-in for the 全民荐单 module's bet (com.quanminjiandan.model.JdBetAndGiftPojo): the bet it hands
// this app as the "recommendBet" extra to pay for.
package com.quanminjiandan.model;

import java.io.Serializable;

public class JdBetAndGiftPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userno;
    private String amount;
    private int amt;
    private String batchcode;
    private String encPassword;
    private String lotno;
    private String bet_code;
    private String lotmulti;
    private String oneBeiMoney;
    private String predictMoney;
    private String prizeOptimizeType;

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getBet_code() {
        return bet_code;
    }

    public void setBet_code(String bet_code) {
        this.bet_code = bet_code;
    }

    public String getLotmulti() {
        return lotmulti;
    }

    public void setLotmulti(String lotmulti) {
        this.lotmulti = lotmulti;
    }

    public String getOneBeiMoney() {
        return oneBeiMoney;
    }

    public void setOneBeiMoney(String oneBeiMoney) {
        this.oneBeiMoney = oneBeiMoney;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }
}
