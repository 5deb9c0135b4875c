/*
 * Sends the user's bonus-increase queries through the injected LotteryApi and hands each reply,
 * with the tag of its request, to every registered BonusDetailCallback.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.BonusDetailCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Bonus increase (prize add) queries. Replies go to BonusDetailCallback screens.
 */
@Singleton
public class BonusIncreasedService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * addCallback, setAnalysisCallback and setBonusDetailCallback all add to the same listener
     * list; only listeners implementing BonusDetailCallback get these replies.
     */
    public void addCallback(Object listener) {
        keep(listener);
    }

    public void setAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void setBonusDetailCallback(Object listener) {
        keep(listener);
    }

    /**
     * The bonus-increase summary of the user.
     */
    public void requestCurrentMoney(String requestTag, String userNo) {
        sendOrError("requestCurrentMoney", requestTag,
                () -> httpCommonInterfance.getPrizeAddUserCenter(userNo),
                returnBean -> each(BonusDetailCallback.class, c -> c.onCurrentMoneyResult(returnBean, requestTag)));
    }

    /**
     * One page of the bonus-increase records.
     */
    public void requestBonusDetail(String requestTag, String userNo, String pageIndex,
            String maxResult) {
        // This reply also reaches onCurrentMoneyResult, so a screen running both requests tells
        // them apart only by requestTag.
        sendOrError("requestBonusDetail", requestTag,
                () -> httpCommonInterfance.getPrizeAddDetail(userNo, pageIndex, maxResult),
                returnBean -> each(BonusDetailCallback.class, c -> c.onCurrentMoneyResult(returnBean, requestTag)));
    }

}
