/*
 * Connects an AnalysisAgainstHeader to its layout. It looks up four tab RadioButtons and two
 * gallery views under a source view and stores them in the target's fields. It also routes clicks
 * on all four tabs to target.onViewClicked. The tab views are also kept here so that unbind can
 * detach the listeners and drop every reference, and unbind may run only once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.information.R;

/**
 * Binds the header's four tabs, with their click listener, and its gallery views to
 * AnalysisAgainstHeader.
 */
public class AnalysisAgainstHeader_ViewBinding implements Unbinder {
	/**
	 * Non-null only while bound. unbind clears it and uses it to detect a second call.
	 */
	private AnalysisAgainstHeader target;

	/**
	 * These four are kept beyond the target's own fields only so that unbind can remove their
	 * click listeners.
	 */
	private View recordView;
	private View lineupView;
	private View liveView;
	private View referenceView;

	@UiThread
	public AnalysisAgainstHeader_ViewBinding(AnalysisAgainstHeader target) {
		// Uses the header itself as the root to search, for when the header is the inflated view.
		this(target, target);
	}

	@UiThread
	public AnalysisAgainstHeader_ViewBinding(final AnalysisAgainstHeader target, View source) {
		this.target = target;

		// Every tab shares one debounced handler, as in the other analysis headers.
		DebouncingOnClickListener onTab = new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on, so onViewClicked has to tell the four tabs apart
				// by that view.
				target.onViewClicked(p0);
			}
		};
		// findRequiredView fails with the quoted description if the id is absent, so a layout
		// missing any tab cannot be bound.
		recordView = Utils.findRequiredView(source, R.id.tab_record, "field 'tabRecord' and method 'onViewClicked'");
		// castView checks that the found view really is a RadioButton before it goes into the
		// target field.
		target.tabRecord = Utils.castView(recordView, R.id.tab_record, "field 'tabRecord'", RadioButton.class);
		recordView.setOnClickListener(onTab);
		lineupView = Utils.findRequiredView(source, R.id.tab_lineup, "field 'tabLineup' and method 'onViewClicked'");
		target.tabLineup = Utils.castView(lineupView, R.id.tab_lineup, "field 'tabLineup'", RadioButton.class);
		lineupView.setOnClickListener(onTab);
		liveView = Utils.findRequiredView(source, R.id.tab_live, "field 'tabLive' and method 'onViewClicked'");
		target.tabLive = Utils.castView(liveView, R.id.tab_live, "field 'tabLive'", RadioButton.class);
		liveView.setOnClickListener(onTab);
		referenceView = Utils.findRequiredView(source, R.id.tab_reference, "field 'tabReference' and method 'onViewClicked'");
		target.tabReference = Utils.castView(referenceView, R.id.tab_reference, "field 'tabReference'", RadioButton.class);
		referenceView.setOnClickListener(onTab);
		// The gallery views are only looked up and typed, with no listener, so unbind has no view
		// of theirs to keep.
		target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
		target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AnalysisAgainstHeader target = this.target;
		// A second unbind fails here instead of working on fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is dropped before the fields are cleared, so even a partial unbind
		// marks the bindings as gone.
		this.target = null;

		target.tabRecord = null;
		target.tabLineup = null;
		target.tabLive = null;
		target.tabReference = null;
		target.galleryView = null;
		target.noGalleryView = null;

		// Removing the listener breaks the link from the views back to the target through the
		// anonymous handler.
		recordView.setOnClickListener(null);
		recordView = null;
		lineupView.setOnClickListener(null);
		lineupView = null;
		liveView.setOnClickListener(null);
		liveView = null;
		referenceView.setOnClickListener(null);
		referenceView = null;
	}
}
