/*
 * Four String properties for binding a card: a name, bank number, bank name and bank user name.
 * Each has plain accessors and stays null until set.
 */
package com.briderel.model;

public class BindCardBean extends BaseBean {
    /**
     * Held apart from bankUserName; nothing here compares the two or keeps them equal.
     */
    private String name;
    private String bankNo;
    private String bankName;
    private String bankUserName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }
}
