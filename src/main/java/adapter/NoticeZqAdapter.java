/*
 * Writes football and 北单 notice rows with the home side first. For every play but 5006 the results
 * are headed by the handicap line; the play comes from the lotNo set on the base.
 */
package adapter;

import android.content.Context;

import com.briderel.model.notice.NoticeJcBean;

import java.util.List;

/**
 * 竞彩足球/北单开奖: each match's number, league, teams with the score; a tap on a finished match shows the
 * results of its plays (with the handicap, except for 胜负过关 5006).
 */
public class NoticeZqAdapter extends NoticeResultAdapter {

    public NoticeZqAdapter(Context context, List<NoticeJcBean> noticeList) {
        super(context, noticeList);
    }

    @Override
    String teamsText(NoticeJcBean bean) {
        return bean.getHomeTeam() + " " + bean.getHomeScore() + ":" + bean.getGuestScore() + " " + bean.getGuestTeam();
    }

    @Override
    String resultText(NoticeJcBean bean) {
        // A null lotNo or any other code shows the handicap line.
        return "5006".equals(lotNo) ? bean.getMatchResult() : "让球 " + bean.getLetPoint() + "\n" + bean.getMatchResult();
    }
}
