/*
 * Drives the Fu Cai 3D betting screen: onCreate loads the play-name and prize arrays, wires the
 * top and bottom bars, then calls getMarketKey, which clears the cached panels and calls
 * initViews, while initLayout builds ball groups for the current playMethod through
 * setupPlayMethod and showBallLayout. Ball changes arrive in onItemChanged, and refreshAll turns
 * getBetCount into the count, amount and bonus text on the bottom bar. Server callbacks are
 * matched against issueNo, a per-instance key: batch info allows one prize query per round, prize
 * lists drive the countdown and history, and bet returns fill numberCache with miss values. The
 * two listener classes share playIndex, playMethod, isReady and refreshAll with this activity.
 */
package com.briderel.activity.lottery.fc3d;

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
import com.briderel.activity.buy.BuyFlags;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.lottery.FuCai3DFragement;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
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
import betcode.Play1002Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D主界面
 */
public class FuCai3D extends ZixuanAndJiXuan {

    /**
     * Inflated on the first showBallLayout call and reused by every cached BetPanelState.
     */
    private View lotteryView;
    /**
     * Found on the first showBallLayout call; it loads the draw history and later receives prize
     * lists from errorCode_SUCCESS.
     */
    private NoticeBallFragment historyFragment;
    /**
     * Holds the bet fragment from the last setup; showBallLayout passes it to showFragment even
     * when a cached panel index skips setup.
     */
    private FuCai3DFragement betFragment;
    CommonLotteryTopLayout topLayout;
    private BetBottomLayout bottomLayout;

    /**
     * Single slot passed to setBonusTextLayout; refreshAll rewrites it whenever at least one bet
     * is selected.
     */
    private String[] bonusText = new String[1];
    /**
     * Indexed by playIndex, so it must be loaded before initTopLayout or onBindBetRow read it.
     */
    private String[] chooseTypes;
    /**
     * Indexed by playIndex to label the first ball group in setupPlayMethod.
     */
    private String[] playMethodPrizes;
    /**
     * One code per play index; TopLayoutListener copies playCodes[index] into playMethod, so valid
     * indexes are 0 to 6.
     */
    String[] playCodes = new String[]{"", "", "", "", "", "", ""};

    @Inject
    private LotteryService lotteryService;

    @Inject
    private Context mContext;

    /**
     * Bet basket handed to saveBasket in onCreate and to each BetPanelState cached by
     * showBallLayout.
     */
    public BetSlip betListener = new BetSlip(this);

    /**
     * Six labels then four, the same split as the {6, 4} row sizes given to the ten-ball groups.
     */
    private String[][] ballRanges = new String[][]{{"0", "1", "2", "3", "4", "5"},
            {"6", "7", "8", "9"}};

