package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.NoticeCallback;
import com.alibaba.fastjson.JSON;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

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
        send("requestNoticeHistory", lotNo,
                () -> httpCommonInterfance.getNoticeList(lotNo, pageIndex, maxResult),
                returnBean -> each(NoticeCallback.class,
                        c -> c.onNoticeListLoaded(parseList(returnBean, NoticeLotteryBean.class), returnBean)));
    }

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
        send("loadNoticeDetail", lotNo + batchCode,
                () -> httpCommonInterfance.getNoticeDetail(lotNo, batchCode),
                returnBean -> each(NoticeCallback.class,
                        c -> c.onNoticeDetailLoaded(parseBean(returnBean, NoticeDetailBean.class), returnBean)));
    }

    /**
     * The list held in the result of a reply; empty when there is none.
     */
    private static <T> List<T> parseList(ReturnBean returnBean, Class<T> type) {
        List<T> list = null;
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                list = JSON.parseArray(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The bean held in the result of a reply, or null.
     */
    private static <T> T parseBean(ReturnBean returnBean, Class<T> type) {
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                return JSON.parseObject(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
