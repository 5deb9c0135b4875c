/*
 * Holds one lineup entry, a position and a name, both Strings with plain accessors and no checks.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class LineupListBean extends BaseBean {
    private String position;
    private String name;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
