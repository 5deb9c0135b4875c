/*
 * Shows a title-less dialog, as wide as the display, where the user types a payment password, and
 * reports the outcome through PayPwdDialogCallback. All three constructors run the same setup:
 * inflate one layout, look up its views, route seven of them to a single PayPwdClickListener,
 * stretch the window and watch the password field with a BankNoFocusListener. The click listener
 * and cancel() are the only paths to the callback. OK passes the trimmed input, while the cancel
 * button, the top and bottom views and cancel() first empty the field and then call onCancelled.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import com.briderel.activity.usercenter.account.BindQuestionActivity;
import com.talnotec.information.R;

public class PayPwdDialog extends Dialog {

	private RelativeLayout detailLayout;
	/**
	 * Null until setCallback is called, so it must be set before the user can tap or cancel. The
	 * click handler catches the resulting exception, but cancel() does not.
	 */
	private PayPwdDialogCallback callback;
	private TextView forgetPwdText;
	private TextView tipsTitle;
	private TextView okText;
	/**
	 * Package-private, so other classes in this package can reach the password field directly.
	 */
	EditText payPwdEdit;
	private LinearLayout confirmLayout;
	private TextView cancelText;
	private TextView amountText;
	private String pendingInput;
	/**
	 * Assigned at the end of every constructor and used to start the forgot-password screen and to
	 * show the empty-input prompt.
	 */
	private Context context;
	private TextView topLayout;
	private TextView bottomLayout;
	private TextView tempText;
	ImageView clearIcon;

	public PayPwdDialog(@NonNull Context context) {
		super(context);
		// Must run before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's own layout_width and layout_height are dropped;
		// the width is set on the window below instead.
		View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout,
				null);
		// 获得layout.xml中的各个控件
		detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
		amountText = (TextView) view.findViewById(R.id.orderAmount);
		forgetPwdText = (TextView) view.findViewById(R.id.findUserpayPwd);
		payPwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
		tempText = (TextView) view.findViewById(R.id.tempView);
		topLayout = (TextView) view.findViewById(R.id.topViewLayout);
		bottomLayout = (TextView) view.findViewById(R.id.bottomViewLayout);
		tipsTitle = (TextView) view.findViewById(R.id.tips_title);
		confirmLayout = (LinearLayout) view
				.findViewById(R.id.confirmPayPwdLayout);

		okText = (TextView) view.findViewById(R.id.window_ok);
		cancelText = (TextView) view.findViewById(R.id.window_cancle);
		clearIcon = (ImageView) view.findViewById(R.id.imgClearPwd);
		// One listener serves all seven views and tells them apart by view id in its switch.
		PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
		forgetPwdText.setOnClickListener(payPwdClickListener);
		okText.setOnClickListener(payPwdClickListener);
		cancelText.setOnClickListener(payPwdClickListener);
		clearIcon.setOnClickListener(payPwdClickListener);
		topLayout.setOnClickListener(payPwdClickListener);
		bottomLayout.setOnClickListener(payPwdClickListener);
		confirmLayout.setOnClickListener(payPwdClickListener);

		this.setContentView(view);

		// adjust dialog width
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Only the width is changed; the height keeps whatever the window attributes already hold.
		lp.width = display.getWidth(); // set screen width
		this.getWindow().setAttributes(lp);

		// A ColorDrawable built with no color is transparent, so only the inflated layout's own
		// background is visible.
		this.getWindow().setBackgroundDrawable(new ColorDrawable());

		payPwdEdit.addTextChangedListener(new BankNoFocusListener(this));

		// Set last; no click can reach the listener before the constructor returns and the dialog
		// is shown.
		this.context = context;
	}

	/**
	 * Inner (non-static) class, so it reads the dialog's fields and the current callback at click
	 * time.
	 */
	class PayPwdClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Any exception from a branch, such as a null callback or a failed activity start, is
			// printed and the dialog stays as it is.
			try {
				switch (v.getId()) {
				// Clears first so the field is empty if the dialog is shown again; the dialog
				// itself is not dismissed here.
				case R.id.window_cancle:
					clearInput();
					callback.onCancelled();
					break;
				case R.id.window_ok:
					// Whitespace-only input counts as empty: "  " trims to "" and only shows the
					// prompt, while " 1234 " is sent as "1234". On success the field is not
					// cleared and the dialog stays up.
					if (TextUtils
							.isEmpty(payPwdEdit.getText().toString().trim())) {
						ToastUtils.show(context, "请输入支付密码");
					} else {
						callback.onPasswordEntered(payPwdEdit.getText()
								.toString().trim());
					}
					break;
				case R.id.imgClearPwd:
					payPwdEdit.setText("");
					break;
				// The top and bottom views behave exactly like the cancel button.
				case R.id.topViewLayout:
				case R.id.bottomViewLayout:
					clearInput();
					callback.onCancelled();
					break;
				case R.id.findUserpayPwd:
					// Opens BindQuestionActivity with isforgetpwd set to true; the dialog is not
					// dismissed here.
					Intent intent = new Intent();
					intent.setClass(PayPwdDialog.this.context,
							BindQuestionActivity.class);
					intent.putExtra("isforgetpwd", true);
					PayPwdDialog.this.context.startActivity(intent);
					break;

				// confirmLayout lands here and does nothing. Setting a click listener makes a view
				// clickable, so its taps are consumed instead of passing to its parent.
				default:
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * onPasswordEntered only ever receives non-empty trimmed text, and onCancelled is called after
	 * the field has been emptied.
	 */
	public interface PayPwdDialogCallback {

		public void onPasswordEntered(String password);

		public void onCancelled();

	}

	/**
	 * Holds a single callback; a later call replaces the earlier one.
	 */
	public void setCallback(PayPwdDialogCallback aCallback) {
		this.callback = aCallback;
	}

	public void setAmount(String platfromname, String orderId, String title,
			String issue) {
		amountText.setText(platfromname);
	}

	public void setHint(String obstainmethod) {
	}

	/**
	 * Keeps the amount in pendingInput and relabels tempText as the password-free amount;
	 * amountText is not changed.
	 */
	public void showFreeAmount(String amount) {
		this.pendingInput = amount;
		tempText.setText("免密金额");
	}

	/**
	 * GONE also frees amountText's space, and none of the methods here make it visible again.
	 */
	public void showCustomLabel(String customName) {
		amountText.setVisibility(View.GONE);
		tempText.setText(customName);
	}

	public void setTipsTitle(String houseWidthdrawPwdTips,
			String houseWidthdrawPwdTipsNext) {
		this.tipsTitle.setText(houseWidthdrawPwdTips);
	}

	/**
	 * Restores the default title (enter payment password) and the withdrawal-amount label, but
	 * leaves amountText's visibility unchanged.
	 */
	public void showDefaultPrompt() {
		// 请输入支付密码
		tipsTitle.setText("请输入支付密码");
		tempText.setText("提款金额");
	}

	public void onStatusChanged(int delPassword) {

	}

	/**
	 * setText("") also fires attached TextWatchers, including the BankNoFocusListener added in the
	 * constructor.
	 */
	public void clearInput() {
		payPwdEdit.setText("");
	}

	/**
	 * Dialog calls cancel() for the back key when the dialog is cancelable, so that also reaches
	 * onCancelled. super.cancel() runs first, then the field is cleared.
	 */
	@Override
	public void cancel() {
		super.cancel();
		clearInput();
		callback.onCancelled();
	}

	/**
	 * Same setup as the first constructor but with a theme; any change to the setup must be
	 * repeated in all three constructors.
	 */
	public PayPwdDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout,
				null);
		// 获得layout.xml中的各个控件
		detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
		amountText = (TextView) view.findViewById(R.id.orderAmount);
		forgetPwdText = (TextView) view.findViewById(R.id.findUserpayPwd);
		payPwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
		tempText = (TextView) view.findViewById(R.id.tempView);
		topLayout = (TextView) view.findViewById(R.id.topViewLayout);
		bottomLayout = (TextView) view.findViewById(R.id.bottomViewLayout);
		tipsTitle = (TextView) view.findViewById(R.id.tips_title);
		confirmLayout = (LinearLayout) view
				.findViewById(R.id.confirmPayPwdLayout);

		okText = (TextView) view.findViewById(R.id.window_ok);
		cancelText = (TextView) view.findViewById(R.id.window_cancle);
		clearIcon = (ImageView) view.findViewById(R.id.imgClearPwd);
		PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
		forgetPwdText.setOnClickListener(payPwdClickListener);
		okText.setOnClickListener(payPwdClickListener);
		cancelText.setOnClickListener(payPwdClickListener);
		clearIcon.setOnClickListener(payPwdClickListener);
		topLayout.setOnClickListener(payPwdClickListener);
		bottomLayout.setOnClickListener(payPwdClickListener);
		confirmLayout.setOnClickListener(payPwdClickListener);
		this.setContentView(view);

		// adjust dialog width
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = display.getWidth(); // set screen width
		this.getWindow().setAttributes(lp);

		this.getWindow().setBackgroundDrawable(new ColorDrawable());

		payPwdEdit.addTextChangedListener(new BankNoFocusListener(this));

		this.context = context;
	}

	/**
	 * cancelable and cancelListener go to Dialog, so a listener given here is invoked through
	 * super.cancel() in addition to onCancelled.
	 */
	protected PayPwdDialog(@NonNull Context context, boolean cancelable,
			@Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout,
				null);
		// 获得layout.xml中的各个控件
		detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
		amountText = (TextView) view.findViewById(R.id.orderAmount);
		forgetPwdText = (TextView) view.findViewById(R.id.findUserpayPwd);
		payPwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
		tempText = (TextView) view.findViewById(R.id.tempView);
		topLayout = (TextView) view.findViewById(R.id.topViewLayout);
		bottomLayout = (TextView) view.findViewById(R.id.bottomViewLayout);
		tipsTitle = (TextView) view.findViewById(R.id.tips_title);
		confirmLayout = (LinearLayout) view
				.findViewById(R.id.confirmPayPwdLayout);

		okText = (TextView) view.findViewById(R.id.window_ok);
		cancelText = (TextView) view.findViewById(R.id.window_cancle);
		clearIcon = (ImageView) view.findViewById(R.id.imgClearPwd);
		PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
		forgetPwdText.setOnClickListener(payPwdClickListener);
		okText.setOnClickListener(payPwdClickListener);
		cancelText.setOnClickListener(payPwdClickListener);
		clearIcon.setOnClickListener(payPwdClickListener);
		topLayout.setOnClickListener(payPwdClickListener);
		bottomLayout.setOnClickListener(payPwdClickListener);
		confirmLayout.setOnClickListener(payPwdClickListener);
		this.setContentView(view);

		// adjust dialog width
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = display.getWidth(); // set screen width
		this.getWindow().setAttributes(lp);

		this.getWindow().setBackgroundDrawable(new ColorDrawable());
		payPwdEdit.addTextChangedListener(new BankNoFocusListener(this));

		this.context = context;
	}

}
