/*
 * Fetches user configuration through LotteryApi and hands each reply to the kept
 * UserConfigCallback listeners with the caller's requestTag. Listeners join through the three add
 * methods and leave through the two remove methods. Each request names its own callback method, so
 * the request that was sent decides which screen method runs, not the content of the reply.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.UserConfigCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * User configuration: service phone times, nickname state and user level. Replies go to
 * UserConfigCallback screens.
 */
@Singleton
public class UserConfigInfoService extends RequestService {

    /**
     * Set by Guice after construction; it is null on an instance not obtained from the injector.
     */
    @Inject
    private LotteryApi mHttpCommonInterface;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addUserConfigCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Customer service phone and its hours.
     */
    public void requestConfig(String requestTag) {
        // requestConfig and requestPhoneTimeSet make the same getCustomPhone call but deliver to
        // different methods: onServiceTimeResult here and onConfigResult below.
        send("requestConfig", requestTag, () -> mHttpCommonInterface.getCustomPhone(""),
                returnBean -> each(UserConfigCallback.class,
                        c -> c.onServiceTimeResult(returnBean, requestTag)));
    }

    public void requestPhoneTimeSet(String requestTag) {
        send("requestPhoneTimeSet", requestTag, () -> mHttpCommonInterface.getCustomPhone(""),
                returnBean -> each(UserConfigCallback.class,
                        c -> c.onConfigResult(returnBean, requestTag)));
    }

    /**
     * Whether the user may still change the nickname.
     */
    public void requestNickNameState(String userNo, String requestTag) {
        // The checkAlias reply is delivered through onConfigUpdated, not through a method of its
        // own.
        send("requestNickNameState", requestTag, () -> mHttpCommonInterface.checkAlias(userNo),
                returnBean -> each(UserConfigCallback.class,
                        c -> c.onConfigUpdated(returnBean, requestTag)));
    }

    /**
     * Level of the user.
     */
    public void requestUserLevel(String userNo, String requestTag) {
        send("requestUserLevel", requestTag, () -> mHttpCommonInterface.getUserRank(userNo),
                returnBean -> each(UserConfigCallback.class,
                        c -> c.onUserLevelResult(returnBean, requestTag)));
    }

    /**
     * This is identical to requestUserLevel except for the name passed to send.
     */
    public void queryUserLevel(String userNo, String requestTag) {
        send("queryUserLevel", requestTag, () -> mHttpCommonInterface.getUserRank(userNo),
                returnBean -> each(UserConfigCallback.class,
                        c -> c.onUserLevelResult(returnBean, requestTag)));
    }

}
