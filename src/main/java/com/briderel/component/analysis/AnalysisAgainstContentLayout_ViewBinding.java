/*
 * Connects the rl_content view in the layout's inflated source to
 * AnalysisAgainstContentLayout.stickyHeader on top of the base class bindings, and clears it again
 * on unbind.
 */
package com.briderel.component.analysis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briderel.component.BaseAnalysisListLayout_ViewBinding;
import com.talnotec.information.R;

public class AnalysisAgainstContentLayout_ViewBinding extends BaseAnalysisListLayout_ViewBinding {
    private AnalysisAgainstContentLayout target;

    @UiThread
    public AnalysisAgainstContentLayout_ViewBinding(AnalysisAgainstContentLayout target) {
        // The layout is its own view source, so its views are looked up in its own hierarchy.
        this(target, target);
    }

    @UiThread
    public AnalysisAgainstContentLayout_ViewBinding(AnalysisAgainstContentLayout target, View source) {
        super(target, source);
        this.target = target;

        target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'stickyHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AnalysisAgainstContentLayout target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before super.unbind, the reverse of binding, which set it after
        // super.
        target.stickyHeader = null;

        super.unbind();
    }
}
