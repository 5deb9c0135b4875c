/*
 * Opens the odds detail screen in "letGoalDetail" mode for a tapped handicap row, passing the
 * whole handicap list and the tapped index. Unlike OuPeiItemClickListener, it has no per-entry
 * check and records no statistics event.
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity;
import com.briderel.adapter.AnalysisListAdapter;

import java.util.ArrayList;

/**
 * 亚盘列表项点击查看指数详情
 *
 */
class YaPanItemClickListener implements AnalysisListAdapter.OnItemClickListener{

    final AnalysisYaPanContentLayout layout;

    YaPanItemClickListener(AnalysisYaPanContentLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Removes the header rows: with 2 headers, position 2 maps to index 0, and positions 0 and
        // 1 return early.
        int itemPosition = position - layout.mHeaderFooterAdapter.getHeaderCount();
        if ((itemPosition < 0) || (itemPosition >= layout.mYaPanData.getHandicapOdds().size())) {
            return;
        }
        Intent intent = new Intent(layout.mContext, AnalysisZqOddsDetailActivity.class);
        intent.putExtra("dataType", "letGoalDetail");
        intent.putExtra("position", itemPosition);
        intent.putExtra("eventId", layout.eventId);
        intent.putExtra("lottId",layout.lottId);
        // The cast needs getHandicapOdds to return an ArrayList at runtime, or a
        // ClassCastException is thrown.
        intent.putParcelableArrayListExtra("oddsData", (ArrayList<? extends Parcelable>) layout.mYaPanData.getHandicapOdds());
        // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even if it is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        layout.mContext.startActivity(intent);
    }
}
