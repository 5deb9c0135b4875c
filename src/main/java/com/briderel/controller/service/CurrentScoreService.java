/*
 * Sends live-score requests through the injected LotteryApi and fans each reply out to the
 * registered listeners that implement ScoreListener, or AnalysisCallback2 for the follow upload,
 * passing back the caller's tag. Many public methods are aliases that issue the same request and
 * reach the same callback method, differing only in the name handed to send. Several different
 * requests also share one callback method, so a screen must match replies by requestTag. The
 * register and remove methods all edit one inherited listener list, and clearRequests and release
 * cancel requests without touching it.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.ScoreListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Live scores: score lists, followed matches, match detail, technic counts, lineups and NBA live
 * text. Replies go to ScoreListener screens.
 */
@Singleton
public class CurrentScoreService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * All seven register methods add to the same list; the interface a listener implements, not
     * the method used, decides which replies it receives.
     */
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

    /**
     * The four remove methods are interchangeable and leave running requests alone.
     */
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

    /**
     * clearRequests and release only cancel requests; listeners stay registered.
     */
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
        // requestCurrentScore, requestLive and requestScoreDetail send the same detail query with
        // the same arguments and reply through onCurrentScoreResult.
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
        // The three technic methods likewise share one query and onTechnicCountResult.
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
        // Lineup replies alone use onLineupResult.
        send("requestLineup", requestTag,
                () -> httpCommonInterfance.getExpectLineup(action, eventKey, lotNo),
                returnBean -> each(ScoreListener.class,
                        c -> c.onLineupResult(returnBean, requestTag)));
    }

    /**
     * Scores of a day's matches of a lottery.
     */
    public void requestCurrentScores(String date, String lotNo, String requestTag) {
        // The date goes where requestZcScoreList passes the issue number, with an empty subType;
        // requestTag is the last parameter here, unlike in the single-match methods where it comes
        // first.
        send("requestCurrentScores", requestTag,
                () -> httpCommonInterfance.getImmediateScoreByMatch(lotNo, date, ""),
                returnBean -> each(ScoreListener.class,
                        c -> c.onScoreListResult(returnBean, requestTag)));
    }

    /**
     * action, date and subType go straight to getImmediateScore, and the reply shares
     * onScoreListResult with requestCurrentScores.
     */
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
        // This reply arrives at onMatchEventResult, the same method requestNbaLive uses.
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
        // Both followed-score methods reply through onHistoryResult; requestFollowedScores sends
        // the same query with an empty lotNo.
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

    /**
     * The arguments reach getClasliByEventsWithFilter in the order events, lotNo, command, and the
     * reply goes to onRecentResult.
     */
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
        // The update reply arrives at onOddsResult, not at onMatchEventResult where the full live
        // text goes, so a screen handles the two separately.
        send("requestNbaLiveUpdate", requestTag,
                () -> httpCommonInterfance.getXidDataWithTs(eventKey, timestamp),
                returnBean -> each(ScoreListener.class,
                        c -> c.onOddsResult(returnBean, requestTag)));
    }

    /**
     * Saves the followed matches of the user on the server.
     */
    public void uploadCareEvents(String userNo, String events) {
        // The fixed tag "uploadCareEvents" is used both for the request and in the callback, so
        // every AnalysisCallback2 listener sees the same tag whichever screen uploaded.
        send("uploadCareEvents", "uploadCareEvents",
                () -> httpCommonInterfance.addMatchInfo(userNo, events),
                returnBean -> each(AnalysisCallback2.class,
                        c -> c.onReturnResult(returnBean, "uploadCareEvents")));
    }

}
