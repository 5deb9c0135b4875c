/*
 * Builds a ViewPager over a fixed list of views and puts it into the container in place of its old
 * content. The adapter hands out the given views themselves, moving each into the pager when its
 * page is created and removing it when the page is dropped. A listener records a statistics event
 * for each page turn that a finger starts. When asked, a Handler chain turns pages on a timer, and
 * an attach listener stops the chain on detach and restarts it on attach.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briderel.util.StatisticsUtils;

import java.util.List;

/**
 * The picture gallery at the top of the analysis headers: the given views as pages of a
 * ViewPager, put into the gallery container in place of what it held before.
 */
public class GalleryViewPager {

    /**
     * @param container   gallery layout of the header; its old content is removed
     * @param pages       views shown one per page
     * @param autoScroll  true moves on to the next page every interval ms, back to the first after the last
     * @param startPage   page shown first
     * @param interval    ms between two automatic page turns
     * @param slideEvent  statistics event recorded each time the user turns a page
     */
    public static void init(final Context context, LinearLayout container, final List<View> pages,
            boolean autoScroll, int startPage, final int interval, final String slideEvent) {
        container.removeAllViews();
        final ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup group, int position) {
                View page = pages.get(position);
                // A view can have only one parent, so a page still held elsewhere is taken out
                // first; adding it otherwise throws.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                group.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup group, int position, Object object) {
                group.removeView((View) object);
            }
        });
        // An out-of-range start page is ignored and the pager stays on page 0.
        if (startPage >= 0 && startPage < pages.size()) {
            pager.setCurrentItem(startPage);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a turn started by a finger counts as a slide.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    StatisticsUtils.onEvent(context, slideEvent);
                }
            }
        });
        container.addView(pager, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Automatic turning needs at least two pages and a positive interval; otherwise no handler
        // is created.
        if (autoScroll && pages.size() > 1 && interval > 0) {
            // The handler uses the looper of the thread that called init, so the turns run on that
            // thread.
            final Handler handler = new Handler();
            final Runnable turn = new Runnable() {
                @Override
                public void run() {
                    // Stops while the gallery is out of the window; attaching it again restarts it.
                    if (pager.getWindowToken() == null) {
                        return;
                    }
                    // Wraps around: with three pages, page 2 is followed by page 0. Turns made
                    // this way settle without a drag, so they are not counted as slides.
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                    handler.postDelayed(this, interval);
                }
            };
            // If the pager is not yet in a window when this first turn fires, the chain ends, and
            // only the attach listener starts it again.
            handler.postDelayed(turn, interval);
            pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing first keeps a repeated attach from running two chains at once.
                    handler.removeCallbacks(turn);
                    handler.postDelayed(turn, interval);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(turn);
                }
            });
        }
    }
}
