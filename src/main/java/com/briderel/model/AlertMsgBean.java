/*
 * Plain data holder for one alert message with nine String properties. Each getter and setter only
 * reads or assigns its field, with no checks or defaults, so any property never set stays null.
 * Being a BaseBean, an instance can travel in an Intent as Serializable.
 */
package com.briderel.model;

public class AlertMsgBean extends BaseBean {
    private String location;
    private String type;
    private String title;
    private String content;
    private String url;
    private String buttonName;
    private String pictureUrl;
    private String id;
    /**
     * Kept as text rather than a boolean, so callers compare its string value. Null means it was
     * never set.
     */
    private String hasread;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHasread() {
        return hasread;
    }

    public void setHasread(String hasread) {
        this.hasread = hasread;
    }
}
