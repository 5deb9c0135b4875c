/*
 * Adds a white text block under ImgPopWindow's picture, holding the content line and a red
 * full-width button, and routes that button's tap to the same confirm path as the picture. Text
 * given to setContentAndButton is kept in fields, so it may be set before or after the views are
 * built. All other taps go to ImgPopWindow.
 */
package com.briderel.component;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picture popup with a line of text and one button under the picture. The button confirms like a
 * tap on the picture.
 */
public class CommonImgAndTextPopWindow extends ImgPopWindow {

    /** Reports a confirm (picture or button), a cancel (close mark) and every close. */
    public interface PopWindowCallback {
        void onDismiss();

        void onConfirm();

        void onCancel();
    }

    private TextView contentText;
    private TextView buttonText;
    private String content = "";
    private String button = "";

    @Override
    protected void addExtraViews(LinearLayout layout, float density) {
        int pad = (int) (12 * density);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundColor(Color.WHITE);
        textLayout.setPadding(pad, pad, pad, pad);
        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setText(content);
        buttonText = new TextView(context);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setBackgroundColor(Color.RED);
        buttonText.setPadding(pad, pad / 2, pad, pad / 2);
        buttonText.setText(button);
        buttonText.setOnClickListener(this);
        textLayout.addView(contentText);
        textLayout.addView(buttonText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The block takes the picture's layout width, so imageView must already carry layout
        // params when this hook runs.
        layout.addView(textLayout, new LinearLayout.LayoutParams(imageView.getLayoutParams().width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setContentAndButton(String content, String button) {
        this.content = content == null ? "" : content;
        // Null content becomes empty and a null or empty button label falls back to a default
        // label; the views are updated only once addExtraViews has built them, and it always makes
        // both together.
        this.button = button == null || button.length() == 0 ? "我知道了" : button;
        if (contentText != null) {
            contentText.setText(this.content);
            buttonText.setText(this.button);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttonText) {
            // The callback is read before dismiss(), so onConfirm fires after the popup has
            // closed, on the callback held at the time of the click.
            PopWindowCallback current = callback;
            dismiss();
            if (current != null) {
                current.onConfirm();
            }
            return;
        }
        super.onClick(v);
    }
}
