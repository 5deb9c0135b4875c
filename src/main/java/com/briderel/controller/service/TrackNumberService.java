/*
 * Sends chase requests through the injected LotteryApi and hands each reply to every kept
 * TrackResultListener, tagged with the caller's requestTag. Screens join through any of the four
 * add methods, which all call keep, and leave through removeCallback. The listener list and the
 * request machinery come from RequestService. Each request method gives send a name, the tag, a
 * lambda that makes the call and a lambda that handles the reply.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.TrackResultListener;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Chase (track) plans: the issues to chase and the chase bet. Replies go to TrackResultListener
 * screens.
 */
@Singleton
public class TrackNumberService extends RequestService {

    /**
     * Guice fills this field after construction, so the singleton must come from the injector; an
     * instance made with new leaves it null, and every request lambda would throw when run.
     */
    @Inject
    private LotteryApi httpCommonInterfance;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addResultCallback(Object listener) {
        keep(listener);
    }

    public void addTrackCallback(Object listener) {
        keep(listener);
    }

    public void addTrackResultListener(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * The next issues of the lottery from batchCode on.
     */
    public void requestTrackNumbers(String lotNo, String batchCode, String count,
            String requestTag) {
        // parseList turns the reply into CurrentBatchCodeBean items, and batchCode is echoed back
        // so the listener knows which starting issue the list follows.
        send("requestTrackNumbers", requestTag,
                () -> httpCommonInterfance.getLotteryAfter(lotNo, batchCode, count),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onBatchCodeListResult(parseList(returnBean, CurrentBatchCodeBean.class), batchCode, requestTag)));
    }

    /**
     * Sends the bet of a gold order.
     */
    public void submitBet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("submitBet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onRequestResult(betPojo.getLotno(), returnBean, requestTag)));
    }

    /**
     * Sends the chase bet.
     */
    public void submitTrack(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        // This makes the same submitBet call and the same onRequestResult delivery as submitBet;
        // only the name given to send differs.
        send("submitTrack", requestTag,
                () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onRequestResult(betPojo.getLotno(), returnBean, requestTag)));
    }
}
