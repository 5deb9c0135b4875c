/*
 * Sends lottery requests through the inherited send helpers: bets, order details, the current
 * issue, draw lists, prize optimisation and ticket lists. Each reply is routed to the registered
 * screens by interface. Bet replies go through betReplied, which splits successes from refusals.
 * Issue replies go through batchCodeReplied, which parses the issue and derives a countdown state.
 * All other replies go straight to LotteryCallback or PrizeOptCallback. Many public names are
 * aliases: each group makes the same call and delivery and differs only in the name given to send.
 */
package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.AnalysisCallback2;
import callbacks.LotteryCallback;
import callbacks.PrizeOptCallback;
import callbacks.ServiceErrorCallback;
import callbacks.TrackResultListener;
import com.briderel.contansts.AppConstants;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Lottery queries and bets: current issue, draw results and miss values, bets, orders and prize
 * optimisation. Replies go to the registered LotteryCallback, TrackResultListener and
 * PrizeOptCallback screens.
 */
@Singleton
public class LotteryService extends RequestService {

    /**
     * LotteryApi serves bets, orders and draw lists; issue requests post through protocolManager
     * instead.
     */
    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * ProtocolManager builds the posted issue requests, and its key constants name their lotNo and
     * type fields.
     */
    @Inject
    private ProtocolManager protocolManager;

    /**
     * All twelve registration names call keep, so the name a screen registers with has no effect
     * on which replies reach it.
     */
    public void addAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addLotteryCallback(Object listener) {
        keep(listener);
    }

    public void addLotteryListener(Object listener) {
        keep(listener);
    }

    public void addPrizeOptCallback(Object listener) {
        keep(listener);
    }

    public void addRequestCallback(Object listener) {
        keep(listener);
    }

