/*
 * Fetches the marketing message list of one market type from the lottery server and reports it to
 * every registered MarketingCallback. Every request method builds the same "marketList" post to
 * ApiActions.marketing, with the type under ProtocolManager.type, and routes the reply to
 * marketReplied. marketReplied hands over the parsed list only on success and the raw reply in
 * every case. Listeners are added and removed through the base listener collection under several
 * equivalent names, and release cancels the requests still running.
 */
package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.ProtocolManager;
import callbacks.MarketingCallback;
import com.briderel.contansts.AppConstants;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

/**
 * Marketing (promotion) messages of a page. Replies go to MarketingCallback screens: the message
 * list when the request succeeded, and the reply itself in every case.
 */
@Singleton
public class MarketingService extends RequestService {

    @Inject
    private ProtocolManager protocolManager;

    /**
     * The five add and set methods all register the listener the same way through keep; replies
     * are delivered to it as a MarketingCallback.
     */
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

    /**
     * The five remove methods all take the listener straight out of the shared collection;
     * removing one that was never added changes nothing.
     */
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

    /**
     * Cancels the running requests only; listeners stay registered until they are removed.
     */
    public void release() {
        cancelRequests();
    }

    /**
     * Every request method from here on sends the identical post and differs only in the name
     * passed first to send. requestTag is carried into both callbacks so a screen can match a
     * reply to its own request.
     */
    public void requestMarketMessages(String requestTag, String marketType) {
        send("requestMarketMessages", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketInfo(String requestTag, String marketType) {
        send("requestMarketInfo", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarket(String requestTag, String marketType) {
        send("requestMarket", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketing(String requestTag, String marketType) {
        send("requestMarketing", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketing(String requestTag, String marketType) {
        send("loadMarketing", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketData(String requestTag, String marketType) {
        send("requestMarketData", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    /**
     * Despite its name, this asks for the same marketList action with the given type as all the
     * others.
     */
    public void requestNotice(String requestTag, String marketType) {
        send("requestNotice", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void requestMarketMessage(String requestTag, String marketType) {
        send("requestMarketMessage", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketingInfo(String requestTag, String marketType) {
        send("queryMarketingInfo", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void loadMarketList(String requestTag, String marketType) {
        send("loadMarketList", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketMessage(String requestTag, String marketType) {
        send("queryMarketMessage", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    public void queryMarketing(String requestTag, String marketType) {
        send("queryMarketing", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.marketing, "marketList", ProtocolManager.type, marketType),
                returnBean -> marketReplied(returnBean, requestTag));
    }

    private void marketReplied(ReturnBean returnBean, String requestTag) {
        // The constant comes first, so a null error code counts as failure instead of throwing.
        if (SUCCESS.equals(returnBean.getErrorCode())) {
            // The list is parsed once here, and the same list instance goes to every callback.
            List<MarketBean> marketList = parseList(returnBean, MarketBean.class);
            each(MarketingCallback.class, c -> c.onMarketListLoaded(marketList, requestTag));
        }
        // Runs on success and failure alike, after the list callback, so screens can read the
        // error code from the reply; on failure it is the only call made.
        each(MarketingCallback.class, c -> c.onMarketResult(returnBean, requestTag));
    }
}
