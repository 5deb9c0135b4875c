/*
 * Deletes the order at the position captured when the row was bound, if that index is still in
 * range, then casts the adapter's context to HighOrderDetail and asks it to refresh its list.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.activity.buy.high.HighOrderDetail;

/**
 * 投注记录删除事件处理
 *
 */
class OrderCancelListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderCancelListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(position <adapter.orders.size()) {
            adapter.orders.remove(position);
            ((HighOrderDetail)adapter.context).refreshOrderList();
        }
    }
}
