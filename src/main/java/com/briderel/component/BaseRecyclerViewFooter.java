/*
 * Makes a vertical layout, lets the subclass inflate its content into it, then binds the
 * subclass's annotated views before any setData call.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Footer of an analysis list. The subclass inflates its layout in inflater(), into this view;
 * the bound views are then ready, and setData fills them.
 */
public abstract class BaseRecyclerViewFooter<T> extends LinearLayout {

    protected final Context mContext;
    protected View itemView;

    public BaseRecyclerViewFooter(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        // inflater runs inside this constructor, before the subclass's own field initializers and
        // constructor body. It can rely only on mContext and on state this class sets.
        inflater();
        ButterKnife.bind(this, itemView != null ? itemView : this);
    }

    protected abstract void inflater();

    public abstract void setData(T data);
}
