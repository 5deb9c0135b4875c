/*
 * Keeps one menu object whose fields are set by setters and then read when show builds the view.
 * Because the instance is shared by every screen, values such as the preference keys, content and
 * flags stay from one screen to the next until a setter overwrites them. show clears the listener
 * and the changed flag, builds three rows, hides each switch row whose key is empty and fills the
 * switch text from the preferences. Clicks flip a stored boolean or open the rules screen, and
 * onDismiss reports the changed flag.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.activity.common.CommonHelpActivity;
import com.briderel.contansts.LotteryRegistry;

/**
 * The help menu of the lottery title bars, one shared instance. It drops down under the help
 * button with the play rules and, where the screen gives their preference keys, the shake-to-pick
 * switch and the missing-count switch. Both switches are kept in the "addInfo" preferences; when
 * the menu closes after a switch changed, the listener hears of it so the screen can redraw.
 */
public class HelpDialog implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Hears the close of the menu: context is the screen the menu was shown on, changed tells
     * whether a switch was flipped.
     */
    public interface OnHelpListener {
        void onHelpClosed(Context context, boolean changed);
    }

    /**
     * Created on first use; getInstance is synchronized so only one is made.
     */
    private static HelpDialog instance;

    private String lotNo = "";
    /**
     * Used as the rules text when not empty; otherwise rulesText builds one.
     */
    private String content = "";
    /**
     * Replaced by the lottery name on each show that finds one; it begins the generated rules
     * text.
     */
    private String subTitle = "";
    private String playMethod = "";
    private String titleFlag = "";
    private String extraFlag = "";
    private String currentBatchCode = "";
    /** Preference key of the shake-to-pick switch (true means shaking is off). */
    private String closeFlagKey = "";
    /** Preference key of the missing-count switch. */
    private String showMissKey = "";
    private boolean goldLottery;
    private boolean lotteryMoneyBuy;
    private boolean danGuan;
    /**
     * Reset on each show and set by either switch click.
     */
    private boolean changed;

    /**
     * Set by show and used afterwards for the preferences and to start the rules screen, so switch
     * clicks and onDismiss need show to have run.
     */
    private Context context;
    private PopupWindow popupWindow;
    private OnHelpListener listener;
    private TextView rulesItem;
    private TextView shakeItem;
    private TextView missItem;

    public static synchronized HelpDialog getInstance() {
        if (instance == null) {
            instance = new HelpDialog();
        }
        return instance;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPlayMethod(String playMethod) {
        this.playMethod = playMethod;
    }

    public void setTitleFlag(String titleFlag) {
        this.titleFlag = titleFlag;
    }

    public void setExtraFlag(String extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setCurrentBatchCode(String currentBatchCode) {
        this.currentBatchCode = currentBatchCode;
    }

    public void setJiXuanFlag(String key) {
        // Writes the same field as setCloseFlagKey.
        closeFlagKey = key;
    }

    public void setCloseFlagKey(String key) {
        closeFlagKey = key;
    }

    public void setShoeMissFlag(String key) {
        // Writes the same field as setShowMissKey.
        showMissKey = key;
    }

    public void setShowMissKey(String key) {
        showMissKey = key;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setIsLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setDanGuan(boolean danGuan) {
        this.danGuan = danGuan;
    }

    public void setListener(OnHelpListener listener) {
        // All four listener setters write this one field; show clears it, so it must be set after
        // show.
        this.listener = listener;
    }

    public void setHelpDialogListener(OnHelpListener listener) {
        this.listener = listener;
    }

    public void setCallback(OnHelpListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(OnHelpListener listener) {
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        // Both switch keys live in this one file, so two screens giving the same key share one
        // setting.
        return context.getSharedPreferences("addInfo", Context.MODE_PRIVATE);
    }

    /** Opens the menu under anchor. The listener set after show still hears the close. */
    public void show(Context context, View anchor, String lotNo, LotteryRegistry lotteryManager) {
        this.context = context;
        // An empty argument keeps the lot number from the last show or setter.
        if (!TextUtils.isEmpty(lotNo)) {
            this.lotNo = lotNo;
        }
        listener = null;
        changed = false;
        // With no registry the name is empty, so subTitle keeps its earlier value and the rules
        // row reads just 玩法说明.
        String name = lotteryManager == null ? "" : lotteryManager.getLotteryName(this.lotNo, goldLottery);
        // one menu serves every lottery screen: the rules start with the lottery it opens on now
        if (!TextUtils.isEmpty(name)) {
            subTitle = name;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        rulesItem = addItem(menu, (TextUtils.isEmpty(name) ? "" : name) + "玩法说明", density);
        shakeItem = addItem(menu, "", density);
        missItem = addItem(menu, "", density);
        shakeItem.setVisibility(TextUtils.isEmpty(closeFlagKey) ? View.GONE : View.VISIBLE);
        missItem.setVisibility(TextUtils.isEmpty(showMissKey) ? View.GONE : View.VISIBLE);
        showSwitches();
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAsDropDown(anchor);
    }

    private TextView addItem(LinearLayout menu, String text, float density) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setTextSize(15);
        int pad = (int) (12 * density);
        // Right padding is twice the others: 48 px at density 2.0 against 24.
        item.setPadding(pad, pad, pad * 2, pad);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setOnClickListener(this);
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private void showSwitches() {
        if (!TextUtils.isEmpty(closeFlagKey)) {
            // Both switches default to false, so shaking reads 开 and missing counts read 关 until
            // first flipped.
            boolean shakeOff = prefs().getBoolean(closeFlagKey, false);
            shakeItem.setText("摇一摇机选：" + (shakeOff ? "关" : "开"));
        }
        if (!TextUtils.isEmpty(showMissKey)) {
            boolean showMiss = prefs().getBoolean(showMissKey, false);
            missItem.setText("显示遗漏：" + (showMiss ? "开" : "关"));
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rulesItem) {
            dismiss();
            Intent intent = new Intent(context, CommonHelpActivity.class);
            // The row text, lottery name plus 玩法说明, becomes the title of the rules screen.
            intent.putExtra("title", rulesItem.getText().toString());
            intent.putExtra("content", TextUtils.isEmpty(content) ? rulesText() : content);
            context.startActivity(intent);
        } else if (v == shakeItem) {
            // apply updates the in-memory value at once, so showSwitches on the next line already
            // reads the flipped value.
            prefs().edit().putBoolean(closeFlagKey, !prefs().getBoolean(closeFlagKey, false)).apply();
            changed = true;
            showSwitches();
        } else if (v == missItem) {
            prefs().edit().putBoolean(showMissKey, !prefs().getBoolean(showMissKey, false)).apply();
            changed = true;
            showSwitches();
        }
    }

    /** The rules text when the screen gave none: the play, the issue and how it is paid for. */
    private String rulesText() {
        // With subTitle X, playMethod P, danGuan on, batch 123 and neither gold flag set, the text
        // is X P 单关, then 当前第123期 and 使用账户余额投注 on new lines; the two flags add a last line only
        // when one of them is set.
        StringBuilder text = new StringBuilder();
        text.append(subTitle);
        if (!TextUtils.isEmpty(playMethod)) {
            text.append(' ').append(playMethod);
        }
        if (danGuan) {
            text.append(" 单关");
        }
        if (!TextUtils.isEmpty(currentBatchCode)) {
            text.append("\n当前第").append(currentBatchCode).append("期");
        }
        // Either gold flag switches the payment line.
        text.append(goldLottery || lotteryMoneyBuy ? "\n使用金币投注" : "\n使用账户余额投注");
        if (!TextUtils.isEmpty(titleFlag) || !TextUtils.isEmpty(extraFlag)) {
            text.append('\n').append(titleFlag).append(extraFlag);
        }
        return text.toString();
    }

    @Override
    public void onDismiss() {
        // Runs on every close, including the one just before the rules screen opens, so changed is
        // reported even then.
        if (listener != null) {
            listener.onHelpClosed(context, changed);
        }
    }
}
