/*
 * Binds OuYaDataBean rows to list_view_item_kelly rows, one row per company, with three prob
 * values, three kelly values and a yield. setData replaces the list and redraws, and a null list
 * yields zero rows. getView inflates and caches child views in a KellyDataViewHolder only for new
 * rows and rebinds all eight texts on every call, so recycled rows never keep old values.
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

public class KellyDataAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OuYaDataBean> data;

    public KellyDataAdapter(Context context, List<OuYaDataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;

    }

    /**
     * Stores the caller's list as given and calls notifyDataSetChanged so the ListView queries
     * getCount and getView again; null is allowed and shows nothing.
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
        // Position serves as the id, so ids are not tied to a company across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KellyDataViewHolder viewHolder = null;

        // A recycled row already holds its holder in the tag set in this branch, so view lookups
        // run once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(com.talnotec.information.R.layout.list_view_item_kelly, null);
            viewHolder = new KellyDataViewHolder();
            viewHolder.companyView = (TextView) convertView.findViewById(R.id.text_company);
            viewHolder.kellyWinView = (TextView) convertView.findViewById(R.id.init_sheng_cent);
            viewHolder.kellyDrawView = (TextView) convertView.findViewById(R.id.init_ping_cent);
            viewHolder.kellyLoseView = (TextView) convertView.findViewById(R.id.init_fu_cent);
            viewHolder.probWinView = (TextView) convertView.findViewById(R.id.kelly_sheng_cent);
            viewHolder.probDrawView = (TextView) convertView.findViewById(R.id.kelly_ping_cent);
            viewHolder.probLoseView = (TextView) convertView.findViewById(R.id.kelly_fu_cent);
            viewHolder.returnRateView = (TextView) convertView.findViewById(R.id.returnRates);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KellyDataViewHolder) convertView.getTag();
        }

        OuYaDataBean item = data.get(position);

        viewHolder.companyView.setText(item.getCompanyName());
        // The init_* cells, held in the kellyWin, kellyDraw and kellyLose fields, receive prob_s,
        // prob_p and prob_f, while the kelly_* cells, held in the probWin, probDraw and probLose
        // fields, receive kelly_s, kelly_p and kelly_f.
        viewHolder.kellyWinView.setText(item.getProb_s());
        viewHolder.kellyDrawView.setText(item.getProb_p());
        viewHolder.kellyLoseView.setText(item.getProb_f());
        viewHolder.probWinView.setText(item.getKelly_s());
        viewHolder.probDrawView.setText(item.getKelly_p());
        viewHolder.probLoseView.setText(item.getKelly_f());
        viewHolder.returnRateView.setText(item.getYield());
        return convertView;
    }


    /**
     * Caches the eight child views of one inflated row; its field names are matched to layout ids
     * by the lookups in getView.
     */
    class KellyDataViewHolder {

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
