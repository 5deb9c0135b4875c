/*
 * Keeps the base row binding and dan rules and sets maxMatches to 4, so at most 3 matches can be
 * dan. Bet code, display text and the main matrix go to an RqspfBetBuilder built from the same
 * Context.
 */
package ds;

import android.content.Context;

import com.briderel.activity.lottery.code.jc.zq.RqspfBetBuilder;
import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 让球胜平负比赛列表适配器。
 */
public class RqspfAgainstAdapter extends BaseAgainstAdapter {

	RqspfBetBuilder rqspfBuilder;
	protected final int maxCount = 10;
	public RqspfAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType,boolean readOnly)
	{
		super(context, matches, showDan, playType,readOnly);
		this.rqspfBuilder = new RqspfBetBuilder(context);
		// Equal to the base default but set explicitly, so canAddDan caps dans at 3.
		this.maxMatches = 4;
	}

	@Override
	public int getCount() {
		// A null matches list gives an empty list view instead of an exception.
		return matches == null ? 0 : matches.size();
	}

	@Override
	public Object getItem(int position) {
		return matches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public List<JCAgainstDataBean> getCancelSelectedTeams() {
		return cancelSelectedTeams;
	}
	@Override
	public String buildBetCode(String tabType, List<JCAgainstDataBean> beans) {
		return rqspfBuilder.buildBetCode(tabType, beans);
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return rqspfBuilder.buildBetDisplay(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		return rqspfBuilder.computeBetMatrix(beans);
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		// No alternate matrix for this play; callers receive null.
		return null;
	}
}
