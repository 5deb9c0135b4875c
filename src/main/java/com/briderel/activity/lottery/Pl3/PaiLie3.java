/*
 * Drives a three-digit number betting screen. It builds ball groups for the chosen play method,
 * turns their selections into a bet count, a validation result and a bet payload, and keeps the
 * top and bottom bars in step. onCreate and onNewIntent call selectPlayIndex and then
 * disableSameBuy, which binds the top layout, then the bottom layout, and finally rebuilds the bet
 * area; chooseTypeNames and rootLayout must therefore exist first. Ball taps arrive through
 * onItemChanged and redraws through refreshAll. Network callbacks are matched against issueNo, a
 * per-instance key, before they update batch, history, marketing or miss data. The listener,
 * handler and runnable classes in this package reach into package-private members such as
 * topLayout and playTypeCodes.
 */
package com.briderel.activity.lottery.Pl3;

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

import com.google.inject.Inject;
import com.briderel.activity.buy.BuySettings;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.lottery.Pailie3Fragement;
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

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;
import betcode.BetCodeBuilder;

import java.util.ArrayList;
import java.util.List;

public class PaiLie3 extends ZixuanAndJiXuan {

    // ============ UI Components ============
    CommonLotteryTopLayout topLayout;
    private BetBottomLayout bottomLayout;
    private Pailie3Fragement betFragment;
    private NoticeBallFragment historyFragment;
    private View contentView;

    // ============ State Data ============
    private String[] bonusTextArray = new String[1];
    private String[] chooseTypeNames;
    private String[] prizeMethodNames;
    /**
     * TopLayoutListener indexes this array with the top bar's menu index, so that index must stay
     * below 5; the chosen entry becomes playMethod.
     */
    String[] playTypeCodes = new String[]{"", "", "", "", ""};
    /**
     * Digit rows 0–5 and 6–9 handed to the bet fragment; their lengths, 6 and 4, match the {6, 4}
     * arrays given to the ten-ball groups in initBetArea.
     */
    private String[][] numberGroups = new String[][]{
            new String[]{"0", "1", "2", "3", "4", "5"},
            new String[]{"6", "7", "8", "9"}
    };
    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity; onBatchCodeIndexed posts to it.
     */
    private Handler handler = new LotteryTimeHandler(this);

    // ============ Listeners ============
    public BetSlip ballListener = new BetSlip(this);

    /**
     * Injected service used for miss-value requests; onDestroy cancels this instance's requests by
     * issueNo and then removes the activity from its listeners.
     */
    @Inject
    private LotteryService lotteryService;
    @Inject
    private Context mContext;

