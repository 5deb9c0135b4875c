/*
 * Wires an AnalysisOuPeiHeader: five fields are looked up by id, and the odds and Kelly tab views
 * get listeners that call target.onViewClicked. unbind nulls the fields and detaches both
 * listeners, and can run only once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class AnalysisOuPeiHeader_ViewBinding implements Unbinder {
  private AnalysisOuPeiHeader target;

  private View tabOddsView;
  private View tabKellyView;

  @UiThread
  public AnalysisOuPeiHeader_ViewBinding(AnalysisOuPeiHeader target) {
    // The header serves as its own source, so its layout must be inflated before this runs.
    this(target, target);
  }

  @UiThread
  public AnalysisOuPeiHeader_ViewBinding(final AnalysisOuPeiHeader target, View source) {
    this.target = target;

    target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
    target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
    // The two column headers are bound as plain View, since only their visibility is changed.
    target.oddsHeader = Utils.findRequiredView(source, R.id.odds_header, "field 'oddsHeader'");
    target.kellyHeader = Utils.findRequiredView(source, R.id.kelly_header, "field 'kellyHeader'");
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    // Each tab view is kept in a field so unbind can remove its listener later.
    tabOddsView = Utils.findRequiredView(source, R.id.tab_odds, "method 'onViewClicked'");
    // The debouncing listener ignores clicks in quick succession, so a fast double tap reports one
    // action.
    tabOddsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    tabKellyView = Utils.findRequiredView(source, R.id.tab_kelly, "method 'onViewClicked'");
    tabKellyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisOuPeiHeader target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryView = null;
    target.noGalleryView = null;
    target.oddsHeader = null;
    target.kellyHeader = null;
    target.noDataView = null;

    // Listeners are detached before the fields are dropped, so the tab views stop referring to the
    // header.
    tabOddsView.setOnClickListener(null);
    tabOddsView = null;
    tabKellyView.setOnClickListener(null);
    tabKellyView = null;
  }
}
