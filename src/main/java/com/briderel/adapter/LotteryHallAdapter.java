/*
 * Binds a flat list of lottery entries into a two-column hall list, where row n shows entries 2n
 * and 2n+1, with an expandable pull-down panel under each row for the series lotnos keyed in
 * expandedStates. getView records the row of each series lotno in positionMap and redraws the
 * panel from expandedStates. The left and right click listeners call toggleLeftPullDown or
 * toggleRightPullDown, which flip that state and then open the panel or call launchLottery. Panel
 * grids use PullDownAdapter instances cached per lotno until resetState, and the injected
 * singleton keeps all of this state between binds.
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

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.QmcGridView;
import com.briderel.contansts.AnalyseConstants;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.UMengConstants;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialogs.ToastUtils;

/**彩种列表
 */
@Singleton
public class LotteryHallAdapter extends BaseAdapter {

    /**
     * Injected, but setContext replaces it. The inflater is built from it on the first getView and
     * then kept, so a later setContext changes Intents and toasts but not the inflater.
     */
    @Inject
    private Context context;

    /**
     * Each map is read by key: lotno, imageRes (a drawable id as decimal text), textRes and
     * className. Row n reads indices 2n and 2n+1.
     */
    private List<Map<String, String>> lotteryList;
    /**
     * Created lazily in getView. fillPullDown also uses it, so a panel can only be filled after at
     * least one getView.
     */
    private LayoutInflater inflater;
    /**
     * Request code for the login screen that opens when a coupon entry is tapped while logged out.
     */
    private final int requestCode = 1004;
    @Inject
    private UserUtils userUtils;
    @Inject
    private PublicMethod publicMethod;
    // 带下拉列表的彩种及其展开状态
    private Map<String, Boolean> expandedStates = new LinkedHashMap<String, Boolean>(0, 0.75f, false) {
        { put("11x5", false); put("k3", false); put("kl10", false); put("ssc", false); }
    };

    // 带下拉列表的彩种所在的行
    private Map<String, Integer> positionMap = new LinkedHashMap<String, Integer>(0, 0.75f, false) {
        { put("11x5", -1); put("k3", -1); put("kl10", -1); put("ssc", -1); }
    };

