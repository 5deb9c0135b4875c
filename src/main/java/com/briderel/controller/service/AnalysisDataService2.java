/*
 * Requests football analysis, profit-and-loss, league-table and odds data from LotteryApi for
 * AnalysisDataListener screens. Screens join through any of four methods that call keep, leave
 * through removeListener, and release calls cancelRequests. Every request goes through sendOrError
 * with an operation name, the caller's tag, an API call and a handler. The handler converts the
 * reply (parseBean for single results, parseList via ouYaBean for lists of rows) and passes it
 * with the tag to onDataLoaded, or to onDataReceived for the two odds requests.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.AnalysisDataListener;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JcOuYaBean;
import com.briderel.model.OuYaDataBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.ProfitLossBean;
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

    /**
     * Analysis of one match (teams, head-to-head and recent matches, rankings) as the
     * JCAnalysisBean its screens cast to.
     */
    public void requestAnalysisData(String requestTag, String eventKey, String action,
            String command, String lotNo, boolean forceRefresh) {
        // Both requestAnalysisData overloads share the operation name and call getEventData. They
        // take their strings in different orders, requestTag first here and fourth in the other,
        // and swapped arguments still compile.
        sendOrError("requestAnalysisData", requestTag,
                () -> httpCommonInterfance.getEventData(action, command, eventKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(analysisBean(returnBean), requestTag)));
    }

    /**
     * The profit and loss of a match (requestType "jzData", "bdData", "zcData") as a ProfitLossBean
     * under the screen's tag.
     */
    public void requestAnalysisData(String action, String requestType, String eventKey,
            String requestTag, boolean forceRefresh) {
        // requestType fills the slot that command fills in the other overload. The result is a
        // plain ProfitLossBean rather than a wrapped one.
        sendOrError("requestAnalysisData", requestTag,
                () -> httpCommonInterfance.getEventData(action, requestType, eventKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(parseBean(returnBean, ProfitLossBean.class), requestTag)));
    }

    /**
     * League table of the match's league: all games, home games or away games (scoreType "1",
     * "2", "3"), as a JcOuYaBean.
     */
    public void requestScoreData(String action, String command, String lotNo, String eventKey,
            String scoreType, String requestTag) {
        // requestScoreData and requestScoreboard have the same body apart from the operation name;
        // scoreType is the fourth getDetailWithFlag argument.
        sendOrError("requestScoreData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, command, eventKey, scoreType),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(ouYaBean(returnBean), requestTag)));
    }

    public void requestScoreboard(String action, String command, String lotNo, String eventKey,
            String scoreType, String requestTag) {
        sendOrError("requestScoreboard", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, command, eventKey, scoreType),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(ouYaBean(returnBean), requestTag)));
    }

    public void requestLeagueData(String eventKey, String requestTag, String orderDir,
            String couponCode, String command, String scoreType, String kind, String groupName,
            String action) {
        // getLeagueList takes its arguments in an order unlike this method's parameters: action,
        // eventKey, command, scoreType, kind, orderDir, then couponCode.
        sendOrError("requestLeagueData", requestTag,
                () -> httpCommonInterfance.getLeagueList(action, eventKey, command, scoreType, kind, orderDir, couponCode),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataLoaded(ouYaBean(returnBean), requestTag)));
    }

    /**
     * The companies' odds of a match ("standard" European, "letgoal" Asian handicap, "sxpan"
     * over/under) as a JcOuYaBean.
     */
    public void requestOddsData(String action, String requestTag, String eventKey, String matchKey,
            String oddsType, boolean forceRefresh) {
        // Here oddsType fills the second getDetailWithFlag slot and matchKey the fourth, the slots
        // that command and scoreType fill in requestScoreData.
        sendOrError("requestOddsData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, oddsType, eventKey, matchKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataReceived(ouYaBean(returnBean), requestTag)));
    }

    /**
     * Sends the same request with the same handler as requestOddsData; only the operation name
     * differs.
     */
    public void requestOuZhiData(String action, String requestTag, String eventKey, String matchKey,
            String oddsType, boolean forceRefresh) {
        sendOrError("requestOuZhiData", requestTag,
                () -> httpCommonInterfance.getDetailWithFlag(action, oddsType, eventKey, matchKey),
                returnBean -> each(AnalysisDataListener.class,
                        c -> c.onDataReceived(ouYaBean(returnBean), requestTag)));
    }

    /**
     * Gives screens a JCAnalysisBean whose result holds the parsed JCAnalysisDataBean; only the
     * first requestAnalysisData overload uses it.
     */
    private static JCAnalysisBean analysisBean(ReturnBean returnBean) {
        JCAnalysisBean bean = new JCAnalysisBean();
        bean.setResult(parseBean(returnBean, JCAnalysisDataBean.class));
        return bean;
    }

    /**
     * The reply's rows: odds of the companies, or teams of a league table.
     */
    private static JcOuYaBean ouYaBean(ReturnBean returnBean) {
        // parseList yields the rows as OuYaDataBean items. The same wrapper serves score, league
        // and odds replies, so screens tell them apart only by tag.
        JcOuYaBean bean = new JcOuYaBean();
        bean.setResult(parseList(returnBean, OuYaDataBean.class));
        return bean;
    }

}
