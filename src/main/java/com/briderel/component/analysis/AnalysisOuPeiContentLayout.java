/*
 * Full European-odds panel: a list whose header holds a gallery and two tabs, and whose content
 * swaps between an odds adapter and a Kelly adapter fed the same OuPeiData list. Header tab clicks
 * come back through onTabClicked, which picks the adapter, records a page start and forwards the
 * action to this layout's own tabClickListener. setData chooses between the header's no-data text
 * and filled adapters.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.adapter.analysis.OuPeiKellyAdapter;
import com.briderel.adapter.analysis.OuPeiOddsAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.OuPeiData;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.util.List;

/**
 * 欧赔完整视图
 */
public class AnalysisOuPeiContentLayout extends BaseAnalysisListLayout<OuPeiData> implements BaseAnalysisLayout.TabClickListener {

	/**
	 * AnalysisOuPeiHeader sends these as its clickAction and onTabClicked switches on them, so
	 * both sides depend on the same values.
	 */
	public static final String CLICK_ACTION_ODDS = "action_oupei_odds";
	public static final String CLICK_ACTION_KELLY = "action_oupei_kelly";


	OuPeiData mOuPeiData;
	String dataType = "standardDetail"; //数据类型
	String eventId = "";//赛事id
	String lottId = "";//彩种id

	private AnalysisListAdapter ouPeiOddsAdapter;
	private AnalysisListAdapter ouPeiKellyAdapter;


	public AnalysisOuPeiContentLayout(Context context) {
		super(context);
	}

	public AnalysisOuPeiContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnalysisOuPeiContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getResContentLayout() {
		return R.layout.analysis_zq_ou_pei_content_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		ouPeiOddsAdapter = new OuPeiOddsAdapter(mContext);
		ouPeiKellyAdapter = new OuPeiKellyAdapter(mContext);

		// The odds list is shown first; both adapters exist before setAdapter and addListener use
		// them.
		mCurrentAdapter = ouPeiOddsAdapter;

		setAdapter();
		addListener();
	}

	@Override
	protected void initHeaderView() {

		// Registering this layout as the header's listener routes its tab clicks into onTabClicked
		// below.
		mHeaderView = AnalysisOuPeiHeader.inflater(mContext);


		((AnalysisOuPeiHeader) mHeaderView).setTabClickListener(this);
	}

	@Override
	protected void initFooterView() {
	}

	@Override
	public void setHeaderData(List<View> images) {
		((AnalysisOuPeiHeader) mHeaderView).setData(images);
	}

	@Override
	public void setData(OuPeiData ouPeiData) {

		this.mOuPeiData = ouPeiData;

		// Null data, a null list and an empty list all take this branch: the no-data text shows
		// and both adapters are given null.
		if (mOuPeiData == null || mOuPeiData.getOddsKellys() == null || mOuPeiData.getOddsKellys().size() == 0) {
			((AnalysisOuPeiHeader) mHeaderView).setDefaultView(View.VISIBLE);
			ouPeiOddsAdapter.setData((List) null);
			ouPeiKellyAdapter.setData((List) null);
		} else {
			((AnalysisOuPeiHeader) mHeaderView).setDefaultView(View.GONE);
			// Both adapters get the same list, so switching tabs needs no new data.
			ouPeiOddsAdapter.setData(ouPeiData.getOddsKellys());
			ouPeiKellyAdapter.setData(ouPeiData.getOddsKellys());
			mHeaderFooterAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stores eventId and lottId first, then runs the one-argument setData.
	 */
	public void setData(OuPeiData ouPeiData, String eventId, String lottId) {

		this.eventId = eventId;
		this.lottId = lottId;

		setData(ouPeiData);
	}


	@Override
	public void onTabClicked(String action) {

		// An action matching neither constant keeps the current adapter, but it is still reapplied
		// and forwarded.
		switch (action) {
			case CLICK_ACTION_ODDS:
				mCurrentAdapter = ouPeiOddsAdapter;
				StatisticsUtils.trackPageStart(mContext, "Op_peilv");
				break;
			case CLICK_ACTION_KELLY:
				mCurrentAdapter = ouPeiKellyAdapter;
				StatisticsUtils.trackPageStart(mContext, "Op_kaili");
				break;
		}

		// Swapping the content adapter in mHeaderFooterAdapter is what changes the visible rows;
		// the header stays in place.
		mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);

		if (tabClickListener != null) {
			tabClickListener.onTabClicked(action);
		}
	}


	private void addListener(){

		// Only the odds adapter gets an item click handler here; the Kelly adapter gets none.
		ouPeiOddsAdapter.setOnItemClickListener(new OuPeiItemClickListener(this));
	}
}
