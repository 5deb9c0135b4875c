/*
 * Handles a tap on one pass button. A free button goes straight to the selector. A mixed button
 * toggles itself, clears the selector's amounts, and then either takes over the whole selection
 * or, when left off, blanks the message and redraws. It writes the selector's freeMode,
 * pendingReset and messageView directly, so it shares that state with BasketballPassSelector.
 */
package com.briderel.component;

import android.view.View;

/**
 * Click on one pass-type button of the basketball pass selector. Free passes may be combined, so
 * they go to onButtonClicked; a mixed pass stands alone: picking one clears every other button,
 * shows its message and recomputes the amounts for its label.
 */
class ButtonClickListener implements View.OnClickListener {
    final BasketballPassSelector selector;
    final boolean isFree;
    final MyButton button;

    ButtonClickListener(BasketballPassSelector selector, boolean isFree, MyButton button) {
        this.selector = selector;
        this.isFree = isFree;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (isFree) {
            selector.onButtonClicked(button);
            return;
        }
        // Which branch runs depends on isOnClick() as it stands after onAction and switchBg;
        // resetAmounts runs on both branches.
        button.onAction();
        button.switchBg();
        selector.resetAmounts();
        if (button.isOnClick()) {
            clearOthers(selector.freeButtons);
            clearOthers(selector.mixedButtons);
            selector.freeMode = false;
            selector.pendingReset = true;
            // A message is shown only when the array exists and the button id falls inside it;
            // otherwise the old text stays.
            if (selector.mixedPassMessages != null && button.getId() < selector.mixedPassMessages.length) {
                selector.messageView.setText(selector.mixedPassMessages[button.getId()]);
            }
            selector.applyTextSelection(button);
        } else {
            selector.messageView.setText("");
            selector.refreshDisplay();
        }
    }

    private void clearOthers(MyButton[] buttons) {
        if (buttons == null) {
            return;
        }
        for (MyButton other : buttons) {
            // Only other buttons that are currently on are touched, so nulls, the clicked button
            // and buttons already off are left alone.
            if (other != null && other != button && other.isOnClick()) {
                other.setOnClick(false);
                other.switchBg();
                other.setDefaultBtn(false);
            }
        }
    }
}
