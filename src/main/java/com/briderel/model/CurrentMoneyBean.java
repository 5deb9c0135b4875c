/*
 * Three money figures kept as Strings: incomeAmt, totalIncomeAmt and drawBalance. No sum or
 * ordering among them is enforced here, so callers that add or compare them must parse the text
 * first.
 */
package com.briderel.model;

public class CurrentMoneyBean extends BaseBean {
    private String incomeAmt;
    private String totalIncomeAmt;
    private String drawBalance;

    public String getIncomeAmt() {
        return incomeAmt;
    }

    public void setIncomeAmt(String incomeAmt) {
        this.incomeAmt = incomeAmt;
    }

    public String getTotalIncomeAmt() {
        return totalIncomeAmt;
    }

    public void setTotalIncomeAmt(String totalIncomeAmt) {
        this.totalIncomeAmt = totalIncomeAmt;
    }

    public String getDrawBalance() {
        return drawBalance;
    }

    public void setDrawBalance(String drawBalance) {
        this.drawBalance = drawBalance;
    }
}
