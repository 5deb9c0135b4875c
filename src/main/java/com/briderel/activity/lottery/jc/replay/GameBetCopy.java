/*
 * copy replaces the whole state at once, hasCopy reports whether any match is held, and clear
 * resets everything to the initial values. Because the instance is shared, a copy made on one
 * screen stays visible to any other screen that injects GameBetCopy until clear runs.
 */
package com.briderel.activity.lottery.jc.replay;

import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * The bet copied from a past 竞彩足球 order on GameReplayActivity, kept for the betting screen:
 * the lottery number, the matches with their picks and the multiple. One instance is shared
 * through injection.
 */
@Singleton
public class GameBetCopy {

	private String lotNo = "";
	private int multiple = 1;
	private final List<JCAgainstDataBean> matches = new ArrayList<JCAgainstDataBean>();

	/** Keeps a copy of the order's matches and picks. */
	public void copy(String lotNo, List<JCAgainstDataBean> matches, int multiple) {
		this.lotNo = lotNo;
		// A multiple of 0 or below is stored as 1, while 5 stays 5.
		this.multiple = Math.max(multiple, 1);
		// The list is cleared first, so a second copy replaces the first instead of appending; a
		// null list leaves it empty and hasCopy false.
		this.matches.clear();
		if (matches != null) {
			this.matches.addAll(matches);
		}
	}

	public boolean hasCopy() {
		return !matches.isEmpty();
	}

	public List<JCAgainstDataBean> getMatches() {
		// Returns the live list, not a copy, so a later copy or clear changes what a caller
		// already holds.
		return matches;
	}

	/** Forgets the copy once the betting screen has taken it. */
	public void clear() {
		lotNo = "";
		multiple = 1;
		matches.clear();
	}
}
