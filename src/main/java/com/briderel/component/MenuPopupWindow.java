/*
 * Fits a drop-down popup's height to the screen space below its anchor before showing it, so the
 * popup fills the rest of the screen without covering the title.
 */
package com.briderel.component;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Full-screen menu popup dropped under a title bar. A MATCH_PARENT height would cover the title
 * on newer systems, so showAsDropDown first fits the height to the space below the anchor.
 */
public class MenuPopupWindow extends PopupWindow {

    public MenuPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // With a 1920 px screen and an anchor ending at 200 px, the height becomes 1720. An anchor
        // that is off screen, or whose bottom reaches the screen edge, keeps the height given to
        // the constructor.
        if (visible.bottom > 0 && visible.bottom < screenHeight) {
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
