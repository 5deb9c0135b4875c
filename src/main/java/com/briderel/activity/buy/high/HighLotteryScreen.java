/*
 * Base activity for the high-frequency lottery screens, built on ZixuanAndJiXuan. It builds the
 * bet panel once per tab and then reuses it, and it keeps the bottom bar's bet count, amount and
 * prize line in step with the balls picked. It also runs the issue cycle. A current-issue answer
 * for issueNo updates batchCode, may send a history query, and posts a countdown message to
 * messageHandler. The history answer then either asks again while the last draw is missing, or
 * reports the draw through onLastDrawOut. Subclasses supply buildBonusText and the on... hooks,
 * and set messageHandler and bottomLayout before these callbacks arrive; otherwise the
 * NullPointerException is caught and that update is lost.
 */
package com.briderel.activity.buy.high;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.lottery.HappyTenMinFragement;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;
import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;
import java.util.ArrayList;
import java.util.List;

/**
 * The issue, history and market handling shared by the high-frequency screens (快3, 时时彩, 快乐扑克, 11选5).
 * A screen sets the handler that takes the countdown messages (1: closed, 2: open, 3: waiting).
 */
public abstract class HighLotteryScreen extends ZixuanAndJiXuan {

	/**
	 * Bottom bar that shows the bet count, the amount, and either the prize line or the market
	 * messages; refreshAll and the market answer both write to it.
	 */
	protected BetBottomLayout bottomLayout;
	protected NoticeBallFragment noticeFragment;
	protected Handler messageHandler;
	/**
	 * The bet panel fragment last set up by showBallGroups; it is the one handed to showFragment.
	 */
	protected HappyTenMinFragement betFragment;
	/**
	 * Passed to betFragment.setup; it stays empty unless a subclass sets it before the panel is
	 * first built.
	 */
	protected String unitSuffix = "";
	/**
	 * Inflated by the first showBallGroups call, then shared by the BetPanelState of every tab.
	 */
	private View contentView;
	/**
	 * A one-element array reused for setBonusTextLayout, so each refresh rewrites the same slot.
	 */
	private String[] bonusTexts = new String[1];

	/** The prize and profit line the bottom bar shows for the current selection. */
	protected abstract String buildBonusText();

	/** A ball's code is the screen's whole bet line. */
	@Override
	public String buildBetCode(BallItem ballItem) {
		return getPlayTypeCode();
	}

	/** The bet count of the balls picked. */
	@Override
	public String buildBetCodeFromBalls(BallGroup[] ballGroups, int multiple) {
		// Example: with 6 bets the code is "6"; multiple plays no part.
		return getBetCount() + "";
	}

	/** Called before the bottom bar turns to the prize line of a selection with bets. */
	protected void onBetsReady() {
	}

	/** Called once the current issue is taken, with the issue held before it. */
	protected void onBatchCodeChanged(CurrentBatchCodeBean currentBatchCodeBean, String previousBatchCode) {
	}

	/** Called when the history shows the draw of the last issue. */
	protected void onLastDrawOut(PrizeInfoBean last) {
	}

	/** Called once a new bet panel is set up, before it shows. */
	protected void onBetPanelSetup() {
	}

