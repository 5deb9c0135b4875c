package com.briderel.component.analysis;

/**
 * Choices of the record filter for one record group: a choice other than "all" filters the
 * group's matches (same league only, home or away only).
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
        layout.changeAdapterData(type, !matchFilter, !spaceFilter);
    }
}
