/*
 * Renders the matches of one order detail into order_detail_score_item rows: team id and week, the
 * bet selection, match state, clock and score, plus an optional live animation button. getView
 * reuses rows through a JcOrderDetailViewHolder in the view tag, formats the selection from the
 * bean's dan flag and, for play type "3006", its let score, then derives state text, clock and
 * score line from the score bean's state code. stateText and isInProgress map those codes,
 * emptyToDash fills blank scores, and bindAnimationClick hands a LiveAnimationClickListener this
 * adapter so it can read the context and call buildLiveUrl. Rows without a score bean show only
 * the two teams around "VS".
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.contansts.AppConstants;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.OrderDetailMatchScoreBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

public class JcOrderDetailScoreAdapter extends BaseAdapter {

    /**
     * Package-private so LiveAnimationClickListener can start activities and read the channel name
     * through it.
     */
    Context context;

    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime; only the value "3006" changes rendering, by appending each
     * bet's let score.
     */
    private String playType;
    private List<JcOrderDetatilBean> items;


    public JcOrderDetailScoreAdapter(Context context, List<JcOrderDetatilBean> items, String playType) {
        this.context = context;
        this.items = items;
        this.playType = playType;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JcOrderDetailViewHolder jcOrderDetailViewHolder = null;

        if (convertView == null) {
            jcOrderDetailViewHolder = new JcOrderDetailViewHolder();
            convertView = inflater.inflate(R.layout.order_detail_score_item, null);
            jcOrderDetailViewHolder.teamIdView = (TextView) convertView.findViewById(R.id.teamId);
            jcOrderDetailViewHolder.againstView = (TextView) convertView.findViewById(R.id.teamAgainst);
            jcOrderDetailViewHolder.scoreView = (TextView) convertView.findViewById(R.id.teamScore);
            jcOrderDetailViewHolder.selectedView = (TextView) convertView.findViewById(R.id.teamSelected);
            jcOrderDetailViewHolder.animationView = (ImageView) convertView.findViewById(R.id.liveScoresAnimation);
            jcOrderDetailViewHolder.stateView = (TextView) convertView.findViewById(R.id.teamState);

            convertView.setTag(jcOrderDetailViewHolder);
        } else {
            jcOrderDetailViewHolder = (JcOrderDetailViewHolder) convertView.getTag();
        }
        final JcOrderDetatilBean jcOrderDetatilBean = items.get(position);
        // Team id and week share one TextView on two lines.
        jcOrderDetailViewHolder.teamIdView.setText(jcOrderDetatilBean.getTeamId() + "\n" + jcOrderDetatilBean.getWeek());

        String betContent = jcOrderDetatilBean.getBetContent();
        // A null bet content becomes empty so the concatenations below never show the text "null".
        if (null == betContent) {
            betContent = "";
        }
        // Dan flag "1" appends the (胆) marker and play type "3006" then appends the let score, so
        // content "A" with let score "-1" renders "A(胆)-1"; the result is parsed as HTML, so
        // markup in the content is interpreted.
        if ("1".equals(jcOrderDetatilBean.getIsDanMa())) {
            if ("3006".equals(playType)) {
                jcOrderDetailViewHolder.selectedView.setText(Html.fromHtml(betContent + "(胆)" + jcOrderDetatilBean.getLetScore()));
            } else {
                jcOrderDetailViewHolder.selectedView.setText(Html.fromHtml(betContent + "(胆)"));
            }
        } else {
            if ("3006".equals(playType)) {
                jcOrderDetailViewHolder.selectedView.setText(Html.fromHtml(betContent + jcOrderDetatilBean.getLetScore()));
            } else {
                jcOrderDetailViewHolder.selectedView.setText(Html.fromHtml(betContent));
            }
        }
        final OrderDetailMatchScoreBean orderDetailMatchScoreBean = jcOrderDetatilBean.getOrderDetailMatchScoreBean();
        if (orderDetailMatchScoreBean != null) {
            // Progressed time falls back to empty, which makes the in-progress clock read just
            // "'".
            String matchTime = "";
            String matchState = orderDetailMatchScoreBean.getState();
            if (!TextUtils.isEmpty(orderDetailMatchScoreBean.getProgressedTime())) {
                matchTime = orderDetailMatchScoreBean.getProgressedTime();
            }
            // States 1, 3, 7, 8 and 9 share one generic in-progress label with the running minute,
            // e.g. progressed time "67" shows "67'"; state 2 shows its own label and a fixed
            // "45'"; state 17 shows the formatted match time; any other state shows stateText's
            // label and hides the clock.
            if (isInProgress(matchState)) {
                jcOrderDetailViewHolder.stateView.setText("进行中");
                jcOrderDetailViewHolder.scoreView.setText(matchTime + "'");
                jcOrderDetailViewHolder.scoreView.setVisibility(View.VISIBLE);
            } else if ("2".equals(matchState)) {
                jcOrderDetailViewHolder.stateView.setText(stateText(matchState));
                jcOrderDetailViewHolder.scoreView.setText("45'");
                jcOrderDetailViewHolder.scoreView.setVisibility(View.VISIBLE);
            } else if ("17".equals(matchState)) {
                jcOrderDetailViewHolder.stateView.setText(stateText(matchState));
            jcOrderDetailViewHolder.scoreView.setVisibility(View.VISIBLE);
            jcOrderDetailViewHolder.scoreView.setText(PublicMethod.formatMatchTime(orderDetailMatchScoreBean.getMatchTime()));
        }else {
                jcOrderDetailViewHolder.stateView.setText(stateText(matchState));
                jcOrderDetailViewHolder.scoreView.setVisibility(View.GONE);
            }
            // State 17 shows "VS", state 1 shows the live score only, and every other state adds
            // the half-time score, e.g. "2:1(半场:1:0)", with "-" for any blank part as in
            // "-:-(半场:-:-)".
            String scoreTemp;
            if ("17".equals(matchState)) {
                scoreTemp =  "VS";
            } else if ("1".equals(matchState)) {
                scoreTemp = emptyToDash(orderDetailMatchScoreBean.getHomeScore()) + ":" + emptyToDash(orderDetailMatchScoreBean.getGuestScore());
            } else {
                scoreTemp = emptyToDash(orderDetailMatchScoreBean.getHomeScore()) + ":" + emptyToDash(orderDetailMatchScoreBean.getGuestScore())
                        + "(半场:" + emptyToDash(orderDetailMatchScoreBean.getHomePeriodScore()) + ":" + emptyToDash(orderDetailMatchScoreBean.getAwayPeriodScore()) + ")";
            }
            /*查询动画*/
            if (!"17".equals(jcOrderDetatilBean.getOrderDetailMatchScoreBean().getState())) {
                // Shown and rebound for every state except 17; rebinding on each call keeps the
                // listener pointing at this row's bean after the row is recycled.
                jcOrderDetailViewHolder.animationView.setVisibility(View.VISIBLE);
                bindAnimationClick(jcOrderDetailViewHolder.animationView, jcOrderDetatilBean);
            }else {
                jcOrderDetailViewHolder.animationView.setVisibility(View.GONE);
            }
            // Stacks home team, score line and guest team as HTML lines, the score line larger and
            // darker than the team names.
            jcOrderDetailViewHolder.againstView.setText(Html.fromHtml(PublicMethod.formatColorText(jcOrderDetatilBean.getHomeTeam(), "#666666")
                    + "<br>" + PublicMethod.formatSizedColorText(scoreTemp, "#333333", "28px")
                    + "<br>" + PublicMethod.formatColorText(jcOrderDetatilBean.getGuestTeam(), "#666666")));
        } else {

            // Without a score bean the state is blank, and the time and animation views are hidden.
            jcOrderDetailViewHolder.stateView.setText("");
            jcOrderDetailViewHolder.scoreView.setVisibility(View.GONE);
            jcOrderDetailViewHolder.animationView.setVisibility(View.GONE);
            // Drops any listener a recycled row may still carry from another bean.
            jcOrderDetailViewHolder.animationView.setOnClickListener(null);
            jcOrderDetailViewHolder.againstView.setText(Html.fromHtml(PublicMethod.formatColorText(jcOrderDetatilBean.getHomeTeam(), "#666666")
                    + "<br>" + PublicMethod.formatSizedColorText("VS", "#333333", "28px")
                    + "<br>" + PublicMethod.formatColorText(jcOrderDetatilBean.getGuestTeam(), "#666666")));
        }
        return convertView;
    }

    /**
     * Null or empty score parts render as "-".
     */
    private String emptyToDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    private void bindAnimationClick(final ImageView animationView, final JcOrderDetatilBean jcOrderDetatilBean) {
        // A new listener per bind captures the bean currently shown in this row.
        animationView.setOnClickListener(new LiveAnimationClickListener(this, jcOrderDetatilBean));
    }

    /**
     * Package-private for LiveAnimationClickListener; joins AppConstants.zhiboUrl, the query, a
     * sign made by passing signSource plus a fixed key suffix through
     * PublicMethod.encryptPassword, fixed source and safe flags, and the radar id, where a null
     * radar id is concatenated as the text "null".
     */
    final String buildLiveUrl(String typeParam, String signSource, String radarId) {
        return AppConstants.zhiboUrl + typeParam
                + "&sign=" + PublicMethod.encryptPassword(signSource + "&key=YOUR_SIGN_KEY")
                + "&source=client&safe=true&radarId=" + radarId;
    }

    /**
     * Codes treated as live play; 2 is left out because getView gives it a fixed "45'" clock.
     */
    private boolean isInProgress(String state) {
        return "1".equals(state) || "3".equals(state)
                || "7".equals(state) || "8".equals(state) || "9".equals(state);
    }

    /**
     * Maps a state code to its label; 7, 8 and 9 share one label, 4 and 10 share another, and 12,
     * null or any unlisted code yields an empty string.
     */
    private String stateText(String state) {
        String stateTemp = "";
        if ("1".equals(state)) {//上半场
            stateTemp = "上半场";
        } else if ("2".equals(state)) {//中场
            stateTemp = "中场";
        } else if ("3".equals(state)) {//下半场
            stateTemp = "下半场";

        } else if ("4".equals(state)) {//完场
            stateTemp = "完场";

        } else if ("5".equals(state)) {//中断
            stateTemp = "中断";

        } else if ("6".equals(state)) {//比赛取消
            stateTemp = "比赛取消";

        } else if ("7".equals(state)) {//加时
            stateTemp = "加时";

        } else if ("8".equals(state)) {//加时
            stateTemp = "加时";

        } else if ("9".equals(state)) {//加时
            stateTemp = "加时";

        } else if ("10".equals(state)) {//完场
            stateTemp = "完场";
        } else if ("11".equals(state)) {//点球
            stateTemp = "点球";

        } else if ("13".equals(state)) {//比赛延期
            stateTemp = "比赛延期";
        } else if ("14".equals(state)) {//比赛腰斩
            stateTemp = "比赛腰斩";
        } else if ("15".equals(state)) {//比赛待定
            stateTemp = "比赛待定";
        } else if ("16".equals(state)) {//进球
            stateTemp = "进球";
        } else if ("17".equals(state)) {//未开赛
            stateTemp = "未开赛";
        }
        return stateTemp;
    }

    /**
     * One instance per inflated row, stored as that row's tag.
     */
    class JcOrderDetailViewHolder {
        public TextView teamIdView;
        public TextView againstView;
        public TextView scoreView;
        public TextView selectedView;
        public ImageView animationView;
        public TextView stateView;
    }
}
