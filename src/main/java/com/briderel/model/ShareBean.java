/*
 * Holds four share strings, an image URL, a link URL, a title and a description, with plain
 * getters and setters.
 */
package com.briderel.model;

public class ShareBean extends BaseBean {
    /**
     * The URLs are stored as given, with no parsing or format check, so a malformed value only
     * shows up where it is used.
     */
    private String shareImgUrl;
    private String shareLinkUrl;
    private String shareTitle;
    private String shareDesc;

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
