/*
 * Lists matches with four odds options per row, built like BqcAdapter but with its own row layout
 * and lotno. Option setup happens once per inflated view. Each bind writes the four odds texts,
 * restores checked states from the bean and attaches listeners. Selections go through a
 * SelectionManager over the shared beans list, and the count returns through onSelectionChanged.
 */
package football.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

public class DsAdapter extends BaseFootBallAdapter implements SelectionManager.SelectionCallback {
    public DsAdapter(Context context, List<List<FootBallSingleInfoBean>> buyLinshList,
                     String currentIssues) {
        super(context, buyLinshList, currentIssues);
    }

    @Override
    public int getChildType() {
        return 6;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Both the group and the child list must be non-null here, whereas getChild tolerates a
        // null group.
        FootBallSingleInfoBean bean = groups.get(groupPosition).get(childPosition);
        ViewHolders.BetRowHolder holder;
        if (convertView == null) {
            holder = new ViewHolders.BetRowHolder();
            // Four slots, which use only the first four entries of checkBoxIds.
            holder.checkBoxes = new QmcCheckBox[4];
            convertView = inflater.inflate(R.layout.buy_single_ds_listview_item, null);
            initViews(holder, convertView);
            holder.expandAnalysisImg = (ImageView) convertView.findViewById(R.id.bdExpandAnalysisImg);

            /* 四个投注项 */
            for (int j = 0; j < holder.checkBoxes.length; j++) {
                holder.checkBoxes[j] = (QmcCheckBox) convertView.findViewById(checkBoxIds[j]);
                holder.checkBoxes[j].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                holder.checkBoxes[j].setVisibility(View.VISIBLE);
                holder.checkBoxes[j].setLotno("5004");
                holder.checkBoxes[j].setOddsPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_odd_color), Color.WHITE});
                holder.checkBoxes[j].setHorizontal(true);
                // Position j is what BetCheckBoxListener reports and what selectedStateMap is
                // keyed by, so it must match the order of the setCheckText calls made during
                // binding.
                holder.checkBoxes[j].setPosition(j);
                holder.checkBoxes[j].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders.BetRowHolder) convertView.getTag();
        }

        holder.gameNum.setText(bean.getTeamId());
        holder.gameName.setText(bean.getLeague());
        bindLeagueName(holder, bean);
        holder.gameTime.setText(PublicMethod.formatEndTime(bean.getEndTime()) + "截止");
        holder.homeTeamName.setText(bean.getHomeTeam());
        holder.guestTeamName.setText(bean.getGuestTeam());

        // 绑定分析布局并添加点击事件
        bindAnalysis(holder, bean);
        // A new listener is created on each bind so that expanding acts on this row's bean.
        holder.analysisClickLayout.setOnClickListener(new ExpandClickListener(bean, holder));

        // Slots 0 to 3 take the four odds getters in order. An option left with empty text is
        // refused when tapped.
        holder.checkBoxes[0].setCheckText(bean.getSxds_v1());
        holder.checkBoxes[1].setCheckText(bean.getSxds_v2());
        holder.checkBoxes[2].setCheckText(bean.getSxds_v3());
        holder.checkBoxes[3].setCheckText(bean.getSxds_v4());

        // 检测之前是否有对应的选择
        bindCheckBoxes(holder, bean, new SelectionManager(bean, issue, beans, this, false));

        return convertView;
    }

    /**
     * 通知比赛设置发生变化
     */
    @Override
    public void onSelectionChanged() {
        // Callback from SelectionManager; passes the count of selected matches to the activity.
        int teamNum = getBeanCount();
        notifyCountChanged(teamNum);
    }
}
