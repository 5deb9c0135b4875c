/*
 * Shows each company's three odds in the odds company layout and hands each value cell, with its
 * arrow cell and movement value, to OddsArrow.apply. The cell array has seven entries: the
 * company, the three odds in home, draw and away order, then their three arrows.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 欧赔: each company's current home-win, draw and away-win odds with their movement.
 */
public class StandardOddsAdapter extends RowsAdapter<OuYaDataBean> {

    public StandardOddsAdapter(Context context, List<OuYaDataBean> data) {
        super(context, data, R.layout.odds_company_list_item, R.id.oddsCompany, R.id.oddsFirst, R.id.oddsSecond,
                R.id.oddsThird, R.id.arrowFirst, R.id.arrowSecond, R.id.arrowThird);
    }

    @Override
    protected void bind(int position, OuYaDataBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        cells[1].setText(item.getHomeWin());
        cells[2].setText(item.getStandoff());
        cells[3].setText(item.getGuestWin());
        // Each value cell is paired with the arrow cell three places after it.
        OddsArrow.apply(context, cells[1], cells[4], item.getHomeWinUpdown());
        OddsArrow.apply(context, cells[2], cells[5], item.getStandoffUpdown());
        OddsArrow.apply(context, cells[3], cells[6], item.getGuestWinUpdown());
    }
}
