/*
 * Holds three lists of LqAnalysisBean side by side with no result wrapper, and each list is stored
 * and returned by reference.
 */
package com.briderel.model;

import java.util.List;

public class LqZhanJiBean extends BaseBean {
    private List<LqAnalysisBean> clashList;
    /**
     * The three lists are independent: nothing stops one entry from appearing in more than one
     * list, and any list may be null when unset.
     */
    private List<LqAnalysisBean> homeList;
    private List<LqAnalysisBean> awayList;

    public List<LqAnalysisBean> getClashList() {
        return clashList;
    }

    public void setClashList(List<LqAnalysisBean> clashList) {
        this.clashList = clashList;
    }

    public List<LqAnalysisBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<LqAnalysisBean> homeList) {
        this.homeList = homeList;
    }

    public List<LqAnalysisBean> getAwayList() {
        return awayList;
    }

    public void setAwayList(List<LqAnalysisBean> awayList) {
        this.awayList = awayList;
    }
}
