/*
 * Builds its views in code on the first show: a dimmed backdrop holding a white box with a title,
 * a message, a detail link, a check box and two buttons. Every text and flag lives in fields that
 * refreshView copies onto those views. show() finds an anchor, builds, refreshes and then creates
 * one PopupWindow that is reused for later shows. Closing goes through dismiss(), which raises
 * closing so the PopupWindow subclass lets the close through even when the popup is not
 * cancelable. Button clicks report to one ConfirmDialogListener, and every close also reports
 * OnDismiss.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * Shared title/message popup with a cancel and a confirm button. One instance is injected per
 * screen; every setter keeps its value and, once the views exist, shows it at once, so texts may
 * be set before or after the popup opens. The PopupWindow itself is created on the first show,
 * so getPopupWindow() stays null until then. The left- and right-button names (ExchangeActivity's)
 * address the confirm and the cancel button: its listener opens the detail page from the left one.
 */
public class CommonPopWindow implements View.OnClickListener {

    /** Reports the buttons and the closing of the popup. */
    public interface ConfirmDialogListener {
        void OnOkClick();

        void OnCancleClick();

        void OnDismiss();
    }

    /**
     * Filled by injection or by init(); every view built later uses it, so one of the two must
     * happen before the first show.
     */
    @Inject
    private Context context;
    /**
     * Created once, on the first show that finds an anchor, and reused for every later show and
     * close.
     */
    private PopupWindow popupWindow;
    private ConfirmDialogListener listener;
    private View parentView;
    private View rootView;
    private TextView titleText;
    private TextView contentText;
    private TextView linkText;
    private CheckBox checkBox;
    private TextView cancelButton;
    private TextView okButton;

    private String title = "";
    private String content = "";
    /**
     * The labels start as the two stock texts; their setters keep whatever they are given, null
     * included.
     */
    private String okText = "确定";
    private String cancelText = "取消";
    private String cardTag;
    private boolean cancelVisible = true;
    private boolean okVisible = true;
    private boolean linkVisible = false;
    private boolean checkBoxVisible = false;
    private boolean goldLotteryVisible = false;
    private boolean cancelable = true;
    private boolean autoDismiss = true;
    private boolean fullScreen = true;
    /**
     * True only inside dismiss(), so the PopupWindow override can tell a close made by this class
     * from one started by the back key or an outside touch.
     */
    private boolean closing = false;
    /** Set when the popup shows a pushed message, so the screen can mark it read on close. */
    public boolean isMsgPop = false;

