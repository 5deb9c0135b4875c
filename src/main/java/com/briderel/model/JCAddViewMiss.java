/*
 * Holds two JCAgainstDataBean lists, list and betList, each starting as an empty ArrayList, for
 * the screens that share this instance.
 */
package com.briderel.model;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;

/**
 * Keeps the 竞彩足球 matches picked on the selection screen for the order screen; one instance is shared
 * through injection.
 */
@Singleton
public class JCAddViewMiss {
    private List<JCAgainstDataBean> list = new ArrayList<JCAgainstDataBean>();
    private List<JCAgainstDataBean> betList = new ArrayList<JCAgainstDataBean>();

    public List<JCAgainstDataBean> getList() {
        return list;
    }

    /**
     * Stores the given list by reference, without a copy, so the caller's later changes show
     * through the shared instance. Passing null makes getList return null.
     */
    public void setList(List<JCAgainstDataBean> list) {
        this.list = list;
    }

    public List<JCAgainstDataBean> getBetList() {
        return betList;
    }

    public void setBetList(List<JCAgainstDataBean> betList) {
        this.betList = betList;
    }
}
