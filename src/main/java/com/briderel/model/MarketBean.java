/*
 * Holds one item as four text values; nothing here interprets type or position.
 */
package com.briderel.model;

public class MarketBean extends BaseBean {
    private String type;
    private String content;
    private String url;
    /**
     * position is a String, so any ordering by it needs parsing first, and text that is not
     * numeric is not rejected here.
     */
    private String position;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
