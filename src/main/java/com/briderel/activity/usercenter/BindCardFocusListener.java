/*
 * Shows the certificate-number clear button only while certIdEdit has focus and holds text. Losing
 * focus, or gaining it on an empty field, hides the button with GONE, so it takes no layout space.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

 /**
  * 证件号焦点监听
  *
  */
 class BindCardFocusListener implements View.OnFocusChangeListener {
     final BindUserInfoActivity activity;

     BindCardFocusListener(BindUserInfoActivity activity){
         super();
         this.activity = activity;
     }
     public void onFocusChange(View v, boolean hasFocus) {
         if (hasFocus
                 && !TextUtils.isEmpty(activity.certIdEdit.getText().toString())) {
             activity.clearCertIdBtn.setVisibility(View.VISIBLE);
         } else {
             activity.clearCertIdBtn.setVisibility(View.GONE);
         }
     }
 }
