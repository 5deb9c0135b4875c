/*
 * Requests basketball analysis data from LotteryApi and reports it to AnalysisCallback screens.
 * Screens join through any of five methods that all call keep, and leave through removeListener.
 * Each request gives sendOrError an operation name, the caller's tag, the API call and a handler.
 * The handler parses the reply with parseBean and usually wraps it in a new bean through setResult
 * before calling onBaseResult with the caller's tag. Screens tell replies apart by that tag.
 */
package com.briderel.controller.service;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.http.LotteryApi;
import callbacks.AnalysisCallback;
import com.briderel.model.LqAnalysisBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqOddsDetaileBean;
import com.briderel.model.LqOuOddsBean;
import com.briderel.model.LqPaiMingBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.LqZhanJiBean;
import com.briderel.model.ReturnBean;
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

    /**
     * register, registerAnalysisCallback, registerCallback, setAnalysisCallback and setCallback
     * are interchangeable, and removeListener undoes any of them.
     */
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

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Analysis of one match of the list, shown in its row.
     */
    public void requestAnalysis(LqTeamsInfo match, LinearLayout analysisLayout, ImageView arrowView,
            String analysisType, String requestTag) {
        // The row's screen takes the reply by the analysis type it asked with, for the match given.
        sendOrError("requestAnalysis", requestTag,
                () -> mHttpCommonInterface.getAnalysis(match.getDay() + match.getTeamId()), returnBean -> {
            // The reply is wrapped as in the keyed overload. The match, layout and arrow view
            // passed in are handed back with it, so the screen can fill that row.
            LqJCAnalysisBean analysis = analysisBean(returnBean);
            each(AnalysisCallback.class, c -> c.onAnalysisLoaded(match, analysis, analysisLayout, arrowView, analysisType));
        });
    }

    /**
     * Analysis of a match (teams, focus, head-to-head and odds) as an LqJCAnalysisBean.
     */
    public void requestAnalysis(String requestTag, String eventKey, boolean forceRefresh) {
        // Both requestAnalysis overloads send under the same operation name. They differ in where
        // the key comes from and in which callback method receives the result.
        sendOrError("requestAnalysis", requestTag, () -> mHttpCommonInterface.getAnalysis(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(
                        analysisBean(returnBean), requestTag)));
    }

    /**
     * Head-to-head and recent matches of the two teams as an LqZhanJiBean.
     */
    public void requestZhanJi(String requestTag, String eventKey, String action,
            boolean forceRefresh) {
        // Unlike the other requests here, this one passes the parsed LqZhanJiBean to onBaseResult
        // as it is, with no outer bean.
        sendOrError("requestZhanJi", requestTag, () -> mHttpCommonInterface.getStandings(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(
                        parseBean(returnBean, LqZhanJiBean.class), requestTag)));
    }

    /**
     * League ranking of the two teams as an LqPaiMingBean.
     */
    public void requestRank(String requestTag, String eventKey, String action,
            boolean forceRefresh) {
        sendOrError("requestRank", requestTag, () -> mHttpCommonInterface.getRankingList(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(
                        rankBean(returnBean), requestTag)));
    }

    /**
     * The companies' win odds, handicap odds or total-points odds, each as an LqOuOddsBean.
     */
    public void requestOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        // requestOuOdds, requestRfOuOdds and requestDxOuOdds differ only in the LotteryApi call
        // (getOddsStartEnd, getRfStartEnd, getDxStartEnd) and the operation name. All three reply
        // through oddsBean.
        sendOrError("requestOuOdds", requestTag, () -> mHttpCommonInterface.getOddsStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(oddsBean(returnBean), requestTag)));
    }

    public void requestRfOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        sendOrError("requestRfOuOdds", requestTag, () -> mHttpCommonInterface.getRfStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(oddsBean(returnBean), requestTag)));
    }

    public void requestDxOuOdds(String requestTag, String eventKey, boolean forceRefresh) {
        sendOrError("requestDxOuOdds", requestTag, () -> mHttpCommonInterface.getDxStartEnd(eventKey),
                returnBean -> each(AnalysisCallback.class, c -> c.onBaseResult(oddsBean(returnBean), requestTag)));
    }

    /**
     * The odds history of one company (bid) of a match, from the detail page (e.g. "oddsDetails"),
     * as an LqOddsDetaileBean under the screen's tag.
     */
    public void requestOddsDetail(String bid, String matchId, String requestTag, String detailType,
            boolean forceRefresh) {
        // The company id, match id and detail type go to getMatchDataByBid in the order this
        // method receives them.
        sendOrError("requestOddsDetail", requestTag,
                () -> mHttpCommonInterface.getMatchDataByBid(bid, matchId, detailType),
                returnBean -> {
                    // A new outer bean is made for each reply and the parsed LqOddsDetaileBean
                    // becomes its result, so screens read the data one level down.
                    LqOddsDetaileBean bean = new LqOddsDetaileBean();
                    bean.setResult(parseBean(returnBean, LqOddsDetaileBean.class));
                    each(AnalysisCallback.class, c -> c.onBaseResult(bean, requestTag));
                });
    }

    /**
     * Wraps the parsed LqAnalysisBean in a new LqJCAnalysisBean; both requestAnalysis overloads
     * use it.
     */
    private static LqJCAnalysisBean analysisBean(ReturnBean returnBean) {
        LqJCAnalysisBean bean = new LqJCAnalysisBean();
        bean.setResult(parseBean(returnBean, LqAnalysisBean.class));
        return bean;
    }

    /**
     * rankBean and oddsBean each nest a parsed bean inside a fresh bean of the same class, as
     * requestOddsDetail does inline.
     */
    private static LqPaiMingBean rankBean(ReturnBean returnBean) {
        LqPaiMingBean bean = new LqPaiMingBean();
        bean.setResult(parseBean(returnBean, LqPaiMingBean.class));
        return bean;
    }

    private static LqOuOddsBean oddsBean(ReturnBean returnBean) {
        LqOuOddsBean bean = new LqOuOddsBean();
        bean.setResult(parseBean(returnBean, LqOuOddsBean.class));
        return bean;
    }
}
