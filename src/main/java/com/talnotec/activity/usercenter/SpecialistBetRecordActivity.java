/*
 * Shows one lottery's specialist bet records in a list. onCreate reads the lottery name and number
 * from the launching intent and titles the screen with the name. It then starts BetRecordLoadTask,
 * which fetches the records for that number off the main thread and parses them into a ReturnBean.
 * Back on the main thread, the task fills the list through a new BetRecordAdapter when the error
 * code is "0000", or toasts the server message otherwise. Either way it closes the loading dialog
 * opened by loadRecords. The bet button hands the lottery number to publicMethod.goToBet, and the
 * back button finishes the screen.
 */
package com.talnotec.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.umeng.analytics.MobclickAgent;
import com.briderel.activity.QmcBaseActivity;
import com.talnotec.adapter.BetRecordAdapter;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;
import com.briderel.model.ReturnBean;
import com.briderel.model.SpecialistBetRecordBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import app.dialogs.ToastUtils;
import http.HttpCommonInterface;

import java.util.List;

import roboguice.inject.InjectView;

public class SpecialistBetRecordActivity extends QmcBaseActivity implements
        View.OnClickListener {
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.imageTopTexture)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.betRecordList)
    private ListView betRecordList;
    @InjectView(R.id.topCenterImageViewUp)
    private ImageView topCenterImageViewUp;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.container_topbar)
    private RelativeLayout containerTopbar;
    @InjectView(R.id.betBtn)
    private Button betButton;
    @Inject
    HttpCommonInterface httpCommonInterfance;
    private BetRecordAdapter betRecordAdapter;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    private String lotteryName;
    private String lotteryNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before readIntent because setupViews, called from inside it, touches
        // the injected views.
        setContentView(R.layout.battle_level_topten_list);
        readIntent();
        loadRecords();
        qmcActivityManager.addActivity(this);
    }

    /**
     * Either extra may be absent and then stays null; setupViews runs from here so that the title
     * is set only after lotteryName has been read.
     */
    private void readIntent() {
        Intent intent = getIntent();
        this.lotteryName = intent.getStringExtra("lotteryName");
        this.lotteryNo = intent.getStringExtra("lotteryNo");
        setupViews();
    }


    private void setupViews() {
        topCenterImageViewUp.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topImageView.setVisibility(View.GONE);

        topSelectButton.setVisibility(View.GONE);
        containerAllKind.setVisibility(View.GONE);
        backFinishButton.setOnClickListener(this);
        topCenterTitle.setText(lotteryName);
        betButton.setOnClickListener(this);
    }

    //init and load data
    private void loadRecords() {
        // The dialog is kept in the progressDialog field so that handleResponse can dismiss it
        // when the task finishes.
        progressDialog = publicMethod.showLoadingDialog(this);
        // requestRecords takes the lottery number from the outer field, so the empty string passed
        // to execute is never read.
        BetRecordLoadTask betRecordLoadTask = new BetRecordLoadTask();
        betRecordLoadTask.execute("");
    }
    //show the data on  the list

    private void showRecords(List<SpecialistBetRecordBean> beans) {
        // A fresh adapter is built for each result list and replaces whatever the list showed
        // before.
        betRecordAdapter = new BetRecordAdapter(this, publicMethod, beans);
        betRecordList.setAdapter(betRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击购买按钮
            case R.id.betBtn:
                publicMethod.goToBet(this, lotteryNo);
                break;
            // 点击返回按钮
            case R.id.backFinishBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * An inner, non-static task, so its callbacks read lotteryNo, publicMethod and progressDialog
     * straight from the enclosing activity; doInBackground runs on a worker thread and
     * onPostExecute on the main thread.
     */
    class BetRecordLoadTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean rb = requestRecords(params);
            return rb;
        }

        @Override
        protected void onPostExecute(ReturnBean rb) {
            handleResponse(rb);
        }

        protected ReturnBean requestRecords(String... params) {
            // Blocking network call, which is why it sits in doInBackground and not on the main
            // thread.
            String content = httpCommonInterfance.getSpecialistBetRecord(lotteryNo);
            return JsonUtils.fromJson(content, ReturnBean.class);
        }

        protected void handleResponse(ReturnBean rb) {
            // Only the code "0000" counts as success; for it the result field is parsed as a list
            // of records, and for any other code the server message is toasted.
            if ("0000".equals(rb.getErrorCode())) {
                List<SpecialistBetRecordBean> beans = JsonUtils.fromJsonList(rb.getResult(),
                        SpecialistBetRecordBean.class);
                showRecords(beans);
            } else {
                ToastUtils.show(SpecialistBetRecordActivity.this, rb.getMessage());
            }
            // Runs after either branch, so the loading dialog closes whether or not records
            // arrived.
            publicMethod.dismissDialog(progressDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate so that the manager drops this screen once it is
        // destroyed.
        qmcActivityManager.removeActivity(this);
    }

    public ProgressDialog progressDialog = null;
}
