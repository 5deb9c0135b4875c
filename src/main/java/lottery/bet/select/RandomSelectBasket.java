/*
 * Adds machine-picked bets to a BetSlip and hands the slip, with its order pojo, to the order
 * screen through the injected NumberBasket. Every entry path fills BallGroups with fillAtRandom,
 * turns them into a bet code and writes one single-bet row with addEntry. Groups come either from
 * the selection screen's configs in NumberBasket or from the fixed per-lottery shapes of rulesOf,
 * and codeOf picks the matching code writer. The singleton keeps one current slip: randomSelect
 * creates it on demand, while initRandomBets and addRandomBet replace it.
 */
package lottery.bet.select;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.application.NumberBasket;
import com.briderel.component.pojo.BallGroup;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import betcode.BetCodeBuilder;
import betcode.BetCodeHelper;
import betcode.Play1001Helper;
import betcode.Play1002Helper;
import betcode.Play2001Helper;

/**
 * 机选: adds bets of random numbers to a bet slip. On a selection screen the screen's own ball groups
 * are filled at random and its own code is read; on the order screen the 乐透 and 数字 lotteries
 * are picked by their rules (双色球, 大乐透, 七乐彩, 福彩3D, 排列三, 排列五, 七星彩).
 */
@Singleton
public class RandomSelectBasket {
    /** Price of one bet in 元. */
    private static final int BET_PRICE = 2;

    @Inject
    private NumberBasket numberBasket;

    private final Random random = new Random();
    /**
     * The current slip; null until it is set or created by one of the entry methods.
     */
    private BetSlip basket;

    /** The slip the next random bets are added to. */
    public void setSourceBasket(BetSlip sourceBasket) {
        this.basket = sourceBasket;
    }

    public BetSlip getBasket() {
        return basket;
    }

    /**
     * Adds eachSize random bets of the current play of the selection screen (context) to the source
     * slip, and hands slip and bet to the order screen through the number basket. The screen's
     * own selection is kept.
     */
    public void randomSelect(Context context, String lotteryId, int playTab, String playMethod, String batchCode,
                             int eachSize, BetAndGiftPojo betPojo) {
        // A slip set earlier is kept, so repeated calls append to it.
        if (basket == null) {
            basket = new BetSlip(context);
        }
        // The context must be the selection screen; any other context fails this cast.
        ZixuanAndJiXuan screen = (ZixuanAndJiXuan) context;
        BallGroup[] groups = numberBasket.getCodeConfigs();
        // The screen's picks are saved first because fillAtRandom clears and refills these same
        // groups in place.
        List<int[]> kept = new ArrayList<int[]>();
        for (BallGroup group : groups) {
            kept.add(group.ballTable.getSelectedBalls());
        }
        // Each pass re-randomizes the groups and adds one row, so eachSize 3 adds three rows, all
        // priced at betPojo's amount and coded with the screen's current play code.
        for (int i = 0; i < eachSize; i++) {
            fillAtRandom(groups);
            addEntry(basket, groups, screen.getPlayTypeCode(), lotteryId, playMethod, betPojo.getAmt());
        }
        // Puts the screen's own picks back: every group is cleared and each saved index is toggled
        // again.
        for (int g = 0; g < groups.length; g++) {
            groups[g].ballTable.clearAll();
            for (int index : kept.get(g)) {
                groups[g].ballTable.toggleBall(0, index);
            }
        }
        betPojo.setLotno(lotteryId);
        betPojo.setBatchcode(batchCode);
        numberBasket.setBasket(basket);
        numberBasket.setBetPojo(betPojo);
    }

    /**
     * 机选投注 from a link: a new slip of betNum random single bets of lottery lotNo for issue
     * batchCode, handed to the order screen through the number basket.
     */
    public void initRandomBets(Context context, String lotNo, String batchCode, int betNum) {
        // Always starts a new slip, dropping any slip set earlier.
        basket = new BetSlip(context);
        BallGroup[] groups = rulesOf(lotNo);
        // For a lottery without rules the slip stays empty but is still handed on.
        if (groups != null) {
            for (int i = 0; i < betNum; i++) {
                fillAtRandom(groups);
                addEntry(basket, groups, codeOf(lotNo, groups), lotNo, "", BET_PRICE);
            }
        }
        // A stored pojo is reused, so its other fields carry over, while its amount is reset to
        // the single-bet price of 2.
        BetAndGiftPojo betPojo = numberBasket.getBetPojo() != null ? numberBasket.getBetPojo() : new BetAndGiftPojo();
        betPojo.setLotno(lotNo);
        betPojo.setBatchcode(batchCode);
        betPojo.setAmt(BET_PRICE);
        numberBasket.setBasket(basket);
        numberBasket.setBetPojo(betPojo);
    }

    /**
     * Adds one random bet of lotNo's play playType to target, labelled like the slip's other rows
     * (betNumbers, betType). Lotteries without rules here take the groups of the selection screen.
     */
    public void addRandomBet(Context context, BetSlip target, String lotNo, String playType, String betNumbers,
                             String betType) {
        // target also becomes the current slip for later calls.
        basket = target;
        BallGroup[] groups = rulesOf(lotNo);
        String code;
        if (groups != null) {
            fillAtRandom(groups);
            code = codeOf(lotNo, groups);
        } else {
            // Copies are filled, so the screen's own ball selection stays as it was.
            groups = copyOf(numberBasket.getCodeConfigs());
            fillAtRandom(groups);
            code = BetCodeHelper.line(lotNo, playType, BetCodeBuilder.numbers(groups, true));
        }
        // The price comes from the stored pojo when it is above 0, else 2; e.g. a stored amount of
        // 0 gives 2.
        int price = numberBasket.getBetPojo() != null && numberBasket.getBetPojo().getAmt() > 0
                ? numberBasket.getBetPojo().getAmt() : BET_PRICE;
        BetSlip.BetEntry entry = addEntry(target, groups, code, lotNo, playType, price);
        entry.setPrizeText(betNumbers);
        entry.setBonusType(betType);
    }

