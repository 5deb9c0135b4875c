/*
 * Runs a betting screen with seven ball groups, where the bet count is the product of the picks in
 * each group times the multiple. onCreate binds the top and bottom bars, builds the ball panel for
 * the current play index and caches it in fragmentMap. Ball taps and clears end in refreshAll,
 * which pushes the count and amount to the bottom bar. Service callbacks are accepted only when
 * their flag matches issueNo, a tag unique to this instance. They update the issue code, the
 * countdown and the draw history, and SevenStarHandler applies the countdown state to the top bar.
 */
package com.briderel.activity.lottery.qxc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.lottery.SevenStarFragment;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import betcode.BindableClassesDatabase;

import java.util.ArrayList;
import java.util.List;

public class SevenStar extends ZixuanAndJiXuan {

	@Inject
	private LotteryService lotteryService;

	@Inject
	private Context mContext;

	private BetSlip ballAdapter;

	private BetBottomLayout bottomLayout;

	private SevenStarFragment betFragment;

	/**
	 * onPtMethodSelected copies typeValues[position] into playMethod, so this array needs an entry
	 * for every index the top bar can report.
	 */
	String[] typeValues = { "" };

	private String[] playTypeBuffer = new String[1];

	private String[] prizeMethodNames;

	private NoticeBallFragment historyFragment;

	private String[] chooseTypeNames;

	private View ballView;

	/**
	 * Ball labels split into two rows, passed to the bet fragment when its panel is built.
	 */
	private String[][] ballNumbers = { { "0", "1", "2", "3", "4", "5" },
			{ "6", "7", "8", "9" } };

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * countdown messages from onBatchCodeIndexed run there.
	 */
	private Handler uiHandler = new SevenStarHandler(this);

	CommonLotteryTopLayout topLayout;

	public SevenStar() {
		// The slip exists before onCreate, so saveBasket can register it and every cached
		// BetPanelState shares the same instance.
		ballAdapter = new BetSlip(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so lotteryId and missType are set before any base-class
		// setup runs.
		initColors();

		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.lottery_pl5_main);
			saveBasket(ballAdapter);
			loadBetAddAward();

			// The prize-info request carries this tag, callbacks with any other flag are ignored,
			// and onDestroy cancels pending requests by it.
			issueNo = this.hashCode() + "";
			selectPlayIndex(0, typeValues, null);
			disableSameBuy();
			requestMarketing();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// A new intent reuses this instance, so play index 0 is selected again and the bars
			// and panel are rebuilt.
			selectPlayIndex(0, typeValues, null);
			disableSameBuy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initColors() {
		lotteryId = "";
		missType = lotteryId + "";
	}

	private void loadBetAddAward() {

		chooseTypeNames = getResources().getStringArray(
				R.array.qxc_choose_type);
		prizeMethodNames = getResources().getStringArray(
				R.array.qxc_play_method_prize);

	}

	private void disableSameBuy() {

		initTopLayout();

		clearCouponInfo();

		getMarketKey();

	}

	final void getMarketKey() {
		// Emptying the cache forces setupBallViews to build a new BetPanelState instead of reusing
		// one built for the previous play method.
		fragmentMap.clear();
		initViews();
	}

	private void initTopLayout() {
		topLayout = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setPuTongPlayMessage(chooseTypeNames);
		topLayout.initPopWindow(playIndex,playTab,rootLayout);
		topLayout.setLotNo(lotteryId);
		topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
		topLayout.setShoeMissFlag(lotteryId
				+ "isShowMiss");
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setDanTuoPlayMessage(null);

		topLayout.addCommonTopViewClickListener(new SevenStarTopListener(this));
	}

	private void clearCouponInfo() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);

