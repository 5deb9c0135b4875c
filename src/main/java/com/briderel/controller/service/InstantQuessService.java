/*
 * Fetches the in-play match list and the plays and odds of one match. Each raw reply goes, with
 * the caller's tag, to every registered QuessListener. Three names register through keep, two
 * remove, and release cancels the running requests. The match list goes through send and the odds
 * go through sendOrError, so the two differ in which inherited helper handles their reply.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import listener.QuessListener;

/**
 * In-play guessing: the match list and the plays of one match. Replies go to QuessListener screens.
 */
@Singleton
public class InstantQuessService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addQuessListener(Object listener) {
        keep(listener);
    }

    public void addRequestCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeRequestCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * In-play matches; events limits the list to the followed ones.
     */
    public void requestMatchList(String requestTag, String events) {
        // "gq" is the first argument of getScoreListByEvents on every match-list request; only
        // events varies between calls.
        send("requestMatchList", requestTag,
                () -> httpCommonInterfance.getScoreListByEvents("gq", events),
                returnBean -> each(QuessListener.class,
                        c -> c.onMatchListResult(returnBean, requestTag)));
    }

    /**
     * Every play and odds of one match.
     */
    public void requestAllPlayData(String requestTag, String matchKey) {
        // This goes through sendOrError rather than send. matchKey alone picks the match whose
        // odds are fetched.
        sendOrError("requestAllPlayData", requestTag, () -> httpCommonInterfance.getMatchOdds(matchKey),
                returnBean -> each(QuessListener.class, c -> c.onMatchDetailResult(returnBean, requestTag)));
    }

}
