/*
 * Subclass of NoticeJcActivity that fills the inherited fields in an instance initializer. The
 * initializer runs in construction, before any lifecycle callback, so the parent's code already
 * finds these values when it runs. The date popup gets its own listener, which calls selectDate.
 */
package com.briderel.activity.notice;

import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.component.DateFilterPopup;
import com.talnotec.information.R;

/**
 * 北京单场开奖公告: the results of each play of the single-match football lottery by date,
 * with a way to bet on it. It is the football notice page with the single-match lottery's ids,
 * names, plays and betting screen.
 *
 */
public class NoticeBdActivity extends NoticeJcActivity {

    {
        // The first entry of lotteryIds, so the first play of bd_wanfa is the default.
        lotteryId = "5001";
        // Parallel arrays in the order of R.array.bd_wanfa.
        lotteryIds = new String[]{"5001", "5005", "5002", "5003", "5004"};
        // Same index as lotteryIds: index 1 pairs 5005 with 北单比分. The gold names below follow the
        // same order, so all five arrays must change together.
        playTypeNames = new String[]{"北单胜平负", "北单比分", "北单总进球数", "北单半全场", "北单上下单双"};
        goldPlayTypeNames = new String[]{"金币北单胜平负", "金币北单比分", "金币北单总进球数", "金币北单半全场", "金币北单上下单双"};
        lotteryType = "bjdc";
        betText = "北京单场投注";
        goldBetText = "金币北单投注";
        playTypeArray = R.array.bd_wanfa;
        betActivity = FootBallSingleActivity.class;
    }

    @Override
    DateFilterPopup.OnItemSelectListener dateSelectListener() {
        return new NoticeBdSelectListener(this);
    }

    /**
     * A date picked in the date popup: the picked entry (at defaultIndex) is shown and its results
     * are loaded.
     */
    void selectDate(String date) {
        showDate(defaultIndex);
        loadNotices(date);
    }
}
