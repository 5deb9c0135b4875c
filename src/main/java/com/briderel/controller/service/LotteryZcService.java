/*
 * Loads football-pool issues and the matches of an issue through LotteryApi, and runs a one-second
 * count-down to an issue's end. Each request goes through the base send with a request tag. Its
 * reply is parsed into a bean list and handed, with that tag, to every registered
 * LotteryZcListener. The count-down lives in one timer field, so a new start replaces the running
 * one.
 */
package com.briderel.controller.service;

import android.os.CountDownTimer;

import app.http.LotteryApi;
import com.briderel.model.TeamInfo;
import com.briderel.model.ZcBatchCodeBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import listener.LotteryZcListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Football pools (ZuCai): issues, matches and the count-down to the end of the issue. Replies
 * go to LotteryZcListener screens.
 */
@Singleton
public class LotteryZcService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    private CountDownTimer cutDownTimer;

    public void addErrorCallback(Object listener) {
        keep(listener);
    }

    public void addLotteryZcListener(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Issues on sale of the pool.
     */
    public void requestBatchCodes(String requestTag, String lotNo) {
        send("requestBatchCodes", requestTag, () -> httpCommonInterfance.getZuCai(lotNo),
                returnBean -> each(LotteryZcListener.class,
                        c -> c.onBatchCodeListLoaded(parseList(returnBean, ZcBatchCodeBean.class), requestTag)));
    }

    /**
     * Matches of the issue, with their analysis when asked.
     */
    public void requestData(String requestTag, String lotNo, boolean withAnalysis) {
        // withAnalysis goes to the API as the string "1" or "0".
        send("requestData", requestTag,
                () -> httpCommonInterfance.getZcAgainst(withAnalysis ? "1" : "0", lotNo),
                returnBean -> each(LotteryZcListener.class,
                        c -> c.onTeamListLoaded(parseList(returnBean, TeamInfo.class), requestTag)));
    }

    /**
     * Tags of the requests still running.
     */
    public List<String> getRequests() {
        // The keys are copied, so the caller gets a snapshot that later requests do not change and
        // that cannot alter the map.
        return new ArrayList<String>(requests.keySet());
    }

    /**
     * Counts down the seconds left of the issue, telling the listeners each second (0 at the end).
     */
    public void startCutDown(long seconds, final String requestTag) {
        // Only one count-down runs at a time: the previous timer is cancelled so its ticks stop
        // reaching the listeners.
        if (cutDownTimer != null) {
            cutDownTimer.cancel();
        }
        // Multiplying by 1000L keeps the milliseconds in a long. A count of 0 or less makes
        // CountDownTimer finish at once, so listeners get only the final 0.
        cutDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to the nearest second: 59,980 ms left gives (59,980 + 500) / 1000 = 60,
                // and 59,400 gives 59.
                int secondsLeft = (int) ((millisUntilFinished + 500L) / 1000L);
                each(LotteryZcListener.class, c -> c.onCutDownUpdate(secondsLeft, requestTag));
            }

            @Override
            public void onFinish() {
                each(LotteryZcListener.class, c -> c.onCutDownUpdate(0, requestTag));
            }
        };
        handler.post(cutDownTimer::start);
    }
}
