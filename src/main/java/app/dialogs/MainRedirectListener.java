/*
 * Click handler for the alert's Cancel button: it dismisses and clears the owner's dialog, then
 * opens MainActivity with isTurnByHtml set and mainTabIndex 0.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.home.MainActivity;

class MainRedirectListener implements View.OnClickListener {
    final CommonAlertDialog owner;

    MainRedirectListener(CommonAlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
            owner.dialog = null;
            Intent intent = new Intent(owner.context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isTurnByHtml", true);
            intent.putExtra("mainTabIndex", 0);
            owner.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
