/*
 * Loads a web page named by the launching intent in a WebView, with the centre title taken from
 * actionTitle. Intent extras choose the behaviour. payType "llPay" hides the whole top bar and
 * sends reqData as a POST body. isCanGoBack false makes both the back button and the back key
 * finish with RESULT_OK instead of stepping back through web history.
 */
package com.briderel.activity.information;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.util.PublicMethod;
import com.briderel.util.UrlCodec;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class CommonH5LoadActivity extends QmcBaseActivity implements View.OnClickListener{

	@InjectView(R.id.topView)
	private RelativeLayout topView;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectView;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout centerLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView centerTitle;
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    String linkUrl;

	private String actionTitle;
	private String requestData;
	private String payType;
    
	@Inject
	private PublicMethod publicMethod;
	
	private ProgressDialog progressDialog = null;
	
	/**
	 * Defaults to true when the extra is absent; false makes leaving the page always report
	 * RESULT_OK.
	 */
	private boolean canGoBack = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed, which leaves the activity open with
		// whatever was set up before the failure.
		try {
			setContentView(R.layout.jc_animation_live_detail);
			
			Intent intent = getIntent();
			linkUrl = intent.getStringExtra("linkUrl");
			actionTitle = intent.getStringExtra("actionTitle");
			canGoBack = intent.getBooleanExtra("isCanGoBack", true);
			payType = intent.getStringExtra("payType");
			requestData = intent.getStringExtra("reqData");
			initViews();
			
			setupWebView();
			PublicMethod.logKeyValue("url",linkUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {

		if("llPay".equals(payType)){
			topView.setVisibility(View.GONE);
		}
		
		topSelectView.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		titleText.setVisibility(View.GONE);
		centerLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(actionTitle)){
			centerTitle.setText(actionTitle);
		}
	
	}
	
	private void setupWebView() {
		
        // JavaScript, DOM storage, database storage and both clients are set only for a non-empty
        // linkUrl; the load below runs either way.
        if(linkUrl != null && !"".equals(linkUrl)) {
            progressBar.setMax(100);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.setWebChromeClient(new CommonH5WebChromeClient(this));
            webView.setWebViewClient(new CommonH5WebViewClient(this));
        }
        if("llPay".equals(payType)){
        	// the payment page expects the request data as a POST body
        	String postData = "req_data="+requestData;
        	webView.postUrl(linkUrl, UrlCodec.encode(postData, "UTF-8"));
        } else {
        	webView.loadUrl(linkUrl);
        }
        bindListeners();
    }
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
	}
	
	public void back() {
		
		// The no-go-back flag is checked first, so such a page closes even when the WebView still
		// has history to go back to.
		if (!canGoBack) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the two back cases handled here; any other key, or back with no web
		// history, goes to the superclass and returns its result.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack == false) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.backFinishBtn:
				this.back();
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics session for this screen; onPause ends it.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
