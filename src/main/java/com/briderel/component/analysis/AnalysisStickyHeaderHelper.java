/*
 * Keeps a pinned copy of a group title in step with a RecyclerView. setHeaderLayout must run
 * first: it inflates the copy and records the title layout's root id, and rows with that id are
 * treated as group titles. On each scroll, update finds the title that last crossed the top edge,
 * copies its texts into the copy and stores its adapter position. The click handler reads that
 * shared position: the callback scrolls the list, and a posted step then clicks the real title.
 */
package com.briderel.component.analysis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.adapter.SectionAdapter;

/**
 * Pins the title of the current record group over the top of the list. The pinned copy is
 * inflated from the group title layout; as the list scrolls, the texts of the last group title
 * that passed the top edge are copied into it, and it hides again at the top of the list. With
 * a section listener set, a tap on the pinned title goes back to that group and taps its real
 * title, which folds or unfolds the group.
 */
public class AnalysisStickyHeaderHelper {

    /**
     * Hears a tap on the pinned title, with the list position of the group it shows; the helper
     * taps the group's real title once the list has been brought there.
     */
    public interface OnStickyHeaderClickListener {
        void onStickyHeaderClick(int position);
    }

    private final RecyclerView recyclerView;
    private final ViewGroup stickyHeader;
    private View pinnedTitle;
    private int titleRootId = View.NO_ID;
    /**
     * Adapter position of the group title shown in the pinned copy. It stays NO_POSITION until
     * update first finds a title, which keeps the copy hidden and makes taps do nothing.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private SectionAdapter.SectionStateListener sectionStateListener;
    private OnStickyHeaderClickListener callback;

    public AnalysisStickyHeaderHelper(RecyclerView recyclerView, View stickyHeader) {
        this.recyclerView = recyclerView;
        // The sticky view must be a ViewGroup, since the cast fails otherwise; it starts hidden
        // until update shows it.
        this.stickyHeader = (ViewGroup) stickyHeader;
        this.stickyHeader.setVisibility(View.GONE);
        this.stickyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into a final local so the posted step clicks the group that was pinned at
                // tap time, even if a scroll changes the field in between.
                final int position = pinnedPosition;
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (callback != null) {
                    callback.onStickyHeaderClick(position);
                }
                // Posted so the click waits until the list has handled the scroll the callback
                // asked for; only then can the group's holder be found.
                AnalysisStickyHeaderHelper.this.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        clickGroupTitle(position);
                    }
                });
            }
        });
    }

    /** The layout of a group title; the pinned copy is built from it. */
    public void setHeaderLayout(int layoutRes) {
        stickyHeader.removeAllViews();
        // Inflated against the sticky view to get its layout params but attached by hand on the
        // next lines. A second call replaces the earlier copy.
        pinnedTitle = LayoutInflater.from(stickyHeader.getContext()).inflate(layoutRes, stickyHeader, false);
        // If the layout's root has no id, this stays NO_ID and update never matches a title.
        titleRootId = pinnedTitle.getId();
        stickyHeader.addView(pinnedTitle);
    }

    public void setSectionStateListener(SectionAdapter.SectionStateListener listener) {
        sectionStateListener = listener;
        // Taps on the pinned copy are accepted only while a section listener is set;
        // clickGroupTitle checks the same thing.
        stickyHeader.setClickable(listener != null);
    }

    public void setStickyHeaderCallback(OnStickyHeaderClickListener callback) {
        this.callback = callback;
    }

    /** Taps the real title of the group at position, once it is laid out. */
    void clickGroupTitle(int position) {
        if (sectionStateListener == null) {
            return;
        }
        // This is null when the row at that position is not laid out, and in that case the tap is
        // dropped.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.performClick();
        }
    }

    /** Follows the list after a scroll. */
    public void update() {
        // Without a copy, or at the very top of the list, nothing is pinned.
        if (pinnedTitle == null || !recyclerView.canScrollVertically(-1)) {
            stickyHeader.setVisibility(View.GONE);
            return;
        }
        // Children are scanned from the bottom up. With titles at tops of -300, -20 and 150, the
        // first match is the one at -20, the last to cross the edge.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (child.getId() == titleRootId && titleRootId != View.NO_ID && child.getTop() <= 0) {
                copyTexts(child, pinnedTitle);
                pinnedPosition = recyclerView.getChildAdapterPosition(child);
                break;
            }
        }
        // If the scan finds nothing, pinnedPosition keeps its last value and the copy's visibility
        // follows that value.
        stickyHeader.setVisibility(pinnedPosition == RecyclerView.NO_POSITION ? View.GONE : View.VISIBLE);
    }

    /** Copies the texts of from into the text views of to, in the same order. */
    private static void copyTexts(View from, View to) {
        if (from instanceof TextView && to instanceof TextView) {
            ((TextView) to).setText(((TextView) from).getText());
        } else if (from instanceof ViewGroup && to instanceof ViewGroup) {
            ViewGroup source = (ViewGroup) from;
            ViewGroup target = (ViewGroup) to;
            // Children are paired by index up to the shorter count: a title with three children
            // copied into a copy with two fills only the first two.
            for (int i = 0; i < Math.min(source.getChildCount(), target.getChildCount()); i++) {
                copyTexts(source.getChildAt(i), target.getChildAt(i));
            }
        }
    }
}
