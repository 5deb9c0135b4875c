/*
 * Builds a fresh ListView over the fixed bank list on each show and places it in a half-screen
 * popup at the bottom. A pick is reported by name. A row's position is its index into BANKS, so
 * the order of the list is also the pick mapping. Each show replaces the popup, and dismiss and
 * isShowing act on the latest one only.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import com.google.inject.Inject;

/**
 * Bank picker shown at the bottom of the screen. It opens with the bank the page shows checked;
 * a pick hands the bank name to the listener and closes the list.
 */
public class BindBankPopWindow implements AdapterView.OnItemClickListener {

    /**
     * Hears the picked bank name. Listeners use one of three names; each earlier name hands on
     * to the next.
     */
    public interface BankNameListener {
        /**
         * The popup calls onSelected, and the call passes down to the first of the three names
         * that the listener overrides.
         */
        default void onSelected(String bankName) {
            onBankNameSelected(bankName);
        }

        default void onBankNameSelected(String bankName) {
            onTextResult(bankName);
        }

        default void onTextResult(String bankName) {
            // last name of the pick: a listener that overrides none of them ignores it
        }
    }

    /** The banks a card can be bound to. */
    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
            "交通银行", "招商银行", "中国邮政储蓄银行", "中信银行", "中国光大银行", "华夏银行", "中国民生银行",
            "广发银行", "平安银行", "兴业银行", "上海浦东发展银行");

    /**
     * Null when this object is made without the injector. show then falls back to the parent
     * view's context.
     */
    @Inject
    private Context context;
    private PopupWindow popupWindow;
    private BankNameListener listener;

    public void setBankNameListener(BankNameListener listener) {
        this.listener = listener;
    }

    public void setBankSelectListener(BankNameListener listener) {
        // Writes the same field as the other two setters, so the last call wins.
        this.listener = listener;
    }

    public void setOnBankSelectedListener(BankNameListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopWindow(View parent, String currentBank) {
        show(parent, currentBank);
    }

    /** Opens the list over parent with currentBank checked when it is one of the banks. */
    public void show(View parent, String currentBank) {
        Context ctx = context != null ? context : parent.getContext();
        ListView listView = new ListView(ctx);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_single_choice, BANKS));
        // indexOf returns -1 for null or for a name not in the list, such as a bank written
        // differently, and then nothing is checked.
        int index = BANKS.indexOf(currentBank);
        if (index >= 0) {
            listView.setItemChecked(index, true);
            // Scrolls so that the checked bank is in view.
            listView.setSelection(index);
        }
        listView.setOnItemClickListener(this);
        // Half the display height; for example, 1920 px gives 960.
        int height = (int) (ctx.getResources().getDisplayMetrics().heightPixels * 0.5f);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Focusable, with a background and outside touches allowed, so the back key or a tap
        // outside closes it without a pick.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before the listener runs, so anything the listener opens appears
        // after this list is gone.
        dismiss();
        if (listener != null) {
            // BANKS.get(position) matches the tapped row because the adapter is built over BANKS
            // itself.
            listener.onSelected(BANKS.get(position));
        }
    }
}
