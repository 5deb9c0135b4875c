/*
 * Base for analysis layouts that show a vertical RecyclerView list. initView runs the parent's
 * setup, then asks subclasses for optional header and footer views, installs a
 * LinearLayoutManager, and gives those extra views full-width, wrap-content params. Subclasses
 * must assign mCurrentAdapter before calling setAdapter. setAdapter wraps it in a
 * HeaderFooterAdapter that carries the header and footer, then hands that to the list. The list
 * view is bound from R.id.analysis_list.
 */
package com.briderel.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.adapter.HeaderFooterAdapter;
import com.briderel.component.analysis.BaseAnalysisLayout;
import com.talnotec.information.R;

public abstract class BaseAnalysisListLayout<T> extends BaseAnalysisLayout<T> {
    protected AnalysisListAdapter mCurrentAdapter;
    public HeaderFooterAdapter mHeaderFooterAdapter;
    protected View mHeaderView;
    protected View mFooterView;

    protected RecyclerView.LayoutManager mLayoutManager;
    protected BaseAnalysisLayout.TabClickListener tabClickListener ;
    @BindView(R.id.analysis_list)
    protected RecyclerView mRecyclerView;

    public BaseAnalysisListLayout(@android.support.annotation.NonNull final Context context) {
        super(context);
    }

    public BaseAnalysisListLayout(@android.support.annotation.NonNull final Context context, @android.support.annotation.Nullable final AttributeSet attrs) {
         super(context, attrs);
    }

    public BaseAnalysisListLayout(@android.support.annotation.NonNull final Context context, @android.support.annotation.Nullable final AttributeSet attrs,
                                  @android.support.annotation.AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
     protected void initView(){
        super.initView();
        // mRecyclerView must already be bound by the time this runs, or these calls fail.
        mRecyclerView.setHasFixedSize(true);
         mRecyclerView.setNestedScrollingEnabled(true);
        initHeaderView();
        initFooterView();
        setRecycleViewLayout();
        // Params are applied after the subclass hooks because those hooks create the views; either
        // view may be left null.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if(mHeaderView != null) {
            mHeaderView.setLayoutParams(params);
        }
        if(mFooterView != null) {
            mFooterView.setLayoutParams(params);
        }
    }

    public void setTabClickListener(BaseAnalysisLayout.TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    protected abstract void initHeaderView();
    protected abstract void initFooterView();

    /**
     * Call after initView, so the header and footer exist, and once mCurrentAdapter is set; each
     * call builds a fresh wrapper and replaces the list's adapter.
     */
    protected void setAdapter(){
        if (mCurrentAdapter == null) {
            throw new RuntimeException("mCurrentAdapter can not be null");
        }
        mHeaderFooterAdapter = new HeaderFooterAdapter(mCurrentAdapter);
        if(mHeaderView != null){
            mHeaderFooterAdapter.addHeaderView(mHeaderView);
        }
        if(mFooterView != null){
            mHeaderFooterAdapter.addFooterView(mFooterView);
        }
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
    }

    protected void setRecycleViewLayout() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public void getScroll() {
        // Jumps, without animation, back to the first item.
        mRecyclerView.scrollToPosition(0);
    }

    public boolean isHaveMove() {
        // Installs a new ScrollChangeListener on every call. The result is true when the first
        // attached child's top is above the list's top edge, meaning the list is scrolled. With no
        // children, getChildAt(0) returns null.
        mRecyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));
        return mRecyclerView.getChildAt(0).getTop()<0;
    }

}
