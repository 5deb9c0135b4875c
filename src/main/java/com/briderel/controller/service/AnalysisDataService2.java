package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.LotteryApi;
import callbacks.AnalysisDataListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Football match analysis: analysis, score boards, league tables and odds. Replies go to
 * AnalysisDataListener screens.
 */
@Singleton
public class AnalysisDataService2 extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addAnalysisListener(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setCallback(Object listener) {
        keep(listener);
    }

    public void setListener(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    public void requestAnalysisData(String requestTag, String eventKey, String action,
            String command, String lotNo, boolean forceRefresh) {
        send("requestAnalysisData", requestTag,
                () -> httpCommonInterfance.getEventData(action, eventKey, command),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(returnBean, requestTag)));
    }

    public void requestAnalysisData(String action, String requestTag, String eventKey,
            String cacheKey, boolean forceRefresh) {
        send("requestAnalysisData", requestTag,
                () -> httpCommonInterfance.getEventData(action, eventKey, ApiActions.analysis),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(returnBean, requestTag)));
    }

    public void requestScoreData(String action, String command, String eventKey, String refreshKey,
            String scoreType, String requestTag) {
        send("requestScoreData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, eventKey, command, scoreType),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(returnBean, requestTag)));
    }

    public void requestScoreboard(String action, String command, String lotNo, String eventKey,
            String scoreType, String requestTag) {
        send("requestScoreboard", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, eventKey, command, scoreType),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(returnBean, requestTag)));
    }

    public void requestLeagueData(String eventKey, String requestTag, String orderDir,
            String couponCode, String command, String scoreType, String kind, String groupName,
            String action) {
        send("requestLeagueData", requestTag,
                () -> httpCommonInterfance.getLeagueList(action, eventKey, command, scoreType, kind, orderDir, couponCode),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(returnBean, requestTag)));
    }

    public void requestOddsData(String action, String requestTag, String eventKey, String matchKey,
            String oddsType, boolean forceRefresh) {
        send("requestOddsData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, eventKey, oddsType, matchKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataReceived(returnBean, requestTag)));
    }

    public void requestOuZhiData(String action, String requestTag, String eventKey, String matchKey,
            String oddsType, boolean forceRefresh) {
        send("requestOuZhiData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, eventKey, oddsType, matchKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataReceived(returnBean, requestTag)));
    }

}
