/*
 * Runs the betting square screen: a daily sign-in icon plus tiles that open the gold lottery,
 * football and basketball betting with the goldLottery flag, and two web detail pages. Each time
 * the screen resumes with a user logged in, it reads the user number and asks GoldExchangeService
 * for today's sign-in status. Tapping the icon either sends a sign-in request or, for a guest,
 * opens login and resumes the sign-in when login returns. Service replies are routed by request
 * tag through PersonalInfoCallback and the success, error and errorCallBack methods, which switch
 * the icon between its signed and unsigned images.
 */
package com.talnotec.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.GoldExchangeService;
import com.talnotec.information.R;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import presenter.PersonalInfoCallback;
import presenter.PersonalInfoListener;
import presenter.QmcErrorHandler;
import app.dialogs.ToastUtils;
import callback.QmcErrorCallback;
import callback.QmcSuccessCallback;

import java.util.List;

import roboguice.activity.RoboActivity;

/**
 * 功能：竞猜广场
 */
public class GiveMoneyActivity extends RoboActivity implements View.OnClickListener, PersonalInfoListener,QmcSuccessCallback,QmcErrorCallback{
    @Inject
    private QmcActivityManager qmcActivityManager;

    /**
     * These ButterKnife fields are package-private so GiveMoneyActivity_ViewBinding can assign
     * them. They are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.backFinishBtn)
    Button backFinishBtn;
    @BindView(R.id.topSelectBtn)
    TextView topSelectBtn;
    @BindView(R.id.topImageViewUp)
    ImageView topImageViewUp;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topCenterLayout)
    RelativeLayout topCenterLayout;
    @BindView(R.id.topCenterTitle)
    TextView topCenterTitle;
    @BindView(R.id.imageTopTexture)
    ImageView imageTopTexture;
    @BindView(R.id.qiandao_image)
    ImageView qiandao_image;//签到

    @BindView(R.id.goldLottery_image)
    ImageView goldLottery_image;
    @BindView(R.id.goldLottery_jinbizuqiu)
    ImageView goldLottery_jinbizuqiu;
    @BindView(R.id.goldLottery_jinbilanqiu)
    ImageView goldLottery_jinbilanqiu;
    @BindView(R.id.giveMoney_layout)
    RelativeLayout giveMoney_layout;
    @BindView(R.id.danchangjingcai_layout)
    RelativeLayout danchangjingcai_layout;
    @BindView(R.id.supportTeam_layout)
    RelativeLayout supportTeam_layout;


    @Inject
    private GoldExchangeService mGoldService;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private UserUtils userUtils;
    /**
     * Replaced by loadUserInfo on each resume while logged in, so the injected instance matters
     * only until then.
     */
    @Inject
    private UserBean userBean; // 用户信息
    private long lastBackPressTime;
    /**
     * Built during field initialisation with this activity as its listener; onQueryResult and
     * onSignInResult hand results to it.
     */
    private PersonalInfoCallback dataPresenter = new PersonalInfoCallback(this);
    @Inject
    private PublicMethod publicMethod;

    /**
     * User number sent with sign-in requests. It is empty until loadUserInfo or onActivityResult
     * fills it, and onSignInClick sends nothing while it stays empty.
     */
    private String userNo = "";
    /**
     * These request tags go out with each service call and come back in the callbacks, so shared
     * handlers can tell a status query from a sign-in.
     */
    private String queryRequestCode = "chaXunRequestCode";
    private String signInRequestCode = "qianDaoRequestCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.givemoney);
        // Binding must follow setContentView because lookups run against the window's decor view.
        // It sits outside the try, so a missing view fails onCreate.
        ButterKnife.bind(this);
        try {
            qmcActivityManager.addActivity(this);
            setupViews();
            setupClickListeners();

            // Registers this activity for service success and error callbacks; onDestroy detaches
            // them again.
            mGoldService.setSuccessCallback((QmcSuccessCallback)this);
            mGoldService.setErrorCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        backFinishBtn.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        imageTopTexture.setVisibility(View.GONE);

        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("竞猜广场");
    }

