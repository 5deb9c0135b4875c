package com.briderel.controller.service;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.http.LotteryApi;
import callbacks.AnalysisCallback;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Basketball match analysis: record, ranking, odds and odds details. Replies go to
 * AnalysisCallback screens.
 */
@Singleton
public class AnalysisDataService extends RequestService {

    @Inject
    private LotteryApi mHttpCommonInterface;

    public void register(Object listener) {
        keep(listener);
    }

    public void registerAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void setAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void setCallback(Object listener) {
        keep(listener);
    }

    /**
     * Analysis of one match of the list, shown in its row.
     */
    public void requestAnalysis(LqTeamsInfo match, LinearLayout analysisLayout, ImageView arrowView,
            String analysisType, String requestTag) {
        send("requestAnalysis", requestTag,
                () -> mHttpCommonInterface.getAnalysis(match.getDay() + match.getTeamId()), returnBean -> {
            LqJCAnalysisBean analysis = parseBean(returnBean, LqJCAnalysisBean.class);
            each(AnalysisCallback.class, c -> c.onAnalysisLoaded(returnBean, analysis, analysisLayout, arrowView, requestTag));
        });
    }

    public void requestAnalysis(String requestTag, String eventKey, boolean forceRefresh) {
        send("requestAnalysis", requestTag, () -> mHttpCommonInterface.getAnalysis(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestZhanJi(String requestTag, String eventKey, String action,
            boolean forceRefresh) {
        send("requestZhanJi", requestTag, () -> mHttpCommonInterface.getStandings(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestRank(String requestTag, String eventKey, String action,
            boolean forceRefresh) {
        send("requestRank", requestTag, () -> mHttpCommonInterface.getRankingList(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        send("requestOuOdds", requestTag, () -> mHttpCommonInterface.getOddsStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestRfOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        send("requestRfOuOdds", requestTag, () -> mHttpCommonInterface.getRfStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestDxOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        send("requestDxOuOdds", requestTag, () -> mHttpCommonInterface.getDxStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }

    public void requestOddsDetail(String bid, String matchId, String oddsType, String requestTag,
            boolean forceRefresh) {
        send("requestOddsDetail", requestTag,
                () -> mHttpCommonInterface.getMatchDataByBid(bid, matchId, oddsType),
                returnBean -> each(AnalysisCallback.class,
                        c -> c.onBaseResult(returnBean, requestTag)));
    }
}
