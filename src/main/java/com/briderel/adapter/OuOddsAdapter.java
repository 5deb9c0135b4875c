/*
 * Binds one row for each odds update of a basketball company into a four-cell row layout, leaving
 * the third cell unused.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOddsDetailItemBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球欧赔 history of one company: away-win and home-win odds of each update, with its time.
 */
public class OuOddsAdapter extends RowsAdapter<LqOddsDetailItemBean> {

    public OuOddsAdapter(Context context, List<LqOddsDetailItemBean> data) {
        super(context, data, R.layout.lq_odds_detail_list_item, R.id.lqDetailFirst, R.id.lqDetailSecond,
                R.id.lqDetailThird, R.id.lqDetailTime);
    }

    @Override
    protected void bind(int position, LqOddsDetailItemBean item, TextView[] cells, View row) {
        cells[0].setText(item.getGuestWin());
        cells[1].setText(item.getHomeWin());
        cells[2].setVisibility(View.GONE);
        cells[3].setText(item.getUpdateTime());
    }
}
