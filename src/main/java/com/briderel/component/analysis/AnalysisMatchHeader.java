/*
 * Header above the match analysis list: it switches between a gallery and a no-gallery
 * placeholder, and turns clicks on four standings tabs into action strings. These go to the
 * tabClickListener inherited from BaseRecyclerViewHeader, so a parent that registers itself learns
 * which tab was chosen.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ClickActionValidator;
import com.talnotec.information.R;

import java.util.List;

/**
 * 对阵分析列表顶部View
 */

public class AnalysisMatchHeader extends BaseRecyclerViewHeader<List<View>> {

	@BindView(R.id.galleryView) LinearLayout galleryView;
	@BindView(R.id.noGalleryView) TextView noGalleryView;
	@BindView(R.id.tabs) RadioGroup tabs;
	@BindView(R.id.listHeader) LinearLayout listHeader;
	@BindView(R.id.noDataView) TextView noDataView;

	public static AnalysisMatchHeader inflater(Context context) {

		return new AnalysisMatchHeader(context);
	}

	public AnalysisMatchHeader(Context context) {
		super(context);
	}

	@Override
	protected void inflater() {
		// Attaching with true puts the layout inside this header, which is the tree the binding
		// class searches for the annotated views.
		itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_match_header, this, true);
	}

	public void setDefaultView(int defaultView) {
		noDataView.setVisibility(defaultView);
	}

	@Override
	public void setData(List<View> headerGalleryViewImages) {

		// A null list and an empty list both show the placeholder, so GalleryViewPager.init only
		// runs with at least one view.
		if (headerGalleryViewImages == null || headerGalleryViewImages.size() == 0) {
			noGalleryView.setVisibility(View.VISIBLE);
			galleryView.setVisibility(View.GONE);
		} else {
			noGalleryView.setVisibility(View.GONE);
			galleryView.setVisibility(View.VISIBLE);
			GalleryViewPager.init(mContext, galleryView, headerGalleryViewImages, false, 0, 500, "Ss_lbthd");
		}

	}

	/**
	 * Shows or hides the tabs and the list header together, and hides the no-data text whatever
	 * value is passed.
	 */
	public void setTabsVisiable(int visiable){
		tabs.setVisibility(visiable);
		listHeader.setVisibility(visiable);
		noDataView.setVisibility(View.GONE);
	}

	@OnClick({R.id.tab_all_integral, R.id.tab_home_integra, R.id.tab_guest_integra, R.id.tab_lately_six_match})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.tab_all_integral:
				clickAction = "action_match_all_integral";
				break;
			case R.id.tab_home_integra:
				clickAction = "action_match_home_integral";
				break;
			case R.id.tab_guest_integra:
				clickAction = "action_match_guest_integral";
				break;
			case R.id.tab_lately_six_match:
				clickAction = "action_match_six_integral";
				break;
		}
		// clickAction is an inherited field, so an id outside the four cases reuses the last
		// action; nothing is sent unless ClickActionValidator accepts it and a listener is set.
		if (ClickActionValidator.isValid(clickAction) && tabClickListener != null) {
			tabClickListener.onTabClicked(clickAction);
		}
	}
}
