/*
 * Lists news articles that callers append in pages through addItems, each row cached in a
 * ViewHolder. The list type given at construction goes unchanged into every opened article's
 * intent, so one adapter serves one list kind. getItems returns the live list, which a refresh can
 * clear. Neither method redraws, so the owner calls notifyDataSetChanged after either.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.activity.information.LotteryNewsContentActivity;
import com.briderel.model.NewsQueryBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩票新闻 / 竞彩前瞻 list: title, summary and time of each article. A row opens the article,
 * queried by id with the list type ("newsList" or "prospectList").
 */
public class NewsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String listType;
    /**
     * Grows with each page, and its order is the display order.
     */
    private List<NewsQueryBean> items = new ArrayList<NewsQueryBean>();

    public NewsListAdapter(Context context, String listType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    public List<NewsQueryBean> getItems() {
        return items;
    }

    public void addItems(List<NewsQueryBean> news) {
        // A null page adds nothing. Items are only appended, never deduplicated, so loading the
        // same page twice shows its articles twice.
        if (news != null) {
            items.addAll(news);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.newsTitle);
            holder.content = (TextView) convertView.findViewById(R.id.newsContent);
            holder.time = (TextView) convertView.findViewById(R.id.newsTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsQueryBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getUpdateTime());
        // The listener is replaced on each bind and holds the bean of this position, so a recycled
        // row opens the article it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LotteryNewsContentActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("requestType", listType);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
