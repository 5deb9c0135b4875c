/*
 * Binds QmcBrowser's webView and emptyLayout by id within a source view, and fails if either view
 * is missing or of another type. unbind sets both fields to null and may be called only once,
 * because a second call finds target cleared and throws.
 */
package com.briderel.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class QmcBrowser_ViewBinding implements Unbinder {
  private QmcBrowser target;

  @UiThread
  public QmcBrowser_ViewBinding(QmcBrowser target) {
    this(target, target);
  }

  @UiThread
  public QmcBrowser_ViewBinding(QmcBrowser target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QmcBrowser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.emptyLayout = null;
  }
}
