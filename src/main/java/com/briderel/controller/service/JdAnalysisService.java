/*
 * Sends an order's user, money, id and lottery type to submitRecommendOrder, and passes the reply
 * to every registered AnalysisCallback2.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Reports a sports bet to the recommendation (analysis) server.
 */
@Singleton
public class JdAnalysisService extends RequestService {

    @Inject
    private LotteryApi mHttpCommonInterface;

    public void submitAnalysis(String userNo, String orderMoney, String orderId, String lotType) {
        // The order id is the tag, so a screen can match each reply to the order it reported.
        send("submitAnalysis", orderId,
                () -> mHttpCommonInterface.submitRecommendOrder(userNo, orderMoney, orderId, lotType),
                returnBean -> each(AnalysisCallback2.class,
                        c -> c.onReturnResult(returnBean, orderId)));
    }

}
