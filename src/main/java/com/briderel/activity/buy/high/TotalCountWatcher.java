/*
 * Keeps the custom profit field of the tracking page between 1 and 50000 while it is edited. It
 * uses the same zero and limit rules as the rate field's watcher.
 */
package com.briderel.activity.buy.high;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.ToastUtils;

/**
 * 自定义监听器
 *
 */
class TotalCountWatcher implements TextWatcher {

    /**
     * The tracking page whose customProfitEdit and context this watcher uses.
     */
    final IntelligentTrackingNumber thiz;


    TotalCountWatcher(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    /**
     * A lone "0" becomes "1" and a leading zero is stripped. Values above 50000 are clamped with a
     * toast. Each setText runs this watcher again on the new text.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        // str is read before any setText here, so the clamp checks the text as typed.
        String str = thiz.customProfitEdit.getText().toString();
        // Example: pasting "0300" sets "300". The clamp reads str, which is still "0300", parses
        // to 300 and passes.
        String temp = arg0.toString();
        if(temp.length() == 1 && temp.startsWith("0")){
            thiz.customProfitEdit.setText("1");
        }else if(temp.length() > 1 && temp.startsWith("0")){
            thiz.customProfitEdit.setText(temp.subSequence(1, temp.length()));
        }
        // Example: "80000" becomes "50000" with a toast. On the rerun 50000 is not above the
        // limit, so no further change is made.
        if(temp!=null && !"".equals(temp) && Integer.valueOf(str) > 50000){
            thiz.customProfitEdit.setText("50000");
            ToastUtils.showMessage(thiz.context, "最大输入50000");
        }
    }
}
