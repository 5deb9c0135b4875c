/*
 * Holds one news entry as four strings with plain accessors and no parsing.
 */
package com.briderel.model;

public class NewsQueryBean extends BaseBean {
    private String title;
    private String content;
    /**
     * updateTime is kept as text, and this class does not parse it or order entries by it.
     */
    private String updateTime;
    /**
     * id is a String, so comparing ids must use equals rather than ==.
     */
    private String id;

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
