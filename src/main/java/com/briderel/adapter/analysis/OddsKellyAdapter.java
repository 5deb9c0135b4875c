/*
 * Shows each company's name in a one-cell row and marks one row as selected. The selected position
 * is a plain field that bind reads, so a new value shows only on rows bound after
 * setSelectedPosition runs.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.adapter.RowsAdapter;
import com.briderel.model.analysis.OddsKellyBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * The company column of the odds detail screen: one name per company, the chosen one selected.
 */
public class OddsKellyAdapter extends RowsAdapter<OddsKellyBean> {

    /**
     * Defaults to 0, so the first company shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public OddsKellyAdapter(Context context, List<OddsKellyBean> data) {
        super(context, data, R.layout.odds_company_name_item, R.id.companyName);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bind(int position, OddsKellyBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        row.setSelected(position == selectedPosition);
        // Both the row and its text get the state, so selector drawables or colours on either of
        // them apply.
        cells[0].setSelected(position == selectedPosition);
    }
}
