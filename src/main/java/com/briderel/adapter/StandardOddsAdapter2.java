/*
 * Fills the basketball odds company layout with the company name and the away-win and home-win
 * odds, and hides the fourth cell on every draw.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOuOddsDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球欧赔: each company's away-win and home-win odds.
 */
public class StandardOddsAdapter2 extends RowsAdapter<LqOuOddsDetailBean> {

    public StandardOddsAdapter2(Context context, List<LqOuOddsDetailBean> data) {
        super(context, data, R.layout.lq_odds_company_list_item, R.id.lqOddsCompany, R.id.lqOddsFirst, R.id.lqOddsSecond,
                R.id.lqOddsThird);
    }

    @Override
    protected void bind(int position, LqOuOddsDetailBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        // Away odds go in the first odds column and home odds in the second, the reverse of
        // StandardOddsAdapter's home-first order.
        cells[1].setText(item.getGuestWin());
        cells[2].setText(item.getHomeWin());
        // 欧赔 has no third outcome in basketball.
        cells[3].setVisibility(View.GONE);
    }
}
