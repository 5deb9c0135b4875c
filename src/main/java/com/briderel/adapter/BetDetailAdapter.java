/*
 * Shows the matches of a sports lottery order, one row per detail bean. getView sets the row's
 * number from the week and team id and builds an HTML block of home team, score with any handicap,
 * and guest team. It then lets bindPlay fill the play column and shows the picks with a banker
 * mark. Subclasses pass their own row layout to the protected constructor and may override
 * bindPlay.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.JcOrderDetatilBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 竞彩足球投注详情: one row per match of the order, its number, the home team, score (or VS) with
 * the handicap and the away team, the play, and the picks (with (胆) for a banker).
 */
public class BetDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<JcOrderDetatilBean> details;
    private String lotNo;
    private int itemLayout;

    public BetDetailAdapter(Context context, List<JcOrderDetatilBean> details, String lotNo) {
        // Uses the default row layout.
        this(context, details, lotNo, R.layout.jc_older_detail_item);
    }

    /**
     * For the other orders' details, which show the same row in their own layout.
     */
    protected BetDetailAdapter(Context context, List<JcOrderDetatilBean> details, String lotNo, int itemLayout) {
        this.inflater = LayoutInflater.from(context);
        this.details = details;
        this.lotNo = lotNo;
        // The layout must contain the teamId, teamAgainst, teamPlay and teamSelected views, which
        // getView looks up.
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, null);
            holder = new DetailHolder();
            holder.teamId = (TextView) convertView.findViewById(R.id.teamId);
            holder.against = (TextView) convertView.findViewById(R.id.teamAgainst);
            holder.play = (TextView) convertView.findViewById(R.id.teamPlay);
            holder.selected = (TextView) convertView.findViewById(R.id.teamSelected);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        JcOrderDetatilBean detail = details.get(position);
        // For example, week 周一 and team id 001 give two lines: 周一, then 001.
        holder.teamId.setText(detail.getWeek() + "\n" + detail.getTeamId());
        // Both scores must be present; if either is missing the row shows VS.
        String score = !TextUtils.isEmpty(detail.getHomeScore()) && !TextUtils.isEmpty(detail.getGuestScore())
                ? detail.getHomeScore() + ":" + detail.getGuestScore() : "VS";
        // A handicap other than "0" follows the score in brackets, e.g. "2:1(-1)".
        if (!TextUtils.isEmpty(detail.getLetScore()) && !"0".equals(detail.getLetScore())) {
            // The handicap is appended even to VS, giving for example "VS(+1)"; empty and "0"
            // handicaps are left off.
            score = score + "(" + detail.getLetScore() + ")";
        }
        // Team names are grey #666666 and the score is larger, #333333 at 28px, with HTML line
        // breaks between them that Html.fromHtml renders.
        holder.against.setText(Html.fromHtml(PublicMethod.formatColorText(detail.getHomeTeam(), "#666666") + "<br>"
                + PublicMethod.formatSizedColorText(score, "#333333", "28px") + "<br>"
                + PublicMethod.formatColorText(detail.getGuestTeam(), "#666666")));
        bindPlay(holder.play, detail);
        String betContent = detail.getBetContent() == null ? "" : detail.getBetContent();
        // A banker ("1" in isDanMa) adds (胆) on a new line under the picks; a null pick text shows
        // as empty.
        holder.selected.setText(Html.fromHtml("1".equals(detail.getIsDanMa()) ? betContent + "<br>(胆)" : betContent));
        return convertView;
    }

    /**
     * The play column: the play's name.
     */
    protected void bindPlay(TextView play, JcOrderDetatilBean detail) {
        // Override point for subclasses that need a different play column.
        play.setText(detail.getLotName());
    }

    class DetailHolder {
        TextView teamId;
        TextView against;
        TextView play;
        TextView selected;
    }
}
