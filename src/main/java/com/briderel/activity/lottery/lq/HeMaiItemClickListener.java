/*
 * Handles taps on the join list of the basketball screen. A plan whose bought amount already
 * equals its total only shows a toast. Any other plan opens JoinDetailActivity with that plan,
 * expecting a result under request code 1000.
 */
package com.briderel.activity.lottery.lq;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.model.HeMaiInfoBean;

import java.util.List;

import app.dialogs.ToastUtils;

/**
 * Join list items click.
 */
class HeMaiItemClickListener implements AdapterView.OnItemClickListener {
    final BasketBallActivity activity;

    HeMaiItemClickListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<HeMaiInfoBean> adapterList = activity.mAdapter.getList();
        // An empty adapter list makes the tap do nothing.
        if (adapterList.size() != 0) {
            // The tapped row position is offset by one, so position 1 reads entry 0 of the adapter
            // list.
            HeMaiInfoBean heMaiInfoBean = adapterList.get(position - 1);
            // A plan counts as full only when the two amount strings are exactly equal; for
            // example, "100" and "100.00" would not match.
            if (heMaiInfoBean.getBuyAmt().equals(heMaiInfoBean.getTotalAmt())) {
                ToastUtils.showToast(activity, "该方案已经满员,请您选择其他方案！");
            } else {
                Intent intentJoinDetail = new Intent(activity, JoinDetailActivity.class);
                intentJoinDetail.putExtra("HeMaiInfoBean", heMaiInfoBean);
                intentJoinDetail.putExtra("turnDirection", "JoinInfoActivity");
                activity.startActivityForResult(intentJoinDetail, 1000);
            }
        }
    }
}
