/*
 * Layout change listener on the guest name view. It keeps the helper's stored width current and
 * asks the helper to place the name again.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * Watches the guest team name of the analysis header: when its width changes (a longer name
 * arrives), the stored width is updated and the name placed again for the current scroll.
 */
class OutsideClickListener implements View.OnLayoutChangeListener {
    final AnalysisTeamHeaderHelper helper;

    OutsideClickListener(AnalysisTeamHeaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        // Only the width is compared, so a change of height alone does nothing. A width of 120 px
        // after 90 px stores 120 and places the name again.
        if (width != helper.guestNameWidth) {
            helper.guestNameWidth = width;
            helper.updateGuestName();
        }
    }
}
