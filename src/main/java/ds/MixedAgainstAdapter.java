/*
 * Adapter whose bet code, display text and matrix depend on the area type
 * PublicMethod.getPlayAreaType returns for the given beans. Type 0 uses the builder's general
 * methods, and types 1 and 2 call the play-specific variants with one of two fixed play codes.
 * maxMatches is 8, allowing up to 7 dan matches.
 */
package ds;

import android.content.Context;

import com.briderel.activity.lottery.code.jc.zq.MixedBetBuilder;
import com.briderel.component.ViewHolders;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;

import java.util.List;
import java.util.Vector;

/**
 * 比赛列表适配器，按所选投注的玩法类型构建投注串。
 */
public class MixedAgainstAdapter extends BaseAgainstAdapter {

	MixedBetBuilder mixedBuilder;
	protected final int maxCount = 10;
	int lineWidth = 0;
	private Vector<ViewHolders.MatchRowHolder> holderCache = new Vector<ViewHolders.MatchRowHolder>();
	public MixedAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType, boolean readOnly)
	{
		super(context, matches, showDan, playType, readOnly);
		this.mixedBuilder = new MixedBetBuilder(context);
		// 1dp converted to pixels for this Context's display density.
		this.lineWidth = RandomUtils.dpToPx(1, context);
		// 设置最大支持的比赛场数
		this.maxMatches = 8;
	}

	@Override
	public List<JCAgainstDataBean> getCancelSelectedTeams() {
		return cancelSelectedTeams;
	}

	@Override
	public int getCount() {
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
	public String buildBetCode(String tabType, List<JCAgainstDataBean> beans) {
		// An area type other than 0, 1 or 2 leaves the result as an empty string.
		String result = "";
		int areaType = PublicMethod.getPlayAreaType(beans);
		if (areaType == 0) {
			result = mixedBuilder.buildBetCode(tabType, beans);
		}
		else if (areaType == 1) {
			result = mixedBuilder.buildPlayBetCode("3010", tabType, beans);
		}
		else if (areaType == 2) {
			result = mixedBuilder.buildPlayBetCode("3006", tabType, beans);
		}
		return result;
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		String result = "";
		// Chooses by area type the same way buildBetCode does, so code and display text come from
		// the same builder branch.
		int areaType = PublicMethod.getPlayAreaType(beans);
		if (areaType == 0) {
			result = mixedBuilder.buildBetDisplay(tabType, beans);
		}
		else if (areaType == 1) {
			result = mixedBuilder.buildPlayBetDisplay("3010", tabType, beans);
		}
		else if (areaType == 2) {
			result = mixedBuilder.buildPlayBetDisplay("3006", tabType, beans);
		}
		return result;
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		// Only type 0 uses the mixed matrix; every other value, including types that buildBetCode
		// turns into an empty string, falls through to the plain matrix.
		int areaType = PublicMethod.getPlayAreaType(beans);
		if (areaType == 0) {
			return mixedBuilder.computeMixedBetMatrix(beans);
		}
		else {
			return mixedBuilder.computeBetMatrix(beans);
		}
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		// Delegated whatever the area type, unlike the three methods above.
		return mixedBuilder.computeBetMatrixAlt(beans);
	}
}
