/*
 * Loads pages of the group-buy hall and the detail of one group buy, submits joins, and hands
 * every reply to each registered HeMaiListCallback. Lists and details are parsed into
 * HeMaiInfoBean and JoinDetatilBean before delivery, while a join result goes out raw. Eight names
 * register through keep and four remove, and release cancels the running requests. The paired
 * methods (loadJoinList and requestHeMaiList, requestJoinDetail and queryJoinDetail) make the same
 * call and delivery; they differ only in the name given to send.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.HeMaiListCallback;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Group buys (join): the hall list, the detail of one and joining it. Replies go to
 * HeMaiListCallback screens.
 */
@Singleton
public class JoinService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Every registration alias, addErrorCallback included, only calls keep; nothing here holds
     * error callbacks apart from the other listeners.
     */
    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addHeMaiCallback(Object listener) {
        keep(listener);
    }

    public void addHeMaiListCallback(Object listener) {
        keep(listener);
    }

    public void addJoinDetailCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void setHeMaiListCallback(Object listener) {
        keep(listener);
    }

    /**
     * Any of the four removal names undoes a registration made through any of the eight add names,
     * because all of them work on the same listeners collection.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeErrorCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of the group-buy hall.
     */
    public void loadJoinList(String pageIndex, String maxResult, String lotNo, String orderBy,
            String orderDir, String requestTag) {
        // Page index, page size, lottery, sort field and sort direction go to getHallList as the
        // strings given. Each callback gets the parsed HeMaiInfoBean list along with the raw
        // reply.
        send("loadJoinList", requestTag,
                () -> httpCommonInterfance.getHallList(pageIndex, maxResult, lotNo, orderBy, orderDir),
                returnBean -> each(HeMaiListCallback.class,
                        c -> c.onHeMaiListLoaded(parseList(returnBean, HeMaiInfoBean.class), returnBean)));
    }

    public void requestHeMaiList(String pageIndex, String maxResult, String lotNo, String orderBy,
            String orderDir, String requestTag) {
        send("requestHeMaiList", requestTag,
                () -> httpCommonInterfance.getHallList(pageIndex, maxResult, lotNo, orderBy, orderDir),
                returnBean -> each(HeMaiListCallback.class,
                        c -> c.onHeMaiListLoaded(parseList(returnBean, HeMaiInfoBean.class), returnBean)));
    }

    /**
     * Detail of one group buy; the reply is tagged with its id.
     */
    public void requestJoinDetail(String orderId, String userNo) {
        // Tagging with orderId lets a screen that shows several group buys match each detail to
        // its order; the id also comes back as the second argument of onJoinDetailLoaded.
        send("requestJoinDetail", orderId,
                () -> httpCommonInterfance.getDetailById(orderId, userNo),
                returnBean -> each(HeMaiListCallback.class,
                        c -> c.onJoinDetailLoaded(parseBean(returnBean, JoinDetatilBean.class), orderId)));
    }

    public void queryJoinDetail(String orderId, String userNo) {
        send("queryJoinDetail", orderId, () -> httpCommonInterfance.getDetailById(orderId, userNo),
                returnBean -> each(HeMaiListCallback.class,
                        c -> c.onJoinDetailLoaded(parseBean(returnBean, JoinDetatilBean.class), orderId)));
    }

    /**
     * Joins the group buy with the amount in cents.
     */
    public void joinHeMai(String userNo, String orderId, String amount) {
        // The "join" prefix keeps this tag distinct from the detail tag for the same order. For
        // example, order 1001 gives the detail tag "1001" and the join tag "join1001".
        send("joinHeMai", "join" + orderId,
                () -> httpCommonInterfance.getBetCase(userNo, orderId, amount),
                returnBean -> each(HeMaiListCallback.class, c -> c.onJoinResult(returnBean)));
    }
}
