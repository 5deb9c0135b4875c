/*
 * Ties clearBankNumBtn to the focus of bankNumEdit. The button is VISIBLE only when the field
 * gains focus while it already holds text, and GONE when the field loses focus or is empty.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

 /**
  * 卡号输入框焦点监听
  *
  */
 class BindPhoneFocusListener  implements View.OnFocusChangeListener {

     final BindUserInfoActivity activity;

     BindPhoneFocusListener(BindUserInfoActivity activity){
         super();
         this.activity = activity;
     }

     public void onFocusChange(View v, boolean hasFocus) {
         if (hasFocus && !TextUtils.isEmpty(activity.bankNumEdit.getText().toString())) {
             activity.clearBankNumBtn.setVisibility(View.VISIBLE);
         } else {
             activity.clearBankNumBtn.setVisibility(View.GONE);
         }
     }
 }
