/*
 * Shows the user's saved bank cards and pays the charge amount from the selected card once a card
 * and a payment password are present. onCreate registers the activity with both payment services,
 * reads the intent extras, wires the views and asks UnionpayLargePayService for the card list.
 * Every response comes back through errorCode_SUCCESS or the error callbacks, and the tag string
 * tells the responses apart. The isDirectionPay extra decides whether a payment goes through
 * DirectionPayService with the basket's BetAndGiftPojo or through a one-click
 * UnionpayLargePayService payment. progressDialog also works as an in-flight flag: it is non-null
 * while a request runs and is cleared when a response arrives.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.BankCardListAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.component.QmcListView;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BankCardInfo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.List;

import app.dialogs.ToastUtils;
import callbacks.AnalysisCallback2;
import callbacks.DirectPayCallback;
import callbacks.UnionpayCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class BankCardListActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, UnionpayCallback, DirectPayCallback, AnalysisCallback2 {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectView;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;

    @Inject
    private DirectionPayService directionPayService;

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @InjectView(R.id.addNewBankCard)
    private RelativeLayout addNewBankCardLayout;

    @InjectView(R.id.ImmediateRecharge)
    private Button immediateRechargeButton;

    @InjectView(R.id.goToSet)
    private TextView goToSetText;

    @InjectView(R.id.forgetPassword)
    private TextView forgetPasswordText;

    @InjectView(R.id.payPasswordEdit)
    private EditText payPasswordEdit;

    @InjectView(R.id.cardInfoListView)
    private QmcListView cardInfoListView;

    private BankCardListAdapter cardListAdapter;

    /**
     * Taken from the "chargeAmount" extra, or 0 when the extra is absent. It is sent unchanged to
     * either payment path and forwarded to the binding screen.
     */
    private int chargeAmount;

    @Inject
    private NumberBasket numberBasket;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    /**
     * The card that doRecharge pays with. It is set to the first card when the list loads and can
     * be replaced through setSelectedCardId. While it is empty, doRecharge only shows a toast.
     */
    private String selectedCardId;
    /**
     * Read from NumberBasket only when isDirectionPay is true, so it stays null on the one-click
     * path.
     */
    private BetAndGiftPojo betPojo;

    @Inject
    private UnionpayLargePayService unionpayLargePayService;

    @Inject
    private UserUtils userUtils;

    @Inject
    private Context mContext = this;

    private ProgressDialog progressDialog = null;

    protected ResponseHandler responseHandler = new ResponseHandler(this);

    /**
     * Tag for the card-list query. errorCode_SUCCESS compares each incoming tag against this
     * value, oneClickPayRequestCode and "nowPay" to decide how to treat the result.
     */
    private String requestTag = "BankCardListActivity";

    private String oneClickPayRequestCode = "oneClickPayRequestCode";

    private boolean isDirectionPay = false;

    private boolean isNameCheck=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.bank_card_list_activity);
            // Both services are registered before requestBankCards runs, so the activity is
            // already listening when the list response arrives. onDestroy removes these
            // registrations.
            unionpayLargePayService.addUnionpayCallback((UnionpayCallback) this);
            unionpayLargePayService.addCallback(this);
            directionPayService.addDirectPayCallback((DirectPayCallback) this);
            directionPayService.addCallback(this);
            readIntentExtras();
            initViews();
            requestBankCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck=getIntent().getBooleanExtra("isNameCheck",false);
        if (isDirectionPay) {
            betPojo = numberBasket.getBetAndGiftPojo();
        }
    }

    private void requestBankCards() {
        // Stored so that errorCode_SUCCESS can dismiss it. Until the list response clears it,
        // doRecharge drops recharge taps.
        progressDialog = publicMethod.showLoadingDialog(mContext);
        unionpayLargePayService.queryBankCardList(requestTag, userUtils.getUserBean().getUserno());
    }

    private void initViews() {
        cardListAdapter = new BankCardListAdapter(mContext);
        cardInfoListView.setAdapter(cardListAdapter);

        immediateRechargeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addNewBankCardLayout.setOnClickListener(this);
        goToSetText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        topSelectView.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
        titleText.setText("充值");
    }

    /**
     * Marks the first card as clicked and selects its id. An empty list makes get(0) throw; the
     * exception is caught, so selectedCardId keeps its previous value and the adapter still
     * receives the empty list. A null list skips selection and is passed to the adapter as is.
     */
    private void showBankCards(List<BankCardInfo> tempCardList) {
        if (tempCardList != null) {
            try {
                tempCardList.get(0).setClick(true);
                selectedCardId = tempCardList.get(0).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cardListAdapter.setCardList(tempCardList);
        cardListAdapter.notifyDataSetChanged();
    }

    /**
     * Lets another object change which card doRecharge will pay with, replacing the default
     * first-card choice.
     */
    public void setSelectedCardId(String tempSelectedCardId) {
        selectedCardId = tempSelectedCardId;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.addNewBankCard:
                    goToBindCard();
                    break;
                case R.id.goToSet:
                    goToSetPayPassword();
                    break;
                case R.id.forgetPassword:
                    goToForgetPassword();
                    break;
                case R.id.ImmediateRecharge:
                    doRecharge();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order: card, then password, then no request in progress. The trimmed
     * password is passed through PublicMethod.encryptPassword before either service sees it. On
     * the direction path, the empty strings take the places that submitBinding in
     * BindBankCardAndPayActivity fills with a new card's details. The one-click path sends the
     * amount as a decimal string, so 50 becomes "50".
     */
    private void doRecharge() {
        String payPassword = payPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(selectedCardId)) {
            ToastUtils.showToast(mContext, "请选择要支付的银行卡");
        } else if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.showToast(mContext, "请输入支付密码");
        } else if (progressDialog == null) {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            if (isDirectionPay) {
                directionPayService.pay("nowPay", betPojo, chargeAmount, "", "", "", "", "", "", "", "", "", selectedCardId, PublicMethod.encryptPassword(payPassword));
            } else {
                unionpayLargePayService.oneClickPay(oneClickPayRequestCode, userUtils.getUserBean().getUserno(), "" + chargeAmount, selectedCardId, PublicMethod.encryptPassword(payPassword));
            }
        }
    }

    /**
     * isRevise false makes the binding screen start with empty card fields. Request code 1000 is
     * the value onActivityResult checks before passing a successful binding and payment back to
     * this activity's caller.
     */
    private void goToBindCard() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindBankCardAndPayActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("isNameCheck",isNameCheck);
        intent.putExtra("isRevise", false);
        startActivityForResult(intent, 1000);
    }

    private void goToSetPayPassword() {
        //已设置密保问题走绑定支付密码流程
        if(!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(mContext, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "bindPayPassword");
            startActivity(intent);
        }
        //未设置密保则走设置密保流程
        else {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        }
    }

    /**
     * Hides the set-password link only when the account's hasPayPwd equals "1"; any other value,
     * including null, shows it. The check runs from onResume, so it is repeated each time the
     * screen returns to the foreground, for example after the password screens.
     */
    private void refreshPayPasswordState() {
        try {
            if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getHasPayPwd()) && "1".equals(userUtils.getUserBean().getUserAccountBean().getHasPayPwd())) {
                goToSetText.setVisibility(View.GONE);
            } else {
                goToSetText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void goToForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindQuestionActivity.class);
        intent.putExtra("isforgetpwd", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only the binding screen's RESULT_OK under request code 1000 ends this activity. A
        // cancelled binding leaves the card list open.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUnionpayStarted(ReturnBean returnBean, String tag) {

    }

    @Override
    public void onUnionpayQueried(ReturnBean returnBean, String tag) {

    }

    @Override
    public void onDirectionPayStarted(ReturnBean returnBean, String tag) {

    }

    @Override
    public void onDirectionPayQueried(ReturnBean returnBean, String tag) {

    }

    /**
     * Failure reports from both payment services are handed to ResponseHandler with the "single"
     * argument.
     */
    @Override
    public void onUnionpayFailed(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }

    @Override
    public void onDirectionPayFailed(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }

    /**
     * The current dialog is given to qmcErrorHandler before the field is cleared. The handler
     * therefore gets the failed request's dialog, and the null field lets doRecharge submit again.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMsg, String errorDetail, String tag) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorMsg, errorDetail, tag);
        progressDialog = null;
    }

    /**
     * Dismisses the dialog and clears the in-flight flag before dispatching on the tag, so an
     * unknown tag only clears the dialog. A card-list result is parsed from the ReturnBean's
     * result JSON into BankCardInfo objects. Both payment tags show the server message and close
     * with RESULT_OK; "nowPay" matches the first argument that doRecharge passes to
     * directionPayService.pay.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (requestTag.equals(tag)) {
            showBankCards(JsonUtils.parseList(((ReturnBean) baseBean).getResult().toString(), BankCardInfo.class));
        } else if (oneClickPayRequestCode.equals(tag)) {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
            finishWithSuccess();
        } else if ("nowPay".equals(tag)) {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
            finishWithSuccess();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> resultBeans, String tag) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMsg, String errorDetail, String tag) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Releases both services and removes the callbacks that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unionpayLargePayService.release();
        unionpayLargePayService.removeCallback(this);
        directionPayService.release();
        directionPayService.removeCallback(this);
    }

    @Override
    public void onBankListFailed(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onOtherFailed(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }

    @Override
    protected void onResume() {
        // MobclickAgent.onResume here and MobclickAgent.onPause in onPause are called as a pair
        // for Umeng's per-screen session tracking.
        super.onResume();
        refreshPayPasswordState();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
