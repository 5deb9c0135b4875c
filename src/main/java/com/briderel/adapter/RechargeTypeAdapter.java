/*
 * Lists payment methods on a recharge screen, showing at most maxShowCount rows until
 * setExpanded(true) reveals all of them. Each row shows the method name as HTML, a marketing tag,
 * a description, an icon and a checked or unchecked box read from the bean. The icon comes from a
 * local resource or a remote URL. Taps on the row and on its box both go through listeners that
 * pass the bean at that position to the hosting RechargeActivity's selectPayType.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.recharge.PayTypeBean;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.List;

public class RechargeTypeAdapter extends BaseAdapter {
    /**
     * Package-visible because both click listeners cast it to RechargeActivity.
     */
    Context context;
    /**
     * Read directly by both click listeners at the row's position.
     */
    List<PayTypeBean> payTypes;
    private LayoutInflater inflater;
    /**
     * When true, rows show each bean's getDefaultIcon resource and no URL is loaded.
     */
    private boolean useDefaultIcon = false;
    /**默认收起时显示的条目数量*/
    private int maxShowCount = 4;
    /**是否显示全部支付方式*/
    private boolean expanded = false;
    public RechargeTypeAdapter(Context context,List<PayTypeBean> payTypes) {
        super();
        this.context = context;
        this.payTypes = payTypes;
        this.inflater = LayoutInflater.from(context);
    }
    public List<PayTypeBean> getPayTypes() {
        return payTypes;
    }
    /**
     * Swaps the list without calling notifyDataSetChanged, so the list redraws only once the
     * caller notifies the adapter.
     */
    public void setPayTypes(List<PayTypeBean> payTypes) {
        this.payTypes = payTypes;
    }

    /**是否显示全部支付方式*/
    public void setExpanded(boolean expanded) {
        // Changes what getCount returns; the list shows the new row count only after
        // notifyDataSetChanged.
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        if (payTypes==null)
        	return 0;
        // Collapsed, 6 methods with maxShowCount 4 gives 4 rows and 3 methods gives 3; expanded, 6
        // methods give 6 rows.
        if (!expanded){
            if (payTypes.size()>=maxShowCount){
                return maxShowCount;
            }else {
                return payTypes.size();
            }
        }

        return payTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return payTypes.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	RechargeTypeViewHolder holder=null;
    	// Any exception while binding is printed, and the view is returned as far as it was filled
    	// in.
    	try{
	        if (convertView != null) {
	        	holder=(RechargeTypeViewHolder) convertView.getTag();
	        } else {
	            holder = new RechargeTypeViewHolder();
		        convertView = inflater.inflate(R.layout.recharge_type_list_item, null);
		        holder.icon = (ImageView) convertView.findViewById(R.id.rechargeTypeImage);
		        holder.name=(TextView) convertView.findViewById(R.id.rechargeTypeName);
	            holder.message=(TextView) convertView.findViewById(R.id.rechargeTypeMessage);
	            holder.describe=(TextView) convertView.findViewById(R.id.rechargeTypeDescribe);
	            holder.checkBox=(ImageView) convertView.findViewById(R.id.rechargeTypeCheckBox);
                holder.bottomDivider=convertView.findViewById(R.id.bottom_divider_line);

		        convertView.setTag(holder);
	        }
            PayTypeBean payType=payTypes.get(position);
            String name=payType.getChargeName();
            String describe=payType.getDescription();

            // Type "1" tags the row as recommended and "2" as a recharge bonus. Anything else,
            // null included, clears the tag, so a recycled row loses its old text.
            if ("1".equals(payType.getMarketingIconType())){//推荐
                holder.message.setText("(推荐)");
            }else if ("2".equals(payType.getMarketingIconType())){// 充值送
                holder.message.setText("(充值送)");
            }else {// 没有营销活动
                holder.message.setText("");
            }
            // The name is parsed as HTML, so markup in the charge name shows as styled text.
            holder.name.setText(Html.fromHtml(name));
            holder.describe.setText(describe);
            // Icon order: the local resource when useDefaultIcon is set; otherwise the remote URL,
            // with the default icon as placeholder and error image; otherwise the default icon.
            if (useDefaultIcon){
                holder.icon.setImageResource(payType.getDefaultIcon());
            }else if (!TextUtils.isEmpty(payType.getChargeIcon())){
                Picasso.with(context).load(payType.getChargeIcon()).placeholder(R.drawable.recharge_def_icon)
                        .error(R.drawable.recharge_def_icon).into(holder.icon);
            }else {
                holder.icon.setImageResource(R.drawable.recharge_def_icon);
            }
            // Hides the divider under the last visible row; collapsed with 6 methods, position 3
            // is last because getCount returns 4.
            if (position==getCount()-1){
            	holder.bottomDivider.setVisibility(View.GONE);
            }else {
            	holder.bottomDivider.setVisibility(View.VISIBLE);
			}

            if(payType.isChecked()){
                holder.checkBox.setBackgroundResource(R.drawable.recharge_checkbox_selected);
            }else {
                holder.checkBox.setBackgroundResource(R.drawable.recharge_checkbox_normal);
            }

            // New listeners are attached on every bind, so a recycled row reports its current
            // position rather than the one it was built for.
            convertView.setOnClickListener(new RechargeTypeClickListener(this,position));
            holder.checkBox.setOnClickListener(new RechargeTypeCheckListener(this,position));
            return convertView;
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	return convertView;
    }

    /**
     * 是否使用本地图片
     * @param useDefaultIcon
     */
    public void setDefaultTypes(boolean useDefaultIcon) {
        this.useDefaultIcon = useDefaultIcon;
    }

    class RechargeTypeViewHolder {
        ImageView icon;// 支付方式图标
        TextView name;// 支付名称
        ImageView checkBox;// 选择框
        TextView describe;// 充值介绍
        TextView message;// 提示
        View bottomDivider;
    }

}
