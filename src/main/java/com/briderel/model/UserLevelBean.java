/*
 * Holds a user's level and two flags, all as strings. The flags are not booleans, so callers must
 * compare their exact text, and each value is null until its setter runs.
 */
package com.briderel.model;

public class UserLevelBean extends BaseBean {
    private String level;
    private String isBirthday;
    private String isNewUser;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(String isBirthday) {
        this.isBirthday = isBirthday;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }
}
