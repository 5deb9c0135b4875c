/*
 * Shows one row per order detail: the week and team id, a three-line block of guest team, score
 * and home team, the play name, and the bet content. getView fills an OrderViewHolder stored in
 * the view's tag and reuses it for recycled views. A null list counts as empty.
 */
package betting.basketball.adapter;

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
 * 对阵详情适配器
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<JcOrderDetatilBean> orderDetails;
    protected LayoutInflater inflater;
    private String lotteryCode;

    public OrderDetailAdapter(Context context, List<JcOrderDetatilBean> orderDetatilBeans, String lotteryCode) {
        this.context = context;
        this.orderDetails = orderDetatilBeans;
        this.inflater = LayoutInflater.from(context);
        this.lotteryCode = lotteryCode;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list can be shown before the details arrive.
        return orderDetails == null ? 0 : orderDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        OrderViewHolder holder = null;
        JcOrderDetatilBean orderDetail = this.orderDetails.get(position);
        // Views are looked up only on a fresh inflation; recycled views reuse the holder in their
        // tag.
        if (null == view) {
            holder = new OrderViewHolder();
            view = inflater.inflate(R.layout.lq_older_detail_item, null);
            holder.teamIdView = (TextView) view.findViewById(R.id.teamId);
            holder.againstView = (TextView) view.findViewById(R.id.teamAgainst);
            holder.scoreView = (TextView) view.findViewById(R.id.teamScore);
            holder.playView = (TextView) view.findViewById(R.id.teamPlay);
            holder.selectedView = (TextView) view.findViewById(R.id.teamSelected);
            view.setTag(holder);
        }
        else {
            holder = (OrderViewHolder) view.getTag();
        }
        if (null != orderDetail) {
            // Week and team id go on two lines of the same view.
            holder.teamIdView.setText(orderDetail.getWeek() + "\n" + orderDetail.getTeamId());
            String letPointStr = "";

            // A let score of "0", an empty value or null is left out; any other value is appended
            // in brackets.
            if (!TextUtils.isEmpty(orderDetail.getLetScore()) && !"0".equals(orderDetail.getLetScore())) {
                letPointStr = orderDetail.getLetScore();
            }
            String scoreStr;
            //比分
            if (!TextUtils.isEmpty(orderDetail.getHomeScore()) && !TextUtils.isEmpty(orderDetail.getGuestScore())) {
                // Guest score comes first, to match the guest-above-home order below. Guest 98 and
                // home 102 with a let score of "-5.5" give "98:102(-5.5)"; with no scores and a
                // let score of "0" the text is just "VS".
                scoreStr = orderDetail.getGuestScore() + ":" + orderDetail.getHomeScore();
            }
            else {
                scoreStr = "VS";
            }

            if (!TextUtils.isEmpty(letPointStr)) {
                scoreStr = scoreStr + "(" + letPointStr + ")";
            }

            // The team names are gray and the score is darker at 28px; the lines are joined with
            // <br> because the text is parsed as HTML.
            holder.againstView.setText(Html.fromHtml(PublicMethod.formatColorText(orderDetail.getGuestTeam(), "#666666") + "<br>" +
                    PublicMethod.formatSizedColorText(scoreStr, "#333333", "28px") + "<br>" +
                    PublicMethod.formatColorText(orderDetail.getHomeTeam(), "#666666")));
            String betContent = orderDetail.getBetContent();
            // A null bet content becomes an empty string, so the row is filled without the word
            // "null".
            if (betContent == null) {
                betContent = "";
            }
            // Only the exact string "1" adds the 胆 mark.
            if ("1".equals(orderDetail.getIsDanMa())) {
                holder.selectedView.setText(Html.fromHtml(betContent + "\n(胆)"));
            }
            else {
                holder.selectedView.setText(Html.fromHtml(betContent));
            }

            // The play column shows the order's lottery name as given.
            holder.playView.setText(orderDetail.getLotName());
        }
        return view;
    }

    class OrderViewHolder {
        public TextView teamIdView;
        public TextView againstView;
        public TextView scoreView;
        public TextView playView;
        public TextView selectedView;
    }
}
