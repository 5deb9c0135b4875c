/*
 * Shows the prize-optimization details of one order as a list of bet groups. onCreate reads the
 * order id and gold-lottery flag from the intent, registers this activity with LotteryService,
 * shows a loading dialog and requests the details through the gold or normal action, depending on
 * the flag. The reply arrives in onPrizeOptimizeDetailResult, which accepts it only when its tag
 * matches activityKey and passes it to the ResponseHandler. errorCode_SUCCESS then parses the
 * "details" array, builds one display row per group and dismisses the dialog. The bottom button
 * opens JCPrizeOptTicketDetailActivity for the same order and flag.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PrizeOptDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCPrizeOptimizationDetailBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.AnalysisCallback2;
import callbacks.PrizeOptCallback;
import app.http.ApiActions;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class JCPrizeOptDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, PrizeOptCallback, AnalysisCallback2 {

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectText;
    @InjectView(R.id.prize_optimization_btn)
    private Button prizeOptimizationButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    //list
    @InjectView(R.id.prizeOptDetailListView)
    private ListView prizeOptDetailList;
    /**
     * Rebuilt on each successful reply, holding only the condensed rows from
     * showPrizeOptimizationDetails.
     */
    private PrizeOptDetailAdapter adapter;

    @Inject
    private LotteryService lotteryService;
    /**
     * Kept as a field because onClick forwards it to the ticket screen.
     */
    private String orderId;
    @Inject
    protected PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    /**
     * Bound to this activity; onPrizeOptimizeDetailResult hands it each reply whose tag matches.
     */
    private ResponseHandler helper = new ResponseHandler(this);
    /**
     * Shown in onCreate, and dismissed on the success, parse-failure and error paths of the reply.
     */
    protected ProgressDialog progressDialog = null;
    /**
     * Sent with the query and required on the reply; results that carry any other tag are dropped.
     */
    private String activityKey = "JCPrizeOptDetailActivity";

    /**
     * Set from the "goldLottery" extra; it selects the gold API action and is passed on to the
     * ticket screen.
     */
    private boolean goldLotteryFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is in one try, so a failure is only logged; the steps after the failing one
        // are skipped.
        try {
            setContentView(R.layout.jczq_prize_opt_detail);
            initViews();
            orderId = getIntent().getStringExtra("orderId");
            goldLotteryFlag = getIntent().getBooleanExtra("goldLottery", false);
            // Listeners are added before the query so that its reply can be delivered.
            lotteryService.addPrizeOptCallback((PrizeOptCallback) this);
            lotteryService.addAnalysisCallback((AnalysisCallback2) this);
            progressDialog = publicMethod.showLoadingDialog(this);
            // The flag picks the server action, and both actions use the same tag.
            if (goldLotteryFlag) {
                lotteryService.queryPrizeOptimizeDetail(orderId, activityKey, ApiActions.goldPrizeOptimizeDetail);
            } else {
                lotteryService.queryPrizeOptimizeDetail(orderId, activityKey, ApiActions.prizeOptimizeDetail);
            }
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        topSelectText.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("奖金优化详情");
        backFinishButton.setOnClickListener(this);
        prizeOptimizationButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the analysis listener again each time the screen resumes, in addition to the
        // registration in onCreate.
        lotteryService.addAnalysisCallback((AnalysisCallback2) this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service and then removes this activity as its listener, undoing what
        // onCreate registered.
        lotteryService.release();
        lotteryService.removeCallback(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void errorCallBack(String title, String msg, String errorCode, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        // Expects the result to hold a "details" array; any parse or build failure is caught and
        // only dismisses the dialog, leaving the list as it was.
        try {
            ReturnBean oFResultBean = (ReturnBean) baseBean;
            String details = JsonUtils.getValue("details", oFResultBean.getResult());
            List<JCPrizeOptimizationDetailBean> detailList = JsonUtils.parseArray(details, JCPrizeOptimizationDetailBean.class);
            showPrizeOptimizationDetails(detailList);
            publicMethod.dismissDialog(progressDialog);
        } catch (Exception e) {
            publicMethod.dismissDialog(progressDialog);
            e.printStackTrace();
        }
    }

    /**
     * 显示奖金优化详情数据
     *
     * @param detailList
     */
    private void showPrizeOptimizationDetails(List<JCPrizeOptimizationDetailBean> detailList) {
        // Each detail group becomes one row. Its bets are joined as "homeTeam betContent" lines
        // separated by <br>, and the group's bet count is copied over. For example, bets on A with
        // "3" and B with "1" give the text "A 3<br>B 1", with the final <br> cut off.
        List<JCPrizeOptimizationDetailBean> showDetailList = new ArrayList<JCPrizeOptimizationDetailBean>();
        //取出球队名称和投注内容封装在新的实体中
        for (int i = 0; i < detailList.size(); i++) {
            List<JcOrderDetatilBean> jcDetailList = detailList.get(i).getBetList();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < jcDetailList.size(); j++) {
                JcOrderDetatilBean jcDetailBean = jcDetailList.get(j);
                sb.append(jcDetailBean.getHomeTeam()).append(" ");
                sb.append(jcDetailBean.getBetContent()).append("<br>");
            }
            // For a group with an empty bet list sb is empty, so this substring throws; the catch
            // in errorCode_SUCCESS then keeps the previous list.
            String teamName = sb.substring(0, sb.length() - "<br>".length());
            //重新填充新的数据
            JCPrizeOptimizationDetailBean bean = new JCPrizeOptimizationDetailBean();
            bean.setTeamName(teamName);
            bean.setBetNum(detailList.get(i).getBetNum());
            showDetailList.add(bean);
        }
        adapter = new PrizeOptDetailAdapter(JCPrizeOptDetailActivity.this, showDetailList);
        prizeOptDetailList.setAdapter(adapter);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBean, String tag) {
    }

    @Override
    public void errorCode_ERROR(String title, String errorCode, String msg, String tag) {
        // On an error reply only the dialog is closed, and the list stays as it was.
        publicMethod.dismissDialog(progressDialog);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                // Passes the same order id and flag, so the ticket screen queries the matching
                // action.
                case R.id.prize_optimization_btn:
                    Intent logIntent = new Intent(JCPrizeOptDetailActivity.this, JCPrizeOptTicketDetailActivity.class);
                    logIntent.putExtra("orderId", orderId);
                    logIntent.putExtra("goldLottery", goldLotteryFlag);
                    startActivity(logIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrizeOptimizeDetailResult(ReturnBean entity, String tag) {
        // Replies with other tags are ignored. An empty tag is passed on because errorCode_SUCCESS
        // here does not inspect it.
        if (activityKey.equals(tag)) {
            helper.handleResult(entity, "", "single");
        }
    }

    @Override
    public void onTicketListResult(ReturnBean entity, String tag) {
    }

}
