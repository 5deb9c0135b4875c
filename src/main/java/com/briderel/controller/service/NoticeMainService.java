/*
 * Loads pages of a lottery's past draws, and the detail of a single draw, through LotteryApi.
 * Results are parsed into NoticeLotteryBean or NoticeDetailBean, and the parsed value and the raw
 * reply both go to NoticeCallback screens. Requests are tagged by lottery number, so a newer
 * request of the same name for the same lottery cancels one still running. release cancels all of
 * them.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.NoticeCallback;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Draw notices: the draws of a lottery and the detail of one draw. Replies go to NoticeCallback
 * screens.
 */
@Singleton
public class NoticeMainService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addAnalysisCallback(Object listener) {
        keep(listener);
    }

    public void addNoticeCallback(Object listener) {
        keep(listener);
    }

    public void addServiceCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of the draws of the lottery.
     */
    public void requestNoticeHistory(String lotNo, String pageIndex, String maxResult) {
        // parseList gives an empty list when the result is missing or unparseable, so screens
        // always get a non-null list. The raw bean travels with it so they can still read its
        // error code.
        send("requestNoticeHistory", lotNo,
                () -> httpCommonInterfance.getNoticeList(lotNo, pageIndex, maxResult),
                returnBean -> each(NoticeCallback.class,
                        c -> c.onNoticeListLoaded(parseList(returnBean, NoticeLotteryBean.class), returnBean)));
    }

    /**
     * This sends the same request and reply as requestNoticeHistory, but under its own name. Calls
     * of the two methods for the same lottery therefore don't replace each other.
     */
    public void loadNoticeList(String lotNo, String pageIndex, String maxResult) {
        send("loadNoticeList", lotNo,
                () -> httpCommonInterfance.getNoticeList(lotNo, pageIndex, maxResult),
                returnBean -> each(NoticeCallback.class,
                        c -> c.onNoticeListLoaded(parseList(returnBean, NoticeLotteryBean.class), returnBean)));
    }

    /**
     * Detail of one draw.
     */
    public void loadNoticeDetail(String lotNo, String batchCode) {
        // A draw the server doesn't hold goes to the error callbacks with its message.
        sendOrError("loadNoticeDetail", lotNo + batchCode,
                () -> httpCommonInterfance.getNoticeDetail(lotNo, batchCode),
                returnBean -> each(NoticeCallback.class,
                        c -> c.onNoticeDetailLoaded(parseBean(returnBean, NoticeDetailBean.class), returnBean)));
    }
}
