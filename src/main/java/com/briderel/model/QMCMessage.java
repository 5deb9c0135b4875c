/*
 * Holds one message's title, content, date, msgId and type as strings, with plain getters and
 * setters and no logic.
 */
package com.briderel.model;

public class QMCMessage extends BaseBean {
    private String title;
    private String content;
    /**
     * date is kept as raw text, so ordering messages by it needs a parse first; msgId and type are
     * strings as well and are compared with equals.
     */
    private String date;
    private String msgId;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
