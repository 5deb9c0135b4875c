/*
 * Lists a football match's events as rows that show the minute in the centre and the event name
 * with the player on the home or guest side. Views are recycled through an EventHolder tag, so
 * each row's text views are looked up only once.
 */
package app.football.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.score.DetailResultsBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 比赛事件 of a live football match: each event's minute in the middle, and its kind and player on
 * the side of the team it belongs to (isHome "1" home, else guest).
 */
public class GoalEventAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DetailResultsBean> events;

    public GoalEventAdapter(Context context, List<DetailResultsBean> events) {
        this.inflater = LayoutInflater.from(context);
        this.events = events;
    }

    @Override
    public int getCount() {
        // A null event list shows no rows.
        return events == null ? 0 : events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goal_event_list_item, null);
            holder = new EventHolder();
            holder.homeEvent = (TextView) convertView.findViewById(R.id.goalEventHome);
            holder.time = (TextView) convertView.findViewById(R.id.goalEventTime);
            holder.guestEvent = (TextView) convertView.findViewById(R.id.goalEventGuest);
            convertView.setTag(holder);
        } else {
            holder = (EventHolder) convertView.getTag();
        }
        DetailResultsBean event = events.get(position);
        String text = event.getEventName() + " " + event.getPlayerName();
        // The minute gets a trailing apostrophe, so 45 shows as 45'.
        holder.time.setText(event.getHappenTime() + "'");
        // The constant is compared first, so a null isHome is simply treated as guest.
        if ("1".equals(event.getIsHome())) {
            holder.homeEvent.setText(text);
            // The other side is cleared because a recycled row may still hold a previous event's
            // text.
            holder.guestEvent.setText("");
        } else {
            holder.homeEvent.setText("");
            holder.guestEvent.setText(text);
        }
        return convertView;
    }

    /**
     * Holds the three text views so they are looked up only when a row is first inflated.
     */
    class EventHolder {
        TextView homeEvent;
        TextView time;
        TextView guestEvent;
    }
}
