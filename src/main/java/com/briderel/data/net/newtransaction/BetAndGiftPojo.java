/*
 * Holds the fields of one bet order as a mutable, Serializable set of getters and setters with no
 * logic of its own. A caller fills it and passes the whole object to LotteryApi.submitBet, from
 * both TrackNumberService.submitBet and submitTrack, and lotno is read back to label the reply.
 * Most amounts are kept as Strings, so parsing and checking them is left to whoever builds or
 * reads the object.
 */
package com.briderel.data.net.newtransaction;

import java.io.Serializable;

public class BetAndGiftPojo implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay readable across builds as long as the changes are
     * compatible; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * batchcode, like every String field here, stays null until its setter runs, and its getter
     * returns null rather than an empty value.
     */
    private String batchcode;
    private String couponId;
    private String couponMessage;
    /**
     * This is a primitive, so it starts at 0 rather than null when no setter runs.
     */
    private int argument;
    /**
     * The boolean fields default to false until they are set.
     */
    private boolean lotteryMoneyBuy;
    private String userno;
    /**
     * TrackNumberService reads this through getLotno to tag every bet reply it hands to listeners;
     * if it is left null, listeners get null as the first argument of onRequestResult.
     */
    private String lotno;
    private String bet_code;
    private String betOdds;
    /**
     * lotmulti and amount are Strings, and nothing here checks that they hold numbers or that
     * amount agrees with amt.
     */
    private String lotmulti;
    private String amount;
    private String oneBeiMoney;
    /**
     * The value is kept exactly as given, and as a non-transient field it is written out with the
     * rest when the object is serialized.
     */
    private String encPassword;
    private String info;
    private boolean goldBuy;
    private String currenDate;
    /**
     * Unlike the other amounts, this one is an int with a preset value, so a fresh object reports
     * 2 from getAmt even if no setter ran.
     */
    private int amt = 2; // 每注金额（元），一注两元
    private String batchnum;
    private String trackType;
    /**
     * Names such as golgChargeAmt and commisionRation are used as they stand by their getters and
     * setters, so renaming one changes the accessor names that callers use.
     */
    private String golgChargeAmt;
    private String lexuanTrackLevel;
    private String predictMoney;
    private String prizeOptimizeType;
    private String channelStr;
    private String safeAmt;
    private String buyAmt;
    private String minAmt;
    private String commisionRation;
    private String visibility;
    /**
     * sessionid, phonenum, bettype, isSellWays, sellway, description and oneAmount have setters
     * but no getters, so code outside this class can only write them; Java serialization still
     * writes them out.
     */
    private String sessionid;
    private String phonenum;
    private String bettype;
    private String isSellWays;
    private String zhushu;
    private String endBetTimeFormat;
    private String sellway;
    /**
     * The services pass their own isGoldLottery argument next to the whole object, so this field
     * is not what selects the call in TrackNumberService.
     */
    private boolean goldLottery;
    private String description;
    private String oneAmount;

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public int getArgument() {
        return argument;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }

    public boolean isLotteryMoneyBuy() {
        return lotteryMoneyBuy;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getBet_code() {
        return bet_code;
    }

    public void setBet_code(String bet_code) {
        this.bet_code = bet_code;
    }

    public String getBetOdds() {
        return betOdds;
    }

    public void setBetOdds(String betOdds) {
        this.betOdds = betOdds;
    }

    public String getLotmulti() {
        return lotmulti;
    }

    public void setLotmulti(String lotmulti) {
        this.lotmulti = lotmulti;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOneBeiMoney() {
        return oneBeiMoney;
    }

    public void setOneBeiMoney(String oneBeiMoney) {
        this.oneBeiMoney = oneBeiMoney;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isGoldBuy() {
        return goldBuy;
    }

    public void setGoldBuy(boolean goldBuy) {
        this.goldBuy = goldBuy;
    }

    public String getCurrenDate() {
        return currenDate;
    }

    public void setCurrenDate(String currenDate) {
        this.currenDate = currenDate;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public String getBatchnum() {
        return batchnum;
    }

    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getGolgChargeAmt() {
        return golgChargeAmt;
    }

    public void setGolgChargeAmt(String golgChargeAmt) {
        this.golgChargeAmt = golgChargeAmt;
    }

    public String getLexuanTrackLevel() {
        return lexuanTrackLevel;
    }

    public void setLexuanTrackLevel(String lexuanTrackLevel) {
        this.lexuanTrackLevel = lexuanTrackLevel;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public String getSafeAmt() {
        return safeAmt;
    }

    public void setSafeAmt(String safeAmt) {
        this.safeAmt = safeAmt;
    }

    public String getBuyAmt() {
        return buyAmt;
    }

    public void setBuyAmt(String buyAmt) {
        this.buyAmt = buyAmt;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getCommisionRation() {
        return commisionRation;
    }

    public void setCommisionRation(String commisionRation) {
        this.commisionRation = commisionRation;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setBettype(String bettype) {
        this.bettype = bettype;
    }

    public void setIsSellWays(String isSellWays) {
        this.isSellWays = isSellWays;
    }

    public String getZhushu() {
        return zhushu;
    }

    public void setZhushu(String zhushu) {
        this.zhushu = zhushu;
    }

    public String getEndBetTimeFormat() {
        return endBetTimeFormat;
    }

    public void setEndBetTimeFormat(String endBetTimeFormat) {
        this.endBetTimeFormat = endBetTimeFormat;
    }

    public void setSellway(String sellway) {
        this.sellway = sellway;
    }

    public boolean isGoldLottery() {
        return goldLottery;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    /** Whether the bet came from the 全民荐单 module. */
    private boolean isFromJd;

    /**
     * The field sits after the other methods but behaves like them: it is false until setIsFromJd
     * is called.
     */
    public boolean isFromJd() {
        return isFromJd;
    }

    /**
     * Callers set the flag through this exact name; it is the only writer of isFromJd.
     */
    public void setIsFromJd(boolean isFromJd) {
        this.isFromJd = isFromJd;
    }
}
