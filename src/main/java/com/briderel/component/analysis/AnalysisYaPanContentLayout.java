/*
 * Shows odds analysis as a list whose content adapter is swapped by tab. The header's tab clicks
 * come back through onTabClicked, which picks the handicap, Kelly or big/small adapter, fills it
 * from the held YaPanData and hands it to mHeaderFooterAdapter. The Euro-Asian change tab instead
 * empties the list and shows the footer, which renders the data itself. setData stores the data
 * and replays the last applied tab, so new data lands in whichever tab the user is on. initView
 * must run before setData or onTabClicked, because both dereference the adapters it creates.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.adapter.analysis.YaPanBigSmallAdapter;
import com.briderel.adapter.analysis.YaPanHandicapAdapter;
import com.briderel.adapter.analysis.YaPanKellyAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.YaPanData;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.util.List;

public class AnalysisYaPanContentLayout extends BaseAnalysisListLayout<YaPanData> implements BaseAnalysisLayout.TabClickListener {

    public static final String CLICK_ACTION_HANDICAP = "action_yapan_handicap";      // 盘口
    public static final String CLICK_ACTION_KELLY = "action_yapan_kelly";            // 凯利
    public static final String CLICK_ACTION_BIGSMALL = "action_yapan_bigsmall";      // 大小球
    public static final String CLICK_ACTION_OUYACHANGE = "action_yapan_ouyachange";  // 欧亚变盘

    YaPanData mYaPanData;
    /**
     * Last tab applied while data was present; it starts on handicap, so the first setData fills
     * that tab. Only the switch in onTabClicked updates it, so tab clicks made while data is null
     * are not remembered.
     */
    private String currentAction = CLICK_ACTION_HANDICAP;
    /**
     * Handicap and Kelly adapters are both filled from getHandicapOdds; only the handicap and
     * big/small adapters get item click listeners in addlistener.
     */
    private AnalysisListAdapter yaPanhandicapAdapter;   // 让球盘口adapter
    private AnalysisListAdapter yaPanKellyAdapter;      // 凯利adapter
    private AnalysisListAdapter yaPanBigSmallAdapter;   // 大小球adapter
    String eventId = "";
    String lottId = "";




    public AnalysisYaPanContentLayout(Context context) {
        super(context);
    }

    public AnalysisYaPanContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisYaPanContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_ou_pei_content_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // 让球
        yaPanhandicapAdapter = new YaPanHandicapAdapter(mContext);

        // 凯利
        yaPanKellyAdapter = new YaPanKellyAdapter(mContext);

        // 大小球
        yaPanBigSmallAdapter = new YaPanBigSmallAdapter(mContext);

        // Handicap is the starting adapter, matching currentAction's initial value, so the list
        // shows it before any tab is clicked.
        mCurrentAdapter = yaPanhandicapAdapter;
        setAdapter();

        // Listeners are attached after the adapters exist; calling addlistener earlier would
        // dereference null adapters.
        addlistener();
    }

    @Override
    protected void initHeaderView() {
        // Registering this layout as the header's tab listener is how tab clicks reach
        // onTabClicked.
        mHeaderView = AnalysisYaPanHeader.inflater(mContext);
        ((AnalysisYaPanHeader)mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {
        mFooterView = AnalysisYaPanFooter.inflater(mContext);
    }



    @Override
    public void setHeaderData(List<View> viewList) {
        ((AnalysisYaPanHeader)mHeaderView).setData(viewList);
    }

    @Override
    public void setData(YaPanData mYaPanData) {
        this.mYaPanData = mYaPanData;

        // Null data clears all three adapters and shows the header's no-data text without going
        // through onTabClicked, so footer visibility and currentAction stay as they were.
        if(mYaPanData==null) {
            ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.VISIBLE);
            yaPanhandicapAdapter.setItems((List) null);
            yaPanKellyAdapter.setItems((List) null);
            yaPanBigSmallAdapter.setItems((List) null);
        } else {
            // 按当前选中的页签刷新
            onTabClicked(currentAction);
        }



    }



    /**
     * Only the value "6" reveals the Euro-Asian change tab; any other value just stores the id,
     * and nothing here hides the tab again.
     */
    public void setLottId(String lottId) {
        this.lottId = lottId;
        if("6".equals(lottId)){
            ((AnalysisYaPanHeader)mHeaderView).showOuYaChangeBtn();
        }

    }

    /**
     * Stores both ids before delegating so they are in place when setData replays the tab; unlike
     * setLottId, this does not touch the header's Euro-Asian tab button.
     */
    public void setData(YaPanData mYaPanData, String eventId, String lottId) {
        this.eventId = eventId;
        this.lottId = lottId;
        setData(mYaPanData);
    }


    //这个根据当前actionid来对数据做赋值
    @Override
    public void onTabClicked(String actionId) {
        // The click is forwarded first to any outer listener held by the base layout, so outside
        // observers see every tab click, including ones made while data is null.
        if(tabClickListener != null)
            tabClickListener.onTabClicked(actionId);

        // The footer is shown only on the Euro-Asian change tab and hidden for every other id,
        // before any data check.
        int footerVisible = View.GONE;
        if(CLICK_ACTION_OUYACHANGE.equals(actionId)){
            footerVisible = View.VISIBLE;
        }
        ((AnalysisYaPanFooter)mFooterView).setFooterVisible(footerVisible);



        // Without data, the change tab hides the no-data text because the footer carries its own
        // empty views, while all other tabs show it; no adapter is swapped in this case.
        if(mYaPanData==null){
            if(CLICK_ACTION_OUYACHANGE.equals(actionId)){
                ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.GONE);
            } else {
                ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.VISIBLE);
            }
        } else {
            // An id outside the four constants matches no case, so currentAction and
            // mCurrentAdapter stay put and the same adapter is simply set again below.
            switch (actionId) {
                case CLICK_ACTION_HANDICAP:
                    currentAction = CLICK_ACTION_HANDICAP;
                    // 让球

                    if(mYaPanData.getHandicapOdds() == null || mYaPanData.getHandicapOdds().size()==0) {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanhandicapAdapter.setItems((List) null);
                        yaPanKellyAdapter.setItems((List) null);
                    } else {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.GONE);
                        yaPanhandicapAdapter.setItems(mYaPanData.getHandicapOdds());
                        yaPanKellyAdapter.setItems(mYaPanData.getHandicapOdds());
                    }
                    mCurrentAdapter = yaPanhandicapAdapter;

                    // A page start is recorded under a per-tab tag each time the tab is applied,
                    // including when setData replays it.
                    StatisticsUtils.trackPageStart(mContext, "Yp_pankou");

                    break;
                case CLICK_ACTION_KELLY:
                    currentAction = CLICK_ACTION_KELLY;

                    if(mYaPanData.getHandicapOdds() == null || mYaPanData.getHandicapOdds().size()==0) {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanhandicapAdapter.setItems((List) null);
                        yaPanKellyAdapter.setItems((List) null);
                    } else {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.GONE);
                        yaPanhandicapAdapter.setItems(mYaPanData.getHandicapOdds());
                        yaPanKellyAdapter.setItems(mYaPanData.getHandicapOdds());
                    }

                    mCurrentAdapter = yaPanKellyAdapter;

                    StatisticsUtils.trackPageStart(mContext, "Yp_kaili");

                    break;
                case CLICK_ACTION_BIGSMALL:
                    currentAction = CLICK_ACTION_BIGSMALL;

                    // Big/small reads getSizeHandicap and leaves the other two adapters untouched.
                    if(mYaPanData.getSizeHandicap() == null || mYaPanData.getSizeHandicap().size()==0) {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanBigSmallAdapter.setItems((List) null);
                    } else {
                        ((AnalysisYaPanHeader)mHeaderView).setDefaultView(View.GONE);
                        yaPanBigSmallAdapter.setItems(mYaPanData.getSizeHandicap());
                    }
                    mCurrentAdapter = yaPanBigSmallAdapter;

                    StatisticsUtils.trackPageStart(mContext, "Yp_dxqiu");

                    break;
                case CLICK_ACTION_OUYACHANGE:
                    currentAction = CLICK_ACTION_OUYACHANGE;

                    // mCurrentAdapter is still whatever the previous tab left, so that adapter is
                    // emptied and stays as the list content while the footer draws the change
                    // data. For example, handicap then change clears the handicap rows, and going
                    // back to handicap refills them.
                    mCurrentAdapter.setItems((List) null);

                    ((AnalysisYaPanFooter)mFooterView).setData(mYaPanData);


                    break;
            }

            // Runs for every tab when data is present, so the outer adapter always wraps whichever
            // content adapter the switch left in mCurrentAdapter.
            mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        }
    }


    private void addlistener() {
        // Each listener is handed this layout; the Kelly adapter gets no listener here.
        yaPanhandicapAdapter.setOnItemClickListener(new YaPanItemClickListener(this));
        yaPanBigSmallAdapter.setOnItemClickListener(new YaPanSizeItemClickListener(this));
    }



}
