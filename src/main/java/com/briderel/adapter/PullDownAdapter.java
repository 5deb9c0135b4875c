/*
 * Feeds the grid inside an opened series panel. The constructor builds the entry list once: it
 * uses the registry's saveHallLotterySettings for the given infos, then falls back to
 * loadEnabledLotteries for the type, then to filterEnabledLotteries. getView binds each entry like
 * a hall cell and places dividers by position. Each cell's PullDownItemClickListener calls
 * launchLottery, which opens the entry or refuses a stopped one. Badge, description and sale state
 * come only from the infos map passed in.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.contansts.AnalyseConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.UMengConstants;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.StatisticUtil;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.util.List;
import java.util.Map;

import app.dialogs.ToastUtils;

public class PullDownAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries use the same keys as the hall list (lotno, imageRes, textRes, className). The list
     * is null after a failed load, and getCount then reports zero.
     */
    private List<Map<String, String>> items;
    private LayoutInflater inflater;
    private int selectedIndex = 0;
    /**
     * Per-lotno infos from the caller. When null, the settings path is skipped and no cell gets an
     * info.
     */
    private Map<String, LotteryHallInfo> lotteryInfos;
    private Map<String, String> lotteryNames;
    private LotteryRegistry lotteryManager;
    private String lotnoPrefix = "";
    /**
     * Settings key passed through to the registry loaders.
     */
    private String lotteryType;

    public PullDownAdapter(Map<String, LotteryHallInfo> lotteryInfos, Map<String, String> lotteryNames,
                           LotteryRegistry lotteryManager, Context context, String lotteryType) {
        this.lotteryInfos = lotteryInfos;
        this.lotteryNames = lotteryNames;
        this.lotteryManager = lotteryManager;
        this.context = context;
        this.lotteryType = lotteryType;
        this.inflater = LayoutInflater.from(context);
        // Loaded eagerly, so the entry list is fixed at construction. LotteryHallAdapter caches
        // this adapter, so later info changes reach it only after it is rebuilt.
        this.items = loadSeriesData();
    }

    /**
     * Uses the registry's settings result when infos exist; a null or empty result falls back to
     * loadDefaultData. If an exception is thrown, the method returns whatever had been assigned so
     * far, which may be null.
     */
    private List<Map<String, String>> loadSeriesData() {
        List<Map<String, String>> retValue = null;
        try {
            if (lotteryInfos != null) {
                retValue = lotteryManager.saveHallLotterySettings(lotteryInfos, lotteryNames, lotteryType);
            } else {
                retValue = null;
            }

            if (retValue == null || retValue.size() == 0) {
                retValue = loadDefaultData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Tries the entries enabled for lotteryType first, then entries filtered from the name map
     * alone. An exception returns null.
     */
    private List<Map<String, String>> loadDefaultData() {
        List<Map<String, String>> items_ = null;
        try {
            items_ = lotteryManager.loadEnabledLotteries(lotteryType, lotteryNames);// 根据彩种类型获取彩种
            if (items_ == null || items_.size() <= 0) {
                items_ = lotteryManager.filterEnabledLotteries(lotteryNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
            items_ = null;
        }
        return items_;
    }

    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the tagged holder, binds the icon, name, description and the first matching badge
     * flag, and sets the dividers from the position and the list size.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        PullDownViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PullDownViewHolder();
            convertView = inflater.inflate(R.layout.lottery_pulldown_item_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.lotteryIconLeft);
            viewHolder.name = (TextView) convertView.findViewById(R.id.lotteryNameLeft);
            viewHolder.description = (TextView) convertView.findViewById(R.id.lotteryDescriptionLeft);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.lotteryLayout);
            viewHolder.saleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateLeft);
            viewHolder.prizeBadge = (ImageView) convertView.findViewById(R.id.todayOpenPrizeLeft);
            viewHolder.rightLine = convertView.findViewById(R.id.rightLine);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PullDownViewHolder) convertView.getTag();
        }

        final LotteryHallInfo info = getLotteryInfo(items.get(position).get("lotno"));
        int imageRes = Integer.parseInt(items.get(position).get("imageRes"));
        viewHolder.icon.setImageResource(imageRes);
        viewHolder.name.setText(items.get(position).get("textRes"));

        setDescription(info, viewHolder.description);

        if (info != null) {
            if ("1".equals(info.getAddAwardState())) {
                viewHolder.prizeBadge.setBackgroundResource(R.drawable.lottery_main_add);
                viewHolder.prizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNewState())) {
                viewHolder.prizeBadge.setBackgroundResource(R.drawable.lottery_main_new);
                viewHolder.prizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getHotState())) {
                viewHolder.prizeBadge.setBackgroundResource(R.drawable.lottery_main_o_hot);
                viewHolder.prizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNightState())) {
                viewHolder.prizeBadge.setBackgroundResource(R.drawable.lottery_night);
                viewHolder.prizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getTodayOpenPrize())) {
                viewHolder.prizeBadge.setBackgroundResource(R.drawable.lottery_main_open);
                viewHolder.prizeBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.prizeBadge.setVisibility(View.GONE);
            }
        }
        // Even positions show the right divider and odd ones hide it: positions 0, 2 and 4 draw
        // it, while 1, 3 and 5 don't.
        if (position % 2 == 0) {
            viewHolder.rightLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightLine.setVisibility(View.GONE);
        }
        // The bottom divider is hidden on the last items. With 6 items that is positions 4 and 5;
        // with 5 items only position 4.
        if (items.size() % 2 == 0) {
            if (position == (items.size() - 1) || position == (items.size() - 2)) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == (items.size() - 1)) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
        updateSaleStateIcon(info, viewHolder.saleState);
        // The listener keeps the position and info from this bind.
        viewHolder.layout.setOnClickListener(new PullDownItemClickListener(this, position, info));
        return convertView;
    }

    /**
     * Uses the same sale rule as the hall list. A null info or any state other than 2 opens
     * className and logs both the event and the page start; state 2 shows the stopped-sale toast.
     * Exceptions are printed and swallowed.
     */
    final void launchLottery(int position, LotteryHallInfo info) {
        try {
            if (info == null || !"2".equals(info.getSaleState())) {
                Intent intent = new Intent();
                intent.setClassName(context, items.get(position).get("className"));

                String umengTitle = UMengConstants.umengTitles.get(items.get(position).get("lotno"));
                StatisticUtil.onEvent(context, umengTitle);
                context.startActivity(intent);
                StatisticsUtils.trackPageStart(context,
                        AnalyseConstants.analyseTitles.get(items.get(position).get("lotno")));
            } else {
                ToastUtils.showToast(context, "该彩种目前暂时停售");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only in the map given to the constructor, not in the registry's hall infos.
     */
    private LotteryHallInfo getLotteryInfo(String lotno) {
        return (lotteryInfos == null || !lotteryInfos.containsKey(lotno) ? null : lotteryInfos.get(lotno));
    }

    /**
     * A null info clears the text so a recycled cell doesn't show stale text.
     */
    private void setDescription(LotteryHallInfo info, TextView description) {
        try {
            if (info != null) {
                description.setText(info.getDescription());
            } else {
                description.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 是否加奖
    private void updateAddAwardLabel(LotteryHallInfo info, TextView latestAward) {
        if (info != null && "1".equals(info.getAddAwardState())) {
            latestAward.setVisibility(View.VISIBLE);
        } else {
            latestAward.setVisibility(View.GONE);
        }
    }

    // 是否是停售彩种
    private void updateSaleStateIcon(LotteryHallInfo info, ImageView saleState) {
        if (info != null && "2".equals(info.getSaleState())) {
            saleState.setVisibility(View.VISIBLE);
        } else {
            saleState.setVisibility(View.GONE);
        }
    }

    /**
     * 彩种信息缓存类
     */
    class PullDownViewHolder {
        /**
         * Holder stored as each cell's tag. rightLine and bottomLine are the dividers that getView
         * sets per position.
         */
        ImageView saleState;

        ImageView icon;

        ImageView prizeBadge;

        TextView name;

        TextView description;

        LinearLayout pullDownLayout;

        RelativeLayout layout;

        View rightLine;
        View bottomLine;
    }
}
