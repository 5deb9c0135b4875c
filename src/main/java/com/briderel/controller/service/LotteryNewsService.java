/*
 * Requests a page of news of one type, or one news item. The reply is parsed into NewsQueryBean
 * objects and handed, with the raw reply, to every registered NewsListCallback. Four names
 * register through keep and two remove, and release cancels the running requests. Lists go through
 * send and items through sendOrError.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.NewsListCallback;
import com.briderel.model.NewsQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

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
        // The list type is the tag, so pages of different types are told apart by tag, while two
        // pages of the same type share one.
        send("requestNewsList", listType,
                () -> httpCommonInterfance.getLotteryData(pageIndex, maxResult, listType),
                returnBean -> each(NewsListCallback.class,
                        c -> c.updateNewsList(parseList(returnBean, NewsQueryBean.class), returnBean)));
    }

    /**
     * The item request is tagged with newsId, and requestType goes to getLotteryDataById unchanged
     * as its second argument.
     */
    public void queryNews(String newsId, String requestType) {
        // An item the server doesn't hold goes to the error callbacks with its message.
        sendOrError("queryNews", newsId,
                () -> httpCommonInterfance.getLotteryDataById(newsId, requestType),
                returnBean -> each(NewsListCallback.class,
                        c -> c.updateNewsDetail(parseBean(returnBean, NewsQueryBean.class), returnBean)));
    }
}
