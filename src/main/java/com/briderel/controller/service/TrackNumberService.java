package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.ServiceErrorCallback;
import callbacks.TrackResultListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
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
 * Chase (track) plans: the issues to chase and the chase bet. Replies go to TrackResultListener
 * screens.
 */
@Singleton
public class TrackNumberService {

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

    public void addResultCallback(Object listener) {
        keep(listener);
    }

    public void addTrackCallback(Object listener) {
        keep(listener);
    }

    public void addTrackResultListener(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * The next issues of the lottery from batchCode on.
     */
    public void requestTrackNumbers(String lotNo, String batchCode, String count,
            String requestTag) {
        send("requestTrackNumbers", requestTag,
                () -> httpCommonInterfance.getLotteryAfter(lotNo, batchCode, count),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onBatchCodeListResult(parseList(returnBean, CurrentBatchCodeBean.class), batchCode, requestTag)));
    }

    /**
     * Sends the bet of a gold order.
     */
    public void submitBet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("submitBet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onRequestResult(betPojo.getLotno(), returnBean, requestTag)));
    }

    /**
     * Sends the chase bet.
     */
    public void submitTrack(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("submitTrack", requestTag,
                () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> each(TrackResultListener.class,
                        c -> c.onRequestResult(betPojo.getLotno(), returnBean, requestTag)));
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