    // ============ Lifecycle ============

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that lotteryId and missType are already set while the
        // superclass initializes.
        initColors();
        super.onCreate(savedInstanceState);
        // Any failure during setup is logged and swallowed, so the screen may stay partly built
        // instead of closing.
        try {
            setContentView(R.layout.lottery_pl3_main);
            saveBasket(ballListener);
            // Must run before selectPlayIndex and disableSameBuy, because the top layout and
            // onBindBetRow index chooseTypeNames by playIndex.
            loadBetAddAward();
            // Per-instance key: requests carry it, and callbacks compare their uniqueKey or url
            // with it, so replies meant for another instance of this screen are ignored.
            issueNo = "Pailie3" + hashCode();
            selectPlayIndex(0, playTypeCodes, null);
            disableSameBuy();
            requestMarketing();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A new intent resets the play method to index 0 and rebuilds the top, bottom and bet
            // areas as onCreate does, but it neither re-reads the resource arrays nor requests
            // marketing data again.
            selectPlayIndex(0, playTypeCodes, null);
            disableSameBuy();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1000 reloads the draw history; every other
        // result is ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            historyFragment.refreshHistory(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lotteryService.cancelRequest(issueNo);
        lotteryService.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics sessions are opened here and closed in onPause.
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

    // ============ Initialization ============

    private void loadBetAddAward() {
        // Both arrays are indexed by playIndex: chooseTypeNames feeds the top-bar menu and the bet
        // rows, and prizeMethodNames labels the first ball group.
        chooseTypeNames = getResources().getStringArray(R.array.pl3_choose_type);
        prizeMethodNames = getResources().getStringArray(R.array.pl3_play_method_prize);
    }

    protected void initColors() {
        // missType is derived from lotteryId here; initBetArea later reassigns it, together with
        // missKey, for each play method.
        lotteryId = "";
        missType = lotteryId + "";
    }

    @Override
    protected void onBindBetRow(BetSlip.BetEntry betRow) {
        // Tags each bet row with the lottery, with the current play method as both bonus type and
        // sub-type, and with the menu label at playIndex.
        betRow.setLotteryType(lotteryId);
        betRow.setBonusType(playMethod);
        betRow.setPrizeText(chooseTypeNames[playIndex]);
        betRow.setSubType(playMethod);
    }

    private void disableSameBuy() {
        // Order matters: initTopLayout's pop-up window needs rootLayout, and both bars are bound
        // before getMarketKey rebuilds the bet area that refreshAll writes into.
        rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
        initTopLayout();
        clearCouponInfo();
        getMarketKey();
    }

    final void getMarketKey() {
        // Emptying the cache forces showBallArea to rebuild the bet fragment and its panel state
        // for the new play method instead of reusing the old entry.
        fragmentMap.clear();
        initViews();
    }

    // ============ Top Layout ============

    private void initTopLayout() {
        topLayout = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setPuTongPlayMessage(chooseTypeNames);
        topLayout.initPopWindow(playIndex, playTab, rootLayout);
        topLayout.setLotNo(lotteryId);
        topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
        // Same preference key that initBetArea reads to decide isFirstLoad.
        topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setDanTuoPlayMessage(null);
        topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));
    }

    // ============ Bottom Layout ============

    private void clearCouponInfo() {
        bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setLotNo(lotteryId, playTab);
        bottomLayout.setGoldLottery(isGoldLottery);
        bottomLayout.setTiShiLayoutBg(lotteryId);
        bottomLayout.addBetBottomLayoutClickListener(new BottomLayoutListener(this));
    }

    @Override
    public void refreshAll() {
        try {
            // buildBetCodeFromBalls returns getBetCount as text, so betStr is a bet count; in the
            // product and combination branches of getBetCount it already includes the multiple.
            String betStr = buildBetCodeFromBalls(ballGroups, multiple);
            // With at least one bet, the bonus line is shown and isReady is re-armed. With zero
            // bets, the marketing messages are pushed only while isReady is set, so repeated
            // refreshes do not reset them until a bet forms or the selection is cleared.
            if (Integer.valueOf(betStr) >= 1) {
                isReady = true;
                bottomLayout.mutil_text_layout.clearAnimation();
                bonusTextArray[0] = buildBonusText(Integer.valueOf(betStr));
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setBonusTextLayout(bonusTextArray);
            } else if (msgList != null && isReady) {
                isReady = false;
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgList);
            }
            bottomLayout.setZhuShu("" + betStr, playTab, checkAndSubmitBet());
            // The displayed amount is two per bet, e.g. 3 bets show 6; prepareBetData sends the
            // same count times 200.
            bottomLayout.setAmount(Integer.valueOf(betStr) * 2 + "", isGoldLottery);
            bottomLayout.closePopupWindow();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean checkAndSubmitBet() {
        // Sums the selection counts of the groups the play method uses (three, two or one) and
        // falls through to 0 when no test matches. The result is true exactly when that sum is 0,
        // and refreshAll hands it to setZhuShu.
        int sum = ("".equals(playMethod) ? (ballGroups[0].panel.getBallPojos() + ballGroups[1].panel.getBallPojos() + ballGroups[2].panel.getBallPojos())
                : ("".equals(playMethod) ? (ballGroups[0].panel.getBallPojos() + ballGroups[1].panel.getBallPojos())
                : ("".equals(playMethod) ? ballGroups[0].panel.getBallPojos()
                : ("".equals(playMethod) ? ballGroups[0].panel.getBallPojos()
                : ("".equals(playMethod) ? ballGroups[0].panel.getBallPojos()
                : ("".equals(playMethod) ? ballGroups[0].panel.getBallPojos()
                : ("".equals(playMethod) ? ballGroups[0].panel.getBallPojos() : 0)))))));
        return sum == 0;
    }

    private String buildBonusText(int zhuShuCount) {
        // The bonus comes from the normal_bonus array at playIndex and must parse as an integer.
        // The stake is two per bet taken from a fresh getBetCount; e.g. a bonus of 1040 with 3
        // bets gives a stake of 6 and a difference of 1034.
        int bonusBuy = Integer.valueOf(getResources().getStringArray(R.array.normal_bonus)[playIndex]);
        int touzhuBuy = getBetCount() * 2;
        int count2 = bonusBuy - touzhuBuy;

        return formatBonusText(bonusBuy, touzhuBuy, count2);
    }

    private String formatBonusText(int bonusBuy, int touzhuBuy, int count2) {
        // Both branches print only the magnitude of count2, so a difference of -2 and one of 2
        // produce the same digits.
        return count2 < 0 ? "若中奖：奖金" + bonusBuy +"" + (-count2) + "" : "若中奖：奖金" + bonusBuy + "" + count2 + "";
    }

    // ============ Ball Selection ============

    @Override
    public void initLayout() {
        // Rebuilds the ball area for the current play method as area 0, then redraws the bars.
        removeMiddleBall();
        initBetArea(0);
        refreshAll();
    }

    private void initBetArea(int ballAreaIndex) {
        // Reads the same show-miss preference the top layout is keyed to; isFirstLoad is true when
        // the flag is false or unset.
        boolean missFlag = shellRW.getBoolean("addInfo", lotteryId + "isShowMiss", false);
        isFirstLoad = !missFlag;

        // Each branch builds the groups for one play method: three or two ten-ball groups, a
        // single group of 28, 26 or 22 balls, or a single ten-ball group. Only the first group
        // carries the prizeMethodNames label.
        if ("".equals(playMethod)) {
            ballGroups = new BallGroup[3];
            int[] ballValue11 = new int[]{6, 4};
            ballGroups[0] = new BallGroup(ballValue11, 1, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            ballGroups[1] = new BallGroup(ballValue11, 1, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), "", "", false, true, false, true);
            ballGroups[2] = new BallGroup(ballValue11, 1, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), "", "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId  + "";
            missKey = missType;
        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[2];
            int[] ballValue12 = new int[]{6, 4};
            ballGroups[0] = new BallGroup(ballValue12, 1, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            ballGroups[1] = new BallGroup(ballValue12, 1, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), "", "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            int[] ballValue13 = {};
            // The sizes 28, 26 and 22 equal the number of sums accepted by countTripleSum (0–27),
            // countPairTripleSum (1–26) and countDistinctTripleSum (3–24), which getBetCount
            // applies to the selected values.
            ballGroups[0] = new BallGroup(ballValue13, 1, 28, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            int[] ballValue14 = {};
            ballGroups[0] = new BallGroup(ballValue14, 1, 26, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            int[] ballValue15 = {};
            ballGroups[0] = new BallGroup(ballValue15, 1, 22, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            int[] ballValue16 = new int[]{6, 4};
            ballGroups[0] = new BallGroup(ballValue16, 3, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        } else {
            ballGroups = new BallGroup[1];
            int[] ballValue17 = new int[]{6, 4};
            ballGroups[0] = new BallGroup(ballValue17, 2, 10, colorPair, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), prizeMethodNames[playIndex], "", false, true, false, true);
            showBallArea(ballGroups, ballAreaIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType;
        }
        // Runs after whichever branch ran has set missKey.
        restoreMissData();
    }

    private void showBallArea(BallGroup[] ballGroups, int ballAreaCount, boolean flagOu,
                              int multiNum) {
        // Stored first because initBallArea and the cached panel state both read this.ballGroups.
        this.ballGroups = ballGroups;
        buyViewLayout.removeAllViews();

        // Only the first call inflates the content view and sets up the history fragment, so
        // history is requested once per activity even when the play method changes.
        if (contentView == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.lottery_pl3, null);
            historyFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList);
            historyFragment.setLotNo(lotteryId);
            noNetworkText = (TextView) contentView.findViewById(R.id.noNetTextView);
            historyFragment.requestHistory(lotteryId, 0);
        }

        // Panel state is cached per area index. Repeat calls with the same index reuse it, while
        // getMarketKey clears the cache so that a play-method change rebuilds the fragment.
        if (fragmentMap.get(ballAreaCount) == null) {
            betFragment = (Pailie3Fragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament);
            betFragment.betView.setLotno("2002");
            betFragment.initBallArea(this.ballGroups, flagOu, mContext, ouPeiOddsTabHost, numberGroups, playIndex, isGoldLottery, playMethod);
            if (historyFragment.getHistoryListView() != null) {
                // Links history scrolling to the bet fragment only when the list view already
                // exists; otherwise no link is made.
                historyFragment.getHistoryListView().setOnScrollCallback(betFragment.getScrollCallback());
            }
            betFragment.setLotNo(lotteryId);
            fragmentMap.put(ballAreaCount, new BetPanelState(contentView, ballGroups, ballListener, topTitleText));
        }

        showFragment(playTab, ballAreaCount, betFragment);
    }

    @Override
    public void onItemChanged(int id) {
        // id is a flat index across all groups: each group's size is subtracted until the index
        // falls inside a group. E.g. with sizes 10, 10, 10, id 13 becomes position 3 of group 1.
        for (int i = 0; i < ballGroups.length; i++) {
            int vc = ballGroups[i].size;
            if (id - vc >= 0) {
                id -= vc;
            } else {
                // In this branch a tap replaces the group's selection with the single ball, and
                // adjustBallSelection then resolves clashes between the first two groups;
                // otherwise the ball is simply set.
                if ("".equals(playMethod)) {
                    ballGroups[i].panel.clearSelection();
                    ballGroups[i].panel.setSelectedAt(ballGroups[i].offset, id);
                    adjustBallSelection(id, i);
                } else {
                    ballGroups[i].panel.setSelectedAt(ballGroups[i].offset, id);
                }
                break;
            }
        }
    }

    /**
     * Acts only when the same number is selected in both the first and the second group; any
     * ballIndex other than 0 or 1 does nothing.
     */
    private void adjustBallSelection(int id, int ballIndex) {
        if (ballIndex == 0) {//第一个球群
            if (ballGroups[0].panel.countSelected(id) != 0) {
                //第二个球群包括某号码,排除该号码
                if (ballGroups[1].panel.countSelected(id) != 0) {
                    ballGroups[1].panel.selectValue(id);
                }
            }
        } else if (ballIndex == 1) {
            if (ballGroups[0].panel.countSelected(id) != 0) {
                //第二个球群包括某号码,排除该号码
                if (ballGroups[1].panel.countSelected(id) != 0) {
                    ballGroups[1].panel.selectValue(id);
                    if(BuySettings.autoShift) {

                        // With autoShift on, group 1 moves to the next number, and nextId 10 is
                        // replaced by 8, so id 9 lands on 8 while id 4 shifts to 5.
                        int nextId = id + 1;
                        if (nextId == 10)
                            nextId = 8;
                        ballGroups[1].panel.selectValue(id);
                        ballGroups[1].panel.setSelectedAt(ballGroups[1].offset, nextId);
                    }else{
                        // Without autoShift, selectValue is applied to id in group 0, and id is
                        // set again in group 1.
                        ballGroups[0].panel.selectValue(id);
                        ballGroups[1].panel.setSelectedAt(ballGroups[1].offset, id);
                    }
                }
            }
        }
    }

    // ============ Betting ============

    @Override
    public void onPlayTypeChanged(int tabIndex) {
        try {
            // Does nothing until the bet fragment and its view exist.
            if (betFragment != null && betFragment.betView != null) {
                // tabIndex is used as a height. A non-zero value is remembered in savedCount; 0
                // means reuse that value or, if none is stored, take the bet view height minus the
                // top height and one ball width.
                if (tabIndex != 0) {
                    savedCount = tabIndex;
                }
                if (tabIndex == 0) {
                    if (savedCount != 0) {
                        tabIndex = savedCount;
                    } else {
                        tabIndex = (betFragment.betView.getHeight() - betFragment.getTopHeight() - ballWidth);
                    }
                }
                betFragment.setBallAreaHeight(tabIndex);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getBetCount() {
        // sum keeps whatever it held when an exception is caught, and it stays 0 when no branch
        // matches.
        int sum = 0;
        try {
            if ("".equals(playMethod)) {
                // Product of each position's selection count, times the multiple; e.g. 2, 3 and 1
                // selected with multiple 1 give 6 bets.
                sum = ballGroups[0].panel.getBallPojos() * ballGroups[1].panel.getBallPojos() * ballGroups[2].panel.getBallPojos();
                sum = multiple * sum;
            } else if ("".equals(playMethod)) {
                // Exactly one ball in each of the two groups makes one bet, otherwise none; the
                // multiple is not applied in this branch.
                sum = ballGroups[0].panel.getBallPojos() == 1 && ballGroups[1].panel.getBallPojos() == 1 ? 1 : 0;
            } else if ("".equals(playMethod)) {
                // Twice what publicMethod.combinations(2, count) returns, scaled by the multiple.
                sum = (int) publicMethod.combinations(2, ballGroups[0].panel.getBallPojos()) * 2;
                sum = multiple * sum;
            } else if ("".equals(playMethod)) {
                sum = (int) publicMethod.combinations(3, ballGroups[0].panel.getBallPojos());
                sum = multiple * sum;
            } else if ("".equals(playMethod)) {
                // Sum-value branches add up the triple counts for each selected sum, without the
                // multiple; e.g. sums 1 and 2 give 3 + 6 = 9 with countTripleSum.
                int[] pojosForzhuShu = ballGroups[0].panel.getSelectedValues();
                if (pojosForzhuShu.length > 0) {
                    for (int i = 0; i < pojosForzhuShu.length; i++) {
                        sum += countTripleSum(pojosForzhuShu[i]);
                    }
                }
            } else if ("".equals(playMethod)) {
                int[] pojosForzhuShu = ballGroups[0].panel.getSelectedValues();
                if (pojosForzhuShu.length > 0) {
                    for (int i = 0; i < pojosForzhuShu.length; i++) {
                        sum += countPairTripleSum(pojosForzhuShu[i]);
                    }
                }
            } else if ("".equals(playMethod)) {
                int[] pojosForzhuShu = ballGroups[0].panel.getSelectedValues();
                if (pojosForzhuShu.length > 0) {
                    for (int i = 0; i < pojosForzhuShu.length; i++) {
                        sum += countDistinctTripleSum(pojosForzhuShu[i]);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return sum;
    }

    /**
     * Counts sets of three distinct digits i < j < k with the given sum by checking every such
     * set. E.g. 3 gives 1 (0, 1, 2), and 4 also gives 1 (0, 1, 3).
     */
    public static int countDistinctTripleSum(int totalSum) {
        int count = 0;

        // 三个数字互不相同时，最小和值是3（0+1+2），最大和值是24（7+8+9）
        if (totalSum < 3 || totalSum > 24) {
            return count;
        }

        // 遍历三个互不相同数字的组合
        for (int i = 0; i < 10; i++) {
            for (int j = i+1; j < 10; j++) {
                for (int k = j + 1; k < 10; k++) {
                        int currentSum = i + j + k;
                        if (currentSum == totalSum) {
                            count++;
                        }

                }
            }
        }

        return count;
    }

    /**
     * Counts ordered digit triples from 000 to 999 with the given sum; e.g. 1 gives 3 (001, 010,
     * 100), 2 gives 6, and sums outside 0–27 give 0.
     */
    public static int countTripleSum(int totalSum) {
        int count = 0;

        if (totalSum < 0 || totalSum > 27) {
            return count;
        }

        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 10; k++) {
                        int currentSum = i + j + k;
                        if (currentSum == totalSum) {
                            count++;
                        }
                    }
            }
        }
        return count;
    }

    /**
     * Counts triples with equal first two digits and a different third digit, one per choice of
     * pair digit and odd digit. E.g. 1 gives 1 (0, 0, 1), 2 gives 2 (0, 0, 2 and 1, 1, 0), and 26
     * gives 1 (9, 9, 8).
     */
    public static int countPairTripleSum(int totalSum) {
        int count = 0;

        // 组三的最小和值是1（0+0+1），最大和值是26（9+9+8）
        if (totalSum < 1 || totalSum > 26) {
            return count;
        }

        // 遍历所有可能的三位数组合
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 10; k++) {
                        int currentSum = i + j + k;
                        // 只统计前两位相同、第三位不同的组合
                        if (currentSum == totalSum && i == j && k != i) {
                            count++;
                        }
                    }
                }
            }

        return count;
    }

    @Override
    public String buildBetCodeFromBalls(BallGroup[] arrayOfVc, int multiple) {
        // Ignores both arguments and returns the current bet count as text, which refreshAll
        // parses back.
        return getBetCount() + "";
    }

    @Override
    public String buildBetCode(BallItem itemPojo) {
        // No per-ball code is produced; the bet code comes from getPlayTypeCode.
        return null;
    }

    @Override
    public String validateBet() {
        // Returns "random" when all checked groups are empty, a prompt text when balls are
        // selected but form no bet, "false" when the count exceeds maxAmount, and "true"
        // otherwise. An exception leaves the initial value.
        String result = "";
        try {
            int zhuShuCount = getBetCount();
            if ("".equals(playMethod)) {
                int position0 = ballGroups[0].panel.getBallPojos();
                int position1 = ballGroups[1].panel.getBallPojos();
                int position2 = ballGroups[2].panel.getBallPojos();
                result = position0 == 0 && position1 == 0 && position2 == 0 ? "random" : (zhuShuCount == 0 ? "请在百位和十位个位至少选择一个球，再进行投注！" : ((zhuShuCount) > maxAmount ? "false" : "true"));
            } else if ("".equals(playMethod)) {
                int position0 = ballGroups[0].panel.getBallPojos();
                int position1 = ballGroups[1].panel.getBallPojos();
                result = position0 == 0 && position1 == 0 ? "random" : (zhuShuCount == 0 ? "请在重号和单号各选择一个球，再进行投注！" : ((zhuShuCount) > maxAmount ? "false" : "true"));
            } else if ("".equals(playMethod)) {
                int position0 = ballGroups[0].panel.getBallPojos();
                result = position0 == 0 ? "random" : (zhuShuCount == 0 ? "请再选择一球，再进行投注！" : ((zhuShuCount) > maxAmount ? "false" : "true"));
            } else if ("".equals(playMethod)) {
                int position0 = ballGroups[0].panel.getBallPojos();
                // The prompt starts with 3 minus the selected count; e.g. 1 selected ball gives 2.
                result = position0 == 0 ? "random" : (zhuShuCount == 0 ? (3 - position0) + "个球，再进行投注！" : ((zhuShuCount) > maxAmount ? "false" : "true"));
            } else {
                int position0 = ballGroups[0].panel.getBallPojos();
                // The remaining methods check only emptiness and maxAmount, with no zero-bet
                // prompt.
                result = position0 == 0 ? "random" : ((zhuShuCount) > maxAmount ? "false" : "true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPlayTypeCode() {
        // BetCodeBuilder builds the bet code text from the current groups, play method and lottery
        // id.
        return BetCodeBuilder.buildCode(ballGroups, playMethod, lotteryId);
    }
    @Override
    public void prepareBetData() {
        // The amount is the bet count times 200, e.g. 3 bets give "600", a hundred times the
        // two-per-bet figure shown by refreshAll; sellway is fixed at "0".
        int zhushuCount = getBetCount();
        betPojo.setSellway("0");
        betPojo.setLotno(lotteryId);
        betPojo.setBet_code(getPlayTypeCode());
        betPojo.setAmount(zhushuCount * 200 + "");
        betPojo.setBatchcode(batchCode);
    }

    @Override
    public void onBatchCodeIndexed(CurrentBatchCodeBean batchCodeBean, int currentWindow, String uniqueKey) {
        try {
            // Replies for other instances are dropped by comparing uniqueKey with issueNo, and a
            // null bean is ignored.
            if (issueNo.equals(uniqueKey)) {
                if (batchCodeBean != null) {
                    batchCode = batchCodeBean.getBatchCode();
                    endBetTime = batchCodeBean.getEndBetTimeFormat();
                    try {
                        // Parsed inside its own try, so a non-numeric value skips only minMultiple
                        // and the rest of the update still runs.
                        minMultiple = Integer.valueOf(batchCodeBean.getForwardEndTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialogShowCount = currentWindow;
                    dismissCutoffDialog();

                    // When isCreated is set and the window equals 450, the guard below is cleared
                    // so that miss values are requested again.
                    if (isCreated && dialogShowCount == 450) {
                        isTwoSameFlag = false;
                    }

                    // isTwoSameFlag allows one miss-value request until it is cleared again,
                    // either by the 450 case above or by a window of 0.
                    if (!isTwoSameFlag) {
                        isTwoSameFlag = true;
                        lotteryService.requestMissValue(lotteryId, batchCode, issueNo, "0", lotteryRatio, lotteryId + "");
                    }

                    // The window maps to a handler code: -1 becomes 1; 0 becomes 2 and re-arms the
                    // miss request; any other value becomes 3. LotteryTimeHandler then updates the
                    // top bar on its own thread.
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
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String url) {
        try {
            // Only the marketing reply, keyed lotteryId plus "market", is handled; its messages
            // stay in msgList so refreshAll can show them again when no bet is formed.
            if ((lotteryId + "market").equals(url)) {
                msgList = publicMethod.parseMsgs(result);
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgList);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> objList, String url) {
        // Handles the history reply tagged with issueNo; the first entry's win code decides which
        // branch runs.
        if (issueNo.equals(url) && objList != null && objList.size() > 0) {
            String prizeResult = toPrizeList(objList).get(0).getWinCode();
            if (TextUtils.isEmpty(prizeResult)) {//未开奖状态
                // An empty win code starts the countdown only while isCreated is false, and it
                // sets useLongDelay for the next reply.
                if (!isCreated) {
                    startCountdown(1800000);
                }
                useLongDelay = true;
            } else {//开奖状态
                // A present win code schedules a reset when the screen is not yet created or was
                // waiting with useLongDelay; clearing both flags afterwards prevents a repeat
                // scheduling.
                if (!isCreated || (isCreated && useLongDelay)) {
                    scheduleDelayedReset();
                }
                useLongDelay = false;
                isCreated = false;
            }
            historyFragment.showHistory(lotteryId, objList);
            showNetworkTip(false);
        }
    }

    @Override
    public void onReturnDone(ReturnBean result, String url) {
        prizeDisplayHelper.showReturnResult(result, url, "single");

    }

    @Override
    public void onBetReturn(ReturnBean result, String url) {
        try {
            // On a successful reply, the miss data is parsed and cached first, and then
            // restoreMissData runs on the UI thread through RefreshRunnable.
            if (checkReturnSuccess(result)) {
                showErrorPopup(result.getResult(), url);
                runOnUiThread(new RefreshRunnable(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows nothing. It parses the reply's missValue object into one list per ball group and
     * caches the result in numberCache under url. The branches yield one, three, two or one lists,
     * and an empty outer list is cached when no branch matches.
     */
    private void showErrorPopup(String jsonText, String url) {
        String missValue = JsonUtils.getJsonValue("missValue", jsonText);
        List<List<String>> listObj = new ArrayList<List<String>>();
        if ((lotteryId + "").equals(url)) {
            List<String> tempList = PublicMethod.toStringList(JsonUtils.getJsonValue("miss", missValue));
            listObj.add(tempList);
        } else if ((lotteryId + "").equals(url)) {
            List<String> tempList = PublicMethod.toStringList(JsonUtils.getJsonValue("", missValue));
            listObj.add(tempList);
            List<String> tempList2 = PublicMethod.toStringList(JsonUtils.getJsonValue("", missValue));
            listObj.add(tempList2);
            List<String> tempList3 = PublicMethod.toStringList(JsonUtils.getJsonValue("", missValue));
            listObj.add(tempList3);
        } else if ((lotteryId + "").equals(url)) {
            List<String> tempList = PublicMethod.toStringList(JsonUtils.getJsonValue("shuang", missValue));
            listObj.add(tempList);
            List<String> tempList2 = PublicMethod.toStringList(JsonUtils.getJsonValue("", missValue));
            listObj.add(tempList2);
        }  else if ((lotteryId + "").equals(url)) {
            List<String> tempList = PublicMethod.toStringList(JsonUtils.getJsonValue("miss", missValue));
            listObj.add(tempList);
        }

        numberCache.put(url, listObj);
    }

    /**
     * Errors are ignored: nothing is reset, retried or shown.
     */
    @Override
    public void errorCode_ERROR(String code, String message, String detailMessage, String url) {

    }

}
