/*
 * Takes the 快乐扑克 pick screen, opened by lottery number 2009 as HappyPoker, from picking cards to
 * the order confirm. One test uses the default 任选一 play; the other switches to 任选二胆拖 through
 * choosePlay. Each test waits for the issue before tapping, then checks the bottom summary and the
 * order's count, amount or codes.
 */
package com.briderel.activity.lottery.klpk;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.bottomSummary;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.talnotec.information.R;

/** 快乐扑克: a 任选一 pick from the hall to the order confirm. */
public class HappyPokerTest extends ServerTestBase {

	@Test
	public void anyOnePickGoesToOrderConfirm() {
		ZixuanAndJiXuan poker = open("2009", HappyPoker.class);
		waitFor(() -> text(poker, R.id.stopTipText).startsWith("距"));
		assertTrue(text(poker, R.id.countDownText).matches("\\d\\d:\\d\\d"));
		// Under 任选一, each card is a bet of its own, so A and K make 2 bets at 2 yuan each.
		tap(poker, "A", "K");
		assertEquals("共2注 4元", bottomSummary(poker));
		bottomButton(poker, "确定");
		HighOrderDetail order = openOrder(poker);
		assertEquals("2注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("4元", text(order, R.id.betAmount));
	}

	/** 任选二胆拖: dan A and tuo 2, 3 (ids 13 on: the tuo cards follow the 13 dan cards) make 2 bets. */
	@Test
	public void dantuoPickGoesToOrderConfirm() {
		ZixuanAndJiXuan poker = open("2009", HappyPoker.class);
		waitFor(() -> poker.batchCode != null && !poker.batchCode.isEmpty());
		choosePlay(poker, true, 0);
		// Id 0 is dan A. Ids 14 and 15 are tuo 2 and 3, since tuo A sits at 13. Each tuo pairs
		// with dan A in one two-card bet, making 2 bets.
		DigitalBetSupport.tap(poker, 0, 14, 15);
		assertEquals("共2注 4元", bottomSummary(poker));
		bottomButton(poker, "确定");
		// Cards are listed dan first and joined by two spaces.
		assertEquals("A  2  3", text(openOrder(poker), R.id.lotteryCodes));
	}
}
