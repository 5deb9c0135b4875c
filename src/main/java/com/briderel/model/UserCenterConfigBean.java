/*
 * Holds one user-center configuration entry as three strings: a name, an image and a login link.
 * All three start null and are stored and returned unchanged by their accessors.
 */
package com.briderel.model;

public class UserCenterConfigBean extends BaseBean {
    private String name;
    private String image;
    private String loginLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLoginLink() {
        return loginLink;
    }

    public void setLoginLink(String loginLink) {
        this.loginLink = loginLink;
    }
}
