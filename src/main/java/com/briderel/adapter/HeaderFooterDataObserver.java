/*
 * Relays change events from the wrapped adapter to its HeaderFooterAdapter owner, adding the
 * owner's current header count to each position so the positions point at the same items in the
 * combined list.
 */
package com.briderel.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView data change observer.
 * Forwards the wrapped adapter's notifications, shifted by the header count.
 */
class HeaderFooterDataObserver extends RecyclerView.AdapterDataObserver {
    final HeaderFooterAdapter owner;

    HeaderFooterDataObserver(HeaderFooterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        // A general change becomes a full refresh of the owner, headers and footers included.
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);

        owner.notifyItemRangeChanged(owner.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);

        owner.notifyItemRangeInserted(owner.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);

        owner.notifyItemRangeRemoved(owner.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        // Only the two start positions are shifted and passed on, as a single item move; itemCount
        // is not forwarded.
        int offset = owner.getHeaderCount();
        owner.notifyItemMoved(fromPosition + offset, toPosition + offset);
    }
}
