/*
 * Fetches a lottery's draw notices and the result of one match, and passes each reply with its tag
 * to every registered JcNoticeListCallback. Both setter names register through keep; the class has
 * no removal or cancel method of its own. The match request carries the notice bean and two of the
 * screen's views through to onMatchDetailResult, so the callback gets back the row that asked.
 */
package com.briderel.controller.service;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.http.LotteryApi;
import callback.JcNoticeListCallback;
import com.briderel.model.notice.NoticeJcBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Sports lottery draw notices and match results. Replies go to JcNoticeListCallback screens.
 */
@Singleton
public class JcNoticeService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void setNoticeListCallback(Object listener) {
        keep(listener);
    }

    public void setResultCallback(Object listener) {
        keep(listener);
    }

    public void requestNoticeList(String requestTag, String lotNo, String date, String playType) {
        send("requestNoticeList", requestTag,
                () -> httpCommonInterfance.getResultByLot(lotNo, date, playType),
                returnBean -> each(JcNoticeListCallback.class,
                        c -> c.onNoticeResult(returnBean, requestTag)));
    }

    /**
     * Result of one match, shown in its row.
     */
    public void requestMatchDetail(String requestTag, String lotNo, NoticeJcBean notice,
            String playType, LinearLayout resultLayout, ImageView arrowView) {
        // getMatchResult is given the notice's week and league to identify the match, so notice
        // must not be null when the call runs. resultLayout and arrowView play no part in the
        // request; they are only handed back to the callback.
        send("requestMatchDetail", requestTag,
                () -> httpCommonInterfance.getMatchResult(lotNo, notice.getWeek(), notice.getLeague(), playType),
                returnBean -> each(JcNoticeListCallback.class,
                        c -> c.onMatchDetailResult(notice, returnBean, requestTag, resultLayout, arrowView)));
    }

}
