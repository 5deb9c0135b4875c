package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.BonusDetailCallback;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Bonus increase (prize add) queries. Replies go to BonusDetailCallback screens.
 */
@Singleton
public class BonusIncreasedService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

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
        send("requestCurrentMoney", requestTag,
                () -> httpCommonInterfance.getPrizeAddUserCenter(userNo),
                returnBean -> bonusReplied(returnBean, requestTag));
    }

    /**
     * One page of the bonus-increase records.
     */
    public void requestBonusDetail(String requestTag, String userNo, String pageIndex,
            String maxResult) {
        send("requestBonusDetail", requestTag,
                () -> httpCommonInterfance.getPrizeAddDetail(userNo, pageIndex, maxResult),
                returnBean -> bonusReplied(returnBean, requestTag));
    }

    /**
     * A success reply goes to the result method, anything else to the refused/empty one.
     */
    private void bonusReplied(ReturnBean returnBean, String requestTag) {
        if (SUCCESS.equals(returnBean.getErrorCode())) {
            each(BonusDetailCallback.class, c -> c.onCurrentMoneyResult(returnBean, requestTag));
        } else {
            each(BonusDetailCallback.class, c -> c.onBonusIncreasedResult(returnBean, requestTag));
        }
    }

}
