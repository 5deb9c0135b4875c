package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.ServiceErrorCallback;
import callbacks.ZqAnalysisDataListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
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
 * Football match analysis: against records, match data, odds (ou pei, ya pan), profit and loss,
 * live data, BiFa ranking and odds details. Replies go to ZqAnalysisDataListener screens.
 */
@Singleton
public class ZqAnalysisDataService {

    private static final String SUCCESS = "0000";
    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    @Inject
    private LotteryApi mHttpCommonInterface;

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

    public void addAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void addAnalysisListener(Object listener) {
        keep(listener);
    }

    public void addDataListener(Object listener) {
        keep(listener);
    }

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addZqAnalysisDataListener(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void removeAnalysisCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeErrorCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeZqAnalysisDataListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void cancelAll() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Past matches of the two teams.
     */
    public void requestAgainstData(String requestTag, String lotNo, String eventKey,
            boolean forceRefresh) {
        send("requestAgainstData", requestTag,
                () -> mHttpCommonInterface.getClasli(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqAnalysisData(returnBean, requestTag)));
    }

    /**
     * League table and match data.
     */
    public void requestMatchData(String requestTag, String lotNo, String eventKey,
            boolean forceRefresh) {
        send("requestMatchData", requestTag, () -> mHttpCommonInterface.getLeague(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqAnalysisData(returnBean, requestTag)));
    }

    /**
     * European odds.
     */
    public void requestOuPeiData(String requestTag, String lotNo, String eventKey,
            boolean forceRefresh) {
        send("requestOuPeiData", requestTag, () -> mHttpCommonInterface.getOdds(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqAnalysisData(returnBean, requestTag)));
    }

    /**
     * Asian handicap.
     */
    public void requestYaPanData(String requestTag, String lotNo, String eventKey,
            boolean forceRefresh) {
        send("requestYaPanData", requestTag,
                () -> mHttpCommonInterface.getHandicap(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqAnalysisData(returnBean, requestTag)));
    }

    /**
     * BiFa profit and loss.
     */
    public void requestProfitLossData(String requestTag, String lotNo, String eventKey,
            boolean forceRefresh) {
        send("requestProfitLossData", requestTag,
                () -> mHttpCommonInterface.getBetfair(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqAnalysisData(returnBean, requestTag)));
    }

    /**
     * Live data of the match.
     */
    public void requestLiveData(String requestTag, String lotNo, String eventKey) {
        send("requestLiveData", requestTag,
                () -> mHttpCommonInterface.getScoreLive(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqLiveData(returnBean, requestTag)));
    }

    /**
     * BiFa business ranking.
     */
    public void requestBiFaRanking(String requestTag, String lotNo, String eventKey) {
        send("requestBiFaRanking", requestTag,
                () -> mHttpCommonInterface.getBetfairRanking(lotNo, eventKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateBiFaRanking(returnBean, requestTag)));
    }

    /**
     * Odds history of one company.
     */
    public void requestOddsDetail(int position, String requestTag, String lotNo, String eventKey,
            String oddsType, String companyId, String kind) {
        send("requestOddsDetail", requestTag,
                () -> mHttpCommonInterface.getOddsDetail(lotNo, eventKey, oddsType, companyId, kind),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateOddsDetail(returnBean, requestTag, position)));
    }

    public void loadAnalysisData(BaseBean match, LinearLayout analysisLayout, ImageView arrowView,
            String requestTag, String typeCode, String analysisKey, boolean forceRefresh) {
        send("loadAnalysisData", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
    }

    public void requestBaseAnalysisData(BaseBean match, LinearLayout analysisLayout,
            ImageView arrowView, String requestTag, String typeCode, String analysisKey,
            boolean forceRefresh) {
        send("requestBaseAnalysisData", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
    }

    public void requestAnalysis(BaseBean match, LinearLayout analysisLayout, ImageView arrowView,
            String requestTag, String typeCode, String analysisKey, boolean forceRefresh) {
        send("requestAnalysis", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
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
