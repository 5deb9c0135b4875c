/*
 * Lists account movements for one tab, appending each page of results to a single growing list.
 * getView fills a recycled holder with the memo, the platform time and the amount. The amount is
 * prefixed with a sign taken from blsign and formatted by MoneyText according to the gold-lottery
 * flag given at construction.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.AccountDetailQureyBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细列表: one row per money movement, with its memo, time and signed amount.
 */
public class AccountDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AccountDetailQureyBean> list = new ArrayList<AccountDetailQureyBean>();
    private boolean isGoldLottery;
    private LotteryRegistry lotteryManager;
    /** 0 all, 1 income, 2 expense: the tab whose rows this adapter holds. */
    private int tabIndex;

    public AccountDetailAdapter(Context context, boolean isGoldLottery, LotteryRegistry lotteryManager) {
        this.inflater = LayoutInflater.from(context);
        this.isGoldLottery = isGoldLottery;
        this.lotteryManager = lotteryManager;
    }

    /**
     * Returns the live backing list, not a copy, so clearing or changing it changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    public List<AccountDetailQureyBean> getList() {
        return list;
    }

    /**
     * Returns the same live list as getList.
     */
    public List<AccountDetailQureyBean> getItems() {
        return list;
    }

    /**
     * Appends a page of rows and ignores a null page; it does not notify, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void addList(List<AccountDetailQureyBean> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view gets its holder stored as the tag and a recycled one reuses that holder,
        // so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_detail_list_item, null);
            holder = new ViewHolder();
            holder.memo = (TextView) convertView.findViewById(R.id.accountDetailMemo);
            holder.time = (TextView) convertView.findViewById(R.id.accountDetailTime);
            holder.amount = (TextView) convertView.findViewById(R.id.accountDetailAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountDetailQureyBean bean = list.get(position);
        holder.memo.setText(bean.getMemo());
        holder.time.setText(bean.getPlatTime());
        // blsign is 1 for money coming in and -1 for money going out.
        String sign = "-1".equals(bean.getBlsign()) ? "-" : "+";
        // Any blsign other than "-1", including null, gives "+": blsign "-1" with amt 50 shows "-"
        // before the formatted 50, while blsign "1" shows "+".
        holder.amount.setText(sign + MoneyText.format(bean.getAmt(), isGoldLottery));
        return convertView;
    }

    class ViewHolder {
        TextView memo;
        TextView time;
        TextView amount;
    }
}
