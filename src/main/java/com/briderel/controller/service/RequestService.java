/*
 * Base of the request services: it holds the listener list, runs request callables on a cached
 * thread pool and delivers parsed replies on the main thread. A subclass calls send or sendOrError
 * with a request name, a tag, the call and a reply handler. send files a FutureTask under the tag
 * and then the name, and the task's done() parses the raw string on the worker thread. A
 * main-thread post then removes the entry and calls either the handler or fail. cancelRequests and
 * cancelTask cancel tasks and drop their entries so that their replies never reach listeners.
 */
package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.ProtocolManager;
import callbacks.AnalysisCallback2;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.ReturnBean;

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

import network.HttpClient;

/**
 * What the request services share: each LotteryApi request runs off the main thread under its
 * tag, and its reply, read as a ReturnBean, is handed on the main thread to the registered
 * listeners that implement the callback it belongs to. The services keep their own LotteryApi
 * (an injected field) and their own public members.
 */
abstract class RequestService {

    /**
     * This is the error code of a successful reply. sendOrError and the withdrawal flow branch on
     * it, and parse sets it on wrapped non-object replies.
     */
    static final String SUCCESS = "0000";
    /**
     * This message goes to the error callbacks for empty or unreadable replies, always with an
     * empty code.
     */
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    /**
     * Replies are handed to the listeners on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every registered screen or component. Each reply goes to those of them that implement the
     * callback it belongs to, and each of them checks the tag it sent.
     */
    final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    /**
     * A cached pool gives each request a thread and reuses idle ones. cancelRequests cancels tasks
     * but leaves the pool running.
     */
    final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Requests still running, under their tags and then their names, so that a screen can cancel
     * them. A screen sends several requests under one tag (its batch, draws and miss values).
     */
    final Map<String, Map<String, FutureTask<String>>> requests = new ConcurrentHashMap<String, Map<String, FutureTask<String>>>();

    /**
     * Cancels every request still running; their replies are dropped.
     */
    public void cancelRequests() {
        // The keySet of a ConcurrentHashMap tolerates the removal that cancelTask does for each
        // key during this loop.
        for (String requestTag : requests.keySet()) {
            cancelTask(requestTag);
        }
    }

    void cancelTask(String requestTag) {
        // A null tag is filed under the empty string, the same key send uses.
        Map<String, FutureTask<String>> tasks = requests.remove(requestTag == null ? "" : requestTag);
        if (tasks != null) {
            for (FutureTask<String> task : tasks.values()) {
                // cancel(true) interrupts the worker if it has started. done() still runs, but it
                // returns at its isCancelled check, so nothing is posted.
                task.cancel(true);
            }
        }
    }

