/*
 * Shows a pushed picture in a popup over a dimmed full-screen backdrop. The views are built on the
 * first setParentView, and the popup is made once and then reused. A tap on the picture reports
 * onConfirm and a tap on the close mark reports onCancel. A tap on the backdrop closes the popup
 * only when it is cancelable. Every close, whatever its cause, runs the dismiss listener, which
 * clears isMsgPop and reports onDismiss.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.squareup.picasso.Picasso;

/**
 * Popup that shows one pushed picture with a close mark. setParentView opens it over the given
 * view; a tap on the picture confirms, the close mark cancels, and every way of closing it
 * reports onDismiss.
 */
public class ImgPopWindow implements View.OnClickListener {

    /**
     * Either injected or set by init. setImageUrl and setParentView use it for Picasso and the
     * backdrop.
     */
    @Inject
    protected Context context;
    protected PopupWindow popupWindow;
    protected CommonImgAndTextPopWindow.PopWindowCallback callback;
    protected LinearLayout contentLayout;
    protected ImageView imageView;
    protected TextView closeView;
    protected String imageUrl;
    protected boolean cancelable = true;
    /** True while the popup shows a pushed message, so the screen marks it read on Back. */
    public boolean isMsgPop = false;

    /**
     * Puts the close mark above the picture. The picture is 80% of the screen width and 1.2 times
     * that tall: a 1080 px screen gives 864 × 1036.
     */
    public void init(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(24);
        closeView.setTextColor(Color.WHITE);
        closeView.setOnClickListener(this);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT;
        contentLayout.addView(closeView, closeParams);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(this);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        contentLayout.addView(imageView, new LinearLayout.LayoutParams(width, (int) (width * 1.2f)));
        // Runs last, so a subclass can add views below the picture.
        addExtraViews(contentLayout, density);
    }

    /** Hook for popups that show more than the picture. */
    protected void addExtraViews(LinearLayout layout, float density) {
        layout.setPadding(0, 0, 0, (int) (8 * density));
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        // Before init there is no image view, so the URL is only stored. setParentView loads it
        // after building the views.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public void setOnPopClickListener(CommonImgAndTextPopWindow.PopWindowCallback callback) {
        this.callback = callback;
    }

    /** Opens the popup centred over parentView. */
    public void setParentView(View parentView) {
        // The views are built on first use, from the parent's context, and the stored URL is
        // applied to them.
        if (contentLayout == null) {
            init(parentView.getContext());
            setImageUrl(imageUrl);
        }
        // Made once and reused afterwards. Clicks on the backdrop reach onClick's last branch.
        if (popupWindow == null) {
            FrameLayout backdrop = new FrameLayout(context);
            backdrop.setBackgroundColor(0x99000000);
            backdrop.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            backdrop.setOnClickListener(this);
            popupWindow = new PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isMsgPop = false;
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
        }
        // Applied on every open, so a later setCancelable call takes effect at the next open.
        popupWindow.setOutsideTouchable(cancelable);
        // Opening while the popup is already showing does nothing. isMsgPop goes true on each open
        // and false on each close.
        if (!popupWindow.isShowing()) {
            isMsgPop = true;
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public boolean isWindowShowing() {
        return isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismissWindow() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == imageView) {
            // The callback is read before dismiss. onDismiss runs inside dismiss and so is
            // reported first, and the confirm still goes to the listener held at tap time.
            CommonImgAndTextPopWindow.PopWindowCallback current = callback;
            dismiss();
            if (current != null) {
                current.onConfirm();
            }
        } else if (v == closeView) {
            CommonImgAndTextPopWindow.PopWindowCallback current = callback;
            dismiss();
            if (current != null) {
                current.onCancel();
            }
        } else if (cancelable) {
            dismiss();
        }
    }
}
