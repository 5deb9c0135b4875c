/*
 * Describes one joint purchase: amounts, counts, ratio and progress values, the starter, lottery
 * and batch keys, bet code and win code, a display flag and two detail lists of bets. The lists
 * take different element types, JcOrderDetatilBean and ZcOrderDetailBean, so the same bean can
 * carry either kind of bet line. All fields except display are references that start null, and the
 * bean itself computes nothing.
 */
package com.briderel.model;

import java.util.List;

public class JoinDetatilBean extends BaseBean {
    /**
     * Amounts are kept as text, so summing buyAmtByStarter, minAmt, safeAmt or totalAmt needs a
     * parse first. Joined as strings, "100" and "20" give "10020", not 120.
     */
    private String buyAmtByStarter;
    private String participantCount;
    /**
     * commisionRatio is a plain string; no percentage is computed here.
     */
    private String commisionRatio;
    private String description;
    private String remainNum;
    /**
     * display is a primitive boolean, so it reads false when it was never set.
     */
    private boolean display;
    /**
     * betCode and wincode are separate strings, and nothing here matches one against the other.
     */
    private String betCode;
    private String visibilityMemo;
    private String minAmt;
    private String id;
    private String lotNo;
    private String batchCode;
    private String totalAmt;
    private String starterName;
    /**
     * multiple, zhushu and remainNum are strings like the amounts, so any count arithmetic must
     * parse them first.
     */
    private String multiple;
    private String zhushu;
    private String safeAmt;
    /**
     * buyProgress and safeProgress are stored as given and are not derived from the amounts.
     */
    private String buyProgress;
    private String safeProgress;
    /**
     * prizeState is stored as text.
     */
    private String prizeState;
    private String wincode;
    /**
     * Either list may be null or empty, and neither is filled from the other.
     */
    private List<JcOrderDetatilBean> betDetailList;
    private List<ZcOrderDetailBean> zcBetDetailList;

    public String getBuyAmtByStarter() {
        return buyAmtByStarter;
    }

    public void setBuyAmtByStarter(String buyAmtByStarter) {
        this.buyAmtByStarter = buyAmtByStarter;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(String participantCount) {
        this.participantCount = participantCount;
    }

    public String getCommisionRatio() {
        return commisionRatio;
    }

    public void setCommisionRatio(String commisionRatio) {
        this.commisionRatio = commisionRatio;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getVisibilityMemo() {
        return visibilityMemo;
    }

    public void setVisibilityMemo(String visibilityMemo) {
        this.visibilityMemo = visibilityMemo;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getStarterName() {
        return starterName;
    }

    public void setStarterName(String starterName) {
        this.starterName = starterName;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getZhushu() {
        return zhushu;
    }

    public void setZhushu(String zhushu) {
        this.zhushu = zhushu;
    }

    public String getSafeAmt() {
        return safeAmt;
    }

    public void setSafeAmt(String safeAmt) {
        this.safeAmt = safeAmt;
    }

    public String getBuyProgress() {
        return buyProgress;
    }

    public void setBuyProgress(String buyProgress) {
        this.buyProgress = buyProgress;
    }

    public String getSafeProgress() {
        return safeProgress;
    }

    public void setSafeProgress(String safeProgress) {
        this.safeProgress = safeProgress;
    }

    public String getPrizeState() {
        return prizeState;
    }

    public void setPrizeState(String prizeState) {
        this.prizeState = prizeState;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }

    public List<JcOrderDetatilBean> getBetDetailList() {
        return betDetailList;
    }

    public void setBetDetailList(List<JcOrderDetatilBean> betDetailList) {
        this.betDetailList = betDetailList;
    }

    public List<ZcOrderDetailBean> getZcBetDetailList() {
        return zcBetDetailList;
    }

    public void setZcBetDetailList(List<ZcOrderDetailBean> zcBetDetailList) {
        this.zcBetDetailList = zcBetDetailList;
    }
}
