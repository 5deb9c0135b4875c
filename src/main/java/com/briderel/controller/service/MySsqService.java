/*
 * Queries and restarts the user's fixed double colour ball numbers through LotteryApi and passes
 * each reply to the registered MySsqCallback screens. All four add or register methods and both
 * remove methods act on RequestService's single listener list. A screen registered under any of
 * them therefore gets every reply whose callback it implements. release cancels every running
 * request of this singleton, not only those of the caller.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.MySsqCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * "My double colour ball" (fixed numbers bought with gold). Replies go to MySsqCallback screens.
 */
@Singleton
public class MySsqService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addMySsqCallback(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void removeMySsqCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * The fixed numbers of the user and the issues left.
     */
    public void queryMySsq(String userNo, String requestTag) {
        // The request name keeps queryMySsq and queryRemainNum as separate entries under one tag.
        // Although both call getMySsq, one never cancels the other.
        send("queryMySsq", requestTag, () -> httpCommonInterfance.getMySsq(userNo),
                returnBean -> each(MySsqCallback.class,
                        c -> c.onMySsqQueryResult(returnBean, requestTag)));
    }

    public void queryRemainNum(String userNo, String requestTag) {
        send("queryRemainNum", requestTag, () -> httpCommonInterfance.getMySsq(userNo),
                returnBean -> each(MySsqCallback.class,
                        c -> c.onMySsqQueryResult(returnBean, requestTag)));
    }

    /**
     * Starts the free fixed numbers again.
     */
    public void reactivateFree(String userNo, String lotNo, String requestTag) {
        // A parsed reply reaches onMySsqActionResult whatever its error code. Only an empty or
        // unreadable reply goes to the error callbacks instead.
        send("reactivateFree", requestTag,
                () -> httpCommonInterfance.reactivateMySsq(userNo, lotNo),
                returnBean -> each(MySsqCallback.class,
                        c -> c.onMySsqActionResult(returnBean, requestTag)));
    }

}
