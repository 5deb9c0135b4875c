/*
 * League page built on the list base layout. The header holds chart views, plus a default view
 * shown when there are none, and the footer holds the league description. The RecyclerView gets a
 * HeaderFooterAdapter wrapped around an adapter with no rows. Tabs tapped in the header come back
 * through onTabClicked, and setData feeds the footer only.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.briderel.adapter.HeaderFooterAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.MatchDataBean;
import com.talnotec.information.R;

/**
 * League page of the match analysis: the league charts in the header and the league description
 * in the footer. The page has no rows of its own, so the list holds the header and the footer
 * only. Header tabs are passed on to the page's tab listener.
 */
public class AnalysisMatchContentLayout extends BaseAnalysisListLayout<MatchDataBean> implements BaseAnalysisLayout.TabClickListener {

    public AnalysisMatchContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_ou_pei_content_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // setAdapter reads mHeaderView, mFooterView and mRecyclerView, so all three must already
        // be set when it runs here.
        setAdapter();
    }

    @Override
    protected void initHeaderView() {
        // Later casts to AnalysisMatchHeader rely on the header being built here. Registering this
        // layout as its listener is what routes header tabs to onTabClicked.
        mHeaderView = AnalysisMatchHeader.inflater(mContext);
        ((AnalysisMatchHeader) mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {
        mFooterView = AnalysisMatchFooter.inflater(mContext);
    }

    /** Header and footer around an empty row list. */
    @Override
    protected void setAdapter() {
        // The header is added first, then the footer; with no rows between them, the list shows
        // just the two.
        mHeaderFooterAdapter = new HeaderFooterAdapter(new NoRowsAdapter());
        mHeaderFooterAdapter.addHeaderView(mHeaderView);
        mHeaderFooterAdapter.addFooterView(mFooterView);
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
    }

    /**
     * With a null or empty list, the header's default view shows in place of the charts; it hides
     * as soon as one chart view is given.
     */
    @Override
    public void setHeaderData(List<View> views) {
        ((AnalysisMatchHeader) mHeaderView).setData(views);
        ((AnalysisMatchHeader) mHeaderView).setDefaultView(views == null || views.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the footer takes the data; the header is fed separately through setHeaderData.
     */
    @Override
    public void setData(MatchDataBean data) {
        ((AnalysisMatchFooter) mFooterView).setData(data);
    }

    @Override
    public void onTabClicked(String action) {
        // Without a page listener, header tab taps are dropped here.
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(action);
        }
    }

    /** The page's own rows: none. */
    private static class NoRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * With a count of zero, the wrapped list adds no rows of its own. The holder methods still
         * answer with a blank view that is hidden on bind.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
}