		bottomLayout
				.addBetBottomLayoutClickListener(new SevenStarBottomListener(
						this));

	}

	@Override
	public String buildBetCodeFromBalls(BallGroup[] ballGroup, int multiple) {

		StringBuilder betNumberBuffer = new StringBuilder();
		// Returns only the bet count as a decimal string; refreshAll parses it back with
		// Integer.valueOf.
		betNumberBuffer.append(getBetCount());

		return betNumberBuffer.toString();

	}

	@Override
	public String validateBet() {

		String returnStr = "";
		try {
			int zhushu = getBetCount();
			if ("".equals(playMethod)) {

				// No picks anywhere gives "random". Picks with one group empty give a product of 0
				// and the prompt. A count above maxAmount gives "false", otherwise "true". Any
				// other play method returns the empty string.
				if (ballGroups[0].ballTable.getBallPojos() == 0
						&& ballGroups[1].ballTable.getBallPojos() == 0
						&& ballGroups[2].ballTable.getBallPojos() == 0
						&& ballGroups[3].ballTable.getBallPojos() == 0
						&& ballGroups[4].ballTable.getBallPojos() == 0
						&& ballGroups[5].ballTable.getBallPojos() == 0
						&& ballGroups[6].ballTable.getBallPojos() == 0) {

					returnStr = "random";
				} else if (zhushu == 0) {
					returnStr = "请在每一位至少选择一个球，再进行投注！";
				} else if (zhushu > maxAmount) {
					returnStr = "false";
				} else {
					returnStr = "true";
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnStr;
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry betEntry) {

		betEntry.setLotteryType(lotteryId);
		betEntry.setBonusType(playMethod);
		// chooseTypeNames is loaded in onCreate and must hold an entry at playIndex.
		betEntry.setPrizeText(chooseTypeNames[playIndex]);
		betEntry.setSubType(playMethod);

	}

	@Override
	public int getBetCount() {

		int result = 0;
		if ("".equals(playMethod)) {
			// Picks of 1,1,2,1,1,1,3 with multiple 2 give 1*1*2*1*1*1*3*2 = 12; any empty group
			// makes the count 0. Other play methods always return 0.
			result = ballGroups[0].ballTable.getBallPojos()
					* ballGroups[1].ballTable.getBallPojos()
					* ballGroups[2].ballTable.getBallPojos()
					* ballGroups[3].ballTable.getBallPojos()
					* ballGroups[4].ballTable.getBallPojos()
					* ballGroups[5].ballTable.getBallPojos()
					* ballGroups[6].ballTable.getBallPojos() * multiple;
		}

		return result;
	}

	@Override
	public String getPlayTypeCode() {
		return BindableClassesDatabase.buildCode(ballGroups, playMethod, lotteryId);
	}

	@Override
	public String buildBetCode(BallItem ballPojo) {

		return null;
	}

	@Override
	public void prepareBetData() {

		int zhushu = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);

		betPojo.setBet_code(getPlayTypeCode());

		// The amount is the count times 200 as a string, so 3 bets give "600".
		betPojo.setAmount(zhushu * 200 + "");
		betPojo.setBatchcode(batchCode);

	}

	@Override
	public void initLayout() {
		removeMiddleBall();

		initBallRows(0);
		refreshAll();
	}

	private void initBallRows(int showIndex) {

		// Inverse of the stored show-miss flag; with nothing stored the default false makes
		// isFirstLoad true.
		isFirstLoad = !shellRW.getBoolean(
				"addInfo", lotteryId + "isShowMiss",
				false);

		// All seven groups share this one limits array.
		int[] maxMin = new int[] { 6, 4 };

		if ("".equals(playMethod)) {

			ballGroups = new BallGroup[7];

			// Only the first group carries the prize label for playIndex; the other six pass an
			// empty title.
			ballGroups[0] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					prizeMethodNames[playIndex], "", false, true, false, true);

			ballGroups[1] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);

			ballGroups[2] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);

			ballGroups[3] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);

			ballGroups[4] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);

			ballGroups[5] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);

			ballGroups[6] = new BallGroup(maxMin, 1, 10, colorPair, 0, 1,
					getResources().getColor(R.color.lottery_ball_text_color),
					"", "", false, true, false, true);


			setupBallViews(ballGroups, showIndex, true, multiple);

			missType = lotteryId + "";
			missKey = missType;
		}

		// Runs for every play method, including ones that build no groups here.
		restoreMissData();
	}

	private void setupBallViews(BallGroup[] ballGroup, int showIndex,
			boolean useFragment, int multiple) {

		this.ballGroups = ballGroup;

		buyViewLayout.removeAllViews();

		// The ball view and history fragment are set up once per activity, so history is loaded
		// only on the first build and later rebuilds reuse them.
		if (ballView == null) {
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ballView = inflater.inflate(R.layout.lottery_qxc, null);
			historyFragment = (NoticeBallFragment) fragmentManager
					.findFragmentById(R.id.lotteryBallHistoryList);
			historyFragment.setLotNo(lotteryId);
			noNetworkText = (TextView) ballView
					.findViewById(R.id.noNetTextView);

			historyFragment.loadHistory(lotteryId, 0);
		}
		// A panel is built only when none is cached for this index; getMarketKey empties the cache
		// to force a rebuild.
		if (fragmentMap.get(showIndex) == null) {

			betFragment = (SevenStarFragment) fragmentManager
					.findFragmentById(R.id.lotteryBetFrament);

			betFragment.betListView.setLotno("2004");

			betFragment.initBallData(ballGroups, useFragment, mContext,
					ouPeiOddsTabHost, ballNumbers, playIndex,
					isGoldLottery, playMethod);

			// Lets scrolling the history list drive the bet fragment, when that list exists.
			if (historyFragment.getHistoryListView() != null) {
				historyFragment.getHistoryListView().setOnScrollCallback(
						betFragment.getScrollCallback());
			}
			betFragment.setLotNo(lotteryId);

			fragmentMap.put(showIndex, new BetPanelState(ballView, ballGroup,
					ballAdapter, topTitleText));

		}

		// Also runs on a cache hit, showing the betFragment last assigned in this method.
		showFragment(playTab, showIndex, betFragment);
	}

	@Override
	public void onItemChanged(int position) {

		int index = position;
		// Position counts balls across all groups in order. With 10 balls per group, position 23
		// becomes 13 after group 0 and 3 after group 1, so ball 3 of group 2 toggles. A position
		// past the last group changes nothing.
		for (int i = 0; i < ballGroups.length; i++) {
			// index becomes relative to the group that holds the ball
			int remaining = index - ballGroups[i].ballCount;
			if (remaining < 0) {
				ballGroups[i].ballTable.changeBallState(ballGroups[i].ballType, index);
				break;
			}
			index = remaining;
		}

	}

	@Override
	public void refreshAll() {

		String zhushu = buildBetCodeFromBalls(ballGroups, multiple);
		bottomLayout.setZhuShu(zhushu + "", playTab,
				checkAndSubmitBet());
		// The amount is the count times 2, so 12 bets show 24.
		bottomLayout.setAmount(Integer.valueOf(zhushu) * 2 + "", isGoldLottery);
		bottomLayout.closePopupWindow();

	}

	private boolean checkAndSubmitBet() {
		// Returns true only when no ball is picked in any group; refreshAll passes this to the
		// bottom bar.
		int count = 0;
		if ("".equals(playMethod)) {
			count = ballGroups[0].ballTable.getBallPojos()
					+ ballGroups[1].ballTable.getBallPojos()
					+ ballGroups[2].ballTable.getBallPojos()
					+ ballGroups[3].ballTable.getBallPojos()
					+ ballGroups[4].ballTable.getBallPojos()
					+ ballGroups[5].ballTable.getBallPojos()
					+ ballGroups[6].ballTable.getBallPojos();
		}
		return count == 0;
	}

	@Override
	public void onPlayTypeChanged(int maxHeightPixel) {
		try {
			if (betFragment != null && betFragment.betListView != null) {
				// A non-zero height is remembered. A later 0 reuses it, or, if none is saved, uses
				// list height minus top height minus ballWidth, for example 800 - 120 - 60 = 620.
				if (maxHeightPixel != 0) {
					savedCount = maxHeightPixel;
				}

				if (maxHeightPixel == 0) {
					if (savedCount != 0) {
						maxHeightPixel = savedCount;
					} else {
						maxHeightPixel = betFragment.betListView.getHeight()
								- betFragment.getTopHeight() - ballWidth;
					}
				}
				betFragment.setMaxHeight(maxHeightPixel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBatchCodeIndexed(CurrentBatchCodeBean batchCodeBean,
			int restSeconds, String flag) {
		try {
			if (issueNo.equals(flag)) {
				if (null != batchCodeBean) {
					batchCode = batchCodeBean.getBatchCode();
					endBetTime = batchCodeBean.getEndBetTimeFormat();
					try {
						// If the value does not parse, minMultiple keeps its previous value.
						minMultiple = Integer.valueOf(batchCodeBean
								.getForwardEndTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialogShowCount = restSeconds;
					dismissCutoffDialog();

					// isTwoSameFlag allows one prize-info request per issue. It is cleared when
					// the count reaches 0, or when it reaches 450 after creation.
					if (isCreated && dialogShowCount == 450) {
						isTwoSameFlag = false;
					}
					if (!isTwoSameFlag) {
						isTwoSameFlag = true;
						lotteryService.getPrizeInfo(lotteryId, batchCode,
								issueNo, "1", lotteryRatio, lotteryId
										+ "");
					}

					Message uiMessage = uiHandler.obtainMessage();
					// Remaining seconds select the top-bar state: -1 sends message 1, 0 sends 2,
					// and anything else sends 3.
					if (dialogShowCount == -1) {
						uiMessage.what = 1;
					} else if (dialogShowCount == 0) {
						isTwoSameFlag = false;
						uiMessage.what = 2;
					} else {
						uiMessage.what = 3;
					}

					uiMessage.sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void errorCode_SUCCESS(BaseBean bean, String flag) {
		try {

			// Market messages come back under lotteryId plus "market" and fill the bottom bar's
			// message area.
			if ((lotteryId + "market").equals(flag)) {
				msgList = publicMethod.parseMsgs(bean);
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void errorCode_SUCCESS(List<BaseBean> list, String flag) {

		if (issueNo.equals(flag) && list != null && list.size() > 0) {

			List prizeList = toPrizeList(list);

			// With no win code on the newest prize entry, the countdown starts if this is not the
			// first result, and useLongDelay is set. Once a win code arrives, a reset is scheduled
			// and both flags are cleared.
			if (TextUtils.isEmpty(((PrizeInfoBean) prizeList.get(0)).getWinCode())) {
				if (!isCreated) {
					startCountdown(1800000);
				}
				useLongDelay = true;
			} else {
				if (!isCreated) {
					scheduleDelayedReset();
				} else {
					if (isCreated && useLongDelay) {
						scheduleDelayedReset();
					}
				}
				isCreated = false;
				useLongDelay = false;
			}

			// The history fragment is updated whichever branch runs.
			historyFragment.updateHistory(lotteryId, list);
			showNetworkTip(false);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onReturnDone(ReturnBean bean, String flag) {

		prizeDisplayHelper.handleResult(bean, flag, "single");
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

	@Override
	public void onBetReturn(ReturnBean bean, String flag) {

		try {
			// After a successful return, the miss values are cached and the redraw runs on the UI
			// thread through SevenStarRefresher.
			if (checkReturnSuccess(bean)) {
				showErrorPopup(bean.getResult(), flag);
				runOnUiThread(new SevenStarRefresher(this));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	private void showErrorPopup(String missString, String flag) {
		// Reads the missValue JSON and builds one list per position, seven in all, for the
		// matching flag; any other flag stores an empty list.
		missString = JsonUtils.getString("missValue", missString);
		List<List<String>> listArrayList = new ArrayList<List<String>>();
		if ((lotteryId + "").equals(flag)) {
			listArrayList.add(PublicMethod
					.toStringList(JsonUtils.getString(
							"baiwan", missString)));

			listArrayList.add(PublicMethod.toStringList(JsonUtils
					.getString("shiwan", missString)));

			listArrayList.add(PublicMethod
					.toStringList(JsonUtils.getString("", missString)));

			listArrayList.add(PublicMethod.toStringList(JsonUtils
					.getString("qian", missString)));

			listArrayList.add(PublicMethod
					.toStringList(JsonUtils.getString("", missString)));

			listArrayList.add(PublicMethod
					.toStringList(JsonUtils.getString("", missString)));

			listArrayList.add(PublicMethod
					.toStringList(JsonUtils.getString("", missString)));

		}
		numberCache.put(flag, listArrayList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with this instance's issueNo and unregisters it, so no callbacks
		// reach the destroyed activity.
		lotteryService.cancelRequests(issueNo);
		lotteryService.removeListener(this);

	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorMessage,
			String flag, String lotno) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Only request code 1000 with RESULT_OK marks the history list for a refresh.
			if (requestCode == 1000) {
				historyFragment.setNeedRefresh(true);
			}
		}
	}

}
