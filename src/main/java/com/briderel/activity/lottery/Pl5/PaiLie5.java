/*
 * Runs a betting screen with five rows of number balls. onCreate loads the play-type and prize
 * strings, builds the top and bottom bars, creates the ball groups and shows them in a bet
 * fragment. Ball selections feed getBetCount, which multiplies the five per-row counts by the
 * multiple, and refreshAll pushes that count, its amount and a win text to the bottom bar. Issue
 * data from LotteryService reaches onBatchCodeIndexed, which stores the batch code and timing and
 * posts a code to LotteryHandler, while prize-list replies start the countdown and reset
 * scheduling. Small listener and runnable classes in the package call back into this activity.
 */
package com.briderel.activity.lottery.Pl5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import betcode.BetCodeBuilder;
import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.lottery.Pailie5Fragment;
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

import java.util.ArrayList;
import java.util.List;

public class PaiLie5 extends ZixuanAndJiXuan {

    private BetBottomLayout bottomLayout;
    /**
     * Play-type labels, indexed by playIndex in onBindBetRow and handed to the top bar's play
     * menu.
     */
    private String[] chooseTypes;

    /**
     * Per-play prize captions indexed by playIndex; only the first ball group receives one, and
     * the other four get empty text.
     */
    private String[] playMethodPrizes;

    private Pailie5Fragment betFragment;

    private NoticeBallFragment noticeFragment;

    /**
     * Inflated once in showBallPanel and then reused; a null value is what triggers inflation and
     * the notice fragment setup.
     */
    private View lotteryView;

    @Inject
    private LotteryService lotteryService;

    @Inject
    private Context mContext;

    /**
     * Built at field initialization, so the handler uses the looper of the thread that constructs
     * the activity; onBatchCodeIndexed posts its messages here.
     */
    private Handler handler = new LotteryHandler(this);

    /**
     * A one-slot array that refreshAll reuses to pass the win text to the bottom bar.
     */
    private String[] bonusText = new String[1];

    CommonLotteryTopLayout topLayout;

    /**
     * TopLayoutListener copies betCodes[i] into playMethod; its single empty entry is the value
     * tested by the "".equals(playMethod) checks below, which gate every ball-based calculation.
     */
    String[] betCodes = {""};

    /**
     * Bet slip for this screen, given to saveBasket in onCreate and stored in each cached
     * BetPanelState.
     */
    public BetSlip dataListener = new BetSlip(this);

    /**
     * Two number groups, 0 to 5 and 6 to 9, passed to the bet fragment; their sizes match ballAttr
     * {6, 4} in initBallRows.
     */
    private String[][] numberGroups = new String[][]{{"0", "1", "2", "3", "4", "5"}, {"6", "7", "8", "9"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so lotteryId and missType already hold their values while
        // the base class is created.
        initColors();
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.lottery_pl5_main);
            saveBasket(dataListener);
            loadBetAddAward();

            // The hashCode suffix makes issueNo unique to this instance. It tags service requests,
            // is matched against the type argument in the result callbacks so that replies for
            // another screen are ignored, and is used to cancel requests in onDestroy.
            issueNo = "Pailie5" + hashCode();

            selectPlayIndex(0, betCodes, null);

            // Must come after loadBetAddAward, because initTopLayout passes chooseTypes to the top
            // bar.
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
            // Rebuilds the bars and the ball panel for the new intent, but does not reload the
            // strings or request marketing data again.
            selectPlayIndex(0, betCodes, null);

            disableSameBuy();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * missType is derived from lotteryId right after it is set, so the two stay in step.
     */
    protected void initColors() {
        lotteryId = "";
        missType = lotteryId + "";
    }

    /**
     * 设置彩种详细信息
     */
    private void loadBetAddAward() {
        chooseTypes = getResources().getStringArray(R.array.pl5_choose_type);

        playMethodPrizes = getResources().getStringArray(
                R.array.pl5_play_method_prize);
    }

    /**
     * 设置布局信息
     */
    private void disableSameBuy() {
        initTopLayout();

        clearCouponInfo();

        getMarketKey();
    }

    /**
     * Clearing fragmentMap makes the next showBallPanel call find no cached state and configure
     * the bet fragment again; TopLayoutListener calls this method after each play change.
     */
    final void getMarketKey() {
        fragmentMap.clear();

        initViews();
    }

    private void initTopLayout() {
        topLayout = findViewById(R.id.commonLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setPuTongPlayMessage(chooseTypes);
        topLayout.initPopWindow(playIndex, playTab, rootLayout);
        topLayout.setLotNo(lotteryId);
        topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
        topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setDanTuoPlayMessage(null);
        // The listener sends back and play-method clicks to this activity.
        topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));
    }

