package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * A bet-code rule a number screen keeps for its current play tab (direct or dantuo). Each rule
 * turns the screen's ball groups into the code string sent to the server.
 */
public abstract class BetCodeHolder {

	/**
	 * Builds the code string for one bet line from the selected balls, with multiplier 1.
	 */
	public abstract String toBetCode(BallGroup[] groups);
}
