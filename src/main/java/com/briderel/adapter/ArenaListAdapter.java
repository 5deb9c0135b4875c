/*
 * Fills a list of race pages from ArenaBean rows and opens their detail pages. getView tags each
 * holder with the row position as its link type and attaches an ActionDetailClickListener that
 * receives the holder and this adapter. jumpDetailWebActivity starts ActionDetailActivity with a
 * link URL. onActionLinkClicked records a link type so that row's new mark disappears. The link
 * URLs are built on AppConstants.mHost.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.model.ArenaBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事天地列表: picture, title and description of each race page. The row's position is its link
 * type: 0 opens the fixed activity page, 1 to 4 the matching page in ActionDetailActivity.
 */
public class ArenaListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<ArenaBean> data = new ArrayList<ArenaBean>();
    /** Link types already opened; their rows no longer show the new mark. */
    private List<Integer> openedTypes = new ArrayList<Integer>();

    public ArenaListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list as it is, without copying or notifying; null gives an empty list.
     */
    public void setData(List<ArenaBean> data) {
        this.data = data;
    }

    /**
     * Each link URL is the host followed by a fixed page path under hd/.
     */
    public String getLinkUrl1() {
        return AppConstants.mHost + "hd/qmjd1/index.html";
    }

    public String getLinkUrl2() {
        return AppConstants.mHost + "hd/qmjd2/index.html";
    }

    public String getLinkUrl3() {
        return AppConstants.mHost + "hd/qmjd4/index.html";
    }

    public String getLinkUrl4() {
        return AppConstants.mHost + "hd/qmjd5/index.html";
    }

    /**
     * Opens the given URL in ActionDetailActivity, passed as the "linkUrl" extra and started from
     * the adapter's context.
     */
    void jumpDetailWebActivity(String url) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        context.startActivity(intent);
    }

    void onActionLinkClicked(int linkType) {
        // Only the first click on a type redraws the list; later clicks on it change nothing.
        if (!openedTypes.contains(linkType)) {
            openedTypes.add(linkType);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.arena_list_item, null);
            holder = new InformationViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.arenaImage);
            holder.title = (TextView) convertView.findViewById(R.id.arenaTitle);
            holder.describe = (TextView) convertView.findViewById(R.id.arenaDescribe);
            holder.newMark = convertView.findViewById(R.id.arenaNewMark);
            convertView.setTag(holder);
        } else {
            holder = (InformationViewHolder) convertView.getTag();
        }
        ArenaBean bean = data.get(position);
        // The link type equals the position, so the first row is type 0 and the fifth is type 4;
        // reordering data changes which page a row opens.
        holder.linkType = position;
        if (bean.getImageInt() != null) {
            holder.image.setImageResource(bean.getImageInt());
        }
        holder.title.setText(bean.getTitleStr());
        holder.describe.setText(bean.getDescribeStr());
        // Checked on every bind, since a recycled row would otherwise keep another row's mark; for
        // example, after type 2 is opened, row 2 hides its mark and the other rows still show
        // theirs.
        holder.newMark.setVisibility(openedTypes.contains(position) ? View.GONE : View.VISIBLE);
        // A new listener on each bind carries the holder whose linkType was just set.
        convertView.setOnClickListener(new ActionDetailClickListener(holder, this));
        return convertView;
    }

    class InformationViewHolder {
        int linkType;
        ImageView image;
        TextView title;
        TextView describe;
        View newMark;
    }
}
