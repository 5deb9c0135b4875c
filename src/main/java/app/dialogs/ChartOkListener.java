/*
 * Click handler for the chart settings OK button: it passes the owner's period count, order and
 * display flags to the callback, if one is set, then cancels the dialog.
 */
package app.dialogs;

import android.view.View;

class ChartOkListener implements View.OnClickListener {
    final ChartSettingsDialog owner;

    ChartOkListener(ChartSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onApply(owner.periodCount, owner.ascending, owner.showAverage, owner.showMissing);
        }
        owner.dialog.cancel();
    }
}
