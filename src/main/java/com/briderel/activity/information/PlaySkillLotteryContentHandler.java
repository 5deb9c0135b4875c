/*
 * Receives the skill article's load result on PlaySkillLotteryContentActivity. The bean goes to
 * showSkill, errors become a toast, and publicMethod closes progressDialog.
 */
package com.briderel.activity.information;

import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;
import com.briderel.model.SkillQueryBean;

/**
 * 玩法技巧详情: what 0 shows the SkillQueryBean in obj, what 1 shows the error text kept under "message". The loading
 * dialog is closed either way.
 */
class PlaySkillLotteryContentHandler extends Handler {
    final PlaySkillLotteryContentActivity activity;

    PlaySkillLotteryContentHandler(PlaySkillLotteryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // A non-SkillQueryBean obj throws here; the exception is only printed, and the
                    // dismissal below is skipped.
                    activity.showSkill((SkillQueryBean) msg.obj);
                    break;
                case 1:
                    ToastUtils.showToast(activity, msg.getData().getString("message"));
                    break;
                default:
                    break;
            }
            // Runs for every message that does not throw, including unknown what codes.
            activity.publicMethod.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
