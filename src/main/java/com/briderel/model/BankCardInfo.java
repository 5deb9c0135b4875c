/*
 * Data for one bank card row: an id, a bank name and a card number as Strings, plus a click flag.
 */
package com.briderel.model;

public class BankCardInfo extends BaseBean {
    /**
     * Primitive boolean, so a new instance starts as false rather than null, and setClick
     * overwrites it without any other effect.
     */
    private boolean click;
    private String id;
    private String bankName;
    private String bankCardNo;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
