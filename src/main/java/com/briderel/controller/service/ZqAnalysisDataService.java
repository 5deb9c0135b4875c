/*
 * Loads football match analysis through LotteryApi, keyed by lotNo and eventKey, and hands each
 * reply to the kept ZqAnalysisDataListener listeners. The seven add and register methods all call
 * keep, and the four remove methods drop a listener. cancelAll and release both cancel outstanding
 * requests and leave the listeners in place. Five request kinds share onUpdateZqAnalysisData, so a
 * listener must use requestTag to know which data a reply holds. Live data, ranking, odds detail
 * and base analysis each have their own callback.
 */
package com.briderel.controller.service;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.http.LotteryApi;
import callbacks.ZqAnalysisDataListener;
import com.briderel.model.BaseBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Football match analysis: against records, match data, odds (ou pei, ya pan), profit and loss,
 * live data, BiFa ranking and odds details. Replies go to ZqAnalysisDataListener screens.
 */
@Singleton
public class ZqAnalysisDataService extends RequestService {

    /**
     * Injected by Guice after construction; the service must come from the injector for the
     * requests to run.
     */
    @Inject
    private LotteryApi mHttpCommonInterface;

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

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * This cancels requests only; listeners stay kept until a remove method runs.
     */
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
        // Against, match, ou pei, ya pan and profit-and-loss replies all arrive through
        // onUpdateZqAnalysisData, and only requestTag tells them apart, so callers that run
        // several at once need distinct tags to route them.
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
        // Unlike the five requests above, this takes no forceRefresh flag and delivers through
        // onUpdateZqLiveData.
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
        // position is not sent to the server; the lambda captures it and hands it back with the
        // reply, so the listener knows which position the odds history is for.
        send("requestOddsDetail", requestTag,
                () -> mHttpCommonInterface.getOddsDetail(lotNo, eventKey, oddsType, companyId, kind),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateOddsDetail(returnBean, requestTag, position)));
    }

    /**
     * The lambda keeps match, analysisLayout and arrowView until the reply arrives and then passes
     * them to onUpdateZqBaseAnalysisData, so the listener fills the very views the caller
     * supplied; these Android views stay referenced while the request is pending.
     */
    public void loadAnalysisData(BaseBean match, LinearLayout analysisLayout, ImageView arrowView,
            String requestTag, String typeCode, String analysisKey, boolean forceRefresh) {
        // send gets analysisKey as its tag, while requestTag only travels to the listener;
        // analysisKey is also the key argument of getClasli, with typeCode in the place that lotNo
        // takes in requestAgainstData.
        send("loadAnalysisData", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
    }

    public void requestBaseAnalysisData(BaseBean match, LinearLayout analysisLayout,
            ImageView arrowView, String requestTag, String typeCode, String analysisKey,
            boolean forceRefresh) {
        // This uses the same call, tag and delivery as loadAnalysisData; only the name given to
        // send differs.
        send("requestBaseAnalysisData", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
    }

    public void requestAnalysis(BaseBean match, LinearLayout analysisLayout, ImageView arrowView,
            String requestTag, String typeCode, String analysisKey, boolean forceRefresh) {
        // This is also identical to loadAnalysisData apart from the name, so the three base
        // analysis methods can be used interchangeably.
        send("requestAnalysis", analysisKey,
                () -> mHttpCommonInterface.getClasli(typeCode, analysisKey),
                returnBean -> each(ZqAnalysisDataListener.class,
                        c -> c.onUpdateZqBaseAnalysisData(match, returnBean, analysisLayout, arrowView, requestTag)));
    }

}
