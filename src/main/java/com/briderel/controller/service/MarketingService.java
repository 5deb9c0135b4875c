package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.AnalysisCallback2;
import callbacks.MarketingCallback;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.AppConstants;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import network.HttpClient;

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
 * Marketing (promotion) messages of a page. Replies go to MarketingCallback screens: the message
 * list when the request succeeded, and the reply itself in every case.
 */
@Singleton
public class MarketingService {

    private static final String SUCCESS = "0000";
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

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

    public void addMarketingCallback(Object listener) {
        keep(listener);
    }

    public void addMarketingListener(Object listener) {
        keep(listener);
    }

    public void setMarketingCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeMarketingCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeMarketingListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    public void requestMarketMessages(String requestTag, String marketType) {
        send("requestMarketMessages", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketInfo(String requestTag, String marketType) {
        send("requestMarketInfo", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarket(String requestTag, String marketType) {
        send("requestMarket", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketing(String requestTag, String marketType) {
        send("requestMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketing(String requestTag, String marketType) {
        send("loadMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketData(String requestTag, String marketType) {
        send("requestMarketData", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestNotice(String requestTag, String marketType) {
        send("requestNotice", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketMessage(String requestTag, String marketType) {
        send("requestMarketMessage", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketingInfo(String requestTag, String marketType) {
        send("queryMarketingInfo", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketList(String requestTag, String marketType) {
        send("loadMarketList", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketMessage(String requestTag, String marketType) {
        send("queryMarketMessage", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketing(String requestTag, String marketType) {
        send("queryMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    private void marketReplied(ReturnBean returnBean, String requestTag) {
        if (SUCCESS.equals(returnBean.getErrorCode())) {
            List<MarketBean> marketList = parseList(returnBean, MarketBean.class);
            each(MarketingCallback.class, c -> c.onMarketListLoaded(marketList, requestTag));
        }
        each(MarketingCallback.class, c -> c.onMarketResult(returnBean, requestTag));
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

    /**
     * Sends one command of the lottery server that LotteryApi has no method for, built the same
     * way: the common parameters plus the given keys and values. Null values are left out.
     */
    private String post(String url, String command, String requestType, String... keysAndValues) {
        String result = "";
        try {
            org.json.JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, requestType);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                jsonObject.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            result = HttpClient.postJson(url, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
