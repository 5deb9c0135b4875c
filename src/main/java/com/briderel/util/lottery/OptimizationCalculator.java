/*
 * createBeans or createDanGuanBeans first turns the picked matches into tickets of one note each;
 * distributeAverage or distributeByOdds then overwrites each ticket's notes. Only picks with odds
 * count (keys 0-5 through DanUtils.oddsOf), so a match picked only in other plays drops out. A
 * ticket's odds are the product of its picks, rounded with PublicMethod.formatTwoDecimals, and
 * distributeByOdds reads them back from the ticket.
 */
package com.briderel.util.lottery;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCPrizeOptimizationBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 奖金优化 of a 竞彩足球 order: the order is split into its single tickets (one pick per match of
 * every match group of a pass) and the money is spread over them. A ticket's stake is counted in
 * notes of 2 yuan; a ticket wins 2 times its odds per note.
 */
public class OptimizationCalculator {

	/**
	 * Indexed by option key; both plays use result codes 3, 1, 0, and only the names mark the
	 * handicap. picks keeps only keys with odds, which are 0-5, so these indexes stay in range.
	 */
	private static final String[] SPF_CODES = {"3", "1", "0", "3", "1", "0"};
	private static final String[] SPF_NAMES = {"胜", "平", "负", "让胜", "让平", "让负"};

	/** The picked keys of a match that have odds (胜平负 and 让球胜平负), in order. */
	private static List<Integer> picks(JCAgainstDataBean match) {
		List<Integer> keys = new ArrayList<Integer>();
		// Sorted keys make the tickets come out in a fixed order, plain 胜平负 before the handicap
		// play.
		for (Integer key : new TreeSet<Integer>(match.selectedStateMap.keySet())) {
			if (Boolean.TRUE.equals(match.selectedStateMap.get(key)) && DanUtils.oddsOf(match, key) > 0) {
				keys.add(key);
			}
		}
		return keys;
	}

	private static List<JCAgainstDataBean> selected(List<JCAgainstDataBean> matches) {
		List<JCAgainstDataBean> selected = new ArrayList<JCAgainstDataBean>();
		for (JCAgainstDataBean match : matches) {
			if (!picks(match).isEmpty()) {
				selected.add(match);
			}
		}
		return selected;
	}

	/** A ticket of the given picks: pass code, match codes, pick names and the odds product. */
	private static JCPrizeOptimizationBean ticket(List<JCAgainstDataBean> matches, int[] keys, String lotNo) {
		StringBuilder code = new StringBuilder();
		StringBuilder select = new StringBuilder();
		double odds = 1;
		for (int i = 0; i < matches.size(); i++) {
			JCAgainstDataBean match = matches.get(i);
			int key = keys[i];
			// Under lotNo "3011" each match code names its play: key 3 of match day D and team id
			// T gives "DT=RQSPF:3"; other lotteries give "DT=3". Matches are joined with ";" and
			// names with "×".
			String play = "3011".equals(lotNo) ? (key < 3 ? "SPF:" : "RQSPF:") : "";
			code.append(i > 0 ? ";" : "").append(match.getDay()).append(match.getTeamId()).append("=").append(play)
					.append(SPF_CODES[key]);
			select.append(i > 0 ? "×" : "").append(match.getHomeTeam()).append(SPF_NAMES[key]);
			odds *= DanUtils.oddsOf(match, key);
		}
		JCPrizeOptimizationBean bean = new JCPrizeOptimizationBean();
		int size = matches.size();
		// The pass code is the match count in two digits: 3 gives "03", 12 gives "12".
		bean.setStringOff((size < 10 ? "0" : "") + size);
		bean.setCode(code.toString());
		bean.setSelect(select.toString());
		bean.setOdds(Double.valueOf(PublicMethod.formatTwoDecimals(odds)));
		bean.setZhuShu(1);
		return bean;
	}

	/** Every way to take one pick of each match of the group. */
	private static void addTickets(List<JCAgainstDataBean> group, int at, int[] keys, String lotNo, List<JCPrizeOptimizationBean> out) {
		// Depth-first: one pick is fixed per match before recursing, so match A with picks 0 and 2
		// and match B with pick 1 give tickets A0×B1 and A2×B1; the count is the product of the
		// pick counts.
		if (at == group.size()) {
			out.add(ticket(group, keys.clone(), lotNo));
			return;
		}
		for (int key : picks(group.get(at))) {
			keys[at] = key;
			addTickets(group, at + 1, keys, lotNo, out);
		}
	}

