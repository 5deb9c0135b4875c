package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.briderel.adapter.SelectCardDateAdapter;

/**
 * Picker of a credit card's expiry year ("年": this year and the next nineteen) or month ("月":
 * 01 to 12). The list adapter hands the pick straight to the bind-card screen.
 */
public class SelectCardDateWindow {

    private PopupWindow popupWindow;

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Opens the year or the month list at the bottom of parent; dateType is "年" or "月". */
    public void show(View parent, Context context, String dateType) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if ("年".equals(dateType)) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 20; i++) {
                items.add(item(String.valueOf(year + i)));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                items.add(item(i < 10 ? "0" + i : String.valueOf(i)));
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new SelectCardDateAdapter(context, items, dateType));
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private static Map<String, Object> item(String title) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", title);
        map.put("rechargeType", Boolean.FALSE);
        return map;
    }
}