	/** Shows the ball groups of the play in the bet panel kept for betTabShow, making the panel the first time. */
	protected void showBallGroups(int betTabShow, int layoutId, String[][] numberGroups, BetSlip betCallback, Context mContext) {
		// The buy area is cleared on every call, before either the kept panel or a new one is
		// shown.
		buyViewLayout.removeAllViews();
		if (contentView == null) {
			// First call only: the history fragment is looked up and initialised for lotteryId,
			// and noNetworkText is taken from the new content view.
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(layoutId, null);
			noticeFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList);
			noticeFragment.setLotteryId(lotteryId);
			noNetworkText = (TextView) contentView.findViewById(R.id.noNetTextView);
			noticeFragment.init(lotteryId, 0);
		}
		// A tab with no BetPanelState yet gets the bet fragment set up with the current ballGroups
		// and playIndex. Later calls for the same tab skip this and reuse betFragment as it was
		// last set.
		if (fragmentMap.get(betTabShow) == null) {
			betFragment = (HappyTenMinFragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament);
			betFragment.setup(this.ballGroups, true, playIndex, mContext, ouPeiOddsTabHost, numberGroups, this.playIndex, unitSuffix);
			// The subclass hook runs after setup but before setLotteryId is applied.
			onBetPanelSetup();
			betFragment.setLotteryId(lotteryId);
			fragmentMap.put(betTabShow, new BetPanelState(contentView, ballGroups, betCallback, topTitleText));
		}
		showFragment(playIndex, betTabShow, betFragment);
	}

	@Override
	public void refreshAll() {
		try {
			// Example: 3 bets set isReady and show the prize line with an amount of "6". Dropping
			// back to 0 bets shows the market messages again, and only once, because isReady is
			// cleared.
			int count = getBetCount();
			if (count >= 1) {
				isReady = true;
				onBetsReady();
				bonusTexts[0] = buildBonusText();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setBonusTextLayout(bonusTexts);
			} else if (msgList != null && isReady) {
				isReady = false;
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}
			// Total balls selected across all groups; it tells setZhuShu whether no ball at all is
			// picked, which is separate from the bet count.
			int selected = 0;
			for (BallGroup group : ballGroups) {
				selected += group.ballItem.getSelectedCount();
			}
			bottomLayout.setZhuShu("" + count, playTab, selected == 0);
			// The amount is two per bet: 5 bets give "10".
			bottomLayout.setAmount("" + (count * 2), isGoldLottery);
			bottomLayout.closePopupWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBatchCodeIndexed(CurrentBatchCodeBean currentBatchCodeBean, int msForwardOppose, String tag) {
		try {
			// Answers for another tag, or with no bean, are ignored.
			if (issueNo.equals(tag) && currentBatchCodeBean != null) {
				// The old code is kept before batchCode is overwritten, so onBatchCodeChanged
				// receives both.
				String previousBatchCode = batchCode;
				batchCode = currentBatchCodeBean.getBatchCode();
				onBatchCodeChanged(currentBatchCodeBean, previousBatchCode);
				// dialogShowCount holds the latest msForwardOppose; MissLoadingRunnable compares
				// it with 450.
				dialogShowCount = msForwardOppose;
				dismissCutoffDialog();
				// isTwoSameFlag lets only one history query go out until msForwardOppose is 0,
				// which is the only value that clears the flag again.
				if (!isTwoSameFlag) {
					isTwoSameFlag = true;
					lotteryService.queryLottery(lotteryId, batchCode, issueNo, "1", lotteryRatio, lotteryId + "");
				}
				Message msg = messageHandler.obtainMessage();
				// -1 posts what 1, 0 posts what 2, and any other value posts what 3; for example,
				// 120 gives 3.
				if (msForwardOppose == -1) {
					msg.what = 1;
				} else if (msForwardOppose == 0) {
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
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
		try {
			// Only the market answer is handled; its tag is lotteryId followed by "market", for
			// example "22market". msgList is kept so that refreshAll can restore it.
			if ((lotteryId + "market").equals(tag)) {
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
		// A list for another issue, or a null or empty list, changes nothing, not even the history
		// view.
		if (this.issueNo.equals(issueNo) && listData != null && listData.size() > 0) {
			List<PrizeInfoBean> prizeList = toPrizeList(listData);
			// Only the first entry's win code is checked. While it is empty, the retry waits 10 s
			// if isCreated is set, and otherwise minMultiple seconds plus 93 s; for example,
			// minMultiple 5 gives 98000 ms.
			if (TextUtils.isEmpty(prizeList.get(0).getWinCode())) {
				// the draw of the last round is not out yet: ask again later
				startCountdown(isCreated ? 10 * 1000 : (minMultiple * 1000) + 93 * 1000);
				// useLongDelay marks the retry, so the answer that finally has the draw calls
				// scheduleDelayedReset even while isCreated is still set.
				useLongDelay = true;
			} else {
				// The reset is skipped only for the first answer after creation when no retry came
				// before it. Because isCreated is cleared here, every later draw schedules the
				// reset.
				if (!isCreated || useLongDelay) {
					scheduleDelayedReset();
				}
				useLongDelay = false;
				isCreated = false;
				onLastDrawOut(prizeList.get(0));
			}
			// The history list is shown in both branches, and the no-network tip is hidden because
			// an answer arrived.
			noticeFragment.setHistory(lotteryId, listData);
			showNetworkTip(false);
		}
	}

	@Override
	public void onReturnDone(final ReturnBean returnBean, final String requestId) {
		prizeDisplayHelper.handle(returnBean, requestId, "single");
	}

	/**
	 * Keeps the miss values under the given key of a successful miss answer, once for each of the groups,
	 * under the request's miss key. False when the answer is not a success.
	 */
	protected boolean cacheMissValues(ReturnBean returnBean, String tag, String key, int groupCount) {
		if (!checkReturnSuccess(returnBean)) {
			return false;
		}
		// The miss string is read from the result's missValue object under key and turned into a
		// list by PublicMethod.toStringList.
		List<String> miss = PublicMethod.toStringList(JsonUtils.getString(key, JsonUtils.getString("missValue", returnBean.getResult())));
		List<List<String>> missLists = new ArrayList<List<String>>();
		for (int i = 0; i < groupCount; i++) {
			// Every group gets the same list object, so a change made through one group's entry
			// shows in all of them.
			missLists.add(miss);
		}
		numberCache.put(tag, missLists);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics sessions follow the activity's resume and pause.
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
		// Requests tagged issueNo are cancelled first, then this screen is unregistered from the
		// service, and the service is released.
		lotteryService.cancelRequests(issueNo);
		lotteryService.unregister(this);
		lotteryService.release();
	}
}
