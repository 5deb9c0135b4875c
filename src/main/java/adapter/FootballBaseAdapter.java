/*
 * List adapter for the 北京单场 order screen. It is built on BetDataSource, so the object that draws
 * the rows also keeps the bankers the pass panel reads. Picks live in each bean's
 * selectedStateMap. The adapter reads them to show labels and count matches, and writes them only
 * when a row is deleted or when updateDans drops them. Row taps change bankers or picks in place,
 * and notifySelectionChanged then hands the refresh to the order screen. Subclasses supply only
 * the option labels.
 */
package adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.briderel.activity.lottery.single.SingleOrderActivity;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import betting.BetDataSource;

/**
 * 北京单场确认投注: the picked matches, each with its teams, the picks made (labels of the chosen
 * options, by option position in selectedStateMap), a 胆 toggle when the play allows bankers, and
 * a delete button that drops the match's picks. Changes go to the screen's onSelectionChanged.
 * The adapter is also the pass panel's data source, so bankers are set through
 * BetDataSource.setDan; being a BetDataSource it implements the list adapter itself.
 */
public abstract class FootballBaseAdapter extends BetDataSource implements ListAdapter {

    /**
     * Holds the list's observers itself, because this class does not extend BaseAdapter.
     */
    private final DataSetObservable observable = new DataSetObservable();

    protected Context context;
    protected LayoutInflater inflater;
    protected List<FootBallSingleInfoBean> beans = new ArrayList<FootBallSingleInfoBean>();
    protected boolean showDan;
    protected String lotno;

