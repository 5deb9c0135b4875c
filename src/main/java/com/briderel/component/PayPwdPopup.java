/*
 * Shows the payment-password layout in a focusable PopupWindow centered on a parent view, and
 * hands a non-empty, trimmed password to PopupPayCallback before dismissing. Guice keeps one
 * instance per injector, so every showPopup call inflates fresh views and overwrites the shared
 * fields, and dismissPopup reaches only the latest popup. setAmount writes to a view assigned in
 * showPopup, so it must come after showPopup.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.activity.usercenter.account.BindQuestionActivity;
import com.talnotec.information.R;

@Singleton
public class PayPwdPopup implements View.OnClickListener {

	private LinearLayout closeLayout;
	private RelativeLayout detailLayout;
	private PopupPayCallback callback;
	private PopupWindow popupWindow = null;
	private TextView forgetPwdText;
	private Button okButton;
	private EditText payPwdEdit;
	/**
	 * Filled by Guice field injection; inflation, the toast and the activity start all use it.
	 */
	@Inject
	private Context context;
	private TextView amountText;

	public void setCallback(PopupPayCallback callback) {
		this.callback = callback;
	}

	public void setAmount(String platfromname, String orderId, String title,
			String issue) {
		amountText.setText(platfromname);
	}

	public PopupWindow showPopup(View parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.confirm_pay_pwd_window_layout, null);
		// 获得layout.xml中的各个控件
		closeLayout = (LinearLayout) view.findViewById(R.id.closeWindowBtn);
		detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
		amountText = (TextView) view.findViewById(R.id.orderAmount);
		forgetPwdText = (TextView) view.findViewById(R.id.findUserpayPwd);
		payPwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
		okButton = (Button) view.findViewById(R.id.dialog_only_ok);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 如果想让PopupWindow响应点击事件，必须要加上获得焦点，否则所有的事件都会被父类父窗口拦截
		popupWindow.setFocusable(true);
		// With the non-null background set below, touches outside the popup dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 监听点击事件
		popupWindow.showAtLocation(parent, Gravity.CENTER, -1, -1);
		forgetPwdText.setOnClickListener(this);
		okButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		return popupWindow;
	}

	public interface PopupPayCallback {

		public void onPasswordEntered(String password);

	}

	private void dismissPopup() {
		// Does nothing before the first showPopup or when the popup is already closed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_only_ok:
			// "  " counts as empty and only prompts; the popup stays open until a non-empty
			// password has been passed on.
			if (TextUtils.isEmpty(payPwdEdit.getText().toString().trim())) {
				ToastUtils.show(context, "请输入支付密码");
			} else {
				callback.onPasswordEntered(payPwdEdit.getText().toString()
						.trim());
				dismissPopup();
			}
			break;
		case R.id.findUserpayPwd:
			// The popup is not dismissed when the forgot-password screen opens.
			Intent intent = new Intent();
			intent.setClass(context, BindQuestionActivity.class);
			intent.putExtra("isforgetpwd", true);
			context.startActivity(intent);
			break;
		// Close only dismisses, and no callback is told about it.
		case R.id.closeWindowBtn:
			dismissPopup();
			break;
		default:
			break;

		}

	}

}
