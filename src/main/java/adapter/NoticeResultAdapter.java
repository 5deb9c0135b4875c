/*
 * Runs a draw notice's match list, where subclasses supply only the teams line and the results
 * text. getView binds the shared fields. A tap toggles the bean's own isExpand flag and refreshes
 * the whole list, so the expansion state lives in the beans and survives view recycling. lotNo is
 * set from outside and read by the subclasses.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.notice.NoticeJcBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A draw notice's match list: each match's number, league, teams with the score; a tap on a
 * finished match shows the results of its plays. The football and basketball lists differ in how
 * they write the teams and the results.
 */
abstract class NoticeResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NoticeJcBean> noticeList = new ArrayList<NoticeJcBean>();
    /**
     * Package-visible so subclasses can vary the results by play; it stays null until setLotNo is
     * called.
     */
    String lotNo;

    NoticeResultAdapter(Context context, List<NoticeJcBean> noticeList) {
        this.inflater = LayoutInflater.from(context);
        setNoticeList(noticeList);
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setNoticeList(List<NoticeJcBean> noticeList) {
        this.noticeList = noticeList == null ? new ArrayList<NoticeJcBean>() : noticeList;
        // Refreshes the list at once, at construction as well.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_jc_match_item, null);
            holder = new ViewHolder();
            holder.week = (TextView) convertView.findViewById(R.id.noticeMatchWeek);
            holder.league = (TextView) convertView.findViewById(R.id.noticeMatchLeague);
            holder.teams = (TextView) convertView.findViewById(R.id.noticeMatchTeams);
            holder.result = (TextView) convertView.findViewById(R.id.noticeMatchResult);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NoticeJcBean bean = noticeList.get(position);
        // The week and the team id are joined with no separator.
        holder.week.setText(bean.getWeek() + bean.getTeamId());
        holder.league.setText(bean.getLeague());
        holder.teams.setText(teamsText(bean));
        // The results of the plays show while the row is expanded; a match not yet over has none.
        boolean hasResult = !TextUtils.isEmpty(bean.getMatchResult());
        // Shown only when there is a result and the bean is expanded; a match not yet over stays
        // hidden even if its isExpand is true.
        holder.result.setVisibility(hasResult && bean.getIsExpand() ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so it is ready when a tap expands the row.
        holder.result.setText(resultText(bean));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a match without a result does nothing, so an unfinished match never
                // expands.
                if (!TextUtils.isEmpty(bean.getMatchResult())) {
                    bean.setIsExpand(!bean.getIsExpand());
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * The teams with the score between them.
     */
    abstract String teamsText(NoticeJcBean bean);

    /**
     * The results of the plays, shown while the row is expanded.
     */
    abstract String resultText(NoticeJcBean bean);

    class ViewHolder {
        TextView week;
        TextView league;
        TextView teams;
        TextView result;
    }
}
