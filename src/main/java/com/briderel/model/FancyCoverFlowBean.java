/*
 * Describes one item in a cover-flow list. It has an icon address, type, name and index as
 * Strings, and two ints, orderLocation and iconId.
 */
package com.briderel.model;

public class FancyCoverFlowBean extends BaseBean {
    private String iconAddress;
    private String type;
    private String name;
    /**
     * index is a String while orderLocation is an int, so only orderLocation can be sorted or
     * compared numerically without parsing.
     */
    private String index;
    private int orderLocation;
    /**
     * Primitive int, so an unset icon id reads as 0, not null.
     */
    private int iconId;

    public String getIconAddress() {
        return iconAddress;
    }

    public void setIconAddress(String iconAddress) {
        this.iconAddress = iconAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getOrderLocation() {
        return orderLocation;
    }

    public void setOrderLocation(int orderLocation) {
        this.orderLocation = orderLocation;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
