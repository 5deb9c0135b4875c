package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.LotteryHallListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Lottery hall list (lotteries on sale and their order). Replies go to LotteryHallListener screens.
 */
@Singleton
public class LotteryHallService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    public void requestLotteryInfo(String requestTag) {
        send("requestLotteryInfo", requestTag, () -> httpCommonInterfance.getLotTypeSort(),
                returnBean -> each(LotteryHallListener.class,
                        c -> c.onLotteryHallFail(returnBean, requestTag)));
    }

}
