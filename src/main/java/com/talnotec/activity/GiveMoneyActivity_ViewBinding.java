/*
 * Fills GiveMoneyActivity's fourteen bound view fields by looking each id up under a root view and
 * checking its type, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so the layout must already be set. unbind nulls every
 * field and drops the target, and a second call throws IllegalStateException.
 */
package com.talnotec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class GiveMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned; unbind sets it to null, which marks the bindings as
   * released.
   */
  private GiveMoneyActivity target;

  @UiThread
  public GiveMoneyActivity_ViewBinding(GiveMoneyActivity target) {
    // Delegates using the decor view, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveMoneyActivity_ViewBinding(GiveMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // string names the field in that error message.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.imageTopTexture = Utils.findRequiredViewAsType(source, R.id.imageTopTexture, "field 'imageTopTexture'", ImageView.class);
    target.qiandao_image = Utils.findRequiredViewAsType(source, R.id.qiandao_image, "field 'qiandao_image'", ImageView.class);
    target.goldLottery_image = Utils.findRequiredViewAsType(source, R.id.goldLottery_image, "field 'goldLottery_image'", ImageView.class);
    target.goldLottery_jinbizuqiu = Utils.findRequiredViewAsType(source, R.id.goldLottery_jinbizuqiu, "field 'goldLottery_jinbizuqiu'", ImageView.class);
    target.goldLottery_jinbilanqiu = Utils.findRequiredViewAsType(source, R.id.goldLottery_jinbilanqiu, "field 'goldLottery_jinbilanqiu'", ImageView.class);
    target.giveMoney_layout = Utils.findRequiredViewAsType(source, R.id.giveMoney_layout, "field 'giveMoney_layout'", RelativeLayout.class);
    target.danchangjingcai_layout = Utils.findRequiredViewAsType(source, R.id.danchangjingcai_layout, "field 'danchangjingcai_layout'", RelativeLayout.class);
    target.supportTeam_layout = Utils.findRequiredViewAsType(source, R.id.supportTeam_layout, "field 'supportTeam_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveMoneyActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbinding.
    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.imageTopTexture = null;
    target.qiandao_image = null;
    target.goldLottery_image = null;
    target.goldLottery_jinbizuqiu = null;
    target.goldLottery_jinbilanqiu = null;
    target.giveMoney_layout = null;
    target.danchangjingcai_layout = null;
    target.supportTeam_layout = null;
  }
}
