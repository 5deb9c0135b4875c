/*
 * Shows the bonus gained by a finished transfer, taken from the intent, and below it marketing
 * text or an image fetched for this screen. onCreate builds the views and reads the intent, then
 * asks the marketing service for code "9". A result with the matching tag goes through
 * resultPresenter as a list, and showMarketing renders it. Each exit finishes with a result code
 * for the caller: RESULT_CANCELED for the personal-center button, and RESULT_OK for the back
 * button, the return button and the back key.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.List;

import callbacks.MarketingCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class TransformSuccessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.btn_turnPersonalCenter)
    private TextView personalCenterButton;
    @InjectView(R.id.btn_turnBack)
    private TextView turnBackButton;
    @InjectView(R.id.currentBonusShow)
    private TextView currentBonusText;
    @InjectView(R.id.marketImageMid)
    private ImageView marketImage;
    @InjectView(R.id.marketTextMid)
    private TextView marketText;

    /**
     * Comes from the "gains" extra; if the extra is missing, string concatenation shows it as
     * "null元".
     */
    private String gains;
    @Inject
    private MarketingService marketingService;
    @Inject
    private QmcActivityManager qmcActivityManager;
    private ResponseHandler resultPresenter = new ResponseHandler(this);
    private String requestTag = "successActivity";
    /**
     * When true, only the label of the personal-center button changes; the result code that button
     * returns is still RESULT_CANCELED.
     */
    private boolean actionTurn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and the activity stays open. A throw inside
        // initViews skips both the marketing request and the registration with qmcActivityManager.
        try {
            setContentView(R.layout.transform_success_layout);
            initViews();
            requestMarketing();
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestMarketing() {
        // The callback is set before the query is sent, so the reply can reach onMarketingResult.
        marketingService.setMarketingCallback(this);
        marketingService.queryMarketing(requestTag, "9");
    }

    private void initViews() {
        topUpImage.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topTitleText.setText("奖金增值");
        bindListeners();
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        gains = intent.getStringExtra("gains");
        actionTurn = intent.getBooleanExtra("actionTurn",false);
        currentBonusText.setText(gains + "元");
        if (actionTurn){
            personalCenterButton.setText("回到首页");
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        personalCenterButton.setOnClickListener(this);
        turnBackButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backFinishBtn:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_turnPersonalCenter:
                setResult(Activity.RESULT_CANCELED);  //个人中心
                finish();
                break;
            case R.id.btn_turnBack:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here with RESULT_OK and finish. Every key returns false and
        // super is never called, so no key gets the default Activity.onKeyDown handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return false;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String requestTag) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> returnBean, String requestTag) {
        // The raw cast only satisfies the compiler; each element must really be a MarketBean,
        // because the loop in showMarketing casts every one.
        showMarketing((List) returnBean);
    }

    private void showMarketing(List<MarketBean> returnBean){
        if (returnBean != null){
            for (MarketBean marketBean : returnBean){
                // Only entries with position "1" are shown. Each one writes the same two views, so
                // the last matching entry wins. Type "0" is HTML text, "1" is an image URL, and
                // "2" is both.
                if (marketBean != null &&  "1".equals(marketBean.getPosition())){
                    if ("0".equals(marketBean.getType())){
                        marketText.setText(Html.fromHtml(marketBean.getContent()));
                        marketText.setVisibility(View.VISIBLE);
                    }else if ("1".equals(marketBean.getType())){
                        // An image is requested only for a non-empty URL; otherwise marketImage
                        // keeps its layout visibility.
                        if (!TextUtils.isEmpty(marketBean.getUrl())){
                            // Picasso loads the picture in the background into marketImage, while
                            // the view is made visible immediately.
                            Picasso.with(this).load(marketBean.getUrl()).into(marketImage);
                            marketImage.setVisibility(View.VISIBLE);
                        }
                    }else if ("2".equals(marketBean.getType())){
                        marketText.setText(Html.fromHtml(marketBean.getContent()));
                        marketText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(marketBean.getUrl())){
                            Picasso.with(this).load(marketBean.getUrl()).into(marketImage);
                            marketImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void errorCode_ERROR(String requestTag, String code, String message, String source) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMarketingResult(List<MarketBean> marketBeans, String _requestTag) {
        if (requestTag.equals(_requestTag)) {
            // The list is passed on with an empty tag and mode "list". errorCode_SUCCESS(List)
            // ignores the tag, so this check is the only tag filter.
            resultPresenter.handleResult(marketBeans, "", "list");   //请求成功
        }
    }

    @Override
    public void onReturnIgnored(ReturnBean returnBean, String requestTag) {

    }
}
