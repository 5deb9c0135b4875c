package com.briderel.controller.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.LotteryAssistantCallback;
import callbacks.LotteryGameDescriptionCallback;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import prefs.ShellRW;
import roboguice.RoboGuice;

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
 * Game descriptions of the lotteries, for the order detail and the browser pages. It also works
 * when created directly (not injected): setContext then looks its LotteryApi up.
 */
@Singleton
public class LotteryAssistantService {

    private static final String SUCCESS = "0000";
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Where the last description of each lottery is kept.
     */
    @Inject
    private ShellRW shellRW;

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

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void setContext(Context context) {
        if (httpCommonInterfance == null) {
            httpCommonInterfance = RoboGuice.getInjector(context).getInstance(LotteryApi.class);
        }
    }

    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    /**
     * The game description of the lottery.
     */
    public void queryGameDescription(String lotNo, String requestTag) {
        send("queryGameDescription", requestTag, () -> httpCommonInterfance.getLotteryDataById(lotNo, "gameDescription"),
                returnBean -> describe(lotNo, returnBean.getResult()));
    }

    public void requestGameData(String lotNo, String requestTag) {
        queryGameDescription(lotNo, requestTag);
    }

    private void describe(String lotNo, String content) {
        if (shellRW != null) {
            shellRW.putString("addInfo", "gameDescription" + lotNo, content);
        }
        each(LotteryAssistantCallback.class, c -> c.updateLotteryGameDescription(content, lotNo));
        each(LotteryGameDescriptionCallback.class, c -> c.updateLotteryGameDescription(content, lotNo));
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
