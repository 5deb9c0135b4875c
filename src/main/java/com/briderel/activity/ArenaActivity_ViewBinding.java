/*
 * Assigns each of ArenaActivity's bound view fields by finding its id in a root view and checking
 * its type, then clears those fields on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The target reference is kept only so unbind can null the same
 * eight fields. After unbind, the target is cleared, so a second unbind throws.
 */
package com.briderel.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.information.R;

public class ArenaActivity_ViewBinding implements Unbinder {
    private ArenaActivity target;

    @UiThread
    public ArenaActivity_ViewBinding(ArenaActivity target) {
        // Using the decor view as the root means the search covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArenaActivity_ViewBinding(ArenaActivity target, View source) {
        this.target = target;

        // ButterKnife throws here if the id is absent or the view is not the stated class, naming
        // the field in the message.
        target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
        target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
        target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
        target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
        target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
        target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
        target.imageTopTexture = Utils.findRequiredViewAsType(source, R.id.imageTopTexture, "field 'imageTopTexture'", ImageView.class);
        target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArenaActivity target = this.target;
        // Guards against a second unbind; the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backFinishBtn = null;
        target.topSelectBtn = null;
        target.topImageViewUp = null;
        target.topTitleText = null;
        target.topCenterLayout = null;
        target.topCenterTitle = null;
        target.imageTopTexture = null;
        target.myList = null;
    }
}
