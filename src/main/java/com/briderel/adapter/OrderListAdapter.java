/*
 * Shows a bet slip's entries as rows of codes and a summary line, with a delete button on each
 * row. The entry list is the caller's own list, shared with OrderCancelListener, which removes
 * from it and asks the HighOrderDetail context to refresh. The summary wording depends on
 * multiUnit, appendMode and the entry's bonus type.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import lottery.bet.select.BetSlip;

/**
 * 投注订单列表适配器
 *
 */
public class OrderListAdapter extends BaseAdapter {

	Context context;
	List<BetSlip.BetEntry> orders = new ArrayList<BetSlip.BetEntry>();
	/**
	 * Holder for the row being bound; it is a field, overwritten on every getView call.
	 */
	private OrderViewHolder holder = null;
	private LayoutInflater inflater;
	private boolean appendMode = false;
	private boolean multiUnit = false;
	private String unitText = "元";
    private LotteryRegistry unitResolver;

    public OrderListAdapter(Context context, List<BetSlip.BetEntry> orders, boolean multiUnit, LotteryRegistry resolver) {
        this.context = context;
        this.orders = orders;
        this.multiUnit = multiUnit;
        this.unitResolver = resolver;
        inflater = LayoutInflater.from(context);
    }

	public List<BetSlip.BetEntry> getOrders() {
		return orders;
	}

	public void setOrders(List<BetSlip.BetEntry> orders) {
		this.orders = orders;
	}

	public void setAppendMode(boolean appendMode) {
		this.appendMode = appendMode;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BetSlip.BetEntry order = orders.get(position);

		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.high_order_list_item, null);
			holder.cancelButton = (LinearLayout) convertView.findViewById(R.id.orderCancleBtn);
			holder.codesText = (TextView) convertView.findViewById(R.id.lotteryCodes);
			holder.summaryText = (TextView) convertView.findViewById(R.id.zhuShuAndAmount);
			holder.bottomImage = (ImageView) convertView.findViewById(R.id.order_bottom_juchi);
			holder.dividerImage = (ImageView) convertView.findViewById(R.id.high_order_detail_list_item_line);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();

		}

        // The unit label is fetched again for each row from the registry, replacing the default.
        unitText = this.unitResolver.getCurrencyUnit(multiUnit);
        order.fillView(holder.codesText, order.getLotteryType(), order.getSubType());

		// With multiUnit and prize text 双色球 the summary has no amount at all; otherwise the amount
		// is notes times the play type factor, e.g. 2 notes with PT_LX4 give 10.
		if(multiUnit && order.getPrizeText().equals("双色球")){
			holder.summaryText.setText("我的金币"+order.getPrizeText() + " " + order.getUnitPrice() + "注");
		} else if (!appendMode) {
			holder.summaryText.setText(order.getPrizeText() + " " + order.getUnitPrice() + "注  " +
							order.getNotes() * getPlayTypeFactor(order) + unitText);
		} else {
			// Append mode shows (notes / 2) * 3 with integer division, e.g. 4 notes give 6 and 5
			// notes also give 6.
			holder.summaryText.setText(order.getPrizeText() + "-" + "追加 " + order.getUnitPrice() + "注  " +
					(order.getNotes()/2)*3 + unitText);
		}
		// 显示底部矩形图片
		if (position == orders.size() - 1) {
			// Both images are set on every bind because rows are recycled; only the last row gets
			// the bottom image.
			holder.dividerImage.setVisibility(View.GONE);
			holder.bottomImage.setVisibility(View.VISIBLE);
		} else {
			holder.dividerImage.setVisibility(View.VISIBLE);
			holder.bottomImage.setVisibility(View.GONE);
		}
		// A fresh listener captures this row's position, which is the entry the cancel button will
		// remove.
		holder.cancelButton.setOnClickListener(new OrderCancelListener(this, position));
		return convertView;
	}

	class OrderViewHolder {
		RelativeLayout extraLayout;
		LinearLayout cancelButton;
		TextView codesText;
		TextView summaryText;
		ImageView bottomImage;
		ImageView dividerImage;
	}

    private int getPlayTypeFactor(BetSlip.BetEntry entry) {
        // Maps the bonus type to a multiplier: PT_LX2 and PT_LX3 give 3, PT_LX4 gives 5, PT_LX5
        // gives 7, and anything else, null included, gives 1.
        int playType =1;
        if("PT_LX2".equals(entry.getBonusType())
                || "PT_LX3".equals(entry.getBonusType())) {
            playType = 3;
        }else if("PT_LX4".equals(entry.getBonusType())) {
            playType =5;
        }else if("PT_LX5".equals(entry.getBonusType())) {
            playType =7;
        }
        return playType;
    }
}
