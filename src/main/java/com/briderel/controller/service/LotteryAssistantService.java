/*
 * Fetches a lottery's game description, stores it in ShellRW under the lottery number, and then
 * gives it to every registered LotteryAssistantCallback and LotteryGameDescriptionCallback. Two
 * names register through keep and removeListener removes. requestGameData only forwards to
 * queryGameDescription. Without injection shellRW can stay null unless setShellRW sets it;
 * describe then skips the store but still notifies the screens.
 */
package com.briderel.controller.service;

import android.content.Context;

import app.http.LotteryApi;
import callbacks.LotteryAssistantCallback;
import callbacks.LotteryGameDescriptionCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import prefs.ShellRW;
import roboguice.RoboGuice;

/**
 * Game descriptions of the lotteries, for the order detail and the browser pages. It also works
 * when created directly (not injected): setContext then looks its LotteryApi up.
 */
@Singleton
public class LotteryAssistantService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Where the last description of each lottery is kept.
     */
    @Inject
    private ShellRW shellRW;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void setContext(Context context) {
        // The null check keeps an injected LotteryApi: the injector is asked only when no instance
        // is set, so calling setContext after injection changes nothing.
        if (httpCommonInterfance == null) {
            httpCommonInterfance = RoboGuice.getInjector(context).getInstance(LotteryApi.class);
        }
    }

    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    /**
     * The game description of the lottery.
     */
    public void queryGameDescription(String lotNo, String requestTag) {
        // Only the reply's result string is passed to describe; the error code isn't read on this
        // path, so whatever result comes back is stored and sent.
        send("queryGameDescription", requestTag, () -> httpCommonInterfance.getLotteryDataById(lotNo, "gameDescription"),
                returnBean -> describe(lotNo, returnBean.getResult()));
    }

    public void requestGameData(String lotNo, String requestTag) {
        queryGameDescription(lotNo, requestTag);
    }

    private void describe(String lotNo, String content) {
        if (shellRW != null) {
            // The description is stored under "addInfo" with the key "gameDescription" followed by
            // the lottery number before any screen is told. For example, lotNo "X1" gives the key
            // "gameDescriptionX1".
            shellRW.putString("addInfo", "gameDescription" + lotNo, content);
        }
        // The two interfaces are walked separately, so a screen that implements both receives the
        // description once through each.
        each(LotteryAssistantCallback.class, c -> c.updateLotteryGameDescription(content, lotNo));
        each(LotteryGameDescriptionCallback.class, c -> c.updateLotteryGameDescription(content, lotNo));
    }

}
