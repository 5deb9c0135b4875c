/*
 * Grid span lookup that forwards each position to a SpanSizeProvider together with its grid layout
 * manager and the lookup it replaced, so the provider can give headers and footers full width and
 * fall back for other items.
 */
package com.briderel.adapter;

import android.support.v7.widget.GridLayoutManager;

final class SpanSizeLookupAdapter extends GridLayoutManager.SpanSizeLookup {
    final HeaderFooterAdapter.GridSpanHelper.SpanSizeProvider spanSizeProvider;
    final GridLayoutManager gridLayoutManager;
    final GridLayoutManager.SpanSizeLookup originalLookup;

    SpanSizeLookupAdapter(HeaderFooterAdapter.GridSpanHelper.SpanSizeProvider spanSizeProvider, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originalLookup) {
        this.spanSizeProvider = spanSizeProvider;
        this.gridLayoutManager = gridLayoutManager;
        this.originalLookup = originalLookup;
    }

    @Override
    public int getSpanSize(int position) {
        return spanSizeProvider.getSpanSize(gridLayoutManager, originalLookup, position);
    }
}
