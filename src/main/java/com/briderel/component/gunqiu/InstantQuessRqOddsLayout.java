/*
 * An option cell whose label the page can set: setPromptText replaces the label at once, and the
 * same text is used again whenever initData refills the cell. Without a prompt, the base naming
 * applies.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A handicap or over/under option whose name the page gives (for example "大", "小").
 */
public class InstantQuessRqOddsLayout extends InstantQuessBaseOddsLayout {

    private String promptText;

    public InstantQuessRqOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
        nameText.setText(promptText);
    }

    @Override
    protected String optionName() {
        return promptText != null ? promptText : super.optionName();
    }
}
