/*
 * Drives a seven-number lottery bet screen built on ZixuanAndJiXuan. onCreate sets the lottery id,
 * layout and play method, then disableSameBuy wires the top bar, the bottom bet bar and the ball
 * panels. initLayout builds one ball group when playTab is 1 and two groups otherwise; each tap
 * goes through onItemChanged, and refreshAll then recomputes the count and amount. Server
 * callbacks are accepted only when their tag equals issueNo. Batch updates drive the countdown
 * through DrawHandler, and prize results decide whether a countdown or a reset is scheduled.
 */
package com.briderel.activity.lottery.qlc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDigitalLotteryTopLayout;
import com.briderel.component.lottery.SevenFunFragement;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

public class SevenFun extends ZixuanAndJiXuan {
	/**
	 * 顶部布局
	 */
	CommonDigitalLotteryTopLayout topLayout;

	private BetBottomLayout bottomLayout;
	private View contentView;

	@Inject
	private LotteryService lotteryService;

	private SevenFunFragement betFragment;
    private NoticeBallFragment historyFragment;
	private String[] chooseTypes;
    private String[] prizeMethods;
	@Inject
	private Context mContext;
    private String[] unusedNames = new String[1];
    String[] playTypes = {"", ""};

    /**
     * Number labels 01 to 30 in rows of eight, handed to the bet fragment in showBallPanel.
     */
    private String[][] ballNumbers = { { "01", "02", "03", "04", "05", "06","07", "08" },
            { "09", "10", "11", "12", "13", "14", "15", "16" },
            { "17", "18", "19", "20", "21", "22", "23", "24" },
            { "25", "26", "27", "28", "29", "30" }
    };

	/**
	 * The same basket instance is passed to saveBasket and stored in every BetPanelState built in
	 * showBallPanel.
	 */
	public BetSlip topLayoutListener = new BetSlip(this) ;

	/** 开奖倒计时界面的处理 */
	private Handler handler = new DrawHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initColors runs before super.onCreate, so lotteryId and missType are already set while
		// the base class initialises.
		initColors();
		super.onCreate(savedInstanceState);

		try {
			/* 载入布局资源 */
			setContentView(R.layout.lottery_qlc_main);

			saveBasket(topLayoutListener);

			loadBetAddAward();

			// The instance hash becomes the request tag: batch and prize callbacks with another
			// issue are ignored, and onDestroy cancels requests by this tag.
			issueNo = this.hashCode() + "";
			// playTab is 1-based. A value outside playTypes throws here, is caught below, and
			// skips the rest of the setup.
			playMethod = playTypes[playTab - 1];
			disableSameBuy();

			requestMarketing();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {

			disableSameBuy();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化当前玩法类型和奖金配置返回的数据
	 */
	private void loadBetAddAward() {

        chooseTypes = getResources().getStringArray(R.array.qlc_choose_type);
        prizeMethods = getResources().getStringArray(R.array.qlc_play_method_prize);
    }

	/**
	 * 初始化顶部、底部布局及投注界面
	 * */
	private void disableSameBuy() {
		// Called from both onCreate and onNewIntent. rootLayout must be found before initTopLayout
		// hands it to the top bar. getMarketKey then rebuilds the panels once both bars exist.
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);

		/* 设置顶部布局 */
		initTopLayout();

		clearCouponInfo();

		/* 初始化投注界面 */
		getMarketKey();


	}


	/**
	 * Also called when the play changes. Clearing fragmentMap forces showBallPanel to build a
	 * fresh panel state for every position.
	 */
	final void getMarketKey() {
		/* 清除已经完成的历史投注界面 */
		fragmentMap.clear();
		/* 初始化投注界面 */
		initViews();
	}

	private void initTopLayout() {

		topLayout = (CommonDigitalLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setLotNo("1003");
		topLayout.setGoldLottery(false);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setLotteryTime(true);
		topLayout.setJiXuanFlag(lotteryId +"isCloseFlag");
		topLayout.setShoeMissFlag(lotteryId +"isShowMiss");
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setTitle(playTab - 1);
		topLayout.setParentLayout(rootLayout);
		topLayout.setBetAndGift(betPojo);
		topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));

	}

