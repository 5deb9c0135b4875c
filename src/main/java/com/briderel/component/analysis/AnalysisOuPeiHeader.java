/*
 * Header above the European-odds list: it shows a gallery or a no-gallery placeholder, and on a
 * tab click shows the matching column header, odds or Kelly, hides the other, and reports that
 * action constant from AnalysisOuPeiContentLayout to the registered tabClickListener.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ClickActionValidator;
import com.talnotec.information.R;

import java.util.List;

/**
 * 欧赔榜列表顶部View
 */

public class AnalysisOuPeiHeader extends BaseRecyclerViewHeader<List<View>> {

	@BindView(R.id.galleryView) LinearLayout galleryView;
	@BindView(R.id.noGalleryView) TextView noGalleryView;
	@BindView(R.id.odds_header) View oddsHeader;
	@BindView(R.id.kelly_header) View kellyHeader;
	@BindView(R.id.noDataView) TextView noDataView;

	public static AnalysisOuPeiHeader inflater(Context context) {

		return new AnalysisOuPeiHeader(context);
	}

	public AnalysisOuPeiHeader(Context context) {
		super(context);
	}

	@Override
	protected void inflater() {
		// Inflates into this header, so the binding's lookups find the views.
		itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ou_pei_header, this, true);
	}

	public void setDefaultView(int defaultView) {
		noDataView.setVisibility(defaultView);
	}

	@Override
	public void setData(List<View> headerGalleryViewImages) {

		// Null and empty lists both show the placeholder; the gallery is set up only with at least
		// one view.
		if (headerGalleryViewImages == null || headerGalleryViewImages.size() == 0) {
			noGalleryView.setVisibility(View.VISIBLE);
			galleryView.setVisibility(View.GONE);
		} else {
			noGalleryView.setVisibility(View.GONE);
			galleryView.setVisibility(View.VISIBLE);
			GalleryViewPager.init(mContext, galleryView, headerGalleryViewImages, false, 0, 500, "Op_lbthd");
		}
	}

	@OnClick({R.id.tab_odds, R.id.tab_kelly})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.tab_odds:
				// Exactly one of the two column headers stays visible, matching the list adapter
				// the content layout selects for the same action.
				oddsHeader.setVisibility(View.VISIBLE);
				kellyHeader.setVisibility(View.GONE);
				clickAction = AnalysisOuPeiContentLayout.CLICK_ACTION_ODDS;
				break;
			case R.id.tab_kelly:
				oddsHeader.setVisibility(View.GONE);
				kellyHeader.setVisibility(View.VISIBLE);
				clickAction = AnalysisOuPeiContentLayout.CLICK_ACTION_KELLY;
				break;
		}
		// clickAction is an inherited field, so an unknown id reuses the last action; nothing is
		// sent unless ClickActionValidator accepts it and a listener is set.
		if (ClickActionValidator.isValid(clickAction) && tabClickListener != null) {
			tabClickListener.onTabClicked(clickAction);
		}
	}

}
