package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.RechargeCallback;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.RechargeTypeConfig;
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
 * Recharges, recharge queries and withdrawals. Replies go to RechargeCallback screens.
 */
@Singleton
public class RechargeService {

    private static final String SUCCESS = "0000";
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Replies are handed to the listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every registered screen or component. Each reply goes to those of them that implement the
     * callback it belongs to, and each of them checks the tag it sent.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Requests still running, under their tags, so that a screen can cancel them.
     */
    private final Map<String, FutureTask<String>> requests = new ConcurrentHashMap<String, FutureTask<String>>();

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
        send("recharge", requestTag,
                () -> httpCommonInterfance.submitRecharge(rechargeType, rechargeData),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, requestTag)));
    }

    public void requestRecharge(RechargeTypeConfig rechargeType, RechargeDataBean rechargeData,
            String requestTag) {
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
        send("queryTransaction", requestTag,
                () -> httpCommonInterfance.queryRecharge(requestType, userNo, transactionId),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeQueryResult(returnBean, requestTag)));
    }

    public void requestPayState(String requestType, String orderId, String payType,
            String requestTag) {
        send("requestPayState", requestTag,
                () -> httpCommonInterfance.queryRecharge(requestType, payType, orderId),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeQueryResult(returnBean, requestTag)));
    }

    /**
     * Withdraws the amount (in cents) to the bank card.
     */
    public void requestWithdrawal(String userNo, String cashType, String bankName, String cardNo,
            String address, String amount, String name, String payPassword) {
        send("requestWithdrawal", "withdrawal",
                () -> httpCommonInterfance.applyCash(userNo, cashType, bankName, cardNo, address, amount, name, payPassword),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, "withdrawal")));
    }

    public void withdraw(String userNo, String cashType, String bankName, String cardNo,
            String address, String amount, String name, String payPassword) {
        send("withdraw", "withdrawal",
                () -> httpCommonInterfance.applyCash(userNo, cashType, bankName, cardNo, address, amount, name, payPassword),
                returnBean -> each(RechargeCallback.class,
                        c -> c.onRechargeOrderResult(returnBean, "withdrawal")));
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
     * A JSON object reply becomes a ReturnBean as it is. Any other non-empty reply (a JSON list,
     * say) is wrapped as the result of a successful ReturnBean. Empty or broken replies give null.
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
            return null;
        }
        ReturnBean returnBean = new ReturnBean();
        returnBean.setErrorCode(SUCCESS);
        returnBean.setResult(reply);
        return returnBean;
    }
}
