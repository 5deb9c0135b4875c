/*
 * Holds one detail row as twelve string fields with plain getters and setters and no logic; a
 * field the source leaves out stays null.
 */
package com.briderel.model;

public class TrackDetailBean extends BaseBean {
    /**
     * originalBetCode and betCode are separate fields; setting one never changes the other, so
     * code that needs both must set both.
     */
    private String originalBetCode;
    private String zhushu;
    /**
     * drawTime and createTime are raw strings with no parsing or time zone applied, so ordering or
     * date arithmetic needs a parse first.
     */
    private String drawTime;
    private String createTime;
    private String betCode;
    /**
     * state and stateMemo are stored independently, and nothing here keeps the memo in step with
     * the state.
     */
    private String state;
    private String stateMemo;
    private String winCode;
    /**
     * multiple and zhushu are text, so arithmetic on them needs a parse.
     */
    private String multiple;
    private String couponsTypeMemo;
    private String chaseType;
    /**
     * chaseTypeCopy is a separate field from chaseType, and this class never fills it from
     * chaseType.
     */
    private String chaseTypeCopy;

    public String getOriginalBetCode() {
        return originalBetCode;
    }

    public void setOriginalBetCode(String originalBetCode) {
        this.originalBetCode = originalBetCode;
    }

    public String getZhushu() {
        return zhushu;
    }

    public void setZhushu(String zhushu) {
        this.zhushu = zhushu;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getCouponsTypeMemo() {
        return couponsTypeMemo;
    }

    public void setCouponsTypeMemo(String couponsTypeMemo) {
        this.couponsTypeMemo = couponsTypeMemo;
    }

    public String getChaseType() {
        return chaseType;
    }

    public void setChaseType(String chaseType) {
        this.chaseType = chaseType;
    }

    public String getChaseTypeCopy() {
        return chaseTypeCopy;
    }

    public void setChaseTypeCopy(String chaseTypeCopy) {
        this.chaseTypeCopy = chaseTypeCopy;
    }
}
