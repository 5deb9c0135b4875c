/*
 * Shows a full-screen popup for choosing a bet site, with two sliding pages: a text page and a
 * list page backed by SiteListAdapter. showAt stores the context and sites, inflates the layout
 * and builds the SlidingView pages into contentLayout through initSlider. It then shows the
 * PopupWindow centred over the given view. SlidingPageListener keeps the selected title in step
 * with the current page. ConfirmClickListener reads the selected site id from the adapter, hands
 * it to the callback and closes the popup.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.adapter.SiteListAdapter;
import com.briderel.component.SlidingView;
import com.briderel.model.LotteryBetSitesBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

public class BetSitesPopup {

    private Context context;
    private PopupWindow popup = null;
    private LayoutInflater inflater = null;

    private Button okButton;
    private List<LotteryBetSitesBean> sites;
    private LinearLayout contentLayout;

    /**
     * Icons and titles are matched by index with pages: index 0 is the text page and index 1 is
     * the site list.
     */
    private int[] titleIcons = new int[]{R.drawable.sliding_title_left, R.drawable.sliding_title_right};
    private String[] titles = new String[]{"随机分配", "指定分配"};
    private List<View> pages = new ArrayList<>();

    SlidingView slidingView;
    private SiteListAdapter sitesAdapter;
    private SiteSelectCallback callback;
    /**
     * Read only inside showAt, so it must be set before showAt; changing it later does not affect
     * a popup that is already shown.
     */
    private boolean outsideTouchable = true;

    public void setCallback(SiteSelectCallback callback) {
        this.callback = callback;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Context, sites and inflater must be stored, and contentLayout found, before initSlider runs,
     * because createPages builds the adapter from them. Returns the shown PopupWindow so the
     * caller can also dismiss it directly.
     */
    public PopupWindow showAt(Context context, View view, List<LotteryBetSitesBean> sites) {
        this.context = context;
        this.sites = sites;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.betsites_dialog_layout, null);

        okButton = (Button) layout.findViewById(R.id.okBtn);
        ((TextView) layout.findViewById(R.id.title)).setText(R.string.betSitesTiele);

        contentLayout = (LinearLayout) layout.findViewById(R.id.mainLayout);

        initSlider();

        popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(outsideTouchable);
        popup.update();
        // A background drawable is set so that outside touches and the back key can close the
        // popup on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.showAtLocation(view, Gravity.CENTER, -1, -1);

        okButton.setOnClickListener(new ConfirmClickListener());

        return popup;
    }

    /**
     * Pages are created before setupPages, which needs the filled pages list. The page listener is
     * bound after setup so that selectTitle acts on titles that already exist.
     */
    private void initSlider() {
        slidingView = new SlidingView(context);

        createPages();

        slidingView.setTitleIcons(titleIcons);
        slidingView.setupPages(titles, pages, contentLayout, Gravity.CENTER, -1);

        bindPageChange();

        slidingView.setTitleHeight(40f);
        slidingView.setTitleBackgroundColor(R.color.transparent);
        slidingView.setSelectedTitleBackground(R.drawable.jc_event_filter_league_bg);
        slidingView.setTitleDividerColor(R.color.transparent);
        slidingView.setIndicatorColor(R.color.transparent);
    }

    private void bindPageChange() {
        slidingView.setPageChangeListener(new SlidingPageListener(this));
    }

    /**
     * Replaces pages with a fresh two-item list on each call, so repeated showAt calls do not
     * stack extra pages.
     */
    private void createPages() {
        TextView textView = (TextView) inflater.inflate(R.layout.bet_sites_textview, null);
        textView.setText(R.string.betSitesText

        );

        View listViewLayout = inflater.inflate(R.layout.bet_sites_listview, null);
        ListView listView = (ListView) listViewLayout.findViewById(R.id.betSitesListView);
        sitesAdapter = new SiteListAdapter(context, sites);
        listView.setAdapter(sitesAdapter);

        pages = new ArrayList<>();
        pages.add(textView);
        pages.add(listViewLayout);
    }

    /**
     * Does nothing when showAt was never called or the popup is already closed; any exception from
     * dismissing is only printed.
     */
    public void dismiss() {
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isShowing() {
        if (popup == null) {
            return false;
        } else {
            return popup.isShowing();
        }
    }

    /**
     * Every click ends with dismiss(), whether or not it comes from okButton. The callback gets an
     * empty string when no adapter exists, and an exception from the adapter or callback is
     * printed without stopping the dismiss.
     */
    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.okBtn:
                    try {
                        String siteId = "";
                        if (null != sitesAdapter) {
                            siteId = sitesAdapter.getSelectedSiteId();
                        }
                        if (null != callback) {
                            callback.onSelect(siteId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }

    public interface SiteSelectCallback {
        void onSelect(String siteId);
    }
}
