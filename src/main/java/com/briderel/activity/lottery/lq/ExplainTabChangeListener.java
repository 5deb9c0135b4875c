/*
 * Switches the explain page between its three odds tabs: europe, asia and profit/loss. Each case
 * records the tab index and detail key on LqExplainActivity, relabels the detail columns and
 * installs fresh adapters on both odds lists. It then shows a loading dialog and starts the
 * matching odds load. The chosen index is finally stored under subTabIndex in threeTabIndexMap.
 */
package com.briderel.activity.lottery.lq;

import android.widget.RadioGroup;

import com.briderel.adapter.LetgoalDetailAdapter;
import com.briderel.adapter.LetgoalOddsAdapter2;
import com.briderel.adapter.SxpanDetailAdapter;
import com.briderel.adapter.SxpanOddsAdapter2;
import com.briderel.adapter.StandardDetailAdapter;
import com.briderel.adapter.StandardOddsAdapter2;
import com.talnotec.information.R;

/**
 * Tab change listener for explain page.
 */
class ExplainTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LqExplainActivity activity;

    ExplainTabChangeListener(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // An unrecognised checkedId changes nothing on screen but still writes the current
            // tabIndex again under subTabIndex.
            switch (checkedId) {
                case R.id.europeTab:
                    // tabIndex is 0, 1 or 2 for europe, asia and profit/loss, and the
                    // defaultTabKey values standardDetail, letgoalDetail and sxpanDetail are the
                    // same dataType strings LqOddsDetailActivity branches on.
                    activity.tabIndex = 0;
                    activity.defaultTabKey = "standardDetail";
                    activity.updateDetailLabels(activity.defaultTabKey);
                    // Both adapters are built with null data, so rows from the previous tab
                    // disappear while the new odds are loading.
                    activity.standardOddsAdapter = new StandardOddsAdapter2(activity, null);
                    activity.oddsListOne.setAdapter(activity.standardOddsAdapter);
                    activity.standardDetailAdapter = new StandardDetailAdapter(activity, null);
                    activity.oddsListTwo.setAdapter(activity.standardDetailAdapter);
                    // The new loading dialog replaces whatever dialog reference the activity held
                    // before.
                    activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                    activity.loadOuOdds(false);
                    break;
                case R.id.asiaTab:
                    activity.tabIndex = 1;
                    activity.defaultTabKey = "letgoalDetail";
                    activity.updateDetailLabels(activity.defaultTabKey);
                    activity.letgoalOddsAdapter = new LetgoalOddsAdapter2(activity, null);
                    activity.oddsListOne.setAdapter(activity.letgoalOddsAdapter);
                    activity.letgoalDetailAdapter = new LetgoalDetailAdapter(activity, null);
                    activity.oddsListTwo.setAdapter(activity.letgoalDetailAdapter);
                    activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                    activity.loadRfOuOdds(false);
                    break;
                case R.id.profitLossTab:
                    activity.tabIndex = 2;
                    activity.defaultTabKey = "sxpanDetail";
                    activity.updateDetailLabels(activity.defaultTabKey);
                    activity.sxpanOddsAdapter = new SxpanOddsAdapter2(activity, null);
                    activity.oddsListOne.setAdapter(activity.sxpanOddsAdapter);
                    activity.sxpanDetailAdapter = new SxpanDetailAdapter(activity, null);
                    activity.oddsListTwo.setAdapter(activity.sxpanDetailAdapter);
                    activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                    activity.loadDxOuOdds(false);
                    break;
            }
            activity.threeTabIndexMap.put("subTabIndex", activity.tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
