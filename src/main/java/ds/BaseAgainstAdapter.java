/*
 * Supplies the shared logic for list adapters that show one order row per match and manage which
 * matches are marked dan. getView inflates or reuses a row and binds it to the match bean and the
 * shared cancelled-team list. It also gives each row a fresh SelectionManager that reports through
 * the refresh listener taken from the Context. The dan checks are built on two counts over the
 * same matches list: matches with at least one selection, and those among them marked dan.
 * Subclasses set maxMatches and supply the four bet-building methods, mostly by delegating to a
 * builder.
 */
package ds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briderel.activity.lottery.code.jc.zq.SfcBetBuilder;
import com.briderel.activity.lottery.jc.JCOrdersActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.JcZqOrderAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛列表适配器基类。
 * 处理列表项的公共逻辑：视图构建、选中状态管理、胆码操作、按钮显示等。
 */
public abstract class BaseAgainstAdapter extends BaseAdapter {

	/** 共享资源 */
	protected Context context;
	protected LayoutInflater inflater;
	/** 数据 */
	protected List<JCAgainstDataBean> matches;
	/**
	 * Passed unchanged to every row's initView and to each SelectionManager this adapter creates.
	 */
	protected String playType;
	/**
	 * Default of 4 that subclasses overwrite in their constructors; canAddDan allows at most
	 * maxMatches-1 dan matches.
	 */
	protected int maxMatches = 4;
	protected final int maxMatchesPerBet = 10;
	/**
	 * Stays null unless the Context implements RefreshListener; notifyRefresh checks for null,
	 * while each SelectionManager receives the value as it is.
	 */
	protected SelectionManager.RefreshListener refreshListener;
	/**
	 * Assigned only by SfcAgainstAdapter; it stays null in the other adapters here.
	 */
	protected SfcBetBuilder zqBuilder;
	protected boolean showDan = true;
	/**
	 * When true, row controls are made INVISIBLE and updateDanVisibility hides the dan label.
	 */
	protected boolean readOnly = false;
	protected int spfTextColor = 0;
	protected int rqspfTextColor = 0;
	/**
	 * Non-null only when the Context is a JCOrdersActivity; removeMatch uses it under that same
	 * check.
	 */
	protected JCOrdersActivity ordersActivity = null;
	protected String defaultDetailText = "";
	protected boolean goldLottery = false;


	/**
	 * One list shared by every row view and every SelectionManager this adapter creates, so a
	 * change made through one row is seen by all; the getter returns this same instance.
	 */
	protected List<JCAgainstDataBean> cancelSelectedTeams = new ArrayList<JCAgainstDataBean>();

	/**
	 * Each init call reads context, so context must be assigned before them; the resource string
	 * is loaded once here and reused for every row.
	 */
	public BaseAgainstAdapter(Context context,  List<JCAgainstDataBean> matches, boolean showDan, String playType ,boolean readOnly)
	{
		this.context = context;
		this.matches = matches;
		this.playType = playType;
		this.showDan = showDan;
		this.inflater = LayoutInflater.from(context);
		this.readOnly = readOnly;
		initTextColors();
		initActivity();
		initListener();
		defaultDetailText = this.context.getResources().getString(R.string.buy_jc_click_select_text);
	}

