/*
 * Keeps HighOrderDetail's zhuiHaoEdit between 1 and 100 as the user types. It then copies the
 * value into batchNum and the bet pojo, refreshes the totals and updates the chase controls.
 */
package com.briderel.activity.buy.high;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.ToastUtils;

class HighOrderBatchTextWatcher implements TextWatcher {

    final HighOrderDetail owner;

    HighOrderBatchTextWatcher(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = owner.zhuiHaoEdit.getText().toString();
        String contents = s.toString();

        // A lone 0 becomes 1 and one leading zero is stripped, e.g. 05 becomes 5; each setText
        // fires this watcher again with the corrected text.
        if (contents.length() == 1 && contents.startsWith("0")) {
            owner.zhuiHaoEdit.setText("1");
        } else if (contents.length() > 1 && contents.startsWith("0")) {
            owner.zhuiHaoEdit.setText(contents.subSequence(1, contents.length()));
        }

        // str holds the text as it was before the corrections above; a value over 100, e.g. 150,
        // is replaced by 100 and the max-100 message is shown.
        if (contents != null && !"".equals(contents) && Integer.valueOf(str) > 100) {
            owner.zhuiHaoEdit.setText("100");
            ToastUtils.showMessage(owner, "最大输入100");
        }

        int batchNum;
        if (contents != null && !"".equals(contents)) {
            batchNum = Integer.valueOf(owner.zhuiHaoEdit.getText().toString());
        } else {
            batchNum = Integer.valueOf(owner.zhuiHaoEdit.getHint().toString());
        }
        owner.batchNum = batchNum;
        owner.betPojo.setBatchnum(owner.batchNum + "");
        owner.updateBetPojo();
        owner.refreshBetSummary();
        owner.showChaseVisibility(batchNum);
    }
}
