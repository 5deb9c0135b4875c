/*
 * Provides the body of a reusable prompt dialog: a title, an HTML prompt, a warning line, a left
 * mark that can show a background or text, and either a single OK button or an OK/cancel pair.
 * Callers configure it through the setters and register a CommonWindowListener. All three buttons
 * and the outer layout share one click handler that turns taps into onOkClick or onCancelClick.
 */
package com.briderel.component;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

/**
 * 公共弹窗使用
 *
 */
public class CommonShowWindow extends LinearLayout{

	
	// 布局	 dialog_only_ok:只有一个确定按钮的布局,containOkAndCanclelayout:确定取消布局
	private TextView dialog_only_ok,window_ok,window_cancle;
	/**
	 * A TextView used as the left mark: setImagebg sets its background and setImageText sets its
	 * text, and both make it visible.
	 */
	private TextView imgMark; // 左侧图标
	private LinearLayout containOkAndCanclelayout,parentWindowLayout;
	// 警告Tv
	private TextView warning,windowPromptString;// 警告信息；提示信息
	private TextView windowTopString;   //窗口上部标题
	// 窗口回调接口
	private CommonWindowListener commonWindowListener;
	
	/**
	 * The constructor also assigns this field from its own argument as its last step.
	 */
	@Inject
	private Context context;
	
	
	public CommonShowWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		layoutInflater.inflate(R.layout.common_dialog_layout, this);
		
		dialog_only_ok = (TextView)this.findViewById(R.id.dialog_only_ok);
		containOkAndCanclelayout = (LinearLayout)this.findViewById(R.id.containOkAndCanclelayout);
		window_ok = (TextView)this.findViewById(R.id.window_ok);
		window_cancle = (TextView)this.findViewById(R.id.window_cancle);
		windowPromptString = (TextView)this.findViewById(R.id.windowPromptString);
		windowTopString = (TextView)this.findViewById(R.id.windowTopString);
		imgMark = (TextView)this.findViewById(R.id.imgMark);
		warning = (TextView)this.findViewById(R.id.zfb_text_subtitle);	
		parentWindowLayout = (LinearLayout)this.findViewById(R.id.parentWindowLayout);
		
		// 只有确定按钮
		dialog_only_ok.setOnClickListener(new WindowButtonClickListener());
		// 确定按钮
		window_ok.setOnClickListener(new WindowButtonClickListener());
		// 取消按钮
		window_cancle.setOnClickListener(new WindowButtonClickListener());
		// A tap on the outer layout is reported as a cancel.
		parentWindowLayout.setOnClickListener(new WindowButtonClickListener());
		
		this.context = context;
	}
	
	
	
	/**
	 * 切换按钮，true:确定取消框 false;一个确定框
	 * @param isContainOkCancle 是否包含确定和取消按钮
	 */
	public void changeToContainOkAndCancle(boolean isContainOkCancle){
		if(isContainOkCancle){
			dialog_only_ok.setVisibility(View.GONE);
			containOkAndCanclelayout.setVisibility(View.VISIBLE);
		}else{
			dialog_only_ok.setVisibility(View.VISIBLE);
			containOkAndCanclelayout.setVisibility(View.GONE);
		}
	}

	
	
	
	/**
	 * 设置窗口提示信息及窗口标题
	 * @param topText  头部标题
	 * @param promptString
	 */
	public void setWindowPromptString(String topText,String promptString){
		 // Html.fromHtml parses markup in the prompt, so tags are rendered instead of shown as
		 // text; the title is set as plain text.
		 CharSequence htmlString = Html.fromHtml(promptString);
		 windowPromptString.setText(htmlString);	
		 windowTopString.setText(topText);
		
	}
	
	
	/**
	 * windowPromptString设置为滚动模式
	 * @param height
	 */
	public void setWindowPromptStringHight(int height){
		// Makes the prompt scroll inside a fixed height given in dp and converted to pixels by
		// RandomUtils.dpToPx. scrollTo(0, 0) starts the text at the top, and the cast requires the
		// prompt's layout params to be LinearLayout params.
		windowPromptString.setMovementMethod(ScrollingMovementMethod.getInstance());
		windowPromptString.scrollTo(0, 0);
		LinearLayout.LayoutParams linaerLayoutParams = (LinearLayout.LayoutParams)windowPromptString.getLayoutParams();
		linaerLayoutParams.height = RandomUtils.dpToPx(height,  context);
		windowPromptString.setLayoutParams(linaerLayoutParams);
		windowPromptString.setGravity(Gravity.LEFT);
	}




	/**
	 * 设置确定按钮文字
	 * @param text
	 */
	public void setWindowOkText(String text){
		// Sets both OK buttons, so the label is the same whichever layout
		// changeToContainOkAndCancle shows.
		window_ok.setText(text);
		dialog_only_ok.setText(text);
	}

	
	/**
	 * 设置取消按钮文字
	 * @param text
	 */
	public void setWindowCancleText(String text){
		window_cancle.setText(text);
	}
	
	
	/**
	 * 设置左侧图片
	 * @param imgId
	 */
	public void setImagebg(int imgId){
		imgMark.setBackgroundResource(imgId);
		imgMark.setVisibility(View.VISIBLE);
	}	
	
	
	/**
	 * 添加窗口监听事件
	 * @param commonWindowListener
	 */
	public void addCommonWindowListener(CommonWindowListener commonWindowListener){
		this.commonWindowListener = commonWindowListener;
	}
	
	
	public class WindowButtonClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// addCommonWindowListener must have been called first, because the listener is used
			// without a null check. This handler only calls onOkClick and onCancelClick.
			switch(v.getId()){
				case R.id.dialog_only_ok: commonWindowListener.onOkClick();break; 	// 只有确定按钮的点击事件	
				case R.id.window_ok: commonWindowListener.onOkClick();break; 	 // 确定按钮
				case R.id.window_cancle: commonWindowListener.onCancelClick();break; 	// 取消按钮
				case R.id.parentWindowLayout: commonWindowListener.onCancelClick();break;
			}
		}
	}



	/**
	 * 在弹出窗口左边显示文字
	 * @param message
	 */
	public void setImageText(String message){
		imgMark.setText(message);
		imgMark.setVisibility(View.VISIBLE);
	}



	/**
	 * 设置警告信息及其颜色
	 * @param warningMessage
	 */
	public void setWarningState(String warningMessage,int warningMessageColor){
		warning.setText(warningMessage);
		warning.setTextColor(warningMessageColor);
	}
	
	
	/**
	 * 要回调的接口
	 *
	 */
	public interface CommonWindowListener{
		public void onOkClick();
		public void onCancelClick();
		public void onNeutralClick();
	}
	
}
