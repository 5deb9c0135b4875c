/*
 * Holds one bet site as three strings, id, name and address, each null until set.
 */
package com.briderel.model;

public class LotteryBetSitesBean extends BaseBean {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
