/*
 * Lets the user replace a bank card and hands the edited card back to the screen that launched it.
 * onCreate reads a BindCardBean from the launching intent, then sets up the title bar, the holder
 * name, the card-number hint and the listeners. The bank is picked from a shared popup, and the
 * card number is typed into an edit field. On confirm, the input is checked and the bean is
 * returned through setResult.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.BindBankPopWindow;
import com.briderel.model.BindCardBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class ChangeBankCardActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.bindCard)
    private LinearLayout bindCardLayout;
    @InjectView(R.id.userName)
    private TextView userNameText;
    @InjectView(R.id.cardName)
    private TextView cardNameText;
    @InjectView(R.id.cardNum)
    EditText cardNumEdit;
    @InjectView(R.id.btn_confirm)
    private TextView confirmButton;
    @InjectView(R.id.container)
    private LinearLayout container;
    /**
     * Field-injected rather than a view lookup; the same popup instance is reused on every
     * bank-row click.
     */
    @Inject
    private BindBankPopWindow bindBankPopWindow;
    @InjectView(R.id.imgClearPassBanknum)
    ImageView clearBankNumImage;

    /**
     * Stays null when the intent carries no "bindCardBean" extra; submitBankCard creates a bean in
     * that case.
     */
    private BindCardBean bindCardBean;
    /**
     * Defaults to empty so the holder-name view shows blank text when no bean was passed.
     */
    private String bankUserName = "";
    private String bankName;

    private String bankNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_bankcard);
        // Must run before initViews, which copies bankUserName into userNameText; swapping the
        // calls would always show the empty default.
        loadBindCardData();
        initViews();
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view registered in initViews, dispatching on the
        // view id.
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.bindCard:
                // Hides the soft keyboard from the card-number field before the bank popup opens
                // over container.
                PublicMethod.hideKeyboard(view);
                showBankPopWindow(cardNameText, container);
                break;
            case R.id.imgClearPassBanknum:
                // Clearing through setText also notifies the CardNumTextWatcher added in
                // initViews.
                cardNumEdit.setText("");
                break;
            case R.id.btn_confirm:
                submitBankCard();
                break;
        }
    }


    /**
     * 银行信息选择
     *
     * @param bankTextView 银行显示text
     * @param container    弹窗依附的view
     */
    private void showBankPopWindow(TextView bankTextView, View container) {
        // Skips the call while the popup is open, so a repeated tap neither reopens it nor
        // replaces its listener.
        if (!bindBankPopWindow.isShowing()) {
            String bankName = cardNameText.getText().toString();
            bindBankPopWindow.show(container, bankName);
            bindBankPopWindow.setBankSelectListener(new ChangeBankTextSetter(this, bankTextView));
        }
    }

    private void initViews() {
        topCenterLayout.setVisibility(View.VISIBLE);
        topUpImage.setVisibility(View.GONE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterTitle.setText("更换银行卡");

        userNameText.setText(bankUserName);
        // The hint gets its own 14dp size (true means the value is in dip), separate from the size
        // of typed text.
        SpannableString spannableString = new SpannableString("请输入银行卡号");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardNumEdit.setHint(new SpannedString(spannableString));

        bindCardLayout.setOnClickListener(this);
        clearBankNumImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backFinishButton.setOnClickListener(this);
        cardNumEdit.addTextChangedListener(new CardNumTextWatcher(this));
        cardNumEdit.setOnFocusChangeListener(new ChangeBankFocusListener(this));
    }

    private void loadBindCardData() {
        // Yields null when the extra is absent, leaving the fields at their defaults.
        bindCardBean = (BindCardBean) getIntent().getSerializableExtra("bindCardBean");

        if (bindCardBean != null) {
            bankUserName = bindCardBean.getBankUserName();
            bankName = bindCardBean.getBankName();
            bankNo = bindCardBean.getBankNo();
        }
    }

    /**
     * 校验并返回更换后的银行卡信息
     */
    private void submitBankCard() {
        try {
            String cardNum;
            String bankName;
            cardNum = cardNumEdit.getText().toString();
            bankName = cardNameText.getText().toString();
            // Checks run in order: bank chosen, number present, then length. Only the length is
            // tested, inclusive 14 to 20, so 13 characters fail, 16 pass and 21 fail.
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showToast(this, "请选择银行");
            } else if (TextUtils.isEmpty(cardNum)) {
                ToastUtils.showToast(this, (R.string.bank_num_isempty_warning));
            } else if (cardNum.length() < 14 || cardNum.length() > 20) {
                ToastUtils.showToast(this, "卡号有误");
            } else {
                // A fresh bean carries only the bank name and number, with no holder name.
                if (bindCardBean == null) {
                    bindCardBean = new BindCardBean();
                }
                bindCardBean.setBankName(bankName);
                bindCardBean.setBankNo(cardNum);

                Intent intent = new Intent();
                intent.putExtra("bindCardBean", bindCardBean);
                // The caller gets the bean under "bindCardBean" with result code 1000 and must
                // check that code.
                setResult(1000, intent);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
