/*
 * Binds QMCMessage announcements to rows that show a title and a date, keeping each inflated row's
 * views in a holder stored as the row's tag. The date arrives as a numeric string, which is parsed
 * with Long.valueOf and passed to DateUtil.format. An empty or unparsable string leaves the date
 * text blank.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.QMCMessage;
import com.talnotec.information.R;

import java.util.List;

import datetime.DateUtil;

/**
 * 公告列表
 *
 */
public class AnnouncementListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<QMCMessage> messages;

    public AnnouncementListAdapter(Context context, List<QMCMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView for a position.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnouncementViewHolder holder = null;
        // Only a fresh row is inflated and searched for its two TextViews; a recycled row brings
        // its holder back through the tag set below.
        if (convertView == null) {
            holder = new AnnouncementViewHolder();
            convertView = inflater.inflate(R.layout.setting_view_news_list_item,
                    null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.textAnnounceTitle);
            holder.date = (TextView) convertView
                    .findViewById(R.id.textAnnounceDate);
            convertView.setTag(holder);
        } else {
            holder = (AnnouncementViewHolder) convertView.getTag();
        }

        holder.title.setText(messages.get(position).getTitle());

        String dateStr = messages.get(position).getDate();
        // Defaults to empty so a recycled row never keeps the previous message's date.
        String date = "";

        if (!TextUtils.isEmpty(dateStr)) {
            // Long.valueOf throws for text such as "abc"; the catch prints the error and the row
            // shows an empty date.
            try {
                date = DateUtil.format(Long.valueOf(dateStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.date.setText(date);

        return convertView;
    }


    /**
     * 软件公告列表项ViewHolder<br>
     */
    class AnnouncementViewHolder {
        TextView title;
        TextView date;
    }

}
