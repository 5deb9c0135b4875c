/*
 * Drives the number-picking screen for lottery id "1001" in two play modes: mode 1 uses a red
 * group and a blue group, and mode 2 splits reds into dan and tuo groups plus a blue group. Ball
 * taps arrive in onItemChanged, which maps a flat index to a group. refreshAll then recounts bets
 * for the bottom bar, and validateBet, getPlayTypeCode and prepareBetData turn the selection into
 * the bet record. Batch-code callbacks post messages to LotteryTimeHandler for the countdown, and
 * miss values parsed in onBetReturn are painted through MissRefreshRunnable. onCreate fills
 * colors, ball width and views before the first group build.
 */
package com.briderel.activity.lottery.ssq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDigitalLotteryTopLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.lottery.LotteryDigitalFragement;
import com.briderel.component.notice.DigitalLotteryNoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.controller.service.PoolAmountService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.BatchCodeCallback;

import betcode.DantuoCodeBuilder;
import betcode.Play1001Helper;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import java.util.List;

import roboguice.inject.InjectView;

public class Ssq extends ZixuanAndJiXuan{

	/**
	 * Compared against playTab. Most branches treat any value other than 1 as dantuo, but
	 * disableSameBuy and fillMissLists test for 2 explicitly.
	 */
	public final int zhixuanMode = 1;
	public final int dantuoMode = 2;

	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private PoolAmountService poolAmountService;
	@Inject
	PublicMethod publicMethod;

	/**
	 * These arrays are handed to each BallGroup when it is built, so initColors and
	 * loadBetAddAward run in onCreate before disableSameBuy builds the groups.
	 */
	private int[] redNormalColors = new int[2];			// 小球普通状态的颜色，0是背景，1是前景
	private int[] blueNormalColors = new int[2];		// 小球普通状态的颜色，0是背景，1是前景
	private int[] redSelectedColors = new int[2];		// 小球选中状态的颜色，0是背景，1是前景
	private int[] blueSelectedColors = new int[2];		// 小球选中状态的颜色，0是背景，1是前景
	
	CommonDigitalLotteryTopLayout topLayout;// 顶部的标题
	private View selectAreaView;// 号码选择区域
	BetBottomLayout bottomLayout;

	private LotteryDigitalFragement betFragment;// 号码选择区
	private DigitalLotteryNoticeBallFragment noticeFragment;// 历史开奖列表

	/**
	 * backupBasket is pointed at this builder or at dantuoCodeBuilder on every mode switch.
	 */
	private Play1001Helper zhixuanCodeBuilder = new Play1001Helper();	// 创建直选投注串的
	/**
	 * Passed to saveBasket in onCreate and stored in every BetPanelState that showBallArea
	 * creates.
	 */
	public BetSlip dataAdapter = new BetSlip(this);
	private DantuoCodeBuilder dantuoCodeBuilder = new DantuoCodeBuilder();
	/**
	 * Pixel width set by initBallWidth and passed to initBallViews; it stays zero until onCreate
	 * runs.
	 */
	private int ballWidth2 = 0;

	@InjectView(R.id.goldLotteryImage)
	private ImageView goldImage;				// 金彩种时显示
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	/**
	 * Request key for the pool amount; errorCode_SUCCESS compares the returned key with it to tell
	 * pool results apart from marketing results.
	 */
	private String poolAmountKey = "PoolAmount";
	/**
	 * Built during field initialisation, so the handler uses the looper of the thread that
	 * constructs the activity.
	 */
	private Handler handler = new LotteryTimeHandler(this);

