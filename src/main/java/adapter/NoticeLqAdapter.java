/*
 * Writes basketball notice rows with the away side first. teamsText puts the guest team and score
 * before the home ones, and resultText heads the play results with the handicap and preset total.
 */
package adapter;

import android.content.Context;

import com.briderel.model.notice.NoticeJcBean;

import java.util.List;

/**
 * 竞彩篮球开奖: each match's number, league, teams (away first) with the score; a tap on a finished match
 * shows the results of its plays with the handicap and the total points line.
 */
public class NoticeLqAdapter extends NoticeResultAdapter {

    public NoticeLqAdapter(Context context, List<NoticeJcBean> noticeList) {
        super(context, noticeList);
    }

    @Override
    String teamsText(NoticeJcBean bean) {
        // E.g. guest "A" scoring 98 and home "B" scoring 102 give "A 98:102 B".
        return bean.getGuestTeam() + " " + bean.getGuestScore() + ":" + bean.getHomeScore() + " " + bean.getHomeTeam();
    }

    @Override
    String resultText(NoticeJcBean bean) {
        return "让分 " + bean.getLetPoint() + "  预设总分 " + bean.getBasePoint() + "\n" + bean.getMatchResult();
    }
}
