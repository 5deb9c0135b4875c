/*
 * Click handler for an activity row: it passes the row's container, whose tag holds the row
 * position, to the adapter's openActivityDetail.
 */
package com.briderel.adapter;

import android.view.View;

/**
 * 活动列表开启详情界面事件处理
 *
 */
class ActivityItemClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;
    final ActivityListAdapter.ActivityViewHolder holder;

    ActivityItemClickListener(ActivityListAdapter adapter, ActivityListAdapter.ActivityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.openActivityDetail(holder.container);
    }
}
