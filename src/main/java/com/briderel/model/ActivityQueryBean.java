/*
 * A BaseBean subclass that carries eight String values, among them a title, content, links and
 * times, through plain getters and setters with no checks or parsing.
 */
package com.briderel.model;

public class ActivityQueryBean extends BaseBean {
    /**
     * imageUrl and linkUrl are stored as given; nothing checks that they hold a well-formed
     * address.
     */
    private String imageUrl;
    private String title;
    /**
     * activityTime, createTime and endTime are raw Strings; nothing here parses or orders them, so
     * comparing times is up to the reader.
     */
    private String activityTime;
    private String id;
    private String linkUrl;
    private String content;
    private String createTime;
    private String endTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
