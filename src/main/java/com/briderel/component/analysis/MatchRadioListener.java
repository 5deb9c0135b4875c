/*
 * Keeps the dialog's matchFilter in step with the match radio group: the "all" button sets true,
 * the "current" button sets false, and any other id leaves it unchanged.
 */
package com.briderel.component.analysis;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 赛事过滤选项：全部赛事 / 当前赛事
 *
 */
class MatchRadioListener implements RadioGroup.OnCheckedChangeListener{

    final AnalysisFilterDialog owner;

    MatchRadioListener(AnalysisFilterDialog maybe) {
        owner = maybe;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.allMatch:
                this.owner.matchFilter = true;
                break;
            case R.id.currentMatch:
                this.owner.matchFilter = false;
                break;
        }
    }
}