    /**
     * One PullDownAdapter per lotno, reused every time that panel is reopened until
     * resetState is called.
     */
    private Map<String, PullDownAdapter> pullDownAdapters = new HashMap<String, PullDownAdapter>();
    /**
     * Supplies the hall infos (lotteryHallInfos) and, per series lotno, the series name map
     * (seriesMaps) and settings key (seriesSettingKeys).
     */
    @Inject
    private LotteryRegistry lotteryManager;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged itself; rows pick up the new
     * list on their next getView.
     */
    public void setData(List<Map<String, String>> lotteryList) {
        this.lotteryList = lotteryList;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Rounds up so an odd last entry still gets a row: 7 entries give 3 + 1 = 4 rows, 6 entries
     * give 3, and a null list gives 0.
     */
    public int getCount() {
        return (lotteryList == null ? 0 : (lotteryList.size() % 2 == 0 ? (lotteryList.size() / 2) : (lotteryList.size() / 2 + 1)));
    }

    public Object getItem(int position) {
        return lotteryList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row: first the left entry at 2*position, then the right entry at 2*position+1 if
     * it exists, and settles the row's shared pull-down panel. Left is bound first because the
     * right side's panel logic checks the left lotno and may keep a panel the left side opened.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        LotteryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LotteryViewHolder();
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }

            convertView = inflater.inflate(R.layout.lottery_new_item_layout, null);
            viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.lotteryIconLeft);
            viewHolder.leftName = (TextView) convertView.findViewById(R.id.lotteryNameLeft);
            viewHolder.leftDescription = (TextView) convertView.findViewById(R.id.lotteryDescriptionLeft);
            viewHolder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftLotteryLayout);
            viewHolder.leftSaleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateLeft);
            viewHolder.leftPrizeBadge = (ImageView) convertView.findViewById(R.id.todayOpenPrizeLeft);

            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.lotteryIconRight);
            viewHolder.rightName = (TextView) convertView.findViewById(R.id.lotteryNameRight);
            viewHolder.rightDescription = (TextView) convertView.findViewById(R.id.lotteryDescriptionRight);
            viewHolder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rightLotteryLayout);
            viewHolder.rightSaleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateRight);
            viewHolder.rightPrizeBadge = (ImageView) convertView.findViewById(R.id.todayOpenPrizeRight);
            viewHolder.pullDownLayout = (LinearLayout) convertView.findViewById(R.id.pulldownLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LotteryViewHolder) convertView.getTag();
        }
        // 左边的彩种处理
        final String lotno = lotteryList.get(2 * position).get("lotno");
        final LotteryHallInfo info = getLotteryInfo(lotno);
        // A series lotno records its current row so a toggle can find a sibling on the same row.
        // Passing lotno as both arguments means no sibling check applies on this side.
        if (positionMap.containsKey(lotno)) {
            positionMap.put(lotno, position);
            refreshPullDown(viewHolder.pullDownLayout, info, lotno, lotno, true);
        } else {
            // A non-series left entry clears any panel left over from a recycled row. The
            // right-side logic below may refill it.
            viewHolder.pullDownLayout.setVisibility(View.GONE);

            if (viewHolder.pullDownLayout.getChildCount() != 0) {
                viewHolder.pullDownLayout.removeAllViews();
            }
        }


        // imageRes must be a numeric string; a missing or non-numeric value throws here.
        int leftImageRes = Integer.parseInt(lotteryList.get(2 * position).get("imageRes"));
        viewHolder.leftIcon.setImageResource(leftImageRes);
        viewHolder.leftName.setText(lotteryList.get(2 * position).get("textRes"));

        setDescription(info, viewHolder.leftDescription);

        // Only the first matching flag shows, in the order add award, new, hot, night, opened
        // today. When info is null the badge is left as the view last had it.
        if (info != null) {
            if ("1".equals(info.getAddAwardState())) {
                viewHolder.leftPrizeBadge.setBackgroundResource(R.drawable.lottery_main_add);
                viewHolder.leftPrizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNewState())) {
                viewHolder.leftPrizeBadge.setBackgroundResource(R.drawable.lottery_main_new);
                viewHolder.leftPrizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getHotState())) {
                viewHolder.leftPrizeBadge.setBackgroundResource(R.drawable.lottery_main_o_hot);
                viewHolder.leftPrizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNightState())) {
                viewHolder.leftPrizeBadge.setBackgroundResource(R.drawable.lottery_night);
                viewHolder.leftPrizeBadge.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getTodayOpenPrize())) {
                viewHolder.leftPrizeBadge.setBackgroundResource(R.drawable.lottery_main_open);
                viewHolder.leftPrizeBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.leftPrizeBadge.setVisibility(View.GONE);
            }
        }

        updateSaleStateIcon(info, viewHolder.leftSaleState);
        // A new listener is attached on every bind, so a recycled view always carries this row's
        // index and holder.
        viewHolder.leftLayout.setOnClickListener(new LeftLotteryClickListener(this, info, viewHolder, lotno, position));

        // The right entry exists only while 2*position+1 is in range. For 5 entries, row 2 has
        // only index 4.
        if (2 * position + 1 < lotteryList.size()) {
            final String lotno_ = lotteryList.get(2 * position + 1).get("lotno");
            final LotteryHallInfo info_ = getLotteryInfo(lotno_);

            if (positionMap.containsKey(lotno_)) {
                positionMap.put(lotno_, position);
                // Passing the left lotno lets refreshPullDown keep a panel that the left sibling
                // holds open instead of hiding it.
                refreshPullDown(viewHolder.pullDownLayout, info_, lotno_, lotno, false);
            } else {
                // The panel is kept only when the left entry is an expanded series lotno. It is
                // cleared when the left entry is not a series lotno or is collapsed.
                boolean hide = false;

                if (expandedStates.containsKey(lotno) && !expandedStates.containsKey(lotno_)
                        && expandedStates.get(lotno) == false) {
                    hide = true;
                }

                if (!expandedStates.containsKey(lotno) || hide) {
                    viewHolder.pullDownLayout.setVisibility(View.GONE);

                    if (viewHolder.pullDownLayout.getChildCount() != 0) {
                        viewHolder.pullDownLayout.removeAllViews();
                    }
                }
            }


            int rightImageRes = Integer.parseInt(lotteryList.get(2 * position + 1).get("imageRes"));
            viewHolder.rightIcon.setImageResource(rightImageRes);
            viewHolder.rightName.setText(lotteryList.get(2 * position + 1).get("textRes"));
            setDescription(info_, viewHolder.rightDescription);
            if (info_ != null) {
                if ("1".equals(info_.getAddAwardState())) {
                    viewHolder.rightPrizeBadge.setBackgroundResource(R.drawable.lottery_main_add);
                    viewHolder.rightPrizeBadge.setVisibility(View.VISIBLE);
                } else if ("1".equals(info_.getNewState())) {
                    viewHolder.rightPrizeBadge.setBackgroundResource(R.drawable.lottery_main_new);
                    viewHolder.rightPrizeBadge.setVisibility(View.VISIBLE);
                } else if ("1".equals(info_.getHotState())) {
                    viewHolder.rightPrizeBadge.setBackgroundResource(R.drawable.lottery_main_o_hot);
                    viewHolder.rightPrizeBadge.setVisibility(View.VISIBLE);
                } else if ("1".equals(info_.getNightState())) {
                    viewHolder.rightPrizeBadge.setBackgroundResource(R.drawable.lottery_night);
                    viewHolder.rightPrizeBadge.setVisibility(View.VISIBLE);
                } else if ("1".equals(info_.getTodayOpenPrize())) {
                    viewHolder.rightPrizeBadge.setBackgroundResource(R.drawable.lottery_main_open);
                    viewHolder.rightPrizeBadge.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rightPrizeBadge.setVisibility(View.GONE);
                }
            }
            updateSaleStateIcon(info_, viewHolder.rightSaleState);
            viewHolder.rightLayout.setOnClickListener(new RightLotteryClickListener(this, info_, viewHolder, lotno_, position));
        }

        // On the last row of an odd-length list, the right cell is blanked and its listener
        // removed, so a recycled row can't launch the previous right entry.
        if (lotteryList.size() % 2 != 0 && 2 * position + 1 >= lotteryList.size()) {
            viewHolder.rightLayout.setOnClickListener(null);
            viewHolder.rightIcon.setVisibility(View.INVISIBLE);
            viewHolder.rightName.setVisibility(View.INVISIBLE);
            viewHolder.rightDescription.setVisibility(View.INVISIBLE);
            viewHolder.rightPrizeBadge.setVisibility(View.INVISIBLE);
            viewHolder.rightSaleState.setVisibility(View.INVISIBLE);
        } else {
            // Undoes the invisibility that an odd last row may have left on a recycled view.
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
            viewHolder.rightName.setVisibility(View.VISIBLE);
            viewHolder.rightDescription.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Handles a tap on a left cell. For a series lotno it flips that lotno's flag, collapses any
     * other open series lotno recorded on the same row (both share one panel), and then shows or
     * hides the panel. Any other lotno launches the entry at index 2*position. Exceptions are
     * printed and swallowed.
     */
    final void toggleLeftPullDown(LotteryHallInfo info, LinearLayout linearLayout, String lotno, int position) {
        try {

            if (expandedStates.containsKey(lotno)) {
                Map<String, LotteryHallInfo> seriesLotteries = null;

                if (info != null) {
                    seriesLotteries = info.getSeriesMap(lotteryManager.seriesMaps.get(lotno));
                }

                expandedStates.put(lotno, !expandedStates.get(lotno).booleanValue());

                // Scans in insertion order for a different series lotno on the same recorded row
                // that is open. Example: k3 is left and ssc is right on row 3, with ssc open.
                // Tapping k3 sets k3 to true, finds ssc, empties the panel and sets ssc to false.
                // showPullDown then fills the panel with k3's grid.
                Iterator<String> iter = positionMap.keySet().iterator();
                boolean bol = false;
                String key_ = "";

                while (iter.hasNext()) {
                    key_ = iter.next();

                    if (!lotno.equals(key_) && positionMap.get(key_) == positionMap.get(lotno)
                            && expandedStates.get(key_)) {
                        bol = true;
                        break;
                    }
                }

                // The panel is emptied first, so the following fill inflates a fresh pull-down
                // layout for the newly opened lotno.
                if (bol) {
                    hidePullDown(linearLayout);
                    expandedStates.put(key_, !expandedStates.get(key_).booleanValue());
                }

                // Reads the flag just flipped. An open lotno fills the panel with the left-side
                // background; a closed one only hides it.
                showPullDown(linearLayout, seriesLotteries,
                        lotteryManager.seriesMaps.get(lotno),
                        lotteryManager.seriesSettingKeys.get(lotno), lotno, true);
            } else {
                // Non-series entries open their screen directly; 2*position converts the row index
                // to the list index.
                launchLottery(2 * position, info);
            }
            // Runs after either branch and uses the left entry's lotno. A failure earlier in the
            // try skips it.
            StatisticsUtils.trackPageStart(context, AnalyseConstants.analyseTitles.get(lotteryList
                    .get(2 * position).get("lotno")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of toggleLeftPullDown for the right cell. It uses the same flip-and-collapse-sibling
     * logic with the right-side background, and launching and tracking use index 2*position+1.
     */
    final void toggleRightPullDown(LotteryHallInfo info, LinearLayout linearLayout, String lotno, int position) {
        try {

            if (expandedStates.containsKey(lotno)) {
                Map<String, LotteryHallInfo> seriesLotteries = null;

                if (info != null) {
                    seriesLotteries = info.getSeriesMap(lotteryManager.seriesMaps.get(lotno));
                }

                expandedStates.put(lotno, !expandedStates.get(lotno).booleanValue());
                Iterator<String> iter = positionMap.keySet().iterator();
                boolean bol = false;
                String key_ = "";

                while (iter.hasNext()) {
                    key_ = iter.next();

                    if (!lotno.equals(key_) && positionMap.get(key_) == positionMap.get(lotno)
                            && expandedStates.get(key_)) {
                        bol = true;
                        break;
                    }
                }

                if (bol) {
                    hidePullDown(linearLayout);
                    expandedStates.put(key_, !expandedStates.get(key_).booleanValue());
                }

                showPullDown(linearLayout, seriesLotteries,
                        lotteryManager.seriesMaps.get(lotno),
                        lotteryManager.seriesSettingKeys.get(lotno), lotno, false);
            } else {
                launchLottery(2 * position + 1, info);
            }
            StatisticsUtils.trackPageStart(context, AnalyseConstants.analyseTitles.get(lotteryList
                    .get(2 * position + 1).get("lotno")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the row's panel during getView from stored state. lotno is the entry being bound;
     * lotno_ is the row's left entry, which equals lotno on the left side. An expanded lotno fills
     * the panel, with a null series map when info is missing. Otherwise a visible panel is hidden
     * when the list has one entry or lotno is a collapsed series lotno.
     */
    private void refreshPullDown(LinearLayout linearLayout, LotteryHallInfo info, String lotno,
                                 String lotno_, boolean left) {
        try {
            if (expandedStates.containsKey(lotno) && expandedStates.get(lotno)) {
                if (info == null) {
                    fillPullDown(linearLayout, null, lotteryManager.seriesMaps.get(lotno),
                            lotteryManager.seriesSettingKeys.get(lotno), lotno, left);
                } else {
                    fillPullDown(linearLayout,
                            info.getSeriesMap(lotteryManager.seriesMaps.get(lotno)),
                            lotteryManager.seriesMaps.get(lotno),
                            lotteryManager.seriesSettingKeys.get(lotno), lotno, left);
                }
            } else {
                boolean bol = false;
                if ((lotteryList.size() == 1 && linearLayout.getVisibility() == View.VISIBLE)
                        || (linearLayout.getVisibility() == View.VISIBLE
                        && expandedStates.containsKey(lotno)
                        && expandedStates.get(lotno) == false)) {
                    // When binding a collapsed right entry, the panel is left alone if the left
                    // sibling on the same row has it open.
                    if (!lotno_.equals(lotno)
                            && positionMap.get(lotno) == positionMap.get(lotno_)
                            && expandedStates.get(lotno_)) {
                        bol = true;
                    }

                    if (bol) {
                        return;
                    }

                    linearLayout.setVisibility(View.GONE);

                    if (linearLayout.getChildCount() != 0) {
                        linearLayout.removeAllViews();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides and empties the panel. Emptying makes the next fillPullDown inflate a new pull-down
     * layout.
     */
    private void hidePullDown(LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);

        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
    }

    /**
     * Fills the panel when lotno is currently expanded. Otherwise it only hides the panel and
     * keeps its children for a later fill to reuse.
     */
    private void showPullDown(LinearLayout linearLayout, Map<String, LotteryHallInfo> lotteryInfos,
                              Map<String, String> seriesMap, String key, String lotno, boolean left) {
        if (expandedStates.containsKey(lotno) && expandedStates.get(lotno)) {
            fillPullDown(linearLayout, lotteryInfos, seriesMap, key, lotno, left);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the pull-down layout into an empty panel once, picks the background for the side,
     * and attaches the lotno's grid adapter, creating and caching the adapter only on first use.
     * Requires inflater, which getView creates.
     */
    private void fillPullDown(LinearLayout linearLayout, Map<String, LotteryHallInfo> lotteryInfos,
                              Map<String, String> seriesMap, String key, String lotno, boolean left) {
        if (linearLayout.getChildCount() == 0) {
            linearLayout.addView(inflater.inflate(R.layout.lottery_pulldown_layout, null));
        }
        if (left) {
            linearLayout.setBackgroundResource(R.drawable.lottery_pulldown_left);
        } else {
            linearLayout.setBackgroundResource(R.drawable.lottery_pulldown_right);
        }

        QmcGridView pullDownGridView = (QmcGridView) linearLayout.findViewById(R.id.pullDownGridView);

        // A cached adapter keeps the items it was built with, so lotteryInfos passed here are
        // ignored until resetState.
        if (pullDownAdapters.containsKey(lotno) && pullDownAdapters.get(lotno) != null) {
            pullDownGridView.setAdapter(pullDownAdapters.get(lotno));
        } else {
            PullDownAdapter pullDownAdapter = new PullDownAdapter(lotteryInfos, seriesMap,
                    lotteryManager, context, key);
            pullDownGridView.setAdapter(pullDownAdapter);
            pullDownAdapters.put(lotno, pullDownAdapter);
        }
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the activity named by className for the entry at list index position, unless info
     * reports sale state 2, in which case a stopped-sale toast appears. A null info counts as on
     * sale. jzdg and 5006 add a mode flag; coupon requires login and adds the coupon page extras.
     */
    private void launchLottery(int position, LotteryHallInfo info) {
        if (info == null || !"2".equals(info.getSaleState())) {
            Intent intent = new Intent();

            if ("jzdg".equals(lotteryList.get(position).get("lotno"))) {// 单关
                intent.putExtra("isDanGuan", true);
            } else if ("5006".equals(lotteryList.get(position).get("lotno"))) {//胜负过关玩法
                intent.putExtra("isSFGGPlay", true);
            } else if ("coupon".equals(lotteryList.get(position).get("lotno"))) {
                // When logged out, the login screen has already been started, so the coupon screen
                // is not opened.
                if (checkLogin(position, requestCode)) return;
                intent.putExtra("linkUrl", AppConstants.youHuiUrl);//优惠劵
                intent.putExtra("actionTitle", "我的优惠券");
                intent.putExtra("couponSign", "1");
                intent.putExtra("showSign", true);
            }

            intent.setClassName(context, lotteryList.get(position).get("className"));

            String umengTitle = UMengConstants.umengTitles.get(lotteryList.get(position).get("lotno"));
            StatisticUtil.onEvent(context, umengTitle);
            // adddelButton is started for a result with code 1000 only when the context is a
            // BuyActivity; with any other context nothing is started.
            if ("adddelButton".equals(lotteryList.get(position).get("lotno"))) {
                try {
                    if (context instanceof BuyActivity) {
                        ((BuyActivity) context).startActivityForResult(intent, 1000);
                        StatisticsUtils.trackPageStart(context, "sygc_gxhsz");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.showToast(context, "该彩种目前暂时停售");
        }
    }

    /**
     * 判断是否登录
     */
    private boolean checkLogin(int position, int requestCode) {
        // Returns true when the user is logged out and the login screen was started, which tells
        // the caller to stop.
        if (!userUtils.isLogin()) {
            startLoginActivity(requestCode);
            return true;
        }
        return false;
    }

    /**
     * 登录
     */
    private void startLoginActivity(int requestCode) {
        // The cast requires the context to be a BuyActivity, which then receives the result under
        // requestCode.
        Intent intent = new Intent(context, UserLoginActivity.class);
        ((BuyActivity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * Returns null when the registry has no info map yet or has none for this lotno. Callers then
     * show no description or badge and treat the entry as on sale.
     */
    private LotteryHallInfo getLotteryInfo(String lotno) {
        return (lotteryManager.lotteryHallInfos == null || !lotteryManager.lotteryHallInfos
                .containsKey(lotno) ? null : lotteryManager.lotteryHallInfos.get(lotno));
    }

    /**
     * A null info clears the text so a recycled view doesn't keep another entry's description.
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


    private void updateAddAwardLabel(LotteryHallInfo info, TextView latestAward) {
        if (info != null && "1".equals(info.getAddAwardState())) {
            latestAward.setVisibility(View.VISIBLE);
        } else {
            latestAward.setVisibility(View.GONE);
        }
    }

    /**
     * Sale state 2 marks a stopped entry. The same value blocks launching in launchLottery.
     */
    private void updateSaleStateIcon(LotteryHallInfo info, ImageView saleState) {
        if (info != null && "2".equals(info.getSaleState())) {
            saleState.setVisibility(View.VISIBLE);
        } else {
            saleState.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every cached PullDownAdapter so the next panel fill builds new ones from the current
     * infos. Expansion flags and recorded rows are not changed.
     */
    public void resetState() {
        pullDownAdapters.clear();
    }


    /**
     * 彩种信息缓存类
     */
    class LotteryViewHolder {
        /**
         * Views of one row, stored as the convertView tag. pullDownLayout sits below both cells
         * and is shared, so only one series lotno per row can have it open.
         */
        ImageView leftIcon;
        TextView leftName;
        TextView leftDescription;

        RelativeLayout leftLayout;
        ImageView leftSaleState;
        ImageView leftPrizeBadge;
        ImageView rightIcon;
        TextView rightName;
        TextView rightDescription;
        RelativeLayout rightLayout;
        ImageView rightSaleState;
        ImageView rightPrizeBadge;
        LinearLayout pullDownLayout;
    }
}
