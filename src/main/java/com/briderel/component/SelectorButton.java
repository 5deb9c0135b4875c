/*
 * Keeps on and off in the view's selected state and swaps the background inside setSelected. A tap
 * and any outside setSelected call therefore update the look the same way. The button starts off,
 * with the off background set in the constructor.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.talnotec.information.R;

/**
 * On/off switch of the push settings: a tap turns it over, the selected state being "on", and its
 * background shows which (btn_open_bg on, btn_close_bg off). The screen reads isSelected when it
 * saves.
 */
public class SelectorButton extends Button implements View.OnClickListener {

	public SelectorButton(Context context) {
		this(context, null);
	}

	public SelectorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.btn_close_bg);
		setOnClickListener(this);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setBackgroundResource(selected ? R.drawable.btn_open_bg : R.drawable.btn_close_bg);
	}

	@Override
	public void onClick(View v) {
		setSelected(!isSelected());
	}
}
