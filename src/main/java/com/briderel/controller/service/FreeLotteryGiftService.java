/*
 * Queries and receives free lottery gifts, the query through LotteryApi and the receive as a
 * ProtocolManager post to the lottery server, with both replies going to
 * FreeLotteryGiftListener.onFreeLotteryGiftResult.
 */
package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.FreeLotteryGiftListener;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Free lottery gifts of the user. Replies go to FreeLotteryGiftListener screens.
 */
@Singleton
public class FreeLotteryGiftService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * This cancels the running requests and leaves every listener registered; removeListener is
     * the way to drop one.
     */
    public void unregisterCallback() {
        cancelRequests();
    }

    /**
     * The gifts the user can receive.
     */
    public void queryGift(String userNo, String requestTag) {
        // The query is getBalance on the user number; its reply shares onFreeLotteryGiftResult
        // with receiveGift, so the tag tells them apart.
        send("queryGift", requestTag, () -> httpCommonInterfance.getBalance(userNo),
                returnBean -> each(FreeLotteryGiftListener.class,
                        c -> c.onFreeLotteryGiftResult(returnBean, requestTag)));
    }

    /**
     * Receives the gift of the activity.
     */
    public void receiveGift(String userNo, String activityState, String requestTag) {
        // The command "receive", and the user number and activity state each under its
        // ProtocolManager key, go to the freePresent action.
        send("receiveGift", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.freePresent, "receive", ProtocolManager.userNo, userNo, ProtocolManager.state, activityState),
                returnBean -> each(FreeLotteryGiftListener.class,
                        c -> c.onFreeLotteryGiftResult(returnBean, requestTag)));
    }
}
