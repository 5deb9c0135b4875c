/*
 * Runs the card and payment calls of LotteryApi and hands every reply to the kept UnionpayCallback
 * listeners, along with the caller's requestTag. Listeners join through addCallback,
 * addUnionpayCallback, register or setContext, which all call keep, and they leave through
 * removeCallback, unbind or unregister. Unlike the other services, every call here goes through
 * sendOrError. release cancels outstanding requests but leaves the listener list as it is.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.UnionpayCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;


/**
 * UnionPay large payments: bank cards, the real-name check, binding a card and paying. Replies
 * go to UnionpayCallback screens.
 */
@Singleton
public class UnionpayLargePayService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addUnionpayCallback(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    /**
     * This goes through keep like the add methods and stores no context of its own.
     */
    public void setContext(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unbind(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Bank cards the user bound.
     */
    public void queryBankCardList(String requestTag, String userNo) {
        // The reply reaches onBankCardResult, the same method bindBankCard uses, so a listener
        // tells the two apart only by requestTag.
        sendOrError("queryBankCardList", requestTag,
                () -> httpCommonInterfance.getChargeBankList(userNo, ""),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onBankCardResult(returnBean, requestTag)));
    }

    /**
     * Whether the user passed the real-name check.
     */
    public void queryNameCheck(String requestTag, String userNo) {
        sendOrError("queryNameCheck", requestTag, () -> httpCommonInterfance.checkCertId(userNo),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onNameCheckResult(returnBean, requestTag)));
    }

    /**
     * The five strings go to bindCertIdBankCard in the order given here; swapping bankName and
     * cardNo still compiles but sends the wrong fields.
     */
    public void bindBankCard(String requestTag, String userNo, String bankName, String cardNo,
            String realName, String certId) {
        sendOrError("bindBankCard", requestTag,
                () -> httpCommonInterfance.bindCertIdBankCard(userNo, bankName, cardNo, realName, certId),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onBankCardResult(returnBean, requestTag)));
    }

    /**
     * Pays the amount with a bound card.
     */
    public void oneClickPay(String requestTag, String userNo, String amount, String cardId,
            String encPassword) {
        // The reply reaches onOtherFailed, the method that bindCardAndPay and requestSmsCode also
        // use, so requestTag is what tells the three apart.
        sendOrError("oneClickPay", requestTag,
                () -> httpCommonInterfance.payNow(userNo, amount, cardId, encPassword),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onOtherFailed(returnBean, requestTag)));
    }

    /**
     * Binds a card and pays the amount with it.
     */
    public void bindCardAndPay(String requestTag, String userNo, String bankName, String cardType,
            String cardNo, String realName, String cvv, String expireDate, String mobileId,
            String certId, String securityCode, String amount) {
        // All eleven parameters are Strings passed by position to bindAndPay, so the compiler
        // cannot catch two of them swapped; keep the order of the two lists the same.
        sendOrError("bindCardAndPay", requestTag,
                () -> httpCommonInterfance.bindAndPay(userNo, bankName, cardType, cardNo, realName, cvv, expireDate, mobileId, certId, securityCode, amount),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onOtherFailed(returnBean, requestTag)));
    }

    /**
     * Sends the payment SMS code to the phone.
     */
    public void requestSmsCode(String requestTag, String userNo, String mobileId) {
        sendOrError("requestSmsCode", requestTag,
                () -> httpCommonInterfance.sendCodeForAccount(userNo, mobileId),
                returnBean -> each(UnionpayCallback.class,
                        c -> c.onOtherFailed(returnBean, requestTag)));
    }

}
