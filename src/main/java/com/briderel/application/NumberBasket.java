/*
 * Holds the bet state that one screen leaves for the next: the number slip, the bet request, the
 * ball groups, the issue and the remaining count. Every alias of a getter or setter reads or
 * writes the same field. Each setter simply replaces the value, so the last writer wins. As a
 * Guice singleton, the state is shared only among objects taken from the injector. An instance
 * made with new has its own fields, all empty.
 */
package com.briderel.application;

import com.briderel.component.pojo.BallGroup;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.google.inject.Singleton;

import lottery.bet.select.BetSlip;

/**
 * 选号界面与订单界面之间共用的投注篮。
 * 选号界面把号码篮（BetSlip）、投注信息（BetAndGiftPojo）和号码区放进来，
 * 订单、追号、投注成功界面再从这里取。各界面用的名字不同（getBetPojo、getBetAndGift、
 * getCurrentBet ...），取到的都是同一份投注信息；getBasket、getBetSlip 取到的都是同一个号码篮。
 */
@Singleton
public class NumberBasket {

    private BetSlip basket;
    private BetAndGiftPojo betPojo;
    private BallGroup[] ballGroups;
    private String codes;
    private int codeCount;
    private int betCount;
    private String currentDate;
    private String remainNum;

    /* ---------------- 号码篮 ---------------- */

    public BetSlip getBasket() {
        return basket;
    }

    public void setBasket(BetSlip basket) {
        this.basket = basket;
    }

    public BetSlip getBetSlip() {
        return basket;
    }

    public void setBetSlip(BetSlip basket) {
        setBasket(basket);
    }

    /**
     * Same as setBasket. A null clears the basket for every getter alias.
     */
    public void saveBasket(BetSlip basket) {
        setBasket(basket);
    }

    /** 投注成功后"再来一注"用的号码篮，即保存着的那一个。 */
    public BetSlip getBasketCopy() {
        // Returns the stored basket itself, not a copy, so edits made through it also show through
        // getBasket and getBetSlip.
        return basket;
    }

    /** 号码篮里的投注数据。 */
    public BetSlip getBetData() {
        return basket;
    }

    /* ---------------- 投注信息 ---------------- */

    public BetAndGiftPojo getBetPojo() {
        return betPojo;
    }

    public void setBetPojo(BetAndGiftPojo betPojo) {
        this.betPojo = betPojo;
    }

    public BetAndGiftPojo getBetAndGift() {
        return betPojo;
    }

    public void setBetAndGift(BetAndGiftPojo betPojo) {
        this.betPojo = betPojo;
    }

    public BetAndGiftPojo getBetAndGiftPojo() {
        return betPojo;
    }

    public void setBetAndGiftPojo(BetAndGiftPojo betPojo) {
        this.betPojo = betPojo;
    }

    public void saveBetAndGift(BetAndGiftPojo betPojo) {
        this.betPojo = betPojo;
    }

    public void setBetRequest(BetAndGiftPojo betPojo) {
        this.betPojo = betPojo;
    }

    public void addBet(BetAndGiftPojo betPojo) {
        // Replaces the stored request instead of adding to it, so a second call drops the first.
        this.betPojo = betPojo;
    }

    public BetAndGiftPojo getCurrentBet() {
        return betPojo;
    }

    /* ---------------- 号码区与注数 ---------------- */

    public void setBallGroups(BallGroup[] ballGroups) {
        this.ballGroups = ballGroups;
    }

    /** 各号码区的样式，按区的顺序。 */
    public BallGroup[] getCodeConfigs() {
        // Returns the array given to setBallGroups, or null before that call.
        return ballGroups;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    /* ---------------- 期号与剩余注数 ---------------- */

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /** 剩余可投注数，空表示不限。 */
    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public void setRemainNums(String remainNum) {
        this.remainNum = remainNum;
    }
}
