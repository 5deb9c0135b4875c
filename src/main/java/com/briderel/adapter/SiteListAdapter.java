/*
 * Lists LotteryBetSitesBean entries with a check mark on the one at selectedIndex, which starts at
 * 0, so the first site is chosen before any click. Each row's click listener stores that row's
 * position and redraws, so the previous check mark clears and only one is shown. getSelectedSiteId
 * reads the current choice back for the caller. A null list shows no rows and yields "".
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.LotteryBetSitesBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 投注站 choice: name and address of each betting site, one of them selected (the first at the
 * start). A click selects that site.
 */
public class SiteListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LotteryBetSitesBean> sites;
    /**
     * This index stays valid only while the list is long enough; if the list is shorter,
     * getSelectedSiteId falls back to "".
     */
    private int selectedIndex = 0;

    public SiteListAdapter(Context context, List<LotteryBetSitesBean> sites) {
        this.inflater = LayoutInflater.from(context);
        // Kept by reference; it may be null.
        this.sites = sites;
    }

    /**
     * The id of the selected site, or "" when there is none.
     */
    public String getSelectedSiteId() {
        if (sites == null || selectedIndex < 0 || selectedIndex >= sites.size()) {
            return "";
        }
        return sites.get(selectedIndex).getId();
    }

    @Override
    public int getCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bet_sites_list_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.betSiteName);
            holder.address = (TextView) convertView.findViewById(R.id.betSiteAddress);
            holder.check = (ImageView) convertView.findViewById(R.id.betSiteCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LotteryBetSitesBean site = sites.get(position);
        holder.name.setText(site.getName());
        holder.address.setText(site.getAddress());
        // Set on every draw, so a recycled row drops a stale check mark.
        holder.check.setSelected(position == selectedIndex);
        // The listener is replaced on each draw, so the captured position is always the one this
        // view currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView address;
        ImageView check;
    }
}
