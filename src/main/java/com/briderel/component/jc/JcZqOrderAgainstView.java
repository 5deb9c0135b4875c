/*
 * Shows one match row in an order list and lets the user delete the match, toggle a "dan" flag on
 * it, or open a bet dialog for it. Each constructor inflates the same layout, binds the inherited
 * stubs and labels, and keeps the host context as a JCOrdersActivity and as a RefreshListener when
 * it is one. initView stores the match bean, the shared match list and the adapter, and picks one
 * inherited init*View method by lotNo. onClick changes the bean and the shared list in place and
 * then asks the host activity to refresh, so mTeamInfoList is state shared with whoever passed it
 * in.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JCOrdersActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.JcBetDialogBuilder;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import ds.BaseAgainstAdapter;

import java.util.List;

public class JcZqOrderAgainstView extends JcBaseAgainstView {
    protected boolean isDanGuan;
    private LinearLayout danLayout;
    private LinearLayout deleteLayout;
    private TextView gameDan;
    /**
     * Set only when the context is a JCOrdersActivity and null otherwise; in that case the
     * detail-button branch of onClick opens no dialog.
     */
    protected JCOrdersActivity mOlderActivity = null;
    protected SelectionManager.RefreshListener mOnRefreshListener;
    /**
     * Read by isShowDan; when false, that method also clears this bean's dan flag and resets the
     * button look.
     */
    protected boolean mIsShowDan = true;
    protected BaseAgainstAdapter listAdapter;
    /**
     * Null until setmCancelSelectedTeamList is called; handed as is to each SelectionManager built
     * in onClick.
     */
    protected List<JCAgainstDataBean> mCancelSelectedTeamList;

    public JcZqOrderAgainstView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_against_order_custom_view_layout, this);
        spfStub = (ViewStub) this.findViewById(R.id.jczqSpfLayout);
        bqcStub = (ViewStub) this.findViewById(R.id.jczqBqcLayout);
        jqsStub = (ViewStub) this.findViewById(R.id.jczqJqsLayout);
        hunHeStub = (ViewStub) this.findViewById(R.id.jczqHunheLayout);
        jczqBfStub = (ViewStub) this.findViewById(R.id.jczqBfLayout);
        jczqExyStub = (ViewStub) this.findViewById(R.id.jczqExyLayout);
        home_team_name = (TextView) this.findViewById(R.id.home_team_name);
        guest_team_name = (TextView) this.findViewById(R.id.guest_team_name);
        danLayout = (LinearLayout) this.findViewById(R.id.danLayout);
        deleteLayout = (LinearLayout) this.findViewById(R.id.jc_older_delete_layout);
        gameDan = (TextView) this.findViewById(R.id.jc_older_dan_btn);
        deleteLayout.setOnClickListener(this);
        danLayout.setOnClickListener(this);
        // mContext must be assigned before the two init calls below, since both test it with
        // instanceof.
        this.mContext = context;
        initActivity();
        initOnRefreshListener();
    }

    /**
     * Same setup as the one-argument constructor, so any change to the bound views has to be made
     * in both.
     */
    public JcZqOrderAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_against_order_custom_view_layout, this);
        spfStub = (ViewStub) this.findViewById(R.id.jczqSpfLayout);
        bqcStub = (ViewStub) this.findViewById(R.id.jczqBqcLayout);
        jqsStub = (ViewStub) this.findViewById(R.id.jczqJqsLayout);
        hunHeStub = (ViewStub) this.findViewById(R.id.jczqHunheLayout);
        jczqBfStub = (ViewStub) this.findViewById(R.id.jczqBfLayout);
        jczqExyStub = (ViewStub) this.findViewById(R.id.jczqExyLayout);
        home_team_name = (TextView) this.findViewById(R.id.home_team_name);
        guest_team_name = (TextView) this.findViewById(R.id.guest_team_name);
        danLayout = (LinearLayout) this.findViewById(R.id.danLayout);
        deleteLayout = (LinearLayout) this.findViewById(R.id.jc_older_delete_layout);
        gameDan = (TextView) this.findViewById(R.id.jc_older_dan_btn);
        deleteLayout.setOnClickListener(this);
        danLayout.setOnClickListener(this);
        this.mContext = context;
        initActivity();
        initOnRefreshListener();
    }

    private void initActivity() {
        if (mContext instanceof JCOrdersActivity) {
            mOlderActivity = (JCOrdersActivity) mContext;
        }
    }

    private void initOnRefreshListener() {
        if (mContext instanceof SelectionManager.RefreshListener) {
            mOnRefreshListener = (SelectionManager.RefreshListener) mContext;
        }
    }

    /**
     * Must run before any other method that reads jcAgainstDataBean or mTeamInfoList. A lotNo
     * outside the six handled values still sets the team names but builds no play view. Any
     * exception during setup is printed and not rethrown, which can leave the row partly built.
     */
    public void initView(String lotNo, JCAgainstDataBean againstDataBean, List<JCAgainstDataBean> teamInfoList,
                         boolean isDanGuan, int position, BaseAgainstAdapter baseAgainstAdapter) {
        try {
            jcAgainstDataBean = againstDataBean;
            this.lotNo = lotNo;
            this.isDanGuan = isDanGuan;
            playIndex = position;
            mTeamInfoList = teamInfoList;
            listAdapter = baseAgainstAdapter;
            initCommonTitleLayout();
            if ("3010".equals(lotNo)) {
                initSpfView(jcAgainstDataBean);
            } else if ("3009".equals(lotNo)) {
                initBqcView(jcAgainstDataBean);
            } else if ("3008".equals(lotNo)) {
                initJqsView(jcAgainstDataBean);
            } else if ("3011".equals(lotNo)) {
                initHunheView(jcAgainstDataBean);
            } else if ("3007".equals(lotNo)) {
                initBfView(jcAgainstDataBean);
            } else if ("3014".equals(lotNo)) {
                initExyView(jcAgainstDataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initExyView(JCAgainstDataBean jcAgainstDataBean) {
        super.initExyView(jcAgainstDataBean);
        // Hides the dan toggle once this play view has been built.
        danLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initHunheView(JCAgainstDataBean jcAgainstDataBean) {
        // setDanGuan runs before super.initHunheView, so the flag is already in place while the
        // base builds the view.
        setDanGuan(isDanGuan);
        super.initHunheView(jcAgainstDataBean);
        danLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initCommonTitleLayout() {
        home_team_name.setText(jcAgainstDataBean.getHomeTeam());
        guest_team_name.setText(jcAgainstDataBean.getGuestTeam());
    }

    public void setDetailBtnText() {
        // TextUtils.isEmpty also treats null as empty, so a bean with no text gets the default
        // string resource.
        if (TextUtils.isEmpty(jcAgainstDataBean.detailBtnText)) {
            detailBtn.setText(mContext.getResources().getString(R.string.buy_jc_click_select_text));
        } else {
            detailBtn.setText(jcAgainstDataBean.detailBtnText);
        }
    }

    /**
     * Flips the bean's dan flag and restyles the button. Clearing always succeeds. Setting needs
     * at least one selection on this match and both limit checks to pass. Returns true whenever
     * the flag changed and false when nothing was done, which tells onClick whether to refresh.
     */
    public boolean setOnClickState() {
        boolean res = true;
        if (jcAgainstDataBean.isDan()) {
            jcAgainstDataBean.setDan(false);
            gameDan.setBackgroundResource(R.drawable.jc_empty_dan_normal);
            gameDan.setTextColor(getResources().getColor(R.color.jc_dan_normal_text_color));
        } else if (jcAgainstDataBean.selectedStateMap.size() > 0 && isDanCheckTeam() && isDanCheck()) {
            jcAgainstDataBean.setDan(true);
            gameDan.setBackgroundResource(R.drawable.jc_empty_dan_click);
            gameDan.setTextColor(getResources().getColor(R.color.jc_dan_click_text_color));
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Only reads the bean's flag to restyle the button, unlike setOnClickState, which flips it.
     */
    public void setGameDanShowState() {
        if (jcAgainstDataBean.isDan()) {
            gameDan.setBackgroundResource(R.drawable.jc_empty_dan_click);
            gameDan.setTextColor(mContext.getResources().getColor(R.color.jc_dan_click_text_color));
        } else {
            gameDan.setBackgroundResource(R.drawable.jc_empty_dan_normal);
            gameDan.setTextColor(mContext.getResources().getColor(R.color.jc_dan_normal_text_color));
        }
    }

    /**
     * Decides the toggle's visibility, and later rules override earlier ones.
     */
    public void isShowDan() {
        danLayout.setGravity(Gravity.CENTER);
        if (isDanGuan) {
            danLayout.setVisibility(GONE);
        } else {
            if (mIsShowDan) {
                danLayout.setGravity(Gravity.CENTER);
                danLayout.setVisibility(VISIBLE);
            } else {
                jcAgainstDataBean.setDan(false);
                gameDan.setBackgroundResource(R.drawable.jc_empty_dan_normal);
                gameDan.setTextColor(mContext.getResources()
                        .getColor(R.color.jc_dan_normal_text_color));
                danLayout.setVisibility(GONE);
            }
        }
        // Checked last, so it overrides the visible state set above: with two or fewer matches the
        // toggle is hidden, but unlike the mIsShowDan branch the bean's flag is left as it is.
        if (mTeamInfoList.size() <= 2) {
            danLayout.setVisibility(GONE);
        }
    }

    // 校验全场是否能设胆
    public boolean isDanCheckTeam() {
        // Example: maxMatches 8 allows at most 7 dan matches. With 6 already set, 6 < 7 passes and
        // a seventh can be set; with 7 set, the toast is shown and false is returned.
        int danSize = initDanCheckedNum();
        int maxMatches = listAdapter.getMaxMatches();
        if (danSize < maxMatches - 1) {
            return true;
        } else {
            ToastUtils.showToast(mContext, "您最多可以选择" + (maxMatches - 1) + "场比赛进行设胆！");
            return false;
        }
    }

    // 校验设胆的场数是否合法
    public boolean isDanCheck() {
        boolean isDan = false;
        int danSize = initDanCheckedNum();
        int size = initCheckedNum();
        // Example: 5 selected matches give num 3. With 2 dan set, 2 < 3 passes and a third can be
        // set; with 3 set, the toast reports the limit of 3. Fewer than 3 selected matches always
        // fail.
        int num = size - 2;// 胆码最多设置场数
        if (size < 3) {
            ToastUtils.showToast(mContext, "请您至少选择3场比赛，才能设胆");
        } else if (danSize < num) {
            isDan = true;
        } else {
            ToastUtils.showToast(mContext, "胆码不能超过" + num + "个");
        }
        return isDan;
    }

    /**
     * Counts matches with at least one selection; matches with an empty selectedStateMap are
     * skipped.
     */
    public int initCheckedNum() {
        int count = 0;
        for (JCAgainstDataBean bean : mTeamInfoList) {
            if (bean.selectedStateMap.size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts only matches that are both selected and flagged dan, so a dan flag left on a match
     * with no selection is not counted against the limits.
     */
    public int initDanCheckedNum() {
        int count = 0;
        for (JCAgainstDataBean bean : mTeamInfoList) {
            if (bean.selectedStateMap.size() > 0 && bean.isDan()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Does nothing when the bean is no longer in the list, so a repeated delete on the same row
     * has no effect.
     */
    protected void deleteTeam() {
        if (mTeamInfoList.contains(jcAgainstDataBean)) {
            // Selections are cleared before removal, so the bean leaves the list with no selected
            // state.
            jcAgainstDataBean.clearSelectedState();
            mTeamInfoList.remove(jcAgainstDataBean);
            // mOlderActivity is set under the same instanceof test, so it is non-null here.
            if (mContext instanceof JCOrdersActivity) {
                mOlderActivity.onRefresh();
            }
        }
    }

    //清除全部胆码
    private void clearDan() {
        // Resets the flag on every match in the shared list, not only on this row's match.
        for (JCAgainstDataBean bean : mTeamInfoList) {
            bean.setDan(false);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.jc_older_delete_layout:
                    // After a delete, no match keeps a dan flag, so the limits in isDanCheckTeam
                    // and isDanCheck count again from zero dan matches.
                    clearDan();
                    deleteTeam();
                    // goldLottery comes from the base view and picks which tracking key is sent.
                    if(goldLottery){
                        StatisticsUtils.trackPageStart(mContext, "jbpjzgwc_sc");
                    } else {
                        StatisticsUtils.trackPageStart(mContext, "jzgwc_sc");
                    }
                    break;
                case R.id.danLayout:
                    // Refreshes only when the flag actually changed; a rejected toggle has already
                    // shown its toast.
                    if (setOnClickState()) {
                        if (mContext instanceof JCOrdersActivity) {
                            mOlderActivity.onRefresh();
                        }
                    }
                    break;
                case R.id.jc_main_show_detail_button:
                case R.id.showAllPaly:
                case R.id.detailBtn:
                    // The dialog is shown in the activity's mainLayout, so without a
                    // JCOrdersActivity host nothing opens, while the tracking event below is still
                    // sent.
                    if (mOlderActivity != null) {
                        SelectionManager selectionManager = new SelectionManager(jcAgainstDataBean, lotNo, mCancelSelectedTeamList, mOnRefreshListener, true);
                        JcBetDialogBuilder builder = JcBetDialogBuilder.create(mContext, jcAgainstDataBean, selectionManager, detailBtn, mTeamInfoList, true);
                        builder.show(mOlderActivity.mainLayout, lotNo, isDanGuan);
                    }
                    if(goldLottery){
                        StatisticsUtils.trackPageStart(mContext, "jbpjzgwc_qbwf");
                    } else {
                        StatisticsUtils.trackPageStart(mContext, "jzgwc_qbwf");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception during a click is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only at the next isShowDan call.
     */
    public void setShowDan(boolean isShowDan) {
        mIsShowDan = isShowDan;
    }

    public List<JCAgainstDataBean> getmCancelSelectedTeamList() {
        return mCancelSelectedTeamList;
    }

    public void setmCancelSelectedTeamList(List<JCAgainstDataBean> mCancelSelectedTeamList) {
        this.mCancelSelectedTeamList = mCancelSelectedTeamList;
    }
}