    public void init(Context context) {
        this.context = context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isWindowShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public boolean isShowing() {
        return isWindowShowing();
    }

    /**
     * Every title/content alias below ends here; null becomes an empty string, so refreshView can
     * always take the length of title.
     */
    public void setTitleAndContent(String title, String content) {
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        refreshView();
    }

    public void setTitleAndMessage(String title, String message) {
        setTitleAndContent(title, message);
    }

    public void setContent(String title, String content) {
        setTitleAndContent(title, content);
    }

    public void setMessage(String title, String message) {
        setTitleAndContent(title, message);
    }

    public void setTitle(String title, String content) {
        setTitleAndContent(title, content);
    }

    public void setConfirmText(String text) {
        okText = text;
        refreshView();
    }

    public void setOkText(String text) {
        setConfirmText(text);
    }

    public void setOkButtonText(String text) {
        setConfirmText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setRightButtonText(String text) {
        setCancelText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setCancelText(String text) {
        cancelText = text;
        refreshView();
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setLeftButtonText(String text) {
        setConfirmText(text);
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
        refreshView();
    }

    public void setShowCancel(boolean visible) {
        setCancelVisible(visible);
    }

    public void setShowCancelButton(boolean visible) {
        setCancelVisible(visible);
    }

    public void setCancelButtonVisible(boolean visible) {
        setCancelVisible(visible);
    }

    public void setLeftButtonVisible(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setCancelHidden(boolean hidden) {
        setCancelVisible(!hidden);
    }

    public void setConfirmVisible(boolean visible) {
        okVisible = visible;
        refreshView();
    }

    public void setShowConfirm(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setShowOkButton(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setConfirmButtonVisible(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setRightButtonVisible(boolean visible) {
        setCancelVisible(visible);
    }

    /** One button only: the confirm button stays, the cancel button goes. */
    public void setSingleButton(boolean single) {
        setCancelVisible(!single);
    }

    public void setSingleButtonMode(boolean single) {
        setSingleButton(single);
    }

    public void setConfirmOnly(boolean single) {
        setSingleButton(single);
    }

    public void setLinkVisible(boolean visible) {
        linkVisible = visible;
        refreshView();
    }

    public void setGoldLotteryVisible(boolean visible) {
        goldLotteryVisible = visible;
        refreshView();
    }

    public void setCardTag(String cardTag) {
        this.cardTag = cardTag;
    }

    public void showCheckBox() {
        checkBoxVisible = true;
        refreshView();
    }

    /** Whether a touch outside or the back key closes the popup. */
    public void setCancelable(boolean cancelable) {
        // The PopupWindow override reads cancelable at each close, so only outside touch needs
        // updating on a live popup; before the first show the value waits for show().
        this.cancelable = cancelable;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(cancelable);
        }
    }

    public void setTouchOutsideDismiss(boolean dismiss) {
        setCancelable(dismiss);
    }

    public void setModal(boolean modal) {
        setCancelable(!modal);
    }

    /** Whether a button click closes the popup before the listener hears of it. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** Full screen with a dimmed backdrop, or only as large as its content. */
    public void setFullScreen(boolean fullScreen) {
        // Read only when the PopupWindow is created, so a change after the first show keeps the
        // first height.
        this.fullScreen = fullScreen;
    }

    /**
     * All the listener setters replace the same single field; there is never more than one
     * listener.
     */
    public void setOnPopClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setPopWindowListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setPopClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setPopListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnButtonClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setCallback(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /** Keeps the view the popup opens over; show() uses it. */
    /** Shows the popup over this view: screens that give no other show call rely on it. */
    public void setParentView(View parentView) {
        this.parentView = parentView;
        show();
    }

    public void setAnchor(View parentView) {
        setParentView(parentView);
        show();
    }

    public void setAnchorView(View parentView) {
        setAnchor(parentView);
    }

    public void setContentLayout(View parentView) {
        setAnchor(parentView);
    }

    /**
     * Every show(View)-style alias goes through setAnchor, which stores the anchor and shows.
     */
    public void show(View parentView) {
        setAnchor(parentView);
    }

    public void showAt(View parentView) {
        setAnchor(parentView);
    }

    public void showAtParent(View parentView) {
        setAnchor(parentView);
    }

    public void showAtView(View parentView) {
        setAnchor(parentView);
    }

    public void show() {
        // With no anchor, the decor view of an Activity context is used; any other context with no
        // anchor makes show() do nothing.
        if (parentView == null && context instanceof Activity) {
            parentView = ((Activity) context).getWindow().getDecorView();
        }
        if (parentView == null) {
            return;
        }
        // Views are built once and afterwards only refreshed, so texts set while hidden appear on
        // the next show.
        if (rootView == null) {
            buildView();
        }
        refreshView();
        if (popupWindow == null) {
            // Full screen makes the backdrop cover the whole window, so its dim colour and its
            // tap-to-close apply everywhere; otherwise the height wraps the box and only the width
            // is full.
            int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, height, true) {
                @Override
                public void dismiss() {
                    // Closes only when the popup is cancelable or the close comes from this
                    // class's dismiss(); on a non-cancelable popup, a back key or outside touch
                    // that reaches this method is ignored.
                    if (cancelable || closing) {
                        super.dismiss();
                    }
                }
            };
            // A transparent background lets only the backdrop's own half-transparent black show
            // around the box.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fires on every close, including the back key, an outside touch and a
                    // backdrop tap; onClick clears listener around its own close so a button does
                    // not report twice.
                    if (listener != null) {
                        listener.OnDismiss();
                    }
                }
            });
        }
        // Outside touch is reapplied from cancelable on every show.
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setFocusable(true);
        // A second show while the popup is open only refreshes the texts instead of opening it
        // again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The flag is set just for this call and cleared in finally, so a throwing dismiss
            // cannot leave later back-key closes allowed.
            closing = true;
            try {
                popupWindow.dismiss();
            } finally {
                closing = false;
            }
        }
    }

    public void dismissWindow() {
        dismiss();
    }

    /** Rebuilds the shown texts and buttons from the values set so far. */
    public void updateView() {
        refreshView();
    }

    public void refreshView() {
        // Before the first show there are no views; the values stay in fields until show() builds
        // the views and calls this again.
        if (rootView == null) {
            return;
        }
        titleText.setText(title);
        // An empty title hides the title line instead of leaving a blank row; the gold-lottery
        // flag only recolours the title.
        titleText.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
        contentText.setText(content);
        linkText.setVisibility(linkVisible ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        okButton.setText(okText);
        okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        if (goldLotteryVisible) {
            titleText.setTextColor(Color.rgb(0xd4, 0xa0, 0x17));
        } else {
            titleText.setTextColor(Color.BLACK);
        }
    }

    private void buildView() {
        // Padding scales with density: for example, 16 dp becomes 48 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        FrameLayout backdrop = new FrameLayout(context);
        // Half-transparent black dim; the backdrop's click listener lets a tap around the box
        // close a cancelable popup.
        backdrop.setBackgroundColor(0x80000000);
        backdrop.setOnClickListener(this);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        // The box consumes its own taps, so a tap on its padding or text does not fall through to
        // the backdrop and close the popup.
        box.setClickable(true);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setPadding(0, pad / 2, 0, pad / 2);
        linkText = new TextView(context);
        linkText.setText("查看详情");
        linkText.setTextColor(Color.BLUE);
        linkText.setOnClickListener(this);
        checkBox = new CheckBox(context);
        checkBox.setText("不再提示");
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = newButton(buttons);
        okButton = newButton(buttons);
        okButton.setTextColor(Color.RED);
        box.addView(titleText);
        box.addView(contentText);
        box.addView(linkText);
        box.addView(checkBox);
        box.addView(buttons);
        // The box is 80 percent of the screen width, for example 864 px on a 1080 px screen,
        // centred in the backdrop.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        backdrop.addView(box, params);
        rootView = backdrop;
    }

    private TextView newButton(LinearLayout row) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(this);
        // Width 0 with weight 1 gives each visible button an equal share of the row; a hidden
        // button is GONE and leaves the other button the full width.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        // A button hides the popup first, but its listener hears the button before the closing:
        // OnDismiss comes after OnOkClick / OnCancleClick.
        ConfirmDialogListener clicked = listener;
        // With autoDismiss on, the listener is nulled around dismiss() so the PopupWindow's
        // dismiss listener stays silent, then restored. With autoDismiss off, the popup stays open
        // and no OnDismiss is sent.
        if ((v == okButton || v == cancelButton || v == linkText) && autoDismiss) {
            listener = null;
            dismiss();
            listener = clicked;
        }
        if (v == okButton) {
            if (clicked != null) {
                clicked.OnOkClick();
            }
        } else if (v == cancelButton || v == linkText) {
            if (clicked != null) {
                // The detail link reports as a confirm, not as a cancel.
                if (v == linkText) {
                    clicked.OnOkClick();
                } else {
                    clicked.OnCancleClick();
                }
            }
        } else if (v == rootView && cancelable) {
            dismiss();
        }
        if ((v == okButton || v == cancelButton || v == linkText) && autoDismiss && clicked != null) {
            clicked.OnDismiss();
        }
    }
}
