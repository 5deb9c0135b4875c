/*
 * Receives the bank name chosen in a BindBankPopWindow and writes it unchanged into the TextView
 * passed to the constructor, without altering that view's style.
 */
package com.briderel.activity.usercenter;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;

 /**
  * 选择开户行  选择结束设置值
  *
  */
 class BindTextSetter implements BindBankPopWindow.BankNameListener {

     final BindUserInfoActivity activity;
     final TextView view;

     BindTextSetter(BindUserInfoActivity activity, TextView textView){
         super();
         this.activity = activity;
         view = textView;
     }

     @Override
     public void onSelected(String bankName) {
         view.setText(bankName);
     }
 }