    private void clearCouponInfo() {
        bottomLayout = findViewById(R.id.bottomLayout);
        bottomLayout.setLotNo(lotteryId,playTab);
        bottomLayout.setGoldLottery(isGoldLottery);
        bottomLayout.setTiShiLayoutBg(lotteryId);
        // The listener sends confirm and clear clicks to this activity.
        bottomLayout.addBetBottomLayoutClickListener(new BottomLayoutListener(this));
    }

    /**
     * The cost is getBetCount() * 2, set against a fixed prize of 100000. For example, 3 bets give
     * a cost of 6 and a loss value of 99994.
     */
    private String buildWinText(int count) {
        int ticket = 2;
        int value = 100000;
        int before = getBetCount() * ticket;
        int loss = value - before;
        return formatWinText(value, before, loss);
    }

    private String formatWinText(int value, int before, int loss) {
        // A negative loss (cost above 100000) is flipped in sign, so the difference is printed
        // without a minus sign.
        return loss < 0 ? "若中奖：奖金" + value + "" + loss * (-1) + "" : "若中奖：奖金" + value + "" + loss + "";
    }

    @Override
    public String buildBetCodeFromBalls(BallGroup[] groups, int multiple) {
        return getBetCount() + "";
    }

    @Override
    public String validateBet() {
        String result = "";
        try {
            int count = this.getBetCount();

            if ("".equals(playMethod)) {
                int na = ballGroups[0].ballTable.getSelectedCount();
                int nb = ballGroups[1].ballTable.getSelectedCount();
                int nc = ballGroups[2].ballTable.getSelectedCount();
                int nd = ballGroups[3].ballTable.getSelectedCount();
                int ne = ballGroups[4].ballTable.getSelectedCount();
                if (na == 0 && nb == 0 && nc == 0 && nd == 0 && ne == 0) {
                    result = "random";
                } else if (count == 0) {
                    // Reached, for example, with picks 2, 1, 0, 3, 1: one empty row makes the
                    // product 0, and the prompt asks for at least one ball in each of the five
                    // positions.
                    result = "请在万位、千位、百位、十位和个位至少选择一个球，再进行投注！";
                } else if (count > maxAmount) {
                    result = "false";
                } else {
                    result = "true";
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onBindBetRow(BetSlip.BetEntry row) {
        row.setLotteryType(lotteryId);
        row.setBonusType(playMethod);
        row.setPrizeText(chooseTypes[playIndex]);
        row.setSubType(playMethod);
    }

    @Override
    public int getBetCount() {
        if ("".equals(playMethod)) {
            return ballGroups[0].ballTable.getSelectedCount() * ballGroups[1].ballTable.getSelectedCount()
                    * ballGroups[2].ballTable.getSelectedCount() * ballGroups[3].ballTable.getSelectedCount()
                    * ballGroups[4].ballTable.getSelectedCount() * multiple;
        } else {
            return 0;
        }
    }

    @Override
    public String getPlayTypeCode() {
        // BetCodeBuilder encodes the selected balls, keyed by play method and lottery id.
        String code = BetCodeBuilder.build(ballGroups, playMethod, lotteryId);
        return code;
    }

    @Override
    public String buildBetCode(BallItem ball) {
        return null;
    }

    @Override
    public void prepareBetData() {
        int count = this.getBetCount();
        betPojo.setSellway("0");
        betPojo.setLotno(lotteryId);
        betPojo.setBet_code(this.getPlayTypeCode());
        betPojo.setAmount((count * 200) + "");
        betPojo.setBatchcode(batchCode);
    }

    @Override
    public void initLayout() {
        // Rows are rebuilt before refreshAll, which reads ballGroups.
        removeMiddleBall();

        initBallRows(0);

        refreshAll();
    }

    private void initBallRows(int count) {
        // isFirstLoad is the inverse of the stored show-miss preference, read under the same
        // lotteryId + "isShowMiss" key that the top bar receives.
        isFirstLoad = !shellRW.getBoolean("addInfo", lotteryId + "isShowMiss", false);
        int[] ballAttr = new int[]{6, 4};
        // Only the empty play method builds rows; for any other value, ballGroups keeps its
        // previous contents and only restoreMissData runs.
        if ("".equals(playMethod)) {
            ballGroups = new BallGroup[5];
            ballGroups[0] = new BallGroup(ballAttr,
                    1, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex],
                    "", false, true, false, true);
            ballGroups[1] = new BallGroup(ballAttr,
                    1, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    "",
                    "", false, true, false, true);
            ballGroups[2] = new BallGroup(ballAttr,
                    1, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    "",
                    "", false, true, false, true);
            ballGroups[3] = new BallGroup(ballAttr,
                    1, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    "",
                    "", false, true, false, true);
            ballGroups[4] = new BallGroup(ballAttr,
                    1, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    "",
                    "", false, true, false, true);
            // count serves as the fragmentMap position; missType and missKey are then aligned
            // before restoreMissData reads them.
            showBallPanel(ballGroups, count, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        }

        restoreMissData();
    }

    private void showBallPanel(BallGroup[] groups, int position, boolean enableMiss, int multiple) {
        // The contents of buyViewLayout are replaced. Setup of the view and the notice fragment
        // runs only while lotteryView is null, and bet-fragment setup runs only when fragmentMap
        // has no state for the position; otherwise the betFragment set by an earlier call is shown
        // again.
        ballGroups = groups;

        buyViewLayout.removeAllViews();

        if (lotteryView == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            lotteryView = inflater.inflate(R.layout.lottery_pl5, null);

            noticeFragment = (NoticeBallFragment) fragmentManager
                    .findFragmentById(R.id.lotteryBallHistoryList);

            noticeFragment.setLotNo(lotteryId);

            noNetworkText = (TextView) lotteryView
                    .findViewById(R.id.noNetTextView);

            noticeFragment.loadNotice(lotteryId, 0);
        }

        if (fragmentMap.get(position) == null) {

            betFragment = (Pailie5Fragment) fragmentManager
                    .findFragmentById(R.id.lotteryBetFrament);

            betFragment.ballLayout.setLotno("2003");

            betFragment.initBallView(ballGroups,
                    enableMiss, mContext, ouPeiOddsTabHost, numberGroups, playIndex, isGoldLottery, playMethod);

            // Notice-list scrolling is linked to the bet fragment only when the list view exists.
            if (noticeFragment.getListView() != null) {
                noticeFragment.getListView().setOnScrollCallback(betFragment.getScrollCallback());
            }

            betFragment.setLotNo(lotteryId);

            // Caching the state marks this position as built, so later calls skip the setup above
            // until getMarketKey clears the map.
            fragmentMap.put(position, new BetPanelState(lotteryView, groups,
                    dataListener, topTitleText));
        }
        showFragment(playTab, position, betFragment);
    }

    @Override
    public void onItemChanged(int count) {
        int length = ballGroups.length;
        for (int i = 0; i < length; i++) {
            int balls = count - ballGroups[i].ballCount;
            if (balls < 0) {

                ballGroups[i].ballTable.setBallState(ballGroups[i].ballState, count);

                break;
            }

            count = balls;
        }
    }

    @Override
    public void onPlayTypeChanged(int playType) {
        try {
            if (betFragment != null && betFragment.ballLayout != null) {
                if (playType != 0) {
                    savedCount = playType;
                }
                int realHeight = 0;
                if (playType == 0) {
                    if (savedCount != 0) {
                        realHeight = savedCount;
                    } else {
                        realHeight = betFragment.ballLayout.getHeight() - betFragment.getOffsetHeight() - ballWidth;
                    }
                } else {
                    realHeight = playType;
                }
                betFragment.setBallLayoutHeight(realHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBatchCodeIndexed(CurrentBatchCodeBean bean, int success,
                                   String type) {
        try {
            // Only replies tagged with this instance's issueNo are handled.
            if (issueNo.equals(type) && bean != null) {
                this.batchCode = bean.getBatchCode();

                this.endBetTime = bean.getEndBetTimeFormat();
                try {
                    // If parsing fails, the exception is printed and minMultiple keeps its
                    // previous value.
                    this.minMultiple = (Integer.valueOf(bean.getForwardEndTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.dialogShowCount = success;

                dismissCutoffDialog();
                if (isCreated) {
                    // A created screen receiving 450 clears the flag, so prize info is requested
                    // again below.
                    if (this.dialogShowCount == 450) {
                        isTwoSameFlag = false;
                    }
                }
                // The flag limits prize-info requests to one until it is cleared again by the 450
                // case or by a count of 0.
                if (!isTwoSameFlag) {
                    isTwoSameFlag = true;
                    lotteryService.requestPrizeInfo(lotteryId, this.batchCode, this.issueNo,
                            "0", this.lotteryRatio, lotteryId + "");
                }

                Message msg = handler.obtainMessage();
                // -1 maps to code 1, 0 maps to code 2 (which also clears the flag for the next
                // callback), and any other value maps to code 3.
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
    public void errorCode_SUCCESS(BaseBean bean, String result) {

        try {
            // Only the marketing reply, tagged lotteryId + "market", is used; its parsed messages
            // are kept in msgList so that refreshAll can restore them when the count drops to
            // zero.
            if ((lotteryId + "market").equals(result)) {
                msgList = publicMethod.parseMsgs(bean);
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgList);

            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String type) {
        // Handles prize lists for this issueNo only. An empty win code in the first entry means no
        // result yet: the countdown starts if isCreated is false, and useLongDelay is set. With a
        // win code, a delayed reset is scheduled when the screen is not created or the previous
        // reply had none, and then both flags clear. In both cases the notice list is updated and
        // the network tip is hidden.
        if (issueNo.equals(type) && result != null && result.size() > 0) {
            if (TextUtils.isEmpty(toPrizeList(result).get(0).getWinCode())) {
                if (!isCreated) {
                    startCountdown(1800000);
                }
                useLongDelay = true;
            } else {
                if (!isCreated || (isCreated && useLongDelay)) {
                    scheduleDelayedReset();
                }
                useLongDelay = false;
                isCreated = false;
            }
            noticeFragment.updateNotice(lotteryId, result);
            showNetworkTip(false);
        }
    }

    @Override
    public void errorCode_ERROR(String message, String threeTimeState,
                                String requestState, String request) {

    }

    @Override
    public void refreshAll() {
        // The count arrives as a string from buildBetCodeFromBalls and is parsed here.
        String code = buildBetCodeFromBalls(ballGroups, multiple);
        if (Integer.valueOf(code) >= 1) {
            isReady = true;
            bottomLayout.mutil_text_layout.clearAnimation();
            bonusText[0] = buildWinText(Integer.valueOf(code));
            bottomLayout.setPublicMethod(publicMethod);
            bottomLayout.setBonusTextLayout(bonusText);

        } else if (msgList != null && isReady){
            isReady = false;
            bottomLayout.setPublicMethod(publicMethod);
            bottomLayout.setMutilTextLayout(msgList);
        }

        // The last argument is true when no ball is selected.
        bottomLayout.setZhuShu(code + "", playTab, checkAndSubmitBet());

        // The displayed amount is count * 2, so 12 bets show 24.
        bottomLayout.setAmount((Integer.valueOf(code) * 2)+"", isGoldLottery);

        bottomLayout.closePopupWindow();
    }

    // True when no ball is selected (always true for other play methods)
    private boolean checkAndSubmitBet() {
        boolean isSubmitBet = true;
        if ("".equals(playMethod)) {
            int na = ballGroups[0].ballTable.getSelectedCount();
            int nb = ballGroups[1].ballTable.getSelectedCount();
            int nc = ballGroups[2].ballTable.getSelectedCount();
            int nd = ballGroups[3].ballTable.getSelectedCount();
            int ne = ballGroups[4].ballTable.getSelectedCount();
            int countCheck = na + nb + nc + nd + ne;
            isSubmitBet = countCheck == 0;
        }
        return isSubmitBet;
    }

    @Override
    public void onReturnDone(ReturnBean bean, String lotno) {
        prizeDisplayHelper.showResult(bean, lotno, "single");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, matched by the calls in onPause.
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
    public void onBetReturn(ReturnBean bean, String param) {
        try {
            // On a successful return, the miss values from the result are cached under param, and
            // then restoreMissData runs on the UI thread through RefreshRunnable.
            if (checkReturnSuccess(bean)) {
                showErrorPopup(bean.getResult(), param);
                runOnUiThread(new RefreshRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPopup(String message, String missLotno) {
        // Reads the missValue object from the JSON result. When missLotno matches lotteryId, it
        // builds five lists, one per ball row; for any other lottery, an empty list is stored. The
        // cache is keyed by missLotno either way.
        String body = JsonUtils.getString("missValue", message);
        List<List<String>> missData = new ArrayList<List<String>>();
        if ((lotteryId + "").equals(missLotno)) {
            missData.add(PublicMethod.toStringList(JsonUtils.getString("", body)));
            missData.add(PublicMethod.toStringList(JsonUtils.getString("qian", body)));
            missData.add(PublicMethod.toStringList(JsonUtils.getString("", body)));
            missData.add(PublicMethod.toStringList(JsonUtils.getString("", body)));
            missData.add(PublicMethod.toStringList(JsonUtils.getString("", body)));
        }
        numberCache.put(missLotno, missData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with issueNo and removes this listener from the
        // service.
        lotteryService.cancelRequest(issueNo);
        lotteryService.removeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1000 returning RESULT_OK reloads the notice list.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            noticeFragment.refreshNotice(true);
        }
    }

}
