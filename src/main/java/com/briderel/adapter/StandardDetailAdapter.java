/*
 * Fills the basketball odds company layout, through bind in the RowsAdapter base, with the company
 * name, the two Kelly indexes and the return rate.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOuOddsDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球欧赔 Kelly figures: each company's away and home Kelly index and its return rate.
 */
public class StandardDetailAdapter extends RowsAdapter<LqOuOddsDetailBean> {

    public StandardDetailAdapter(Context context, List<LqOuOddsDetailBean> data) {
        super(context, data, R.layout.lq_odds_company_list_item, R.id.lqOddsCompany, R.id.lqOddsFirst, R.id.lqOddsSecond,
                R.id.lqOddsThird);
    }

    @Override
    protected void bind(int position, LqOuOddsDetailBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        cells[1].setText(item.getKelly_f());
        cells[2].setText(item.getKelly_s());
        // The same layout is used by StandardOddsAdapter2, which hides this cell, so it is made
        // visible here before use.
        cells[3].setVisibility(View.VISIBLE);
        cells[3].setText(item.getYield());
    }
}
