/*
 * Fetches gold settings, the gold lottery hall and the gold exchange limit, the hall through
 * LotteryApi and the rest as ProtocolManager posts to the lottery server under the gold action.
 * Every reply goes to the registered GoldConfigCallback listeners, through onGoldConfigResult or
 * onGoldExchangeLimitResult, with the caller's tag. Many public methods are aliases sending an
 * identical request, so the tag is what lets a screen match a reply.
 */
package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.GoldConfigCallback;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Gold (coin) configuration: the gold lottery hall, the gold limits and the exchange limits.
 * Replies go to GoldConfigCallback screens.
 */
@Singleton
public class GoldConfigService extends RequestService {

    /**
     * The injected LotteryApi serves only the hall request; the posts go through protocolManager.
     */
    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

    /**
     * All ten registration methods, setActivity and setContext included, add to one shared list;
     * only GoldConfigCallback listeners get replies.
     */
    public void addAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addGoldConfigCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addResultCallback(Object listener) {
        keep(listener);
    }

    public void attach(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerListener(Object listener) {
        keep(listener);
    }

    public void setActivity(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    /**
     * Either remove method drops the listener; neither cancels requests.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Gold settings of the user.
     */
    public void requestGoldConfig(String userNo, String requestTag) {
        // requestGoldConfig and queryGoldConfig post the same "goldConfig" command with the user
        // number.
        send("requestGoldConfig", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldConfig", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldConfigResult(returnBean, requestTag)));
    }

    public void queryGoldConfig(String userNo, String requestTag) {
        send("queryGoldConfig", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldConfig", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldConfigResult(returnBean, requestTag)));
    }

    /**
     * Lotteries of the gold lottery hall.
     */
    public void requestGoldLotteryHall(String requestTag) {
        // The hall list takes no user and comes back through onGoldConfigResult, the method the
        // gold settings use, so only requestTag separates them.
        send("requestGoldLotteryHall", requestTag, () -> httpCommonInterfance.getLotTypeSortGold(),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldConfigResult(returnBean, requestTag)));
    }

    /**
     * queryExchangeLimit, requestGoldExchangeLimit, queryGoldExchangeLimit and loadExchangeLimit
     * post the same "goldExchangeLimit" command and reply through onGoldExchangeLimitResult.
     */
    public void queryExchangeLimit(String userNo, String requestTag) {
        send("queryExchangeLimit", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldExchangeLimit", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldExchangeLimitResult(returnBean, requestTag)));
    }

    public void requestGoldExchangeLimit(String userNo, String requestTag) {
        send("requestGoldExchangeLimit", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldExchangeLimit", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldExchangeLimitResult(returnBean, requestTag)));
    }

    public void queryGoldExchangeLimit(String userNo, String requestTag) {
        send("queryGoldExchangeLimit", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldExchangeLimit", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldExchangeLimitResult(returnBean, requestTag)));
    }

    public void loadExchangeLimit(String userNo, String requestTag) {
        send("loadExchangeLimit", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldExchangeLimit", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldExchangeLimitResult(returnBean, requestTag)));
    }

    public void queryConsumption(String userNo, String requestTag) {
        // queryConsumption sends that same "goldExchangeLimit" command, so its reply is the
        // exchange limit and reaches onGoldExchangeLimitResult.
        send("queryConsumption", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.gold, "goldExchangeLimit", ProtocolManager.userNo, userNo),
                returnBean -> each(GoldConfigCallback.class,
                        c -> c.onGoldExchangeLimitResult(returnBean, requestTag)));
    }
}
