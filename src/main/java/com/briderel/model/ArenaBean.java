/*
 * Holds a title, a description and an image value for one entry. imageInt is a boxed Integer, so
 * unlike an int it stays null when never set, and auto-unboxing it then throws a
 * NullPointerException.
 */
package com.briderel.model;

public class ArenaBean extends BaseBean {
    private String titleStr;
    private String describeStr;
    private Integer imageInt;

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getDescribeStr() {
        return describeStr;
    }

    public void setDescribeStr(String describeStr) {
        this.describeStr = describeStr;
    }

    public Integer getImageInt() {
        return imageInt;
    }

    public void setImageInt(Integer imageInt) {
        this.imageInt = imageInt;
    }
}
