/*
 * Forwards a tap on a pull-down grid cell to PullDownAdapter.launchLottery with the position and
 * info captured at bind time, so each cell launches what it showed.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.LotteryHallInfo;

class PullDownItemClickListener implements View.OnClickListener {

    final PullDownAdapter adapter;

    final int position;

    final LotteryHallInfo info;

    PullDownItemClickListener(PullDownAdapter adapter, int position, LotteryHallInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    public void onClick(View view) {
        adapter.launchLottery(position, info);
    }
}
