/*
 * Requests one day's draw notices and gives the raw reply, with its tag, to every registered
 * NoticeDataCallback. Two names register through keep, removeListener removes, and release cancels
 * the running requests.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.NoticeDataCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Football and basketball lottery draw notices. Replies go to NoticeDataCallback screens.
 */
@Singleton
public class JcNoticeService2 extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setNoticeDataCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Results of a day; the tag is the lottery type (jczq, jclq).
     */
    public void requestNotices(String lotNo, String date, String playType, String requestTag) {
        // requestTag goes into getResultNew as its third argument and is also the tag the reply
        // comes back with, for example "jczq".
        send("requestNotices", requestTag,
                () -> httpCommonInterfance.getResultNew(lotNo, date, requestTag),
                returnBean -> each(NoticeDataCallback.class,
                        c -> c.onReturnBean(returnBean, requestTag)));
    }

}
