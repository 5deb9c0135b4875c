/*
 * Shows a 盘口转换 history through RowsAdapter, which inflates the shared odds history row and finds
 * the seven views named in the constructor; bind fills them for each item. setItems only forwards
 * to setData, so replacing the list goes through RowsAdapter.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.adapter.OddsArrow;
import com.briderel.adapter.RowsAdapter;
import com.briderel.model.analysis.OddsDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 盘口转换: each change of the handicap line, home water, line and away water with their movement, and
 * its time.
 */
public class ChangePkAdapter extends RowsAdapter<OddsDetailBean> {

    public ChangePkAdapter(Context context, List<OddsDetailBean> data) {
        // The id order fixes the cells array: 0 to 2 are the three value columns, 3 is the time
        // and 4 to 6 are the arrows next to columns 0 to 2.
        super(context, data, R.layout.odds_history_list_item, R.id.historyFirst, R.id.historySecond, R.id.historyThird,
                R.id.historyTime, R.id.historyFirstArrow, R.id.historySecondArrow, R.id.historyThirdArrow);
    }

    public void setItems(List<OddsDetailBean> items) {
        setData(items);
    }

    @Override
    protected void bind(int position, OddsDetailBean item, TextView[] cells, View row) {
        cells[0].setText(item.getSp());
        cells[1].setText(item.getPk());
        cells[2].setText(item.getXp());
        cells[3].setText(item.getUpdateTime());
        OddsArrow.apply(context, cells[0], cells[4], item.getSpUpdown());
        // The line column is given null as its movement, so its arrow gets no up or down value.
        OddsArrow.apply(context, cells[1], cells[5], null);
        OddsArrow.apply(context, cells[2], cells[6], item.getXpUpdown());
    }
}
