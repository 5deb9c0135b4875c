/*
 * Lists matches for score picking: each row shows a detail button instead of odds checkboxes, and
 * tapping it opens a DetailPopup where scores are chosen. The popup gets a SelectionManager over
 * the shared beans list with this adapter as callback, so each change comes back through
 * onSelectionChanged and updates the activity's count. In other respects, rows reuse the base
 * class binding for ranks, league colour and the analysis panel.
 */
package football.single.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.DetailPopup;
import com.briderel.component.ViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 比分直选adapter
 */
public class BfAdapter extends BaseFootBallAdapter implements SelectionManager.SelectionCallback {


    /**
     * @param context       当前上上下文
     * @param buyLinshList  购彩信息列表
     * @param currentIssues 玩法期数
     */
    public BfAdapter(Context context, List<List<FootBallSingleInfoBean>> buyLinshList,
                     String currentIssues) {
        super(context, buyLinshList, currentIssues);
    }

    @Override
    public int getChildType() {
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        FootBallSingleInfoBean bean = groups.get(groupPosition)
                .get(childPosition);
        ViewHolders.BetRowHolder holder;
        // Views are looked up only when a row is inflated; a recycled view brings its holder back
        // through the tag.
        if (convertView == null) {
            holder = new ViewHolders.BetRowHolder();
            convertView = inflater.inflate(R.layout.buy_single_bf_listview_item, null);

            holder.detailButton = (TextView) convertView.findViewById(R.id.showDetailButton);
            holder.expandAnalysisImg = (ImageView) convertView.findViewById(R.id.bdExpandAnalysisImg);
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders.BetRowHolder) convertView.getTag();
        }

        holder.detailButton.setVisibility(View.VISIBLE);

        // 选择比分按钮
        if (TextUtils.isEmpty(bean.getDetailBtnText())) {
            // When the bean has no chosen text, the button shows the prompt in normal style. Once
            // the bean carries detail text, the button shows that text in white on the selected
            // colour. Each branch sets text, text colour and background, so a recycled row keeps
            // nothing from the previous match.
            holder.detailButton.setText("点击选择比分");
            holder.detailButton.setTextColor(context.getResources().getColor(R.color.jczq_against_check_title_color));
            holder.detailButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.buy_jc_show_detail_normal));
        } else {
            holder.detailButton.setText(bean.getDetailBtnText());
            holder.detailButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.detailButton.setBackgroundColor(context.getResources().getColor(R.color.jc_against_selected_color));
        }

        holder.gameNum.setText(bean.getTeamId());
        holder.gameName.setText(bean.getLeague());
        // 联赛级别颜色
        bindLeagueName(holder, bean);
        holder.gameTime.setText(PublicMethod.formatEndTime(bean
                .getEndTime()) + "截止");


        holder.homeTeamName.setText(bean.getHomeTeam());
        holder.guestTeamName.setText(bean.getGuestTeam());

        // 绑定分析布局并添加点击事件
        bindAnalysis(holder, bean);
        // A new ExpandClickListener is created on each bind so the expand control acts on the bean
        // now shown.
        holder.analysisClickLayout.setOnClickListener(new ExpandClickListener(bean, holder));

        // This listener is also created on each bind, so the popup always gets this row's bean and
        // holder.
        DetailClickListener listener = new DetailClickListener(holder, bean);
        holder.detailButton.setOnClickListener(listener);

        return convertView;
    }

    /**
     * 点击后弹出比分选择框
     */
    public class DetailClickListener implements View.OnClickListener {
        private ViewHolders.BetRowHolder holder;
        private FootBallSingleInfoBean bean;

        public DetailClickListener(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Only the detail button is handled; any other view id does nothing.
            switch (v.getId()) {
                case R.id.showDetailButton:
                    if (context != null) {
                        // Each tap builds a fresh SelectionManager that shares beans with the
                        // adapter. The popup is shown over the activity's mainFrameLayout, so the
                        // context must be a FootBallSingleActivity.
                        DetailPopup detailPopup = DetailPopup.newInstance(context, bean,
                                new SelectionManager(bean, issue, beans, BfAdapter.this, false), holder, beans, false);

                        detailPopup.show(((FootBallSingleActivity) context).mainFrameLayout, issue);

                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 通知比赛设置发生变化
     */
    @Override
    public void onSelectionChanged() {
        // Called back through SelectionManager.SelectionCallback. The count is the size of beans,
        // which is the number of selected matches.
        int teamNum = getBeanCount();
        notifyCountChanged(teamNum);
    }
}
