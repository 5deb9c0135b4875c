/*
 * Shows the match-analysis screen's four tabs (record, lineup, live, reference) in one
 * RecyclerView by switching which content adapter the inherited header/footer adapter wraps.
 * initView builds all four adapters once, and later data calls only refill their groups. The
 * header's tab clicks arrive in onTabClicked, which swaps adapters, adds or removes the reference
 * footer and forwards the action. Record groups get pre-filtered, capped match lists with result
 * tallies from getFilterData and filterSPF. The filter dialog and section expand/collapse
 * callbacks feed back into changeAdapterData and onSectionStateChanged.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.adapter.SectionAdapter;
import com.briderel.adapter.analysis.AnalysisLineupExpandListAdapter;
import com.briderel.adapter.analysis.AnalysisLiveExpandListAdapter;
import com.briderel.adapter.analysis.AnalysisRecordExpandListAdapter;
import com.briderel.adapter.analysis.AnalysisReferenceAdapter;
import com.briderel.adapter.analysis.BaseAnalysisExpandableRecyclerViewAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.contansts.AppConstants;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.AgainstHandleData;
import com.briderel.model.analysis.MatchRecordBean;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import prefs.ShellRW;

/**
 * Type argument Object because the record, lineup and live adapters each hold different child
 * types, all set per group rather than through setData.
 */
public class AnalysisAgainstContentLayout extends BaseAnalysisListLayout<Object> implements SectionAdapter.SectionStateListener, BaseAnalysisLayout.TabClickListener {

    public static final String CLICK_ACTION_RECORD = "action_against_record";
    public static final String CLICK_ACTION_LINEUP = "action_against_lineup";
    public static final String CLICK_ACTION_LIVE = "action_against_live";
    public static final String CLICK_ACTION_REFERENCE = "action_against_reference";

    /**
     * The three expandable adapters are created in initView and never replaced, so setAgainstData
     * and setLiveData must run after initView.
     */
    private BaseAnalysisExpandableRecyclerViewAdapter mRecordAdapter;
    private BaseAnalysisExpandableRecyclerViewAdapter mLineupAdapter;
    private BaseAnalysisExpandableRecyclerViewAdapter mLiveAdapter;
    private AnalysisListAdapter mReferenceAdapter;

    /**
     * Created in initView, so setRwSharePreference can only be called after it.
     */
    private AnalysisFilterDialog filterPopWindow;

    /**
     * Last selected tab action; onSectionStateChanged reads it to pick which statistics keys to
     * send.
     */
    private String mAction = CLICK_ACTION_RECORD;

    @BindView(R.id.rl_content)
    protected RelativeLayout stickyHeader;
    private AgainstDataBean againstDataBean;

    /**
     * One flag per filterable record group (history, home recent, away recent); setRecordData
     * reads index i for group i, future groups are always unfiltered.
     */
    boolean[] isFilterMatch = {false, false, false};
    boolean[] isFilterTeam = {false, false, false};

    ShellRW sharedPreferences;

    public AnalysisAgainstContentLayout(@NonNull Context context) {
        super(context);
    }

    public AnalysisAgainstContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisAgainstContentLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_against_content_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before the adapters so the record adapter's filter callback always has a dialog
        // to show.
        filterPopWindow = new AnalysisFilterDialog(mContext);

        initRecord();
        initLineup();
        initLive();
        initReference();

        // The record tab is the initial content; setAdapter needs a non-null mCurrentAdapter, so
        // the four init calls must come first.
        mCurrentAdapter = mRecordAdapter;
        setAdapter();

