/*
 * Binds OuYaDataBean rows to listview_item_odds_detail rows showing home-win, standoff and
 * guest-win odds with an update time. setData swaps the list and redraws, and null means zero
 * rows. getView recycles rows through an OddsDetailViewHolder kept in the view tag, then styles
 * each of the three values from its up/down code: "0" a down arrow in green bold, "2" an up arrow
 * in red bold, "1" no arrow in normal colour and type. Unlike CurrentOddsAdapter, the middle value
 * gets an arrow too, through second_arrow.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

public class OddsDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Used directly from the caller; getItem and getView index it by position, so it must not
     * shrink without setData or notifyDataSetChanged.
     */
    private List<OuYaDataBean> data;

    public OddsDetailAdapter(Context context, List<OuYaDataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    /**
     * Accepts null, which getCount then reports as zero rows.
     */
    public void setData(List<OuYaDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OddsDetailViewHolder viewHolder = null;

        // Inflation and findViewById run only for new rows; reused rows get their holder back from
        // the tag, which only this branch sets.
        if (convertView == null) {
            convertView = inflater.inflate(com.talnotec.information.R.layout.listview_item_odds_detail, null);
            viewHolder = new OddsDetailViewHolder();
            viewHolder.homeWinView = (TextView) convertView.findViewById(R.id.current_sheng_cent);
            viewHolder.standoffView = (TextView) convertView.findViewById(R.id.current_ping_cent);
            viewHolder.guestWinView = (TextView) convertView.findViewById(R.id.current_fu_cent);
            viewHolder.homeArrowView = (TextView) convertView.findViewById(R.id.first_arrow);
            viewHolder.standoffArrowView = (TextView) convertView.findViewById(R.id.second_arrow);
            viewHolder.guestArrowView = (TextView) convertView.findViewById(R.id.three_arrow);
            viewHolder.updateTimeView = (TextView) convertView.findViewById(R.id.lastUpdateTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OddsDetailViewHolder) convertView.getTag();
        }

        // Each bind rewrites the three odds and the time, so values never leak across recycled
        // rows; styling is not reset for codes other than "0", "1" and "2", so such a row keeps
        // the arrow, colour and typeface of the item it last showed.
        OuYaDataBean item = data.get(position);
        viewHolder.homeWinView.setText(item.getHomeWin());
        viewHolder.standoffView.setText(item.getStandoff());
        viewHolder.guestWinView.setText(item.getGuestWin());
        viewHolder.updateTimeView.setText(item.getUpdateTime());

        // The three blocks share one scheme; their check order differs but the codes are mutually
        // exclusive, so the outcome is the same.
        if ("0".equals(item.getHomeWinUpdown())) {
            viewHolder.homeArrowView.setBackgroundResource(R.drawable.downarrow);
            viewHolder.homeWinView.setTextColor(this.context.getResources().getColor(R.color.sign_green));
            viewHolder.homeWinView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("2".equals(item.getHomeWinUpdown())) {
            viewHolder.homeArrowView.setBackgroundResource(R.drawable.uparrow);
            viewHolder.homeWinView.setTextColor(this.context.getResources().getColor(R.color.sign_red));
            viewHolder.homeWinView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(item.getHomeWinUpdown())) {
            // Resource 0 clears any arrow drawable a recycled row carried.
            viewHolder.homeArrowView.setBackgroundResource(0);
            viewHolder.homeWinView.setTextColor(this.context.getResources().getColor(R.color.jc_xi_data_text));
            viewHolder.homeWinView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if ("0".equals(item.getStandoffUpdown())){
            viewHolder.standoffArrowView.setBackgroundResource(R.drawable.downarrow);
            viewHolder.standoffView.setTextColor(this.context.getResources().getColor(R.color.sign_green));
            viewHolder.standoffView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("2".equals(item.getStandoffUpdown())){
            viewHolder.standoffArrowView.setBackgroundResource(R.drawable.uparrow);
            viewHolder.standoffView.setTextColor(this.context.getResources().getColor(R.color.sign_red));
            viewHolder.standoffView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(item.getStandoffUpdown())) {
            viewHolder.standoffArrowView.setBackgroundResource(0);
            viewHolder.standoffView.setTextColor(this.context.getResources().getColor(R.color.jc_xi_data_text));
            viewHolder.standoffView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if ("0".equals(item.getGuestWinUpdown())) {
            viewHolder.guestArrowView.setBackgroundResource(R.drawable.downarrow);
            viewHolder.guestWinView.setTextColor(this.context.getResources().getColor(R.color.sign_green));
            viewHolder.guestWinView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(item.getGuestWinUpdown())) {
            viewHolder.guestArrowView.setBackgroundResource(0);
            viewHolder.guestWinView.setTextColor(this.context.getResources().getColor(R.color.jc_xi_data_text));
            viewHolder.guestWinView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("2".equals(item.getGuestWinUpdown())) {
            viewHolder.guestArrowView.setBackgroundResource(R.drawable.uparrow);
            viewHolder.guestWinView.setTextColor(this.context.getResources().getColor(R.color.sign_red));
            viewHolder.guestWinView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        return convertView;
    }


    /**
     * Caches the seven child views of one row: three values, three arrows and the update time.
     */
    class OddsDetailViewHolder {

        private TextView homeWinView;

        private TextView standoffView;

        private TextView guestWinView;

        private TextView homeArrowView;

        private TextView standoffArrowView;

        private TextView guestArrowView;

        private TextView updateTimeView;

    }

}
