package com.briderel.model;

public class BankCardInfo extends BaseBean {
    private boolean click;
    private String id;

    public boolean getClick() {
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
}
