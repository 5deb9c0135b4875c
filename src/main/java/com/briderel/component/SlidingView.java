/*
 * Keeps page views and title TextViews in two lists with matching indices, plus a currentIndex
 * read by the titles, the cursor and the getters. build creates the whole tree, a title bar of
 * scrolling titles, action button and cursor above a ViewPager, and puts it in place of the
 * parent's children. Look setters called before build are stored in fields and applied there.
 * Swipes and title taps both end in pageSelected, which chooses the listener to call.
 * setCurrentPage moves silently by detaching the listeners.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.briderel.component.tablayout.TabLayoutStyle;

/**
 * Titled pages: a bar of tab titles with a cursor under the current one, above a pager that
 * holds the pages. Screens create it as a field, before they have a window, so it builds its
 * views only when the titles and pages are handed over (init and its other names), into the
 * layout given there.
 *
 * A swipe reports the new page to the page change listener; a tap on a title reports to the
 * page select listener, or to the page change listener when no select listener is set.
 */
public class SlidingView {

    /** Hears every page change. */
    public interface PageChangeListener {
        void SlidingViewPageChange(int index);
    }

    /**
     * Hears a page chosen through its title. Listeners use one of three names; each earlier name
     * hands on to the next.
     */
    public interface PageSelectListener {
        default void onTabSelected(int index) {
            onPageChange(index);
        }

        default void onPageChange(int index) {
            onPageSelected(index);
        }

        default void onPageSelected(int index) {
            // last name of the call: a listener that overrides none of them ignores it
        }
    }

    /** Hears the action button at the end of the title bar. */
    public interface OnSlidingActionListener {
        void onSlidingAction();
    }

    private final Context context;
    private LinearLayout rootLayout;
    private HorizontalScrollView tabScroll;
    private LinearLayout tabBar;
    private FrameLayout titleLayout;
    private ImageView cursorView;
    private ImageView actionView;
    private ViewPager viewPager;
    private final List<TextView> titleViews = new ArrayList<TextView>();
    private final List<View> pages = new ArrayList<View>();

    private PageChangeListener pageChangeListener;
    private PageSelectListener pageSelectListener;
    private OnSlidingActionListener actionListener;

    /**
     * Index of the page shown; title colours, cursor placement and all the getters read it.
     */
    private int currentIndex = 0;
    /**
     * Page asked for before build. build shows it only when it lies from 1 up to the last page,
     * since 0 is already shown.
     */
    private int startPage = 0;
    /**
     * When false the pager ignores touches, so only title taps or code change the page.
     */
    private boolean scrollable = true;
    /**
     * Set by a title tap and cleared in pageSelected, so that only the one change it causes counts
     * as a tap.
     */
    private boolean titleTapped = false;
    private int normalColor = Color.DKGRAY;
    private int selectedColor = Color.RED;
    private float textSize = 15;
    private int tabPadding = 0;
    private int tabMargin = 0;
    private int tabWidth = 0;
    /**
     * Pixels. 0 makes the cursor follow the width of the title it is under, and a positive value
     * fixes it.
     */
    private int cursorWidth = 0;
    private int cursorOffset = 0;
    /**
     * A drawable id here wins over cursorColor. A cursorColor of 0 falls back to selectedColor.
     */
    private int cursorResource = 0;
    private int cursorColor = 0;
    private int tabBackgroundResource = 0;
    /**
     * Used instead of tabBackgroundResource whenever it holds at least two entries.
     */
    private int[] tabBackgrounds;
    private int[] titleIcons;
    private int dividerColor = 0;
    /**
     * FIXED shares the bar evenly by weight, and any other style gives each title its own content
     * width.
     */
    private TabLayoutStyle tabStyle = TabLayoutStyle.FIXED;

    public SlidingView(Context context) {
        this.context = context;
    }

    // ---- building ----

    public void init(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        // Keeps the current normal colour and tabPadding and shares the bar evenly.
        build(titles, views, parent, textSize, new int[]{normalColor, selectedColor}, tabPadding, true);
    }

    public void init(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors) {
        build(titles, views, parent, textSize, colors, tabPadding, true);
    }

    /** colors holds the normal and the selected title colour; evenWidth shares the bar evenly. */
    public void init(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors,
                     int tabPadding, boolean evenWidth) {
        build(titles, views, parent, textSize, colors, tabPadding, evenWidth);
    }

    public void initTabs(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        init(titles, views, parent, textSize, selectedColor);
    }

