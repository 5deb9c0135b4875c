/*
 * Builds a full-width dialog without a title bar from a fixed layout holding an OK button and a
 * cancel button, and forwards taps on them to a NoticeDialogListener. All three constructors
 * repeat the same setup, and only the one-argument constructor stores the context. A listener must
 * be set with setListener before a button is pressed, because the click handler calls it directly.
 * Closing the dialog after a button press is left to the listener.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talnotec.information.R;

/**
 * 自定义弹出框
 */
public class NoticeDialog extends Dialog {

	private ShapeTextView cancelButton;
	private ShapeTextView okButton;
	private NoticeDialogListener listener;
	private PopupWindow popupWindow = null;
	private Context context;
	private boolean autoDismiss=true;

	public NoticeDialog(@NonNull Context context) {
		super(context);
		// Must come before setContentView, since a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_notice_popwindow_layout, null);
		cancelButton = (ShapeTextView)layout.findViewById(R.id.cancelBtn);
		okButton = (ShapeTextView)layout.findViewById(R.id.okBtn);
		ButtonClickListener clickListener = new ButtonClickListener();
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		setContentView(layout);
		// Runs after setContentView and sets the window's layout width to the default display's
		// width in pixels, so the dialog spans the screen.
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
		params.width = display.getWidth(); //宽度设置为屏幕宽度
		getWindow().setAttributes(params);//设置生效
		// A ColorDrawable with no color set is transparent, and it replaces the theme's window
		// background so that only the inflated layout is drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable());

		this.context = context;
	}

	public NoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		// Same setup as the one-argument constructor, with the given theme applied; the context
		// field is not set here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_notice_popwindow_layout, null);
		cancelButton = (ShapeTextView)layout.findViewById(R.id.cancelBtn);
		okButton = (ShapeTextView)layout.findViewById(R.id.okBtn);
		ButtonClickListener clickListener = new ButtonClickListener();
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		setContentView(layout);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
		params.width = display.getWidth(); //宽度设置为屏幕宽度
		getWindow().setAttributes(params);//设置生效
		getWindow().setBackgroundDrawable(new ColorDrawable());
	}

	protected NoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		// Same setup again, with the cancelable flag and the cancel listener passed to Dialog.
		super(context, cancelable, cancelListener);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_notice_popwindow_layout, null);
		cancelButton = (ShapeTextView)layout.findViewById(R.id.cancelBtn);
		okButton = (ShapeTextView)layout.findViewById(R.id.okBtn);
		ButtonClickListener clickListener = new ButtonClickListener();
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		setContentView(layout);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
		params.width = display.getWidth(); //宽度设置为屏幕宽度
		getWindow().setAttributes(params);//设置生效
		getWindow().setBackgroundDrawable(new ColorDrawable());
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setListener(NoticeDialogListener listener) {
		this.listener = listener;
	}

	public interface NoticeDialogListener {
		void onConfirm();

		void onCancel();
	}

	public class ButtonClickListener implements View.OnClickListener{

		public ButtonClickListener() {
			super();
		}

		@Override
		public void onClick(View v) {
			// Dispatches by view id: okBtn calls onConfirm and cancelBtn calls onCancel, and
			// neither branch dismisses the dialog.
			switch (v.getId()) {
				case R.id.okBtn:
					listener.onConfirm();
					break;
				case R.id.cancelBtn:
					listener.onCancel();
					break;
				default:
					break;
			}
		}
	}
}