    /**
     * Receives what codes 1, 2 or 3 from onBatchCodeIndexed, chosen by dialogShowCount.
     */
    private Handler batchCodeHandler = new FuCai3DHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets lotteryId and missType before the superclass onCreate runs.
        initColors();
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.lottery_fc3d_main);
            saveBasket(betListener);
            // Must come before disableSameBuy, because initTopLayout passes chooseTypes to the top
            // bar.
            loadBetAddAward();
            // The instance hash as text is the request key: callbacks drop results with any other
            // key, and onDestroy cancels requests by it.
            issueNo = hashCode() + "";
            selectPlayIndex(0, playCodes, null);
            disableSameBuy();
            requestMarketing();


        } catch (Exception e) {
            // A failure is only printed, so the screen can be left partly built.
            e.printStackTrace();
        }
    }

    private void loadBetAddAward() {
        chooseTypes = this.getResources().getStringArray(R.array.fc3d_choose_type);
        playMethodPrizes = this.getResources().getStringArray(R.array.fc3d_play_method_prize);
    }

    private void disableSameBuy() {
        // The root layout is found first because initTopLayout hands it to initPopWindow.
        rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
        initTopLayout();
        clearCouponInfo();
        getMarketKey();
    }

    final void getMarketKey() {
        // Clearing the cache makes showBallLayout set up the bet fragment again instead of reusing
        // a stored panel state.
        fragmentMap.clear();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resets to play 0 and rebuilds the bars and panels, reusing the arrays and issueNo from
        // onCreate.
        super.onNewIntent(intent);
        try {
            selectPlayIndex(0, playCodes, null);
            disableSameBuy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTopLayout() {
        topLayout = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setPuTongPlayMessage(chooseTypes);
        topLayout.initPopWindow(playIndex, playTab, rootLayout);
        topLayout.setLotNo(lotteryId);
        // Preference keys are lotteryId plus a fixed suffix, the same key form setupPlayMethod
        // reads for isShowMiss.
        topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
        topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setDanTuoPlayMessage(null);
        topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));
    }

    private void clearCouponInfo() {
        bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setLotNo(lotteryId, playTab);
        bottomLayout.setGoldLottery(isGoldLottery);
        bottomLayout.setTiShiLayoutBg(lotteryId);
        // The listener keeps this activity and calls refreshAll and onSubmitClick on it.
        bottomLayout.addBetBottomLayoutClickListener(new BottomLayoutListener(this));
    }

    protected void initColors() {
        // lotteryId becomes empty text here, and missType copies it.
        this.lotteryId = "";
        this.missType = lotteryId + "";
    }

    @Override
    protected void onBindBetRow(BetSlip.BetEntry betRow) {
        betRow.setLotteryType(lotteryId);
        betRow.setBonusType(playMethod);
        // chooseTypes must already be loaded; an out-of-range playIndex throws here.
        betRow.setPrizeText(chooseTypes[playIndex]);
        betRow.setSubType(playMethod);
    }

    @Override
    public String buildBetCodeFromBalls(BallGroup[] ballGroup, int beishu) {

        // Ignores both parameters and returns the bet count as decimal text, which refreshAll
        // parses back into an int.
        return (getBetCount()) + "";

    }

    @Override
    public String validateBet() {

        /**
         *
         * 1.设置默认的值。如果后面的逻辑都没有满足，就采用默认的值
         */
        String validateStr = "";

        try {
            //获取注数
            int betCount = getBetCount();
            if ("".equals(playMethod)) {
                // The first branch checks three ball groups, the second two, and the rest one
                // each.
                int hundredZeroCount = ballGroups[0].ballTable.getSelectedCount();
                int tenZeroCount = ballGroups[1].ballTable.getSelectedCount();
                int unitZeroCount = ballGroups[2].ballTable.getSelectedCount();
                if (hundredZeroCount == 0 && tenZeroCount == 0 && unitZeroCount == 0) {
                    validateStr = "random";
                } else if (betCount == 0) {
                    validateStr = "请在百位和十位个位至少选择一个球，再进行投注！";
                } else if (betCount > maxAmount) {
                    //注数不能超过maxAmount注
                    validateStr = "false";
                } else {
                    //符合条件字符串
                    validateStr = "true";
                }
            } else if ("".equals(playMethod)) {
                int hundredZeroCount = ballGroups[0].ballTable.getSelectedCount();
                int tenZeroCount = ballGroups[1].ballTable.getSelectedCount();

                if (hundredZeroCount == 0 && tenZeroCount == 0) {
                    validateStr = "random";
                } else if (betCount == 0) {
                    validateStr = "请在重号和单号各选择一个球，再进行投注！";
                } else if (betCount > maxAmount) {
                    validateStr = "false";
                } else {
                    validateStr = "true";
                }
            } else if ("".equals(playMethod)) {
                int tenZeroCount = ballGroups[0].ballTable.getSelectedCount();
                if (tenZeroCount == 0) {
                    validateStr = "random";
                } else if (betCount == 0) {
                    validateStr = "请再选择一球，再进行投注！";
                } else if (betCount > maxAmount) {
                    validateStr = "false";
                } else {
                    validateStr = "true";
                }
            } else if ("".equals(playMethod)) {

                int tenZeroCount = ballGroups[0].ballTable.getSelectedCount();

                if (tenZeroCount == 0) {
                    validateStr = "random";
                } else if (betCount == 0) {
                    // For example one selected ball makes deltaCom 2, the number placed ahead of
                    // the prompt text.
                    int deltaCom = 3 - tenZeroCount;
                    validateStr = "" + deltaCom + "个球，再进行投注！";
                } else if (betCount > maxAmount) {
                    //注数不能超过maxAmount注
                    validateStr = "false";
                } else {
                    //符合条件字符串
                    validateStr = "true";
                }
            } else {
                // This last branch has no zero-bet prompt; any non-empty selection up to maxAmount
                // passes.
                int hundredZeroCount = ballGroups[0].ballTable.getSelectedCount();
                if (hundredZeroCount == 0) {
                    validateStr = "random";
                } else if (betCount > maxAmount) {
                    //注数不能超过maxAmount注
                    validateStr = "false";
                } else {
                    //符合条件字符串
                    validateStr = "true";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validateStr;
    }

    @Override
    public int getBetCount() {
        // On an exception the error is printed and whatever count held is returned, 0 if nothing
        // was assigned.
        int temp = 0, count = 0;
        try {
            if ("".equals(playMethod)) {
                // Product of the three groups' selections, e.g. 2, 1 and 3 balls give 6, times
                // multiple 1 is 6 bets.
                temp = ballGroups[0].ballTable.getSelectedCount() * ballGroups[1].ballTable.getSelectedCount()
                        * ballGroups[2].ballTable.getSelectedCount();
                count = multiple * temp;
            } else if ("".equals(playMethod)) {
                // Exactly one ball in each of two groups makes one bet; any other mix makes zero.
                if (ballGroups[0].ballTable.getSelectedCount() == 1 && ballGroups[1].ballTable.getSelectedCount() == 1) {
                    count = 1;
                } else {
                    count = 0;
                }
            } else if ("".equals(playMethod)) {
                // The combinations result is doubled before being multiplied by multiple.
                temp = (int) publicMethod.combinations(2, ballGroups[0].ballTable.getSelectedCount()) * 2;
                count = multiple * temp;
            } else if ("".equals(playMethod)) {

                temp = (int) publicMethod.combinations(3, ballGroups[0].ballTable.getSelectedCount());
                count = multiple * temp;
            } else if ("".equals(playMethod)) {

                // Adds countAnySum for each value from getSelectedBalls, e.g. values 0 and 1 give
                // 1 + 3 = 4 bets; multiple is not applied in this branch or the next two.
                int[] ballStates = ballGroups[0].ballTable.getSelectedBalls();
                if (ballStates.length > 0) {
                    for (int i = 0; i < ballStates.length; i++) {
                        temp = countAnySum(ballStates[i]);
                        count = count + temp;
                    }
                }
            } else if ("".equals(playMethod)) {

                // Values 1 and 2 give countPairSum 1 + 2 = 3 bets.
                int[] ballStates = ballGroups[0].ballTable.getSelectedBalls();
                if (ballStates.length > 0) {
                    for (int i = 0; i < ballStates.length; i++) {
                        temp = countPairSum(ballStates[i]);
                        count = count + temp;
                    }
                }
            } else if ("".equals(playMethod)) {

                // Values 3 and 4 give countDistinctSum 1 + 1 = 2 bets.
                int[] ballStates = ballGroups[0].ballTable.getSelectedBalls();
                if (ballStates.length > 0) {
                    for (int i = 0; i < ballStates.length; i++) {
                        temp = countDistinctSum(ballStates[i]);
                        count = count + temp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 统计三个互不相同的0~9数字(不计顺序)之和等于targetSum的组合数
     * out put (int) 返回注数
     */
    public static int countDistinctSum(int targetSum) {
        // Walks every i < j < k triple of 0 to 9, so each unordered set counts once; sums outside
        // 3 (0+1+2) to 24 (7+8+9) cannot occur and return 0 early. Example: 4 matches only
        // {0,1,3}, giving 1.
        int count = 0;
        int n = 10;
        if (targetSum < 3 || targetSum > 24) {
            return count;
        }

        for (int i = 0; i < n; ++i) {
            for (int j = i + 1; j < n; ++j) {
                for (int k = j + 1; k < n; ++k)
                    if (i + j + k == targetSum)
                        ++count;
            }
        }

        return count;
    }

    /**
     * 统计三位0~9数字(计顺序)之和等于targetSum的个数
     * out put (int) 返回注数
     */
    public static int countAnySum(int targetSum) {

        // Counts all 1000 ordered digit triples with the target sum; 0 to 27 is the reachable
        // range. Example: 1 matches 001, 010 and 100, giving 3.
        int count = 0;
        int n = 10;

        if (targetSum < 0 || targetSum > 27) {
            return count;
        }

        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < n; ++j) {
                for (int k = 0; k < n; ++k)
                    if (i + j + k == targetSum)
                        ++count;
            }
        }

        return count;
    }

    /**
     * 统计前两位相同、第三位不同的三位0~9数字之和等于targetSum的个数
     * out put (int) 返回注数
     */
    public static int countPairSum(int targetSum) {

        // Counts triples whose first two digits are equal and third differs; sums run from 1
        // (0,0,1) to 26 (9,9,8). Example: 2 matches (0,0,2) and (1,1,0), giving 2.
        int count = 0;
        int n = 10;

        if (targetSum < 1 || targetSum > 26) {
            return count;
        }

        for (int i = 0; i < n; ++i)
            for (int j = 0; j < n; ++j) {
                for (int k = 0; k < n; ++k) {
                    if ((i + j + k) == targetSum && i == j && i != k) {
                        ++count;
                    }
                }
            }
        return count;
    }

    @Override
    public String getPlayTypeCode() {
        // The bet string is built from the current ball groups, playMethod and lotteryId.
        return Play1002Helper.formatBetCode(ballGroups, playMethod, lotteryId);
    }

    @Override
    public String buildBetCode(BallItem ing) {
        return null;
    }


    @Override
    public void prepareBetData() {
        // Fills betPojo from the live selection, so it reflects the balls at the moment of the
        // call.
        int count = getBetCount();
        betPojo.setSellway("0");
        betPojo.setLotno(lotteryId);
        betPojo.setBet_code(getPlayTypeCode());
        // The amount is count × 200, a hundred times the per-bet figure of 2 that refreshAll
        // shows; e.g. 6 bets give "1200".
        betPojo.setAmount(count * 200 + "");
        betPojo.setBatchcode(batchCode);
    }

    @Override
    public void initLayout() {

        // Clears the middle ball area, builds the panel under index 0, then updates the bottom bar
        // for the fresh groups.
        removeMiddleBall();
        setupPlayMethod(0);

        refreshAll();

    }

    /**
     * 根据当前玩法创建选号区
     *
     * @param playDefaultIndex
     */
    private void setupPlayMethod(int playDefaultIndex) {
        // isFirstLoad is the inverse of the stored isShowMiss flag, so it is true while that flag
        // was never saved.
        this.isFirstLoad = !shellRW.getBoolean("addInfo", lotteryId + "isShowMiss", false);

        // Ten-ball groups use rows of 6 and 4; hiddedArr is empty and goes to the single larger
        // groups.
        int[] ballsArr = new int[]{6, 4};
        int[] hiddedArr = new int[]{};
        if ("".equals(playMethod)) {
            // Three groups, and only the first one carries the prize label text.
            ballGroups = new BallGroup[3];
            ballGroups[0] = new BallGroup(ballsArr, 1, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            ballGroups[1] = new BallGroup(ballsArr, 1, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    "", "", false, true, false, true);
            ballGroups[2] = new BallGroup(ballsArr, 1, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    "", "", false, true, false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = this.missType;
        } else if ("".equals(playMethod)) {

            ballGroups = new BallGroup[2];
            ballGroups[0] = new BallGroup(ballsArr, 1, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            ballGroups[1] = new BallGroup(ballsArr, 1, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    "", "", false, true, false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = this.missType;

        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            ballGroups[0] = new BallGroup(hiddedArr, 1, 28, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = this.missType;

        } else if ("".equals(playMethod)) {

            ballGroups = new BallGroup[1];
            ballGroups[0] = new BallGroup(hiddedArr, 1, 26, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            // Here and in the next branch missKey also includes playMethod, so their miss data is
            // stored under separate keys.
            missKey = missType + playMethod;

        } else if ("".equals(playMethod)) {
            ballGroups = new BallGroup[1];
            ballGroups[0] = new BallGroup(hiddedArr, 1, 22, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true, false,
                    true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = missType + playMethod;
        } else if ("".equals(playMethod)) {

            ballGroups = new BallGroup[1];
            ballGroups[0] = new BallGroup(ballsArr, 3, 10, colorPair, 0,
                    1, getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = this.missType;

        } else {
            ballGroups = new BallGroup[1];
            ballGroups[0] = new BallGroup(ballsArr, 2, 10, colorPair, 0, 1,
                    getResources().getColor(R.color.lottery_ball_text_color),
                    playMethodPrizes[playIndex], "", false, true,
                    false, true);
            showBallLayout(ballGroups, playDefaultIndex, true, multiple);
            missType = lotteryId + "";
            missKey = this.missType;
        }
        // Runs after missKey is set, so it works with the key chosen above.
        restoreMissData();
    }

    /**
     * 首次调用时加载历史记录，并为当前下标创建选号区
     *
     * @param index
     */
    private void showBallLayout(BallGroup[] balls, int index,
                                boolean isShowBetCount, int multiple) {
        this.ballGroups = balls;

        // Old ball views are removed before the chosen panel is shown.
        buyViewLayout.removeAllViews();

        // Only the first call inflates the view and loads history; later play switches reuse both.
        if (lotteryView == null) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            lotteryView = inflater.inflate(R.layout.lottery_fc3d, null);
            historyFragment = (NoticeBallFragment) fragmentManager
                    .findFragmentById(R.id.lotteryBallHistoryList);
            historyFragment.setLotNo(lotteryId);
            noNetworkText = (TextView) lotteryView
                    .findViewById(R.id.noNetTextView);
            historyFragment.loadHistory(lotteryId, 0);
        }


        // An index already in fragmentMap skips setup and only shows the stored betFragment.
        if (fragmentMap.get(index) == null) {
            betFragment = (FuCai3DFragement) fragmentManager
                    .findFragmentById(R.id.lotteryBetFrament);
            betFragment.ballPanel.setLotno("1002");
            betFragment.setupBalls(this.ballGroups, isShowBetCount, mContext,
                    ouPeiOddsTabHost, ballRanges, playIndex, isGoldLottery, playMethod);
            // Scroll events from the history list go to the bet fragment only when the list
            // exists.
            if (historyFragment.getHistoryList() != null) {
                historyFragment
                        .getHistoryList()
                        .setOnScrollCallback(
                                betFragment
                                        .getScrollCallback());
            }
            betFragment.setLotNo(lotteryId);
            // Caching under index is what getMarketKey clears to force setup again.
            fragmentMap.put(index, new BetPanelState(lotteryView, balls,
                    betListener, topTitleText));
        }

        showFragment(playMode, index, betFragment);
    }

    @Override
    public void onItemChanged(int previousCount) {
        // previousCount is a flat index over all groups: each group's ballCount is subtracted
        // until it falls inside one. With groups of 10, index 13 gives 3 after group 0, then
        // selects ball 3 of group 1.
        for (int i = 0; i < ballGroups.length; i++) {
            int diffAmount = previousCount - ballGroups[i].ballCount;
            if (diffAmount >= 0) {
                previousCount = diffAmount;
            } else {
                if ("".equals(playMethod)) {
                    // This branch keeps one ball per group by clearing the group before selecting,
                    // then resolves clashes in applyBallRule.
                    ballGroups[i].ballTable.clearAll();
                    ballGroups[i].ballTable.selectBall(ballGroups[i].ballStyle,
                            previousCount);
                    applyBallRule(previousCount, i);
                } else {
                    ballGroups[i].ballTable.selectBall(ballGroups[i].ballStyle,
                            previousCount);
                }
                break;
            }
        }
    }

    private void applyBallRule(int idx, int groupIndex) {
        if (groupIndex == 0) {
            // A non-zero state in both groups at the same index means a clash; a new pick in group
            // 0 removes group 1's ball.
            if (ballGroups[0].ballTable.getBallState(idx) != 0
                    && ballGroups[1].ballTable.getBallState(idx) != 0) {
                ballGroups[1].ballTable.clearBall(idx);
            }
        } else if (groupIndex == 1) {
            if (ballGroups[0].ballTable.getBallState(idx) != 0
                    && ballGroups[1].ballTable.getBallState(idx) != 0) {
                ballGroups[1].ballTable.clearBall(idx);
                // With BuyFlags.flag set, group 1 moves to the next index, and 9 moves to 8 since
                // 10 does not exist.
                if (BuyFlags.flag) {
                    int nextIdx = idx + 1;
                    if (nextIdx == 10) {
                        nextIdx = 8;
                    }
                    ballGroups[1].ballTable.clearBall(idx);
                    ballGroups[1].ballTable.selectBall(
                            ballGroups[1].ballStyle, nextIdx);
                } else {
                    // Otherwise group 0 gives up the index and group 1 keeps it.
                    ballGroups[0].ballTable.clearBall(idx);
                    ballGroups[1].ballTable.selectBall(
                            ballGroups[1].ballStyle, idx);
                }
            }
        }
    }

    @Override
    public void refreshAll() {
        try {
            int betCount;
            // The count makes a round trip through text: buildBetCodeFromBalls formats it and
            // Integer.valueOf parses it.
            String count = (buildBetCodeFromBalls(ballGroups, multiple));

            betCount = Integer.valueOf(count);

            if (betCount >= 1) {
                isReady = true;
                bottomLayout.mutil_text_layout.clearAnimation();
                bonusText[0] = buildBonusText(Integer.valueOf(count));
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setBonusTextLayout(bonusText);

            } else {
                // isReady makes the marketing messages be set once when the count drops to zero,
                // not on every refresh.
                if (msgList != null && isReady) {
                    isReady = false;
                    bottomLayout.setPublicMethod(publicMethod);
                    bottomLayout.setMutilTextLayout(msgList);
                }
            }
            bottomLayout.setZhuShu(count + "", playTab, isBetEmpty());

            // Shown amount is count × 2, e.g. 6 bets show 12.
            bottomLayout.setAmount((Integer.valueOf(count) * 2) + "", isGoldLottery);

            bottomLayout.closePopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否未选择号码
     */
    private boolean isBetEmpty(){
       // Adds the selected balls over the groups the matching branch reads; true means nothing is
       // picked.
       int count1 = 0;
        if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount()
                    + ballGroups[1].ballTable.getSelectedCount()
                    + ballGroups[2].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount() + ballGroups[1].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount();
        } else if ("".equals(playMethod)) {
            count1 = ballGroups[0].ballTable.getSelectedCount();
        }

        return count1 == 0;

    }

    private String buildBonusText(int savense) {
        // maxBonus comes from normal_bonus at playIndex, and totalNum re-reads getBetCount rather
        // than using the parameter.
        int maxBonus = Integer.valueOf(this.getResources().getStringArray(
                R.array.normal_bonus)[playIndex]);
        int totalNum = getBetCount() * 2;
        // E.g. maxBonus 100 and 60 bets give totalNum 120 and minGains -20.
        int minGains = maxBonus - totalNum;
        return formatBonusText(maxBonus, totalNum, minGains);
    }

    private String formatBonusText(int maxBonus, int totalNum, int minGains) {
        String bonus;
        // The sign picks the text branch, and only the magnitude is printed, so -20 shows as 20.
        if (minGains < 0) {
            bonus = "若中奖：奖金" + maxBonus + "" + (-minGains) + "";
        } else {
            bonus = "若中奖：奖金" + maxBonus + "" + minGains + "";
        }
        return bonus;
    }

    @Override
    public void onPlayTypeChanged(int userChooseHeight) {
        try {
            if (betFragment != null && betFragment.ballPanel != null) {
                // A non-zero height is remembered in savedCount; zero means reuse it, or derive
                // one from the panel height minus header and ballWidth.
                if (userChooseHeight != 0) {
                    this.savedCount = userChooseHeight;
                }
                if (userChooseHeight == 0) {
                    if (savedCount != 0) {
                        userChooseHeight = savedCount;
                    } else {
                        userChooseHeight = betFragment.ballPanel.getHeight()
                                - betFragment.getHeaderHeight() - ballWidth;
                    }
                }

                betFragment.setPanelHeight(userChooseHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBatchCodeIndexed(CurrentBatchCodeBean bean,
                                   int showCount, String key) { // 获取到当前批次时

        try {
            // Results for other keys or a null bean are ignored.
            if (issueNo.equals(key) && bean != null) {

                batchCode = bean.getBatchCode();
                endBetTime = bean.getEndBetTimeFormat();
                try {
                    // If forwardEndTime is not a number, the previous minMultiple is kept.
                    minMultiple = Integer.valueOf(bean.getForwardEndTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialogShowCount = showCount;

                dismissCutoffDialog();


                // With isCreated set, a count of 450 clears the flag so the prize query below runs
                // again.
                if (isCreated
                        && dialogShowCount == 450) {
                    isTwoSameFlag = false;
                }

                // isTwoSameFlag lets queryPrizeInfo run at most once until something resets it.
                if (!isTwoSameFlag) {
                    isTwoSameFlag = true;
                    lotteryService.queryPrizeInfo(lotteryId,
                            batchCode, issueNo, "0", lotteryRatio, lotteryId+"");

                }
                Message msg = batchCodeHandler.obtainMessage();
                // -1 sends what 1 and 0 sends what 2; any other count sends what 3.
                if (dialogShowCount == -1) {
                    msg.what = 1;
                } else if (dialogShowCount == 0) {
                    msg.what = 2;
                    // Clearing the flag after a zero count lets the next batch callback query
                    // prize info again.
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
    public void onReturnKeyedTagged(String result, ReturnBean returnBean,
                                    String selcetNumSinaRandom) {
    }

    @Override
    public void onReturnTagged(ReturnBean returnBean, String result) {

    }

    @Override
    public void onKeyedReturn(String result, ReturnBean returnBean) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String key) {
        try {
            // Only the market key is handled; msgList is kept for refreshAll to show when the
            // count is zero.
            if ((lotteryId + "market").equals(key)) {
                msgList = publicMethod.parseMsgs(bean);
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String key) {
        // Only a non-empty prize list for this instance's key is used, and only its first entry is
        // checked.
        if (issueNo.equals(key) && list != null && list.size() > 0) {

            PrizeInfoBean latelyPrizeInfoBean = toPrizeList(list).get(0);
            // 最近一期尚未开奖
            if (TextUtils.isEmpty(latelyPrizeInfoBean.getWinCode())) {
                if (!isCreated) {
                    startCountdown(1800000);
                }
                useLongDelay = true;
            } else {

                // Once a win code exists, the reset is scheduled when isCreated is false, or when
                // it is true and useLongDelay was set; both flags are then cleared.
                if (isCreated) {
                    if (isCreated && useLongDelay) {
                        scheduleDelayedReset();
                    }
                } else {
                    scheduleDelayedReset();
                }

                useLongDelay = false;
                isCreated = false;

            }
            // History is updated and the network tip hidden for every accepted list, drawn or not.
            historyFragment.setHistoryData(lotteryId, list);
            showNetworkTip(false);

        }


    }

    @Override
    public void onMarketList(List<MarketBean> marketList, String key) {

    }

    @Override
    public void onReturnDone(ReturnBean returnBean, String key) {
        // Return results go to prizeDisplayHelper in "single" mode.
        prizeDisplayHelper.handleReturn(returnBean, key, "single");
    }


    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics trackers are told about resume and pause together.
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
     * @param returnBean
     */
    @Override
    public void onBetReturn(ReturnBean returnBean, String betCode) {
        try {
            // Only a successful return caches miss values and then runs FuCai3DUpdateTask on the
            // UI thread.
            if (checkReturnSuccess(returnBean)) {

                showErrorPopup(returnBean.getResult(), betCode);
                this.runOnUiThread(new FuCai3DUpdateTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPopup(String result, String flag) {
        // Miss values sit under "missValue" in the result JSON.
        String missResult = JsonUtils.getString("missValue", result);
        List<List<String>> missValueList = new ArrayList<>();
        // Branches are tried in order and the first equal key wins; when none matches, an empty
        // list is still stored under flag.
        if ((lotteryId + "").equals(flag)) {
            missValueList.add(PublicMethod.toStringList(JsonUtils.getString(
                    "miss", missResult)));
        } else if ((lotteryId + "").equals(flag)) {
            missValueList.add(PublicMethod.toStringList(JsonUtils.getString("",
                    missResult)));
            missValueList.add(PublicMethod.toStringList(JsonUtils.getString("",
                    missResult)));
            missValueList.add(PublicMethod.toStringList(JsonUtils.getString("",
                    missResult)));
        } else if ((lotteryId + "").equals(flag)) {
            missValueList.add(PublicMethod.toStringList(JsonUtils.getString(
                    "shuang", missResult)));

            missValueList.add(PublicMethod.toStringList(JsonUtils.getString("",
                    missResult)));
        } else if ((lotteryId + "").equals(flag)
                || (lotteryId + "" + playMethod).equals(flag)) {
            if ("".equals(playMethod)) {
                missValueList.add(filterMissList(PublicMethod.toStringList(JsonUtils
                        .getString("miss", missResult))));
            } else {
                missValueList.add(PublicMethod.toStringList(JsonUtils.getString(
                        "miss", missResult)));
            }
        }

        // numberCache keeps the lists keyed by the bet code passed to onBetReturn.
        numberCache.put(flag, missValueList);

    }

    /**
     * 去掉下标为0、1、24、25的遗漏值
     */
    private List<String> filterMissList(List<String> missList) {
        // Drops indexes 0, 1, 24 and 25, so a list of 28 values keeps 24.
        List<String> newMissList = new ArrayList<>();
        try {
            for (int i = 0; i < missList.size(); i++) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 24) {
                            if (i != 25) {
                                newMissList.add(missList.get(i));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the values collected so far are returned.
            e.printStackTrace();
        }
        return newMissList;
    }

    @Override
    public void errorCode_ERROR(String errorcode, String msg, String currentKey,
                                String userId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for issueNo are cancelled before this activity stops listening.
        lotteryService.cancel(issueNo);
        lotteryService.removeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1000 reloads the history list.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1000) {
            historyFragment.reload(true);
        }
    }

}
