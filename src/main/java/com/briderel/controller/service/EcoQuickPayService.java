/*
 * Sends bank-card list and unbind requests through LotteryApi and hands the replies, with their
 * tags, to every registered EcoQuickPayCallback.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.EcoQuickPayCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;


/**
 * Quick pay (eco) bank cards. Replies go to EcoQuickPayCallback screens.
 */
@Singleton
public class EcoQuickPayService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * The four registration methods, setContext among them, are aliases for adding to one list.
     */
    public void addEcoQuickPayCallback(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerEcoQuickPayCallback(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    /**
     * Cards the user bound for the quick pay type.
     */
    public void queryBankCardList(String requestTag, String userNo, String cardType) {
        sendOrError("queryBankCardList", requestTag,
                () -> httpCommonInterfance.getChargeBankList(userNo, cardType),
                returnBean -> each(EcoQuickPayCallback.class,
                        c -> c.onEcoBankCardListResult(returnBean, requestTag)));
    }

    /**
     * The unbind reply reaches onEcoBindCardResult, so a screen tells it apart from other replies
     * there only by requestTag.
     */
    public void unbindBankCard(String requestTag, String userNo, String chargeType, String cardNo,
            String payPassword) {
        // userNo, chargeType, cardNo and payPassword are passed through unchanged in that order.
        sendOrError("unbindBankCard", requestTag,
                () -> httpCommonInterfance.unbindBankCard(userNo, chargeType, cardNo, payPassword),
                returnBean -> each(EcoQuickPayCallback.class,
                        c -> c.onEcoBindCardResult(returnBean, requestTag)));
    }

}
