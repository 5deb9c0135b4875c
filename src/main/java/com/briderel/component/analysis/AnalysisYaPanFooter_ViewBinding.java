/*
 * Binds AnalysisYaPanFooter's annotated fields to views found by id under a source view and routes
 * screenBtn clicks to onViewClicked; unbind undoes both. The footer's layout must already be
 * inflated, since every lookup is required and fails on a missing id or wrong view type. unbind
 * may run only once; a second call throws because target is cleared.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briderel.component.QmcListView;
import com.talnotec.information.R;

public class AnalysisYaPanFooter_ViewBinding implements Unbinder {
	private AnalysisYaPanFooter target;

	private View screenBtnView;

	@UiThread
	public AnalysisYaPanFooter_ViewBinding(AnalysisYaPanFooter target) {
		// The footer is itself the inflated root, so it serves as both target and search root.
		this(target, target);
	}

	@UiThread
	public AnalysisYaPanFooter_ViewBinding(final AnalysisYaPanFooter target,
			View source) {
		this.target = target;

		View view;
		target.yaPanFooter = Utils.findRequiredViewAsType(source,
				R.id.yaPanFooterLayout, "field 'yaPanFooter'",
				LinearLayout.class);
		// screenBtn is looked up untyped first so the same view can both fill the field and
		// receive the click listener.
		view = Utils.findRequiredView(source, R.id.screenBtn,
				"field 'screenBtn' and method 'onViewClicked'");
		target.screenBtn = Utils.castView(view, R.id.screenBtn, "field 'screenBtn'",
				RelativeLayout.class);
		// Kept so unbind can detach the listener after the field is nulled.
		screenBtnView = view;
		// The debouncing wrapper suppresses rapid repeat clicks before they reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.winTitle = Utils.findRequiredViewAsType(source, R.id.winTitle,
				"field 'winTitle'", TextView.class);
		target.drawTitle = Utils.findRequiredViewAsType(source, R.id.drawTitle,
				"field 'drawTitle'", TextView.class);
		target.lossTitle = Utils.findRequiredViewAsType(source, R.id.lossTitle,
				"field 'lossTitle'", TextView.class);
		target.winOdds = Utils.findRequiredViewAsType(source, R.id.winOdds,
				"field 'winOdds'", TextView.class);
		target.drawOdds = Utils.findRequiredViewAsType(source, R.id.drawOdds,
				"field 'drawOdds'", TextView.class);
		target.lossOdds = Utils.findRequiredViewAsType(source, R.id.lossOdds,
				"field 'lossOdds'", TextView.class);
		target.pkListView = Utils.findRequiredViewAsType(source, R.id.pkListView,
				"field 'pkListView'", QmcListView.class);
		target.changePkListView = Utils.findRequiredViewAsType(source,
				R.id.changePkListView, "field 'changePkListView'",
				QmcListView.class);
		target.pkName = Utils.findRequiredViewAsType(source, R.id.pkName,
				"field 'pkName'", TextView.class);
		target.changePkNoDataView = Utils.findRequiredViewAsType(source,
				R.id.changePkNoDataView, "field 'changePkNoDataView'",
				TextView.class);
		target.pkNoDataView = Utils.findRequiredViewAsType(source, R.id.pkNoDataView,
				"field 'pkNoDataView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AnalysisYaPanFooter target = this.target;
		// Clearing target before nulling fields makes a repeated unbind fail at this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.yaPanFooter = null;
		target.screenBtn = null;
		target.winTitle = null;
		target.drawTitle = null;
		target.lossTitle = null;
		target.winOdds = null;
		target.drawOdds = null;
		target.lossOdds = null;
		target.pkListView = null;
		target.changePkListView = null;
		target.pkName = null;
		target.changePkNoDataView = null;
		target.pkNoDataView = null;

		// Removing the listener drops the anonymous listener's reference to the footer.
		screenBtnView.setOnClickListener(null);
		screenBtnView = null;
	}
}
