/*
 * Keeps the dialog's spaceFilter in step with the venue radio group: the "all" button sets true,
 * the "positive" button sets false, and any other id leaves it unchanged.
 */
package com.briderel.component.analysis;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 场地过滤选项：全部场地 / 指定场地
 *
 */
class SpaceRadioListener implements RadioGroup.OnCheckedChangeListener{

    final AnalysisFilterDialog owner;

    SpaceRadioListener(AnalysisFilterDialog maybe) {
        owner = maybe;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.allSpace:
                this.owner.spaceFilter = true;
                break;
            case R.id.positiveSpace:
                this.owner.spaceFilter = false;
                break;
        }
    }
}
