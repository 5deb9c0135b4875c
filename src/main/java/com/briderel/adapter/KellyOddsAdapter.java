/*
 * Shows OuYaDataBean rows in the same list_view_item_kelly layout as KellyDataAdapter, but for two
 * outcomes: sp and xp prob values, sp and xp kelly values, and the yield. setData replaces the
 * list and redraws, and null counts as no rows. The middle draw cells are hidden once when a row
 * is inflated, and that hidden state travels with the view when it is recycled.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

public class KellyOddsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OuYaDataBean> data;

    public KellyOddsAdapter(Context context, List<OuYaDataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;

    }

    /**
     * Stores the caller's list as given and redraws; a null list leaves the ListView empty.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KellyOddsViewHolder viewHolder = null;

        // View lookups run only for newly inflated rows; reused rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(com.talnotec.information.R.layout.list_view_item_kelly, null);
            viewHolder = new KellyOddsViewHolder();
            viewHolder.companyView = (TextView) convertView.findViewById(R.id.text_company);
            viewHolder.kellyWinView = (TextView) convertView.findViewById(R.id.init_sheng_cent);
            viewHolder.kellyDrawView = (TextView) convertView.findViewById(R.id.init_ping_cent);
            viewHolder.kellyLoseView = (TextView) convertView.findViewById(R.id.init_fu_cent);
            viewHolder.probWinView = (TextView) convertView.findViewById(R.id.kelly_sheng_cent);
            viewHolder.probDrawView = (TextView) convertView.findViewById(R.id.kelly_ping_cent);
            viewHolder.probLoseView = (TextView) convertView.findViewById(R.id.kelly_fu_cent);
            viewHolder.returnRateView = (TextView) convertView.findViewById(R.id.returnRates);
            // Hidden at inflation rather than per bind: nothing here sets or shows the draw cells
            // again, so they stay hidden on every reuse.
            viewHolder.kellyDrawView.setVisibility(View.GONE);
            viewHolder.probDrawView.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KellyOddsViewHolder) convertView.getTag();
        }

        OuYaDataBean item = data.get(position);

        viewHolder.companyView.setText(item.getCompanyName());
        // The init_* cells get prob_sp and prob_xp, the kelly_* cells get kelly_sp and kelly_xp,
        // and all five visible texts are rewritten on each bind.
        viewHolder.kellyWinView.setText(item.getProb_sp());
        viewHolder.kellyLoseView.setText(item.getProb_xp());
        viewHolder.probWinView.setText(item.getKelly_sp());
        viewHolder.probLoseView.setText(item.getKelly_xp());
        viewHolder.returnRateView.setText(item.getYield());
        return convertView;
    }


    /**
     * kellyDrawView and probDrawView are looked up only so they can be hidden.
     */
    class KellyOddsViewHolder {

        private TextView companyView;

        private TextView kellyWinView;

        private TextView kellyDrawView;

        private TextView kellyLoseView;

        private TextView probWinView;

        private TextView probDrawView;

        private TextView probLoseView;

        private TextView returnRateView;

    }

}
