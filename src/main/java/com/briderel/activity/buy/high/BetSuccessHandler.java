/*
 * Handles results posted back to BetSuccessActivity on the main thread. Each message first closes
 * and clears the activity's progress dialog, and the what code then picks a branch. Code 1 carries
 * an error code and message in its data Bundle. Code 4 carries a ReturnBean whose result is parsed
 * into account data and saved on the stored user. Code 3 hands its ReturnBean to openMoneyDetail.
 * Any exception is printed and swallowed.
 */
package com.briderel.activity.buy.high;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.dialogs.ToastUtils;

import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;

class BetSuccessHandler extends Handler {

    final BetSuccessActivity owner;

    BetSuccessHandler(BetSuccessActivity owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // The dialog is dismissed before the switch, so it closes for every code, including
            // codes no case handles; the field is then nulled so the activity keeps no reference
            // to a closed dialog.
            owner.publicMethod.dismissDialog(owner.progressDialog);
            owner.progressDialog = null;
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String errorMessage = bundle.getString("message");
                    String errorCode = bundle.getString("code");
                    owner.publicMethod.dismissDialog(owner.progressDialog);
                    owner.progressDialog = null;
                    // handleErrorCode gets the first chance at the code; the raw message is
                    // toasted only when it returns false.
                    if (!PublicMethod.handleErrorCode(owner.mContext, errorCode, errorMessage)) {
                        ToastUtils.showToast(owner, errorMessage, Toast.LENGTH_SHORT);
                    }
                    break;
                case 4:
                    ReturnBean accountInfoReturnBean = (ReturnBean) msg.obj;
                    UserBean updatedUserBean = owner.userUtils.getUserBean();
                    if (updatedUserBean != null) {
                        // This runs only when a user is stored: the parsed UserAccountBean
                        // replaces that user's account part, and the whole bean is saved back
                        // through userUtils.
                        UserAccountBean accountBean = JsonUtils.parseObject(accountInfoReturnBean.getResult(), UserAccountBean.class);
                        updatedUserBean.setUserAccountBean(accountBean);
                        owner.userUtils.saveUserBean(updatedUserBean);
                    }
                    break;
                case 3:
                    ReturnBean accountDetailReturnBean = (ReturnBean) msg.obj;
                    owner.openMoneyDetail(accountDetailReturnBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
