/*
 * Describes one icon entry: its content, link, short name, description, type, position type, login
 * flag and location. The values are kept as plain fields with direct accessors that store and
 * return them unchanged.
 */
package com.briderel.model.format;

import com.briderel.model.BaseBean;

public class FormatIconDataBean extends BaseBean {
    private String icon_content;
    /**
     * iconAddress (an Integer) and icon_address (a String) are two separate fields with separate
     * accessors. Setting one leaves the other untouched, so callers must agree on which one to
     * read.
     */
    private Integer iconAddress;
    private String positionType;
    /**
     * islogin is a String, not a boolean, so any test against it is a text comparison.
     */
    private String islogin;
    /**
     * isDefault is a primitive boolean that starts false. Its accessors are getIsDefault and
     * setIsDefault, which JavaBeans naming maps to a property called isDefault.
     */
    private boolean isDefault;
    private String icon_link;
    private String icon_short_name;
    private String description;
    private String type;
    private String icon_address;
    /**
     * icon_location, like iconAddress, is a boxed Integer that stays null until set. Unboxing it
     * into an int at that point throws NullPointerException.
     */
    private Integer icon_location;

    public String getIcon_content() {
        return icon_content;
    }

    public void setIcon_content(String icon_content) {
        this.icon_content = icon_content;
    }

    public Integer getIconAddress() {
        return iconAddress;
    }

    public void setIconAddress(Integer iconAddress) {
        this.iconAddress = iconAddress;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public String getIcon_short_name() {
        return icon_short_name;
    }

    public void setIcon_short_name(String icon_short_name) {
        this.icon_short_name = icon_short_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon_address() {
        return icon_address;
    }

    public void setIcon_address(String icon_address) {
        this.icon_address = icon_address;
    }

    public Integer getIcon_location() {
        return icon_location;
    }

    public void setIcon_location(Integer icon_location) {
        this.icon_location = icon_location;
    }
}
