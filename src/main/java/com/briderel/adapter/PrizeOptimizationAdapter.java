/*
 * Lists the bets of a prize optimization with their picks, pass type, note count and the prize
 * they would win, formatted to two decimals in coins or yuan. When editing is on, each row's minus
 * and plus buttons change that bean's note count in place. changeStake then sums all notes,
 * redraws the list and reports the total to the owning PrizeOptimizationActivity. Beans are held
 * by reference, so the caller's list sees the changed counts.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.zq.PrizeOptimizationActivity;
import com.briderel.model.JCPrizeOptimizationBean;
import com.talnotec.information.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 奖金优化 bets: the matches and picks of each bet, its pass type, its notes and the prize they
 * win. With editing on, minus and plus change a bet by one note (2 yuan, never below one note),
 * and the new total amount goes to the screen as a hand-set amount.
 */
public class PrizeOptimizationAdapter extends BaseAdapter {

    /**
     * Price of one note in yuan, used both for the prize and for the total amount.
     */
    private static final long NOTE_PRICE = 2;

    private LayoutInflater inflater;
    private List<JCPrizeOptimizationBean> data = new ArrayList<JCPrizeOptimizationBean>();
    private String lotNo;
    private boolean editable;
    private PrizeOptimizationActivity activity;
    private boolean goldLottery;
    /**
     * Always two decimals: a prize of 11.1 shows as 11.10.
     */
    private DecimalFormat prizeFormat = new DecimalFormat("0.00");

    public PrizeOptimizationAdapter(Context context, List<JCPrizeOptimizationBean> data, String lotNo, boolean editable,
                                    PrizeOptimizationActivity activity, boolean goldLottery) {
        this.inflater = LayoutInflater.from(context);
        // setData already maps null to an empty list and notifies, so data is never null.
        setData(data);
        this.lotNo = lotNo;
        this.editable = editable;
        this.activity = activity;
        this.goldLottery = goldLottery;
    }

    /**
     * Refreshes the view itself, so callers need not call notifyDataSetChanged.
     */
    public void setData(List<JCPrizeOptimizationBean> data) {
        this.data = data == null ? new ArrayList<JCPrizeOptimizationBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prize_optimization_list_item, null);
            holder = new ViewHolder();
            holder.select = (TextView) convertView.findViewById(R.id.optSelect);
            holder.stringOff = (TextView) convertView.findViewById(R.id.optStringOff);
            holder.minus = (Button) convertView.findViewById(R.id.optMinusBtn);
            holder.amount = (TextView) convertView.findViewById(R.id.optAmount);
            holder.plus = (Button) convertView.findViewById(R.id.optPlusBtn);
            holder.prize = (TextView) convertView.findViewById(R.id.optPrize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JCPrizeOptimizationBean bean = data.get(position);
        holder.select.setText(Html.fromHtml(bean.getSelect()));
        holder.stringOff.setText(bean.getStringOff());
        holder.amount.setText(String.valueOf(bean.getZhuShu()));
        // Each note of 2 yuan wins the odds times 2.
        double prize = bean.getOdds() * bean.getZhuShu() * NOTE_PRICE;
        // With odds 1.85 and 3 notes the prize is 1.85 × 3 × 2 = 11.10, shown as 11.10元, or as
        // 11.10金币 for a gold lottery.
        holder.prize.setText(prizeFormat.format(prize) + (goldLottery ? "金币" : "元"));
        // When editing is off the buttons are disabled rather than hidden, and the listeners below
        // are still set.
        holder.minus.setEnabled(editable);
        holder.plus.setEnabled(editable);
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at one note: a bet with 1 note ignores the click.
                if (bean.getZhuShu() > 1) {
                    changeStake(bean, bean.getZhuShu() - 1);
                }
            }
        });
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound in this code.
                changeStake(bean, bean.getZhuShu() + 1);
            }
        });
        return convertView;
    }

    /**
     * Updates the bean, then recomputes the total over every bet rather than adding the
     * difference: bets of 1, 2 and 3 notes give (1+2+3) × 2 = 12. The list is redrawn before the
     * activity receives the total.
     */
    private void changeStake(JCPrizeOptimizationBean bean, long notes) {
        bean.setZhuShu(notes);
        long total = 0;
        for (JCPrizeOptimizationBean each : data) {
            total += each.getZhuShu() * NOTE_PRICE;
        }
        notifyDataSetChanged();
        activity.setBetAmount(total);
    }

    class ViewHolder {
        TextView select;
        TextView stringOff;
        Button minus;
        TextView amount;
        Button plus;
        TextView prize;
    }
}
