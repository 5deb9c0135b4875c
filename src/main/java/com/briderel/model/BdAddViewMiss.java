/*
 * Holds two FootBallSingleInfoBean lists, list and betList, for the screens that share this
 * instance. Both start as empty ArrayLists, so the getters return null only after a setter is
 * passed null.
 */
package com.briderel.model;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;
import com.briderel.model.single.FootBallSingleInfoBean;

/**
 * Keeps the 单场 matches picked on the selection screen for the order screen; one instance is shared
 * through injection.
 */
@Singleton
public class BdAddViewMiss {
    private List<FootBallSingleInfoBean> list = new ArrayList<FootBallSingleInfoBean>();
    private List<FootBallSingleInfoBean> betList = new ArrayList<FootBallSingleInfoBean>();

    public List<FootBallSingleInfoBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes by either side show
     * through the shared instance.
     */
    public void setList(List<FootBallSingleInfoBean> list) {
        this.list = list;
    }

    public List<FootBallSingleInfoBean> getBetList() {
        return betList;
    }

    public void setBetList(List<FootBallSingleInfoBean> betList) {
        this.betList = betList;
    }
}
