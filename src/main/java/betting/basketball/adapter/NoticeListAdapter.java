/*
 * Lists match results, one row per JCNoticeBean, with team id, league, both team names with
 * scores, a let-point label and the result. The lottery code, set in the constructor or by
 * setLotteryCode, shapes two parts of each row. For "3002" the let-point label is shown; otherwise
 * it is hidden. For "3004" the base point is added in parentheses after the result.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.JCNoticeBean;
import com.talnotec.information.R;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<JCNoticeBean> notices;

    private String lotteryCode;

    private Context context;

    public NoticeListAdapter(Context context, List<JCNoticeBean> notices, String lotteryCode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.notices = notices;
        this.lotteryCode = lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public void setNotices(List<JCNoticeBean> notices) {
        this.notices = notices;
    }

    public List<JCNoticeBean> getNotices() {
        return notices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The bean is read before the views are built. A null entry skips all binding, so a
        // recycled row keeps the text it last showed.
        JCNoticeBean jcNoticeBean = notices.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lq_notice_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.teamIdView = (TextView) convertView.findViewById(R.id.jc_main_list_item_text_team_id);
            viewHolder.leagueView = (TextView) convertView.findViewById(R.id.jc_main_list_item_text_team);
            viewHolder.guestTeamView = (TextView) convertView.findViewById(R.id.jc_main_list_item_text_team_name1);
            viewHolder.homeTeamView = (TextView) convertView.findViewById(R.id.jc_main_list_item_text_team_name2);
            viewHolder.letPointView = (TextView) convertView.findViewById(R.id.jclangqiu_rangfen);
            viewHolder.resultView = (TextView) convertView.findViewById(R.id.jc_main_list_item_text_jieguo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (jcNoticeBean != null) {
            bindTeamId(viewHolder.teamIdView, jcNoticeBean);
            bindLeague(viewHolder.leagueView, jcNoticeBean);
            bindGuestTeam(viewHolder.guestTeamView, jcNoticeBean);
            bindHomeTeam(viewHolder.homeTeamView, jcNoticeBean);
            bindLetPoint(viewHolder.letPointView, jcNoticeBean);
            // For example, a result "A" and base point "160.5" show as "A(160.5)".
            if ("3004".equals(lotteryCode)) {
                viewHolder.resultView.setText(jcNoticeBean.getMatchResult() + "(" + jcNoticeBean.getBasePoint() + ")");
            } else {
                bindMatchResult(viewHolder.resultView, jcNoticeBean);
            }

        }
        return convertView;
    }

    private void bindTeamId(TextView teamIdView, JCNoticeBean jcNoticeBean) {
        teamIdView.setText(jcNoticeBean.getTeamId());
    }

    private void bindLeague(TextView leagueView, JCNoticeBean jcNoticeBean) {
        leagueView.setText(jcNoticeBean.getLeague());
    }

    private void bindMatchResult(TextView resultView, JCNoticeBean jcNoticeBean) {
        resultView.setText(jcNoticeBean.getMatchResult());
    }

    private void bindGuestTeam(TextView guestView, JCNoticeBean jcNoticeBean) {
        // The name gets the "(客)" mark, and the score goes on a second line.
        guestView.setText(jcNoticeBean.getGuestTeam() + "(客)\n" + jcNoticeBean.getGuestScore());
    }

    private void bindHomeTeam(TextView homeView, JCNoticeBean jcNoticeBean) {
        homeView.setText(jcNoticeBean.getHomeTeam() + "(主)\n" + jcNoticeBean.getHomeScore());
    }

    /**
     * The label's visibility is set on every bind because rows are recycled. A let point such as
     * "+3.5" shows as "(+3.5)" in red, while "-3.5" shows as "(-3.5)" in the resource color. The
     * empty check makes sure startsWith is never called on a null or empty value.
     */
    private void bindLetPoint(TextView letPointView, JCNoticeBean jcNoticeBean) {
        if ("3002".equals(lotteryCode)) {
            letPointView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jcNoticeBean.getLetPoint()) && jcNoticeBean.getLetPoint().startsWith("+")) {
                letPointView.setTextColor(Color.RED);
                letPointView.setText("(" + jcNoticeBean.getLetPoint() + ")");
            } else {
                letPointView.setText("(" + jcNoticeBean.getLetPoint() + ")");
                letPointView.setTextColor(context.getResources().getColor(R.color.jczq_rqspf_text_color));
            }
        } else {
            letPointView.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the six row views found once at inflation; it is stored as the row's tag and read back
     * when the row is reused.
     */
    class ViewHolder {
        TextView teamIdView;
        TextView leagueView;
        TextView guestTeamView;
        TextView homeTeamView;
        TextView letPointView;
        TextView resultView;
    }
}
