/*
 * Submits bets that carry their own payment, either with recharge data through
 * submitBetWithRecharge or with card details through directPay, and delivers each reply to every
 * registered listener implementing the callback interface the calling method chooses. Three
 * methods send the identical recharge request and differ only in where the reply lands, so the
 * method picked must match the screen's callback. The override of parse turns reply text into a
 * ReturnBean only when it is a JSON object, and release both cancels requests and empties the
 * listener list.
 */
package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.DirectPayCallback;
import callbacks.RechargeCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Direction pay: a bet paid in the same request that recharges the missing amount, either through
 * a recharge channel (submitBetWithRecharge) or straight from a bank card (directPay). Replies go
 * to the screens that registered, through the callback and method each of them listens on.
 */
@Singleton
public class DirectionPayService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * All eight registration methods, setContext included, add to the one list; which replies
     * arrive depends only on whether the listener implements DirectPayCallback or
     * RechargeCallback.
     */
    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addDirectPayCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerDirectPayCallback(Object listener) {
        keep(listener);
    }

    public void setDirectPayCallback(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    /**
     * The four remove methods are equivalent and cancel nothing.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Bet plus recharge through a recharge channel (the recharge page and the bank card list).
     * The reply, whatever its code, goes to DirectPayCallback.onDirectionPayResult.
     */
    public void directionPay(final BetAndGiftPojo betAndGift, final RechargeTypeConfig rechargeType,
            final RechargeDataBean rechargeData, final String requestTag) {
        send("directionPay", requestTag, () -> httpCommonInterfance.submitBetWithRecharge(betAndGift, rechargeType, rechargeData),
                returnBean -> each(DirectPayCallback.class, c -> c.onDirectionPayResult(returnBean, requestTag)));
    }

    /**
     * The same request from the bind-card-and-pay page, which reads its recharge replies through
     * RechargeCallback.onRechargeResult.
     */
    public void requestDirectionPay(final BetAndGiftPojo betAndGift, final RechargeTypeConfig rechargeType,
            final RechargeDataBean rechargeData, final String requestTag) {
        // A listener implementing both callbacks still gets this reply only through
        // onRechargeResult.
        send("requestDirectionPay", requestTag, () -> httpCommonInterfance.submitBetWithRecharge(betAndGift, rechargeType, rechargeData),
                returnBean -> each(RechargeCallback.class, c -> c.onRechargeResult(returnBean, requestTag)));
    }

    /**
     * The same request after the real-name check; its reply goes to
     * DirectPayCallback.onDirectionPayQueried.
     */
    public void directionRecharge(final BetAndGiftPojo betAndGift, final RechargeTypeConfig rechargeType,
            final RechargeDataBean rechargeData, final String requestTag) {
        send("directionRecharge", requestTag, () -> httpCommonInterfance.submitBetWithRecharge(betAndGift, rechargeType, rechargeData),
                returnBean -> each(DirectPayCallback.class, c -> c.onDirectionPayQueried(returnBean, requestTag)));
    }

    /**
     * Bet paid straight from a bank card. chargeType ("nowPay" for a bound card, "bindAndNowPay"
     * for a new one) is also the request tag. A "0000" reply goes to onDirectionPayResult, any
     * other code to onDirectionPayFailed.
     */
    public void pay(final String chargeType, final BetAndGiftPojo betPojo, final int chargeAmount,
            final String bankName, final String bankCardType, final String cardNo, final String name,
            final String cvv2, final String expireDate, final String mobileId, final String certId,
            final String code, final String orderId, final String encPassword) {
        // With no separate tag parameter, two payments of one charge type cannot be told apart by
        // tag.
        send("pay", chargeType, () -> httpCommonInterfance.directPay(betPojo, chargeAmount, chargeType, bankName,
                bankCardType, cardNo, name, cvv2, expireDate, mobileId, certId, code, orderId, encPassword),
                returnBean -> each(DirectPayCallback.class, c -> {
                    // The check runs per listener, so a failure code reaches onDirectionPayFailed
                    // on every DirectPayCallback, and SUCCESS.equals treats a null error code as
                    // failure.
                    if (SUCCESS.equals(returnBean.getErrorCode())) {
                        c.onDirectionPayResult(returnBean, chargeType);
                    } else {
                        c.onDirectionPayFailed(returnBean, chargeType);
                    }
                }));
    }

    /**
     * Cancels every request still running and forgets every listener; used when a screen closes.
     */
    public void release() {
        cancelRequests();
        // Because the service is a singleton, clearing drops the listeners of every screen, not
        // only the closing one; each must register again.
        listeners.clear();
    }

    public void shutdown() {
        release();
    }

    /**
     * A JSON object reply becomes a ReturnBean as it is. Empty or broken replies give null.
     */
    @Override
    ReturnBean parse(String reply) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        try {
            Object json = JSON.parse(reply);
            // A reply that parses to an array or a bare value is not a JSON object and yields null
            // like a broken one.
            if (json instanceof JSONObject) {
                return ((JSONObject) json).toJavaObject(ReturnBean.class);
            }
        } catch (Exception e) {
            // Parse errors are printed and swallowed, so callers see null rather than an
            // exception.
            e.printStackTrace();
        }
        return null;
    }
}
