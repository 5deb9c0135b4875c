/*
 * Shows each company's over water, line and under water in the same seven-cell odds company layout
 * as StandardOddsAdapter. Each value cell is passed to OddsArrow.apply together with the arrow
 * cell three places after it.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 大小球: each company's over water, goal line and under water with the waters' movement.
 */
public class SxpanOddsAdapter extends RowsAdapter<OuYaDataBean> {

    public SxpanOddsAdapter(Context context, List<OuYaDataBean> data) {
        super(context, data, R.layout.odds_company_list_item, R.id.oddsCompany, R.id.oddsFirst, R.id.oddsSecond,
                R.id.oddsThird, R.id.arrowFirst, R.id.arrowSecond, R.id.arrowThird);
    }

    @Override
    protected void bind(int position, OuYaDataBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        cells[1].setText(item.getSp());
        cells[2].setText(item.getPk());
        cells[3].setText(item.getXp());
        OddsArrow.apply(context, cells[1], cells[4], item.getSpUpdown());
        // The line column gets null as its movement, unlike the two waters.
        OddsArrow.apply(context, cells[2], cells[5], null);
        OddsArrow.apply(context, cells[3], cells[6], item.getXpUpdown());
    }
}
