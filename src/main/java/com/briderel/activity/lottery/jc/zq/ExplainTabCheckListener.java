/*
 * Switches the odds section between four radio tabs. For each of the three odds tabs it records
 * the sub-tab index and data-type key and shows the matching header. It then gives both lists new
 * adapters built with null data, opens a loading dialog and asks the analysis service for that
 * tab's odds. The profit-loss tab instead delegates to requestAnalysis. Whichever branch runs, the
 * index is then written to threeTabIndexMap under subTabIndex.
 */
package com.briderel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.RadioGroup;

import com.briderel.adapter.LetgoalOddsAdapter;
import com.briderel.adapter.SxpanOddsAdapter;
import com.briderel.adapter.StandardOddsAdapter;
import com.briderel.adapter.KellyOddsAdapter;
import com.briderel.adapter.KellyDataAdapter;
import com.talnotec.information.R;

import app.http.ApiActions;

class ExplainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ZqExplainActivity activity;

    ExplainTabCheckListener(ZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.europeTab: {
                activity.currentSubTabIndex = 0;
                // The key set here is the one OddsItemClickListener sends as dataType, and it
                // matches the strings DetailItemClickListener compares against.
                activity.defaultTabKey = "standardDetail";
                activity.showOddsHeader(activity.defaultTabKey);
                activity.standardOddsAdapter = new StandardOddsAdapter(activity, null);
                activity.standardDetailAdapter = new KellyDataAdapter(activity, null);
                activity.oddsListOne.setAdapter(activity.standardOddsAdapter);
                activity.oddsListTwo.setAdapter(activity.standardDetailAdapter);
                // The returned dialog replaces the activity's progressDialog reference before the
                // request goes out. The last argument is false here, while PullRefreshListener
                // sends true for the same three requests.
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "ouZhiData",
                        activity.standardEventKey, activity.standardMatchKey, "standard", false);
                break;
            }
            case R.id.asiaTab: {
                activity.currentSubTabIndex = 1;
                activity.defaultTabKey = "letgoalDetail";
                activity.showOddsHeader(activity.defaultTabKey);
                activity.letgoalOddsAdapter = new LetgoalOddsAdapter(activity, null);
                // The Asian tab's second list uses a KellyOddsAdapter held in yaDetailAdapter; the
                // big-small tab below assigns a new one to the same field.
                activity.yaDetailAdapter = new KellyOddsAdapter(activity, null);
                activity.oddsListOne.setAdapter(activity.letgoalOddsAdapter);
                activity.oddsListTwo.setAdapter(activity.yaDetailAdapter);
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "yaPanData",
                        activity.standardEventKey, activity.standardMatchKey, "letgoal", false);
                break;
            }
            case R.id.bigSmallTab: {
                activity.currentSubTabIndex = 2;
                activity.defaultTabKey = "sxpanDetail";
                activity.showOddsHeader(activity.defaultTabKey);
                // Each odds tab sends its own data key and odds kind, here sxPanData and sxpan,
                // along with the shared event and match keys.
                activity.sxpanOddsAdapter = new SxpanOddsAdapter(activity, null);
                activity.yaDetailAdapter = new KellyOddsAdapter(activity, null);
                activity.oddsListOne.setAdapter(activity.sxpanOddsAdapter);
                activity.oddsListTwo.setAdapter(activity.yaDetailAdapter);
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "sxPanData",
                        activity.standardEventKey, activity.standardMatchKey, "sxpan", false);
                break;
            }
            case R.id.profitLossTab:
                activity.currentSubTabIndex = 3;
                // This tab shows no progress dialog and hides profitLossLayout before requesting.
                activity.profitLossLayout.setVisibility(View.GONE);
                // requestAnalysis receives false here and true from the pull-to-refresh listener.
                activity.requestAnalysis(false);
                break;
            // An unmatched id keeps the previous currentSubTabIndex, which is still written to
            // threeTabIndexMap below.
            default:
                break;
        }
        // The entry is overwritten on every check change, so it holds the last index reached.
        activity.threeTabIndexMap.put("subTabIndex", activity.currentSubTabIndex);
    }
}
