/*
 * Shows the outcome of a quick payment: the amount, the order id and a formatted pay time, all
 * read from intent extras. Every exit (the confirm button, the top back button or the hardware
 * back key) sets RESULT_OK before finishing, and the binding screen that opened this one then
 * closes too.
 */
package com.briderel.activity.usercenter.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class EcoQuickPayResultActivity extends QmcBaseActivity  implements View.OnClickListener {
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.amountTv)
    private TextView amountText;
    @InjectView(R.id.payTimeTv)
    private TextView payTimeText;
    @InjectView(R.id.orderIdTv)
    private TextView orderIdText;
    @InjectView(R.id.confirmBtn)
    private Button confirmButton;

    private String payTime = "";
     private String amount = "";
    private String orderId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecoquickpay_result_layout);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        payTime = intent.getStringExtra("payTime");
        amount = intent.getStringExtra("amount");
        orderId = intent.getStringExtra("orderId");
    }

    private  void initViews(){
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The amount is shown with the yuan suffix appended; a missing extra would show as
        // "null元".
        amountText.setText(amount + "元");
        orderIdText.setText(orderId);
        formatPayTime();
    }

    /**
     * Inserts separators into a digit string, with each index counted after the earlier inserts,
     * so "12345678901234" becomes "1234-56-78 90:12:34". A string too short for one of the inserts
     * throws, and the catch leaves the time text unset.
     */
    private void formatPayTime(){
        if(!TextUtils.isEmpty(payTime)){
            try {
               StringBuilder convertTime = new StringBuilder(payTime);
                convertTime.insert(4,"-");
                convertTime.insert(7,"-");
                convertTime.insert(10," ");
                convertTime.insert(13,":");
                convertTime.insert(16,":");
                String showTime = convertTime.toString();
                payTimeText.setText(showTime);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirmBtn:
            case R.id.backFinishBtn:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * The back key also reports RESULT_OK before finishing; the method returns false afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }
}
