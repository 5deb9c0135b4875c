/*
 * Both values are kept as text, and the sign of profitLoss is carried in the string, as in
 * "-120.5". Parse it before testing whether it is below zero.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * Betfair trading of a match: the amount traded and the bookmakers' profit (negative: their loss).
 */
public class ProfitLossBean extends BaseBean {
    private String transAmount;
    private String profitLoss;

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
}