    public FootballBaseAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        // The play code goes to BetDataSource first, because setMatches below may already call
        // setDan.
        super(lotno);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setMatches(beans);
        this.showDan = showDan;
        this.lotno = lotno;
    }

    /**
     * The labels of the play's options, by option position.
     */
    protected abstract String[] getOptionLabels();

    /**
     * The picks of a match as shown on its row, e.g. "胜 平".
     */
    protected String getPickText(FootBallSingleInfoBean bean) {
        String[] labels = getOptionLabels();
        StringBuilder text = new StringBuilder();
        // The TreeSet sorts option positions and drops duplicates, so labels follow option order
        // rather than map order. Picks {2, 0} with labels 胜 平 负 give "胜 负".
        for (Integer option : new TreeSet<Integer>(picked(bean))) {
            if (text.length() > 0) {
                text.append(' ');
            }
            // A position with no label is shown as its number.
            text.append(option < labels.length ? labels[option] : String.valueOf(option));
        }
        return text.toString();
    }

    private List<Integer> picked(FootBallSingleInfoBean bean) {
        List<Integer> options = new ArrayList<Integer>();
        for (Map.Entry<Integer, Boolean> entry : bean.selectedStateMap.entrySet()) {
            // Only a true value counts as a pick; false and null entries do not.
            if (Boolean.TRUE.equals(entry.getValue())) {
                options.add(entry.getKey());
            }
        }
        return options;
    }

    private boolean hasPick(FootBallSingleInfoBean bean) {
        return !picked(bean).isEmpty();
    }

    /** Sets the matches shown; bankers already marked on them count as bankers of the order. */
    public void setMatches(List<FootBallSingleInfoBean> list) {
        // The list is kept, not copied, so later changes to it show here; null becomes an empty
        // list.
        this.beans = list == null ? new ArrayList<FootBallSingleInfoBean>() : list;
        for (FootBallSingleInfoBean bean : beans) {
            if (bean.isDan()) {
                setDan(bean, true);
            }
        }
    }

    /**
     * Refreshes every list registered through the observable.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /** Whether any match has a pick. */
    public boolean hasPickedMatch() {
        return getPickedMatchCount() > 0;
    }

    /** Number of matches with at least one pick. */
    public int getPickedMatchCount() {
        int count = 0;
        for (FootBallSingleInfoBean bean : beans) {
            if (hasPick(bean)) {
                count++;
            }
        }
        return count;
    }

    /** Number of picks over all matches. */
    public int getPickCount() {
        // Counts every pick, so one match with 胜 and 负 adds 2.
        int count = 0;
        for (FootBallSingleInfoBean bean : beans) {
            count += picked(bean).size();
        }
        return count;
    }

    /**
     * Whether the bet can go on: at least one picked match, and bankers only among picked matches
     * with at least one match left free.
     */
    public boolean canBet() {
        int picked = getPickedMatchCount();
        // Example: three picked matches allow at most two bankers; with three bankers, betting
        // stops.
        return picked > 0 && getDanCount() < picked;
    }

    /** The matches whose picks were all taken back; the screen drops them from its list. */
    public List<FootBallSingleInfoBean> getUnpickedMatches() {
        List<FootBallSingleInfoBean> empty = new ArrayList<FootBallSingleInfoBean>();
        for (FootBallSingleInfoBean bean : beans) {
            if (!hasPick(bean)) {
                empty.add(bean);
            }
        }
        return empty;
    }

    /**
     * Brings the bankers in line after the picks changed: a match without picks is no banker,
     * and when every picked match is a banker none stays one. keepSelection false also drops
     * every pick.
     */
    public void updateDans(boolean keepSelection) {
        for (FootBallSingleInfoBean bean : beans) {
            // Picks are cleared first, so the check below sees them gone and drops that match's
            // banker as well.
            if (!keepSelection) {
                bean.clearSelectedState();
            }
            if (!hasPick(bean)) {
                setDan(bean, false);
            }
        }
        // Example: if two picked matches are both bankers, none is left free, so every banker is
        // cleared rather than one being chosen.
        if (getDanCount() > 0 && getDanCount() >= getPickedMatchCount()) {
            for (FootBallSingleInfoBean bean : beans) {
                setDan(bean, false);
            }
        }
    }

    private void notifySelectionChanged() {
        // On the order screen, the screen handles the refresh; under any other host the rows are
        // redrawn here.
        if (context instanceof SingleOrderActivity) {
            ((SingleOrderActivity) context).onSelectionChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isEmpty() {
        return beans.isEmpty();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, hence one view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        // Rows are recycled: the views are looked up once and kept in the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_order_list_item, null);
            holder = new OrderHolder();
            holder.gameNum = (TextView) convertView.findViewById(R.id.game_num);
            holder.gameName = (TextView) convertView.findViewById(R.id.game_name);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.picks = (TextView) convertView.findViewById(R.id.singleOrderPicks);
            holder.dan = (TextView) convertView.findViewById(R.id.singleOrderDan);
            holder.delete = convertView.findViewById(R.id.singleOrderDelete);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        final FootBallSingleInfoBean bean = beans.get(position);
        holder.gameNum.setText(bean.getTeamId());
        holder.gameName.setText(bean.getLeague() + " " + PublicMethod.formatEndTime(bean.getEndTime()) + "截止");
        holder.homeTeam.setText(bean.getHomeTeam());
        holder.guestTeam.setText(bean.getGuestTeam());
        holder.picks.setText(getPickText(bean));
        // The banker toggle is hidden when the play allows no bankers, but its state is still
        // bound.
        holder.dan.setVisibility(showDan ? View.VISIBLE : View.GONE);
        holder.dan.setSelected(bean.isDan());
        holder.dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banker needs a picked match, and one picked match must stay free.
                if (!bean.isDan() && (!hasPick(bean) || getDanCount() + 1 >= getPickedMatchCount())) {
                    // Example: with three picked matches and one banker, a second banker is
                    // allowed and a third is refused. Taking a banker off is never refused.
                    return;
                }
                setDan(bean, !bean.isDan());
                notifySelectionChanged();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match keeps its row and only drops its picks and banker; getUnpickedMatches
                // lets the screen remove it.
                bean.clearSelectedState();
                setDan(bean, false);
                notifySelectionChanged();
            }
        });
        return convertView;
    }

    class OrderHolder {
        TextView gameNum;
        TextView gameName;
        TextView homeTeam;
        TextView guestTeam;
        TextView picks;
        TextView dan;
        View delete;
    }
}
