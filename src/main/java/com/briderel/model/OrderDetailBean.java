/*
 * Carries the detail of one order: amounts, state, times, bet codes, and three per-bet detail
 * lists, each with a different element type. Every scalar is held as a String exactly as set, so
 * nothing here parses, checks or reconciles any amount, count or time. The lists are stored and
 * returned by reference, and any of them is null when never set.
 */
package com.briderel.model;

import com.briderel.activity.lottery.eurocup.EuroCupOrderDetatilBean;
import java.util.List;

public class OrderDetailBean extends BaseBean {
    /**
     * amount and amt are separate fields; setting one never updates the other, so callers must
     * read the one they need.
     */
    private String amount;
    /**
     * stateMemo is not derived from state, and the two are set independently.
     */
    private String stateMemo;
    /**
     * originalBetCode, betCode and betCodeJson are three independent strings, and none is built
     * from another here.
     */
    private String originalBetCode;
    private String zhushu;
    private String state;
    private String cancelReason;
    /**
     * createTime and drawTime are plain text that nothing here parses or orders.
     */
    private String createTime;
    private String drawTime;
    private String amt;
    /**
     * multiple and zhushu stay as text and are never parsed here.
     */
    private String multiple;
    private String winCode;
    private String couponsTypeMemo;
    /**
     * prizeAmt and expectPrizeAmt are separate, and neither is computed from the other.
     */
    private String prizeAmt;
    /**
     * Element types differ across the three lists (JcOrderDetatilBean here, ZcOrderDetailBean for
     * zcBetDetailList, EuroCupOrderDetatilBean for betDetailListEuro), so each list needs its own
     * handling.
     */
    private List<JcOrderDetatilBean> betDetailList;
    /**
     * prizeOptimizeType is a String rather than an enum, so any value is accepted.
     */
    private String prizeOptimizeType;
    private List<ZcOrderDetailBean> zcBetDetailList;
    /**
     * Its element type comes from com.briderel.activity.lottery.eurocup, the only import outside
     * this package besides java.util.
     */
    private List<EuroCupOrderDetatilBean> betDetailListEuro;
    private String betCode;
    /**
     * tradeFlag and extraType are free-form strings, and no allowed values are enforced here.
     */
    private String tradeFlag;
    private String extraType;
    private String expectPrizeAmt;
    private String betCodeJson;
    private String lotName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getCouponsTypeMemo() {
        return couponsTypeMemo;
    }

    public void setCouponsTypeMemo(String couponsTypeMemo) {
        this.couponsTypeMemo = couponsTypeMemo;
    }

    public String getPrizeAmt() {
        return prizeAmt;
    }

    public void setPrizeAmt(String prizeAmt) {
        this.prizeAmt = prizeAmt;
    }

    public List<JcOrderDetatilBean> getBetDetailList() {
        return betDetailList;
    }

    public void setBetDetailList(List<JcOrderDetatilBean> betDetailList) {
        this.betDetailList = betDetailList;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public List<ZcOrderDetailBean> getZcBetDetailList() {
        return zcBetDetailList;
    }

    public void setZcBetDetailList(List<ZcOrderDetailBean> zcBetDetailList) {
        this.zcBetDetailList = zcBetDetailList;
    }

    public List<EuroCupOrderDetatilBean> getBetDetailListEuro() {
        return betDetailListEuro;
    }

    public void setBetDetailListEuro(List<EuroCupOrderDetatilBean> betDetailListEuro) {
        this.betDetailListEuro = betDetailListEuro;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getTradeFlag() {
        return tradeFlag;
    }

    public void setTradeFlag(String tradeFlag) {
        this.tradeFlag = tradeFlag;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public String getExpectPrizeAmt() {
        return expectPrizeAmt;
    }

    public void setExpectPrizeAmt(String expectPrizeAmt) {
        this.expectPrizeAmt = expectPrizeAmt;
    }

    public String getBetCodeJson() {
        return betCodeJson;
    }

    public void setBetCodeJson(String betCodeJson) {
        this.betCodeJson = betCodeJson;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }
}
