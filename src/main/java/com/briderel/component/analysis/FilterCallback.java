/*
 * Saves the record filter choices for one group and applies them to the against page. type selects
 * both the group and the preference keys.
 */
package com.briderel.component.analysis;

import android.content.Context;

/**
 * Choices of the record filter for one record group. They are kept (in the "recordFilter"
 * preferences, per group) for the next opening of the filter, and a choice other than "all"
 * filters the group's matches (same league only, home or away only).
 */
class FilterCallback implements AnalysisFilterDialog.OnFilterChangedListener {
    final AnalysisAgainstContentLayout layout;
    final int type;

    FilterCallback(AnalysisAgainstContentLayout layout, int type) {
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void onFilterChanged(boolean matchFilter, boolean spaceFilter) {
        // The keys end with the group type, so group 1 uses filterMatch1 and filterSpace1; apply
        // writes them in the background.
        layout.mContext.getSharedPreferences("recordFilter", Context.MODE_PRIVATE).edit()
                .putBoolean("filterMatch" + type, matchFilter)
                .putBoolean("filterSpace" + type, spaceFilter)
                .apply();
        // The flags are inverted here, so a choice of all reaches changeAdapterData as false.
        layout.changeAdapterData(type, !matchFilter, !spaceFilter);
    }
}
