/*
 * Copies a picked security question into a text view that is captured when the listener is built.
 */
package com.briderel.activity.usercenter.account;

import android.widget.TextView;

import com.briderel.component.QuestionPickerWindow;

/**
 * 安全问题选择, shared by the pay-info page and the security-question page: the picked question
 * replaces the text of the question row, which is what both pages submit.
 */
class QuestionSelectListener implements QuestionPickerWindow.OnQuestionSelectListener {
    final TextView questionView;

    QuestionSelectListener(BindPayInfoActivity activity) {
        // The view is read from the activity at construction, so the listener must be built after
        // that activity's views are set; built earlier, questionView stays null.
        this.questionView = activity.selectedQuestionTextView;
    }

    QuestionSelectListener(BindQuestionActivity activity) {
        this.questionView = activity.questionText;
    }

    @Override
    public void onQuestionSelected(String question) {
        questionView.setText(question);
    }
}
