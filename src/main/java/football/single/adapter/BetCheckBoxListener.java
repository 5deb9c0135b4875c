/*
 * Handles a tap on one odds option. It refuses an option that has no odds text and enforces the
 * activity's limit on selected matches. Otherwise it flips the checkbox itself and reports the
 * change to SelectionManager, with code 0 for add or 1 for remove.
 */
package football.single.adapter;

import android.text.TextUtils;
import android.view.View;

import app.dialogs.ToastUtils;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;

/**
 * 投注项点击：已选场次达到上限时不能再选新的比赛
 */
class BetCheckBoxListener implements View.OnClickListener {
    final BaseFootBallAdapter adapter;
    final FootBallSingleInfoBean bean;
    final SelectionManager listener;

    BetCheckBoxListener(BaseFootBallAdapter adapter, FootBallSingleInfoBean bean, SelectionManager selectionManager) {
        this.adapter = adapter;
        this.bean = bean;
        this.listener = selectionManager;
    }

    @Override
    public void onClick(View view) {
        QmcCheckBox checkBox = (QmcCheckBox) view;
        if(TextUtils.isEmpty(checkBox.getCheckText())){
            ToastUtils.showToast(adapter.context,"暂无赔率 请稍后再试");
            return;
        }
        // The limit of 10 is used when the context is not a FootBallSingleActivity.
        int maxSelectCount = 10;
        if (adapter.context instanceof FootBallSingleActivity) {
            maxSelectCount = ((FootBallSingleActivity) adapter.context).getMaxSelectCount();
        }
        // The limit blocks only new matches. With a limit of 10 and 10 matches already in beans,
        // another option of a listed match still toggles, while any option of an eleventh match is
        // refused.
        if (adapter.beans != null && adapter.beans.size() >= maxSelectCount && !adapter.beans.contains(bean)) {
            // A checked option on a match outside beans is cleared and reported as removed,
            // instead of showing the limit message.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                listener.changeSelection(1, checkBox.getPosition());
            } else {
                ToastUtils.showToast(adapter.context, "最多选择" + maxSelectCount + "场比赛");
            }
        } else {
            checkBox.setChecked(!checkBox.isChecked());
            boolean isOptionSelected = checkBox.isChecked();

            if (isOptionSelected) {
                // 添加选中项
                listener.changeSelection(0, checkBox.getPosition());
            } else {
                // 删除取消项
                listener.changeSelection(1, checkBox.getPosition());
            }
        }

    }
}
