/*
 * Handles taps on the joint-purchase list: it maps the tapped row to a HeMaiInfoBean from the
 * activity's adapter, answers a full plan with a tip, and opens JoinDetailActivity for any other
 * plan.
 */
package com.briderel.activity.lottery.jc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.dialogs.ToastUtils;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.model.HeMaiInfoBean;

import java.util.List;

/**
 * 合买项点击监听器
 */
class HeMaiItemClickListener implements AdapterView.OnItemClickListener {
    final JCBaseActivity activity;

    HeMaiItemClickListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<HeMaiInfoBean> heMaiInfoBeanList = activity.mAdapter.getItems();
        // A tap on an empty adapter list does nothing.
        if (heMaiInfoBeanList.size() != 0) {
            // Row positions run one ahead of item indexes: tapping position 3 opens item 2.
            HeMaiInfoBean heMaiInfoBean = heMaiInfoBeanList.get(position - 1);
            // A bought amount equal to the total amount means no share of the plan is left to buy.
            if (heMaiInfoBean.getBuyAmt().equals(heMaiInfoBean.getTotalAmt())) {
                ToastUtils.showTip(activity, "该方案已经满员,请您选择其他方案！");
            } else {
                Intent intent = new Intent(activity, JoinDetailActivity.class);
                intent.putExtra("HeMaiInfoBean", heMaiInfoBean);
                intent.putExtra("turnDirection", "JoinInfoActivity");
                // Started for a result with request code 1000, so the activity can react when the
                // detail screen returns.
                activity.startActivityForResult(intent, 1000);
            }
        }
    }
}
