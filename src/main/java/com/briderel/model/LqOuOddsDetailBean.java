package com.briderel.model;

public class LqOuOddsDetailBean extends BaseBean {
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
