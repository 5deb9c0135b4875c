/*
 * Maps the checked optimization button to the activity's calculateType and starts a new spreading
 * run with it.
 */
package com.briderel.activity.lottery.jc.zq;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 优化方式: average (1), hot (2) or cold (3) spreading; the current amount is spread again.
 */
class OptimizationTypeListener implements RadioGroup.OnCheckedChangeListener {
    final PrizeOptimizationActivity activity;

    OptimizationTypeListener(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.hotOptimization) {
            activity.calculateType = 2;
        } else if (checkedId == R.id.coldOptimization) {
            activity.calculateType = 3;
        } else {
            activity.calculateType = 1;
        }
        activity.new OptimizationLoadTask().execute(false);
    }
}
