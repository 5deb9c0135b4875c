/*
 * Fetches the miss values of a lottery's play type. The raw reply goes, with its tag, to the
 * onBetReturn method of every registered BatchCodeCallback. addMissCallback and removeMissCallback
 * manage registration. requestMiss and requestMissValue make the same call and delivery and differ
 * only in the name given to send.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.BatchCodeCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Miss (omission) values of the number lotteries. Replies go to the screens' onBetReturn, as their
 * comments call it the miss value return.
 */
@Singleton
public class LotteryMissService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addMissCallback(Object listener) {
        keep(listener);
    }

    public void removeMissCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Miss values of the play type.
     */
    public void requestMiss(String lotNo, String missType, String requestTag) {
        // missType selects the play type. A screen that asks for several types at once must give
        // each request its own requestTag to tell the replies apart.
        send("requestMiss", requestTag, () -> httpCommonInterfance.getMissValue(lotNo, missType),
                returnBean -> each(BatchCodeCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
    }

    public void requestMissValue(String lotNo, String missType, String requestTag) {
        send("requestMissValue", requestTag,
                () -> httpCommonInterfance.getMissValue(lotNo, missType),
                returnBean -> each(BatchCodeCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
    }

}
