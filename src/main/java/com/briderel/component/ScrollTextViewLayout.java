/*
 * Every setMsgBeanList call rebuilds one single-line TextView per message. The filtered messages
 * are kept in a list whose indices match the flipper's children. Flipping runs only when there are
 * at least two messages, and each change slides the old line up and out while the new one rises
 * from below. onClick uses the displayed child index to find the message, records the mark, and
 * then hands its link to publicMethod.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import com.briderel.model.MsgBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;

/**
 * One-line marketing messages that scroll up one after another every few seconds. A tap opens
 * the link of the message shown (through PublicMethod) and counts the click under the analysis
 * mark. With no message the layout hides itself.
 */
public class ScrollTextViewLayout extends ViewFlipper implements View.OnClickListener {

    /**
     * Milliseconds each message stays before the next one slides in.
     */
    private static final int INTERVAL = 3000;

    private final List<MsgBean> messages = new ArrayList<MsgBean>();
    private PublicMethod publicMethod;
    private String analyseMark;

    public ScrollTextViewLayout(Context context) {
        super(context);
        init();
    }

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL);
        // Starts one full own height below and ends in place, so the new line rises from the
        // bottom in 400 ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(400);
        // Ends one full own height above, so the old line leaves through the top.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(this);
    }

    public void setPublicMethod(PublicMethod publicMethod) {
        this.publicMethod = publicMethod;
    }

    /** Statistics key counted on each tap. */
    public void setAnalyseMark(String analyseMark) {
        this.analyseMark = analyseMark;
    }

    /** Shows the messages, scrolling when there is more than one. */
    public void setMsgBeanList(List<MsgBean> list) {
        // Flipping stops and the old children go before the refill, which keeps messages index i
        // and child i the same message.
        stopFlipping();
        removeAllViews();
        messages.clear();
        if (list != null) {
            for (MsgBean bean : list) {
                // Null beans and beans with empty content are dropped, so they never take a child
                // slot.
                if (bean != null && !TextUtils.isEmpty(bean.getContent())) {
                    messages.add(bean);
                }
            }
        }
        if (messages.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        for (MsgBean bean : messages) {
            TextView text = new TextView(getContext());
            text.setText(bean.getContent());
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(Color.rgb(0xff, 0x66, 0x00));
            addView(text);
        }
        setVisibility(View.VISIBLE);
        // A single message stays still because flipping is not started for it.
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if (messages.isEmpty()) {
            return;
        }
        // Relies on child i showing messages.get(i), which setMsgBeanList keeps.
        MsgBean shown = messages.get(getDisplayedChild());
        if (!TextUtils.isEmpty(analyseMark)) {
            // The tap is recorded even when the message has no link to open.
            StatisticsUtils.trackPageStart(getContext(), analyseMark);
        }
        // Nothing opens when publicMethod was never set or the shown message has no URL.
        if (publicMethod != null && !TextUtils.isEmpty(shown.getUrl())) {
            publicMethod.handleSchemeUrl(shown.getUrl(), true);
        }
    }
}
