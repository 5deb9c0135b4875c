/*
 * Shows the over/under odds history of one company, one LqOddsDetailItemBean per row across four
 * cells.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOddsDetailItemBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球大小分 history of one company: over water, total points line and under water of each update, with
 * its time.
 */
public class DxOddsAdapter extends RowsAdapter<LqOddsDetailItemBean> {

    public DxOddsAdapter(Context context, List<LqOddsDetailItemBean> data) {
        // The four view ids are passed in display order: first, second and third value, then the
        // time.
        super(context, data, R.layout.lq_odds_detail_list_item, R.id.lqDetailFirst, R.id.lqDetailSecond,
                R.id.lqDetailThird, R.id.lqDetailTime);
    }

    @Override
    protected void bind(int position, LqOddsDetailItemBean item, TextView[] cells, View row) {
        cells[0].setText(item.getSp());
        cells[1].setText(item.getPk());
        // The third cell is made visible on every bind instead of relying on the layout's own
        // state, so this adapter always shows the under water.
        cells[2].setVisibility(View.VISIBLE);
        cells[2].setText(item.getXp());
        cells[3].setText(item.getUpdateTime());
    }
}
