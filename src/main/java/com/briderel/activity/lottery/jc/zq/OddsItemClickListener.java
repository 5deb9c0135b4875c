/*
 * Opens the odds detail screen for a tapped row. It passes the tab's data-type key, the row
 * position, the match and event keys and the whole ouYaData list.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class OddsItemClickListener implements AdapterView.OnItemClickListener {
    final ZqExplainActivity activity;

    OddsItemClickListener(ZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen opens when the row's entry is null or has a non-empty cid. An entry
        // whose cid is null or empty does nothing, because TextUtils.isEmpty is true for both.
        if (activity.ouYaData.get(position) == null
                || !TextUtils.isEmpty(activity.ouYaData.get(position).getCid())) {
            Intent intent = new Intent(activity, ZqOddsDetailActivity.class);
            intent.putExtra("dataType", activity.defaultTabKey);
            intent.putExtra("position", position);
            intent.putExtra("flag", activity.standardMatchKey);
            intent.putExtra("eventId", activity.standardEventKey);
            intent.putParcelableArrayListExtra("oddsData", activity.ouYaData);
            activity.startActivity(intent);
        }
    }
}