    /**
     * 进行一些数据源的初始化，用到的控件的初始化，以及其他的一些初始化操作
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so lotteryId and missType are already set while it runs;
        // missType becomes "1001MV_X".
        clearCouponInfo();										// 设置彩种编号
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_ssq_main);

		try{
        	// Per-instance key: onBatchCodeIndexed and the prize-list callback ignore results with
        	// any other key, and onDestroy cancels requests by it.
        	issueNo = "ssq_history" + this.hashCode();
        	saveBasket(dataAdapter);
    		initColors();// 初始化投注区号码的选中的属性
    		loadBetAddAward();// 初始化投注区号码的非选中的属性
    		// Must come before disableSameBuy, because showBallArea passes ballWidth2 to the
    		// fragment.
    		initBallWidth();// 投注区小球的宽度
   		 	backupBasket = zhixuanCodeBuilder;
        	// Must come before checkAndSubmitBet and disableSameBuy: the top layout receives
        	// rootLayout and showBallArea clears buyViewLayout.
        	initViews();
        	checkAndSubmitBet();// 初始化顶部和底部布局
            disableSameBuy();// 按当前玩法显示选号区
            poolAmountService.register((BatchCodeCallback) this);
            poolAmountService.requestPoolAmount(lotteryId, poolAmountKey);
            requestMarketing();
		}catch (Exception e){
			e.printStackTrace();
		}
 
    }
    
    /**
     * 初始化选中球的颜色
     */
	private void initColors() {
		
		blueSelectedColors[0] = getResources().getColor(R.color.blue_lan1); // 背景
		blueSelectedColors[1] = getResources().getColor(R.color.white); // 前景
		
		redSelectedColors[0] = getResources().getColor(R.color.lottery_ball_text_color); // 背景
		redSelectedColors[1] = getResources().getColor(R.color.white); // 前景
	}

	private void loadBetAddAward() {
		redNormalColors[0] = getResources().getColor(R.color.white);	// 背景为白色
		redNormalColors[1] = getResources().getColor(R.color.lottery_ball_text_color);// 前景为红色
		
		blueNormalColors[0] = getResources().getColor(R.color.white);	// 背景为白色
		blueNormalColors[1] = getResources().getColor(R.color.ball_blue_color); // 前景为蓝色
	}
    
