/*
 * Fills the basketball odds company layout with each company's name, over water, line and under
 * water through the RowsAdapter base.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOuOddsDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球大小分: each company's over water, total points line and under water.
 */
public class SxpanOddsAdapter2 extends RowsAdapter<LqOuOddsDetailBean> {

    public SxpanOddsAdapter2(Context context, List<LqOuOddsDetailBean> data) {
        super(context, data, R.layout.lq_odds_company_list_item, R.id.lqOddsCompany, R.id.lqOddsFirst, R.id.lqOddsSecond,
                R.id.lqOddsThird);
    }

    @Override
    protected void bind(int position, LqOuOddsDetailBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        cells[1].setText(item.getSp());
        cells[2].setText(item.getPk());
        // The layout is shared with StandardOddsAdapter2, which hides this cell, so it is made
        // visible before being filled.
        cells[3].setVisibility(View.VISIBLE);
        cells[3].setText(item.getXp());
    }
}
