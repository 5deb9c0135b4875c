/*
 * Main-thread handler for the network check screen. Worker code posts a message code and a text,
 * and handleMessage writes the text into the view that belongs to that code. IpRunnable sends the
 * IP, HTTP_S and HTTP_M messages this way.
 */
package com.briderel.activity.setting;

import android.os.Handler;
import android.os.Message;

/**
 * Puts the results of the background checks on screen. what 1 and 2 carry the trace route of the
 * s and m hosts, 3 the resolved address, 4 and 5 the http answers of the s and m hosts; the text is
 * in obj.
 */
class CheckNetWorkHandler extends Handler {

    /**
     * Values for msg.what. A sender must use these constants, because any other code reaches
     * default and is dropped.
     */
    static final int TRACE_S = 1;
    static final int TRACE_M = 2;
    static final int IP = 3;
    static final int HTTP_S = 4;
    static final int HTTP_M = 5;

    final CheckNetWorkActivity activity;

    CheckNetWorkHandler(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the looper the handler was created on, so the text views are changed there and not
     * on the worker thread.
     */
    @Override
    public void handleMessage(Message msg) {
        // A null obj shows as empty text instead of failing on toString.
        String text = msg.obj == null ? "" : msg.obj.toString();
        switch (msg.what) {
            case TRACE_S:
                activity.text_dns_result_s.setText(text);
                break;
            case TRACE_M:
                activity.text_dns_result_m.setText(text);
                break;
            case IP:
                activity.text_ip.setText(text);
                break;
            case HTTP_S:
                activity.text_http_result_s.setText(text);
                break;
            case HTTP_M:
                activity.text_http_result_m.setText(text);
                break;
            default:
                break;
        }
    }
}