    /**
     * 按当前玩法切换到胆拖或直选
     */
    private void disableSameBuy(){
    	// Only the dantuo branch sets a title; the zhixuan branch leaves the title as it is.
    	if(playTab == dantuoMode){
    		refreshPlayLayoutDantuo();
    		topLayout.setTitle(1);
    	}else{
    		refreshPlayLayoutZhixuan();
    	}
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		try {
			
			// Read from the incoming intent before super.onNewIntent, while isGoldBuy is read
			// through getIntent() after it.
			isGoldLottery = intent.getBooleanExtra("goldLottery", false);// 获取是不是金彩种
			super.onNewIntent(intent);
			isGoldBuy = getIntent().getBooleanExtra("isGoldBuy", false);
			initViews();
	        checkAndSubmitBet();// 初始化顶部和底部布局
	        disableSameBuy();// 按当前玩法显示选号区
	        requestMarketing();
	        // A msgList cached from an earlier marketing result refills the bottom notice at once;
	        // otherwise marketing is requested again.
	        if(msgList != null){
	        	bottomLayout.showBottomTishiLayout();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
	        }else{
	        	requestMarketing();
	        }
	        poolAmountService.requestPoolAmount(lotteryId, poolAmountKey);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	@Override
	public void initViews() {
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		buyViewLayout = (LinearLayout) findViewById(R.id.buyview);

		if (isGoldLottery) {
			goldImage.setVisibility(View.VISIBLE);
		} else {
			goldImage.setVisibility(View.GONE);
		}
	}
	
  	/**
     * 双色球计算选号区显示引导
     */
    @Override
    public void showGuideIfNeeded(){
        // Shown once and only in gold mode: the flag is written before the view is added, so later
        // calls find it set.
        if (!shellRW.getBoolean("addInfo","ssqGuid", false) && isGoldLottery) {    // 1.首先判断是否已经显示了引导
			shellRW.putBoolean("addInfo","ssqGuid", true);
			rootLayout.addView(getMarketKey());
        }
    }
    
    private View getMarketKey() {
    	// Each call inflates a new guide view and stores it in guideView before the listeners are
    	// attached.
    	guideView = LayoutInflater.from(this).inflate(R.layout.my_ssq_guid_layout, null);

		ImageView cancelView = (ImageView) guideView.findViewById(R.id.cancelNewGuide);
		ImageView nextView = (ImageView) guideView.findViewById(R.id.nextStepLayout);
		
		cancelView.setOnClickListener(new CancelGuideListener(this));
		nextView.setOnClickListener(new NextGuideListener(this));

		guideView.setOnClickListener(new GuideListener(this));
		
		return guideView;
    }
    
	private void initBallWidth(){
		ballWidth2 = RandomUtils.dpToPx(38.0F, this);	// 每一个小球的宽度为38dp
	}
	
	/**
	 * 设置彩种编号和遗漏类型
	 */
	private void clearCouponInfo() {
		// Refresh, bet-row and top-layout paths also use "1001" directly, so lotteryId keeps this
		// value.
		lotteryId = "1001";
		missType = lotteryId+"MV_X";
	}
	
	/** 初始化顶部和底部布局 */
	private void checkAndSubmitBet() {
		showNormalBetText();// 顶部title
		hasPopupShowing();// 底部投注栏
	}
	
    /**
     * 显示顶部title
     */
    private void showNormalBetText() {
    	// Looked up again on every call, and each call registers a new TopLayoutClickListener.
    	topLayout = (CommonDigitalLotteryTopLayout) this.findViewById(R.id.commonLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setLotNo("1001");
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setGoldLotteryManager(goldLotteryManager);
        topLayout.setIsGoldBuy(isGoldBuy);
        topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setJiXuanFlag(lotteryId+"isCloseFlag");
        topLayout.setLotteryTime(true);
		topLayout.setShoeMissFlag(lotteryId+"isShowMiss");
        topLayout.setParentLayout(rootLayout);
        topLayout.setBetAndGift(betPojo);

        topLayout.addCommonTopViewClickListener(new TopLayoutClickListener(this));	// 顶部玩法切换监听
    }

	/** 切换到直选玩法 */
	final void refreshPlayLayoutZhixuan() {
		// Groups are built and shown first; fragmentMap is cleared and backupBasket is set only
		// afterwards.
		createGuideView();
		removeMiddleBall();
		fragmentMap.clear();
		backupBasket = zhixuanCodeBuilder;
		savePlayCache();
	}

	/** 切换到胆拖玩法 */
	final void refreshPlayLayoutDantuo() {
		removeMiddleBall();
		loadAlertMessage();
		fragmentMap.clear();
		// The dantuo builder becomes the backup basket after the three dantuo groups are built.
		backupBasket = dantuoCodeBuilder;
		savePlayCache();
	}

	/** 已有遗漏数据则直接显示，否则请求遗漏 */
	private void showTwoSameText() {
		// Cached miss lists are reused only when both the red and the blue list are non-empty; a
		// null or empty list triggers a new request keyed by issueNo.
		if (selectedNumbers != null && selectedNumbers.size() > 0 && tempNumbers != null && tempNumbers.size() > 0) {
			restoreMissData();
		} else {
			lotteryMissService.requestMissValue(lotteryId, missType, issueNo);
		}
	}
    
	/**
     * 初始化底部投注栏
     */
    private void hasPopupShowing(){
        bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        // playTab is passed here only at setup; refreshAll later passes the current playTab to
        // setZhuShu.
        bottomLayout.setLotNo(lotteryId,playTab);
        
        bottomLayout.setGoldLottery(isGoldLottery);
        bottomLayout.setHideBottomTishiLayout();
        bottomLayout.setTiShiLayoutBg(lotteryId);
        bottomLayout.addBetBottomLayoutClickListener(new BetBottomClickListener(this));
    }
    
    /**
     * 初始化直选（普通）选号区，红球33选6，蓝球16选1
     */
	private void createGuideView(){
		playCode = "SSQ_ZHIXUAN";
		// Group order is fixed: index 0 is red and index 1 is blue. isSelectionEmpty,
		// calcZhixuanCount and getZhixuanHint read the groups by these indexes.
		ballGroups = new BallGroup[2];
		ballGroups[0] = new BallGroup(33, 8, 6, 16, redNormalColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),redSelectedColors," ",true,true,true);
		ballGroups[1] = new BallGroup(16, 8, 1, 16, blueNormalColors, 0, 1, getResources().getColor(R.color.lotter_history_blue_number),blueSelectedColors," ",true,true,false);

		showBallArea(ballGroups,1,0,true);// 显示小球区
	}
	
	/**
     * 双色球 胆码	拖码 初始化胆拖选号区
     */
	private void loadAlertMessage() {
		playCode ="DAN_TUO";
		// Index 0 holds the dan reds, 1 the tuo reds and 2 the blues. onItemChanged,
		// calcDantuoCount, getDantuoHint and fillMissLists depend on this order.
		ballGroups = new BallGroup[3];
		ballGroups[0] = new BallGroup(33, 8, 6, 5, redNormalColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),redSelectedColors,"胆码区-红球，至少选择1个，最多5个",true,false,true);
		ballGroups[1] = new BallGroup(33, 8, 6, 19, redNormalColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),redSelectedColors,"拖码区-红球，至少选择2个",true,false,true);
		ballGroups[2] = new BallGroup(16, 8, 1, 16, blueNormalColors, 0, 1, getResources().getColor(R.color.lotter_history_blue_number),blueSelectedColors,"拖码区-蓝球，至少选择1个",true,false,false);
		showBallArea(ballGroups,2,1,true);// 显示小球区
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		// Only request code 1000 with RESULT_OK refreshes the history; other results are ignored.
		if (resultCode == RESULT_OK && requestCode ==1000) {
			noticeFragment.refreshHistory(true);// 刷新左侧历史记录
		}
	}
	
