/*
 * Fills the company column of an odds detail with one name per LqOuOddsDetailBean, marking the row
 * at selectedPosition as selected.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.LqOuOddsDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * The company column of the basketball odds detail: one name per company, the chosen one
 * selected.
 */
public class CompanyAdapter extends RowsAdapter<LqOuOddsDetailBean> {

    /**
     * Starts at 0, so the first company is marked until another position is set; the setter does
     * not notify, so a new value shows only once the list redraws.
     */
    private int selectedPosition;

    public CompanyAdapter(Context context, List<LqOuOddsDetailBean> data) {
        super(context, data, R.layout.odds_company_name_item, R.id.companyName);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bind(int position, LqOuOddsDetailBean item, TextView[] cells, View row) {
        cells[0].setText(item.getCompanyName());
        // Both the row and its text get the selected state, so each can switch its own look; every
        // other row is set to false, which clears the mark on a reused row.
        row.setSelected(position == selectedPosition);
        cells[0].setSelected(position == selectedPosition);
    }
}
