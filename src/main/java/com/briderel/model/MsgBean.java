/*
 * Holds a content string and a url string; the url is stored as given and is never validated or
 * parsed.
 */
package com.briderel.model;

public class MsgBean extends BaseBean {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