    public void addResultCallback(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerListener(Object listener) {
        keep(listener);
    }

    public void setActivity(Object listener) {
        keep(listener);
    }

    /**
     * The eight removal names all remove from the same listeners collection, so a screen added
     * under any name can be removed under any other.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeLotteryCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeRequestCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeResultCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * release, clearRequests, stop and stopRequests all cancel every running request through
     * cancelRequests.
     */
    public void release() {
        cancelRequests();
    }

    public void clearRequests() {
        cancelRequests();
    }

    public void stop() {
        cancelRequests();
    }

    public void stopRequests() {
        cancelRequests();
    }

    /**
     * These four cancel only the request with the given tag, through cancelTask.
     * cancelRequests(String) is this single-tag form, not the no-argument cancel-all.
     */
    public void cancel(String requestTag) {
        cancelTask(requestTag);
    }

    public void cancelRequest(String requestTag) {
        cancelTask(requestTag);
    }

    public void cancelRequests(String requestTag) {
        cancelTask(requestTag);
    }

    public void stopRequest(String requestTag) {
        cancelTask(requestTag);
    }

    /**
     * Five names submit a bet through submitBet with the same arguments and the same reply
     * handling; isGoldLottery goes to submitBet unchanged. The reply handler captures betPojo so
     * that betReplied can read its lottery number.
     */
    public void bet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("bet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void betAndGift(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("betAndGift", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void submitBet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("submitBet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void submitGoldBet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("submitGoldBet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void requestBet(BetAndGiftPojo betPojo, boolean isGoldLottery, String requestTag) {
        send("requestBet", requestTag, () -> httpCommonInterfance.submitBet(betPojo, isGoldLottery),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    /**
     * Five names submit a bet to a bet site through submitBetToShop, and their replies follow the
     * same betReplied path as plain bets. The requestBetSites here takes a pojo and a site id and
     * places a bet, unlike the listing method of the same name in LotteryBetSitesService.
     */
    public void betToSite(BetAndGiftPojo betPojo, String siteId, String requestTag) {
        send("betToSite", requestTag, () -> httpCommonInterfance.submitBetToShop(betPojo, siteId),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void submitSiteBet(BetAndGiftPojo betPojo, String siteId, String requestTag) {
        send("submitSiteBet", requestTag, () -> httpCommonInterfance.submitBetToShop(betPojo, siteId),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void requestBetWithSite(BetAndGiftPojo betPojo, String siteId, String requestTag) {
        send("requestBetWithSite", requestTag, () -> httpCommonInterfance.submitBetToShop(betPojo, siteId),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void requestBetSites(BetAndGiftPojo betPojo, String siteId, String requestTag) {
        send("requestBetSites", requestTag, () -> httpCommonInterfance.submitBetToShop(betPojo, siteId),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    public void betWithPassword(BetAndGiftPojo betPojo, String siteId, String requestTag) {
        send("betWithPassword", requestTag, () -> httpCommonInterfance.submitBetToShop(betPojo, siteId),
                returnBean -> betReplied(betPojo, returnBean, requestTag));
    }

    /**
     * A bet reply goes to the lottery callbacks with the bet's lottery, and to the chase screens
     * that are not lottery callbacks too (those already had it under the same method).
     */
    private void betReplied(BetAndGiftPojo betPojo, ReturnBean returnBean, String requestTag) {
        // A refused bet (balance short, issue closed...) goes to the screens' error callbacks with its code.
        if (!SUCCESS.equals(returnBean.getErrorCode())) {
            // A refusal reaches every AnalysisCallback2 with the bet's lottery number, the
            // server's code and message, and the tag.
            each(AnalysisCallback2.class, c -> c.errorCallBack(betPojo.getLotno(), returnBean.getErrorCode(), returnBean.getMessage(), requestTag));
            each(ServiceErrorCallback.class, c -> {
                // Without this check, a screen that is both an AnalysisCallback2 and a
                // ServiceErrorCallback would get errorCallBack twice for one refusal.
                if (!(c instanceof AnalysisCallback2)) {
                    c.errorCallBack(betPojo.getLotno(), returnBean.getErrorCode(), returnBean.getMessage(), requestTag);
                }
            });
            // Returning here keeps a refused bet away from the success callbacks below.
            return;
        }
        // On success, the raw reply goes to every LotteryCallback with the lottery number read
        // from betPojo.
        each(LotteryCallback.class, c -> c.onRequestReturned(betPojo.getLotno(), returnBean, requestTag));
        each(TrackResultListener.class, c -> {
            // This applies the same guard as the error path: a screen that implements both
            // LotteryCallback and TrackResultListener gets only onRequestReturned.
            if (!(c instanceof LotteryCallback)) {
                c.onRequestResult(betPojo.getLotno(), returnBean, requestTag);
            }
        });
    }

    /**
     * Three names fetch an order's detail through getOrderDetail and hand the raw reply, with its
     * tag, to LotteryCallback.onOrderQueryResult. Both flags go to getOrderDetail as given.
     */
    public void requestBetResult(String orderId, boolean isGoldLottery, boolean isCaseLottery,
            String requestTag) {
        send("requestBetResult", requestTag,
                () -> httpCommonInterfance.getOrderDetail(orderId, isGoldLottery, isCaseLottery),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onOrderQueryResult(returnBean, requestTag)));
    }

    public void requestOrder(String orderId, boolean isGoldLottery, boolean isCaseLottery,
            String requestTag) {
        send("requestOrder", requestTag,
                () -> httpCommonInterfance.getOrderDetail(orderId, isGoldLottery, isCaseLottery),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onOrderQueryResult(returnBean, requestTag)));
    }

    public void queryOrderDetail(String orderId, boolean isGoldLottery, boolean isCaseLottery,
            String requestTag) {
        send("queryOrderDetail", requestTag,
                () -> httpCommonInterfance.getOrderDetail(orderId, isGoldLottery, isCaseLottery),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onOrderQueryResult(returnBean, requestTag)));
    }

    /**
     * Four names post the same "current" batchCode action with lotNo and batchType and reply
     * through batchCodeReplied. The three-argument requestPrizeInfo below does the same.
     */
    public void requestCurrentBatchCode(String lotNo, String batchType, String requestTag) {
        send("requestCurrentBatchCode", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.batchCode, "current", ProtocolManager.lotNo, lotNo, ProtocolManager.type, batchType),
                returnBean -> batchCodeReplied(returnBean, requestTag));
    }

    public void requestBatchCodeStatus(String lotNo, String batchType, String requestTag) {
        send("requestBatchCodeStatus", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.batchCode, "current", ProtocolManager.lotNo, lotNo, ProtocolManager.type, batchType),
                returnBean -> batchCodeReplied(returnBean, requestTag));
    }

    public void requestBatchCode(String lotNo, String batchType, String requestTag) {
        send("requestBatchCode", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.batchCode, "current", ProtocolManager.lotNo, lotNo, ProtocolManager.type, batchType),
                returnBean -> batchCodeReplied(returnBean, requestTag));
    }

    public void requestIssueInfo(String lotNo, String batchType, String requestTag) {
        send("requestIssueInfo", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.batchCode, "current", ProtocolManager.lotNo, lotNo, ProtocolManager.type, batchType),
                returnBean -> batchCodeReplied(returnBean, requestTag));
    }

    /**
     * Without a tag the lottery number tags the reply.
     */
    public void requestCurrentBatchCode(String lotNo, String batchType) {
        // For example, requestCurrentBatchCode("X1", "current") is sent with the tag "X1", so
        // callbacks match the reply by lottery number.
        requestCurrentBatchCode(lotNo, batchType, lotNo);
    }

    /**
     * The state is the seconds left to bet on the issue (0 when its sale has closed), or -1 when no
     * issue could be read, as the screens' countdowns take it.
     */
    private void batchCodeReplied(ReturnBean returnBean, String requestTag) {
        // A null parse result gives state -1 and is replaced by an empty bean below.
        CurrentBatchCodeBean batchCode = parseBean(returnBean, CurrentBatchCodeBean.class);
        // The countdown is read only when the bean has an issue code and an all-digit
        // forwardEndTime. "120" gives 120, while an empty value, a missing issue code, or a value
        // with non-digits such as "-5" or "2m" gives -1.
        int batchStatus = batchCode != null && !TextUtils.isEmpty(batchCode.getBatchCode())
                && !TextUtils.isEmpty(batchCode.getForwardEndTime()) && TextUtils.isDigitsOnly(batchCode.getForwardEndTime()) ? Integer.parseInt(batchCode.getForwardEndTime()) : -1;
        // An empty bean stands in for null, so the callbacks never receive a null batch code bean.
        if (batchCode == null) {
            batchCode = new CurrentBatchCodeBean();
        }
        // The lambdas need an effectively final variable, and batchCode is reassigned above, so
        // the result is copied into bean.
        final CurrentBatchCodeBean bean = batchCode;
        // Every LotteryCallback gets two calls in this order: onBatchCodeResult with the state,
        // then onCurrentBatchCode with the same bean.
        each(LotteryCallback.class, c -> c.onBatchCodeResult(bean, batchStatus, requestTag));
        each(LotteryCallback.class, c -> c.onCurrentBatchCode(bean, requestTag));
    }

    /**
     * Eight names fetch the latest draw list with getLatestList, which takes missKey before
     * maxResult. They hand the parsed PrizeInfoBean list to onPrizeInfoLoaded together with the
     * caller's batchCode and tag.
     */
    public void requestLotteryInfo(String lotNo, String batchCode, String requestTag,
            String pageIndex, String maxResult, String missKey) {
        send("requestLotteryInfo", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void requestMissValue(String lotNo, String batchCode, String requestTag,
            String pageIndex, String maxResult, String missKey) {
        send("requestMissValue", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void requestPrizeInfo(String lotNo, String batchCode, String requestTag,
            String pageIndex, String maxResult, String missKey) {
        send("requestPrizeInfo", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void requestAward(String lotNo, String batchCode, String requestTag, String pageIndex,
            String maxResult, String missKey) {
        send("requestAward", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void requestLottery(String lotNo, String batchCode, String requestTag, String pageIndex,
            String maxResult, String missKey) {
        send("requestLottery", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void getPrizeInfo(String lotNo, String batchCode, String requestTag, String pageIndex,
            String maxResult, String missKey) {
        send("getPrizeInfo", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void queryLottery(String lotNo, String batchCode, String requestTag, String pageIndex,
            String maxResult, String missKey) {
        send("queryLottery", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    public void queryPrizeInfo(String lotNo, String batchCode, String requestTag, String pageIndex,
            String maxResult, String missKey) {
        send("queryPrizeInfo", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), batchCode, requestTag)));
    }

    /**
     * The history screen's lists: the reply carries the lottery number, which the screen joins to its
     * second list's tags (lotNo + "MV_Q3", lotNo + "MV_ZX").
     */
    public void requestPrizeList(String lotNo, String batchCode, String requestTag,
            String pageIndex, String maxResult, String missKey) {
        // Unlike the eight aliases above, this passes lotNo rather than batchCode as the second
        // argument of onPrizeInfoLoaded.
        send("requestPrizeList", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, missKey, maxResult),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), lotNo, requestTag)));
    }

    /**
     * Current batch of a lottery; lotteryType is the batch type ("current" or "currentGold").
     */
    public void requestPrizeInfo(String lotNo, String lotteryType, String requestTag) {
        // This three-argument overload shares its name with the six-argument draw-list
        // requestPrizeInfo. It posts the issue request and replies through batchCodeReplied
        // instead; the number of arguments decides which one runs.
        send("requestPrizeInfo", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.batchCode, "current", ProtocolManager.lotNo, lotNo, ProtocolManager.type, lotteryType),
                returnBean -> batchCodeReplied(returnBean, requestTag));
    }

    /**
     * requestType is ApiActions.prizeOptimizeDetail or its gold form.
     */
    public void queryPrizeOptimizeDetail(String orderId, String requestTag, String requestType) {
        // The reply goes raw to the onPrizeOptimizeDetailResult method of every PrizeOptCallback.
        // queryTicketList uses the same getOrderDetailByType call and differs only in requestType
        // and the callback method.
        send("queryPrizeOptimizeDetail", requestTag,
                () -> httpCommonInterfance.getOrderDetailByType(orderId, requestType),
                returnBean -> each(PrizeOptCallback.class,
                        c -> c.onPrizeOptimizeDetailResult(returnBean, requestTag)));
    }

    /**
     * requestType is ApiActions.ticketList or its gold form.
     */
    public void queryTicketList(String orderId, String requestTag, String requestType) {
        send("queryTicketList", requestTag,
                () -> httpCommonInterfance.getOrderDetailByType(orderId, requestType),
                returnBean -> each(PrizeOptCallback.class,
                        c -> c.onTicketListResult(returnBean, requestTag)));
    }

    /**
     * Draw history of a high-frequency lottery.
     */
    public void queryHighLotteryHistory(String lotNo, String lotteryType, String requestTag) {
        // The history is always the latest 50 draws fetched with an empty missKey, and
        // onPrizeInfoLoaded gets an empty batch code along with the tag.
        send("queryHighLotteryHistory", requestTag,
                () -> httpCommonInterfance.getLatestList(lotNo, "", "50"),
                returnBean -> each(LotteryCallback.class,
                        c -> c.onPrizeInfoLoaded(parseList(returnBean, PrizeInfoBean.class), "", requestTag)));
    }
}
