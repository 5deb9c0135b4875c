/*
 * Shows a string list in a wrap-content popup anchored to a view and reports the tapped row index.
 * There are two entry points: show places the popup as a plain drop-down, and showWithOffset
 * shifts it right by the cached screen width and down by an amount chosen from two flags and the
 * screen width. In both cases the row listener calls itemSelectListener and then dismiss. The
 * listener must be set before any row is tapped, because the click handlers call it without a null
 * check. Each show creates a new popup and replaces the field, so dismiss affects only the most
 * recent one.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

public class DateFilterPopup {
    private Context context;

    private PopupWindow popupWindow = null;

    private String[] items = new String[]{};

    /**
     * Package-private so that the row click listener classes can call it directly.
     */
    OnItemSelectListener itemSelectListener;

    /**
     * 筛选框消失
     */
    final void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The array is handed to the adapter as it is, and its row positions are the indices passed to
     * onItemSelected.
     */
    public PopupWindow show(Context context, View targetView, String[] list) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.date_filter_dialog, null);
        ListView listView = (ListView) popupView.findViewById(R.id.listview_date_filter);
        this.context = context;// 设置成员context
        this.items = list;// 初始化items

        // 将弹出框设置成width: wrap_content; height: wrap_content;
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(targetView);

        // The adapter is attached after the popup is already on screen, so rows appear as soon as
        // the list lays out.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(DateFilterPopup.this.context, R.layout.date_filter_dialog_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlainFilterItemClickListener(this));
        return popupWindow;
    }

    /**
     * Any exception is printed and swallowed. The returned field may then be null, a popup left
     * over from an earlier call, or a new popup that was never shown.
     */
    public PopupWindow showWithOffset(Context context, View targetView, String[] items, boolean isTouZhuDeatil, boolean isCustomListview) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.date_filter_dialog, null);
            ListView listView = (ListView) popupView.findViewById(R.id.listview_date_filter);
            this.context = context;// 设置成员context
            this.items = items;// 初始化items

            // 将弹出框设置成width: wrap_content; height: wrap_content;
            popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Vertical offsets: a detail view at width 1080 or more uses 100 for the custom list
            // and -50 otherwise, a narrower detail view uses 65 or -35, and any other case uses
            // -10. The horizontal offset is always the cached screen width.
            if (isTouZhuDeatil) {
                if (PublicMethod.getScreenWidthCached(context) >= 1080) {
                    if (isCustomListview) {
                        popupWindow.showAsDropDown(targetView, PublicMethod.getScreenWidthCached(context), 100);
                    } else {
                        popupWindow.showAsDropDown(targetView, PublicMethod.getScreenWidthCached(context), -50);
                    }
                } else {
                    if (isCustomListview) {
                        popupWindow.showAsDropDown(targetView, PublicMethod.getScreenWidthCached(context), 65);
                    } else {
                        popupWindow.showAsDropDown(targetView, PublicMethod.getScreenWidthCached(context), -35);
                    }
                }
            } else {
                popupWindow.showAsDropDown(targetView, PublicMethod.getScreenWidthCached(context), -10);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(DateFilterPopup.this.context, R.layout.date_filter_dialog_item, this.items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OffsetFilterItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupWindow;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public void setItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.itemSelectListener = onItemSelectListener;
    }

}
