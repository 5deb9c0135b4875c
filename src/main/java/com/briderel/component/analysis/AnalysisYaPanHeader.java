/*
 * Header above the odds list holding a gallery banner, the tab radio buttons, one column header
 * per list tab and a no-data text. A tab click records its action in clickAction and shows that
 * tab's column header. When ClickActionValidator accepts the action, the click is passed to
 * tabClickListener, which the content layout sets to itself. The content layout in turn drives
 * setDefaultView and showOuYaChangeBtn.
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

public class AnalysisYaPanHeader extends BaseRecyclerViewHeader<List<View>> {

    @BindView(R.id.galleryView)
    LinearLayout galleryView;
    @BindView(R.id.noGalleryView)
    TextView noGalleryView;
    @BindView(R.id.handicap_header)
    LinearLayout handicapHeader;
    @BindView(R.id.kelly_header)
    LinearLayout kellyHeader;
    @BindView(R.id.bigsmall_header)
    LinearLayout bigsmallHeader;
    @BindView(R.id.noDataView)
    TextView noDataView;
    @BindView(R.id.tab_bigSmall)
    RadioButton bigSmallBtn;
    @BindView(R.id.tab_ouYaSwitch)
    RadioButton ouYaSwitch;

    public static AnalysisYaPanHeader inflater(Context context) {
        return new AnalysisYaPanHeader(context);
    }


    public AnalysisYaPanHeader(Context context) {
        super(context);
    }

    @Override
    protected void inflater() {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ya_pan_header, this, true);

    }

    /**
     * Only the no-data text changes; column headers keep the state set by the last tab click.
     */
    public void setDefaultView(int visibility) {
        noDataView.setVisibility(visibility);
    }

    /**
     * Reveals the fourth tab and swaps the big/small tab's background drawable; nothing here
     * reverses either change.
     */
    public void showOuYaChangeBtn() {
        ouYaSwitch.setVisibility(View.VISIBLE);
        bigSmallBtn.setBackgroundResource(R.drawable.odds_top_tab_midbg_selector_two);
    }

    @Override
    public void setData(List<View> viewList) {
        // Null or empty views show the placeholder text; otherwise the gallery is built from the
        // given views with fixed settings and a tracking tag.
        if(viewList == null || viewList.size() == 0) {
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        } else {
            noGalleryView.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
            GalleryViewPager.init(mContext, galleryView, viewList, false, 0, 500,"Yp_lbthd");
        }
    }


    @OnClick({R.id.tab_kelly, R.id.tab_handicap, R.id.tab_bigSmall,
            R.id.tab_ouYaSwitch})
    public void onViewClicked(View view) {
        // Each tab shows at most one column header; the Euro-Asian change tab hides all three
        // because its content lives in the footer.
        switch (view.getId()) {
            case R.id.tab_kelly:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_KELLY;

                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.VISIBLE);
                bigsmallHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_handicap:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_HANDICAP;

                handicapHeader.setVisibility(View.VISIBLE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_bigSmall:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_BIGSMALL;

                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_ouYaSwitch:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_OUYACHANGE;

                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.GONE);
                break;
        }

        // An id matching no case leaves clickAction as before, and the validator still decides
        // whether that earlier action is sent again.
        if(ClickActionValidator.isValidAction(clickAction) && tabClickListener != null) {
            tabClickListener.onTabClicked(clickAction);
        }
    }
}
