/*
 * Feeds a grid of gold lotteries from a list of GoldLotteryBean. getView recycles cells through a
 * ViewHolder tag and fills the icon, badge, name and description. A click goes through
 * openLottery, which checks the status first, then a link, then the manager's class map. The
 * GoldLotteryManager is optional: without it no badge shows, and a lottery without a link opens
 * nothing.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.model.GoldLotteryBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币彩票大厅: one cell per gold lottery with its icon, name, description and bonus badge. A cell
 * opens the lottery's screen (as a gold lottery), or its page when it has a link; a lottery whose
 * status is "0" is not on sale.
 */
public class LotteryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private GoldLotteryManager goldLotteryManager;
    /**
     * Starts empty so getCount works before setData is called.
     */
    private List<GoldLotteryBean> data = new ArrayList<GoldLotteryBean>();

    public LotteryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    public void setData(List<GoldLotteryBean> data) {
        // A null list becomes an empty one, so getCount and getView never meet null; otherwise the
        // caller's list is held as given.
        this.data = data == null ? new ArrayList<GoldLotteryBean>() : data;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gold_lottery_grid_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.goldLotteryIcon);
            holder.badge = (ImageView) convertView.findViewById(R.id.goldLotteryBadge);
            holder.name = (TextView) convertView.findViewById(R.id.goldLotteryName);
            holder.description = (TextView) convertView.findViewById(R.id.goldLotteryDescription);
            // The tag carries the holder, so recycled cells skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoldLotteryBean bean = data.get(position);
        // The icon is only set when the bean carries an icon resource.
        if (bean.getLotteryIcon() != null) {
            holder.icon.setImageResource(bean.getLotteryIcon());
        }
        // The badge resource is looked up in the manager's imageResIds by the bean's img key. A
        // missing manager, a null key or a key absent from the map all give null, and the badge is
        // then hidden.
        Integer badge = goldLotteryManager == null || bean.getImg() == null ? null : goldLotteryManager.imageResIds.get(bean.getImg());
        if (badge != null) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(badge);
        } else {
            // Hiding is needed because a recycled cell may still show the badge of the lottery it
            // held before.
            holder.badge.setVisibility(View.GONE);
        }
        holder.name.setText(bean.getLotteryName());
        // Status "0" replaces the description with the suspended-sale text; any other status, null
        // included, shows the description.
        holder.description.setText("0".equals(bean.getStatus()) ? "暂停销售" : bean.getDescription());
        // The listener is set again on every bind, so a recycled cell opens the bean now at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLottery(bean);
            }
        });
        return convertView;
    }

    /**
     * The checks run in a fixed order. Status "0" only shows a toast. A non-empty url opens
     * ActionDetailActivity with it as linkUrl. Otherwise the lotNo's screen is opened.
     */
    private void openLottery(GoldLotteryBean bean) {
        if ("0".equals(bean.getStatus())) {
            Toast.makeText(context, bean.getLotteryName() + "暂停销售", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(bean.getUrl())) {
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", bean.getUrl());
            context.startActivity(intent);
            return;
        }
        // The target class comes from the manager's lotteryClasses map by lotNo. It is null when
        // there is no manager or the lotNo is not mapped, and then the click does nothing.
        Class target = goldLotteryManager == null ? null : goldLotteryManager.lotteryClasses.get(bean.getLotNo());
        if (target != null) {
            Intent intent = new Intent(context, target);
            // Tells the target screen it is opened as a gold lottery.
            intent.putExtra("goldLottery", true);
            // jzdg is football's single-match play, on the same screen as jczq
            intent.putExtra("isDanGuan", "jzdg".equals(bean.getLotNo()));
            context.startActivity(intent);
        }
    }

    class ViewHolder {
        ImageView icon;
        ImageView badge;
        TextView name;
        TextView description;
    }
}