    /** Picks each group's least count of balls at random. */
    private void fillAtRandom(BallGroup[] groups) {
        // Each group draws minSelect distinct balls without replacement from indexes startIndex to
        // startIndex + ballCount - 1; e.g. 33 balls from 0 with minSelect 6 give six different
        // indexes in 0..32. A group with fewer balls than minSelect gets all of them.
        for (BallGroup group : groups) {
            group.ballTable.clearAll();
            List<Integer> pool = new ArrayList<Integer>();
            for (int i = 0; i < group.ballCount; i++) {
                pool.add(group.startIndex + i);
            }
            for (int n = 0; n < group.minSelect && !pool.isEmpty(); n++) {
                // remove takes an int position here, so it takes out and returns the ball at that
                // position, never one matching the value.
                group.ballTable.toggleBall(0, pool.remove(random.nextInt(pool.size())));
            }
        }
    }

    /** One single bet row: its code and the picked numbers of each group in the group's colour. */
    private BetSlip.BetEntry addEntry(BetSlip slip, BallGroup[] groups, String code, String lotteryType,
                                      String subType, int price) {
        BetSlip.BetEntry entry = slip.createEntry(price, 1);
        entry.setLotteryType(lotteryType);
        entry.setSubType(subType);
        entry.setBetCode(code);
        // One shown line per group: the picked numbers, two-digit formatted and separated by two
        // spaces, tagged with the group's codeType.
        for (BallGroup group : groups) {
            int[] numbers = group.ballTable.getSelectedNumbers();
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < numbers.length; i++) {
                if (i > 0) {
                    shown.append("  ");
                }
                shown.append(RandomUtils.formatTwoDigits(numbers[i]));
            }
            entry.addCode(shown.toString(), group.codeType);
        }
        slip.addEntry(entry);
        return entry;
    }

    /** The ball groups of a single bet of lotNo, or null for a lottery without rules here. */
    private BallGroup[] rulesOf(String lotNo) {
        // Fixed shapes per lottery id: 1001 picks 6 of 33 and 1 of 16, 2001 picks 5 of 35 and 2 of
        // 12, and 1003 picks 7 of 30. 1002 and 2002 take one digit in each of 3 positions, 2003 in
        // 5 and 2004 in 7.
        if ("1001".equals(lotNo)) {
            return new BallGroup[]{lotto(33, 6, true), lotto(16, 1, false)};
        } else if ("2001".equals(lotNo)) {
            return new BallGroup[]{lotto(35, 5, true), lotto(12, 2, false)};
        } else if ("1003".equals(lotNo)) {
            return new BallGroup[]{lotto(30, 7, true)};
        } else if ("1002".equals(lotNo) || "2002".equals(lotNo)) {
            return digits(3);
        } else if ("2003".equals(lotNo)) {
            return digits(5);
        } else if ("2004".equals(lotNo)) {
            return digits(7);
        }
        return null;
    }

    /** The bet code of the groups, as the lottery's own screen writes it. */
    private String codeOf(String lotNo, BallGroup[] groups) {
        if ("1001".equals(lotNo)) {
            return Play1001Helper.buildCode(groups, 1);
        } else if ("2001".equals(lotNo)) {
            return Play2001Helper.buildBetCode(groups);
        } else if ("1002".equals(lotNo)) {
            return Play1002Helper.formatBetCode(groups, "zhixuan", lotNo);
        }
        // 1003, 2002, 2003 and 2004 reach this generic writer with the "zhixuan" play.
        return BetCodeBuilder.buildCode(groups, "zhixuan", lotNo);
    }

    private BallGroup lotto(int ballCount, int pick, boolean red) {
        // By copyOf's argument order, these groups start at index 0 with first number 1, so 33
        // balls show as 01 to 33; the colour goes in as codeType.
        return new BallGroup(ballCount, 0, pick, pick, null, 0, 1, red ? android.graphics.Color.RED : android.graphics.Color.BLUE,
                null, "", false, false, red);
    }

    private BallGroup[] digits(int positions) {
        BallGroup[] groups = new BallGroup[positions];
        for (int i = 0; i < positions; i++) {
            // Digit groups have 10 balls numbered from 0, so each position shows 0 to 9.
            groups[i] = new BallGroup(10, 0, 1, 1, null, 0, 0, android.graphics.Color.RED, null, "", false, false, true);
        }
        return groups;
    }

    /** Fresh groups shaped like the screen's, so the screen's selection is left alone. */
    private BallGroup[] copyOf(BallGroup[] screenGroups) {
        BallGroup[] groups = new BallGroup[screenGroups.length];
        for (int i = 0; i < screenGroups.length; i++) {
            BallGroup g = screenGroups[i];
            groups[i] = new BallGroup(g.ballCount, g.columns, g.minSelect, g.selectLimit, g.colors, g.startIndex,
                    g.firstNumber, g.codeType, g.selectedColors, g.title, false, false, g.isRed);
        }
        return groups;
    }
}
