/*
 * Lists JCNoticeBean results for one play, with lotteryCode deciding whether the handicap column
 * shows. The constructor runs the list through setNotices, so a null list becomes empty.
 * setNotices and setLotteryCode only store their values, so the caller refreshes the list
 * afterwards. getNotices hands back the adapter's own list, so changes made through it show on the
 * next redraw.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.JCNoticeBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球开奖: week and match number, league, teams with the full-time score and the result of
 * the chosen play. The handicap column shows only for 让球胜平负 (3006).
 */
public class JcNoticeAdapter extends BaseAdapter {

    /**
     * The play code is compared with this value on every bind to show or hide the handicap.
     */
    private static final String LOTTERY_RQSPF = "3006";

    private LayoutInflater inflater;
    private List<JCNoticeBean> notices = new ArrayList<JCNoticeBean>();
    private String lotteryCode;

    public JcNoticeAdapter(Context context, List<JCNoticeBean> notices, String lotteryCode) {
        this.inflater = LayoutInflater.from(context);
        setNotices(notices);
        this.lotteryCode = lotteryCode;
    }

    public List<JCNoticeBean> getNotices() {
        return notices;
    }

    public void setNotices(List<JCNoticeBean> notices) {
        this.notices = notices == null ? new ArrayList<JCNoticeBean>() : notices;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_notice_list_item, null);
            holder = new ViewHolder();
            holder.week = (TextView) convertView.findViewById(R.id.jcNoticeWeek);
            holder.league = (TextView) convertView.findViewById(R.id.jcNoticeLeague);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.jcNoticeHomeTeam);
            holder.score = (TextView) convertView.findViewById(R.id.jcNoticeScore);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.jcNoticeGuestTeam);
            holder.letPoint = (TextView) convertView.findViewById(R.id.jcNoticeLetPoint);
            holder.result = (TextView) convertView.findViewById(R.id.jcNoticeResult);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JCNoticeBean bean = notices.get(position);
        // Week and match number are joined with no space; for example, "周一" and "001" give
        // "周一001".
        holder.week.setText(bean.getWeek() + bean.getTeamId());
        holder.league.setText(bean.getLeague());
        holder.homeTeam.setText(bean.getHomeTeam());
        // The home score comes first; for example, 2 and 1 give "2:1".
        holder.score.setText(bean.getHomeScore() + ":" + bean.getGuestScore());
        holder.guestTeam.setText(bean.getGuestTeam());
        // Visibility is set in both branches, so a reused row never keeps the handicap column of
        // another play.
        if (LOTTERY_RQSPF.equals(lotteryCode)) {
            holder.letPoint.setVisibility(View.VISIBLE);
            holder.letPoint.setText(bean.getLetPoint());
        } else {
            holder.letPoint.setVisibility(View.GONE);
        }
        holder.result.setText(bean.getMatchResult());
        return convertView;
    }

    class ViewHolder {
        TextView week;
        TextView league;
        TextView homeTeam;
        TextView score;
        TextView guestTeam;
        TextView letPoint;
        TextView result;
    }
}
