/*
 * Lists each PrizeInfoBean of a draw chart with its batch code followed by 期 and its win code,
 * highlighting the row whose batch equals currentBatchCode. The setters only store values and do
 * not notify. The caller therefore sets the lottery kind, current batch, lottery number and list
 * before the list draws, or refreshes it afterwards. On a cash lottery each row opens
 * NoticeInfoActivity with the lottery number and that row's batch code.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.activity.notice.NoticeInfoActivity;
import com.briderel.model.PrizeInfoBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖号码 list of the digital lottery chart: batch and win code of each draw, the current batch
 * marked. A draw of a cash lottery opens its prize details; gold lotteries have none.
 */
public class DigitalChartAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private boolean goldLottery;
    private String currentBatchCode;
    private String lotNo;
    /**
     * Never null, as setPrizeList replaces a null argument with an empty list.
     */
    private List<PrizeInfoBean> prizeList = new ArrayList<PrizeInfoBean>();

    public DigitalChartAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setCurrentBatchCode(String currentBatchCode) {
        this.currentBatchCode = currentBatchCode;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setPrizeList(List<PrizeInfoBean> prizeList) {
        this.prizeList = prizeList == null ? new ArrayList<PrizeInfoBean>() : prizeList;
    }

    @Override
    public int getCount() {
        return prizeList.size();
    }

    @Override
    public Object getItem(int position) {
        return prizeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.digital_chart_list_item, null);
            holder = new ViewHolder();
            holder.batchCode = (TextView) convertView.findViewById(R.id.chartBatchCode);
            holder.winCode = (TextView) convertView.findViewById(R.id.chartWinCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PrizeInfoBean bean = prizeList.get(position);
        holder.batchCode.setText(bean.getBatchCode() + "期");
        holder.winCode.setText(bean.getWinCode());
        // A bean without a batch code is never marked; with currentBatchCode "123", only the draw
        // whose batch code is "123" gets selected.
        boolean current = bean.getBatchCode() != null && bean.getBatchCode().equals(currentBatchCode);
        // Both texts are set to true or false on every bind, so a reused row never keeps the mark
        // of the draw it showed before.
        holder.batchCode.setSelected(current);
        holder.winCode.setSelected(current);
        if (goldLottery) {
            // The listener is cleared rather than just left unset, since a recycled row may still
            // carry the click of a cash-lottery draw.
            convertView.setOnClickListener(null);
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NoticeInfoActivity.class);
                    // lotNo is read from the field when the row is clicked, not when it was bound,
                    // while the batch code comes from the bean captured for this row.
                    intent.putExtra("lotNo", lotNo);
                    intent.putExtra("batchCode", bean.getBatchCode());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView batchCode;
        TextView winCode;
    }
}