    /**
     * 设置监听
     */
    private void setupClickListeners() {
        goldLottery_image.setOnClickListener(this);
        goldLottery_jinbizuqiu.setOnClickListener(this);
        goldLottery_jinbilanqiu.setOnClickListener(this);
        giveMoney_layout.setOnClickListener(this);
        danchangjingcai_layout.setOnClickListener(this);
        supportTeam_layout.setOnClickListener(this);
        qiandao_image.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        try {
            userBean = userUtils.getUserBean();
            // A null user bean skips the status query and leaves the icon unchanged.
            if(userBean != null){
                userNo = userBean.getUserno();
                mGoldService.querySignIn(userNo, queryRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.qiandao_image://签到
                    onSignInClick();
                    break;
                case R.id.goldLottery_image:
                    openGoldLottery();
                    break;
                case R.id.goldLottery_jinbizuqiu://金币足球
                    openFootballLottery();
                    break;
                case R.id.goldLottery_jinbilanqiu://金币篮球
                    openBasketballLottery();
                    break;
                case R.id.giveMoney_layout:
                    openGiveMoneyPage();
                    break;
                case R.id.danchangjingcai_layout:
                    openSingleMatchDetail();
                    break;
                case R.id.supportTeam_layout:
                    openSupportTeamDetail();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 签到
     */
    private void onSignInClick() {
        try {
            // A guest is sent to login with request code 1002, and onActivityResult re-enters this
            // method after a successful login.
            if(!userUtils.isLogin()){
                startActivityForResult(new Intent(this, UserLoginActivity.class), 1002);
            }else{
                if(!TextUtils.isEmpty(userNo)){
                    // The reply is tagged signInRequestCode, so it lands in the sign-in branches
                    // of the callbacks.
                    mGoldService.signIn(userNo,"", signInRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 进入金币彩票
     */
    private void openGoldLottery() {
        Intent intent = new Intent(this, GoldLottery.class);
        startActivity(intent);
    }
    /**
     * 进入金币足球竞猜
     */
    private void openFootballLottery(){
        Intent intent = new Intent(this, ZqMainActivity.class);
        intent.putExtra("goldLottery",true);
        startActivity(intent);
    }
    /**
     * 进入金币篮球竞猜
     */
    private void openBasketballLottery() {
        Intent intent = new Intent(this,BasketBallActivity.class);
        intent.putExtra("goldLottery",true);
        startActivity(intent);
    }
    /**
     * 打开赚钱页面
     */
    private void openGiveMoneyPage() {
        // Opens the page through publicMethod's scheme handler instead of an explicit Intent.
        publicMethod.handleSchemeUrl("qmcai://givemoney",false);
    }
    /**
     * 单场竞猜详情
     */
    private void openSingleMatchDetail() {
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.SINGLE_MATCH_URL);
        startActivity(intent);
    }
    /**
     * 支持球队详情
     */
    private void openSupportTeamDetail() {
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.SUPPORT_TEAM_URL);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled logins and other request codes are ignored. userNo is refreshed before
        // retrying because it may be empty or stale. Android delivers this before onResume, so the
        // sign-in request goes out before onResume's status query.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            UserBean loggedInUser = userUtils.getUserBean();
            if (loggedInUser != null) {
                userNo = loggedInUser.getUserno();
            }
            onSignInClick();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Same 3000 ms double-press rule: a press at 5000 after one at 3000 exits, while one
            // at 6500 just shows the toast again and restarts the window.
            if(lastBackPressTime + 3000 > System.currentTimeMillis()){
                qmcActivityManager.exitApp();
                super.onBackPressed();
            }else{
                ToastUtils.show(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResult(ReturnBean result) {

    }

    @Override
    public void onSignInResult(ReturnBean result, String requestCode) {
        // Replies with any other tag are dropped; matching ones go to dataPresenter with the
        // "single" argument.
        if (signInRequestCode.equals(requestCode)) {
            dataPresenter.handleResult(result,requestCode,"single");
        }
    }

    @Override
    public void onQueryResult(ReturnBean result, String requestCode) {
        if (queryRequestCode.equals(requestCode)) {
            dataPresenter.handleResult(result,requestCode,"single");
        }
    }


    @Override
    public void errorCallBack(String method, String userStateCode, String userStateMessage, String requestCode) {
        // The error handler gets this activity as its context first. Code 1001 produces nothing,
        // 9999 gets its own toast, and every other code goes to qmcErrorHandler.
        qmcErrorHandler.setContext((Context) this);
        if ("1001".equals(userStateCode)) {
        } else if ("9999".equals(userStateCode)) {// 9999该用户已签到
            ToastUtils.showMessage(getContext(), "今日已签到");
        } else {
            qmcErrorHandler.handleError(method, userStateCode, userStateMessage, requestCode);
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {
            // A successful query and a successful sign-in both switch the icon to the signed
            // image; only a fresh sign-in also shows the reward toast.
            if (queryRequestCode.equals(requestCode)) {
                qiandao_image.setBackgroundResource(R.drawable.image_jingcai_yiqian);
            } else if (signInRequestCode.equals(requestCode)) {
                ToastUtils.showMessage(getContext(), "签到成功，成功获取6金币");
                qiandao_image.setBackgroundResource(R.drawable.image_jingcai_yiqian);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String requestCode) {
        try {
            // A failure for either tag resets the icon to the unsigned image.
            if (queryRequestCode.equals(requestCode)) {
                qiandao_image.setBackgroundResource(R.drawable.image_jingcai_qiandao);
            } else if (signInRequestCode.equals(requestCode)) {
                qiandao_image.setBackgroundResource(R.drawable.image_jingcai_qiandao);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes the icon follow login changes; a logged-out user sees
        // the unsigned image without any request.
        if(userUtils.isLogin()){
            loadUserInfo();
        }else{
            qiandao_image.setBackgroundResource(R.drawable.image_jingcai_qiandao);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks registered in onCreate and releases the service before the
        // activity leaves the manager.
        mGoldService.removeCallbacks(this);
        mGoldService.release();
        qmcActivityManager.removeActivity(this);
    }

}
