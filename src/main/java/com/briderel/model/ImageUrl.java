/*
 * An image url with a gotoPage and gotoValue pair, all Strings. The class only stores them; acting
 * on a tap is left to its callers.
 */
package com.briderel.model;

public class ImageUrl extends BaseBean {
    private String url;
    private String gotoValue;
    private String gotoPage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGotoValue() {
        return gotoValue;
    }

    public void setGotoValue(String gotoValue) {
        this.gotoValue = gotoValue;
    }

    public String getGotoPage() {
        return gotoPage;
    }

    public void setGotoPage(String gotoPage) {
        this.gotoPage = gotoPage;
    }
}