	/**
	 * 初始化底部投注栏
	 */
	private void clearCouponInfo() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		bottomLayout.addBetBottomLayoutClickListener(new BetBottomListener(this));
	}




	protected void initColors() {
		lotteryId = "";
		missType = lotteryId + "";
	}

	/** 每种玩法初始化使用此方法，显示不同的布局 */
	@Override
	public void initLayout() {
		removeMiddleBall();
		setupPlay(0);
		refreshAll();
	}


	private void setupPlay(int p) {
		// isFirstLoad stays true until the isShowMiss flag for this lottery is stored in shellRW,
		// under the same key the top bar receives.
		isFirstLoad = !shellRW.getBoolean("addInfo", lotteryId+"isShowMiss", false);

		// playTab 1 gets a single ball area and any other tab gets two areas.
		if (playTab == 1 ) {
			setupSingleAreaPlay(p);
			removeMiddleBall();
		} else {
			removeMiddleBall();
			setupTwoAreaPlay(p);

		}
	}

	private void setupTwoAreaPlay(int p) {
		// Both groups start from the same empty number array. Their hint texts ask for 1 to 6
		// balls in the first group and 2 to 20 in the second.
		ballGroups = new BallGroup[2];

		int[] nums = new int[] {};
		ballGroups[0] = new BallGroup(nums, 1, 6, colorPair, 0, 1,
				getResources().getColor(R.color.lottery_ball_text_color), "",
				"至少选择1个，最多6个", false, false, true, true);
		ballGroups[1] = new BallGroup(nums, 1, 20, colorPair, 0, 1,
				getResources().getColor(R.color.lottery_ball_text_color), "",
				"至少选择2个,最多20个", false, false, true, true);
		// Both setups display the panel at position p, key the miss data by lotteryId and restore
		// it right away.
		showBallPanel(2, ballGroups, p, true, multiple);
		missType = lotteryId + "";
		missKey =  missType;
		restoreMissData();
	}

	private void setupSingleAreaPlay(int p){
		ballGroups = new BallGroup[] { new BallGroup(new int[]{}, 7, 30,
				colorPair, 0, 1,
				getResources().getColor(R.color.lottery_ball_text_color), "", "", false, true, false, true) };
		showBallPanel(1, ballGroups, p, true, multiple);
		missType = lotteryId + "";
		missKey =  missType;
		restoreMissData();
	}

	/**
	 * Replaces buyViewLayout's content with the panel for position. The content view and the
	 * history fragment, including its history load, are set up only while contentView is null. A
	 * bet fragment state is created only when fragmentMap has none for position, and showFragment
	 * then displays it.
	 */
	private void showBallPanel(int area, final BallGroup[] balls, int position,
			boolean showEmpty, int minMul) {
		this.ballGroups = balls;
		buyViewLayout.removeAllViews();
		if (contentView == null) {
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.lottery_qlc, null);
			historyFragment = ((NoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList));
			historyFragment.setLotteryId(lotteryId);
			noNetworkText = (TextView)contentView.findViewById(R.id.noNetTextView);
            historyFragment.loadHistory(lotteryId, 0);

        }
		if (fragmentMap.get(position) == null) {
			betFragment = ((SevenFunFragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament));
			betFragment.setup(area, balls, showEmpty, mContext, ouPeiOddsTabHost,
                    ballNumbers, playIndex, isGoldLottery,playMethod);
			if (historyFragment.getListView() != null) {
				historyFragment.getListView().setOnScrollCallback(
						betFragment.getScrollCallback());
			}
			betFragment.setLotteryId(lotteryId);
			fragmentMap.put(position, new BetPanelState(contentView, balls,
					topLayoutListener, topTitleText));

        }
        showFragment(playMode, position, betFragment);
    }




	/**
	 * ballSum arrives as a flat index across all groups and is turned into a group and an index
	 * within that group before toggling.
	 */
	@Override
	public void onItemChanged(int ballSum) {

        // 定位点击的球所在的区域及区内序号
        int tempIndex = 0;
        boolean flag = true;
        int diffCount = 0;
        // Subtracts each group's ballCount until the remainder falls inside a group. Example: with
        // groups of 10 and 20 balls, ballSum 13 leaves tempIndex 1 and ballSum 3. An index past
        // the last group leaves flag true, so nothing is toggled.
        while (tempIndex < ballGroups.length) {
            diffCount = ballSum - ballGroups[tempIndex].ballCount;
            if (diffCount >= 0) {
                ballSum = diffCount;
                tempIndex++;
            } else {
                flag = false;
                break;
            }
        }

        if (!flag) {

            if ("".equals(playMethod)) {
                if (tempIndex == 0) {
                    int state = ballGroups[0].ballTable.toggleBall(ballGroups[0].selectLimit,ballSum);
                    // In the first branch the two areas exclude each other: a ball just selected
                    // in one group is cleared at the same index in the other group.
                    if (state == BallItem.STATE_SELECTED && ballGroups[1].ballTable.getBallState(ballSum) != 0) {
                        ballGroups[1].ballTable.clearBall(ballSum);
                    }

                } else if (tempIndex == 1) {
                    int state = ballGroups[1].ballTable.toggleBall(ballGroups[1].selectLimit,ballSum);
                    if (state == BallItem.STATE_SELECTED && ballGroups[0].ballTable.getBallState(ballSum) != 0) {
                        ballGroups[0].ballTable.clearBall(ballSum);
                    }

                }
            } else {
                ballGroups[tempIndex].ballTable.toggleBall(ballGroups[tempIndex].selectLimit,ballSum);
            }
        }
	}

	@Override
	public String buildBetCodeFromBalls(BallGroup[] balls, int mul) {
        // Returns the bet count as text; refreshAll parses it back with Integer.valueOf.
        return getBetCount() + "";
	}

	/**
	 * Returns a status string rather than a boolean. It gives "random" when no ball is picked and
	 * a prompt naming the remaining balls when fewer than 7 are picked; 5 picked gives
	 * "2球，再进行投注！". It gives "false" when the count exceeds maxAmount and "true" otherwise.
	 */
	@Override
	public String validateBet() {
		String canBuyMsg = "";
		int betCount = getBetCount();
		int leftCount = 0;
		if ("".equals(playMethod)) {
			int center = ballGroups[0].ballTable.getSelectedCount();
			leftCount = (7 - center);
			if (center == 0) {
				canBuyMsg = "random";
			} else if (leftCount > 0) {
				canBuyMsg =  leftCount + "球，再进行投注！";
			} else if (betCount > maxAmount) {
				canBuyMsg = "false";
			} else {
				canBuyMsg = "true";
			}

		} else if ("".equals(playMethod)) {
			int center = ballGroups[0].ballTable.getSelectedCount();
			int drag = ballGroups[1].ballTable.getSelectedCount();
			int count = center + drag;
			// The second branch needs at least one first-group ball and at least 8 balls in total
			// before it checks maxAmount.
			if (count >= 8 && center >= 1) {
				if (betCount > maxAmount) {
					canBuyMsg = "false";
				} else {
					canBuyMsg = "true";
				}
			} else {
				canBuyMsg = "请至少选择1个胆码;\n2~20个拖码;\n胆码与拖码个数之和不小于8个";
			}

		}

		return canBuyMsg;
	}

	/**
	 * Counts bets as publicMethod.combinations times multiple. The second branch yields 0 unless
	 * the first group has a ball, the second group has at least 2, and the two together exceed 7.
	 */
	@Override
	public int getBetCount() {
		int count = 0;
		if ("".equals(playMethod)) {
			count = (int) publicMethod.combinations(7, ballGroups[0].ballTable.getSelectedCount())
                    * multiple;
		} else if ("".equals(playMethod)) {
			int drag = ballGroups[1].ballTable.getSelectedCount();
			int center = ballGroups[0].ballTable.getSelectedCount();
			if (center != 0 && drag > 1 && center + drag > 7) {
				count = (int) publicMethod
                        .combinations(7 - center, drag)
                        * multiple;
			}
		}
		return count;
	}

	@Override
	public String getPlayTypeCode() {
		String playTypeCode = "";
		if ("".equals(playMethod)) {
			playTypeCode = betcode.BetCodeBuilder.buildCode(ballGroups, playMethod, lotteryId);
		} else if ("".equals(playMethod)) {
			playTypeCode = betcode.BindableClassesDatabase.buildCode(ballGroups, playMethod, lotteryId);
		}
		return playTypeCode;
	}

	@Override
	public String buildBetCode(BallItem ball) {
		return null;
	}

	/**
	 * Fills betPojo for submission with the lottery id, the code from getPlayTypeCode and
	 * batchCode. The amount is the count times 2 times 100, so 3 bets give "600".
	 */
	@Override
	public void prepareBetData() {
		int betCount = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		betPojo.setAmount(betCount * 2 * 100 + "");
		betPojo.setBatchcode(batchCode);
	}


	@Override
	protected void onBindBetRow(BetSlip.BetEntry bet) {

		bet.setLotteryType(lotteryId);
		bet.setBonusType(playMethod);
        bet.setPrizeText(chooseTypes[playTab - 1]);


		if ("".equals(playMethod)) {
			bet.setSubType("");
		} else {
			bet.setSubType("dantuo");
		}
	}

	/**
	 * Scrolls the bet list and does nothing until betFragment and its list exist. A non-zero
	 * target is remembered in savedCount. A zero target reuses savedCount, or, if none was saved,
	 * uses list height minus fragment offset minus ballWidth, for example 800 - 100 - 60 = 640.
	 */
	@Override
	public void onPlayTypeChanged(int playTypeChange) {
		try {
			if (betFragment != null && betFragment.listView != null) {
				int destPosition = playTypeChange;
				if (destPosition != 0) {
					savedCount = destPosition;
				}
				if (destPosition == 0 ) {
					if(savedCount != 0){
						destPosition = savedCount;
					}else {
						destPosition = betFragment.listView.getHeight()
								- betFragment.getOffset() - ballWidth;
					}
				}
				betFragment.scrollToPosition(destPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a batch update only when issue matches this instance's tag. A forwardEndTime that
	 * does not parse leaves minMultiple unchanged.
	 */
	@Override
	public void onBatchCodeIndexed(CurrentBatchCodeBean batch, int remain, String issue) {
		try {
			if (issueNo.equals(issue) && batch != null) {
				batchCode = batch.getBatchCode();
				endBetTime = batch.getEndBetTimeFormat();
				try{
					minMultiple = Integer.valueOf(batch.getForwardEndTime());
				}catch (Exception e){
					e.printStackTrace();
				}
				this.dialogShowCount = remain;
				dismissCutoffDialog();
				// isTwoSameFlag lets requestAward run once per cycle. It is cleared when remain is
				// 450 on a created screen, or when remain reaches 0, in which case the request
				// goes out on the following update. It is set again as the request is sent.
				if(isCreated && this.dialogShowCount == 450){
					//用以判断此时是否在截止后看到的新的一期的列表
					isTwoSameFlag = false;
				}
				if(!isTwoSameFlag){
					isTwoSameFlag = true;
					lotteryService.requestAward(lotteryId, batchCode,  this.issueNo, "1", lotteryRatio,lotteryId + "");
				}
				// Encodes remain for DrawHandler: -1 sends 1, 0 sends 2, and anything else sends
				// 3.
				Message msg = handler.obtainMessage();
				if (this.dialogShowCount == -1) {
					msg.what = 1;
				} else if (this.dialogShowCount == 0) {
					msg.what = 2;
					isTwoSameFlag = false;
				} else {
					msg.what = 3;
				}
				msg.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void errorCode_SUCCESS(BaseBean bean, String flag) {

		try {
			// Only the response tagged lotteryId plus "market" is used; its parsed messages are
			// handed to the bottom bar.
			if ((lotteryId + "market").equals(flag)) {
				msgList = this.publicMethod.parseMsgs(bean);
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void errorCode_SUCCESS(List<BaseBean> prizeList, String issue) {

		// Prize results for another issue tag, or an empty list, are ignored. Only the first
		// entry's win code decides which path runs.
		if (issueNo.equals(issue)) {
			if (prizeList != null && prizeList.size() > 0) {
				List<?> pbs = toPrizeList(prizeList);
				PrizeInfoBean pb = (PrizeInfoBean) pbs.get(0);
				// An empty win code takes this path. A countdown of 1800000 starts only while
				// isCreated is false, and useLongDelay is set so that a later call with a win code
				// schedules a reset even on a created screen.
				if (TextUtils.isEmpty(pb.getWinCode())) {
					// 开奖号码尚未公布
					if (!isCreated) {
                        startCountdown(1800000);
					}
					useLongDelay = true;

				} else {
					// 开奖号码已公布
					if (!isCreated || (isCreated && useLongDelay)) {
						// A reset is scheduled when the screen is not yet created or a long delay
						// was pending, and both flags are then cleared.
						scheduleDelayedReset();
					}
					useLongDelay = false;
					isCreated = false;
				}

                historyFragment.setHistoryData(lotteryId, prizeList);
				showNetworkTip(false);
			}
		}

	}

	/**
	 * Recomputes the bottom bar from getBetCount: 4 bets show a count of 4 and an amount of 8.
	 * checkAndSubmitBet tells the bar whether the selection is empty.
	 */
	@Override
	public void refreshAll() {
		String zhushu = buildBetCodeFromBalls(ballGroups, multiple);
		bottomLayout.setZhuShu("" + zhushu, playTab,
				checkAndSubmitBet());
		bottomLayout.setAmount(2 * (Integer.valueOf(zhushu)) + "", isGoldLottery);
		bottomLayout.closePopupWindow();
	}

	/**
	 * Returns true when the selected count is 0, which is also the result when playMethod matches
	 * neither branch.
	 */
	private boolean checkAndSubmitBet() {

		int count = 0;
		int tipCount = 0;

		if ("".equals(playMethod)) {
			count = ballGroups[0].ballTable.getSelectedCount();
		} else if ("".equals(playMethod)) {
			count = ballGroups[0].ballTable.getSelectedCount()
					+ ballGroups[1].ballTable.getSelectedCount();
		}

		tipCount = count;

		return tipCount == 0;
	}

	@Override
	public void onReturnDone(ReturnBean response, String issue) {
		prizeDisplayHelper.handleReturn(response, issue, "single");
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatisticsUtils.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatisticsUtils.onPause(this);
	}



    /**
     * Reads missValue from the JSON result. When errorCode equals lotteryId, the miss list is
     * added twice, one shared list object per area; any other code stores an empty list. The lists
     * are stored in numberCache under errorCode.
     */
    private void showErrorPopup(String result, String errorCode) {

        List<List<String>> items = new ArrayList<List<String>>();

        String missValue = JsonUtils.getValue("missValue", result);
        if ((lotteryId+"").equals(errorCode)){
            List<String> items0 = PublicMethod.toStringList(JsonUtils.getValue("miss",missValue));
            items.add(items0);
            items.add(items0);
        }
        numberCache.put(errorCode, items) ;
    }



	@Override
    public void onBetReturn(ReturnBean response, String errorCode) {
        try {
            if (checkReturnSuccess(response)) {
                showErrorPopup(response.getResult(), errorCode);
                // The cache is filled first, then restoreMissData runs on the UI thread through
                // RefreshRunnable.
                runOnUiThread(new RefreshRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



	@Override
	public void errorCode_ERROR(String arg0, String arg1, String arg2, String arg3) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests tagged with issueNo are cancelled before the screen unregisters from
		// lotteryService.
		lotteryService.cancelRequest(issueNo);

		lotteryService.unregister(this);
	}

	/**
	 * 请求码为1000且返回成功时展开开奖历史
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            historyFragment.setHistoryExpanded(true);
		}
	}
}
