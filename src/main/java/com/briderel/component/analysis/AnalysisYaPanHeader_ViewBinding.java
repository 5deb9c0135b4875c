/*
 * Binds AnalysisYaPanHeader's annotated fields to views under a source view and hooks all four tab
 * buttons to onViewClicked through debouncing listeners; unbind nulls the eight fields and
 * detaches the four listeners. The handicap and Kelly tabs have no field, so only their listener
 * is set up. Every lookup is required, so the header's layout must already be inflated, and unbind
 * may run only once.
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

public class AnalysisYaPanHeader_ViewBinding implements Unbinder {
	private AnalysisYaPanHeader target;

	private View bigSmallView;
	private View ouYaSwitchView;
	private View handicapView;
	private View kellyView;

	@UiThread
	public AnalysisYaPanHeader_ViewBinding(AnalysisYaPanHeader target) {
		// The header is its own layout root, so it is passed as both target and search root.
		this(target, target);
	}

	@UiThread
	public AnalysisYaPanHeader_ViewBinding(final AnalysisYaPanHeader target,
			View source) {
		this.target = target;

		View view;
		target.galleryView = Utils.findRequiredViewAsType(source,
				R.id.galleryView, "field 'galleryView'", LinearLayout.class);
		target.noGalleryView = Utils.findRequiredViewAsType(source,
				R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
		target.handicapHeader = Utils.findRequiredViewAsType(source,
				R.id.handicap_header, "field 'handicapHeader'",
				LinearLayout.class);
		target.kellyHeader = Utils.findRequiredViewAsType(source, R.id.kelly_header,
				"field 'kellyHeader'", LinearLayout.class);
		target.bigsmallHeader = Utils.findRequiredViewAsType(source,
				R.id.bigsmall_header, "field 'bigsmallHeader'",
				LinearLayout.class);
		target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView,
				"field 'noDataView'", TextView.class);
		// Tabs that also have a field are found untyped, cast into the field, and given the
		// listener on that same view.
		view = Utils.findRequiredView(source, R.id.tab_bigSmall,
				"field 'bigSmallBtn' and method 'onViewClicked'");
		target.bigSmallBtn = Utils.castView(view, R.id.tab_bigSmall, "field 'bigSmallBtn'",
				RadioButton.class);
		bigSmallView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab_ouYaSwitch,
				"field 'ouYaSwitch' and method 'onViewClicked'");
		target.ouYaSwitch = Utils.castView(view, R.id.tab_ouYaSwitch, "field 'ouYaSwitch'",
				RadioButton.class);
		ouYaSwitchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Handicap and Kelly are only listened to; their views are held in private fields so
		// unbind can detach them.
		view = Utils.findRequiredView(source, R.id.tab_handicap,
				"method 'onViewClicked'");
		handicapView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab_kelly, "method 'onViewClicked'");
		kellyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AnalysisYaPanHeader target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.galleryView = null;
		target.noGalleryView = null;
		target.handicapHeader = null;
		target.kellyHeader = null;
		target.bigsmallHeader = null;
		target.noDataView = null;
		target.bigSmallBtn = null;
		target.ouYaSwitch = null;

		// All four listeners are removed, since each anonymous listener holds a reference to the
		// header.
		bigSmallView.setOnClickListener(null);
		bigSmallView = null;
		ouYaSwitchView.setOnClickListener(null);
		ouYaSwitchView = null;
		handicapView.setOnClickListener(null);
		handicapView = null;
		kellyView.setOnClickListener(null);
		kellyView = null;
	}
}
