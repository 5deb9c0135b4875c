/*
 * Sends the gold exchange, sign-in status and sign-in requests through the inherited send helpers,
 * and gives each reply to every registered BeanResultListener. The four registration methods all
 * call keep, removeListener undoes any of them, and release cancels the requests still running.
 * Each request passes its LotteryApi call as a lambda, so the call runs only when sendOrError
 * invokes it. The reply is tagged with the fixed tag "exchange" or with the caller's requestTag.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.BeanResultListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;


/**
 * Gold exchange and daily sign-in. Replies go to BeanResultListener screens.
 */
@Singleton
public class GoldExchangeService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * All four registration names reach keep, so the name a screen uses changes nothing about the
     * replies it gets.
     */
    public void addListener(Object listener) {
        keep(listener);
    }

    public void attach(Object listener) {
        keep(listener);
    }

    public void setAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void setBeanResultListener(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Exchanges the amount for gold.
     */
    public void exchange(String userNo, String amount, String exchangeType) {
        // Every exchange carries the same tag, "exchange", and onBeanResult receives no tag, so
        // two exchanges in flight can't be told apart by their replies.
        sendOrError("exchange", "exchange",
                () -> httpCommonInterfance.exchangeGold(userNo, amount, exchangeType),
                returnBean -> each(BeanResultListener.class, c -> c.onBeanResult(returnBean)));
    }

    /**
     * Whether the user signed in today.
     */
    public void querySignInStatus(String userNo, String requestTag) {
        // The caller's requestTag labels the request and also comes back in onQueryReturn, so one
        // screen can match a status reply to the request it made.
        sendOrError("querySignInStatus", requestTag, () -> httpCommonInterfance.queryGoldSign(userNo),
                returnBean -> each(BeanResultListener.class,
                        c -> c.onQueryReturn(returnBean, requestTag)));
    }

    /**
     * Signs the user in for today's gold.
     */
    public void submitSignIn(String userNo, String signType, String requestTag) {
        sendOrError("submitSignIn", requestTag, () -> httpCommonInterfance.signToGold(userNo, signType),
                returnBean -> each(BeanResultListener.class,
                        c -> c.onSignReturn(returnBean, requestTag)));
    }

}
