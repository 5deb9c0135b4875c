package com.briderel.model;

public class LqZhanJiBean extends BaseBean {
    private String clashList;
    private String homeList;
    private String awayList;

    public String getClashList() {
        return clashList;
    }

    public void setClashList(String clashList) {
        this.clashList = clashList;
    }

    public String getHomeList() {
        return homeList;
    }

    public void setHomeList(String homeList) {
        this.homeList = homeList;
    }

    public String getAwayList() {
        return awayList;
    }

    public void setAwayList(String awayList) {
        this.awayList = awayList;
    }
}
