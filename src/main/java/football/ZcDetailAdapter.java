/*
 * Binds one 足彩 order-detail row per match and reuses rows through a view holder kept in each
 * view's tag. setWinCode replaces the result array that getView reads by row position. Results are
 * read only when a row is bound, so a new win code shows on rows bound after the call.
 */
package football;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.ZcOrderDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 足彩投注详情: one row per match of the issue, its number, teams, the picks and, once the draw is
 * known, the match's result. The win code lists the results in match order, comma-separated
 * (e.g. "3,1,0,..."); a row whose picks hold its result shows the picks marked.
 */
public class ZcDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ZcOrderDetailBean> details;
    /**
     * Starts empty so every row shows "--" until a win code is set; entries are indexed by row
     * position.
     */
    private String[] results = new String[0];

    public ZcDetailAdapter(Context context, List<ZcOrderDetailBean> details) {
        this.inflater = LayoutInflater.from(context);
        this.details = details;
    }

    public void setWinCode(String winCode) {
        // A null or empty win code clears the results; otherwise results line up with rows by
        // index.
        this.results = TextUtils.isEmpty(winCode) ? new String[0] : winCode.split(",");
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView read the list without a null check.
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
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.zc_older_detail_item, null);
            holder = new DetailHolder();
            holder.teamId = (TextView) convertView.findViewById(R.id.teamId);
            holder.against = (TextView) convertView.findViewById(R.id.teamAgainst);
            holder.selected = (TextView) convertView.findViewById(R.id.teamSelected);
            holder.result = (TextView) convertView.findViewById(R.id.teamResult);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        ZcOrderDetailBean detail = details.get(position);
        // Match numbers are 1-based row positions and are not taken from the bean.
        holder.teamId.setText(String.valueOf(position + 1));
        holder.against.setText(detail.getHomeTeam() + "\nVS\n" + detail.getGuestTeam());
        // Null bet content shows as empty picks.
        String picks = detail.getBetContent() == null ? "" : detail.getBetContent();
        // Rows past the end of the win code have no result yet; trim drops spaces around the
        // commas.
        String result = position < results.length ? results[position].trim() : "";
        holder.selected.setText(picks);
        // The row is marked when the picks string contains the result as a substring, e.g. picks
        // "31" with result "1". An empty result never marks a row.
        holder.selected.setSelected(result.length() > 0 && picks.contains(result));
        holder.result.setText(result.length() > 0 ? result : "--");
        return convertView;
    }

    class DetailHolder {
        TextView teamId;
        TextView against;
        TextView selected;
        TextView result;
    }
}
