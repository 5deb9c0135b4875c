/*
 * Shows odds details for one basketball match and one odds type: a list of companies and, beside
 * it, the detail rows of the selected company. The launching intent supplies the odds type, bid,
 * match id, starting position and company list. onCreate reads these, sets the column titles,
 * builds the company list and asks AnalysisDataService for details. Service results pass through
 * ResponseHandler and reach errorCode_SUCCESS, which fills or refreshes the adapter for the
 * request tag and closes the loading dialog. Network errors go to QmcErrorHandler.
 */
package com.briderel.activity.lottery.lq;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.CompanyAdapter;
import com.briderel.adapter.DxOddsAdapter;
import com.briderel.adapter.LetgoalOddsAdapter2;
import com.briderel.adapter.OuOddsAdapter;
import com.briderel.adapter.RfOddsAdapter;
import com.briderel.adapter.StandardOddsAdapter2;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqOddsDetailItemBean;
import com.briderel.model.LqOddsDetaileBean;
import com.briderel.model.LqOuOddsBean;
import com.briderel.model.LqOuOddsDetailBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import callbacks.AnalysisCallback;
import callbacks.AnalysisCallback2;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * The activity registers itself with the injected service both as its analysis callback and as its
 * general result callback.
 */
public class LqOddsDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisCallback, AnalysisCallback2 {
    int selectedIndex;
    /**
     * Value of the "bid" extra; it is sent as the first argument of requestOddsDetail and is
     * package-visible so other classes in this package can read it.
     */
    String bid;
    private String matchId;
    private String dataType;

    private int position;

    @InjectView(R.id.topTitleShow)
    private TextView titleView;
    @InjectView(R.id.text_one)
    private TextView guestWinView;
    @InjectView(R.id.text_two)
    private TextView homeWinView;
    @InjectView(R.id.text_three)
    private TextView thirdOptionView;

    @InjectView(R.id.companyNameListView)
    ListView companyListView;
    @InjectView(R.id.oddsDetailListView)
    private ListView oddsDetailListView;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    CompanyAdapter companyAdapter;

    private RfOddsAdapter rfAdapter;
    private OuOddsAdapter ouAdapter;
    private DxOddsAdapter dxAdapter;

    private StandardOddsAdapter2 standardAdapter;
    private LetgoalOddsAdapter2 asiaAdapter;

    /**
     * Derived from dataType in readIntentExtras, for example standardDetail gives
     * standardDetailData; it stays empty for any other type.
     */
    private String dataKey = "";

    @Inject
    private PublicMethod publicMethod;

    @Inject
    protected AnalysisDataService analysisDataService;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private com.briderel.application.QmcActivityManager qmcActivityManager;

    private ProgressDialog progressDialog;

    /**
     * Built with this activity as its target; onBaseResult hands every service result to it.
     */
    protected ResponseHandler callbackHandler = new ResponseHandler(this);


    private List<LqOuOddsDetailBean> oddsDetailList;


    private LqOuOddsBean oddsBean;

