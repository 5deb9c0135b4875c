/*
 * Adapter with maxMatches 8 that sends bet code, display text and both matrices to a
 * TotalGoalsBetBuilder. Its getView follows the base binding, with a SelectionManager and the
 * shared cancelled-team list. It leaves the dan label alone, calling none of setShowDan,
 * setGameDanShowState or isShowDan.
 */
package ds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briderel.activity.lottery.code.jc.zq.TotalGoalsBetBuilder;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.JcZqOrderAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import java.util.List;
import java.util.Vector;

/**
 * 总进球投注的比赛列表适配器。
 * 使用 BetBuilder 构建投注字符串，SelectionManager 处理复选框。
 */
public class TotalGoalsAgainstAdapter extends BaseAgainstAdapter {

	TotalGoalsBetBuilder totalGoalsBuilder;
	int dividerWidth = 0;
	private Vector<ViewHolders.MatchRowHolder> holderCache = new Vector<>();

	public TotalGoalsAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType,boolean readOnly)
	{
		super(context, matches, showDan, playType,readOnly);
		this.totalGoalsBuilder = new TotalGoalsBetBuilder(context);
		// 1dp converted to pixels for this Context's display density.
		this.dividerWidth = RandomUtils.dpToPx(1, context);
		// Allows up to 7 dan matches through canAddDan.
		this.maxMatches = 8;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders.MatchRowHolder holder;
		// Inflates only when there is no view to recycle; the holder goes into the tag so reuse
		// skips the lookups.
		if (convertView == null) {
			holder = new ViewHolders.MatchRowHolder();
			convertView = inflater.inflate(R.layout.buy_jczq_order_listview_layout, null);
			holder.itemLayout = (JcZqOrderAgainstView) convertView.findViewById(R.id.itemLayout);
			holder.itemLine = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemLine);
			holder.itemWave = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemWave);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolders.MatchRowHolder) convertView.getTag();
			// A recycled row still shows its previous match, so it is reset first.
			holder.itemLayout.setDefaultView();
		}
		JCAgainstDataBean bean = matches.get(position);
		holder.itemLayout.initView(playType, bean, matches,readOnly,readOnly ? View.INVISIBLE : View.VISIBLE,this);
		// Applied after initView, whereas the base sets the gold-lottery flag before it.
		holder.itemLayout.setGoldLottery(goldLottery);
		holder.itemLayout.setmCancelSelectedTeamList(cancelSelectedTeams);

		// A fresh SelectionManager per bind ties the checkboxes to the bean now at this position,
		// sharing cancelSelectedTeams and the refresh listener with every other row.
		SelectionManager selectionManager = new SelectionManager(bean, playType, cancelSelectedTeams, refreshListener, true);
		holder.itemLayout.setMyCheckBox(bean,selectionManager);
		// The last row shows the wave image; all other rows show the divider line.
		if (position == matches.size() - 1) {
			holder.itemLine.setVisibility(View.GONE);
			holder.itemWave.setVisibility(View.VISIBLE);
		} else {
			holder.itemLine.setVisibility(View.VISIBLE);
			holder.itemWave.setVisibility(View.GONE);
		}
		return convertView;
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
		return totalGoalsBuilder.buildBetCode(tabType, beans);
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return totalGoalsBuilder.buildBetDisplay(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		return totalGoalsBuilder.computeBetMatrix(beans);
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		// Unlike the half-full, handicap and win-draw-lose adapters, this one returns the
		// builder's alternate matrix instead of null.
		return totalGoalsBuilder.computeBetMatrixAlt(beans);
	}

}
