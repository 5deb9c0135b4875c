/*
 * Page change handler for BetSitesPopup that highlights the title of the newly shown page; a
 * failure is printed and the page change still stands.
 */
package app.dialogs;

import com.briderel.component.SlidingView;

class SlidingPageListener implements SlidingView.PageChangeListener {
    final BetSitesPopup owner;

    SlidingPageListener(BetSitesPopup owner) {
        this.owner = owner;
    }

    @Override
    public void SlidingViewPageChange(int pageIndex) {
        try {
            owner.slidingView.selectTitle(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
