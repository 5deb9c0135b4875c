/*
 * Groups small system requests: configuration values by key, the hall's top and bottom icon lists,
 * and a start-up report. It also has two local helpers, for head images and host reachability.
 * Network requests go through RequestService.send and reach RequestCallback listeners, or
 * AnalysisCallback2 listeners for the start-up report, with the caller's tag. updateHost calls no
 * one back; it leaves its outcome in ShellRW.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.http.ApiActions;
import app.http.LotteryApi;
import app.http.ProtocolManager;
import callbacks.AnalysisCallback2;
import callbacks.RequestCallback;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.picasso.Picasso;
import network.HttpClient;
import prefs.ShellRW;

/**
 * System configuration values, home icons, the start-up report, head images and host checks.
 * Replies go to RequestCallback screens.
 */
@Singleton
public class QmcSystemService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterface;

    @Inject
    private ProtocolManager protocolManager;

    @Inject
    private ShellRW shellRW;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addRequestCallback(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerRequestCallback(Object listener) {
        keep(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void querySystemConfig(String key, String requestTag) {
        // The four config methods send the same getValueById request, and all reply through
        // onSystemFail whatever the error code. Only the request name differs, so calls of
        // different methods under one tag don't cancel each other.
        send("querySystemConfig", requestTag, () -> httpCommonInterface.getValueById(key),
                returnBean -> each(RequestCallback.class,
                        c -> c.onSystemFail(returnBean, requestTag)));
    }

    public void queryConfig(String key, String requestTag) {
        send("queryConfig", requestTag, () -> httpCommonInterface.getValueById(key),
                returnBean -> each(RequestCallback.class,
                        c -> c.onSystemFail(returnBean, requestTag)));
    }

    public void requestProperty(String key, String requestTag) {
        send("requestProperty", requestTag, () -> httpCommonInterface.getValueById(key),
                returnBean -> each(RequestCallback.class,
                        c -> c.onSystemFail(returnBean, requestTag)));
    }

    public void getSystemInfo(String key, String requestTag) {
        send("getSystemInfo", requestTag, () -> httpCommonInterface.getValueById(key),
                returnBean -> each(RequestCallback.class,
                        c -> c.onSystemFail(returnBean, requestTag)));
    }

    /**
     * Icons of the top of the lottery hall; the screen is registered for the reply.
     */
    public void requestTopIcons(String requestTag, Object listener) {
        // Registering here spares the caller a separate add call. keep ignores a listener that is
        // already in the list, so repeated calls don't duplicate replies.
        keep(listener);
        // The tag is also the type sent to getTypeList, so the top and bottom lists differ only by
        // the tag the caller passes.
        send("requestTopIcons", requestTag, () -> httpCommonInterface.getTypeList(requestTag),
                returnBean -> each(RequestCallback.class, c -> c.onSystemFail(returnBean, requestTag)));
    }

    /**
     * Icons of the bottom of the lottery hall; the screen is registered for the reply.
     */
    public void requestBottomIcons(String requestTag, Object listener) {
        keep(listener);
        send("requestBottomIcons", requestTag, () -> httpCommonInterface.getTypeList(requestTag),
                returnBean -> each(RequestCallback.class, c -> c.onSystemFail(returnBean, requestTag)));
    }

    /**
     * Tells the server the app started; the screen is registered for the reply.
     */
    public void reportStartup(String requestType, Object listener) {
        keep(listener);
        // post builds the start-up command from the ProtocolManager's common parameters plus the
        // request type, with no extra keys.
        send("reportStartup", requestType, () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.startUp, requestType),
                returnBean -> each(AnalysisCallback2.class, c -> c.onReturnResult(returnBean, requestType)));
    }

    /**
     * Shows the user's head picture from its URL (cached by Picasso), under the user's folder.
     */
    public void loadHeadImage(ImageView headImageView, String headPicDir, String headPicUrl, Context context) {
        // stableKey makes Picasso cache the image by folder plus URL, so the same URL under
        // another folder is cached separately.
        Picasso.with(context).load(headPicUrl).stableKey(headPicDir + headPicUrl).into(headImageView);
    }

    /**
     * Checks off the main thread that host + path answers. When the H5 host does not, the H5 pages
     * are told to use the backup host ("h5_host_error"); when it answers again that is cleared.
     */
    public void updateHost(Context context, String host, String path) {
        // An empty host is ignored. path is appended to host as given.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        executor.execute(() -> {
            // Any non-empty body counts as reachable; an empty or failed result counts as down.
            boolean reachable = !TextUtils.isEmpty(HttpClient.httpGet(host + path, false, false, 5));
            // Only the result for the H5 host is stored. Checks of other hosts run, but they leave
            // nothing behind.
            if (host.equals(AppConstants.mHost)) {
                shellRW.putBoolean("addInfo", "h5_host_error", !reachable);
            }
        });
    }
}
