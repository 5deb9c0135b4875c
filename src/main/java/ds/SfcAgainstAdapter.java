/*
 * Adapter whose maxMatches is recomputed from the keys of every match's selectedStateMap each time
 * getMaxMatches is read. Any key in 6–14 or 23–53 sets it to 4; failing that, any key in 15–22
 * sets it to 6; otherwise it is 8. Its getView binds rows without touching the dan display, and
 * bet building goes to the SfcBetBuilder stored in the base zqBuilder field.
 */
package ds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briderel.activity.lottery.code.jc.zq.MixedBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.SfcBetBuilder;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.JcZqOrderAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * 比赛列表适配器，最大支持场数随选中的投注项而定。
 */
public class SfcAgainstAdapter extends BaseAgainstAdapter {

	MixedBetBuilder sfcBuilder;
	protected final int maxCount = 10;
	int lineWidth = 0;
	private int marginWidth = 0;
	private Vector<ViewHolders.MatchRowHolder> holderCache = new Vector<ViewHolders.MatchRowHolder>();
	private boolean forceShow = false;

	/**
	 * The last argument is passed to the base as readOnly and also kept as forceShow, so both
	 * fields always hold the same value.
	 */
	public SfcAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType, boolean forceShow) {
		super(context, matches, showDan, playType, forceShow);
		this.zqBuilder = new SfcBetBuilder(context);
		// Half a dp and 15dp converted to pixels for this Context's density.
		this.lineWidth = RandomUtils.dpToPx(0.5f, context);
		this.marginWidth = RandomUtils.dpToPx(15, this.context);
		this.forceShow = forceShow;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders.MatchRowHolder holder;
		if (convertView == null) {
			holder = new ViewHolders.MatchRowHolder();
			convertView = inflater.inflate(R.layout.buy_jczq_order_listview_layout, null);
			holder.itemLayout = (JcZqOrderAgainstView) convertView.findViewById(R.id.itemLayout);
			holder.itemLine = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemLine);
			holder.itemWave = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemWave);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolders.MatchRowHolder) convertView.getTag();
			// A recycled row still shows its previous match, so it is reset before rebinding.
			holder.itemLayout.setDefaultView();
		}
		JCAgainstDataBean bean = matches.get(position);
		holder.itemLayout.setGoldLottery(goldLottery);
		// Unlike the base getView, this binding sets neither showDan nor the row's dan display
		// state.
		holder.itemLayout.initView(playType, bean, matches,forceShow,readOnly ? View.INVISIBLE : View.VISIBLE,this);

		holder.itemLayout.setmCancelSelectedTeamList(cancelSelectedTeams);
		// Created fresh on each bind, so the checkboxes act on the bean now at this position.
		SelectionManager selectionManager = new SelectionManager(bean, playType, cancelSelectedTeams, refreshListener, true);
		holder.itemLayout.setMyCheckBox(bean,selectionManager);
		// The last row gets the wave image instead of the divider line.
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
	public List<JCAgainstDataBean> getCancelSelectedTeams() {
		return cancelSelectedTeams;
	}
	@Override
	public String buildBetCode(String tabType, List<JCAgainstDataBean> beans) {
		return zqBuilder.buildBetCode(tabType, beans);
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return zqBuilder.buildBetDisplay(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		return zqBuilder.computeBetMatrix(beans);
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		return zqBuilder.computeBetMatrixAlt(beans);
	}

	private boolean isSfcOnlyPlay(boolean isHD, JCAgainstDataBean bean) {
		boolean result = false;
		if (isHD) {
			result = bean.isHDOnlyHasSfcPlay();
		}
		else {
			result = bean.isOnlyHasSfcPlay();
		}
		return result;
	}

	/**
	 * 根据选中的项来判断最大支持的比赛场数
	 */
	@Override
	public int getMaxMatches() {
		// Recomputed on every read so the limit follows the latest selections; canAddDan reads the
		// field directly, so it sees a new value only after this has run.
		updateMaxMatches();
		return maxMatches;
	}
	public void updateMaxMatches() {
		// Ranges are inclusive keys, and the 23–53 scan runs only when 6–14 found nothing.
		// Example: keys {3, 16} on one match and {0} on another miss both first ranges but hit
		// 15–22, so maxMatches becomes 6.
		boolean isRQSPFSF = hasSelectionInRange(6, 14);
		boolean isRQSPFZF = isRQSPFSF ? false : hasSelectionInRange(23, 53);
		if (isRQSPFSF) {
			maxMatches = 4;
		}
		else if (isRQSPFZF) {
			maxMatches = 4;
		}
		else {
			boolean hasSelectionInRange = hasSelectionInRange(15, 22);
			if (hasSelectionInRange) {
				maxMatches = 6;
			}
			else {
				maxMatches = 8;
			}
		}
	}
	/**
	 * 判断处于规定范围内的投注
	 */
	private boolean hasSelectionInRange(int min, int max) {
		// The break leaves only the inner loop, so later matches are still scanned after a hit,
		// but the result never returns to false; an empty matches list gives false.
		boolean result = false;
		for (JCAgainstDataBean bean : matches) {
			Set<Integer> selected = bean.selectedStateMap.keySet();
			for (int value : selected) {
				if ((value >= min) && (value <= max)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
