/*
 * Queries the user's bet, group-buy, chase and account records and deletes orders through
 * LotteryApi, reporting every reply to registered MoneyTradeCallback listeners. The paged record
 * queries go through sendOrError and hand over both the parsed bean list and the raw reply with
 * the request tag. The other calls go through send and pass the raw reply. Listeners share the
 * base collection under several equivalent add and remove names, and cancelAll and release both
 * cancel the requests in flight.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.MoneyTradeCallback;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;


/**
 * Betting, group-buy, chase and account records of the user. Replies go to MoneyTradeCallback
 * screens.
 */
@Singleton
public class MoneyTradeService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Six add and set names with one effect: each registers the listener through the base keep.
     */
    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addMoneyTradeCallback(Object listener) {
        keep(listener);
    }

    public void addTradeCallback(Object listener) {
        keep(listener);
    }

    public void setTradeCallback(Object listener) {
        keep(listener);
    }

    /**
     * The four remove names all take the listener out of the shared collection.
     */
    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeMoneyTradeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeTradeCallback(Object listener) {
        listeners.remove(listener);
    }

    /**
     * cancelAll and release do the same thing; listeners stay registered.
     */
    public void cancelAll() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of bet records.
     */
    public void queryBetRecords(String userNo, String pageIndex, String maxResult, String lotNo,
            String state, String dateType, String requestTag, boolean isGoldLottery) {
        // The arguments reach getBetList in the order they arrive. The callback receives the
        // parsed BetQueryBean page alongside the raw reply and the tag.
        sendOrError("queryBetRecords", requestTag,
                () -> httpCommonInterfance.getBetList(userNo, pageIndex, maxResult, lotNo, state, dateType, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onBetQueryResult(parseList(returnBean, BetQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of group-buy records.
     */
    public void queryJoinRecords(String userNo, String pageIndex, String maxResult, String lotNo,
            String dateType, String requestTag) {
        // Group-buy rows also parse into BetQueryBean, but they arrive through
        // onBetQueryListResult rather than onBetQueryResult, so screens tell the two apart by the
        // callback.
        sendOrError("queryJoinRecords", requestTag,
                () -> httpCommonInterfance.getBuyList(userNo, pageIndex, maxResult, lotNo, dateType),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onBetQueryListResult(parseList(returnBean, BetQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of chase records.
     */
    public void queryTrackRecords(String userNo, String lotNo, String state, String pageIndex,
            String maxResult, String requestTag, boolean isGoldLottery) {
        // getOrderList takes lotNo and state before the paging values, unlike getBetList, so keep
        // this argument order when editing.
        sendOrError("queryTrackRecords", requestTag,
                () -> httpCommonInterfance.getOrderList(userNo, lotNo, state, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackQueryResult(parseList(returnBean, TrackQueryBean.class), returnBean, requestTag)));
    }

    /**
     * One page of account details.
     */
    public void queryAccountDetail(String userNo, String pageIndex, String maxResult,
            String dateType, String type, String requestTag, boolean isGoldLottery) {
        // Parsed into AccountDetailQureyBean; dateType and type pass through to getAccountDetail
        // unchanged.
        sendOrError("queryAccountDetail", requestTag,
                () -> httpCommonInterfance.getAccountDetail(userNo, pageIndex, maxResult, dateType, type, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onAccountDetailResult(parseList(returnBean, AccountDetailQureyBean.class), returnBean, requestTag)));
    }

    /**
     * One page of the issues of a chase.
     */
    public void queryTrackListDetail(String trackId, String pageIndex, String maxResult,
            boolean isGoldLottery, String requestTag) {
        // getBuyListByType receives the chase id as its first argument and the gold flag last.
        sendOrError("queryTrackListDetail", requestTag,
                () -> httpCommonInterfance.getBuyListByType(trackId, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackListDetailResult(parseList(returnBean, TrackListDetailBean.class), returnBean, requestTag)));
    }

    public void queryTrackDetail(String trackId, String pageIndex, String maxResult,
            boolean isGoldLottery, String requestTag) {
        // Same API call and callback as queryTrackListDetail, but sent through send instead of
        // sendOrError.
        send("queryTrackDetail", requestTag,
                () -> httpCommonInterfance.getBuyListByType(trackId, pageIndex, maxResult, isGoldLottery),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onTrackListDetailResult(parseList(returnBean, TrackListDetailBean.class), returnBean, requestTag)));
    }

    /**
     * Detail of one chase order; the reply is tagged with its id.
     */
    public void queryTrackDetail(String orderId, boolean isGoldLottery) {
        // The order id doubles as the request tag, so onQueryResult receives the id and a screen
        // showing several orders can match each reply. The third getOrderDetail argument is always
        // false here.
        send("queryTrackDetail", orderId,
                () -> httpCommonInterfance.getOrderDetail(orderId, isGoldLottery, false),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onQueryResult(returnBean, orderId)));
    }

    /**
     * Lotteries the user has records of.
     */
    public void queryLotteryList(String command, String userNo, String type, String requestTag) {
        // command is passed to getIssueOrderType as given, and the raw reply goes to
        // onLotteryListResult without parsing.
        send("queryLotteryList", requestTag,
                () -> httpCommonInterfance.getIssueOrderType(command, userNo, type),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onLotteryListResult(returnBean, requestTag)));
    }

    /**
     * Deletes the orders (ids joined by commas).
     */
    public void deleteOrders(String userNo, String orderIds, String requestTag) {
        // orderIds is sent as one string, not split here; the outcome arrives as the raw reply in
        // onDeleteResult.
        send("deleteOrders", requestTag, () -> httpCommonInterfance.deleteOrder(userNo, orderIds),
                returnBean -> each(MoneyTradeCallback.class,
                        c -> c.onDeleteResult(returnBean, requestTag)));
    }
}
