/*
 * Describes one lottery entry: lot number, icon, name, description, status, limit, a percentage
 * text, an image and a url. Only lotteryIcon is not a String. It is a boxed Integer, so it stays
 * null when unset, and auto-unboxing it then throws a NullPointerException.
 */
package com.briderel.model;

public class GoldLotteryBean extends BaseBean {
    private String lotNo;
    private Integer lotteryIcon;
    private String lotteryName;
    private String description;
    private String status;
    /**
     * limit and persent are text. Any numeric comparison needs parsing first, and nothing here
     * checks that they hold numbers.
     */
    private String limit;
    private String persent;
    private String img;
    private String url;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public Integer getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(Integer lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPersent() {
        return persent;
    }

    public void setPersent(String persent) {
        this.persent = persent;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