	/**
	 * Called by the ListView per visible position; a row may arrive recycled from another
	 * position, which is why it is reset and fully rebound each time.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders.MatchRowHolder holder;
		// Inflates only when there is no view to recycle; storing the holder as the tag lets
		// recycled rows skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolders.MatchRowHolder();
			convertView = inflater.inflate(R.layout.buy_jczq_order_listview_layout, null);
			holder.itemLayout = (JcZqOrderAgainstView) convertView.findViewById(R.id.itemLayout);
			holder.itemLine = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemLine);
			holder.itemWave = (ImageView) convertView.findViewById(R.id.jcZqOrderListItemWave);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolders.MatchRowHolder) convertView.getTag();
			// A recycled row still shows its previous match, so it is reset before the new bean is
			// bound.
			holder.itemLayout.setDefaultView();
		}
		JCAgainstDataBean bean = matches.get(position);
		holder.itemLayout.setShowDan(showDan);
		holder.itemLayout.setGoldLottery(goldLottery);
		// INVISIBLE rather than GONE hides the controls in read-only mode but keeps their space,
		// so row height does not change.
		holder.itemLayout.initView(playType, bean, matches,readOnly,readOnly ? View.INVISIBLE : View.VISIBLE,this);
		holder.itemLayout.setmCancelSelectedTeamList(cancelSelectedTeams);
		// A new SelectionManager on every bind makes the checkboxes act on the bean now at this
		// position, not the one the recycled row showed before.
		SelectionManager selectionManager = new SelectionManager(bean, playType, cancelSelectedTeams, refreshListener, true);
		holder.itemLayout.setMyCheckBox(bean,selectionManager);
		holder.itemLayout.setGameDanShowState();
		holder.itemLayout.isShowDan();
		// The last row shows the wave image in place of the divider; with 3 matches, position 2
		// gets the wave and positions 0 and 1 the line.
		if (position == matches.size() - 1) {
			holder.itemLine.setVisibility(View.GONE);
			holder.itemWave.setVisibility(View.VISIBLE);
		} else {
			holder.itemLine.setVisibility(View.VISIBLE);
			holder.itemWave.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 刷新监听
	 */
	private void initListener() {
		// A Context that is not a RefreshListener leaves refreshListener null, and notifyRefresh
		// then does nothing.
		if (context instanceof SelectionManager.RefreshListener) {
			this.refreshListener = (SelectionManager.RefreshListener) context;
		}
	}
	protected void initTextColors()
	{
		this.spfTextColor = context.getResources().getColor(R.color.jczq_spf_text_color);
		this.rqspfTextColor = context.getResources().getColor(R.color.jczq_rqspf_text_color);
	}
	protected void initActivity() {
		if ((context instanceof JCOrdersActivity)) {
			ordersActivity = (JCOrdersActivity) context;
		}
	}
	/**
	 * 设胆
	 */
	public boolean toggleDan(JCAgainstDataBean bean, ViewHolders.MatchRowHolder holder) {
		//由胆到普通
		boolean result = true;
		// Turning dan off is always allowed. Turning it on needs a selection and then passes
		// canAddDan before checkDanMinimum; the && stops at the first failure, so at most one
		// toast appears. Returns false only when the switch on is refused, leaving the bean
		// unchanged.
		if (bean.isDan()) {
			bean.setDan(false);
			holder.danText.setTextColor(context.getResources().getColor(R.color.gray2));
		}
		//由普通到胆
		else {
			//至少传递了一个选号，设胆的项
			if (bean.selectedStateMap.size() > 0 && canAddDan() && checkDanMinimum()) {
				bean.setDan(true);
				holder.danText.setTextColor(context.getResources().getColor(R.color.orange4));
			}
			else {
				result = false;
			}
		}
		return result;
	}
	/**
	 * 设胆的状态
	 */
	public void updateDanColor(JCAgainstDataBean bean, ViewHolders.MatchRowHolder holder) {
		// Uses the same two colours as toggleDan: orange4 for a dan match, gray2 otherwise.
		if (bean.isDan()) {
			holder.danText.setTextColor(context.getResources().getColor(R.color.orange4));
		}
		else {
			holder.danText.setTextColor(context.getResources().getColor(R.color.gray2));
		}
	}
	/**
	 * 胆码显示
	 */
	public void updateDanVisibility(ViewHolders.MatchRowHolder holder, JCAgainstDataBean bean) {
		// When the label is hidden in editable mode, the bean's dan flag is also cleared, so a
		// hidden dan no longer counts in countDan.
		if (readOnly) {
			holder.danText.setVisibility(View.GONE);
		}
		else {
			if (showDan) {
				holder.danText.setVisibility(View.VISIBLE);
			}
			else {
				bean.setDan(false);
				holder.danText.setTextColor(context.getResources().getColor(R.color.gray2));
				holder.danText.setVisibility(View.GONE);
			}
		}
		// With two or fewer matches the label is hidden whatever readOnly or showDan say, but the
		// dan flag is left unchanged here.
		if (matches.size() <= 2) {
			holder.danText.setVisibility(View.GONE);
		}
	}
	/**
	 * 验证设胆规则
	 */
	public boolean checkDanRules() {
		// danLimit is totalNum-2. With 5 selected matches, up to 3 dans pass and 4 fail with a
		// dialog. With 2 selected and no dan, danLimit is 0, so the second branch is skipped and
		// the check passes.
		boolean result = false;
		int danNum = countDan();
		int totalNum = countSelected();
		int danLimit = totalNum - 2;
		// 选中场次少于3场却已设胆时，弹错误提示
		if (totalNum < 3 && danNum > 0) {
			PublicMethod.showAlertDialog(context, "不符合设胆条件", "错误");
		}
		else if(danNum > danLimit && danLimit > 0) {
			PublicMethod.showAlertDialog(context, "胆码不能超过" + danLimit + "个", "错误");
		}
		else {
			result = true;
		}
		return result;
	}

