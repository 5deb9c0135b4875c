/*
 * Holds one user's login state and account data as plain fields: the user number, a linked
 * UserAccountBean, the name, password and access token, and a few flags kept as text. Each field
 * is set and read only through its own accessor pair, with no checks, so every value stays exactly
 * as it was last set.
 */
package com.briderel.model;

public class UserBean extends BaseBean {
    /** "" until a login sets it: screens build paths from it before checking for a user. */
    private String userno = "";
    /**
     * Null until setUserAccountBean is called. The getter hands back the same instance, so changes
     * made through it show on this user.
     */
    private UserAccountBean userAccountBean;
    private String userName;
    private String password;
    private String accessToken;
    private String bindPhoneType;
    /**
     * Kept as text, not as a boolean. Callers compare the string themselves, and null means it was
     * never set.
     */
    private String hasPayPwd;
    private String mobileId;

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public UserAccountBean getUserAccountBean() {
        return userAccountBean;
    }

    public void setUserAccountBean(UserAccountBean userAccountBean) {
        this.userAccountBean = userAccountBean;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBindPhoneType() {
        return bindPhoneType;
    }

    public void setBindPhoneType(String bindPhoneType) {
        this.bindPhoneType = bindPhoneType;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
