/*
 * Binds the footer's introduction text and bottom description layout onto an AnalysisMatchFooter
 * from a source view, and clears those two fields again on unbind.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class AnalysisMatchFooter_ViewBinding implements Unbinder {
	private AnalysisMatchFooter target;

	@UiThread
	public AnalysisMatchFooter_ViewBinding(AnalysisMatchFooter target) {
		// Uses the footer itself as the view tree to search, so its layout must already be
		// inflated into it.
		this(target, target);
	}

	@UiThread
	public AnalysisMatchFooter_ViewBinding(AnalysisMatchFooter target, View source) {
		this.target = target;

		target.matchIntroduce = Utils.findRequiredViewAsType(source, R.id.matchIntroduce, "field 'matchIntroduce'", TextView.class);
		target.bottomDescribeLayout = Utils.findRequiredViewAsType(source, R.id.bottomDescribeLayout, "field 'bottomDescribeLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AnalysisMatchFooter target = this.target;
		// A second unbind finds target null and throws, so each binding can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.matchIntroduce = null;
		target.bottomDescribeLayout = null;
	}
}
