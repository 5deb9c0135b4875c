/*
 * Reacts to a tap in the title list of the odds detail screen. It records the tapped row as the
 * activity's selection, redraws the title adapter and scrolls the left list to that row. It then
 * swaps the detail list to a new adapter, built with null data, of the kind that matches the
 * activity's data type, and finally highlights the row.
 */
package com.briderel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.adapter.LetgoalDetailAdapter;
import com.briderel.adapter.OddsDetailAdapter;
import com.briderel.adapter.CurrentOddsAdapter;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final ZqOddsDetailActivity activity;

    DetailItemClickListener(ZqOddsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.titleAdapter.highlightItem(position);
        activity.titleAdapter.notifyDataSetChanged();
        activity.leftListView.setSelection(position);

        // Any data type other than these three keeps the current detail adapter. Each matched case
        // builds a new adapter with null data before attaching it.
        if ("standardDetail".equals(activity.dataType)) {
            activity.standardDetailAdapter = new OddsDetailAdapter(activity, null);
            activity.detailListView.setAdapter(activity.standardDetailAdapter);
        } else if ("letgoalDetail".equals(activity.dataType)) {
            activity.letgoalDetailAdapter = new LetgoalDetailAdapter(activity, null);
            activity.detailListView.setAdapter(activity.letgoalDetailAdapter);
        } else if ("sxpanDetail".equals(activity.dataType)) {
            activity.sxpanDetailAdapter = new CurrentOddsAdapter(activity, null);
            activity.detailListView.setAdapter(activity.sxpanDetailAdapter);
        }
        activity.highlightItem(position);
    }
}