	/**
	 * 初始化历史开奖区，生成选号fragment，显示选号区域和遗漏
	 * @param tabs  小球的数组
	 */
	private void showBallArea(BallGroup[] tabs,int layoutId,int playId,boolean firstExpand){
		buyViewLayout.removeAllViews();
		// The select area, history fragment and no-network text are set up once per activity;
		// later calls only rebuild the bet panel.
		if(selectAreaView == null){
			selectAreaView= inflater.inflate(R.layout.lottery_ssq_select_area, null);
			noticeFragment = (DigitalLotteryNoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList);
			
			noticeFragment.setGoldMode(isGoldLottery);
			noticeFragment.setLotteryId(lotteryId);
			noticeFragment.setPoolText("",isGoldLottery);

			noNetworkText = (TextView) selectAreaView.findViewById(R.id.noNetTextView);
		}
		
		// fragmentMap holds a BetPanelState per playId, and the ball views are initialised only
		// when no entry exists for that id.
		if(fragmentMap.get(playId) == null){
			betFragment = (LotteryDigitalFragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament);
			betFragment.initBallViews(tabs, firstExpand, layoutId,this,ouPeiOddsTabHost,ballWidth2,isGoldLottery);
		    if(noticeFragment.getHistoryView() != null){
				noticeFragment.getHistoryView().setOnScrollCallback(betFragment.getScrollCallback());
			}
			betFragment.setLotNo(lotteryId);// 设置遗漏值
			betFragment.setLotNo(lotteryId);
    		fragmentMap.put(playId, new BetPanelState(selectAreaView,tabs,dataAdapter,topTitleText));
		}
		showFragment(layoutId, playId, betFragment);
		// Runs after the panel is shown so cached miss values, when present, are painted onto the
		// groups just built.
		showTwoSameText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation:
			finish();
			break;
		}
	}
	
	// 小球变化的时候触发，value为所有选号区连续编号中的位置
	@Override
	public void onItemChanged(int value) {
		try{
			int checkedValue = value;
			// value indexes all groups laid end to end. Each pass subtracts one group's size until
			// the remainder falls inside a group. For example, if group 0 has size 33, value 35
			// becomes index 2 in group 1. A value beyond every group changes nothing.
			for(int i=0;i<ballGroups.length;i++){
				int tempValue = checkedValue - ballGroups[i].size ;
				if(tempValue < 0){// 表示选中了属于这一组的小球
					// In zhixuan mode the ball is toggled in its own group with no cross-group
					// rule.
					if(playTab == zhixuanMode){
						ballGroups[i].helper.tryAdd(ballGroups[i].rowIndex,checkedValue);
                        return;
					}else{
						// 胆码和拖码不能选择同一个红球
						if(i == 0){

							// Dan red tapped: if the ball ends up selected and the tuo group also
							// holds it, fillRow on the tuo group runs for that index.
							int ret = ballGroups[0].helper.tryAdd(ballGroups[0].rowIndex,checkedValue);

							// Only a newly selected state triggers the cross-check; a deselect
							// leaves the other red group untouched.
							if(ret == BallItem.STATE_SELECTED) {
								int count = ballGroups[1].helper.countBalls(checkedValue);
								// 拖码区已选了这个号码时将其去掉
								if (count != 0) {
									ballGroups[1].helper.fillRow(checkedValue);
								}
							}
							return;
						}else if(i == 1){

							int ret = ballGroups[1].helper.tryAdd(ballGroups[1].rowIndex,checkedValue);
							if(ret == BallItem.STATE_SELECTED) {
								int count = ballGroups[0].helper.countBalls(checkedValue);
								// 胆码区已选了这个号码时将其去掉
								if (count != 0) {
									ballGroups[0].helper.fillRow(checkedValue);
								}
							}
							return;
						}else{
							// The blue group in dantuo mode has no counterpart, so the tap is only
							// toggled.
							ballGroups[i].helper.tryAdd(ballGroups[i].rowIndex,checkedValue);
							return;
						}
						
					}
									
				}
				checkedValue = tempValue;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 选中的小球发生变化或者切换玩法的时候，刷新全部的选中的信息
	@Override
	public void refreshAll() {
		try{
			// code is the bet count as text, which Integer.valueOf parses back below; 3 bets show
			// an amount of 6.
			String code = buildBetCodeFromBalls(ballGroups,multiple);
			if (bottomLayout != null) {
				bottomLayout.setZhuShu("" + code, playTab, isSelectionEmpty());
				// lotteryId is "1001" here, so the amount is updated only outside gold mode.
				if (!isGoldLottery || !lotteryId.equals("1001")) {
					bottomLayout.setAmount("" + Integer.valueOf(code) * 2,isGoldLottery);
				}
				bottomLayout.closePopupWindow();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 计算根据选择的小球，是不是全部为空没有选中任何一个
	private boolean isSelectionEmpty() {
		int count = 0;
		// Zhixuan sums two groups and dantuo sums three, matching the group arrays built for each
		// mode.
		if(playTab ==  zhixuanMode){
			count = ballGroups[0].helper.getSelectedCount() + ballGroups[1].helper.getSelectedCount();
		}else{
			count = ballGroups[0].helper.getSelectedCount() + ballGroups[1].helper.getSelectedCount() + ballGroups[2].helper.getSelectedCount();
		}
		return count == 0;
	}
	
	@Override
	public void reloadData() {
		
	}

	@Override
	public void onTextChanged(String amountStr) {

	}

	@Override
	public String buildBetCodeFromBalls(BallGroup[] tabs, int multi) {
		// Ignores both arguments and returns the current bet count from getBetCount as text.
		return "" + getBetCount();
	}

	@Override
	public String validateBet() {
		return playTab == zhixuanMode ? getZhixuanHint() : getDantuoHint();
	}

	// 获取投注的注数
	@Override
	public int getBetCount() {
		// Both counters print and swallow exceptions and return 0 in that case.
		return playTab == zhixuanMode ? calcZhixuanCount() : calcDantuoCount();
	}
	
	// 构建投注的注数
	private int calcZhixuanCount() {
		int count = 0;
		try{
			count = calcZhushu(ballGroups[0].helper.getSelectedCount(), ballGroups[1].helper.getSelectedCount(),multiple);
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
		
	}
	
	// 构建投注的注数
	private int calcDantuoCount() {
		int count = 0;
		try{
			count = calcZhushuDantuo(ballGroups[0].helper.getSelectedCount(), ballGroups[1].helper.getSelectedCount(),ballGroups[2].helper.getSelectedCount(),multiple);
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
		
	}
	
	// 构建投注的注数
	private int calcZhushu(int redNum, int blueNum,int multi) {
		int count = 0;
		// Zero unless both colors have at least one pick; otherwise the product of the two
		// combinations values is multiplied by multi.
		if (redNum > 0 && blueNum > 0) {// 传递红球 蓝球个数，倍数，返回当前注数
			count += publicMethod.combinations(6, redNum) * publicMethod.combinations(1, blueNum) * multi;
		}
		return count;
	}
	
	// 构建投注的注数
	private int calcZhushuDantuo(int danNum, int tuoNum,int blueNum,int multi) {
		int count = 0;
		if (danNum > 0 && tuoNum > 0 && blueNum > 0) {// 传递胆码、拖码、蓝球个数，倍数，返回当前注数
			// red is how many reds the tuo group must supply; with 2 dan balls, 4 come from tuo.
			int red = 6-danNum ;
			count += publicMethod.combinations(red, tuoNum) * publicMethod.combinations(1, blueNum) * multi;
		}
		return count;
	}
	
	/** 直选的选号校验提示 */
	private String getZhixuanHint() {
		String hint = "";
		try{
			int betCount = getBetCount();
			// The order of checks matters. A completely empty pick returns "random" before any
			// count message. The gold limit and the 10000-bet limit apply only after both minimums
			// are met. Apart from the messages, the results are the codes "random",
			// "isGoldLottery", "false" and "true".
			if (ballGroups[0].helper.getSelectedCount() == 0 && ballGroups[1].helper.getSelectedCount() == 0) {
				hint = "random";
			} else if (ballGroups[0].helper.getSelectedCount()<6&&ballGroups[1].helper.getSelectedCount()<1 ) {
				hint = "请至少选择6个红球和1个蓝球";
			} else if (ballGroups[0].helper.getSelectedCount()<6) {
				hint = "请选择至少6个红球";
			} else if (ballGroups[1].helper.getSelectedCount()<1) {
				hint = "请选择1个蓝球";
			} 
			
			else if (isGoldLottery&&!isGoldBuy&&betCount>1) {
				hint = "isGoldLottery";
			} else if (betCount > 10000) {
				hint = "false";
			} else {
				hint = "true";
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return hint;
	}

	/** 设置投注记录的彩种和玩法信息 */
	@Override
	protected void onBindBetRow(BetSlip.BetEntry betEntry) {
		try{
			betEntry.setLotteryType("1001");
			betEntry.setBonusType("");
			if (playTab == zhixuanMode) {
				betEntry.setSubType("zhixuan");
			}else{
				betEntry.setSubType("dantuo");
			}
			betEntry.setPrizeText("双色球");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private String getDantuoHint() {
		int betCount = getBetCount();
		
		int dan = ballGroups[0].helper.getSelectedCount();
		int tuo = ballGroups[1].helper.getSelectedCount();
		int blueCount = ballGroups[2].helper.getSelectedCount();
		
		// For example, 2 dan and 4 tuo give 6 and fail the dan + tuo >= 7 test, while 2 dan and 5
		// tuo pass when at least one blue is picked.
		if ( !(dan + tuo >= 7 && dan>=1 && blueCount >=1 && tuo>=2)) {
			return "请选择:\n1~5个胆码；\n 至少2个拖码；\n 1~16个蓝色球；\n 胆码与拖码个数之和大于7";
		} else if (betCount > 10000) {
			return "false";
		} else {
			return "true";
		}
	}

	@Override
	public String getPlayTypeCode() {
		// Both builders always receive 1; the current multiple is not part of the code string.
		return playTab == zhixuanMode ? Play1001Helper.buildCode(ballGroups, 1) : DantuoCodeBuilder.buildCode(ballGroups,1);
	}

	// 更新主pojo类的数据
	@Override
	public void prepareBetData() {
		int betCount = getBetCount();
		
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		// The stored amount uses 200 per bet while refreshAll shows 2 per bet; 3 bets store "600".
		betPojo.setAmount("" + betCount * 200);
		betPojo.setBatchcode(batchCode);
	}

	@Override
	public String buildBetCode(BallItem ball) {
		return "";
	}

	@Override
	public void initLayout() {}
	
	/** 获取当前期次信息，并更新倒计时 */
	@Override
	public void onBatchCodeIndexed(CurrentBatchCodeBean currentBatch, int tips, String lotno) {
		try{
			// Callbacks for another key, or with a null batch, are ignored.
			if (issueNo.equals(lotno) && currentBatch != null ) {
				batchCode = currentBatch.getBatchCode();
				endBetTime = currentBatch.getEndBetTimeFormat();
				// A non-numeric forward end time throws here, and the catch then skips every later
				// step, including the countdown message.
				minMultiple = Integer.valueOf(currentBatch.getForwardEndTime());
				dialogShowCount = tips;
				dismissCutoffDialog();
				// isTwoSameFlag lets requestLottery run once per arming. It is re-armed here for
				// tips 450 while isCreated, and below when tips is 0, so the next callback
				// requests the draw again.
				if(isCreated && dialogShowCount == 450){// 首次进入且返回450时重新请求开奖信息
					isTwoSameFlag = false;
				}
				if(!isTwoSameFlag){// 控制了当前分支只会执行一次
					isTwoSameFlag = true;
					lotteryService.requestLottery(lotteryId,batchCode,issueNo,"1",lotteryRatio,lotteryId+"MV_X");
				}

				// tips -1 maps to what 1, 0 maps to 2, and any other value, for example 120, maps
				// to 3.
				Message msg = handler.obtainMessage();
				if (dialogShowCount == -1) {
					msg.what = 1;
				} else if (dialogShowCount == 0) {
					msg.what = 2;
					isTwoSameFlag = false;
				} else {
					msg.what = 3;
				}
				msg.sendToTarget();

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	/**
	 * The null checks allow this to run before the history fragment or the top layout exists.
	 */
	private void refreshBatchViews() {
		try{
			if (noticeFragment != null) {
				noticeFragment.setBatchCode(batchCode);
			}
			if (topLayout != null) {
				topLayout.setCurrentBatchCode(batchCode);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onKeyedReturn(String methodName, ReturnBean returnBean,String status) {

	}
	
	@Override
	public void onReturnTagged(ReturnBean returnBean, String status) {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cancel uses the same issueNo key as the requests, and both services are unregistered
		// so no callbacks reach the destroyed activity.
		lotteryService.cancelRequest(issueNo);
		poolAmountService.unregister(this);
		lotteryService.unregister(this);
	}

	@Override
	public void onKeyedResult(String methodName, ReturnBean returnBean) {
		
		
	}
	
	/**
	 * 根据历史区高度调整选号区的滚动位置
	 */
	@Override
	public void onPlayTypeChanged(int offset) {
		try {

			// Returns early until the bet fragment and its ball layout exist.
			if(betFragment == null || betFragment.ballLayout == null){
				return;
			}
			
			// A nonzero offset is remembered so that a later zero offset can reuse it.
			if(offset != 0){
				savedCount = offset;
			}
	
			int scrollOffset;
			
			if (offset == 0) {
				if(savedCount != 0){
					scrollOffset = savedCount;
				}else{
					// With nothing remembered, the scroll is the ball layout height minus the
					// bottom height minus ballWidth.
					scrollOffset = betFragment.ballLayout.getHeight()- betFragment.getBottomHeight() - ballWidth;
				}
			} else {
				if(isGoldLottery == false){
					// For example, a history offset of 300 plus an offset of 50 gives 350; if the
					// ball layout is 320 high, the result drops to 250.
					scrollOffset = noticeFragment.getHistoryOffset() + offset;// 左侧历史view的高度
				}else{
					// 金彩种使用金彩种的历史高度
					scrollOffset = noticeFragment.getGoldHistoryOffset() + offset;
				}
				// 超过投注台的高度
				if(scrollOffset > betFragment.ballLayout.getHeight()){
					scrollOffset = scrollOffset -100;
				}
			}
			betFragment.setScrollHeight(scrollOffset);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void errorCode_SUCCESS(BaseBean dataBean, String lotno) {
		// The key decides the branch: poolAmountKey updates the pool text, lotteryId + "market"
		// fills the bottom notice, and any other key is ignored.
		if (poolAmountKey.equals(lotno)) {
			if (dataBean != null && dataBean instanceof ReturnBean) {
				ReturnBean retBean = (ReturnBean) dataBean;
				String jsonValue = JsonUtils.getJsonValue("poolAmount", retBean.getResult().toString());
				noticeFragment.setPoolText(jsonValue,isGoldLottery);
			}
			
		} else if ((lotteryId+"market").equals(lotno)) {
			bottomLayout.showBottomTishiLayout();
			// msgList is kept so that onNewIntent can refill the notice without a new request.
			msgList = publicMethod.parseMsgs(dataBean);
			bottomLayout.setPublicMethod(publicMethod);
			bottomLayout.setMutilTextLayout(msgList);
		}
	}
	
	
	/** 获取开奖记录 */
	@Override
	public void errorCode_SUCCESS(List<BaseBean> data, String key) {
		if (issueNo.equals(key) &&  data != null && data.size() > 0) {
			PrizeInfoBean topInfoBean = toPrizeList(data).get(0);
			if(TextUtils.isEmpty(topInfoBean.getWinCode())){
				// With no winning code yet, a 30 * 60 * 1000 countdown starts only when isCreated
				// is false, and useLongDelay is set. Once a code appears, scheduleDelayedReset
				// runs if isCreated is false or the last pass set useLongDelay, and then both
				// flags are cleared.
				if(!isCreated){
					startCountdown(30 * 60 * 1000);
				}
				useLongDelay = true;
			}else{
				if(!isCreated || (isCreated && useLongDelay)){
					scheduleDelayedReset();
				}
				useLongDelay = false;
				isCreated = false;
			}
			// Runs for both branches, so the batch code shown is refreshed whether or not the draw
			// has a winning code.
			refreshBatchViews();
			noticeFragment.setBallHistory("1001", data);
			showNetworkTip(false);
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

	@Override
	public void onMarketList(List<MarketBean> markets, String issue) {

	}

	@Override
	public void onReturnDone(ReturnBean returnBean, String methodName) {

		prizeDisplayHelper.handleReturn(returnBean, methodName, "single");
	}

	// 遗漏值的返回
	@Override
	public void onBetReturn(ReturnBean returnBean, String status) {
		try {
			if (checkReturnSuccess(returnBean)) {
				// missValue holds red and blue array strings. The brackets are stripped and the
				// rest is split on commas, so "[1,2]" becomes "1" and "2". An empty missValue
				// returns without touching the cached lists.
				String value = JsonUtils.getJsonValue("missValue",returnBean.getResult());
				if(TextUtils.isEmpty(value)){
					return;
				}
				final String reds = JsonUtils.getJsonValue("red", value);
				final String blues = JsonUtils.getJsonValue("blue", value);

				String redVals = reds.replace("[","").replace("]","");
				String blueVals = blues.replace("[","").replace("]","");

				String[] allMissRed = redVals.split(",");
				String[] allMissBlue = blueVals.split(",");

				// 提取红球和蓝球的遗漏数据
				selectedNumbers = PublicMethod.arrayToList(allMissRed);
				tempNumbers = PublicMethod.arrayToList(allMissBlue);

				// Painting is posted with runOnUiThread so the ball views are always updated on
				// the main thread.
				runOnUiThread(new MissRefreshRunnable(this));
			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void fillMissLists() {
		// Builds one list per ball group, in group order. Dantuo adds the red list twice so the
		// dan and tuo red groups both get it, giving three lists; zhixuan gives two.
		numberLists.clear();
		numberLists.add(selectedNumbers);
		if(playTab == dantuoMode){
			numberLists.add(selectedNumbers);
		}
		numberLists.add(tempNumbers);
	}

	@Override
	public void restoreMissData() {
		fillMissLists();
		applyBallColors(ballGroups, numberLists);
	}
	
	@Override
	public void errorCode_ERROR(String methodName, String errorCode, String result, String lotno) {
	}
}
