package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.MoneyTradeCallback;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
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
 * Betting, group-buy, chase and account records of the user. Replies go to MoneyTradeCallback
 * screens.
 */
@Singleton
public class MoneyTradeService {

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

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addMoneyTradeCallback(Object listener) {
        keep(listener);
    }

    public void addTradeCallback(Object listener) {
        keep(listener);
    }

    public void setTradeCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeMoneyTradeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeTradeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void cancelAll() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of bet records.
     */
    public void queryBetRecords(String userNo, String pageIndex, String maxResult, String lotNo,
            String state, String dateType, String requestTag, boolean isGoldLottery) {
        send("queryBetRecords", requestTag,
                () -> httpCommonInterfance.getBetList(userNo, pageIndex, maxResult, lotNo, state, dateType, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onBetQueryResult(parseList(returnBean, BetQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of group-buy records.
     */
    public void queryJoinRecords(String userNo, String pageIndex, String maxResult, String lotNo,
            String dateType, String requestTag) {
        send("queryJoinRecords", requestTag,
                () -> httpCommonInterfance.getBuyList(userNo, pageIndex, maxResult, lotNo, dateType),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onBetQueryListResult(parseList(returnBean, BetQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of chase records.
     */
    public void queryTrackRecords(String userNo, String lotNo, String state, String pageIndex,
            String maxResult, String requestTag, boolean isGoldLottery) {
        send("queryTrackRecords", requestTag,
                () -> httpCommonInterfance.getOrderList(userNo, lotNo, state, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackQueryResult(parseList(returnBean, TrackQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of account details.
     */
    public void queryAccountDetail(String userNo, String pageIndex, String maxResult,
            String dateType, String type, String requestTag, boolean isGoldLottery) {
        send("queryAccountDetail", requestTag,
                () -> httpCommonInterfance.getAccountDetail(userNo, pageIndex, maxResult, dateType, type, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onAccountDetailResult(parseList(returnBean, AccountDetailQureyBean.class), returnBean, requestTag)));
    }

    /**
     * One page of the issues of a chase.
     */
    public void queryTrackListDetail(String trackId, String pageIndex, String maxResult,
            boolean isGoldLottery, String requestTag) {
        send("queryTrackListDetail", requestTag,
                () -> httpCommonInterfance.getBuyListByType(trackId, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackListDetailResult(parseList(returnBean, TrackListDetailBean.class), returnBean, requestTag)));
    }

    public void queryTrackDetail(String trackId, String pageIndex, String maxResult,
            boolean isGoldLottery, String requestTag) {
        send("queryTrackDetail", requestTag,
                () -> httpCommonInterfance.getBuyListByType(trackId, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackListDetailResult(parseList(returnBean, TrackListDetailBean.class), returnBean, requestTag)));
    }

    /**
     * Detail of one chase order; the reply is tagged with its id.
     */
    public void queryTrackDetail(String orderId, boolean isGoldLottery) {
        send("queryTrackDetail", orderId,
                () -> httpCommonInterfance.getOrderDetail(orderId, isGoldLottery, false),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onQueryResult(returnBean, orderId)));
    }

    /**
     * Lotteries the user has records of.
     */
    public void queryLotteryList(String command, String userNo, String type, String requestTag) {
        send("queryLotteryList", requestTag,
                () -> httpCommonInterfance.getIssueOrderType(command, userNo, type),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onLotteryListResult(returnBean, requestTag)));
    }

    /**
     * Deletes the orders (ids joined by commas).
     */
    public void deleteOrders(String userNo, String orderIds, String requestTag) {
        send("deleteOrders", requestTag, () -> httpCommonInterfance.deleteOrder(userNo, orderIds),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onDeleteResult(returnBean, requestTag)));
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

    /**
     * The list held in the result of a reply; empty when there is none.
     */
    private static <T> List<T> parseList(ReturnBean returnBean, Class<T> type) {
        List<T> list = null;
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                list = JSON.parseArray(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<T>() : list;
    }
}