    public void initTabs(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors) {
        init(titles, views, parent, textSize, colors);
    }

    public void initTabs(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors,
                         int tabPadding, boolean evenWidth) {
        init(titles, views, parent, textSize, colors, tabPadding, evenWidth);
    }

    public void setup(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        init(titles, views, parent, textSize, selectedColor);
    }

    public void setup(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors) {
        init(titles, views, parent, textSize, colors);
    }

    public void setupPages(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        init(titles, views, parent, textSize, selectedColor);
    }

    public void setupTabs(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        init(titles, views, parent, textSize, selectedColor);
    }

    public void setupViews(String[] titles, List<View> views, LinearLayout parent, int textSize, int selectedColor) {
        init(titles, views, parent, textSize, selectedColor);
    }

    public void addViews(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors) {
        init(titles, views, parent, textSize, colors);
    }

    private void build(String[] titles, List<View> views, LinearLayout parent, int textSize, int[] colors,
                       int tabPadding, boolean evenWidth) {
        this.textSize = textSize;
        this.tabPadding = tabPadding;
        // Two or more entries set both colours, one entry sets only the selected colour, and null
        // or empty keeps both.
        if (colors != null && colors.length > 1) {
            normalColor = colors[0];
            selectedColor = colors[1];
        } else if (colors != null && colors.length == 1) {
            selectedColor = colors[0];
        }
        // evenWidth true does not reset the style, so a SCROLLABLE style set earlier stays.
        if (!evenWidth) {
            tabStyle = TabLayoutStyle.SCROLLABLE;
        }
        // Every build starts again at page 0 and copies the given views into pages.
        currentIndex = 0;
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        titleLayout = new FrameLayout(context);
        LinearLayout barRow = new LinearLayout(context);
        barRow.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        // Lets the titles fill the bar's full width when they need less than it.
        tabScroll.setFillViewport(true);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // Titles get their positions only after layout, so the cursor is placed again whenever the
        // bar lays out.
        tabBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                placeCursor(currentIndex);
            }
        });
        tabScroll.addView(tabBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        barRow.addView(tabScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        actionView = new ImageView(context);
        actionView.setImageResource(android.R.drawable.ic_menu_preferences);
        // Shows the button only if a listener was set before build; setShareListener changes it
        // afterwards.
        actionView.setVisibility(actionListener == null ? View.GONE : View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSlidingAction();
                }
            }
        });
        barRow.addView(actionView, new LinearLayout.LayoutParams(dip(40), ViewGroup.LayoutParams.MATCH_PARENT));
        titleLayout.addView(barRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cursorView = new ImageView(context);
        cursorView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starts 0 wide and 2 dp tall at the bottom of the title area; applyCursor and placeCursor
        // then size and move it.
        titleLayout.addView(cursorView, new FrameLayout.LayoutParams(0, dip(2), Gravity.BOTTOM));
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(40)));

        titleViews.clear();
        // A null titles array gives an empty bar, and placeCursor then does nothing. The number of
        // titles need not match the number of pages.
        for (int i = 0; titles != null && i < titles.length; i++) {
            addTitle(titles[i], i);
        }

        // Both touch paths return false when scrolling is off, so the pager neither takes nor
        // handles swipes.
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return scrollable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return scrollable && super.onTouchEvent(ev);
            }
        };
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called throughout a swipe: position 1 with offset 0.5 puts the cursor halfway
                // between titles 1 and 2.
                placeCursor(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
        // Zero height with weight 1 gives the pager all the height left below the title bar.
        rootLayout.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (parent != null) {
            // The parent is emptied first, so anything else it held is removed.
            parent.removeAllViews();
            parent.addView(rootLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Colours and cursor are applied only now that the views exist, using values stored before
        // build.
        applyCursor();
        applyTitles();
        // A divider colour set before build is drawn now.
        if (dividerColor != 0) {
            setDividerColor(dividerColor);
        }
        // Goes through setCurrentPage, so no listener hears about the starting page.
        if (startPage > 0 && startPage < pages.size()) {
            setCurrentPage(startPage);
        }
    }

    private void addTitle(String title, final int index) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setPadding(tabPadding, 0, tabPadding, 0);
        if (titleIcons != null && index < titleIcons.length) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(titleIcons[index], 0, 0, 0);
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleTapped = true;
                // Tapping the title already shown does not move the pager, so pageSelected is
                // called directly so the tap is still reported.
                if (index == currentIndex) {
                    pageSelected(index);
                } else {
                    // The pager then calls pageSelected, which sees titleTapped set.
                    viewPager.setCurrentItem(index);
                }
            }
        });
        titleViews.add(titleView);
        tabBar.addView(titleView, titleParams());
    }

    /**
     * A positive tabWidth wins over the style, and the margins apply in every case.
     */
    private LinearLayout.LayoutParams titleParams() {
        LinearLayout.LayoutParams params;
        if (tabWidth > 0) {
            params = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (tabStyle == TabLayoutStyle.FIXED) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.setMargins(tabMargin, 0, tabMargin, 0);
        return params;
    }

    private void pageSelected(int position) {
        currentIndex = position;
        applyTitles();
        placeCursor(position);
        // The flag is read and cleared before any listener runs, so a later swipe is not taken for
        // a tap.
        boolean tapped = titleTapped;
        titleTapped = false;
        // A tap goes to the select listener if there is one. Otherwise, and for swipes, the change
        // listener is called, with the select listener as the last fallback. With both set, a
        // swipe calls only SlidingViewPageChange.
        if (tapped && pageSelectListener != null) {
            pageSelectListener.onTabSelected(position);
        } else if (pageChangeListener != null) {
            pageChangeListener.SlidingViewPageChange(position);
        } else if (pageSelectListener != null) {
            pageSelectListener.onTabSelected(position);
        }
    }

    private void applyTitles() {
        for (int i = 0; i < titleViews.size(); i++) {
            TextView titleView = titleViews.get(i);
            boolean selected = i == currentIndex;
            titleView.setTextColor(selected ? selectedColor : normalColor);
            titleView.setSelected(selected);
            // A pair of backgrounds wins over the single tabBackgroundResource; with neither,
            // title backgrounds are left alone.
            if (tabBackgrounds != null && tabBackgrounds.length > 1) {
                titleView.setBackgroundResource(tabBackgrounds[selected ? 1 : 0]);
            } else if (tabBackgroundResource != 0) {
                titleView.setBackgroundResource(tabBackgroundResource);
            }
        }
        // Posted so positions are read after layout. It scrolls the current title to about a third
        // of the bar width from the left, e.g. left 600 in a 900 wide bar scrolls to 300.
        if (tabScroll != null && currentIndex < titleViews.size()) {
            final TextView current = titleViews.get(currentIndex);
            tabScroll.post(new Runnable() {
                @Override
                public void run() {
                    tabScroll.smoothScrollTo(Math.max(0, current.getLeft() - tabScroll.getWidth() / 3), 0);
                }
            });
        }
    }

    private void applyCursor() {
        if (cursorView == null) {
            return;
        }
        // A drawable wins. Otherwise the cursor gets a plain colour: cursorColor, or else the
        // selected title colour.
        if (cursorResource != 0) {
            cursorView.setImageResource(cursorResource);
        } else {
            cursorView.setBackgroundColor(cursorColor != 0 ? cursorColor : selectedColor);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        // With cursorWidth 0 this sets width 0, and placeCursor below then takes the width from
        // the title.
        params.width = cursorWidth;
        cursorView.setLayoutParams(params);
        placeCursor(currentIndex);
    }

    private void placeCursor(float position) {
        if (cursorView == null || titleViews.isEmpty()) {
            return;
        }
        // The whole part of position is clamped into the title range. The rest is how far the move
        // towards the next title has gone.
        int index = Math.max(0, Math.min((int) position, titleViews.size() - 1));
        // The last title has no next one, so it gets no fraction.
        float fraction = index + 1 < titleViews.size() ? Math.max(0f, position - index) : 0f;
        View title = titleViews.get(index);
        View next = titleViews.get(Math.min(index + 1, titleViews.size() - 1));
        // Left edge and width are interpolated linearly. For titles at 0 and 200, 200 and 100
        // wide, position 0.5 gives left 100 and width 150.
        float left = title.getLeft() + (next.getLeft() - title.getLeft()) * fraction;
        int width = Math.round(title.getWidth() + (next.getWidth() - title.getWidth()) * fraction);
        ViewGroup.LayoutParams params = cursorView.getLayoutParams();
        // Only a cursorWidth of 0 or less lets the width follow the titles. The params are set
        // again only when the width actually changes.
        if (cursorWidth <= 0 && params.width != width) {
            params.width = width;
            cursorView.setLayoutParams(params);
        }
        // cursorOffset shifts every position by the same number of pixels.
        cursorView.setTranslationX(cursorOffset + left);
    }

    private int dip(float value) {
        // dp to pixels rounded to the nearest: 40 dp at density 2.75 gives 110.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Hands out the same stored page views each time instead of creating them.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A page may still sit in another container, for example from an earlier build, and a
            // view can have only one parent.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing only detaches the view; it stays in pages for reuse.
            container.removeView((View) object);
        }
    }

    // ---- current page ----

    public int getCurrentPage() {
        return currentIndex;
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public int getCurrentTab() {
        return currentIndex;
    }

    public int getScrollPosition() {
        return currentIndex;
    }

    /** The bar of titles (with its action button), or null before the pages are built. */
    public View getTabBar() {
        return titleLayout;
    }

    /** Shows page index without telling any listener. */
    public void setCurrentPage(int index) {
        // Before build the index is stored, and build shows it.
        if (viewPager == null) {
            startPage = index;
            return;
        }
        // The listeners are taken away while the pager moves, because the pager calls pageSelected
        // during setCurrentItem. They are put back afterwards.
        PageChangeListener changeListener = pageChangeListener;
        PageSelectListener selectListener = pageSelectListener;
        pageChangeListener = null;
        pageSelectListener = null;
        viewPager.setCurrentItem(index, false);
        // Set here as well for the case where the pager reports nothing, such as the page already
        // shown.
        currentIndex = index;
        applyTitles();
        placeCursor(index);
        pageChangeListener = changeListener;
        pageSelectListener = selectListener;
    }

    /** Turns to page index as the pager does: a change of page is reported to the listeners. */
    public void setCurrentItem(int index) {
        if (viewPager == null) {
            startPage = index;
            return;
        }
        // pageSelected runs only when the page actually changes. titleTapped is false then, so the
        // change listener is preferred.
        viewPager.setCurrentItem(index, false);
    }

    public void setCurrentTab(int index) {
        setCurrentItem(index);
    }

    public void setSelectedTab(int index) {
        setCurrentPage(index);
    }

    public void selectPage(int index) {
        setCurrentPage(index);
    }

    public void selectTitle(int index) {
        setCurrentPage(index);
    }

    public void setDefaultPage(int index) {
        setCurrentPage(index);
    }

    public void setDefaultTab(int index) {
        setCurrentPage(index);
    }

    public void setStartPage(int index) {
        setCurrentPage(index);
    }

    /**
     * Moves only the cursor; the titles and the page stay as they are.
     */
    public void setCursorPosition(int index) {
        placeCursor(index);
    }

    // ---- listeners ----

    public void setPageChangeListener(PageChangeListener listener) {
        // This and the other PageChangeListener setters write the same field; the last call wins.
        pageChangeListener = listener;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnPageSelectedListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnSlidingListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSlidingListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setTabChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * setListener is overloaded: the argument's type decides which of the two listeners is set.
     */
    public void setListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setPageSelectListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setOnSlideListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setOnTitleChangeListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setOnTitleClickListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setTabListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    /** Shows the action button at the end of the title bar, reporting to listener. */
    public void setShareListener(OnSlidingActionListener listener) {
        // Before build only the field is stored, and build shows or hides the button from it.
        actionListener = listener;
        if (actionView != null) {
            actionView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        }
    }

    // ---- swiping ----

    public void setScrollable(boolean scrollable) {
        // Read on every touch, so it works before and after build.
        this.scrollable = scrollable;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.scrollable = enabled;
    }

    // ---- look ----

    public void setTabStyle(TabLayoutStyle style) {
        // Only the existing titles' layout params change. Titles built later read the style in
        // titleParams.
        tabStyle = style;
        relayoutTitles();
    }

    public void setTabWidth(int width) {
        tabWidth = width;
        relayoutTitles();
        // The cursor is applied again because title widths may have changed.
        applyCursor();
    }

    public void setTabPadding(int padding) {
        // Top and bottom padding go back to 0, dropping what setTitlePadding gave.
        tabPadding = padding;
        for (TextView titleView : titleViews) {
            titleView.setPadding(padding, 0, padding, 0);
        }
    }

    public void setTabMargin(int margin) {
        tabMargin = margin;
        relayoutTitles();
    }

    /** Sets the title paddings left/right and top/bottom. */
    public void setTitlePadding(int horizontal, int vertical) {
        // Only the horizontal value is stored, so titles built later get no vertical padding.
        tabPadding = horizontal;
        for (TextView titleView : titleViews) {
            titleView.setPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    private void relayoutTitles() {
        for (TextView titleView : titleViews) {
            titleView.setLayoutParams(titleParams());
        }
    }

    public void setTitleHeight(float heightDip) {
        // Does nothing before build, and the height is not stored for a later build.
        if (titleLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            params.height = dip(heightDip);
            titleLayout.setLayoutParams(params);
        }
    }

    public void setTitleHeight(int heightDip) {
        setTitleHeight((float) heightDip);
    }

    public void setTabHeight(float heightDip) {
        setTitleHeight(heightDip);
    }

    /** The cursor: its width, its offset from the left edge and its drawable. */
    public void setCursor(int width, int offset, int drawableRes) {
        // Width and offset are in pixels. Width 0 follows each title, and drawableRes 0 falls back
        // to a colour.
        cursorWidth = width;
        cursorOffset = offset;
        cursorResource = drawableRes;
        applyCursor();
    }

    public void initCursor(int width, int offset, int drawableRes) {
        setCursor(width, offset, drawableRes);
    }

    public void setIndicator(int width, int offset, int drawableRes) {
        setCursor(width, offset, drawableRes);
    }

    public void setIndicatorColor(int color) {
        cursorColor = color;
        // Clears any drawable id so that the colour is drawn.
        cursorResource = 0;
        applyCursor();
    }

    public void setLineColor(int color) {
        setIndicatorColor(color);
    }

    public void setIndicatorBackground(int resId) {
        // Does nothing before build and is not stored. A later applyCursor with no drawable id
        // replaces this background with a colour.
        if (cursorView != null) {
            cursorView.setImageResource(0);
            cursorView.setBackgroundResource(resId);
        }
    }

    /** Shifts the cursor right by offset pixels. */
    public void setInitialOffset(int offset) {
        cursorOffset = offset;
        // Applied at once to the current title, and every later move keeps the offset.
        placeCursor(currentIndex);
    }

    public void setTitleTextColor(int color) {
        // Sets only the unselected title colour, the same as setTitleNormalColor.
        normalColor = color;
        applyTitles();
    }

    public void setTitleNormalColor(int color) {
        normalColor = color;
        applyTitles();
    }

    public void setTitleIcons(int[] icons) {
        titleIcons = icons;
        // Titles beyond the icons array keep what they had. Titles built later read titleIcons in
        // addTitle.
        for (int i = 0; i < titleViews.size() && icons != null && i < icons.length; i++) {
            titleViews.get(i).setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
        }
    }

    /** Backgrounds of a title: index 0 when not selected, index 1 when selected. */
    public void setTabBackgrounds(int[] backgrounds) {
        tabBackgrounds = backgrounds;
        applyTitles();
    }

    public void setSelectedTitleBackground(int resId) {
        // The unselected state gets a transparent background.
        tabBackgrounds = new int[]{android.R.color.transparent, resId};
        applyTitles();
    }

    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
        applyTitles();
    }

    public void setTitleBackground(int resId) {
        // Works only on a built bar; nothing is stored for a later build.
        if (titleLayout != null) {
            titleLayout.setBackgroundResource(resId);
        }
    }

    public void setTitleBackgroundResource(int resId) {
        setTitleBackground(resId);
    }

    public void setTabBarBackground(int resId) {
        setTitleBackground(resId);
    }

    public void setTitleBackgroundColor(int color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(color);
        }
    }

    public void setTabBackgroundColor(int color) {
        setTitleBackgroundColor(color);
    }

    /** Colour of the thin line between the titles and the pages. */
    public void setDividerColor(int color) {
        // Stored, so a later build draws it too.
        dividerColor = color;
        if (viewPager != null) {
            // The pager leaves a 1 dp gap between adjacent pages, filled with the colour.
            viewPager.setPageMargin(dip(1));
            viewPager.setPageMarginDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
        if (titleLayout != null) {
            // Each call adds another 1-pixel line at the bottom of the title area, and earlier
            // lines stay.
            View line = new View(context);
            line.setBackgroundColor(color);
            titleLayout.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        }
    }

    public void setTitleDividerColor(int color) {
        setDividerColor(color);
    }

    public void setContentBackground(int resId) {
        // Works only on a built pager; nothing is stored.
        if (viewPager != null) {
            viewPager.setBackgroundResource(resId);
        }
    }

    public void setPageBackground(int resId) {
        setContentBackground(resId);
    }
}
