/*
 * Click handler for the alert's OK button: it dismisses the owner's dialog and clears the field so
 * the next show() builds a new dialog. It then opens UserLoginActivity with isLoginErrorFlag set.
 * Exceptions are printed and ignored.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.common.login.UserLoginActivity;

class LoginRedirectListener implements View.OnClickListener {
    final CommonAlertDialog owner;

    LoginRedirectListener(CommonAlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
            owner.dialog = null;
            Intent intent = new Intent(owner.context, UserLoginActivity.class);
            intent.putExtra("isLoginErrorFlag", true);
            owner.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
