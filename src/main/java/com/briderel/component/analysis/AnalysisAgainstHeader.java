/*
 * Inflates the analysis screen's list header, which holds the four tab buttons and an image
 * gallery or its empty-state text. Tab taps are turned into the action strings defined by
 * AnalysisAgainstContentLayout and passed to the inherited tabClickListener, which that layout
 * sets to itself. setData decides between the gallery and the placeholder.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ClickActionValidator;
import com.talnotec.information.R;

import java.util.List;

public class AnalysisAgainstHeader extends BaseRecyclerViewHeader<List<View>> {

    public static AnalysisAgainstHeader inflater(Context context) {
        return new AnalysisAgainstHeader(context);
    }

    @BindView(R.id.tab_record)
    RadioButton tabRecord;
    @BindView(R.id.tab_lineup)
    RadioButton tabLineup;
    @BindView(R.id.tab_live)
    RadioButton tabLive;
    @BindView(R.id.tab_reference)
    RadioButton tabReference;

    @BindView(R.id.galleryView)
    LinearLayout galleryView;
    @BindView(R.id.noGalleryView)
    TextView noGalleryView;

    public AnalysisAgainstHeader(Context context) {
        super(context);
    }

    @Override
    protected void inflater() {
        // Attaching to this view with attachToRoot true makes itemView the header itself, so the
        // BindView fields resolve against it.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_against_header, this, true);
    }

    @Override
    public void setData(List<View> data) {
        // A null or empty list shows the placeholder text and hides the gallery.
        if (data == null || data.size() == 0) {
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        } else {
            noGalleryView.setVisibility(GONE);
            galleryView.setVisibility(View.VISIBLE);
            // The gallery is built from the given views with the argument values shown; "Dz_lbthd"
            // is passed through unchanged as a statistics key.
            GalleryViewPager.init(mContext, galleryView, data, false, 0, 500, "Dz_lbthd");
        }
    }

    @OnClick({R.id.tab_record, R.id.tab_lineup, R.id.tab_live, R.id.tab_reference})
    public void onViewClicked(View v) {
        // currentTabId and clickAction are inherited; tapping the tab that is already current
        // sends nothing, so adapters are not rebuilt and no page event is logged again.
        if (currentTabId == v.getId()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tab_record:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_RECORD;
                break;
            case R.id.tab_lineup:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_LINEUP;
                break;
            case R.id.tab_live:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_LIVE;
                break;
            case R.id.tab_reference:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_REFERENCE;
                break;
        }
        // Recorded before validation, so a tap that fails the validator still counts as the
        // current tab and its repeat is ignored.
        currentTabId = v.getId();

        // The listener only hears about a tap when the validator accepts the action and a listener
        // is attached.
        if (ClickActionValidator.isValid(clickAction) && tabClickListener != null) {
            tabClickListener.onTabClicked(clickAction);
        }
    }

    public void setDefaultTab(boolean isRecord) {
        // Only the live tab is checked here, through the radio button alone; for true the layout's
        // default record tab is left as it is, and onViewClicked is not run.
        if (!isRecord) {
            tabLive.setChecked(true);
        }
    }
}
