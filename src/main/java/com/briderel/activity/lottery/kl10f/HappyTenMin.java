/*
 * Runs a number-picking bet screen over twenty balls. It builds ball groups for the chosen play,
 * maps taps onto those groups, counts and validates bets, fills the bet payload and shows prize
 * history and the draw countdown. onCreate and onNewIntent run the same setup chain: play state,
 * play index, selectCount, the top and bottom bars, a view rebuild and a marketing request. After
 * each change, refreshAll recomputes the bet count from ballGroups and updates the bottom bar.
 * Issue callbacks share issueNo as their request tag, and isTwoSameFlag, isCreated and
 * useLongDelay decide when results are queried again and how long to wait.
 */
package com.briderel.activity.lottery.kl10f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import com.google.inject.Inject;
import com.briderel.activity.buy.BuyFlags;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.lottery.HappyTenMinFragement;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallItem;
import com.briderel.component.pojo.BallGroup;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;
import betcode.BonusBetCalculator;
import betcode.DanTuoBetCodeFormatter;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class HappyTenMin extends ZixuanAndJiXuan{

    /**
     * Injected context, used for the loading dialog and to fetch the layout inflater service in
     * showBallGroups.
     */
    @Inject
    private Context mContext;
    /**
     * Made visible or gone in getMarketKey, depending on isGoldLottery.
     */
    @InjectView(R.id.goldLotteryImage)
    private ImageView goldLotteryImage;
    /**
     * Found in checkAndSubmitBet; refreshAll and the market callback write to it, so they depend
     * on that lookup having run.
     */
    private BetBottomLayout bottomLayout;
    CommonLotteryTopLayout topLayout;
    @Inject
    private LotteryService lotteryService;
	public static final int typeOne = 1, typeTwo = 2, typeThree = 3, typeFour = 4, typeFive = 5, typeSix = 6,
			typeSeven = 7, typeEight = 8, typeNine = 9, typeTen = 10, typeEleven = 11, typeTwelve = 12;
	private String[] puTongChooseTypes; //存放普通玩法
	private String[] danTuoChooseTypes; //存放胆拖玩法
	private String[] puTongMessages; //存放普通玩法提示消息
	private String[] puTongMoneys; //存放普通玩法奖金
	private String[] danPlayExplains; //存放胆码玩法说明
	
	/**
	 * Looked up only when showBallGroups builds a new panel state, which is why onPlayTypeChanged
	 * checks it for null.
	 */
	private HappyTenMinFragement betFragment;
    /**
     * Found the first time showBallGroups inflates contentView; onActivityResult and the history
     * callback dereference it.
     */
    private NoticeBallFragment noticeFragment;
    /**
     * Inflated once; a non-null value stops later showBallGroups calls from inflating again and
     * re-finding the notice fragment.
     */
    private View contentView;
    /**
     * Single-slot array handed to setBonusTextLayout; refreshAll overwrites slot 0 each time at
     * least one bet is counted.
     */
    private String[] bonusTexts = new String[1];
	/**
	 * Ten blank labels for the front area and eight for the back area, passed to selectPlayIndex
	 * on create and on new intent.
	 */
	String[] frontBallTexts = new String[] {"","","","","","","","","",""};
	String[] backBallTexts = new String[] {"","","","","","","",""};

	/**
	 * Handed to saveBasket in onCreate and stored in every BetPanelState built by showBallGroups.
	 */
	public BetSlip betCallback = new BetSlip(this);
	/**
	 * Indexed by playIndex and passed as the third BallGroup argument for the dan group in
	 * setupDanTuoBalls.
	 */
	protected int[] minPickCounts = new int[] {1, 2, 3, 4, 1, 1, 2, 2};
	/**
	 * Ten entries indexed by playIndex: it seeds selectCount, is the first argument to
	 * combinations in the single-group bet count, and sizes the default single group in
	 * setupBetBalls.
	 */
	protected int[] pickCounts = new int[] {1, 1, 2, 3, 4, 5, 2, 2, 3, 3}; //选择几个球
	/**
	 * Dan-tuo base size per play; getBetCount returns 0 until dan plus tuo reaches it, e.g.
	 * playIndex 1 gives 3, so 1 dan and 1 tuo yield no bets.
	 */
	protected int[] winBaseCounts = new int[] {2, 3, 4, 5, 2, 2, 3, 3};
	/**
	 * For example, playIndex 0 needs 3, so buildDanTuoHint rejects 1 dan plus 1 tuo and accepts 1
	 * dan plus 2 tuo.
	 */
	protected int[] betLimits = new int[] {3, 4, 5, 6, 3, 3, 4, 4}; //拖胆之和最少选择个数
	protected int[] extraCounts = new int[] { };
	protected int[] extraOdds = new int[] {  };
	
	/**
	 * Labels 01 to 20 in rows of six, six, six and two; betFragment.setup receives them.
	 */
	private String[][] numberGroups = new String[][] {
			new String[]{"01", "02", "03", "04", "05", "06"},
			new String[]{"07", "08", "09", "10", "11", "12"},
			new String[]{"13", "14", "15", "16", "17", "18"},
			new String[]{"19", "20"}
	};
	/**
	 * Currency unit taken from lotteryManager in getMarketKey; every prize and hint text appends
	 * it.
	 */
	private String unitSuffix = "";
	/**
	 * Reset from pickCounts[playIndex] on create and on new intent; buildHintMessage subtracts the
	 * selected count from it.
	 */
	public int selectCount = 1;  //普通任选最低要选几个号码
	/**
	 * Receives what 1, 2 or 3 from onBatchCodeIndexed according to the countdown value.
	 */
	private Handler messageHandler = new HappyTenMinHandler(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// lotteryId is assigned before super.onCreate, so it is already set while the superclass
    	// creates the activity.
    	initColors();
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.lottery_jc10f_main);
            // issueNo must be set before any request, because every later callback compares its
            // tag with it.
            loadBetAddAward();
            saveBasket(betCallback);
            selectPlayIndex(0, frontBallTexts, backBallTexts);
			// Read after selectPlayIndex so it uses the playIndex in effect after that call.
			selectCount = pickCounts[playIndex];
			// The string arrays must be loaded before getMarketKey, since initTopLayout passes two
			// of them to the top bar.
			disableSameBuy();
			getMarketKey();
            loadingDialog = publicMethod.showLoadingDialog(mContext);
            requestMarketing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
	protected void onNewIntent(Intent intent) {
		// The gold flag is read before super.onNewIntent and before getMarketKey, which chooses
		// the currency unit and the badge from it.
		isGoldLottery = intent.getBooleanExtra("goldLottery", false);
		super.onNewIntent(intent);
		// Repeats the onCreate setup but keeps the string arrays already loaded and shows no
		// loading dialog.
		try {
			loadPlayCache();
			selectPlayIndex(0, frontBallTexts, backBallTexts);
			try {
				selectCount = Integer.valueOf(pickCounts[playIndex]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getMarketKey();

			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * lotteryId is later concatenated into request tags and preference keys such as isCloseFlag,
     * isShowMiss and market.
     */
    protected void initColors() {
		lotteryId = "";//彩种
	}
   
	/**
	 * Appending hashCode gives each activity instance its own tag; callbacks with other tags are
	 * ignored, and onDestroy cancels requests by this tag.
	 */
	public void loadBetAddAward() {
		issueNo = "HappyTenMin_history" + this.hashCode();
	}
	
	/**
	 * Each array is indexed by playIndex, so all must hold at least as many entries as there are
	 * plays.
	 */
	private void disableSameBuy() {
		puTongChooseTypes = getResources().getStringArray(R.array.jc10f_pu_tong_choose_type);
		danTuoChooseTypes = getResources().getStringArray(R.array.jc10f_dan_tuo_choose_type);
		puTongMessages = getResources().getStringArray(R.array.jc10f_pu_tong_message);
		puTongMoneys = getResources().getStringArray(R.array.jc10f_pu_tong_money);
		danPlayExplains = getResources().getStringArray(R.array.jc10f_dan_play_explain);
	}
	
	private void getMarketKey() {
		unitSuffix = lotteryManager.getCurrencyUnit(isGoldLottery);
		// rootLayout is looked up before initTopLayout because initPopWindow receives it.
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		initTopLayout();
		checkAndSubmitBet();
		// Runs after both bars exist, so the rebuilt views can update the bottom bar.
		clearCouponInfo();
		if(isGoldLottery){
			goldLotteryImage.setVisibility(View.VISIBLE);
		}else {
			goldLotteryImage.setVisibility(View.GONE);
		}
	}
	
	//初始化顶部
	private void initTopLayout(){
		topLayout = (CommonLotteryTopLayout)findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setPuTongPlayMessage(puTongChooseTypes);
		topLayout.setDanTuoPlayMessage(danTuoChooseTypes);
		topLayout.initPopWindow(playIndex, playTab, rootLayout);
		topLayout.setLotNo(lotteryId);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setJiXuanFlag(lotteryId+"isCloseFlag");
		topLayout.setShoeMissFlag(lotteryId+"isShowMiss");
		// The listener holds this activity; every preference key above is lotteryId plus a fixed
		// suffix.
		topLayout.addCommonTopViewClickListener(new HappyTenMinTopListener(this));
	}
	
	/**
	 * Emptying fragmentMap makes showBallGroups build a fresh panel state for every tab during
	 * initViews.
	 */
	final void clearCouponInfo() {
         fragmentMap.clear();
		 this.initViews();
    }
	
	//初始化底部
    private void checkAndSubmitBet() {
        bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setLotNo(lotteryId, playTab);
        bottomLayout.setGoldLottery(isGoldLottery);
        bottomLayout.setTiShiLayoutBg(lotteryId);
        // The listener holds this activity and routes bottom-bar clicks back to it.
        bottomLayout.addBetBottomLayoutClickListener(new HappyTenMinBetListener(this));
    }
	
	/**
	 * Turns a flat ball position into a group and an index inside that group, then applies the
	 * selection rules between groups for the current tab.
	 */
	@Override
	public void onItemChanged(int position) {
		for (int i = 0; i < ballGroups.length; i++) {
			int total = ballGroups[i].totalCount;
			// Subtracts each group's size until the result goes negative, then adds it back; with
			// two groups of 20, position 25 becomes index 5 of group 1. A position past every
			// group changes nothing.
			if ((position -= total) < 0) {
				position += total;
				// Dan-tuo tab: selecting a ball in one group clears the same index in the other,
				// so one number is never both dan and tuo.
				if (playTab == 2) {
					if(i == 0){
						int which = ballGroups[0].ballItem.select(ballGroups[0].startIndex, position);
				        if (which == BallItem.STATE_SELECTED) {
							if (ballGroups[1].ballItem.countAt(position) != 0) {
								ballGroups[1].ballItem.clearAt(position);
							}
						}
					}else if(i == 1){
						int which = ballGroups[1].ballItem.select(ballGroups[1].startIndex, position);
				        if (which == BallItem.STATE_SELECTED) {
							if (ballGroups[0].ballItem.countAt(position) != 0) {
					            ballGroups[0].ballItem.clearAt(position);
					        }
				        }
					}
				} else {
					// Other tabs: playMethod chooses the two-group rule, the three-group rule, a
					// clear-then-select single pick, or a plain toggle.
					if("".equals(playMethod)){
						dispatchPickSingle(position, i);
					}else {
						if("".equals(playMethod)){
							ballGroups[i].ballItem.clearAll();
							dispatchPick(position, i);
							
						}else if("".equals(playMethod)){
							ballGroups[i].ballItem.clearAll();
							ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
						}else {
					        ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
						}
					}
				}
				return;
			}
		}
	}
	 
	 /**
	  * Three-group positional pick: the tapped ball is toggled first, then the other groups are
	  * adjusted for the state that toggle returned.
	  */
	 private void dispatchPick(int pickPos, int groupPos){
		 int which  = ballGroups[groupPos].ballItem.select(ballGroups[groupPos].startIndex, pickPos);
	     if (groupPos == 0) {
	    	 if(which == BallItem.STATE_SELECTED){
	    		 // A newly selected ball in group 0 clears that index from groups 1 and 2 if
	    		 // either of them holds it.
	    		 if(ballGroups[1].ballItem.countAt(pickPos) == 1 || ballGroups[2].ballItem.countAt(pickPos) == 1){
		    		 ballGroups[1].ballItem.clearAt(pickPos);
		    		 ballGroups[2].ballItem.clearAt(pickPos);
		    	 }
	    	 }
	    	 
	     } else if (groupPos == 1) {
	    	 
	    	 // With BuyFlags.linkedBalls on, a clash with group 0 moves the new pick to the next
	    	 // index, and index 19 moves to 18 rather than 20.
	    	 if(which == BallItem.STATE_SELECTED && ballGroups[0].ballItem.countAt(pickPos) != 0 && BuyFlags.linkedBalls){
    			 int targetPos = pickPos + 1;
    			 if(targetPos==20){
    				 targetPos=18; 
    			 }
	    		 ballGroups[1].ballItem.clearAt(pickPos);
	    		 ballGroups[1].ballItem.select(ballGroups[1].startIndex, targetPos);
	    	 }else {
	    		 ballGroups[0].ballItem.clearAt(pickPos);
	             ballGroups[2].ballItem.clearAt(pickPos);
	    	 }
	     } else if (groupPos == 2) {
	    	 // Like group 1, but also checks group 1; if the shifted index is also taken it shifts
	    	 // again, and anything at or past 20 becomes 17. For example, pickPos 18 gives 19, a
	    	 // clash gives 20, which becomes 17.
	    	 if(which == BallItem.STATE_SELECTED && (ballGroups[0].ballItem.countAt(pickPos) != 0 
	    			 || ballGroups[1].ballItem.countAt(pickPos) != 0) && BuyFlags.linkedBalls){
	    		 int targetPos = pickPos + 1;
    			 if(targetPos==20){
    				 targetPos=18; 
    			 }
	    		 
	    		 if(ballGroups[0].ballItem.countAt(targetPos) != 0 || ballGroups[1].ballItem.countAt(targetPos) != 0){
	    			 targetPos = targetPos+1;
	    		 }
	    		 if(targetPos >= 20){
	    			 targetPos = 17;
	    		 }
	    		 ballGroups[2].ballItem.clearAt(pickPos);
	    		 ballGroups[2].ballItem.select(ballGroups[1].startIndex, targetPos);
	    	 }else {
	    		 ballGroups[0].ballItem.clearAt(pickPos);
	             ballGroups[1].ballItem.clearAt(pickPos);
	    	 }
	    	 
	    	
	     }
	 }
	 
	 /**
	  * Two-group version of dispatchPick: group 0 wins over group 1, and group 1 moves clashes
	  * forward only when BuyFlags.linkedBalls is on.
	  */
	 private void dispatchPickSingle(int pickPos, int groupPos){
		 int which;
	     if (groupPos == 0) {
	    	 which = ballGroups[0].ballItem.select(ballGroups[0].startIndex, pickPos);
	    	 if(which == BallItem.STATE_SELECTED){
	    		 if(ballGroups[1].ballItem.countAt(pickPos) != 0){
		    		 ballGroups[1].ballItem.clearAt(pickPos);
		    	 }
	    	 }
	    	 
	     } else if (groupPos == 1) {
	    	 which  = ballGroups[1].ballItem.select(ballGroups[1].startIndex, pickPos);
	    	 if(which == BallItem.STATE_SELECTED && ballGroups[0].ballItem.countAt(pickPos) != 0 && BuyFlags.linkedBalls){
    			 int targetPos = pickPos + 1;
    			 if(targetPos==20){
    				 targetPos=18; 
    			 }
	    		 ballGroups[1].ballItem.clearAt(pickPos);
	    		 ballGroups[1].ballItem.select(ballGroups[1].startIndex, targetPos);
	    	 }else {
	    		 ballGroups[0].ballItem.clearAt(pickPos);
	    	 }
	     } 
	 }
	 
    @Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
		row.setLotteryType(lotteryId);
		row.setBonusType(playMethod);
		if (playTab == 1) {
			row.setPrizeText(puTongChooseTypes[playIndex]);
			row.setSubType("");
		} else {
            row.setPrizeText(danTuoChooseTypes[playIndex] + "");
            row.setSubType("dantuo");
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1000 returning RESULT_OK makes the history fragment refresh.
        if (resultCode == RESULT_OK && requestCode == 1000) {
        	noticeFragment.setRefresh(true);
        }
    }

    @Override
    public void onBatchCodeIndexed(CurrentBatchCodeBean currentBatchCodeBean, int msForwardOppose, String tag) {
        try {
            // Updates from another instance's tag, or with no bean, are ignored.
            if (issueNo.equals(tag) && currentBatchCodeBean != null) {
                batchCode = currentBatchCodeBean.getBatchCode();
                try {
                    // A forwardEndTime that does not parse leaves minMultiple at its previous
                    // value, which later feeds the long countdown.
                    minMultiple = Integer.valueOf(currentBatchCodeBean.getForwardEndTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.dialogShowCount = msForwardOppose;
                dismissCutoffDialog();
                // While isCreated, a countdown of exactly 450 clears the guard so the results are
                // queried again.
                if (isCreated && this.dialogShowCount == 450) {
                    isTwoSameFlag = false;
                }
                // isTwoSameFlag allows a single queryLottery until it is reset at 450 or when the
                // countdown reaches 0.
                if (!isTwoSameFlag) {
                    isTwoSameFlag = true;
                    lotteryService.queryLottery(lotteryId, batchCode, issueNo, "1", lotteryRatio, lotteryId + "");
                }
                Message msg = messageHandler.obtainMessage();
                // -1 maps to what 1 and 0 maps to what 2, which also allows the next query; any
                // other value maps to what 3.
                if (this.dialogShowCount == -1) {
                	msg.what=1;
                } else if (this.dialogShowCount == 0) {
                	msg.what=2;
                    isTwoSameFlag = false;
                } else {
                	msg.what=3;
                }
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    @Override
	public void onReturnKeyedTagged(String tag, ReturnBean returnBean, String currentIssue) {
		
	}

	@Override
	public void onReturnTagged(ReturnBean returnBean, String currentIssue) {
		
	}

    @Override
    public void onKeyedReturn(String tag, ReturnBean entity) {
    }

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
		try {
			// Only the market reply is handled; its messages are kept in msgList, which refreshAll
			// restores when the count drops to zero.
			if((lotteryId+"market").equals(tag)){
				msgList = publicMethod.parseMsgs(baseBean);
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> listData, String issueNo) {
		// Acts only on a non-empty list tagged with this instance's issueNo.
		if (this.issueNo.equals(issueNo) && listData != null && listData.size() > 0) {
			List<PrizeInfoBean> listPrizeInfoBean = toPrizeList(listData);
			PublicMethod.logKeyValue("LISTDATA","listData[0] == "+listPrizeInfoBean.get(0).getWinCode());
			// An empty win code on the newest entry means the draw has no result yet, so a
			// countdown starts.
			if ((TextUtils.isEmpty(listPrizeInfoBean.get(0).getWinCode()))) {
				// 10 seconds while isCreated and the countdown is at most 450; otherwise, when not
				// created, minMultiple seconds plus 93, e.g. 60 gives 153000 ms. With isCreated
				// and a countdown above 450, no countdown starts.
				if(isCreated && dialogShowCount <= 450){
					startCountdown(10 * 1000); 
				}else if(!isCreated) {
					startCountdown((minMultiple * 1000) + 90 * 1000+3000); //延迟为minMultiple秒 + 93秒
				}
				useLongDelay = true;
			} else {
				// Equivalent to !isCreated || useLongDelay; once a result is present both flags
				// are cleared.
				if (!isCreated || (isCreated && useLongDelay)) {
					scheduleDelayedReset();
				}
				useLongDelay = false;
				isCreated = false;
			}
			// The history list is passed on whether or not the result is in.
			noticeFragment.setHistory(lotteryId,listData);
			showNetworkTip(false);
		}
	}
	
	@Override
	public void errorCode_ERROR(String tag, String error, String msg,String lottery) {
		
	}

	@Override
	public void onMarketList(List<MarketBean> listData, String tag) {
		
	}

	@Override
	public void onReturnDone(final ReturnBean returnBean, final String requestId) {
		// Hands the return to prizeDisplayHelper with the single display mode.
		prizeDisplayHelper.handle(returnBean,requestId, "single");
	}
	
	@Override
	public String buildBetCodeFromBalls(BallGroup[] ballGroups, int multiple) {
		int count = getBetCount();
		return count+"";
	}

	@Override
	public String validateBet() {
		String validateSuccessed = "";
		try {
			int betCount = getBetCount();
			if(playTab == 2){
				validateSuccessed = this.buildDanTuoHint(betCount);
			}else {
				validateSuccessed = buildHintMessage(betCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return validateSuccessed;
	}

	/**
	 * The first branch checks two groups, the second three groups, and the last a single group
	 * against selectCount.
	 */
	private String buildHintMessage(int count) {
		String submitResult = "";
		if ("".equals(playMethod)) {
			int front = ballGroups[0].ballItem.getSelectedCount();
			int back = ballGroups[1].ballItem.getSelectedCount();
			if (front == 0 && back == 0) {
				return "random";
			}
			if (count == 0 ) {
				return "请在前位和后位至少选一个球，再进行投注！";
			} else if (count > maxAmount) {
				submitResult = "false";
			}else {
				submitResult = "true";
			}
		} else if ("".equals(playMethod)) {
			int front = ballGroups[0].ballItem.getSelectedCount();
			int com = ballGroups[1].ballItem.getSelectedCount();
			int back = ballGroups[2].ballItem.getSelectedCount();
			if (front == 0 && com == 0 && back == 0) {
				return "random";
			}
			if (count == 0 ) {
				return "请在第一位、第二位和第三位至少选一个球，再进行投注！";
			} else if (count > maxAmount) {
				submitResult = "false";
			}else {
				submitResult = "true";
			}
		}  else  {
			int totalSelected = ballGroups[0].ballItem.getSelectedCount();
			// For example, selectCount 3 with one ball picked gives 2, so the hint asks for 2 more
			// balls; zero picked returns random before any hint.
			int needSelect = selectCount - totalSelected;
			if (totalSelected == 0) {
				return "random";
			}
			if (needSelect > 0) {
				return "" + needSelect + "球，再进行投注！";
			} else if (count > maxAmount) {
				submitResult = "false";
			}else {
				submitResult = "true";
			}
		} 
		return submitResult;
	}
	
	private String buildDanTuoHint(int betCount) {
		int numOfDan = ballGroups[0].ballItem.getSelectedCount();
		int numOfTuo = ballGroups[1].ballItem.getSelectedCount();
		// Fails when there is no dan at all or when dan plus tuo is below betLimits[playIndex];
		// the total is checked before maxAmount.
		if (numOfTuo + numOfDan < betLimits[playIndex] || numOfDan < 1) {
			return "请至少选择1个胆码;\n2~19个拖码;\n胆码与拖码个数之和不小于"+betLimits[playIndex] + "";
		}
		if (betCount > maxAmount) {
			return "false";
		}else {
			return "true";
		}
	}
	
	@Override
	public int getBetCount() {
		int betCount = 0;
		try {
			if(playTab == 2){
				int danCount = ballGroups[0].ballItem.getSelectedCount(); //获取胆码选择个数
				int tuoCount = ballGroups[1].ballItem.getSelectedCount(); //获取拖码选择个数
				int selectCount = danCount + tuoCount;
				// Below the base count the result stays 0 and computeBonus is not called.
				if(selectCount >= winBaseCounts[playIndex]){ //拖胆之和不小于投注基数时才计算注数
					betCount = (int) computeBonus(danCount, tuoCount, multiple);
				}
			} else {
				if ("".equals(playMethod)) {
					// Positional plays multiply one combinations(1, n) factor per group.
					betCount = (int) (publicMethod.combinations(1,ballGroups[0].ballItem.getSelectedCount()) * publicMethod.combinations(1,ballGroups[1].ballItem.getSelectedCount())*multiple);
				}else if ("".equals(playMethod)) {
					betCount = (int) (publicMethod.combinations(1,ballGroups[0].ballItem.getSelectedCount()) * publicMethod.combinations(1,ballGroups[1].ballItem.getSelectedCount()) * publicMethod.combinations(1,ballGroups[2].ballItem.getSelectedCount())*multiple);					
				}else {
					int selectCount = ballGroups[0].ballItem.getSelectedCount();
					// Single-group plays use pickCounts[playIndex] as the first combinations
					// argument and the selection count as the second.
					betCount = (int) publicMethod.combinations(pickCounts[playIndex],selectCount)*multiple;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return betCount;
	}
	//胆拖玩法的注数
	protected long computeBonus(int numDan, int numTuo, int times) {
		long bonus = 0;
		// No dan or no tuo gives 0 bets.
		if (numDan > 0) {
			if (numTuo > 0) {
				// When playMethod fails both tests, the count is combinations(base - dan, tuo)
				// times times; otherwise it is also multiplied by factorial(base).
				if(!"".equals(playMethod) &&  !"".equals(playMethod) ){
					bonus += publicMethod.combinations(winBaseCounts[playIndex] - numDan, numTuo) * times;
				} else {
					bonus += publicMethod.combinations(winBaseCounts[playIndex] - numDan, numTuo) * publicMethod.factorial(winBaseCounts[playIndex]) * times;
				}
			}
		}
		return bonus;
	}

	@Override
	public String getPlayTypeCode() {
		return playTab == 2 ? DanTuoBetCodeFormatter.format(ballGroups, playMethod, lotteryId) : BonusBetCalculator.format(ballGroups, playMethod, lotteryId);
	}

	@Override
	public String buildBetCode(BallItem ballArea) {
		return null;
	}
	
	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		// The payload amount is count times 200, while refreshAll shows count times 2; for
		// example, 3 bets give 600.
		betPojo.setAmount("" + (count * 200));
		betPojo.setBatchcode(batchCode);
	}

	@Override
	public void initLayout() {
		try {
			// isFirstLoad is true while the addInfo preference for isShowMiss is false or missing.
			isFirstLoad = !shellRW.getBoolean("addInfo", lotteryId+"isShowMiss", false);
			// Tab 1 builds the balls before removeMiddleBall, the dan-tuo tab removes it first;
			// refreshAll then syncs the bottom bar with the new groups.
			if(playTab == 1){
				setupBetBalls(0);
				removeMiddleBall();
			} else {
				removeMiddleBall();
				setupDanTuoBalls(0);
			}
			refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void refreshAll() {
		try {
			String betCodeCount =  buildBetCodeFromBalls(ballGroups, multiple);
			// With one or more bets the bonus text replaces the marketing text; isReady makes the
			// swap back to msgList happen only once when the count returns to zero.
			if(Integer.valueOf(betCodeCount) >= 1){ 
				isReady = true;
				bottomLayout.mutil_text_layout.clearAnimation();
				bonusTexts[0] = buildBonusText(Integer.valueOf(betCodeCount));
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setBonusTextLayout(bonusTexts);
			}else if(msgList !=null &&isReady){
				isReady = false;
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}
			bottomLayout.setZhuShu(betCodeCount, playTab, showNormalBetText());
			// Displayed amount is count times 2, e.g. 4 bets show 8.
			bottomLayout.setAmount("" + (Integer.valueOf(betCodeCount) * 2), isGoldLottery);
			bottomLayout.closePopupWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the groups that matter for the current tab and play have no selection at all.
	 */
	private boolean showNormalBetText() {
		int count;
		if (playTab == 2) {
			count = ballGroups[0].ballItem.getSelectedCount() + ballGroups[1].ballItem.getSelectedCount();
		}else {
			if ("".equals(playMethod)) {
				count = ballGroups[0].ballItem.getSelectedCount() + ballGroups[1].ballItem.getSelectedCount();
			}else if ("".equals(playMethod)) {
				count = ballGroups[0].ballItem.getSelectedCount() + ballGroups[1].ballItem.getSelectedCount() + ballGroups[2].ballItem.getSelectedCount();
			}else {
				count = ballGroups[0].ballItem.getSelectedCount();
			}
		}
		return count == 0;
	}

	/**
	 * A count of 0 or less gives an empty string.
	 */
	private String buildBonusText(int betCodeCount) {
		String bonusText = "";
		if (betCodeCount == 1) {
			bonusText = buildSingleBonusText(betCodeCount);
		}else if (betCodeCount > 1 ) {
			bonusText = buildMultiBonusText(betCodeCount);
		}
		return bonusText;
	}

	private String buildSingleBonusText(int betCodeCount) {
		String str;
		if (playTab == 1) {
			// The prize table is read from resources on each call and parsed by playIndex.
			String [] puTongDans = getResources().getStringArray(R.array.jc10f_pu_tong_money);
			str = formatSingleBonusText(Integer.valueOf(puTongDans[playIndex]),betCodeCount);
		}else {
			String [] danTuos = getResources().getStringArray(R.array.jc10f_dan_tuo_money);
			str = formatSingleBonusText(Integer.valueOf(danTuos[playIndex]),betCodeCount);
		}
		return str;
	}
	
	/**
	 * Shows line and line minus 2, e.g. 20 gives 20 and 18; betCodeCount is not used.
	 */
	private String formatSingleBonusText(int line, int betCodeCount) {
		return "若中奖：奖金" + line + unitSuffix + "" + (line - 2) + unitSuffix;
	}
	
	private String buildMultiBonusText(int betCodeCount) {
		String str;
		if (playTab == 1) {
			String [] puTongDans = getResources().getStringArray(R.array.jc10f_pu_tong_money);
			str = buildBonusDetail(Integer.valueOf(puTongDans[playIndex]),betCodeCount);
		}else {
			String [] danTuos = getResources().getStringArray(R.array.jc10f_dan_tuo_money);
			str = buildBonusDetail(Integer.valueOf(danTuos[playIndex]),betCodeCount);
		}
		return str;
	}
	
	private String buildBonusDetail(int line, int times) {
		String bonus = "";
		int diff = line - times * 2;
		
		if ("".equals(playMethod) || "".equals(playMethod) || "".equals(playMethod) || "".equals(playMethod) || "".equals(playMethod)
				|| "".equals(playMethod) || "".equals(playMethod) || "".equals(playMethod) ) {
			bonus = formatBonusText(line,diff);
		}else {
			if (!"".equals(playMethod) && !"".equals(playMethod) && !"".equals(playMethod) && !"".equals(playMethod)) {
				if ("".equals(playMethod)) {
					int prize = extraOdds[playIndex];
					int selectCount = ballGroups[1].totalCount - ballGroups[1].ballItem.getSelectedCount();
					line = selectCount == 1 ? prize : line;
					int low = prize - times * 2;
					bonus = formatBonusText(line, low, diff, prize);
				}else {
					int firstSelectCount = ballGroups[0].ballItem.getSelectedCount(); // 前区选择的个数
					int firstUnSelCount = ballGroups[0].totalCount - firstSelectCount; //前区未选个数
					// Up to 8 front balls: the high value is line times times, e.g. 20 and 3 give
					// 60, and low is 54.
					if (firstSelectCount <= 8) {
						int highLine = line * times;
						if("".equals(playMethod) ){
							highLine= 2*line * times / firstSelectCount;
						}
						int low = highLine - times * 2;
						bonus = formatBonusText(line, low, diff, highLine);
					}else {
						if (firstUnSelCount < 8 ) {
							int macNums = (int) publicMethod.combinations(playIndex, 8 - firstUnSelCount);
							if("".equals(playMethod)){
								macNums = 7 - firstUnSelCount;
							}
							if (macNums != 0) {
								line = line * macNums;
								if("".equals(playMethod) ){
									line = 31;
								}
							}
						}
						if("".equals(playMethod) && firstSelectCount == 20){
							line = 217;
						}
						int highLine = extraCounts[playIndex];
						int low = highLine - times * 2;
						bonus = formatBonusText(line, low, line - times * 2, highLine);
					}
				}
			}else {
				int firstSelected = ballGroups[0].ballItem.getSelectedCount();
				int secondSelected = ballGroups[1].ballItem.getSelectedCount();
				int selectCount = firstSelected + secondSelected;
				int firstUnSelCount = ballGroups[1].totalCount - secondSelected; //后区未选个数
				// Up to 8 balls across both groups uses the same product; otherwise the high and
				// line values scale by combinations built from winBaseCounts.
				if (selectCount <= 8) {
					int highLine = line * times;
					int low = highLine - times * 2;
					bonus = formatBonusText(line, low, diff, highLine);
				}else {
					int highLine = extraOdds[playIndex];
					if (firstSelected != 1) {
						highLine = (int) publicMethod.combinations(winBaseCounts[playIndex] - firstSelected, 8 - firstSelected) * line;
					}
					if (8 - firstUnSelCount >= 1 ) {
						int macNums = (int) publicMethod.combinations(winBaseCounts[playIndex] - firstSelected, 8 - firstUnSelCount);
						if (macNums != 0) {
							line = line * macNums;
							diff =  line- times * 2;
						}
					}
					int low = highLine - times * 2;
					bonus = formatBonusText(line, low, diff, highLine);
				}
			}
		}
		return bonus;
	}
	
	private String formatBonusText(int line,int diff) {
		String bonusText = "";
		// The sign is dropped so only a magnitude is shown; diff -6 shows as 6.
		if (diff > 0) {
			bonusText = "若中奖：奖金" + line + unitSuffix + "" + diff + unitSuffix;
		}else {
			bonusText = "若中奖：奖金" + line + unitSuffix + "" + (-diff) + unitSuffix;
		}
		return bonusText;
	}
	
	private String formatBonusText(int line, int low, int diff, int highLine) {
		String bonusText = "";
		if (low > 0) {
			// If line equals highLine a single figure is shown; negative low or diff values are
			// shown as their magnitudes.
			if (line == highLine) {
				bonusText = "若中奖：奖金" + highLine + unitSuffix + "" + low + unitSuffix;
			}else {
				bonusText = "若中奖：奖金" + line + ""+ highLine + unitSuffix + ""+ diff + "" + low + unitSuffix;
			}
		}else {
			if (line == highLine) {
				bonusText = "若中奖：奖金" + highLine + unitSuffix + "" + (-low) + unitSuffix;
			}else {
				bonusText = "若中奖：奖金" + line + ""+ highLine + unitSuffix + ""+ (-low) + "" + (-diff) + unitSuffix;
			}
		}
		return bonusText;
	}
	
	@Override
	public void onPlayTypeChanged(int betTabShow) {
        try {
            if (betFragment != null && betFragment.scrollView != null) {
                if (betTabShow != 0) {
                    this.savedCount = betTabShow;
                }
                if (betTabShow == 0) {
                    if (savedCount != 0) {
                        betTabShow = savedCount;
                    } else {
                        betTabShow = betFragment.scrollView.getHeight() - betFragment.getTopOffset() - ballWidth;
                    }
                }
                betFragment.scrollTo(betTabShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	private void setupBetBalls(int savedFlag) {
		// Each branch builds its groups, passes a fixed layout index (6, 7, 9, 10 or 8) to
		// showBallGroups, and ends in restoreMissData.
		playCode = "";
		if("".equals(playMethod)){
			int[] mask = new int[] { 6, 6, 6 };
			ballGroups = new BallGroup[1];
			ballGroups[0] = new BallGroup(mask, 1, 18, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), puTongMessages[playIndex], puTongMoneys[playIndex] + unitSuffix, false, true, false, true);
			showBallGroups(ballGroups, 6, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}else if("".equals(playMethod)){
			int[] mask = new int[] { 2 };
			ballGroups = new BallGroup[1];
			ballGroups[0] = new BallGroup(mask, 1, 1, colorPair, 0, 19, getResources().getColor(R.color.lottery_ball_text_color), puTongMessages[playIndex], puTongMoneys[playIndex] + unitSuffix, false, true, false, true);
			showBallGroups(ballGroups, 7, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}else if("".equals(playMethod)){
			int[] mask = new int[] { };
			ballGroups = new BallGroup[1];
			ballGroups[0] = new BallGroup(mask, 2, 20, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), puTongMessages[playIndex], puTongMoneys[playIndex] + unitSuffix, false, true, false, true);
			showBallGroups(ballGroups, 9, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}else if("".equals(playMethod)){
			int[] mask = new int[] { };
			ballGroups = new BallGroup[2];
			ballGroups[0] = new BallGroup(mask, 1, 20, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), puTongMessages[playIndex], puTongMoneys[playIndex] + unitSuffix, false, true, false, true);
			ballGroups[1] = new BallGroup(mask, 1, 20, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), "", "", false, true, false, true);
			showBallGroups(ballGroups, 10, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}else {
			int[] mask = new int[] { };
			ballGroups = new BallGroup[1];
			// The default branch sizes its only group by pickCounts[playIndex] where other
			// branches pass fixed 1 or 2.
			ballGroups[0] = new BallGroup(mask, this.pickCounts[playIndex], 20, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), puTongMessages[playIndex],puTongMoneys[playIndex] + unitSuffix, false, true, false,true);
			showBallGroups(ballGroups, 8, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}
		restoreMissData();
	}
	
	/**
	 * Both branches build the same dan and tuo groups; only the layout index passed to
	 * showBallGroups differs, 2 or 1.
	 */
	private void setupDanTuoBalls(int savedFlag) {
		playCode = "";
		if("".equals(playMethod)){
			int[] mask = new int[] { };
			ballGroups = new BallGroup[2];
			ballGroups[0] = new BallGroup(mask, 1, minPickCounts[playIndex], colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),"我认为必出的号码", danPlayExplains[playIndex], false, false, true,true);
			ballGroups[1] = new BallGroup(mask, 19, 19, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),"我认为可能出的号码", "请至少选择2个", false, false, true,true);
			showBallGroups(ballGroups, 2, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}else {
			int[] mask = new int[] { };
			ballGroups = new BallGroup[2];
			ballGroups[0] = new BallGroup(mask, 1, minPickCounts[playIndex], colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),"我认为必出的号码", danPlayExplains[playIndex], false, false, true,true);
			ballGroups[1] = new BallGroup(mask, 19, 19, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color),"我认为可能出的号码", "请至少选择2个", false, false, true,true);
			showBallGroups(ballGroups, 1, savedFlag, true, multiple);
			this.missType = lotteryId+"";
			this.missKey = lotteryId+"";
		}
		restoreMissData();
	}
	
	/**
	 * The playIndex parameter shadows the field; betFragment.setup receives both, and showFragment
	 * gets the parameter.
	 */
	private void showBallGroups(BallGroup[] ballGroups, int playIndex, int betTabShow, boolean cleanColors, int showIndex) {
        this.ballGroups = ballGroups;
        buyViewLayout.removeAllViews();
        if (contentView == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.lottery_jc10f, null);
            noticeFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList);
            noticeFragment.setLotteryId(lotteryId);
            noNetworkText = (TextView) contentView.findViewById(R.id.noNetTextView);
            noticeFragment.init(lotteryId, 0);
        }
        // Panel state is cached per betTabShow key; until clearCouponInfo empties the map, later
        // calls reuse the earlier betFragment.
        if (fragmentMap.get(betTabShow) == null) {
            betFragment = (HappyTenMinFragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament);
            betFragment.setup(this.ballGroups, cleanColors, playIndex, this.mContext, ouPeiOddsTabHost, numberGroups,this.playIndex,unitSuffix);
            // Links history scrolling to the bet panel when the history list view exists.
            if (noticeFragment.getBallListView() != null) {
                noticeFragment.getBallListView().setOnScrollCallback(betFragment.getScrollCallback());
            }
            betFragment.setLotteryId(lotteryId);
            fragmentMap.put(betTabShow, new BetPanelState(contentView, ballGroups, betCallback, topTitleText));
        }
        showFragment(playIndex, betTabShow, betFragment);
    }
	
	@Override
	public void onBetReturn(ReturnBean returnBean, String tag) {
		try {
			// On a successful return the miss data is cached first, then the refresh task runs on
			// the UI thread.
			if(this.checkReturnSuccess(returnBean)){
				showErrorPopup(returnBean.getResult(), tag);
				runOnUiThread(new HappyTenMinRefreshTask(this));
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Parses the miss list out of missValue and caches it in numberCache under the tag; an
	 * unmatched tag stores an empty list.
	 */
	private void showErrorPopup(String result, String tag) {
		String missValue = JsonUtils.getString("missValue", result);
		List<List<String>> jsonList = new ArrayList<List<String>>();
		if ((lotteryId+"").equals(tag)) {
			List<String> lineList = PublicMethod.toStringList(JsonUtils.getString("miss", missValue));
			jsonList.add(lineList);
			// The same list is added twice, so both ball groups share one miss row.
			jsonList.add(lineList);
		} else if ((lotteryId+"").equals(tag)) {
			jsonList.add(PublicMethod.toStringList(JsonUtils.getString("miss", missValue)));
		} else if ((lotteryId+"").equals(tag)) {
			jsonList.add(PublicMethod.toStringList(JsonUtils.getString("miss", missValue)));
		}
		numberCache.put(tag,jsonList);
	}

	@Override
	protected void onResume() {
		super.onResume();
	    // Both analytics trackers are paired with onPause below.
	    MobclickAgent.onResume(this);
	    StatisticsUtils.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	    StatisticsUtils.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged with this instance's issueNo before unregistering and
		// releasing the service.
		lotteryService.cancelRequests(issueNo);
		lotteryService.unregister(this);
    	lotteryService.release();
	}
}
