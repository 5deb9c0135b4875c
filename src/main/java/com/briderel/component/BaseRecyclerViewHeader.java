/*
 * Makes a vertical layout, calls the subclass's inflater, then binds views in itemView when it is
 * set, otherwise in this view. Subclasses that show tabs use clickAction, currentTabId and a
 * listener supplied from outside.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.briderel.component.analysis.BaseAnalysisLayout;

/**
 * Header of an analysis list. The subclass inflates its layout in inflater(), into this view;
 * the bound views are then ready, and setData fills them. Tab headers report the action of the
 * tapped tab (kept in clickAction) to the tab listener.
 */
public abstract class BaseRecyclerViewHeader<T> extends LinearLayout {

    protected final Context mContext;
    protected View itemView;
    protected String clickAction = "";
    /** Id of the tab tapped last (0 before any); tab headers ignore a second tap on it. */
    protected int currentTabId;
    /**
     * Stays null until setTabClickListener is called.
     */
    protected BaseAnalysisLayout.TabClickListener tabClickListener;

    public BaseRecyclerViewHeader(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        inflater();
        // If inflater inflates into a detached view, it must store that view in itemView.
        // Otherwise the views are looked up in this layout.
        ButterKnife.bind(this, itemView != null ? itemView : this);
    }

    public void setTabClickListener(BaseAnalysisLayout.TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    protected abstract void inflater();

    public abstract void setData(T data);
}