    /**
     * Company rows from the "list" extra, shared with CompanyAdapter; readIntentExtras logs its
     * size, so the extra has to be present.
     */
    ArrayList<LqOuOddsDetailBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lq_odds_detail_layout);
        // The callbacks are registered before any request is made, because results only come back
        // through them.
        qmcActivityManager.addActivity(LqOddsDetailActivity.this);
        analysisDataService.setAnalysisCallback((AnalysisCallback) this);
        analysisDataService.setCallback(this);

        // Has to run before requestOdds, which reads the dataType, matchId and bid set here.
        readIntentExtras();

        requestOdds(bid);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        bid = intent.getStringExtra("bid");
        matchId = intent.getStringExtra("matchId");
        dataType = intent.getStringExtra("dataType");
        dataList = intent.getParcelableArrayListExtra("list");
        PublicMethod.logKeyValue("TAG", dataType + "==" + bid + "==" + matchId + "==" + position);
        PublicMethod.logKeyValue("TAG", dataList.size() + "heh");

        // Any other dataType leaves the layout's header texts unchanged and dataKey empty, and
        // requestOdds then sends no request.
        if ("standardDetail".equals(dataType)) {
            titleView.setText("欧赔");
            guestWinView.setText("客胜");
            homeWinView.setText("主胜");
            // European odds have only two outcomes, so the third column is hidden; the other two
            // types make it visible again.
            thirdOptionView.setVisibility(View.GONE);
            dataKey = "standardDetailData";
        } else if ("letgoalDetail".equals(dataType)) {
            titleView.setText("让分");
            guestWinView.setText("客胜");
            homeWinView.setText("主让分");
            thirdOptionView.setText("主胜");
            thirdOptionView.setVisibility(View.VISIBLE);
            dataKey = "letgoalDetailData";
        } else if ("sxpanDetail".equals(dataType)) {
            titleView.setText("大小分");
            guestWinView.setText("大");
            homeWinView.setText("总分");
            thirdOptionView.setText("小");
            thirdOptionView.setVisibility(View.VISIBLE);
            dataKey = "sxpanDetailData";
        }
        backButton.setOnClickListener(this);

        setupCompanyList();
    }


    /**
     * Creates the company adapter, highlights the company at the launching position and scrolls
     * the list to it. Taps go to OddsItemClickListener2, which receives this activity.
     */
    private void setupCompanyList() {
        companyAdapter = new CompanyAdapter(this, dataList);
        companyListView.setAdapter(companyAdapter);
        companyAdapter.setSelectedPosition(position);
        companyAdapter.notifyDataSetChanged();
        companyListView.setSelection(position);

        companyListView.setOnItemClickListener(new OddsItemClickListener2(this));
    }

    /**
     * Chooses the service request tag from dataType: standardDetail sends ouOdds, letgoalDetail
     * sends rfOdds and sxpanDetail sends dxOdds. The same tag returns to handleOddsResult to pick
     * the adapter. If dataType is null, the equals call throws and the exception is only printed,
     * so no dialog is shown.
     */
    final void requestOdds(String bid) {
        try {
            if (dataType.equals("standardDetail")) {
                progressDialog = publicMethod.showLoadingDialog(this);
                analysisDataService.requestOddsDetail(bid, matchId, "ouOdds", "oddsDetails", true);
            } else if (dataType.equals("letgoalDetail")) {
                progressDialog = publicMethod.showLoadingDialog(this);
                analysisDataService.requestOddsDetail(bid, matchId, "rfOdds", "rfDetails", true);
            } else if (dataType.equals("sxpanDetail")) {
                progressDialog = publicMethod.showLoadingDialog(this);
                analysisDataService.requestOddsDetail(bid, matchId, "dxOdds", "dxDetails", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the result to LqOddsDetaileBean and puts its odds detail list into the adapter
     * matching the tag. The first result for a tag creates and attaches the adapter; later results
     * replace that adapter's data.
     */
    private void handleOddsResult(BaseBean baseBean, String requestTag) {

        LqOddsDetaileBean bean = (LqOddsDetaileBean) baseBean;
        List<LqOddsDetailItemBean> oddsBeanList = bean.getResult().getOddsDetail();

        if ("ouOdds".equals(requestTag)) {

            // Only the ouOdds branch calls notifyDataSetChanged after setData.
            if (ouAdapter == null) {
                ouAdapter = new OuOddsAdapter(this, oddsBeanList);
                oddsDetailListView.setAdapter(ouAdapter);
            } else {
                ouAdapter.setData(oddsBeanList);
                ouAdapter.notifyDataSetChanged();
            }

        } else if ("rfOdds".equals(requestTag)) {
            if (rfAdapter == null) {
                rfAdapter = new RfOddsAdapter(this, oddsBeanList);
                oddsDetailListView.setAdapter(rfAdapter);
            } else {
                rfAdapter.setData(oddsBeanList);
            }
        } else if ("dxOdds".equals(requestTag)) {
            if (dxAdapter == null) {
                dxAdapter = new DxOddsAdapter(this, oddsBeanList);
                oddsDetailListView.setAdapter(dxAdapter);
            } else {
                dxAdapter.setData(oddsBeanList);
            }
        }

        // The dialog closes only when the result is fully handled; if the cast or the list access
        // throws, errorCode_SUCCESS closes it instead.
        publicMethod.dismissDialog(progressDialog);

    }

    @Override
    public void onBaseResult(BaseBean baseBean, final String requestTag) {
        // Results are not processed here; every service result is passed to callbackHandler with
        // the mode "single".
        callbackHandler.handleResult(baseBean, requestTag, "single");
    }

    @Override
    public void onBaseResultWithCode(BaseBean baseBean, String requestTag, int calltime) {

    }

    @Override
    public void onBeanResult(BaseBean beanResult, String requestTag) {

    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage,
                              String url, String requestTag) {qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) LqOddsDetailActivity.this);
        qmcErrorHandler.setContext((Context) LqOddsDetailActivity.this);
        qmcErrorHandler
                .handleError(errorCode, errorMessage, url, requestTag);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnalysisLoaded(BaseBean analysisResult, LqJCAnalysisBean jcAnalysisBean, LinearLayout linearLayoutShowData,
                                 ImageView imgViewAnalyze, String leagueName) {
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestTag) {
        // The catch closes the loading dialog when handling fails, so a bad response does not
        // leave the spinner on screen.
        try {
            handleOddsResult(baseBean, requestTag);
        } catch (Exception e) {
            e.printStackTrace();
            publicMethod.dismissDialog(progressDialog);
        }
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String url, String requestTag) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String requestTag) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
