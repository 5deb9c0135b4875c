/*
 * Listener that switches the ya pan footer to the bookmaker picked in FilterListPopWindow.
 */
package com.briderel.component.analysis;

/**
 * A bookmaker picked in the ya pan filter: the footer shows that bookmaker's handicap changes.
 */
class YaPanFilterSelectListener implements FilterListPopWindow.OnFilterSelectListener {
    final AnalysisYaPanFooter footer;

    YaPanFilterSelectListener(AnalysisYaPanFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onFilterSelected(int index) {
        // index is the position in the chooser's entry list; it is stored on the footer before
        // setChangePkData redraws.
        footer.currentIndex = index;
        footer.setChangePkData();
    }
}
