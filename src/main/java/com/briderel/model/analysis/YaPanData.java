/*
 * Groups three summary strings, two lists of OddsKellyBean rows and one OuYaTransitionBean into a
 * single object. Each is stored and returned unchanged, and each is null until set.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.ArrayList;

public class YaPanData extends BaseBean {
    private String winHandicap;
    private String bigball;
    private String maxWin;
    /**
     * Declared as ArrayList rather than List, so setHandicapOdds and setSizeHandicap accept only
     * ArrayList instances or null. The getters return the stored list itself, so changes made
     * through them reach this bean.
     */
    private ArrayList<OddsKellyBean> handicapOdds;
    private ArrayList<OddsKellyBean> sizeHandicap;
    /**
     * transfer is kept by reference. Reading its contents requires a null check when the bean was
     * filled without it.
     */
    private OuYaTransitionBean transfer;

    public String getWinHandicap() {
        return winHandicap;
    }

    public void setWinHandicap(String winHandicap) {
        this.winHandicap = winHandicap;
    }

    public String getBigball() {
        return bigball;
    }

    public void setBigball(String bigball) {
        this.bigball = bigball;
    }

    public String getMaxWin() {
        return maxWin;
    }

    public void setMaxWin(String maxWin) {
        this.maxWin = maxWin;
    }

    public ArrayList<OddsKellyBean> getHandicapOdds() {
        return handicapOdds;
    }

    public void setHandicapOdds(ArrayList<OddsKellyBean> handicapOdds) {
        this.handicapOdds = handicapOdds;
    }

    public ArrayList<OddsKellyBean> getSizeHandicap() {
        return sizeHandicap;
    }

    public void setSizeHandicap(ArrayList<OddsKellyBean> sizeHandicap) {
        this.sizeHandicap = sizeHandicap;
    }

    public OuYaTransitionBean getTransfer() {
        return transfer;
    }

    public void setTransfer(OuYaTransitionBean transfer) {
        this.transfer = transfer;
    }
}
