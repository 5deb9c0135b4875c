/*
 * Lists bank cards of two bean types kept in one object list, each card number masked to its last
 * four digits. getView decides by type. BankCardInfo rows show a check mark from isClick and get a
 * BankCardClickListener with this adapter and the position. BankCardListBean rows have no mark and
 * no click handling. resetSelection clears every isClick flag.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.BankCardInfo;
import com.briderel.model.BankCardListBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表. It shows either BankCardInfo rows (BankCardListActivity, one of them selectable) or
 * BankCardListBean rows (CommonBankCardListActivity, display only).
 */
public class BankCardListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    List<Object> bankCardList = new ArrayList<Object>();

    public BankCardListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list with a copy of the given cards, with null giving none; it does not notify,
     * so the caller must call notifyDataSetChanged.
     */
    public void setCardList(List<BankCardInfo> cards) {
        bankCardList = new ArrayList<Object>();
        if (cards != null) {
            bankCardList.addAll(cards);
        }
    }

    /**
     * Each call discards whatever either setter stored before, so the list holds one bean type at
     * a time.
     */
    public void setBankCardList(List<BankCardListBean> cards) {
        bankCardList = new ArrayList<Object>();
        if (cards != null) {
            bankCardList.addAll(cards);
        }
    }

    /**
     * Clears the selected flag of every selectable card.
     */
    void resetSelection() {
        // Only BankCardInfo items carry the flag, so the display beans are skipped; nothing is
        // redrawn here.
        for (Object card : bankCardList) {
            if (card instanceof BankCardInfo) {
                ((BankCardInfo) card).setClick(false);
            }
        }
    }

    @Override
    public int getCount() {
        return bankCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bank_card_list_item, null);
            holder = new ViewHolder();
            holder.bankName = (TextView) convertView.findViewById(R.id.bankCardName);
            holder.cardNo = (TextView) convertView.findViewById(R.id.bankCardNo);
            holder.check = (ImageView) convertView.findViewById(R.id.bankCardCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object card = bankCardList.get(position);
        if (card instanceof BankCardInfo) {
            BankCardInfo info = (BankCardInfo) card;
            holder.bankName.setText(info.getBankName());
            holder.cardNo.setText(maskCardNo(info.getBankCardNo()));
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setSelected(info.isClick());
            convertView.setOnClickListener(new BankCardClickListener(this, position));
        } else {
            // Any item that is not a BankCardInfo is cast to BankCardListBean, so the list must
            // hold only these two types.
            BankCardListBean bean = (BankCardListBean) card;
            holder.bankName.setText(bean.getBankName());
            holder.cardNo.setText(maskCardNo(bean.getBankCardNo()));
            holder.check.setVisibility(View.GONE);
            // A recycled view may come from a selectable row, so its listener is removed here.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Shows only the last four digits, e.g. **** **** **** 1234.
     */
    private String maskCardNo(String cardNo) {
        // Null and numbers of four or fewer characters come back unchanged, so "1234" stays
        // "1234", while "6222001234" becomes "**** **** **** 1234".
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    class ViewHolder {
        TextView bankName;
        TextView cardNo;
        ImageView check;
    }
}
