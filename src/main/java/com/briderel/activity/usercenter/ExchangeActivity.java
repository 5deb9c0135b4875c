/*
 * Runs a two-page exchange screen: page 0 turns account money into gold coins (type "22") and page
 * 1 turns gold coins into lottery money (type "21"). onCreate inflates both pages from one layout,
 * shows the cached account balances and registers this activity with the gold, gold-config,
 * user-center and marketing services. onResume reloads the user's account and the exchange limit
 * on every return to the screen. Service results go through updateHandler, and the two
 * errorCode_SUCCESS methods route them by request tag to the matching update method. A confirmed
 * exchange shows a progress dialog, and its success opens the success screen.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.FreeSecretSettingActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.DateFilterPopup;
import com.briderel.component.SlidingView;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.GoldExchangeService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.BeanResultListener;
import callbacks.GoldConfigCallback;
import callbacks.MarketingCallback;
import callbacks.UserCenterCallback;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class ExchangeActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, UserCenterCallback, GoldConfigCallback, BeanResultListener, AnalysisCallback2 {
	
	private DateFilterPopup tabPopWindow;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectView;
	
	@InjectView(R.id.settingBtn)
	private ImageView settingImage;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleView;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.exchangeMainLayout)
	private LinearLayout exchangeMainLayout;
	
	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;
	
	@Inject
	CommonPopWindow commonPopWindow;

	/**
	 * Built at field initialisation with this activity, before onCreate runs; initSlidingView
	 * configures it later.
	 */
	private SlidingView slidingView = new SlidingView(this);
	
	@Inject
	private PublicMethod publicMethod;

	@Inject
	private GoldConfigService goldConfigService;

    @Inject
    private GoldExchangeService goldService;
    
	@Inject
	private MarketingService marketingService;

	@Inject
	protected QmcErrorHandler qmcErrorHandler;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private UserCenterService userCenterService;

	/**
	 * 界面的索引
	 */
	int exchangeIndex = 0;

	@Inject
	private UserUtils userUtils;

    @Inject private LotteryApi httpCommonInterfance;

    @Inject ShellRW shellRW;

    /**
     * userNo is read from ShellRW in onCreate; the balance strings come from the cached
     * UserAccountBean, and exchangeAmount holds the trimmed input captured by the last
     * checkExchangeInput call.
     */
    private String userNo, balance, goldExchangeBalance, exchangeAmount;

    /**
     * Every two-element view array is indexed by page: 0 is the money-to-gold page and 1 is the
     * gold-to-lottery-money page, matching exchangeIndex.
     */
    private TextView[] attentionOneViews = new TextView[2], attentionTwoViews = new TextView[2],
            unitViews = new TextView[2],canExchangeViews = new TextView[2]
            ,moneyViews = new TextView[2];

    /**
     * Overwritten by each bindItemViews call, so it ends up holding the second page's layout; both
     * pages' confirm layouts still get this activity as their click listener.
     */
    private RelativeLayout confirmLayout;

	EditText[] exchangeInputs = new EditText[2];

    private RelativeLayout[] exchangeAmountLayouts = new RelativeLayout[2];

    private TextView[] exchangeMoneyViews = new TextView[2];

    private ImageView[] exchangeAmountHelpImages = new ImageView[2];
	
	TextView[] exchangeMoneyPromptViews = new TextView[2];

	LinearLayout[] exchangeMoneyPromptLayouts = new LinearLayout[2];
	
	private TextView[] exchangeAmountViews = new TextView[2];

	private TextView[] userBalanceDescribeViews = new TextView[2];

	private ImageView[] marketImages = new ImageView[2];

	/**
	 * Starts at "0" so the gold comparison in checkExchangeInput has a number before any account
	 * data arrives.
	 */
	private String goldBalance = "0";
	
	private String marketUrl;
	
	
	/**
	 * 兑换的类型：22代表金币兑换  21代表彩金兑换
	 */
	private String exchangeType = "22";
	
	/**耗时，业务请求等待提示框*/
	protected ProgressDialog progressDialog;
	
	/**
	 * Receives every service result along with its tag and mode ("single" or "list"), so all
	 * responses share one success and error path.
	 */
	protected ResponseHandler updateHandler = new ResponseHandler(this);
	
	/**
	 * -1 means the limit has not loaded yet; checkExchangeInput blocks money exchanges until
	 * applyExchangeLimit replaces it.
	 */
	private double exchangeLimit = -1;

    /**
     * The order matters: onMenuItemClick maps positions 0 to 3 onto these titles.
     */
    private String[] tabTitles = { "优惠详情", "购彩记录", "账户明细", "小额免密" };

    private boolean goldLotteryHall = false;

	/**
	 * Tags let errorCode_SUCCESS tell user-info replies apart from other replies; the literal
	 * passed to loadExchangeLimit has the same value as marketingTag.
	 */
	private String userInfoTag = "ExchangeActivityUserInfo";

	private String marketingTag = "ExchangeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_main);
		// Registered with the activity manager here and removed again in onDestroy.
		qmcActivityManager.addActivity(this);
		readIntentExtras();
		initTopBar();
		initSlidingView();
		// Shows the cached balances right away, before the user-info request from onResume
		// returns.
		showUserBalance();
		initMarketing();
        // Must be set before onResume, which sends this user number with both reload requests.
        userNo  = shellRW.getValue("addInfo","userno","");
        goldService.addListener((BeanResultListener) this);
        goldService.attach(this);
		goldConfigService.addListener((GoldConfigCallback) this);
		goldConfigService.attach(this);
		// Unlike the gold services, the user-center service is only given a listener here and is
		// not attached.
		userCenterService.addListener((UserCenterCallback) this);
	}
	
	private void initMarketing(){
		marketingService.addListener((MarketingCallback)this);
		marketingService.loadMarketList(marketingTag, "12");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so balances and the limit are fresh after coming back from
		// recharge or detail screens.
		loadUserInfo(userNo);
		goldConfigService.loadExchangeLimit(userNo , "ExchangeActivity");
	}

	/**
	 * intent值获取
	 */
	private void readIntentExtras(){
		goldLotteryHall = getIntent().getBooleanExtra("goldLotteryHall", false);
	}

	/**
	 * 标题栏设置
	 */
	private void initTopBar(){
        topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
        topTitleView.setVisibility(View.GONE);
		topCenterTitle.setText("兑换");
		topImageView.setVisibility(View.GONE);
		topSelectView.setText("明细");
        backButton.setOnClickListener(this);
		topSelectView.setOnClickListener(this);
	}

	private void initSlidingView(){
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View exchangeInGoldPage = layoutInflater.inflate(R.layout.exchange_detail_layout, null);
		View exchangeInGoldLotteryPage = layoutInflater.inflate(R.layout.exchange_detail_layout, null);
		bindItemViews(exchangeInGoldPage,0);
		bindItemViews(exchangeInGoldLotteryPage,1);
		List<View> viewList = new ArrayList<View>();
		viewList.add(exchangeInGoldPage);
		viewList.add(exchangeInGoldLotteryPage);
		String[] headsTitle = {"兑换金币","兑换彩金"};

		// The two colours are passed to SlidingView.init together with the titles, the page views
		// and the container.
		slidingView.init(headsTitle,viewList,exchangeMainLayout,15,new  int[]{getResources().getColor(R.color.jc_xi_data_text),getResources().getColor(R.color.slidingView_title_color)});
		slidingView.setTitleHeight(40.0F);
		// The cursor is one tab wide: the screen width split evenly across the two titles.
		int slWidth = publicMethod.getScreenWidth()/headsTitle.length;
		slidingView.setCursor(slWidth,0,R.drawable.comm_corsor);
		slidingView.setLineColor(R.color.gray);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		slidingView.setCurrentItem(0);

		bindSlidingListeners();
	}
	
	private void bindSlidingListeners(){
		slidingView.setOnSlidingListener(new ExchangeSlidingListener(this));
		slidingView.setOnSlideListener(new ExchangeSlideListener(this));
	}
	
	private void bindItemViews(View view,int index){
		attentionOneViews[index] = (TextView) view.findViewById(R.id.attentionOne);
		attentionTwoViews[index] = (TextView) view.findViewById(R.id.attentionTwo);
		unitViews[index] = (TextView) view.findViewById(R.id.unitText);
        canExchangeViews[index] = (TextView) view.findViewById(R.id.canExchangeMoney);
        moneyViews[index] = (TextView) view.findViewById(R.id.moneyView);
		confirmLayout = (RelativeLayout) view.findViewById(R.id.confirmLayout);
		exchangeInputs[index] = (EditText) view.findViewById(R.id.exchangeMoney);
        exchangeAmountLayouts[index] = (RelativeLayout) view.findViewById(R.id.exchangeAmountLayout);
		exchangeMoneyPromptViews[index] = (TextView) view.findViewById(R.id.exchangeMoneyPrompt);
        exchangeAmountHelpImages[index] = (ImageView) view.findViewById(R.id.exchangeAmountHelp);
		exchangeMoneyPromptLayouts[index] = (LinearLayout) view.findViewById(R.id.exchangeMoneyPromptLayout);
		exchangeAmountViews[index] = (TextView) view.findViewById(R.id.exchangeAmountView);
        exchangeMoneyViews[index] = (TextView) view.findViewById(R.id.exchangeMoneyView);
		userBalanceDescribeViews[index] = (TextView) view.findViewById(R.id.userBalanceDescribe);
		marketImages[index] = (ImageView) view.findViewById(R.id.marketImage);

        // Each page's help icon gets this activity as its click listener, so onClick handles both
        // pages by view id.
        confirmLayout.setOnClickListener(this);
        exchangeAmountHelpImages[index].setOnClickListener(this);
		addAmountWatcher(index);
		// Placeholder until a limit or gold-exchange value arrives.
		exchangeAmountViews[index].setText("--元");
		updateExchangeHint(index);
	}
	
	private void showUserBalance(){
		try {
			// A missing user or account throws here and is swallowed by the catch, leaving the
			// views as they were.
			UserAccountBean accountBean = userUtils.getUser().getUserAccountBean();
			goldBalance = accountBean.getGoldBalance();
			String goldBalanceString;
			if(!TextUtils.isEmpty(goldBalance)){
				goldBalanceString = goldBalance + "金币";
				// Only the number part gets the colour; length minus 2 leaves out the
				// two-character "金币" suffix, while the money string below leaves out one character
				// for "元".
				publicMethod.setSpanTextColor(canExchangeViews[1], goldBalanceString, 0, goldBalanceString.length()-2, getResources().getColor(R.color.jc_xi_data_text));
			}
			balance = accountBean.getBalance();
			if (!TextUtils.isEmpty(balance)) {
				String balanceString = balance + "元";
				publicMethod.setSpanTextColor(canExchangeViews[0], balanceString, 0, balanceString.length()-1, getResources().getColor(R.color.jc_xi_data_text));
			}
			// The amount of gold that may be exchanged, shown on page 1; an empty value shows
			// "--金币".
			goldExchangeBalance = accountBean.getGoldExchange();
			if (!TextUtils.isEmpty(goldExchangeBalance)) {
				exchangeAmountViews[1].setText(goldExchangeBalance + "金币");
			} else {
				exchangeAmountViews[1].setText("--金币");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addAmountWatcher(int index){
		exchangeInputs[index].addTextChangedListener(new ExchangeAmountWatcher(this));
	}
	
	InputFilter amountInputFilter = new DecimalInputFilter(this);

	private void updateExchangeHint(int index){
		try {
			String amountString =  exchangeInputs[index].getText().toString().trim();
			// Blank input counts as 0, and text that is not a number throws and is swallowed by
			// the catch.
			double amount = Double.valueOf(TextUtils.isEmpty(amountString) ? "0.00" : amountString);
			DecimalFormat df = new DecimalFormat("0.00");
			// Page 0 multiplies yuan by 100 to get gold and page 1 divides gold by 100: input 5 on
			// page 0 shows 500.00金币, and input 400 on page 1 shows 4.00彩金.
			exchangeMoneyPromptViews[index].setText("本次兑换可获得" + df.format(index == 0 ? amount*100 : amount/100) + (index == 0 ? "金币" : "彩金"));
			switch(index){
                case 0:
                    attentionOneViews[index].setText(getResources().getString(R.string.money_exchange_gold_one));
                    unitViews[index].setText("元");
                    moneyViews[index].setText("账户余额：");
                    exchangeAmountHelpImages[index].setVisibility(View.VISIBLE);
                    exchangeMoneyViews[index].setText("兑换额度：");
                    // Page 0 shows a fixed, disabled label with no background; page 1 turns the
                    // same view into a clickable help button that opens the gold help page.
                    userBalanceDescribeViews[index].setBackgroundResource(0);
                    userBalanceDescribeViews[index].setText("现金+彩金");
                    userBalanceDescribeViews[index].setEnabled(false);
                    break;
                case 1:
                    attentionOneViews[index].setText(getResources().getString(R.string.gold_exchange_money_one));
                    unitViews[index].setText("金币");
                    moneyViews[index].setText("金币总额：");
                    exchangeAmountHelpImages[index].setVisibility(View.GONE);
                    userBalanceDescribeViews[index].setBackgroundResource(R.drawable.gold_recharge_help);
                    userBalanceDescribeViews[index].setText("");
                    exchangeMoneyViews[index].setText("可兑换金币：");
                    userBalanceDescribeViews[index].setEnabled(true);
                    userBalanceDescribeViews[index].setOnClickListener(this);
                    break;
			}
			// Reloads the ad into the page now selected, so an image loaded while the other page
			// was showing also appears here.
			loadMarketImage(marketUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void switchTab(int source){
		try {
		
			// Sets both the page index and the matching exchange type; a source other than 0 or 1
			// changes the index but leaves the type as it was.
			exchangeIndex = source;
			switch(source){
			case 0:
				exchangeType = "22";
				break;
			case 1:
				exchangeType = "21";
				break;
			}
			updateExchangeHint(source);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		try {
			switch(arg0.getId()){
				case R.id.backFinishBtn://返回
					finish();
					break;
				case R.id.topSelectBtn://右上角控件
					openAccountDetail();
					break;
                case R.id.userBalanceDescribe:
                    Intent intent = new Intent();
                    intent.setClass(this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.goldHelpUrl + "&channel=" +
                            (shellRW.getValue("addInfo", "channel", "")) + "&version=" + AppConstants.appVersion);
                    startActivity(intent);
                    break;
				case R.id.exchangeAmountHelp:
					showTipDialog("兑换额度说明",getResources().getString(R.string.gold_exchange_limit_tips),true,"优惠明细","我知道了");
					break;
				case R.id.confirmLayout:
					if(checkExchangeInput()){
						// The service gets yuan on both pages: 400 gold becomes "4.00", and 12.5
						// yuan becomes "12.50".
						double exchangeMoney = exchangeIndex == 1 ? (Double.valueOf(exchangeAmount) / 100) : (Double.valueOf(exchangeAmount));
						DecimalFormat df = new DecimalFormat("0.00");
						// The dialog is kept in progressDialog; its presence tells
						// errorCode_SUCCESS that an exchange is waiting for its reply.
						progressDialog = publicMethod.showLoadingDialog(this);
						goldService.exchange(userNo, df.format(exchangeMoney), exchangeType);
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				try{
					// Back first closes an open tip popup and only finishes the activity when no
					// popup is showing.
					if (commonPopWindow.isShowing()) {
						commonPopWindow.dismiss();
					}  else 
						finish();
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		return false;
	}
	
	private void showTipDialog(String title,String content,boolean showLeftButton,String leftButtonString,String rightButtonString){
		// The single shared popup is dismissed before it is reconfigured, so a second tip replaces
		// the first.
		if(commonPopWindow.isShowing()){
			commonPopWindow.dismiss();
		}
		commonPopWindow.setLeftButtonVisible(showLeftButton);
		commonPopWindow.setContent(title, content);
		commonPopWindow.setParentView(parentLayout);
		commonPopWindow.setLeftButtonText(leftButtonString);
		commonPopWindow.setRightButtonText(rightButtonString);
		commonPopWindow.show();
		// The listener is told whether the left button is showing, because its visibility changes
		// what clicks are expected.
		commonPopWindow.setOnButtonClickListener(new ExchangeDialogListener(this,showLeftButton));
	}
	
	private void showMenuPopWindow() {
		try{
			tabPopWindow = new DateFilterPopup();
			tabPopWindow.showWithOffset(this,settingImage, tabTitles,false,false);
			tabPopWindow.setItemSelectListener((new ExchangeTabListener(this)));
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Positions follow tabTitles: 0 opens the offers web page, 1 purchase records, 2 account
	 * details and 3 the small-payment setting.
	 */
	final void onMenuItemClick(final int position) {
		Intent intent = new Intent();
		switch(position){
			case 0:
				intent.setClass(this,ActionDetailActivity.class);
				intent.putExtra("linkUrl", AppConstants.exchangeHelpUrl+ "?channel="+shellRW.getValue("addInfo", "channel", "")+"&version="+AppConstants.appVersion);
				startActivity(intent);
				break;
			case 1:
				intent.setClass(this,MoneyDetailActivity.class);
				intent.putExtra("goldLottery", true);
				startActivity(intent);
				break;
			case 2:
				intent.setClass(this,PersonAccountDetailActivity.class);
				intent.putExtra("goldLottery", true);
				startActivity(intent);
				break;
			case 3:
				intent.setClass(this,FreeSecretSettingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	private void openAccountDetail(){
		Intent intent = new Intent();
		intent.setClass(this, PersonAccountDetailActivity.class);
		intent.putExtra("goldLottery", true);
		// The detail screen gets the page index plus one, so page 0 sends 1 and page 1 sends 2.
		intent.putExtra("slindingIndex", exchangeIndex + 1);
		startActivity(intent);
	}
	
	/**
	 * 判断小数位数是否大于2位
	 */
	private boolean hasMoreThanTwoDecimals(String inputMoney){
		// Splits on the first dot: "1.234" has a three-character fraction and is rejected, while
		// "1.23" passes.
		return inputMoney.contains(".") && inputMoney.split("\\.")[1].length() > 2;
	}
	
	/**
	 * 兑换金额或金币数 输入框检查
	 */
	private boolean checkExchangeInput(){
		boolean flag = false;
		// Stored in the field because onClick and goExchangeSuccess read the same value after the
		// check passes.
		exchangeAmount = exchangeInputs[exchangeIndex].getText().toString().trim();
		if(TextUtils.isEmpty(exchangeAmount)){
			if(exchangeIndex == 1){
				ToastUtils.showShort(this, "兑换金币不能为空！");
			}else {
				ToastUtils.showShort(this, "兑换金额不能为空！");
			}
		}else {
			if(exchangeIndex == 1){
				// Gold amounts must be whole multiples of 200: 300 fails because 300/100 = 3 is
				// odd, while 400 gives 4 and passes.
				if(Double.valueOf(exchangeAmount)<200){
                    ToastUtils.showShort(this, "每次最少兑换200金币！");
					return flag;
				}else if(Double.valueOf(exchangeAmount)%100 != 0 ||(Double.valueOf(exchangeAmount)/100)%2 !=0){
                    ToastUtils.showShort(this, "每次只能以200的倍数进行兑换，单次兑换最少为200金币。");
					return flag;
				}
			}else {
				// Only these exact zero spellings are refused here; other forms such as "00"
				// continue on to the later checks.
				if("0".equals(exchangeAmount) || "0.0".equals(exchangeAmount) || "0.".equals(exchangeAmount) || "0.00".equals(exchangeAmount)){
                    ToastUtils.showLong(this, "请输入大于0的金额");
					return flag;
				} else if(exchangeLimit == -1){
					ToastUtils.showShort(this, "兑换额度加载中。");
					return flag;
				} else if(exchangeLimit < Double.valueOf(exchangeAmount)){
                    ToastUtils.showShort(this, "兑换额度不足。");
					return flag;
				}else if(hasMoreThanTwoDecimals(exchangeAmount)){
                    ToastUtils.showShort(this, "最多可输入两位小数。");
					return flag;
				}
			}
			if(exchangeIndex == 1){//兑换彩金
				// Gold must fit within both the exchangeable gold and the total gold balance, and
				// the exchangeable amount is checked first.
				if(Double.valueOf(exchangeAmount) > Double.valueOf(goldExchangeBalance)){
                    ToastUtils.showShort(this, "您的可兑换金币不足！");
					return flag;
				} else if(Double.valueOf(exchangeAmount) > Double.valueOf(goldBalance) ){
                    ToastUtils.showShort(this, "您的金币余额不足！");
					return flag;
				}
			}else if(Double.valueOf(exchangeAmount) > Double.valueOf(balance)){
                ToastUtils.showLong(this, "您的账户余额不足！");
				goRecharge();
				return flag;
			}
			flag = true;
		}
		return flag;
	}
	
	private void goRecharge(){
		Intent intent = new Intent(this, RechargeActivity.class);
		DecimalFormat df = new DecimalFormat("0.00");
		String exchangeAmount = exchangeInputs[exchangeIndex].getText().toString().trim();
		// The order amount is the shortfall rounded up to whole yuan: input 12.5 with balance 10.2
		// leaves 2.3, which is sent as "3.00".
		double money = Double.valueOf(exchangeAmount) - Double.valueOf(balance);
		intent.putExtra("goldExchangeAmount", exchangeAmount);
		intent.putExtra("orderAmount", df.format(Math.ceil(money)));
		intent.putExtra("goldLottery", true);
		// Started for a result with request code 1000; onResume reloads the balance when the user
		// returns.
		startActivityForResult(intent, 1000);
	}
	
	private void goExchangeSuccess(){
		Intent intent = new Intent();
		intent.setClass(this, ExchangeSuccessActivity.class);
		intent.putExtra("exchangeIndex", exchangeIndex);
		intent.putExtra("exchangeAmt", exchangeAmount);
		// Passes the balance matching the page just used, gold for page 1 and money for page 0;
		// the old balance is passed because the reload has not happened yet.
		if(exchangeIndex == 1){
			intent.putExtra("balance", goldBalance);
		}else {
			intent.putExtra("balance", balance);
		}
		intent.putExtra("goldLotteryHall", goldLotteryHall);
		startActivity(intent);
		// Finishes this screen so going back from the success screen skips the finished exchange
		// form.
		finish();
	}

	private void applyExchangeLimit(ReturnBean result){
		UserConsumptionBean consumptionBean = JsonUtils.parseObject(result.getResult(), UserConsumptionBean.class);
		// The consumption balance divided by 100 becomes both the limit and the label: 5000 gives
		// a limit of 50 and shows "50.00元".
		double balance = Double.valueOf(consumptionBean.getBalance()) ;
		DecimalFormat df = new DecimalFormat("0.00");
		exchangeLimit = balance / 100;
		exchangeAmountViews[0].setText(df.format(balance / 100) + "元");
	}
	
	private void loadUserInfo(String userNo){
		userCenterService.loadUserInfo(userNo, userInfoTag);
	}
	
	@Override
	public void updatePersonalInfo(ReturnBean result, String source) {
		updateHandler.handleResult(result, source, "single");
	}

	private void updateUserAccount(ReturnBean result) {
		UserBean userBean = userUtils.getUser();
		if (userBean != null) {
			// Only runs when a cached user exists; the account is replaced, saved and then shown
			// again through showUserBalance.
			UserAccountBean accountBean = JsonUtils.parseObject(result.getResult(), UserAccountBean.class);
			userBean.setUserAccountBean(accountBean);
			userUtils.saveUser(userBean);
			showUserBalance();
		}
	}
	
	@Override
	public Context getContext(){
		return this;
	}

	private void handleMarketList(List<MarketBean> list){
		if(list != null){
			for (MarketBean marketBean : list) {
				if(marketBean != null){
					// Only type "1" entries are used; when several match, the last one sets
					// marketUrl, which later page switches reuse.
					if("1".equals(marketBean.getType())){
						marketUrl = marketBean.getUrl();
						loadMarketImage(marketBean.getUrl());
					}
				}
			}
		}

	}
	
	/**
	 * 加载广告图片
	 */
	private void loadMarketImage(String imageUrl){
		if(!TextUtils.isEmpty(imageUrl)){
			// Loads into the image of the page now selected, not into both pages.
			Picasso.with(this)
					.load(imageUrl).into(marketImages[exchangeIndex]);
			marketImages[exchangeIndex].setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes each registration from onCreate and initMarketing, and also releases the gold
		// service that was attached there.
		goldService.removeListener(this);
		goldService.release();
		userCenterService.removeListener(this);
		goldConfigService.removeListener(this);
		marketingService.removeListener(this);
		qmcActivityManager.removeActivity(this);
	}
	
	@Override
	public void errorCallBack(String errorCode, String errorInfo,
			String requestCode, String requestSource) {
		// The error handler gets the current progress dialog so an error can also close a pending
		// loading dialog.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(errorCode, errorInfo, requestCode, requestSource);
	}

	@Override
	public void onExchangeResult(ReturnBean result) {
		// An empty tag means the reply matches neither known tag, so errorCode_SUCCESS handles it
		// as an exchange success.
		updateHandler.handleResult(result, "", "single");
		
	}
	
	@Override
	public void onExchangeLimitResult(ReturnBean result, String source) {
		updateHandler.handleResult(result, source, "single");
	}

	@Override
	public void errorCode_SUCCESS(BaseBean beanResult, String requestTag) {
		try{
			// Routed by tag: user info updates the account, the "ExchangeActivity" literal (shared
			// with marketingTag) applies the exchange limit, and anything else counts as an
			// exchange result.
			if(userInfoTag.equals(requestTag)){
				updateUserAccount((ReturnBean) beanResult);
			}else if("ExchangeActivity".equals(requestTag)){
					applyExchangeLimit((ReturnBean) beanResult);
			} else {
				// Goes to the success screen only while a dialog is pending and clears it first,
				// so a repeated reply does not open the screen twice.
				if(progressDialog != null){
					publicMethod.dismissDialog(progressDialog);
		    		progressDialog = null;
		    		goExchangeSuccess();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorInfo,
			String requestCode, String requestSource) {
	}

	@Override
	public void onMarketListResult(List<MarketBean> result, String source) {
		// Replies with other tags are ignored; the list mode sends matching ones to the list
		// overload of errorCode_SUCCESS.
		if(marketingTag.equals(source)){
			updateHandler.handleList(result, source, "list");
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> result, String requestCode) {
		try{
			// The raw List cast lets the BaseBean list reach handleMarketList, which treats its
			// items as MarketBean.
			if(marketingTag.equals(requestCode)){
				handleMarketList(((List) result));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing; this screen gets balances from the user-info reload in onResume.
	 */
	@Override
	public void onBalanceResult(ReturnBean result, String source) {
		
	}

	@Override
	public void onConfigResult(ReturnBean result, String source) {

	}

    public void onRechargeResult(ReturnBean result, String source) {
    }

    @Override
    public void onRecordResult(ReturnBean result, String source) {
    }
}
