/*
 * Lists matches with nine odds options per row, each one a QmcCheckBox. Checkbox setup that does
 * not depend on the match is done once, when a row is inflated. Each bind then writes this match's
 * odds texts, restores the checked states and attaches listeners through the base class. Selection
 * changes go through a SelectionManager that shares the adapter's beans list, and they come back
 * through onSelectionChanged to update the activity's count.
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

public class BqcAdapter extends BaseFootBallAdapter implements SelectionManager.SelectionCallback {
    /**
     * @param context       当前上上下文
     * @param buyLinshList  购彩信息列表
     * @param currentIssues 玩法期数
     */
    public BqcAdapter(Context context, List<List<FootBallSingleInfoBean>> buyLinshList,
                      String currentIssues) {
        super(context, buyLinshList, currentIssues);
    }

    @Override
    public int getChildType() {
        return 6;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        FootBallSingleInfoBean bean = groups.get(groupPosition)
                .get(childPosition);
        ViewHolders.BetRowHolder holder;
        if (convertView == null) {
            holder = new ViewHolders.BetRowHolder();
            // Nine slots, matching the nine ids in checkBoxIds; slot j uses checkBoxIds[j].
            holder.checkBoxes = new QmcCheckBox[9];
            convertView = inflater.inflate(R.layout.buy_single_bqc_listview_item, null);
            initViews(holder, convertView);

            holder.expandAnalysisImg = (ImageView) convertView.findViewById(R.id.bdExpandAnalysisImg);



			/* 九个投注项 */
            for (int j = 0; j < holder.checkBoxes.length; j++) {
                holder.checkBoxes[j] = (QmcCheckBox) convertView
                        .findViewById(checkBoxIds[j]);
                // Each paint and background array holds two entries; the second is white for the
                // text paints and the selected colour for the background.
                holder.checkBoxes[j].setTextPaintColorArray(new int[] {
                        context
                                .getResources()
                                .getColor(
                                        R.color.jczq_against_check_title_color),
                        Color.WHITE });
                holder.checkBoxes[j].setLotno("5003");
                holder.checkBoxes[j].setOddsPaintColorArray(new int[] {
                        context.getResources().getColor(
                                R.color.jczq_against_check_odd_color),
                        Color.WHITE });
                // Position j is the index that BetCheckBoxListener reports and the key that
                // bindCheckBoxes reads from selectedStateMap. It must therefore match the order of
                // the setCheckText calls made during binding.
                holder.checkBoxes[j]
                        .setPosition(j);
                holder.checkBoxes[j].setHorizontal(true);
                holder.checkBoxes[j].setBgArray(new int[] { R.color.white,
                        R.color.jc_against_selected_color });
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders.BetRowHolder) convertView.getTag();
        }

        holder.gameNum.setText(bean.getTeamId());
        holder.gameName.setText(bean.getLeague());

        // Colours the league name and binds the ranks, the same way DsAdapter does.
        bindLeagueName(holder, bean);

        holder.gameTime.setText(PublicMethod.formatEndTime(bean.getEndTime())
                + "截止");
        holder.homeTeamName.setText(bean.getHomeTeam());
        holder.guestTeamName.setText(bean.getGuestTeam());

        // 绑定分析布局并添加点击事件
        bindAnalysis(holder, bean);
        // The listener is replaced on each bind so that a recycled row expands the panel for the
        // match now shown.
        holder.analysisClickLayout.setOnClickListener(new ExpandClickListener(bean, holder));

        // Odds texts go into slots 0 to 8 in this fixed getter order. An option left with empty
        // text is refused by BetCheckBoxListener when tapped.
        holder.checkBoxes[0].setCheckText(bean.getHalf_v33());
        holder.checkBoxes[1].setCheckText(bean.getHalf_v31());
        holder.checkBoxes[2].setCheckText(bean.getHalf_v30());
        holder.checkBoxes[3].setCheckText(bean.getHalf_v13());
        holder.checkBoxes[4].setCheckText(bean.getHalf_v11());
        holder.checkBoxes[5].setCheckText(bean.getHalf_v10());
        holder.checkBoxes[6].setCheckText(bean.getHalf_v03());
        holder.checkBoxes[7].setCheckText(bean.getHalf_v01());
        holder.checkBoxes[8].setCheckText(bean.getHalf_v00());

        // 检测之前是否有对应的选择
        bindCheckBoxes(holder, bean,
                new SelectionManager(bean, issue, beans, this, false));

        return convertView;
    }


    /**
     * 通知比赛设置发生变化
     */
    @Override
    public void onSelectionChanged() {
        // Invoked by SelectionManager after a change; passes the number of selected matches to the
        // activity.
        int teamNum = getBeanCount();
        notifyCountChanged(teamNum);
    }
}
