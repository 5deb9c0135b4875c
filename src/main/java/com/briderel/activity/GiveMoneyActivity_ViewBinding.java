/*
 * Connects GiveMoneyActivity's annotated view fields to the views of its layout, then clears them
 * again. The constructor looks up each id in the source view and assigns it, typed, straight to
 * the activity's package-private fields. The one-argument form uses the window's decor view, so it
 * only works after the layout is set. unbind drops every reference and the target, so an instance
 * can unbind only once.
 */
package com.briderel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class GiveMoneyActivity_ViewBinding implements Unbinder {
  private GiveMoneyActivity target;

  @UiThread
  public GiveMoneyActivity_ViewBinding(GiveMoneyActivity target) {
    // setContentView must have run first, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveMoneyActivity_ViewBinding(GiveMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type. The layout must therefore contain all fourteen ids.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.imageTopTexture = Utils.findRequiredViewAsType(source, R.id.imageTopTexture, "field 'imageTopTexture'", ImageView.class);
    target.qiandao_image = Utils.findRequiredViewAsType(source, R.id.qiandao_image, "field 'qiandao_image'", ImageView.class);
    target.gqBtn = Utils.findRequiredViewAsType(source, R.id.gqBtn, "field 'gqBtn'", Button.class);
    target.giveMoney_layout = Utils.findRequiredViewAsType(source, R.id.giveMoney_layout, "field 'giveMoney_layout'", RelativeLayout.class);
    target.danchangjingcai_layout = Utils.findRequiredViewAsType(source, R.id.danchangjingcai_layout, "field 'danchangjingcai_layout'", RelativeLayout.class);
    target.gold_lottery_layout = Utils.findRequiredViewAsType(source, R.id.gold_lottery_layout, "field 'gold_lottery_layout'", RelativeLayout.class);
    target.moreActionBtn = Utils.findRequiredViewAsType(source, R.id.moreActionBtn, "field 'moreActionBtn'", TextView.class);
    target.midContentLayout = Utils.findRequiredViewAsType(source, R.id.midContentLayout, "field 'midContentLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GiveMoneyActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even while this binding object is
    // still referenced.
    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.imageTopTexture = null;
    target.qiandao_image = null;
    target.gqBtn = null;
    target.giveMoney_layout = null;
    target.danchangjingcai_layout = null;
    target.gold_lottery_layout = null;
    target.moreActionBtn = null;
    target.midContentLayout = null;
  }
}
