/*
 * Fetches the latest draw of a lottery through LotteryApi.getLatestMessage. The reply goes to one
 * of two callback types, depending on which method was called. All add, register and remove
 * methods act on the one shared listener list.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.LotteryMissCallback;
import callbacks.MarketingCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Prize pool of the big lotteries (double colour ball, super lotto). Replies go to the method each
 * screen hands to its response handler: onSingleBetReturn (super lotto), onReturnDone (double colour
 * ball); their onBetReturn takes the miss values.
 */
@Singleton
public class PoolAmountService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Latest draw of the lottery, with its prize pool.
     */
    public void getPoolAmount(String lotNo, String requestTag) {
        // Only MarketingCallback listeners get this reply, through onSingleBetReturn, with the
        // caller's tag.
        send("getPoolAmount", requestTag, () -> httpCommonInterfance.getLatestMessage(lotNo),
                returnBean -> each(MarketingCallback.class,
                        c -> c.onSingleBetReturn(returnBean, requestTag)));
    }

    public void requestPoolAmount(String lotNo, String requestTag) {
        // This is the same request as getPoolAmount, but the reply is delivered to
        // LotteryMissCallback.onReturnDone. The different request name keeps both alive when they
        // are called with one tag.
        send("requestPoolAmount", requestTag, () -> httpCommonInterfance.getLatestMessage(lotNo),
                returnBean -> each(LotteryMissCallback.class,
                        c -> c.onReturnDone(returnBean, requestTag)));
    }

}