	/**
	 * The tickets of the passes in selects: a value s stands for the (s+2)串1 pass, and every match
	 * group of that size gives its tickets. Each starts with one note.
	 */
	public static List<JCPrizeOptimizationBean> createBeans(List<JCAgainstDataBean> matches, ArrayList<Integer> selects, String lotNo) {
		List<JCPrizeOptimizationBean> beans = new ArrayList<JCPrizeOptimizationBean>();
		List<JCAgainstDataBean> selected = selected(matches);
		// A null selects yields no tickets.
		if (selects == null) {
			return beans;
		}
		for (int s : selects) {
			// s = 0 gives 2-match tickets (2串1), s = 1 gives 3-match tickets; a pass larger than
			// the selected match count is skipped.
			int size = s + 2;
			if (size > selected.size()) {
				continue;
			}
			// Every group of size matches, by index: 4 selected matches and s = 0 give 6 groups.
			for (int[] combo : PublicMethod.buildCombinations(selected.size(), size)) {
				List<JCAgainstDataBean> group = new ArrayList<JCAgainstDataBean>();
				for (int index : combo) {
					group.add(selected.get(index));
				}
				addTickets(group, 0, new int[size], lotNo, beans);
			}
		}
		return beans;
	}

	/** 单关: every pick of every match is a ticket of its own. */
	public static List<JCPrizeOptimizationBean> createDanGuanBeans(List<JCAgainstDataBean> matches, String lotNo) {
		List<JCPrizeOptimizationBean> beans = new ArrayList<JCPrizeOptimizationBean>();
		for (JCAgainstDataBean match : selected(matches)) {
			List<JCAgainstDataBean> group = new ArrayList<JCAgainstDataBean>();
			group.add(match);
			// Each match is a group of one, so every pick becomes a ticket with pass code "01".
			addTickets(group, 0, new int[1], lotNo, beans);
		}
		return beans;
	}

	/** Spreads notes evenly; the first tickets take the rest, and every ticket keeps at least one. */
	public static void distributeAverage(long notes, List<JCPrizeOptimizationBean> beans) {
		if (beans == null || beans.isEmpty()) {
			return;
		}
		// E.g. 10 notes over 3 tickets give 4, 3, 3; 2 notes over 3 tickets still give 1 each, 3
		// in total.
		long each = Math.max(notes / beans.size(), 1);
		long rest = notes > each * beans.size() ? notes - each * beans.size() : 0;
		for (JCPrizeOptimizationBean bean : beans) {
			bean.setZhuShu(each + (rest > 0 ? 1 : 0));
			if (rest > 0) {
				rest--;
			}
		}
	}

	private static double oddsOf(JCPrizeOptimizationBean bean) {
		try {
			// Read through its text form; text that does not parse counts as 0.
			return Double.parseDouble(String.valueOf(bean.getOdds()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Spreads amount yuan over count tickets by their odds: each ticket first takes the fewest notes
	 * that bring back the whole amount when it wins, and the notes left go to the ticket with the
	 * lowest odds (hot) or, with cold set, the highest. When the amount cannot cover every ticket
	 * that way, the notes go in inverse proportion to the odds, so every ticket wins about the same.
	 */
	public static void distributeByOdds(long amount, int count, List<JCPrizeOptimizationBean> beans, boolean cold) {
		if (beans == null || beans.isEmpty()) {
			return;
		}
		// Only the first count tickets are set; later ones keep their notes.
		int n = Math.min(count, beans.size());
		long notes = amount / 2;
		long[] stakes = new long[n];
		long used = 0;
		int target = 0;
		double inverseSum = 0;
		for (int i = 0; i < n; i++) {
			// Odds below 1 count as 1, so a ticket without odds does not divide by zero.
			double odds = Math.max(oddsOf(beans.get(i)), 1);
			// Fewest notes whose win covers the amount: 100 yuan at odds 3.0 needs ceil(16.67) =
			// 17 notes, which win 102.
			stakes[i] = Math.max((long) Math.ceil(amount / (2 * odds)), 1);
			used += stakes[i];
			inverseSum += 1 / odds;
			// Compared with the target's raw odds; ticket 0 is the start and ties keep the earlier
			// ticket.
			double targetOdds = oddsOf(beans.get(target));
			if (cold ? odds > targetOdds : odds < targetOdds) {
				target = i;
			}
		}
		// E.g. 100 yuan (50 notes) at odds 3.0 and 4.0 needs 17 + 13 = 30; the other 20 go to the
		// hot ticket, giving 37 and 13.
		if (used <= notes) {
			stakes[target] += notes - used;
		} else {
			used = 0;
			for (int i = 0; i < n; i++) {
				double odds = Math.max(oddsOf(beans.get(i)), 1);
				// E.g. 20 yuan (10 notes) at odds 1.5 and 2.0 first needs 7 + 5 = 12, too many;
				// with inverseSum 1.167 the floors are 5 and 4, and the missing note goes to the
				// hot ticket, giving 6 and 4, which win 18 and 16.
				stakes[i] = Math.max((long) Math.floor(notes / odds / inverseSum), 1);
				used += stakes[i];
			}
			// Only a shortfall is topped up.
			if (used < notes) {
				stakes[target] += notes - used;
			}
		}
		for (int i = 0; i < n; i++) {
			beans.get(i).setZhuShu(stakes[i]);
		}
	}
}
