package com.briderel.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header and footer positions get the span given by manager.getSpanCount(). Wrapped positions use the
 * previous lookup, or 1 when there was none.
 */
class HeaderFooterSpanSizeProvider implements HeaderFooterAdapter.GridSpanHelper.SpanSizeProvider {
    final HeaderFooterAdapter owner;

    HeaderFooterSpanSizeProvider(HeaderFooterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(GridLayoutManager manager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
        int spanSize;
        if (position < owner.getHeaderCount()) {
            spanSize = manager.getSpanCount();
        } else if (position >= owner.getHeaderCount() + owner.getWrappedItemCount()) {
            spanSize = manager.getSpanCount();
        } else if (spanSizeLookup != null) {
            spanSize = spanSizeLookup.getSpanSize(position);
        } else {
            spanSize = 1;
        }

        return spanSize;
    }
}
