/*
 * Lists the matches of a football lottery draw, one row each. A row shows its number and the
 * bean's home team, score, guest team and result as given strings. The list is set from outside
 * and read back through getList, which returns the held list itself.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.NoticeMatchInfoDetailBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩开奖的对阵: match number, home and guest team, score and result of each match of the draw.
 */
public class NoticeMatchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Never null: it starts empty and setList turns null into an empty list.
     */
    private List<NoticeMatchInfoDetailBean> list = new ArrayList<NoticeMatchInfoDetailBean>();

    public NoticeMatchAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<NoticeMatchInfoDetailBean> getList() {
        return list;
    }

    /**
     * Keeps the given list by reference and does not call notifyDataSetChanged; the caller
     * refreshes.
     */
    public void setList(List<NoticeMatchInfoDetailBean> list) {
        this.list = list == null ? new ArrayList<NoticeMatchInfoDetailBean>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_match_list_item, null);
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.matchNumber);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.matchHomeTeam);
            holder.score = (TextView) convertView.findViewById(R.id.matchScore);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.matchGuestTeam);
            holder.result = (TextView) convertView.findViewById(R.id.matchResult);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeMatchInfoDetailBean bean = list.get(position);
        // The match number is the one-based row position, not a bean field: position 0 shows 1.
        holder.number.setText(String.valueOf(position + 1));
        holder.homeTeam.setText(bean.getHomeTeam());
        holder.score.setText(bean.getScore());
        holder.guestTeam.setText(bean.getGuestTeam());
        holder.result.setText(bean.getResult());
        return convertView;
    }

    class ViewHolder {
        TextView number;
        TextView homeTeam;
        TextView score;
        TextView guestTeam;
        TextView result;
    }
}
