/*
 * Builds the LqOddsDetailActivity intent from the adapter. It copies every LqOuOddsDetailBean row
 * into a list, finds the tapped row in that list, and adds the bid, the match key and a dataType
 * string picked by tabIndex.
 */
package com.briderel.activity.lottery.lq;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briderel.model.LqOuOddsDetailBean;

import java.util.ArrayList;

/**
 * A company row of the odds list opens its odds history. The detail page gets every company of
 * the list, the tapped row, the match and the odds type of the tab that is showing (0 European,
 * 1 handicap, 2 over/under).
 */
class OddsItemClickListener implements AdapterView.OnItemClickListener {
    final LqExplainActivity activity;

    OddsItemClickListener(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<LqOuOddsDetailBean> list = new ArrayList<LqOuOddsDetailBean>();
        // Rows of any other type are left out, so the list can be shorter than the adapter.
        for (int i = 0; i < parent.getCount(); i++) {
            Object item = parent.getItemAtPosition(i);
            if (item instanceof LqOuOddsDetailBean) {
                list.add((LqOuOddsDetailBean) item);
            }
        }
        Object clicked = parent.getItemAtPosition(position);
        // A tap on a row that is not an LqOuOddsDetailBean opens nothing.
        if (!(clicked instanceof LqOuOddsDetailBean)) {
            return;
        }
        String[] dataTypes = {"standardDetail", "letgoalDetail", "sxpanDetail"};
        Intent intent = new Intent(activity, LqOddsDetailActivity.class);
        // The index is taken in the filtered list, not the adapter. For example, with one non-bean
        // row ahead of it, adapter position 3 becomes 2. indexOf compares items with equals.
        intent.putExtra("position", list.indexOf(clicked));
        intent.putExtra("bid", ((LqOuOddsDetailBean) clicked).getBid());
        intent.putExtra("matchId", activity.eventKey);
        // tabIndex is clamped to 0..2, so 5 gives "sxpanDetail" and -1 gives "standardDetail".
        intent.putExtra("dataType", dataTypes[Math.max(0, Math.min(activity.tabIndex, 2))]);
        intent.putParcelableArrayListExtra("list", list);
        activity.startActivity(intent);
    }
}
