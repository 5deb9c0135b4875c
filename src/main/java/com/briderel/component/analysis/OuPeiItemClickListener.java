/*
 * Opens the odds detail screen for a tapped European-odds row. The adapter position is turned into
 * a list index, positions outside the list are ignored, and the whole list is passed with that
 * index.
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity;
import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.model.analysis.OddsKellyBean;
import com.briderel.util.StatisticsUtils;

import java.util.ArrayList;

/**
 * 欧赔列表项点击查看赔率详情
 *
 */
class OuPeiItemClickListener implements AnalysisListAdapter.OnItemClickListener{

    final AnalysisOuPeiContentLayout layout;

    OuPeiItemClickListener(AnalysisOuPeiContentLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Removes the header rows: with 1 header, position 3 maps to index 2.
        int itemPosition = position - layout.mHeaderFooterAdapter.getHeaderCount();
        if ((itemPosition < 0) || (itemPosition >= layout.mOuPeiData.getOddsKellys().size())) {
            return;
        }

        OddsKellyBean weakOdds = layout.mOuPeiData.getOddsKellys().get(itemPosition);
        // A null entry still opens the detail screen; a non-null entry whose cid is empty is
        // skipped.
        if ((weakOdds == null) || ((weakOdds != null) && !TextUtils.isEmpty(weakOdds.getCid()))) {
            Intent intent = new Intent(this.layout.mContext, AnalysisZqOddsDetailActivity.class);
            intent.putExtra("dataType", layout.dataType);
            // The list index, not the adapter position, tells the detail screen which entry of
            // oddsData to show.
            intent.putExtra("position", itemPosition);
            intent.putExtra("eventId", layout.eventId);
            intent.putExtra("lottId",layout.lottId);
            // The cast needs the list to be an ArrayList at runtime, or a ClassCastException is
            // thrown.
            intent.putParcelableArrayListExtra("oddsData", (ArrayList<? extends Parcelable>) layout.mOuPeiData.getOddsKellys());
            // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even if it is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            layout.mContext.startActivity(intent);

            StatisticsUtils.trackPageStart(this.layout.mContext,"Op_gongsi");
        }
    }
}
