/*
 * Binds the half-full play to the shared adapter. It raises maxMatches to 6, so canAddDan allows
 * up to 5 dan matches, and sends code, display and matrix building to a HalfFullBetBuilder made
 * from the same Context.
 */
package ds;

import android.content.Context;

import com.briderel.activity.lottery.code.jc.zq.HalfFullBetBuilder;
import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 半全场比赛列表适配器。
 */
public class HalfFullAgainstAdapter extends BaseAgainstAdapter {

	HalfFullBetBuilder halfFullBuilder;
	protected final int maxCount = 10;
	public HalfFullAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType,boolean readOnly)
	{
		super(context, matches, showDan, playType,readOnly);
		this.halfFullBuilder = new HalfFullBetBuilder(context);
		this.maxMatches = 6;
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
		return halfFullBuilder.buildBetCode(tabType, beans);
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return halfFullBuilder.buildBetDisplay(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		return halfFullBuilder.computeBetMatrix(beans);
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		// This play has no alternate matrix: callers get null here, not an empty list.
		return null;
	}
}
