package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 真实姓名输入监听 (the name was given by the code, it is not the RoboGuice db.BindableClassesDatabase). The clear button shows while the field holds text.
 */
class BindableClassesDatabase implements TextWatcher {
    final BindUserInfoActivity activity;

    BindableClassesDatabase(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.realNameEdit.getText().toString())) {
            activity.clearRealNameBtn.setVisibility(View.GONE);
        } else {
            activity.clearRealNameBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
