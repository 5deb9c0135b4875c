/*
 * Carries just a card number and a bank name as Strings, both null until set. The accessors do
 * nothing beyond read and assign.
 */
package com.briderel.model;

public class BankCardListBean extends BaseBean {
    private String bankCardNo;
    private String bankName;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
