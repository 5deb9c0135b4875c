package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.UserConfigureCallback;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import network.HttpClient;

/**
 * Sports lottery settings of the user. Replies go to UserConfigureCallback screens.
 */
@Singleton
public class JcUserConfigureService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

    public void addUserConfigureCallback(Object listener) {
        keep(listener);
    }

    public void setUserConfigureCallback(Object listener) {
        keep(listener);
    }

    public void removeUserConfigureCallback(Object listener) {
        listeners.remove(listener);
    }

    public void requestUserConfigure(String requestTag, String userNo, String lotType) {
        send("requestUserConfigure", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.config, "userConfigure", ProtocolManager.userNo, userNo, ProtocolManager.lotType, lotType),
                returnBean -> each(UserConfigureCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
    }

    public void saveUserConfigure(String requestTag, String userNo, String lotType) {
        send("saveUserConfigure", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.config, "saveUserConfigure", ProtocolManager.userNo, userNo, ProtocolManager.lotType, lotType),
                returnBean -> each(UserConfigureCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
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
