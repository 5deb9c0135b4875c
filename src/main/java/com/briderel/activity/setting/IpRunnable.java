/*
 * Background task that resolves host_s and then fetches https_s and https_m, in that order. It
 * posts each result to the activity's handler under the IP, HTTP_S and HTTP_M codes, so the views
 * are updated on the main thread.
 */
package com.briderel.activity.setting;

import java.net.InetAddress;

import network.HttpClient;

/**
 * Resolves the s host and fetches both https addresses on a background thread. Each answer is
 * reduced to its page title by getTitle; a failed lookup or fetch shows its error text.
 */
class IpRunnable implements Runnable {

    final CheckNetWorkActivity activity;

    IpRunnable(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ip;
        try {
            // A lookup error becomes text instead of ending the run, so both fetches still happen.
            ip = InetAddress.getByName(activity.host_s).getHostAddress();
        } catch (Exception e) {
            ip = "解析失败:" + e.getMessage();
        }
        // Each result is posted as soon as it is ready, so the IP shows before the slower fetches
        // finish.
        activity.handler.obtainMessage(CheckNetWorkHandler.IP, ip).sendToTarget();
        activity.handler.obtainMessage(CheckNetWorkHandler.HTTP_S, fetch(activity.https_s)).sendToTarget();
        activity.handler.obtainMessage(CheckNetWorkHandler.HTTP_M, fetch(activity.https_m)).sendToTarget();
    }

    private String fetch(String url) {
        try {
            // A blocking call, so it must stay off the main thread; a null answer shows as empty
            // text.
            String resp = HttpClient.httpGet(url, false, true, 5);
            return resp == null ? "" : activity.getTitle(resp);
        } catch (Exception e) {
            return "请求失败:" + e.getMessage();
        }
    }
}