        // The helper draws the pinned group title over the list from rl_content, routes its own
        // expand/collapse taps back to onSectionStateChanged, and is kept in sync by the scroll
        // listener.
        AnalysisStickyHeaderHelper helper = new AnalysisStickyHeaderHelper(mRecyclerView, stickyHeader);
        helper.setHeaderLayout(R.layout.analysis_expand_view_group_title_item);
        helper.setSectionStateListener(this);
        helper.setStickyHeaderCallback(new StickyHeaderCallback(this));
        mRecyclerView.addOnScrollListener(new StickyScrollListener(this, helper));
    }

    @Override
    protected void initHeaderView() {
        // The header hosts the tab buttons, so this layout must be its listener for tab switches
        // to reach onTabClicked.
        mHeaderView = AnalysisAgainstHeader.inflater(mContext);
        ((AnalysisAgainstHeader) mHeaderView).setTabClickListener(this);

    }

    @Override
    protected void initFooterView() {
    }

    @Override
    public void setHeaderData(List<View> data) {
        ((AnalysisAgainstHeader) mHeaderView).setData(data);
    }

    @Override
    public void setData(Object data) {
    }

    public void setRwSharePreference(ShellRW sharePreference) {
        sharedPreferences = sharePreference;
        filterPopWindow.setPreferences(sharePreference);
    }

    public void setDefaultTab(boolean isRecordTab) {
        ((AnalysisAgainstHeader) mHeaderView).setDefaultTab(isRecordTab);
        if (!isRecordTab) {
            mCurrentAdapter = mLiveAdapter;
        }
        // Re-setting the content adapter even when unchanged forces the list to rebind after the
        // header's tab state changes.
        mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    public void setAgainstData(AgainstDataBean againstDataBean) {
        this.againstDataBean = againstDataBean;
        // With no data, every group gets one child holding null, and the same list instance is
        // shared by all groups, so record and lineup still show their five and four sections
        // instead of collapsing to nothing.
        if (againstDataBean == null) {
            List<Object> data = new ArrayList<>();
            data.add(null);
            mRecordAdapter.setGroup(0, "", data);
            mRecordAdapter.setGroup(1, "", data);
            mRecordAdapter.setGroup(2, "", data);
            mRecordAdapter.setGroup(3, "", data);
            mRecordAdapter.setGroup(4, "", data);
            mRecordAdapter.notifyDataChanged();

            mLineupAdapter.setGroup(0, "", data);
            mLineupAdapter.setGroup(1, "", data);
            mLineupAdapter.setGroup(2, "", data);
            mLineupAdapter.setGroup(3, "", data);
            mLineupAdapter.notifyDataChanged();
        } else {
            // Live and reference content are filled separately through setLiveData and setMFData.
            setRecordData(againstDataBean);
            setLineupData(againstDataBean);
        }
    }

    private void setRecordData(AgainstDataBean againstDataBean) {
        // Any exception while reading the bean is printed and swallowed, leaving the record groups
        // as they were before the call.
        try {
            String homeTeamName = againstDataBean.getHomeName();
            String awayTeamName = againstDataBean.getAwayName();
            // 历史交锋
            List<Object> data = new ArrayList<>();
            // Each group gets exactly one child, an AgainstHandleData (or null when the source
            // list is null); history is capped at 6 matches, recent lists at 10, future lists at
            // 5.
            data.add(getFilterData(againstDataBean.getHisClash(), false, isFilterMatch[0], isFilterTeam[0], true, 6));

            // 主队近期
            List<Object> homeDatas = new ArrayList<>();
            homeDatas.add(
                    getFilterData(againstDataBean.getHomeRecent(), false, isFilterMatch[1], isFilterTeam[1], true, 10)
            );
            // 客队近期
            List<Object> awayDatas = new ArrayList<>();
            awayDatas.add(
                    getFilterData(againstDataBean.getAwayRecent(), true, isFilterMatch[2], isFilterTeam[2], false, 10)
            );
            // 主队未来赛程
            List<Object> homeDataction = new ArrayList<>();
            homeDataction.add(
                    getFilterData(againstDataBean.getHomeFuture(), false, false, false, true, 5)
            );
            // 客队未来赛程
            List<Object> awayDataction = new ArrayList<>();
            awayDataction.add(
                    getFilterData(againstDataBean.getAwayFuture(), true, false, false, false, 5)
            );

            // Group indices 0 to 4 must match the order set up in initRecord and the type values
            // used by changeAdapterData.
            int position = 0;
            ((AnalysisRecordExpandListAdapter) mRecordAdapter).setTeamIds(againstDataBean.getHomeId(), againstDataBean.getAwayId());
            // 列表
            mRecordAdapter.setGroup(position++, "", data);
            mRecordAdapter.setGroup(position++, "近期：" + homeTeamName, homeDatas);
            mRecordAdapter.setGroup(position++, "近期：" + awayTeamName, awayDatas);
            mRecordAdapter.setGroup(position++, "未来赛程：" + homeTeamName, homeDataction);
            mRecordAdapter.setGroup(position++, "未来赛程：" + awayTeamName, awayDataction);

            mRecordAdapter.notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLineupData(AgainstDataBean againstDataBean) {
        int position = 0;

        // 阵容概览
        List<Object> data2 = new ArrayList<>();
        // All four lineup groups receive the same bean as their only child; the lineup adapter
        // presumably picks what to draw by group index.
        data2.add(againstDataBean);

        // 两队伤停
        List<Object> data3 = new ArrayList<>();
        data3.add(againstDataBean);

        // 两队首发
        List<Object> data4 = new ArrayList<>();
        data4.add(againstDataBean);

        // 平均身价
        List<Object> data5 = new ArrayList<>();
        data5.add(againstDataBean);

        mLineupAdapter.setGroup(position++, "", data2);
        // State "17" switches the starters group title between the predicted and the confirmed
        // wording; the title set in initLineup is the predicted one.
        if ("17".equals(againstDataBean.getState())) {
            mLineupAdapter.setGroup(position++, "两队预测首发", data4);
        } else {
            mLineupAdapter.setGroup(position++, "两队正式首发", data4);
        }
        // Groups 2 and 3 go after the starters group, matching the order in initLineup.
        mLineupAdapter.setGroup(position++, "", data3);
        mLineupAdapter.setGroup(position++, "", data5);
        mLineupAdapter.notifyDataChanged();
    }

    public void setLiveData(ZqLiveBean liveInfoBean) {
        if (liveInfoBean == null) {
            List<Object> data = new ArrayList<>();
            data.add(null);
            mLiveAdapter.setGroup(0, "", data);
            mLiveAdapter.setGroup(1, "", data);
            ((AnalysisLiveExpandListAdapter) mLiveAdapter).setStatus("", "");
            mLiveAdapter.notifyDataChanged();
        } else {
            List<Object> data1 = new ArrayList<>();
            // Group 0 holds the events list and group 1 the technical statistics, each as a single
            // child.
            data1.add(liveInfoBean.getEvents());

            List<Object> data2 = new ArrayList<>();
            data2.add(liveInfoBean.getTechnic());

            mLiveAdapter.setGroup(0, "", data1);
            mLiveAdapter.setGroup(1, "", data2);
            ((AnalysisLiveExpandListAdapter) mLiveAdapter).setStatus(liveInfoBean.getState(), liveInfoBean.getScore());
            mLiveAdapter.notifyDataChanged();
        }
    }

    /**
     * Registers five titled, initially empty groups; the trailing true on the first three marks
     * the filterable sections whose filter taps reach FilterSectionListener.
     */
    private void initRecord() {
        mRecordAdapter = new AnalysisRecordExpandListAdapter(mContext);
        mRecordAdapter.setSectionStateListener(this);
        int position = 0;
        mRecordAdapter.setGroup(position++, "历史交锋", null, true);
        mRecordAdapter.setGroup(position++, "近期：", null, true);
        mRecordAdapter.setGroup(position++, "近期：", null, true);
        mRecordAdapter.setGroup(position++, "未来赛程：", null);
        mRecordAdapter.setGroup(position++, "未来赛程：", null);
        mRecordAdapter.notifyDataChanged();
        mRecordAdapter.setFilterSectionListener(new FilterSectionListener(this));
    }


    private void initLineup() {
        mLineupAdapter = new AnalysisLineupExpandListAdapter(mContext);
        mLineupAdapter.setSectionStateListener(this);
        int position = 0;
        mLineupAdapter.setGroup(position++, "阵容概览", null);
        mLineupAdapter.setGroup(position++, "两队预测首发", null);
        mLineupAdapter.setGroup(position++, "两队伤停", null);
        mLineupAdapter.setGroup(position++, "平均年龄身价(首发)", null);
        mLineupAdapter.notifyDataChanged();
    }


    private void initLive() {
        mLiveAdapter = new AnalysisLiveExpandListAdapter(mContext);
        mLiveAdapter.setSectionStateListener(this);
        int position = 0;
        mLiveAdapter.setGroup(position++, "比赛事件", null);
        mLiveAdapter.setGroup(position++, "技术统计", null);
        mLiveAdapter.notifyDataChanged();
    }

    /**
     * No groups are set here; the reference tab's content is the web footer added in onTabClicked.
     */
    private void initReference() {
        mReferenceAdapter = new AnalysisReferenceAdapter(mContext);
    }

    private void initReferenceFooter() {
        // The footer is inflated once and reused on later visits to the reference tab.
        if (mFooterView == null) {
            mFooterView = AnalysisReferenceFooter.inflater(mContext);
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(param);
    }

    public void setMFData(String type, String sfcMatchId) {
        // Types other than 5, 1, 6 and 8 leave the URL empty; 8 loads a bundled asset page instead
        // of a remote one.
        String url = "";
        if ("5".equals(type)) {
            url = AppConstants.neiCanBidUrl + sfcMatchId;
        } else if ("1".equals(type)) {
            url = AppConstants.neiCanMidUrl + sfcMatchId;
        } else if ("6".equals(type)) {
            url = AppConstants.neiCanIdUrl + sfcMatchId;
        } else if ("8".equals(type)) {
            url = "file:///android_asset/nodata.html";
        }
        ((AnalysisReferenceFooter) mFooterView).setUrl(url);
    }

    @Override
    public void onTabClicked(String action) {
        // Stored before the switch, so an unknown action still changes mAction while keeping the
        // previous adapter.
        mAction = action;
        switch (action) {
            case CLICK_ACTION_RECORD:
                mCurrentAdapter = mRecordAdapter;
                StatisticsUtils.trackPageStart(mContext, "Dz_zhanji");
                break;
            case CLICK_ACTION_LINEUP:
                mCurrentAdapter = mLineupAdapter;
                StatisticsUtils.trackPageStart(mContext, "Dz_zhenrong");
                break;
            case CLICK_ACTION_LIVE:
                mCurrentAdapter = mLiveAdapter;
                StatisticsUtils.trackPageStart(mContext, "Dz_zhibo");
                break;
            case CLICK_ACTION_REFERENCE:
                mCurrentAdapter = mReferenceAdapter;
                StatisticsUtils.trackPageStart(mContext, "Dz_neican");
                break;
        }

        // Only the reference tab shows the footer; the isFooterView check stops a second copy
        // being added when the tab is chosen again.
        if (mCurrentAdapter instanceof AnalysisReferenceAdapter) {
            initReferenceFooter();
            if (!mHeaderFooterAdapter.isFooterView(mFooterView)) {
                mHeaderFooterAdapter.addFooterView(mFooterView);
            }
        } else {
            if (mFooterView != null) {
                mHeaderFooterAdapter.removeFooterView(mFooterView);
            }
        }

        mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        mHeaderFooterAdapter.notifyDataSetChanged();

        // tabClickListener is inherited; forwarding after the adapter swap lets outside code react
        // to the tab that is already showing.
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(action);
        }
    }

    @Override
    public void onSectionStateChanged(SectionAdapter.SectionState state, boolean collapse) {
        // Notifying adapters while RecyclerView is computing layout throws, so a toggle arriving
        // then is dropped entirely, including its state change.
        if (!mRecyclerView.isComputingLayout()) {
            // The flag is stored under the name expanded, but it takes the value passed as
            // collapse.
            state.expanded = collapse;
            ((SectionAdapter) mCurrentAdapter).notifyDataChanged();
            mHeaderFooterAdapter.notifyDataSetChanged();

            // The section index matches the group order set in initRecord and initLive, so, for
            // example, index 2 on the record tab is the away team's recent group.
            int position = state.getIndex();

            // 统计
            if (mAction.equals(CLICK_ACTION_RECORD)) {
                switch (position) {
                    case 0: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zjlishizl");
                        break;
                    }
                    case 1: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zjjinqizl");
                        break;
                    }
                    case 2: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zjjinqikl");
                        break;
                    }
                    case 3: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zjweilaizl");
                        break;
                    }
                    case 4: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zjweilaikl");
                        break;
                    }
                }
            } else if (mAction.equals(CLICK_ACTION_LIVE)) {
                switch (position) {
                    case 0: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zbsjl");
                        break;
                    }
                    case 1: {
                        StatisticsUtils.trackPageStart(mContext, "Dz_zbjsl");
                        break;
                    }
                }
            }
        }
    }


    /**
     * The dialog is shown first and then given a callback bound to this type; itemIndex is not
     * used here.
     */
    final void filterListener(int type, int itemIndex) {
        filterPopWindow.setType(type);
        filterPopWindow.show();
        filterPopWindow.setFilterListener(new FilterCallback(this, type));
    }

    final void changeAdapterData(int type, boolean isFilterMatch, boolean isFilterTeam) {
        // Does nothing until setAgainstData has stored a non-null bean, and type values outside 0
        // to 4 change nothing.
        if (againstDataBean != null) {
            List<Object> data = new ArrayList<>();
            // Rebuilds only the one record group named by type, with the filter flags passed in
            // instead of the isFilterMatch and isFilterTeam arrays; caps match setRecordData (6,
            // 10, 10, 5, 5).
            switch (type) {
                case 0:
                    data.add(
                            getFilterData(againstDataBean.getHisClash(), false, isFilterMatch, isFilterTeam, true, 6)
                    );
                    mRecordAdapter.setGroup(0, "", data);
                    mRecordAdapter.notifyDataChanged();
                    // refresh runs after notifyDataChanged so the rebuilt group is redrawn right
                    // away.
                    mRecordAdapter.refresh();
                    break;
                case 1:
                    data.add(
                            getFilterData(againstDataBean.getHomeRecent(), false, isFilterMatch, isFilterTeam, true, 10)
                    );
                    mRecordAdapter.setGroup(1, "", data);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 2:
                    data.add(
                            getFilterData(againstDataBean.getAwayRecent(), true, isFilterMatch, isFilterTeam, false, 10)
                    );
                    mRecordAdapter.setGroup(2, "", data);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 3:
                    data.add(
                            getFilterData(againstDataBean.getHomeFuture(), false, isFilterMatch, isFilterTeam, true, 5)
                    );
                    mRecordAdapter.setGroup(3, "", data);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 4:
                    data.add(
                            getFilterData(againstDataBean.getAwayFuture(), false, isFilterMatch, isFilterTeam, false, 5)
                    );
                    mRecordAdapter.setGroup(4, "", data);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
            }
        }
    }

    // 过滤出相应的数组
    private static AgainstHandleData getFilterData(List<MatchRecordBean> list, boolean isAwayTeam, boolean isFilterMatch,
                                                   boolean isFilterTeam, boolean isHomeTeam, int count) {
        // Returns null when the list is null or any exception occurs, so callers may add a null
        // child.
        AgainstHandleData againstHandleData = null;
        try {
            if (list != null) {
                int[] matchResult = new int[]{0, 0, 0};
                int[] teamMatchResult = new int[]{0, 0, 0};

                againstHandleData = new AgainstHandleData();
                // index counts accepted matches, not scanned ones, so the cap applies after
                // filtering: with count 6 and the team filter on, the first 6 matches with isHome
                // "1" are kept even if they lie deep in the list.
                int index = 0;
                List<MatchRecordBean> filterList = new ArrayList<>();
                for (MatchRecordBean bean : list) {
                    if (index >= count) {
                        break;
                    }
                    // Team filtering keeps isHome "1" when isHomeTeam is true and anything else
                    // otherwise; match filtering keeps isCurrLeague "1"; with both on, a match
                    // must pass both.
                    if (isFilterMatch && isFilterTeam) {
                        if (isHomeTeam) {
                            if ("1".equals(bean.getIsHome()) && "1".equals(bean.getIsCurrLeague())) {
                                filterList.add(bean);
                                filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                                index++;
                            }
                        } else {
                            if (!"1".equals(bean.getIsHome()) && "1".equals(bean.getIsCurrLeague())) {
                                filterList.add(bean);
                                filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                                index++;
                            }
                        }
                    } else if (isFilterTeam) {
                        if (isHomeTeam) {
                            if ("1".equals(bean.getIsHome())) {
                                filterList.add(bean);
                                filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                                index++;
                            }
                        } else {
                            if (!"1".equals(bean.getIsHome())) {
                                filterList.add(bean);
                                filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                                index++;
                            }
                        }
                    } else if (isFilterMatch) {
                        if ("1".equals(bean.getIsCurrLeague())) {
                            filterList.add(bean);
                            filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                            index++;
                        }
                    } else if (!isFilterMatch && !isFilterTeam) {
                        filterList.add(bean);
                        filterSPF(bean, isAwayTeam, matchResult, teamMatchResult);
                        index++;
                    }
                }
                // The tallies cover only the kept matches, never the whole input list.
                againstHandleData.setMatchRecordList(filterList);
                againstHandleData.setMatchResult(matchResult);
                againstHandleData.setTeamMatchResult(teamMatchResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            againstHandleData = null;
        }

        return againstHandleData;
    }

    /**
     * Adds one match to the three-slot tallies. matchResult counts every match from the tracked
     * side's view: for a side that was home, result "0", "1" or "2" goes to slot 0, 1 or 2; when
     * not home, the slots are mirrored ("0" goes to slot 2, "2" to slot 0). teamMatchResult counts
     * only matches at the tracked side's own venue: home games when isAwayTeam is false, away
     * games when it is true. Example: isAwayTeam true, isHome "0", result "2" adds one to slot 0
     * of both arrays. Any other result value counts nowhere.
     */
    private static void filterSPF(MatchRecordBean againstDataBean, boolean isAwayTeam, int[] matchResult, int[] teamMatchResult) {
        if (!isAwayTeam) {
            if ("1".equals(againstDataBean.getIsHome())) {
                if ("0".equals(againstDataBean.getResult())) {
                    matchResult[0] += 1;
                    teamMatchResult[0] += 1;
                } else if ("1".equals(againstDataBean.getResult())) {
                    matchResult[1] += 1;
                    teamMatchResult[1] += 1;
                } else if ("2".equals(againstDataBean.getResult())) {
                    matchResult[2] += 1;
                    teamMatchResult[2] += 1;
                }
            } else {
                if ("0".equals(againstDataBean.getResult())) {
                    matchResult[2] += 1;
                } else if ("1".equals(againstDataBean.getResult())) {
                    matchResult[1] += 1;
                } else if ("2".equals(againstDataBean.getResult())) {
                    matchResult[0] += 1;
                }
            }
        } else {
            if ("1".equals(againstDataBean.getIsHome())) {
                if ("0".equals(againstDataBean.getResult())) {
                    matchResult[0] += 1;
                } else if ("1".equals(againstDataBean.getResult())) {
                    matchResult[1] += 1;
                } else if ("2".equals(againstDataBean.getResult())) {
                    matchResult[2] += 1;
                }
            } else {
                if ("0".equals(againstDataBean.getResult())) {
                    matchResult[2] += 1;
                    teamMatchResult[2] += 1;
                } else if ("1".equals(againstDataBean.getResult())) {
                    matchResult[1] += 1;
                    teamMatchResult[1] += 1;
                } else if ("2".equals(againstDataBean.getResult())) {
                    matchResult[0] += 1;
                    teamMatchResult[0] += 1;
                }
            }
        }
    }

}
