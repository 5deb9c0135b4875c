/*
 * Builds the rows on every show call as maps holding a title and a false rechargeType. These go to
 * SelectCardDateAdapter inside a popup that is 40% of the screen high and pinned to the bottom of
 * parent. When the context is not BindBankCardAndPayActivity, getView replaces each row's checkbox
 * click, so the pick is written into that activity's yearText or monthText and the popup closes.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.briderel.activity.usercenter.account.BindBankCardAndPayActivity;
import com.briderel.adapter.SelectCardDateAdapter;
import com.talnotec.information.R;

/**
 * Picker of a credit card's expiry year ("年": this year and the next nineteen) or month ("月":
 * 01 to 12). The list adapter hands the pick straight to BindBankCardAndPayActivity; on any other
 * bind-card screen the pick is written into its monthText or yearText.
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
    public void show(View parent, final Context context, final String dateType) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // Any dateType other than "年", null included, gets the month list.
        if ("年".equals(dateType)) {
            // Twenty years from the current one: a current year Y gives Y up to Y + 19.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 20; i++) {
                items.add(item(String.valueOf(year + i)));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                // Months are zero-padded to two digits: 1 becomes "01" and 10 stays "10".
                items.add(item(i < 10 ? "0" + i : String.valueOf(i)));
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new SelectCardDateAdapter(context, items, dateType) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The adapter builds the row first; only its checkbox click handler may be
                // replaced below.
                View row = super.getView(position, convertView, parent);
                if (!(context instanceof BindBankCardAndPayActivity)) {
                    // the adapter's own click hands the pick to BindBankCardAndPayActivity only;
                    // other bind screens get it in their month or year view
                    final String title = (String) getItems().get(position).get("title");
                    // The handler is set again on every getView call, so a recycled row always
                    // carries the title of its current position.
                    row.findViewById(R.id.dateChangeCheckBox).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The views are looked up in the activity, so context must be an
                            // Activity whose layout holds both yearText and monthText.
                            int view = "年".equals(dateType) ? R.id.yearText : R.id.monthText;
                            ((TextView) ((Activity) context).findViewById(view)).setText(title);
                            dismiss();
                        }
                    });
                }
                return row;
            }
        });
        // 40% of the screen height in pixels, e.g. 800 on a 2000-pixel-high screen.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * title is the value read back on click. rechargeType is false for every row built here.
     */
    private static Map<String, Object> item(String title) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", title);
        map.put("rechargeType", Boolean.FALSE);
        return map;
    }
}
