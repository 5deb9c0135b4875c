package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.ScoreListener;
import callbacks.ServiceErrorCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
 * Live scores: score lists, followed matches, match detail, technic counts, lineups and NBA live
 * text. Replies go to ScoreListener screens.
 */
@Singleton
public class CurrentScoreService {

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

    public void addAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addScoreListener(Object listener) {
        keep(listener);
    }

    public void addServiceCallback(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerScoreListener(Object listener) {
        keep(listener);
    }

    public void removeErrorCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeServiceCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void clearRequests() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Current score of one match.
     */
    public void requestCurrentScore(String requestTag, String action, String eventKey,
            String lotNo) {
        send("requestCurrentScore", requestTag,
                () -> httpCommonInterfance.getImmediateScoreDetail(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onCurrentScoreResult(returnBean, requestTag)));
    }

    public void requestLive(String requestTag, String action, String eventKey, String lotNo) {
        send("requestLive", requestTag,
                () -> httpCommonInterfance.getImmediateScoreDetail(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onCurrentScoreResult(returnBean, requestTag)));
    }

    public void requestScoreDetail(String requestTag, String action, String eventKey,
            String lotNo) {
        send("requestScoreDetail", requestTag,
                () -> httpCommonInterfance.getImmediateScoreDetail(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onCurrentScoreResult(returnBean, requestTag)));
    }

    /**
     * Technic count of one match.
     */
    public void requestTechnicCount(String requestTag, String action, String eventKey,
            String lotNo) {
        send("requestTechnicCount", requestTag,
                () -> httpCommonInterfance.getTechnicCount(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onTechnicCountResult(returnBean, requestTag)));
    }

    public void requestTechnic(String requestTag, String action, String eventKey, String lotNo) {
        send("requestTechnic", requestTag,
                () -> httpCommonInterfance.getTechnicCount(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onTechnicCountResult(returnBean, requestTag)));
    }

    public void requestTechnicalStats(String requestTag, String action, String eventKey,
            String lotNo) {
        send("requestTechnicalStats", requestTag,
                () -> httpCommonInterfance.getTechnicCount(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onTechnicCountResult(returnBean, requestTag)));
    }

    /**
     * Expected lineup of one match.
     */
    public void requestLineup(String requestTag, String action, String eventKey, String lotNo) {
        send("requestLineup", requestTag,
                () -> httpCommonInterfance.getExpectLineup(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onLineupResult(returnBean, requestTag)));
    }

    /**
     * Scores of a day's matches of a lottery.
     */
    public void requestCurrentScores(String date, String lotNo, String requestTag) {
        send("requestCurrentScores", requestTag,
                () -> httpCommonInterfance.getImmediateScoreByMatch(lotNo, date, ""),
                returnBean -> each(ScoreListener.class,
                        c -> c.onScoreListResult(returnBean, requestTag)));
    }

    public void requestScoreList(String action, String date, String subType, String requestTag) {
        send("requestScoreList", requestTag,
                () -> httpCommonInterfance.getImmediateScore(action, date, subType),
                returnBean -> each(ScoreListener.class,
                        c -> c.onScoreListResult(returnBean, requestTag)));
    }

    /**
     * Scores of a football pool issue.
     */
    public void requestZcScoreList(String lotNo, String batchCode, String subType,
            String requestTag) {
        send("requestZcScoreList", requestTag,
                () -> httpCommonInterfance.getImmediateScoreByMatch(lotNo, batchCode, subType),
                returnBean -> each(ScoreListener.class,
                        c -> c.onMatchEventResult(returnBean, requestTag)));
    }

    /**
     * Scores of a BeiDan issue.
     */
    public void requestBdScoreList(String batchCode, String subType, String requestTag) {
        send("requestBdScoreList", requestTag,
                () -> httpCommonInterfance.getImmediateScoreSimple(batchCode, subType),
                returnBean -> each(ScoreListener.class,
                        c -> c.onFutureResult(returnBean, requestTag)));
    }

    /**
     * Scores of the followed matches.
     */
    public void requestMyCareScores(String events, String lotNo, String requestTag) {
        send("requestMyCareScores", requestTag,
                () -> httpCommonInterfance.getScoreListByEvents(lotNo, events),
                returnBean -> each(ScoreListener.class,
                        c -> c.onHistoryResult(returnBean, requestTag)));
    }

    public void requestFollowedScores(String events, String requestTag) {
        send("requestFollowedScores", requestTag,
                () -> httpCommonInterfance.getScoreListByEvents("", events),
                returnBean -> each(ScoreListener.class,
                        c -> c.onHistoryResult(returnBean, requestTag)));
    }

    public void requestFollowedScoresByType(String events, String lotNo, String requestTag,
            String command) {
        send("requestFollowedScoresByType", requestTag,
                () -> httpCommonInterfance.getClasliByEventsWithFilter(events, lotNo, command),
                returnBean -> each(ScoreListener.class,
                        c -> c.onRecentResult(returnBean, requestTag)));
    }

    /**
     * Live text of an NBA match.
     */
    public void requestNbaLive(String eventKey, String requestTag) {
        send("requestNbaLive", requestTag, () -> httpCommonInterfance.getXidData(eventKey),
                returnBean -> each(ScoreListener.class,
                        c -> c.onMatchEventResult(returnBean, requestTag)));
    }

    /**
     * Live text added since the timestamp.
     */
    public void requestNbaLiveUpdate(String eventKey, String timestamp, String requestTag) {
        send("requestNbaLiveUpdate", requestTag,
                () -> httpCommonInterfance.getXidDataWithTs(eventKey, timestamp),
                returnBean -> each(ScoreListener.class,
                        c -> c.onOddsResult(returnBean, requestTag)));
    }

    /**
     * Saves the followed matches of the user on the server.
     */
    public void uploadCareEvents(String userNo, String events) {
        send("uploadCareEvents", "uploadCareEvents",
                () -> httpCommonInterfance.addMatchInfo(userNo, events),
                returnBean -> each(AnalysisCallback2.class,
                        c -> c.onReturnResult(returnBean, "uploadCareEvents")));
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
