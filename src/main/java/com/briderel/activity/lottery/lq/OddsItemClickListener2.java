/*
 * Handles a tap on a bookmaker row. The tapped position is stored on the activity, highlighted
 * through the company adapter and scrolled to. That row's bid is then read from dataList, logged
 * and passed to requestOdds to reload the odds.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.model.LqOuOddsDetailBean;
import com.briderel.util.PublicMethod;

class OddsItemClickListener2 implements AdapterView.OnItemClickListener {
    final LqOddsDetailActivity activity;

    OddsItemClickListener2(LqOddsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.companyAdapter.setSelectedPosition(position);
        activity.companyAdapter.notifyDataSetChanged();
        activity.companyListView.setSelection(position);
        LqOuOddsDetailBean oddsDetailBean = activity.dataList.get(position);
        activity.bid = oddsDetailBean.getBid();
        PublicMethod.logKeyValue("TAG", activity.bid + "");
        activity.requestOdds(activity.bid);
    }
}
