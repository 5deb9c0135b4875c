/*
 * Builds a focusable bottom popup of three stacked text rows, each tagged with its index, and
 * routes a tap through onClick, which closes the popup and reports only the first two indices to
 * the single listener.
 */
package com.briderel.component;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Head picture source chooser at the bottom of the screen: 0 takes a photo, 1 picks one from the
 * album; cancel only closes it.
 */
public class HeadPicPopupWindow implements View.OnClickListener {

    /** Hears the chosen source: 0 camera, 1 album. */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    private static final String[] ITEMS = {"拍照", "从相册选择", "取消"};

    private PopupWindow popupWindow;
    /**
     * Both setters write this field, so the last one called wins.
     */
    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // False before the first showPopup.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopup(View parent, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            // The tag is the index reported to the listener.
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(17);
            item.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
            item.setOnClickListener(this);
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A new window is made on each call; dismiss only closes the latest one.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The popup is closed before the listener runs.
        dismiss();
        // Index 2, the cancel row, is the last one and is never reported, since ITEMS.length - 1
        // is 2.
        if (position < ITEMS.length - 1 && listener != null) {
            listener.onSelect(position);
        }
    }
}
