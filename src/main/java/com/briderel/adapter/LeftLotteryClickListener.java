/*
 * Routes a tap on a hall row's left cell to LotteryHallAdapter.toggleLeftPullDown, passing the
 * info, lotno and row index captured at bind time. The holder is read when tapped and supplies the
 * row's shared pull-down panel.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.LotteryHallInfo;

class LeftLotteryClickListener implements View.OnClickListener {

    final LotteryHallAdapter adapter;

    final LotteryHallInfo info;

    final LotteryHallAdapter.LotteryViewHolder holder;

    final String lotno;

    final int position;

    LeftLotteryClickListener(LotteryHallAdapter adapter, LotteryHallInfo info, LotteryHallAdapter.LotteryViewHolder holder,
            String lotno, int position) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.lotno = lotno;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.toggleLeftPullDown(info, holder.pullDownLayout, lotno, position);
    }
}
