package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.DirectPayCallback;
import callbacks.RechargeCallback;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

/**
 * Direction pay: a bet paid in the same request that recharges the missing amount, either through
 * a recharge channel (submitBetWithRecharge) or straight from a bank card (directPay). Replies go
 * to the screens that registered, through the callback and method each of them listens on.
 */
@Singleton
public class DirectionPayService {

    private static final String SUCCESS = "0000";
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Replies are handed to the listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every registered screen. Each reply goes to those of them that implement the callback it
     * belongs to, and each of them checks the tag it sent.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Requests still running, under their tags, so that they can be cancelled.
     */
    private final Map<String, FutureTask<String>> requests = new ConcurrentHashMap<String, FutureTask<String>>();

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
        send("pay", chargeType, () -> httpCommonInterfance.directPay(betPojo, chargeAmount, chargeType, bankName,
                bankCardType, cardNo, name, cvv2, expireDate, mobileId, certId, code, orderId, encPassword),
                returnBean -> each(DirectPayCallback.class, c -> {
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
        listeners.clear();
    }

    public void shutdown() {
        release();
    }

    /**
     * Cancels every request still running; their replies are dropped.
     */
    public void cancelRequests() {
        for (String requestTag : requests.keySet()) {
            cancelTask(requestTag);
        }
    }

    private void cancelTask(String requestTag) {
        FutureTask<String> task = requests.remove(requestTag == null ? "" : requestTag);
        if (task != null) {
            task.cancel(true);
        }
    }

    private void keep(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Calls action on every listener that implements type.
     */
    private <T> void each(Class<T> type, Consumer<T> action) {
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                action.accept(type.cast(listener));
            }
        }
    }

    /**
     * Runs call (one LotteryApi request) off the main thread. On the main thread the reply, read as
     * a ReturnBean, goes to onReply; an empty or unreadable reply goes to the error callbacks
     * instead. A newer request under the same tag replaces the older one.
     */
    private void send(final String requestName, final String requestTag, Callable<String> call,
            final Consumer<ReturnBean> onReply) {
        final String key = requestTag == null ? "" : requestTag;
        cancelTask(key);
        FutureTask<String> task = new FutureTask<String>(call) {
            @Override
            protected void done() {
                if (isCancelled()) {
                    return;
                }
                String reply = "";
                try {
                    reply = get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ReturnBean returnBean = parse(reply);
                final FutureTask<String> self = this;
                handler.post(() -> {
                    if (self.isCancelled()) {
                        return;
                    }
                    requests.remove(key, self);
                    if (returnBean == null) {
                        fail(requestName, requestTag);
                    } else {
                        onReply.accept(returnBean);
                    }
                });
            }
        };
        requests.put(key, task);
        executor.execute(task);
    }

    private void fail(final String requestName, final String requestTag) {
        each(AnalysisCallback2.class, c -> c.errorCallBack(requestName, "", NETWORK_ERROR, requestTag));
        each(ServiceErrorCallback.class, c -> c.errorCallBack(requestName, "", NETWORK_ERROR, requestTag));
    }

    /**
     * A JSON object reply becomes a ReturnBean as it is. Empty or broken replies give null.
     */
    private static ReturnBean parse(String reply) {
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        try {
            Object json = JSON.parse(reply);
            if (json instanceof JSONObject) {
                return ((JSONObject) json).toJavaObject(ReturnBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
