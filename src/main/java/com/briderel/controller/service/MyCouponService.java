package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.MyCouponListener;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import network.HttpClient;

/**
 * Coupons of the user. Replies go to MyCouponListener screens.
 */
@Singleton
public class MyCouponService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ProtocolManager protocolManager;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void requestMyCoupon(String requestTag, String userNo) {
        send("requestMyCoupon", requestTag,
                () -> post(AppConstants.lotServerUrl, ApiActions.coupons, "list", ProtocolManager.userNo, userNo),
                returnBean -> each(MyCouponListener.class,
                        c -> c.onMyCouponResult(returnBean, requestTag)));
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
