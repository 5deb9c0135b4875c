package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.MarketingCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.AppConstants;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import network.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Marketing (promotion) messages of a page. Replies go to MarketingCallback screens: the message
 * list when the request succeeded, and the reply itself in every case.
 */
@Singleton
public class MarketingService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addMarketingCallback(Object listener) {
        keep(listener);
    }

    public void addMarketingListener(Object listener) {
        keep(listener);
    }

    public void setMarketingCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeMarketingCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeMarketingListener(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    public void requestMarketMessages(String requestTag, String marketType) {
        send("requestMarketMessages", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketInfo(String requestTag, String marketType) {
        send("requestMarketInfo", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarket(String requestTag, String marketType) {
        send("requestMarket", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketing(String requestTag, String marketType) {
        send("requestMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketing(String requestTag, String marketType) {
        send("loadMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketData(String requestTag, String marketType) {
        send("requestMarketData", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestNotice(String requestTag, String marketType) {
        send("requestNotice", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketMessage(String requestTag, String marketType) {
        send("requestMarketMessage", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketingInfo(String requestTag, String marketType) {
        send("queryMarketingInfo", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketList(String requestTag, String marketType) {
        send("loadMarketList", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketMessage(String requestTag, String marketType) {
        send("queryMarketMessage", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketing(String requestTag, String marketType) {
        send("queryMarketing", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    private void marketReplied(ReturnBean returnBean, String requestTag) {
        if (SUCCESS.equals(returnBean.getErrorCode())) {
            List<MarketBean> marketList = parseList(returnBean, MarketBean.class);
            each(MarketingCallback.class, c -> c.onMarketListLoaded(marketList, requestTag));
        }
        each(MarketingCallback.class, c -> c.onMarketResult(returnBean, requestTag));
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
     * Sends one command of the lottery server that LotteryApi has no method for, built the same
     * way: the common parameters plus the given keys and values. Null values are left out.
     */
    private String post(String url, String command, String requestType, String... keysAndValues) {
        String result = "";
        try {
            org.json.JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, requestType);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                jsonObject.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            result = HttpClient.postJson(url, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
