/*
 * Click handler for the chart settings Cancel button; it cancels the owner's current dialog
 * without calling the settings callback.
 */
package app.dialogs;

import android.view.View;

class ChartCancelListener implements View.OnClickListener {
    final ChartSettingsDialog owner;

    ChartCancelListener(ChartSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
