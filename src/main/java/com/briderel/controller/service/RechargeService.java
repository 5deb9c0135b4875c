/*
 * Sends recharge, recharge-query and withdrawal requests to the lottery API through the inherited
 * send. Each call passes a name, a tag, the API call to run and a handler that hands the reply,
 * through each, to the listeners of one callback type. Listeners come in through eight
 * register-style methods, all calling keep, and leave through five that remove them from
 * listeners. release and shutdown both cancel the requests still running.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.RechargeCallback;
import callbacks.RequestCallback;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.UserUtils;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Recharges, recharge queries and withdrawals. Replies go to RechargeCallback screens.
 */
@Singleton
public class RechargeService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private UserUtils userUtils;

    /**
     * The eight methods from here to setRechargeCallback all do the same, so a screen is
     * registered alike whichever of these names it uses.
     */
    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addRechargeCallback(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerRechargeCallback(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    public void setRechargeCallback(Object listener) {
        keep(listener);
    }

    /**
     * All five removal methods are alike: the listener is taken out of the listeners inherited
     * from RequestService.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void unbind(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * release and shutdown are the same: both cancel running requests, and neither removes any
     * listener.
     */
    public void release() {
        cancelRequests();
    }

    public void shutdown() {
        cancelRequests();
    }

    /**
     * Starts a recharge of the type; the tag is the recharge type or request code.
     */
    public void recharge(RechargeTypeConfig rechargeType, RechargeDataBean rechargeData,
            String requestTag) {
        // The tag comes back unchanged in onRechargeOrderResult, so a screen with several
        // recharges running can tell the replies apart.
        send("recharge", requestTag,
                () -> httpCommonInterfance.submitRecharge(rechargeType, rechargeData),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, requestTag)));
    }

    public void requestRecharge(RechargeTypeConfig rechargeType, RechargeDataBean rechargeData,
            String requestTag) {
        // Same request and reply handling as recharge; only the name handed to send differs.
        send("requestRecharge", requestTag,
                () -> httpCommonInterfance.submitRecharge(rechargeType, rechargeData),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, requestTag)));
    }

    /**
     * State of a recharge transaction.
     */
    public void queryTransaction(String requestType, String userNo, String transactionId,
            String requestTag) {
        // Replies arrive as onRechargeQueryResult rather than the order result, so screens can
        // tell a query from a new order.
        send("queryTransaction", requestTag,
                () -> httpCommonInterfance.queryRecharge(requestType, userNo, transactionId),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeQueryResult(returnBean, requestTag)));
    }

    public void requestPayState(String requestType, String orderId, String payType,
            String requestTag) {
        // The user number is taken from the logged-in user through userUtils rather than from a
        // parameter, and orderId is sent as the transaction id.
        send("requestPayState", requestTag,
                () -> httpCommonInterfance.queryRecharge(requestType, userUtils.getUserBean().getUserno(), orderId),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeQueryResult(returnBean, requestTag)));
    }

    /**
     * Withdraws the amount (in cents) to the bank card.
     */
    public void requestWithdrawal(String userNo, String cashType, String bankName, String cardNo,
            String address, String amount, String name, String payPassword) {
        // The tag is always "withdrawal", so two withdrawals running at once cannot be told apart
        // by their tag.
        send("requestWithdrawal", "withdrawal",
                () -> httpCommonInterfance.applyCash(userNo, cashType, bankName, cardNo, address, amount, name, payPassword),
                returnBean -> {
                    // RechargeCallback listeners hear every reply first, success or not. The split
                    // below affects only the other two callback types.
                    each(RechargeCallback.class, c -> c.onRechargeOrderResult(returnBean, "withdrawal"));
                    // The withdraw screen takes the outcome as onRequestSuccess, or errorCallBack with
                    // the server's code and message.
                    if (SUCCESS.equals(returnBean.getErrorCode())) {
                        each(RequestCallback.class, c -> c.onRequestFinished(returnBean));
                    } else {
                        each(AnalysisCallback2.class, c -> c.errorCallBack("requestWithdrawal",
                                returnBean.getErrorCode(), returnBean.getMessage(), "withdrawal"));
                    }
                });
    }

    public void withdraw(String userNo, String cashType, String bankName, String cardNo,
            String address, String amount, String name, String payPassword) {
        // Unlike requestWithdrawal, only RechargeCallback listeners hear this reply. A screen
        // waiting for onRequestFinished or errorCallBack gets neither from this method.
        send("withdraw", "withdrawal",
                () -> httpCommonInterfance.applyCash(userNo, cashType, bankName, cardNo, address, amount, name, payPassword),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, "withdrawal")));
    }

}
