/*
 * Pairs a name string with an int icon value. icon starts at 0, and both fields are stored and
 * returned unchanged.
 */
package com.briderel.model.format;

import com.briderel.model.BaseBean;

public class FormatSettingBean extends BaseBean {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
