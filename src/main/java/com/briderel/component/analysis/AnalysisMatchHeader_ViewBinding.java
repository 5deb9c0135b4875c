/*
 * Connects an AnalysisMatchHeader to its views: five fields are looked up by id, and four tab
 * views are hooked so a click calls target.onViewClicked with the tapped view. The tab views are
 * kept in fields so unbind can detach their listeners; after unbind the header's fields are null
 * and the tabs no longer call it.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class AnalysisMatchHeader_ViewBinding implements Unbinder {
  private AnalysisMatchHeader target;

  private View tabAllIntegralView;
  private View tabHomeIntegralView;
  private View tabGuestIntegralView;
  private View tabLatelySixMatchView;

  @UiThread
  public AnalysisMatchHeader_ViewBinding(AnalysisMatchHeader target) {
    // The header is its own source, so lookups run over the views inflated into it.
    this(target, target);
  }

  @UiThread
  public AnalysisMatchHeader_ViewBinding(final AnalysisMatchHeader target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // naming the field in the message.
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
    target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
    target.listHeader = Utils.findRequiredViewAsType(source, R.id.listHeader, "field 'listHeader'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    // Tab views are found without a type because only a click listener is attached; the message
    // names the method that needs them.
    tabAllIntegralView = Utils.findRequiredView(source, R.id.tab_all_integral, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // switches tabs once.
    tabAllIntegralView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    tabHomeIntegralView = Utils.findRequiredView(source, R.id.tab_home_integra, "method 'onViewClicked'");
    tabHomeIntegralView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    tabGuestIntegralView = Utils.findRequiredView(source, R.id.tab_guest_integra, "method 'onViewClicked'");
    tabGuestIntegralView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    tabLatelySixMatchView = Utils.findRequiredView(source, R.id.tab_lately_six_match, "method 'onViewClicked'");
    tabLatelySixMatchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisMatchHeader target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryView = null;
    target.noGalleryView = null;
    target.tabs = null;
    target.listHeader = null;
    target.noDataView = null;

    // Each listener is removed before its field is nulled, so the tab view stops holding a
    // reference to the header.
    tabAllIntegralView.setOnClickListener(null);
    tabAllIntegralView = null;
    tabHomeIntegralView.setOnClickListener(null);
    tabHomeIntegralView = null;
    tabGuestIntegralView.setOnClickListener(null);
    tabGuestIntegralView = null;
    tabLatelySixMatchView.setOnClickListener(null);
    tabLatelySixMatchView = null;
  }
}
