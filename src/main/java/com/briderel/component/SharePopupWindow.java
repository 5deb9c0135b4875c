/*
 * show stores the share data in fields and then builds a popup of three text rows at the bottom of
 * parent. onClick reads those fields later, so each show replaces what the previous one set. Any
 * tap on a row closes the popup first. Send opens the system chooser with a plain-text
 * ACTION_SEND, copy puts the link on the clipboard, and cancel does nothing more. showSharePopup
 * and showShareWindow are the same call.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.util.PublicMethod;

/**
 * Share sheet at the bottom of the screen: send through another app, copy the link, or cancel.
 * A null title, description or link falls back to the app's own download text.
 */
public class SharePopupWindow implements View.OnClickListener {

    private static final String DEFAULT_TITLE = "彩票分享";
    private static final String DEFAULT_DESC = "购彩、开奖、比分，尽在掌中";

    private PopupWindow popupWindow;
    private PublicMethod publicMethod;
    /**
     * The activity of the last show call; onClick starts the chooser and gets the clipboard
     * through it.
     */
    private Activity activity;
    private TextView sendView;
    private TextView copyView;
    private String imageUrl;
    private String linkUrl;
    private String title;
    private String desc;

    public void setPublicMethod(PublicMethod publicMethod) {
        this.publicMethod = publicMethod;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showSharePopup(View parent, Activity activity, String imageUrl, String linkUrl, String title, String desc) {
        show(parent, activity, imageUrl, linkUrl, title, desc);
    }

    public void showShareWindow(View parent, Activity activity, String imageUrl, String linkUrl, String title, String desc) {
        show(parent, activity, imageUrl, linkUrl, title, desc);
    }

    public void show(View parent, Activity activity, String imageUrl, String linkUrl, String title, String desc) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        // An empty as well as a null title or description falls back to the defaults. The link and
        // image URL are kept as given.
        this.title = TextUtils.isEmpty(title) ? DEFAULT_TITLE : title;
        this.desc = TextUtils.isEmpty(desc) ? DEFAULT_DESC : desc;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        sendView = addItem(layout, "分享给好友", density);
        copyView = addItem(layout, "复制链接", density);
        // The copy row is hidden when there is no link, so an empty link is never offered for
        // copying.
        copyView.setVisibility(TextUtils.isEmpty(linkUrl) ? View.GONE : View.VISIBLE);
        // Cancel keeps no reference because onClick only has to dismiss for it, and it matches
        // neither stored row.
        addItem(layout, "取消", density);
        // Full width and as tall as the rows; true makes the popup focusable.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView addItem(LinearLayout layout, String text, float density) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        // 14 dp above and below each row, e.g. 42 pixels at density 3.
        item.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        item.setOnClickListener(this);
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    @Override
    public void onClick(View v) {
        // Runs before any action, so every row, cancel included, closes the popup.
        dismiss();
        if (v == sendView) {
            // The lines are title and description, then link and image URL only when present. With
            // no image this gives three lines: title, description and link.
            StringBuilder text = new StringBuilder(title).append('\n').append(desc);
            if (!TextUtils.isEmpty(linkUrl)) {
                text.append('\n').append(linkUrl);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                text.append('\n').append(imageUrl);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The title is also sent as the subject for apps that use one.
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            activity.startActivity(Intent.createChooser(intent, "分享"));
        } else if (v == copyView) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label and the link its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, linkUrl));
            // Without publicMethod the link is still copied, only without a toast.
            if (publicMethod != null) {
                publicMethod.showToast(activity, "链接已复制");
            }
        }
    }
}
