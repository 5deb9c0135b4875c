/*
 * Binds and clears the list view of a BaseAnalysisListLayout. The constructor finds
 * R.id.analysis_list in the source view and stores it in the target's mRecyclerView, and unbind
 * sets it back to null. unbind works only once; a second call throws IllegalStateException.
 */
package com.briderel.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class BaseAnalysisListLayout_ViewBinding implements Unbinder {
  private BaseAnalysisListLayout target;

  @UiThread
  public BaseAnalysisListLayout_ViewBinding(BaseAnalysisListLayout target) {
    // Using the target itself as the source searches the layout's own children.
    this(target, target);
  }

  @UiThread
  public BaseAnalysisListLayout_ViewBinding(BaseAnalysisListLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAnalysisListLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