    void keep(Object listener) {
        // A null listener is ignored. The contains check lets a screen registered through two
        // alias methods receive each reply only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Calls action on every listener that implements type.
     */
    <T> void each(Class<T> type, Consumer<T> action) {
        // CopyOnWriteArrayList iterates over a snapshot, so a listener can remove itself inside
        // action without breaking the loop.
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                action.accept(type.cast(listener));
            }
        }
    }

    /**
     * Runs call (one LotteryApi request) off the main thread. On the main thread the reply, read as
     * a ReturnBean, goes to onReply; an empty or unreadable reply goes to the error callbacks
     * instead. A newer request of the same name under the same tag replaces the older one.
     */
    void send(final String requestName, final String requestTag, Callable<String> call,
            final Consumer<ReturnBean> onReply) {
        // A null tag maps to the empty string so it can be used as a ConcurrentHashMap key, which
        // rejects null.
        final String key = requestTag == null ? "" : requestTag;
        // There is one inner map per tag. The task captures this same map, so its later removals
        // test against the exact instance it was filed in.
        final Map<String, FutureTask<String>> tasks = requests.computeIfAbsent(key, k -> new ConcurrentHashMap<String, FutureTask<String>>());
        FutureTask<String> task = new FutureTask<String>(call) {
            @Override
            protected void done() {
                // done() also runs after a cancel; returning here keeps cancelled and replaced
                // requests silent.
                if (isCancelled()) {
                    return;
                }
                String reply = "";
                try {
                    // get() throws if the call threw. The reply then stays empty, parse turns it
                    // into null, and the request ends in fail.
                    reply = get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Parsing runs on the worker thread, leaving the main thread only to dispatch.
                final ReturnBean returnBean = parse(reply);
                final FutureTask<String> self = this;
                handler.post(() -> {
                    if (self.isCancelled()) {
                        return;
                    }
                    // The two-argument remove drops only this task, so a newer request that
                    // already took the same name keeps its slot.
                    tasks.remove(requestName, self);
                    if (tasks.isEmpty()) {
                        // The tag's map is dropped once it is empty, but only if it is still the
                        // registered one.
                        requests.remove(key, tasks);
                    }
                    if (returnBean == null) {
                        // A null bean stands for an empty reply, an unreadable reply or a call
                        // that threw.
                        fail(requestName, requestTag);
                    } else {
                        onReply.accept(returnBean);
                    }
                });
            }
        };
        // Example: two requestNoticeHistory calls for the same lotNo share one tag and one name.
        // The second put returns the first task, which is cancelled, so only the newest page
        // reports.
        FutureTask<String> older = tasks.put(requestName, task);
        if (older != null) {
            older.cancel(true);
        }
        // The task is filed before it is executed, so even a very fast reply finds its own entry
        // to remove.
        executor.execute(task);
    }

    /**
     * As send, but only a "0000" reply goes to onSuccess; a reply with an error code reaches the
     * screens' errorCallBack with that code, its message and the tag.
     */
    void sendOrError(final String requestName, final String requestTag, Callable<String> call,
            final Consumer<ReturnBean> onSuccess) {
        send(requestName, requestTag, call, returnBean -> {
            // Only the exact code "0000" counts as success; a null or any other code is treated as
            // an error.
            if (SUCCESS.equals(returnBean.getErrorCode())) {
                onSuccess.accept(returnBean);
            } else {
                // Only AnalysisCallback2 listeners hear server error codes. ServiceErrorCallback
                // listeners hear only the network failures reported through fail.
                each(AnalysisCallback2.class, c -> c.errorCallBack(requestName, returnBean.getErrorCode(),
                        returnBean.getMessage(), requestTag));
            }
        });
    }

    void fail(final String requestName, final String requestTag) {
        // Both error callback types get an empty code and NETWORK_ERROR. A listener implementing
        // both interfaces is called twice.
        each(AnalysisCallback2.class, c -> c.errorCallBack(requestName, "", NETWORK_ERROR, requestTag));
        each(ServiceErrorCallback.class, c -> c.errorCallBack(requestName, "", NETWORK_ERROR, requestTag));
    }

    /**
     * A JSON object reply becomes a ReturnBean as it is. Any other non-empty reply (a JSON list,
     * say) is wrapped as the result of a successful ReturnBean. Empty or broken replies give null.
     */
    ReturnBean parse(String reply) {
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        try {
            // JSON.parse decides the shape. An object maps onto ReturnBean's fields, and anything
            // else falls through to the wrap below.
            Object json = JSON.parse(reply);
            if (json instanceof JSONObject) {
                return ((JSONObject) json).toJavaObject(ReturnBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Broken JSON is treated like no reply, so send routes it to fail.
            return null;
        }
        // Example: a reply of [1,2] becomes a bean with errorCode "0000" and result "[1,2]", which
        // parseList can read later.
        ReturnBean returnBean = new ReturnBean();
        returnBean.setErrorCode(SUCCESS);
        returnBean.setResult(reply);
        return returnBean;
    }

    /**
     * The list held in the result of a reply; empty when there is none.
     */
    static <T> List<T> parseList(ReturnBean returnBean, Class<T> type) {
        List<T> list = null;
        try {
            // send never passes a null bean to its handler, so calls made from inside reply
            // handlers always have a bean here.
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                list = JSON.parseArray(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new empty list stands in for missing or bad data, so callers can iterate without a
        // null check.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The bean held in the result of a reply, or null.
     */
    static <T> T parseBean(ReturnBean returnBean, Class<T> type) {
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                return JSON.parseObject(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends one command of the lottery server that LotteryApi has no method for, built the same
     * way: the common parameters (from the service's ProtocolManager) plus the given keys and values.
     * Null values are left out.
     */
    static String post(ProtocolManager protocolManager, String url, String command, String requestType, String... keysAndValues) {
        String result = "";
        try {
            // getPublicParams supplies the common fields. command and requestType are put after
            // them, and the extra pairs after that, so a pair using one of those keys overrides
            // it.
            org.json.JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, requestType);
            // The i + 1 bound skips a trailing key that has no value. org.json's put removes a key
            // whose value is null, which is how null values are left out. Example: ("userNo",
            // "123", "x") sends userNo=123 and ignores "x".
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                jsonObject.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            // Any failure leaves the result empty, which parse turns into null and send routes to
            // fail.
            result = HttpClient.postJson(url, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
