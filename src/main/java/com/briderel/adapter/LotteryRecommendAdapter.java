/*
 * Shows recommended lotteries from parallel lists (iconIds, playGroups, lotteryClasses and
 * lotteryIds), all indexed by row position. The row count comes from lotteryIds alone, so iconIds
 * and lotteryClasses must be at least as long. playGroups may be shorter, which leaves the play
 * text empty. Names come from LotteryRegistry, and the bet button marks the lottery selected there
 * before starting the activity class at the same position.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import java.util.List;

import prefs.ShellRW;

/**
 * 幸运推荐: the recommended lotteries, each with its icon, name and recommended plays, and a
 * button that opens the lottery's betting screen. All lists are indexed by row.
 */
public class LotteryRecommendAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Integer> iconIds;
    private List<String[]> playGroups;
    /**
     * Activity classes opened by the bet button, one per row in lotteryIds order.
     */
    private List<Class> lotteryClasses;
    private List<String> lotteryIds;
    private LotteryRegistry lotteryManager;
    private ShellRW shellRW;

    public LotteryRecommendAdapter(Context context, List<Integer> iconIds, List<String[]> playGroups, List<Class> lotteryClasses,
                                   List<String> lotteryIds, LotteryRegistry lotteryManager, ShellRW shellRW) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.iconIds = iconIds;
        this.playGroups = playGroups;
        this.lotteryClasses = lotteryClasses;
        this.lotteryIds = lotteryIds;
        this.lotteryManager = lotteryManager;
        this.shellRW = shellRW;
    }

    @Override
    public int getCount() {
        // A null id list gives an empty list with zero rows.
        return lotteryIds == null ? 0 : lotteryIds.size();
    }

    @Override
    public Object getItem(int position) {
        return lotteryIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lucky_recommend_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.recommendIcon);
            holder.name = (TextView) convertView.findViewById(R.id.recommendName);
            holder.plays = (TextView) convertView.findViewById(R.id.recommendPlays);
            holder.betButton = (Button) convertView.findViewById(R.id.recommendBetBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(iconIds.get(position));
        holder.name.setText(lotteryManager.getLotteryName(lotteryIds.get(position), false));
        // Plays are joined with two spaces, so {"单式", "复式"} reads "单式  复式". A row past the end of
        // playGroups shows empty text.
        StringBuilder plays = new StringBuilder();
        if (position < playGroups.size()) {
            for (String play : playGroups.get(position)) {
                if (plays.length() > 0) {
                    plays.append("  ");
                }
                plays.append(play);
            }
        }
        holder.plays.setText(plays.toString());
        // The listener is replaced on each bind and captures the final position, so a recycled
        // button opens the lottery of the row it now shows.
        holder.betButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked lottery becomes the selected one, as when it is picked in the hall.
                lotteryManager.setSelectedLotno(lotteryIds.get(position));
                // Runs after setSelectedLotno, so the registry's selection has already changed
                // when the new screen is created.
                context.startActivity(new Intent(context, lotteryClasses.get(position)));
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView plays;
        Button betButton;
    }
}
