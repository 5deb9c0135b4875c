/*
 * Adapter with maxMatches 4 that sends bet building to an SpfBetBuilder and has no alternate
 * matrix. Its getView binds the row's dan display and detail button text. Unlike the base, it
 * creates no SelectionManager and never calls setMyCheckBox.
 */
package ds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briderel.activity.lottery.code.jc.zq.SpfBetBuilder;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.JcZqOrderAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 胜平负比赛列表适配器。
 */
public class SpfAgainstAdapter extends BaseAgainstAdapter {

	SpfBetBuilder spfBuilder;
	protected final int maxCount = 10;
	public SpfAgainstAdapter(Context context, List<JCAgainstDataBean> matches, boolean showDan, String playType,boolean readOnly)
	{
		super(context, matches, showDan, playType,readOnly);
		this.spfBuilder = new SpfBetBuilder(context);
		this.maxMatches = 4;
	}

	/**
	 * A null matches list gives an empty list view instead of an exception.
	 */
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
		// Inflates only when the ListView has no view to recycle; the holder is stored as the tag
		// for later reuse.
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
		holder.itemLayout.initView(playType, bean, matches,readOnly,readOnly ? View.INVISIBLE : View.VISIBLE,this);
		// Gold-lottery and showDan flags are applied after initView here, the reverse of the base
		// order.
		holder.itemLayout.setGoldLottery(goldLottery);
		holder.itemLayout.setmCancelSelectedTeamList(cancelSelectedTeams);
		holder.itemLayout.setGameDanShowState();
		holder.itemLayout.isShowDan();
		holder.itemLayout.setShowDan(showDan);
		// Sets the detail button text on the row's own view, which the other adapters' getView
		// never calls.
		holder.itemLayout.setDetailBtnText();
		// The last row gets the wave image instead of the divider line; every other row shows the
		// line.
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
	public String buildBetCode(String tabType, List<JCAgainstDataBean> beans) {
		return spfBuilder.buildBetCode(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		return spfBuilder.computeBetMatrix(beans);
	}

	@Override
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return spfBuilder.buildBetDisplay(tabType, beans);
	}

	@Override
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		// No alternate matrix for this play; callers receive null.
		return null;
	}
}
