/*
 * Holds two lists of LqTeamsInfo, list and betList, in one shared object.
 */
package com.briderel.model;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;

/**
 * Keeps the 竞彩篮球 matches picked on the selection screen for the order screen; one instance is shared
 * through injection.
 */
@Singleton
public class JcLqAddView {
    /**
     * Both lists start empty rather than null, so callers can add to them at once. The getters
     * return these live lists, so a change made through one caller is seen by every other holder
     * of the instance.
     */
    private List<LqTeamsInfo> list = new ArrayList<LqTeamsInfo>();
    private List<LqTeamsInfo> betList = new ArrayList<LqTeamsInfo>();

    public List<LqTeamsInfo> getList() {
        return list;
    }

    /**
     * Replaces the held reference. Anyone still holding the old list keeps that old object.
     */
    public void setList(List<LqTeamsInfo> list) {
        this.list = list;
    }

    public List<LqTeamsInfo> getBetList() {
        return betList;
    }

    public void setBetList(List<LqTeamsInfo> betList) {
        this.betList = betList;
    }
}