	/**
	 * 最多可以选择maxMatches-1场比赛进行设胆
	 */
	public boolean canAddDan() {
		boolean result;
		// Counts the dans that exist before the new one. With maxMatches 4, the call passes for 0,
		// 1 or 2 existing dans, so the total never exceeds 3.
		int currentDanCount = countDan();
		if((currentDanCount < (maxMatches-1))) {
			result = true;
		}
		else {
			ToastUtils.showToast(context, "您最多可以选择" + (maxMatches-1) + "场比赛进行设胆！");
			result = false;
		}
		return result;
	}
	/**
	 * 胆码是否是合理
	 */
	public boolean checkDanMinimum() {
		// Also judged before the new dan is added. With 5 selected matches danLimit is 3, so it
		// passes while fewer than 3 dans exist, and the new one brings the total to at most 3, the
		// same cap checkDanRules allows.
		boolean result = false;
		int danNum = countDan();
		int totalNum = countSelected();
		int danLimit = totalNum - 2;
		// 场数少于3场不允许设胆
		if (totalNum < 3) {
			ToastUtils.showToast(context, "请您至少选择3场比赛，才能设胆");
		}
		// 未超过胆码的最大可设置数目
		else if(danNum < danLimit) {
			result = true;
		}
		else {
			//胆码不能超过***
			ToastUtils.showToast(context,"胆码不能超过" + danLimit + "个");
		}
		return result;
	}

	/**
	 * 统计已经投注的场数
	 */
	public int countSelected() {
		// A match counts once selectedStateMap has any entry, whatever its dan flag; matches must
		// be non-null here, unlike in hasSelection.
		int result = 0;
		for (JCAgainstDataBean bean : matches) {
			if (bean.selectedStateMap.size() > 0) {
				result++;
			}
		}
		return result;
	}
	/**
	 * Returns at the first match with a selection; a null or empty list gives false.
	 */
	public boolean hasSelection() {
		if (matches != null) {
			for (JCAgainstDataBean game : matches) {
				if (game.selectedStateMap.size() > 0)
					return true;
			}
		}
		return false;
	}
	/**
	 * 统计已经设胆的场数
	 */
	public int countDan() {
		// A dan flag counts only on a match that still has a selection, so a flag left on a
		// cleared match is ignored.
		int result = 0;
		for (JCAgainstDataBean bean : matches) {
			if (bean.selectedStateMap.size() > 0 && bean.isDan()) {
				result++;
			}
		}
		return result;
	}
	public int getMatchCount() {
		return matches.size();
	}

	public List<JCAgainstDataBean> getCancelSelectedTeams() {
		return cancelSelectedTeams;
	}

	/**
	 * 设置队名
	 */
	protected void setTeamNames(ViewHolders.MatchRowHolder holder, JCAgainstDataBean bean) {
		// Any exception is printed and swallowed, so the names may be left partly or not set
		// instead of the caller being interrupted.
		try {
			holder.homeTeamText.setText(bean.getHomeTeam());
			holder.guestTeamText.setText(bean.getGuestTeam());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 移除比赛
	 */
	protected void removeMatch(JCAgainstDataBean bean) {
		// Selections are cleared before the bean leaves the list; the activity refresh runs only
		// when the Context is a JCOrdersActivity, which is when initActivity has set
		// ordersActivity.
		if (this.matches.contains(bean)) {
			bean.clearSelectedState();
			this.matches.remove(bean);
			if(context instanceof  JCOrdersActivity)
			{
				ordersActivity.onRefresh();
			}
		}
	}

	private void clearDan() {
		for (JCAgainstDataBean bean : matches) {
			bean.setDan(false);
		}
	}
	protected void setDetailButton(final ViewHolders.MatchRowHolder holder,JCAgainstDataBean bean)
	{
		// TextUtils.isEmpty treats null and empty alike, so either one falls back to
		// defaultDetailText.
		if (TextUtils.isEmpty(bean.detailBtnText)) {
			holder.detailText.setText(this.defaultDetailText);
		}
		else {
			holder.detailText.setText(bean.detailBtnText);
		}
	}
	public int getMatchCountOrZero() {
		if(matches == null)
			return 0;
		else
			return matches.size();
	}
	public void setShowDan(boolean showDan) {
		this.showDan = showDan;
	}
	public void notifyRefresh() {
		if (this.refreshListener != null) {
			this.refreshListener.onRefresh();
		}
	}



	/**
	 * Nine view ids in a fixed order; the public, non-final array can be changed by any holder of
	 * the adapter.
	 */
	public int[] checkBoxIds = { R.id.jczq_bqc_check01, R.id.jczq_bqc_check02, R.id.jczq_bqc_check03, R.id.jczq_bqc_check04, R.id.jczq_bqc_check05, R.id.jczq_bqc_check06, R.id.jczq_bqc_check07, R.id.jczq_bqc_check08, R.id.jczq_bqc_check09 };
	/**
	 * Subclasses here fill these four by delegating to a per-play builder, and some return null
	 * from computeBetMatrixAlt.
	 */
	public abstract String buildBetCode(String tabType, List<JCAgainstDataBean> beans);

	public abstract List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans);

	public abstract String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans);

	public abstract List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans);

	/**
	 * SfcAgainstAdapter overrides this to recompute the value from the current selections first.
	 */
	public int getMaxMatches() {
		return maxMatches;
	}

	/**
	 * Affects only rows bound after the change; rows already on screen keep the old value until
	 * getView runs for them again.
	 */
	public void setGoldLottery(boolean goldLottery) {
		this.goldLottery = goldLottery;
	}

}
