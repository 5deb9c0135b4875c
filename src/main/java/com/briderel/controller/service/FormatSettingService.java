/*
 * Fetches the format and user-format type lists through getTypeList and passes the replies to
 * FormatCallback listeners with their tags.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.FormatCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Home page format (layout) tables. Replies go to FormatCallback screens.
 */
@Singleton
public class FormatSettingService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Both setters add to the one listener list; only FormatCallback listeners get replies.
     */
    public void setErrorCallback(Object listener) {
        keep(listener);
    }

    public void setFormatCallback(Object listener) {
        keep(listener);
    }

    /**
     * The format tables.
     */
    public void requestData(String requestTag) {
        // The general table's reply is always delivered through onErrorResponse, whatever its
        // content.
        send("requestData", requestTag, () -> httpCommonInterfance.getTypeList("format"),
                returnBean -> each(FormatCallback.class,
                        c -> c.onErrorResponse(returnBean, requestTag)));
    }

    /**
     * The format table of the user.
     */
    public void requestUserData(String requestTag) {
        // The user table arrives through onFailResponse; getUserFormatTable sends the very same
        // "userFormat" request under a different name.
        send("requestUserData", requestTag, () -> httpCommonInterfance.getTypeList("userFormat"),
                returnBean -> each(FormatCallback.class,
                        c -> c.onFailResponse(returnBean, requestTag)));
    }

    public void getUserFormatTable(String requestTag) {
        send("getUserFormatTable", requestTag, () -> httpCommonInterfance.getTypeList("userFormat"),
                returnBean -> each(FormatCallback.class,
                        c -> c.onFailResponse(returnBean, requestTag)));
    }

}
