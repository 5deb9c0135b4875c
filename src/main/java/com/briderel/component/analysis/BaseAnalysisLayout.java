/*
 * Base of the analysis content pages. Every constructor calls init, which stores the context, sets
 * vertical orientation and runs initView, so the page layout is inflated and bound while the view
 * is still being constructed. Subclasses supply the layout id and the two data setters.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Content page of the match analysis: the subclass names its layout, which is inflated into this
 * view and bound before the subclass sets up its views in initView. The header charts and the
 * data arrive through setHeaderData and setData.
 */
public abstract class BaseAnalysisLayout<T> extends LinearLayout {

    /** Hears the tab tapped in a page header, by its action key. */
    public interface TabClickListener {
        void onTabClicked(String action);
    }

    protected Context mContext;

    public BaseAnalysisLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseAnalysisLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // initView runs inside the constructor, before any subclass field initializers. A subclass
        // field with an initializer is set after initView and would overwrite a value assigned
        // there.
        initView();
    }

    /** Inflates and binds the page layout; subclasses set up their views after calling this. */
    protected void initView() {
        // Inflated with this view as the attached parent, so the layout's children are children of
        // this view before binding runs.
        LayoutInflater.from(mContext).inflate(getResContentLayout(), this, true);
        ButterKnife.bind(this);
    }

    protected abstract int getResContentLayout();

    public abstract void setHeaderData(List<View> views);

    public abstract void setData(T data);
}
