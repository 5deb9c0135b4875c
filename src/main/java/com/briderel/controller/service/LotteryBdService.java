/*
 * Fetches a BeiDan lottery's issues and the matches of one issue. Both replies go, with their
 * tags, to the onPlayTypeResult method of every registered BdCallback. addListener and
 * removeListener manage registration, and release cancels the running requests. Because both
 * replies reach the same callback method, a screen tells issues from matches only by requestTag.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.BdCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * BeiDan (single match) issues and matches. Replies go to BdCallback screens.
 */
@Singleton
public class LotteryBdService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Issues of the lottery (requestType "current" for the one on sale).
     */
    public void requestBatchCode(String requestTag, String lotNo, String requestType) {
        // requestType goes to queryByAction unchanged and selects which issues of lotNo come back.
        send("requestBatchCode", requestTag,
                () -> httpCommonInterfance.queryByAction(lotNo, requestType),
                returnBean -> each(BdCallback.class, c -> c.onPlayTypeResult(returnBean, requestTag)));
    }

    /**
     * Matches of an issue.
     */
    public void requestDuiZhenData(String requestTag, String lotNo, String batchCode,
            String raceType, String command) {
        // The order of the arguments differs from this method's parameters: getBjdcAgainst takes
        // command before raceType.
        send("requestDuiZhenData", requestTag,
                () -> httpCommonInterfance.getBjdcAgainst(lotNo, batchCode, command, raceType),
                returnBean -> each(BdCallback.class,
                        c -> c.onPlayTypeResult(returnBean, requestTag)));
    }

}
