/*
 * Holds a flat set of string statistics in four groups: win, draw, loss, and a group headed by hc
 * with the thronghput fields, plus two judgement strings. Within the win, draw and loss groups, a
 * value is paired with its Per string, an AllCount with its Per, and a Count with its Per. The
 * accessors only store and return these fields. Nothing ties a count to its Per field, so whoever
 * fills the bean must set both from the same figures. Any field left unset reads as null.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class SameOddsBean extends BaseBean {
    /**
     * The win group has six fields: win with winPer, winAllCount with winAllCountPer, and winCount
     * with winCountPer. The draw and loss groups below repeat these six names exactly. Code
     * written for one outcome can therefore serve the others by swapping the prefix.
     */
    private String win;
    private String winPer;
    private String winAllCount;
    private String winAllCountPer;
    private String winCount;
    private String winCountPer;
    /**
     * The draw fields mirror the win fields one for one. Each is a separate string, so a draw
     * total is never derived from the win or loss values here.
     */
    private String draw;
    private String drawPer;
    private String drawAllCount;
    private String drawAllCountPer;
    private String drawCount;
    private String drawCountPer;
    /**
     * hc stands alone with no Per partner. The thronghput group has only four fields and pairs
     * them as AllCount/AllPer and Count/Per, not with the CountPer names the other groups use.
     * Code that builds field names from a pattern must treat this group as a special case.
     */
    private String hc;
    private String thronghputAllCount;
    private String thronghputAllPer;
    private String thronghputCount;
    private String thronghputPer;
    /**
     * The loss fields mirror the win fields one for one. Nothing checks that the win, draw and
     * loss counts add up to any total.
     */
    private String loss;
    private String lossPer;
    private String lossAllCount;
    private String lossAllCountPer;
    private String lossCount;
    private String lossCountPer;
    /**
     * allJudgement and judgement are independent strings, and setting one never changes the other.
     */
    private String allJudgement;
    private String judgement;

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getWinPer() {
        return winPer;
    }

    public void setWinPer(String winPer) {
        this.winPer = winPer;
    }

    public String getWinAllCount() {
        return winAllCount;
    }

    public void setWinAllCount(String winAllCount) {
        this.winAllCount = winAllCount;
    }

    public String getWinAllCountPer() {
        return winAllCountPer;
    }

    public void setWinAllCountPer(String winAllCountPer) {
        this.winAllCountPer = winAllCountPer;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getWinCountPer() {
        return winCountPer;
    }

    public void setWinCountPer(String winCountPer) {
        this.winCountPer = winCountPer;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getDrawPer() {
        return drawPer;
    }

    public void setDrawPer(String drawPer) {
        this.drawPer = drawPer;
    }

    public String getDrawAllCount() {
        return drawAllCount;
    }

    public void setDrawAllCount(String drawAllCount) {
        this.drawAllCount = drawAllCount;
    }

    public String getDrawAllCountPer() {
        return drawAllCountPer;
    }

    public void setDrawAllCountPer(String drawAllCountPer) {
        this.drawAllCountPer = drawAllCountPer;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getDrawCountPer() {
        return drawCountPer;
    }

    public void setDrawCountPer(String drawCountPer) {
        this.drawCountPer = drawCountPer;
    }

    public String getHc() {
        return hc;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    /**
     * The accessors keep the spelling thronghput, so any mapping by property name must use that
     * same spelling.
     */
    public String getThronghputAllCount() {
        return thronghputAllCount;
    }

    public void setThronghputAllCount(String thronghputAllCount) {
        this.thronghputAllCount = thronghputAllCount;
    }

    public String getThronghputAllPer() {
        return thronghputAllPer;
    }

    public void setThronghputAllPer(String thronghputAllPer) {
        this.thronghputAllPer = thronghputAllPer;
    }

    public String getThronghputCount() {
        return thronghputCount;
    }

    public void setThronghputCount(String thronghputCount) {
        this.thronghputCount = thronghputCount;
    }

    public String getThronghputPer() {
        return thronghputPer;
    }

    public void setThronghputPer(String thronghputPer) {
        this.thronghputPer = thronghputPer;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getLossPer() {
        return lossPer;
    }

    public void setLossPer(String lossPer) {
        this.lossPer = lossPer;
    }

    public String getLossAllCount() {
        return lossAllCount;
    }

    public void setLossAllCount(String lossAllCount) {
        this.lossAllCount = lossAllCount;
    }

    public String getLossAllCountPer() {
        return lossAllCountPer;
    }

    public void setLossAllCountPer(String lossAllCountPer) {
        this.lossAllCountPer = lossAllCountPer;
    }

    public String getLossCount() {
        return lossCount;
    }

    public void setLossCount(String lossCount) {
        this.lossCount = lossCount;
    }

    public String getLossCountPer() {
        return lossCountPer;
    }

    public void setLossCountPer(String lossCountPer) {
        this.lossCountPer = lossCountPer;
    }

    public String getAllJudgement() {
        return allJudgement;
    }

    public void setAllJudgement(String allJudgement) {
        this.allJudgement = allJudgement;
    }

    public String getJudgement() {
        return judgement;
    }

    public void setJudgement(String judgement) {
        this.judgement = judgement;
    }
}
