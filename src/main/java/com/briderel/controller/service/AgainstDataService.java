/*
 * Loads match lists through LotteryApi.getResultNew and reports them to AgainstDataCallback
 * screens. Screens join through any of four methods that all call keep, and leave through
 * removeErrorCallback or unregister; release calls cancelRequests. Each fetch gives send an
 * operation name, the caller's tag, the API call and a reply handler. The handler builds per-day
 * lists with parseGroups and passes them on with the reply's leagues, its error code and the
 * caller's tab index.
 */
package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AgainstDataCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Match lists (against data) of the football and basketball lotteries, grouped by day.
 */
@Singleton
public class AgainstDataService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addAgainstDataCallback(Object listener) {
        keep(listener);
    }

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void setAgainstDataCallback(Object listener) {
        keep(listener);
    }

    public void removeErrorCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Football matches of the bet type; the reply names the tab it is for.
     */
    public void fetchAgainstData(String queryDate, String betType, String tabIndex,
            String requestTag) {
        // The lottery code "jczq" is fixed here, and queryDate fills the second argument of
        // getResultNew.
        send("fetchAgainstData", requestTag,
                () -> httpCommonInterfance.getResultNew("jczq", queryDate, betType), returnBean -> {
            List<List<JCAgainstDataBean>> matches = parseGroups(returnBean, JCAgainstDataBean.class);
            each(AgainstDataCallback.class, c -> c.onAgainstDataLoaded(matches, returnBean.getLeagues(), returnBean.getErrorCode(), tabIndex));
        });
    }

    /**
     * Basketball matches of the bet type; the reply names the tab it is for.
     */
    public void requestLqAgainstData(String requestPath, String betType, String tabIndex,
            String requestTag) {
        // Has the same shape as fetchAgainstData, with "jclq" in place of "jczq"; requestPath
        // takes the date's slot, and replies go to onLqAgainstDataLoaded.
        send("requestLqAgainstData", requestTag,
                () -> httpCommonInterfance.getResultNew("jclq", requestPath, betType), returnBean -> {
            List<List<LqTeamsInfo>> matches = parseGroups(returnBean, LqTeamsInfo.class);
            each(AgainstDataCallback.class, c -> c.onLqAgainstDataLoaded(matches, returnBean.getLeagues(), returnBean.getErrorCode(), tabIndex));
        });
    }

    /**
     * The result holds one list of matches per day.
     */
    private static <T> List<List<T>> parseGroups(ReturnBean returnBean, Class<T> type) {
        // The list starts empty and is always returned, so callbacks never get null; an empty
        // result string gives an empty list.
        List<List<T>> groups = new ArrayList<List<T>>();
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                JSONArray days = JSON.parseArray(returnBean.getResult());
                for (int i = 0; i < days.size(); i++) {
                    // Each day's array is converted by fastjson's toJavaList. For example, two day
                    // arrays holding 3 and 1 matches give two groups of sizes 3 and 1, in the
                    // reply's order.
                    groups.add(days.getJSONArray(i).toJavaList(type));
                }
            }
        } catch (Exception e) {
            // A parse error is only printed. Groups built before it stay in the list, so a failure
            // on the second day still returns the first day's group.
            e.printStackTrace();
        }
        return groups;
    }

}
