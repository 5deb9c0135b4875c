package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.NewsListCallback;
import com.alibaba.fastjson.JSON;
import com.briderel.model.NewsQueryBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * News lists and news items. Replies go to NewsListCallback screens.
 */
@Singleton
public class LotteryNewsService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addNewsListCallback(Object listener) {
        keep(listener);
    }

    public void attach(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void detach(Object listener) {
        listeners.remove(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of the news of the type.
     */
    public void requestNewsList(String pageIndex, String maxResult, String listType) {
        send("requestNewsList", listType,
                () -> httpCommonInterfance.getLotteryData(pageIndex, maxResult, listType),
                returnBean -> each(NewsListCallback.class,
                        c -> c.updateNewsList(parseList(returnBean, NewsQueryBean.class), returnBean)));
    }

    public void queryNews(String newsId, String requestType) {
        send("queryNews", newsId,
                () -> httpCommonInterfance.getLotteryDataById(newsId, requestType),
                returnBean -> each(NewsListCallback.class,
                        c -> c.updateNewsDetail(parseBean(returnBean, NewsQueryBean.class), returnBean)));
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
