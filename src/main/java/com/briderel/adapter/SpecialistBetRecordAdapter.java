/*
 * Binds bet-record beans to rows that show a ranking badge, a user name, the amount with a yuan
 * suffix, and either a row of crown icons or a no-ranking label. Levels 1 to 3 get their own
 * background drawables and no text, while other levels appear as plain text. The rank field holds
 * JSON that is parsed into a RankBean, and the shared PublicMethod helper turns its counts into
 * icons inside the row's LinearLayout.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.RankBean;
import com.briderel.model.SpecialistBetRecordBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 *  专家跟投 ：投注记录详情列表
 *
 */
public class SpecialistBetRecordAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplied by the caller and used only to draw crown icons from a parsed rank.
     */
    private PublicMethod crownHelper;
    private List<SpecialistBetRecordBean> records;
    public SpecialistBetRecordAdapter(Context context, PublicMethod crownHelper, List<SpecialistBetRecordBean> records) {
        this.context = context;
        this.records = records;
        this.crownHelper = crownHelper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // records must be non-null here, since size() is called without a check.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialistBetRecordViewHolder holder = null;
        if(convertView == null){
            holder = new SpecialistBetRecordViewHolder();
            convertView = inflater.inflate(R.layout.special_bet_record_list_item, null);
            holder.ranking = (TextView) convertView.findViewById(R.id.text_ranking);
            holder.userName = (TextView) convertView.findViewById(R.id.text_userName);
            holder.bounds = (TextView) convertView.findViewById(R.id.text_bounds);
            holder.battleIcons = (LinearLayout) convertView.findViewById(R.id.battle_ico_show);
            holder.noRankingText = (TextView) convertView.findViewById(R.id.no_ranking_show);
            convertView.setTag(holder);
        }else{
            holder = (SpecialistBetRecordViewHolder)convertView.getTag();
        }

        // Every branch sets both text and background, so a recycled row never shows a previous
        // record's badge.
        if(!TextUtils.isEmpty(records.get(position).getLevel())){
            if("1".equals(records.get(position).getLevel())){
                holder.ranking.setBackgroundResource(R.drawable.ranking_no_one);
                holder.ranking.setText("");
            }else if("2".equals(records.get(position).getLevel())){
                holder.ranking.setBackgroundResource(R.drawable.ranking_no_two);
                holder.ranking.setText("");
            }else if ("3".equals(records.get(position).getLevel())){
                holder.ranking.setBackgroundResource(R.drawable.ranking_no_three);
                holder.ranking.setText("");
            }else{
                // For example, level "12" shows the text 12 on a transparent background.
                holder.ranking.setText(records.get(position).getLevel());
                holder.ranking.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

        }else{
            holder.ranking.setText("");
            holder.ranking.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        holder.bounds.setText(records.get(position).getAmount()+"元");
        holder.userName.setText(records.get(position).getUsername());

        // The text "null" counts as an empty rank, so such rows show the no-ranking label.
        if(!TextUtils.isEmpty(records.get(position).getRank()) && !"null".equals(records.get(position).getRank())){
            holder.noRankingText.setVisibility(View.GONE);
            holder.battleIcons.setVisibility(View.VISIBLE);
            RankBean rankBean = JsonUtils.fromJson(records.get(position).getRank(), RankBean.class);
            // Passes the RankBean's seven counts positionally, followed by the context and a final
            // 0, so their order must match showCrowns' parameters.
            crownHelper.showCrowns(holder.battleIcons, rankBean.getGoldcrown(), rankBean.getAlexandritecrown(), rankBean.getSun(), rankBean.getSapphirecrown(), rankBean.getMoon(), rankBean.getCrown(), rankBean.getStar(), context, 0);
        }else{
            // Both views are toggled on every bind, so a recycled row does not keep icons from a
            // ranked record.
            holder.noRankingText.setVisibility(View.VISIBLE);
            holder.battleIcons.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 投注记录列表项ViewHolder<br>
     */
    class SpecialistBetRecordViewHolder{
        TextView ranking;
        TextView userName;
        TextView bounds;
        LinearLayout battleIcons;
        TextView noRankingText;
    }
}
