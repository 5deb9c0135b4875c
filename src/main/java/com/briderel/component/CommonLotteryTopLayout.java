/*
 * Builds the top bar of a lottery screen: a back button, a tappable title that opens a play-method
 * menu, a help area and an optional bonus badge. Callers first pass data through the setters
 * (lottery number, managers, badge state, method-name arrays) and then call initPopWindow, which
 * picks the badge and sets the title. Tapping the title inflates a popup with two grids, one for
 * ordinary methods and one for dan-tuo methods. Choosing an item updates playMethodTag, itemId and
 * the title, moves the highlight, closes the popup and reports the choice through
 * CommonTopViewClickListener. Taps also record page statistics keyed by lotNo and the gold flag.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Singleton;
import com.briderel.activity.lottery.Pl5.PaiLie5;
import com.briderel.activity.lottery.qxc.SevenStar;
import com.briderel.adapter.DtMenuAdapter;
import com.briderel.adapter.PtMenuAdapter;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 彩种界面顶部公共布局
 */
@Singleton
public class CommonLotteryTopLayout extends LinearLayout {

    /**
     * 玩法类型：1 普通玩法，2 胆拖玩法
     */
    public int playMethodTag = 1;
    /**
     * Index of the selected method in the name array that playMethodTag points at; initPopWindow
     * and both menu item listeners overwrite it.
     */
    public int itemId = 3;

    /**
     * 顶部
     */
    private Button backFinishBtn;
    RelativeLayout topTitleLayout;
    private TextView topTitleText;
    ImageView imageArrowUp;
    /**
     * 玩法
     */
    MenuPopupWindow popupWindow;
    private PtMenuAdapter showPtMenuAdapter;
    private DtMenuAdapter showDtMenuAdapter;
    private QmcGridView pTGridView;
    private QmcGridView dTGridView;
    /**
     * Normal and clicked background resources, handed to both menu adapters.
     */
    private int[] popupWindowItemClckBackGroud = new int[]{R.drawable.common_btn_normal, R.drawable.common_btn_click};
    private String[] danTuoPlayMessage;
    private String[] puTongPlayMessage;
    private LotteryRegistry lotteryManager;
    private GoldLotteryManager goldLotteryManager;

    /**
     * Resolved once during construction; getResources already works here because the View
     * superclass constructor has run before field initializers. Used as the item text color of
     * both grids.
     */
    private int colorId = getResources().getColor(R.color.black);

    /**
     * 公共布局点击回调接口
     **/
    private CommonTopViewClickListener commonTopViewClickListener;

    private TextView helpBtn;
    private TextView lotteryTime;
    private RelativeLayout commonTitleLayout;
    private FrameLayout parentLayout;

    private RelativeLayout lotteryTimeLayout;
    // 彩种
    private String lotNo = "1001";

    private String jiXuanFlag = "";

    // 体彩和金牌体彩需要区分
    private boolean isGoldLottery = false;

    private boolean isLotteryMoneyBuy = false;

    /**
     * Read by initPopWindow: 1, 2 and 3 each select a badge drawable, and any other value,
     * including the default 0, hides the badge.
     */
    private int betAddAwardState;
    private ImageView addAwardImageView;
    /**
     * Opened when the badge is tapped outside gold mode.
     */
    private String betAddAwardUrl;


    /**
     * Maps a lottery number, or "gq", to the statistics page name sent when the help area is
     * tapped; a lotNo that is not in the map sends an empty name.
     */
    private HashMap<String, String> zhuShouQmcAnalysMap;

    private RelativeLayout layoutHelpBtn;
    private RelativeLayout layoutAddAwardImageView;
    private RelativeLayout layoutJcEventFilterIcon;

    /**
     * Two text colors, gray first, set in the constructor and handed to both menu adapters.
     */
    private int[] playMethodTextColor;


    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    /**
     * 遗漏标识
     */
    private String shoeMissFlag = "";

    /**
     * 设置彩种管理类
     *
     * @param lotteryManager
     */
    public void setLotteryManager(LotteryRegistry lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    /**
     * 设置金牌体彩 管理类
     *
     * @param goldLotteryManager
     */
    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }


    /**
     * Reads goldLotteryManager, lotNo and context, so setGoldLotteryManager and setLotNo must run
     * before this is called with true. The badge is hidden first and shown again only when the
     * bean for lotNo has status "1" and a non-empty image key; lotteryStatusCodes turns that key
     * into the drawable id.
     */
    public void setGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
        if (this.isGoldLottery) {
            // 处理显示下注加奖
            layoutAddAwardImageView.setVisibility(View.GONE);
            addAwardImageView.setVisibility(View.GONE);
            GoldLotteryBean goldLotteryBean = goldLotteryManager
                    .lotteriesByNo.get(lotNo);
            if (goldLotteryBean != null) {
                if ("1".equals(goldLotteryBean.getStatus())
                        && !TextUtils.isEmpty(goldLotteryBean.getImg())) {
                    int statusCode = goldLotteryManager.lotteryStatusCodes.get(goldLotteryBean.getImg());
                    addAwardImageView.setImageDrawable(context.getResources().getDrawable(statusCode));
                    layoutAddAwardImageView.setVisibility(View.VISIBLE);
                    addAwardImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setIsLotteryMoneyBuy(boolean isLotteryMoneyBuy) {
        this.isLotteryMoneyBuy = isLotteryMoneyBuy;
    }


    public void setShoeMissFlag(String shoeMissFlag) {
        this.shoeMissFlag = shoeMissFlag;
    }

    public String getJiXuanFlag() {
        return jiXuanFlag;
    }

    public void setJiXuanFlag(String jiXuanFlag) {
        this.jiXuanFlag = jiXuanFlag;
    }

    /**
     * 添加点击回调接口
     *
     * @param commonTopViewClickListener
     */
    public void addCommonTopViewClickListener(CommonTopViewClickListener commonTopViewClickListener) {
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    /**
     * 设置标题栏背景
     *
     * @param id
     */
    public void setCommonTitleBg(int id) {
        commonTitleLayout.setBackgroundResource(id);
    }

    /**
     * 设置返回按钮背景图片
     *
     * @param id
     */
    public void setBackFinishBtnBg(int id) {
        backFinishBtn.setBackgroundResource(id);
    }

    /**
     * 隐藏lotteryTimeLayout
     */
    public void removeLotteryTimeLayout() {
        lotteryTimeLayout.setVisibility(View.GONE);
    }


    /**
     * 设置彩种
     *
     * @param lotNo
     */
    public void setLotNo(String lotNo) {
        // lotNo keys goldLotteryManager.lotteriesByNo and zhuShouQmcAnalysMap, and is passed to
        // the help dialog and to PublicMethod.isInstantGuess; until this is called it stays
        // "1001".
        this.lotNo = lotNo;
    }

    /**
     * 设置胆拖玩法
     *
     * @param danTuoPlayMessage
     */
    public void setDanTuoPlayMessage(
            String[] danTuoPlayMessage) {
        // Replaces the dan-tuo names used for the grid and for titles; null makes
        // showPlayMethodMenuDialog hide the whole dan-tuo section.
        this.danTuoPlayMessage = danTuoPlayMessage;
    }

    /**
     * 设置普通玩法
     *
     * @param puTongPlayMessage
     */
    public void setPuTongPlayMessage(
            String[] puTongPlayMessage) {
        this.puTongPlayMessage = puTongPlayMessage;
    }

    /**
     * Context passed to the constructor. It is used for resources, inflation, statistics and the
     * PaiLie5 and SevenStar type checks.
     */
    Context context;

    public CommonLotteryTopLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the bar's layout into this view so that initView can find the children by id.
        layoutInflater.inflate(R.layout.common_lottery_top_layout, this);

        initView();

        this.context = context;

        // Default method names from resources; the two array setters can replace them later.
        danTuoPlayMessage = getResources().getStringArray(R.array.dan_tuo_choose_type);

        puTongPlayMessage = getResources().getStringArray(R.array.pu_tong_choose_type);

        playMethodTextColor = new int[]{context.getResources().getColor(R.color.gray2), context.getResources().getColor(R.color.pull_play_text_color)};


        // On PaiLie5 and SevenStar screens the arrow is hidden, and TopBarClickListener also opens
        // no menu for them.
        if (context instanceof PaiLie5 || context instanceof SevenStar) {
            imageArrowUp.setVisibility(View.INVISIBLE);
        }

    }


    private void initView() {
        backFinishBtn = (Button) this.findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) this.findViewById(R.id.topTitleLayout);
        topTitleText = (TextView) this.findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) this.findViewById(R.id.imageArrowUp);
        helpBtn = (TextView) this.findViewById(R.id.helpBtn);
        lotteryTime = (TextView) this.findViewById(R.id.lotteryTime);
        commonTitleLayout = (RelativeLayout) this.findViewById(R.id.titlelayout);
        lotteryTimeLayout = (RelativeLayout) this.findViewById(R.id.lotteryTimeLayout);
        addAwardImageView = (ImageView) this.findViewById(R.id.addAwardImageView);

        // One listener instance serves all four clickable views and tells them apart by view id.
        TopBarClickListener topBarClickListener = new TopBarClickListener();
        backFinishBtn.setOnClickListener(topBarClickListener);
        topTitleLayout.setOnClickListener(topBarClickListener);

        layoutHelpBtn = (RelativeLayout) this.findViewById(R.id.frame_helpBtn);
        layoutAddAwardImageView = (RelativeLayout) this.findViewById(R.id.frame_addAwardImageView);
        layoutJcEventFilterIcon = (RelativeLayout) this.findViewById(R.id.frame_jcEventFilterIcon);

        // The filter icon area is hidden here and no other code in this class shows it again.
        layoutJcEventFilterIcon.setVisibility(View.GONE);

        layoutHelpBtn.setOnClickListener(topBarClickListener);
        layoutAddAwardImageView.setOnClickListener(topBarClickListener);

        // The anonymous subclass fills the map in its instance initializer when it is created.
        zhuShouQmcAnalysMap = new HashMap<String, String>() {
            {
                put("2007", "syxw_zs");
                put("2006", "syxw_zs");
                put("2802", "syxw_zs");
                put("2800", "syxw_zs");
                put("2801", "syxw_zs");
                put("2803", "syxw_zs");
                put("2804", "syxw_zs");
                put("2806", "syxw_zs");
                put("2805", "syxw_zs");
                put("gq", "Gq_zsmenu");

            }

        };
    }


    /**
     * 初始化玩法并设置标题
     *
     * @param itemId        当前选中的玩法序号
     * @param playMethodTag 玩法类型：1 普通玩法，2 胆拖玩法
     * @param parentLayout
     */
    public void initPopWindow(int itemId, int playMethodTag, FrameLayout parentLayout) {

        // itemId must be a valid index into the array chosen by playMethodTag, otherwise building
        // the title throws ArrayIndexOutOfBoundsException. With a tag other than 1, the dan-tuo
        // array must not be null.
        this.itemId = itemId;
        this.playMethodTag = playMethodTag;
        this.parentLayout = parentLayout;

        // 显示设置下注加奖
        if (betAddAwardState == 1
                || betAddAwardState == 2 || betAddAwardState == 3) {
            layoutAddAwardImageView.setVisibility(View.VISIBLE);
            addAwardImageView.setVisibility(View.VISIBLE);

            if (betAddAwardState == 1) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
            } else if (betAddAwardState == 2) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
            } else if (betAddAwardState == 3) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
            }
        } else {
            addAwardImageView.setVisibility(View.GONE);
            layoutAddAwardImageView.setVisibility(View.GONE);
        }

        // Tag 1 reads the ordinary array and any other tag reads the dan-tuo array. For example,
        // tag 2 with itemId 1 takes danTuoPlayMessage[1], and setTitle then appends "-胆拖".
        String title = playMethodTag == 1 ? puTongPlayMessage[itemId] : danTuoPlayMessage[itemId];
        setTitle(title);

    }

    public void setLotteryTime(String lotteryTimeString) {
        // PublicMethod.showLotteryTime formats the string and puts it into the lotteryTime view.
        PublicMethod.showLotteryTime(lotteryTimeString, lotteryTime, context);
    }

    /**
     * Builds a fresh popup on every call and replaces the adapter and popupWindow fields, so the
     * item listeners and dissmiss act on the latest popup.
     */
    public void showPlayMethodMenuDialog() {
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_top_play_method_window, null);
        // 布局菜单
        pTGridView = (QmcGridView) layout.findViewById(R.id.chooseviewfirst);
        // Arrays.asList wraps the array without copying, so the grid shows what puTongPlayMessage
        // holds at this moment.
        List<String> copyList = Arrays.asList(puTongPlayMessage);
        showPtMenuAdapter = new PtMenuAdapter(context, new PtMenuItemClickListener(), copyList);
        showPtMenuAdapter.setItemBackgrounds(popupWindowItemClckBackGroud);
        showPtMenuAdapter.setItemTextColor(colorId);
        showPtMenuAdapter.setTextColors(playMethodTextColor);
        pTGridView.setAdapter(showPtMenuAdapter);

        dTGridView = (QmcGridView) layout.findViewById(R.id.chooseviewsecond);
        if (danTuoPlayMessage != null) {
            List<String> danTuoList = Arrays.asList(danTuoPlayMessage);
            showDtMenuAdapter = new DtMenuAdapter(context, new DtMenuItemClickListener(), danTuoList);
            showDtMenuAdapter.setItemBackgrounds(popupWindowItemClckBackGroud);
            showDtMenuAdapter.setItemTextColor(colorId);
            showDtMenuAdapter.setTextColors(playMethodTextColor);

            // When the cached screen width is 480 or less, the dan-tuo grid uses three columns;
            // otherwise the column count from the layout is kept.
            if (PublicMethod.getScreenWidthCached(context) <= 480) {
                dTGridView.setNumColumns(3);
            }
            dTGridView.setAdapter(showDtMenuAdapter);
        } else {
            // With no dan-tuo names, the section headers, the label and the second grid are all
            // hidden, which leaves only the ordinary grid.
            TextView selectPlayMethodTextDan = (TextView) layout.findViewById(R.id.show_allBtn1);
            TextView selectPlayMethodTextAll = (TextView) layout.findViewById(R.id.show_allBtn);
            LinearLayout playMethodTopLayout = (LinearLayout) layout.findViewById(R.id.playMethod_top);
            LinearLayout playMethodTopDanLayout = (LinearLayout) layout.findViewById(R.id.playMethod_dan_top);

            playMethodTopLayout.setVisibility(View.GONE);
            playMethodTopDanLayout.setVisibility(View.GONE);
            selectPlayMethodTextDan.setVisibility(View.GONE);
            dTGridView.setVisibility(View.GONE);
            selectPlayMethodTextAll.setVisibility(View.GONE);
        }

        popupWindow = new MenuPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 在标题栏正下方显示popupWindow
        popupWindow.showAsDropDown(topTitleLayout);
        popupWindow.setOnDismissListener(new PopupDismissListener3(this));

        layout.setOnClickListener(new PopupOutsideClickListener(this));

        // Highlights the current item in the grid of the active method type and clears the other
        // grid with -1. A tag other than 1 or 2 leaves both adapters with their default selection.
        if (playMethodTag == 1) {
            setPtAdapter(itemId);
            setDtAdapter(-1);
        } else if (playMethodTag == 2) {
            setPtAdapter(-1);
            setDtAdapter(itemId);
        }

        layout.setOnClickListener(new PopupCloseClickListener(this));

    }


    // 设置普通玩法选中项
    private void setPtAdapter(int currentPos) {
        // This is reached only after showPlayMethodMenuDialog has created the ordinary adapter, so
        // there is no null check. Callers pass -1 to mean no selection in this grid.
        showPtMenuAdapter.setSelectedIndex(currentPos);
        showPtMenuAdapter.notifyDataSetInvalidated();
    }

    // 设置胆拖玩法选中项
    private void setDtAdapter(int currentPos) {
        // The dan-tuo adapter stays null until a menu has been built with dan-tuo names, so this
        // check lets callers use the method either way.
        if (showDtMenuAdapter != null) {
            showDtMenuAdapter.setSelectedIndex(currentPos);
            showDtMenuAdapter.notifyDataSetInvalidated();
        }

    }


    /**
     * 设置标题
     *
     * @param buttonText
     */
    private void setTitle(String buttonText) {
        // Reads the current playMethodTag, so callers set the tag first. A name X shows as "X"
        // under tag 1 and as "X-胆拖" under tag 2; any other tag leaves the title unchanged.
        if (playMethodTag == 1) {
            topTitleText.setText(buttonText);
        } else if (playMethodTag == 2) {
            topTitleText.setText(buttonText + "-胆拖");
        }
    }


    public void showTopTitleLayout() {
        topTitleLayout.setVisibility(View.VISIBLE);
    }

    public void hideTopTitleLayout() {
        topTitleLayout.setVisibility(View.GONE);
    }

    /**
     * 关闭玩法弹窗
     */
    public void dissmiss() {
        // Any exception thrown while checking or dismissing is printed and not passed on to the
        // caller.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class TopBarClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    // addCommonTopViewClickListener must have been called first, because the
                    // listener field is used without a null check.
                    commonTopViewClickListener.onBackFinishClick();
                    break;
                // 玩法选择
                case R.id.topTitleLayout:
                    // For PaiLie5 and SevenStar no menu opens; otherwise the arrow switches to the
                    // up image and the menu is shown. The statistics call below runs in both
                    // cases.
                    if (context instanceof PaiLie5 || context instanceof SevenStar) {
                        imageArrowUp.setVisibility(View.INVISIBLE);
                    } else {
                        imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                        showPlayMethodMenuDialog();
                    }
                    // Instant-guess lotteries log one fixed page name; other lotteries log a name
                    // that depends on the gold flag.
                    if (PublicMethod.isInstantGuess(lotNo)) {
                        StatisticsUtils.trackPageStart(context, "Gq_wfchoose");
                    } else {
                        StatisticsUtils.trackPageStart(context, isGoldLottery ? "jbpsyxw_wfxz" : "syxw_wfxz");
                    }
                    break;
                // 玩法介绍
                case R.id.frame_helpBtn:
                    // Every setter runs before show, so the dialog opens with this bar's current
                    // lotNo, flags and lotteryManager; the callback is attached after show.
                    HelpDialog helpDialog = HelpDialog.getInstance();
                    helpDialog.setLotNo(lotNo);
                    helpDialog.setTitleFlag("");
                    helpDialog.setJiXuanFlag(jiXuanFlag);
                    helpDialog.setShoeMissFlag(shoeMissFlag);
                    helpDialog.setGoldLottery(isGoldLottery);
                    helpDialog.setIsLotteryMoneyBuy(isLotteryMoneyBuy);
                    helpDialog.show(context, helpBtn, lotNo, lotteryManager);
                    helpDialog.setListener(new HelpDialogCallback(this));
                    // 统计
                    String goldPre = isGoldLottery ? "jbp" : "";
                    // Example: lotNo "2006", when it is not an instant-guess lottery, logs
                    // "jbpsyxw_zs" in gold mode and "syxw_zs" otherwise. Instant-guess lotteries
                    // never get the "jbp" prefix.
                    String anaysCode = zhuShouQmcAnalysMap.get(lotNo);
                    if (PublicMethod.isInstantGuess(lotNo)) {
                        StatisticsUtils.trackPageStart(context, TextUtils.isEmpty(anaysCode) ? "" : anaysCode);
                    } else {
                        StatisticsUtils.trackPageStart(context, TextUtils.isEmpty(anaysCode) ? "" : goldPre + anaysCode);
                    }

                    break;
                case R.id.frame_addAwardImageView:
                    // Gold mode opens the URL of the gold bean for lotNo; otherwise it opens
                    // betAddAwardUrl, which is set through setBetAddAwardUrl.
                    if (isGoldLottery) {
                        GoldLotteryBean goldLotteryBean = goldLotteryManager
                                .lotteriesByNo.get(lotNo);
                        String url = goldLotteryBean.getUrl();
                        PublicMethod.openUrl(context, url);

                    } else {
                        PublicMethod.openUrl(context, betAddAwardUrl);
                    }
                    StatisticsUtils.trackPageStart(context, isGoldLottery ? "jbpsyxw_jjtb" : "syxw_jjtb");

                    break;


            }
        }
    }

    /**
     * 顶部布局点击回调接口
     */
    public interface CommonTopViewClickListener {
        /**
         * Called when the back button is tapped; the bar itself does nothing else on that tap.
         */
        void onBackFinishClick();

        /**
         * 普通玩法
         *
         * @param clickIndex
         */
        void onPtMethodSelected(int clickIndex, String title);

        /**
         * 胆拖玩法
         *
         * @param clickIndex
         */
        void onDtMethodSelected(int clickIndex, String title);
    }

    /**
     * 胆拖玩法接口实现类
     */
    public class DtMenuItemClickListener implements DtMenuAdapter.ItemClickListener {
        @Override
        public void onItemClick(View view, int position,
                                String buttonText) {
            // The tag is set before setTitle so that the "-胆拖" suffix is added. The position is
            // then stored, the highlight moves to the dan-tuo grid, the popup closes, and the
            // callback is notified last.
            playMethodTag = 2;
            setTitle(buttonText);
            itemId = position;
            setPtAdapter(-1);
            setDtAdapter(itemId);
            popupWindow.dismiss();
            commonTopViewClickListener.onDtMethodSelected(position, buttonText);
        }

    }

    /**
     * 普通玩法接口实现类
     */
    public class PtMenuItemClickListener implements PtMenuAdapter.ItemClickListener {
        @Override
        public void onItemClick(View view, int position,
                                String buttonText) {
            // Same sequence as the dan-tuo listener, but tag 1 gives a plain title and the
            // highlight moves to the ordinary grid.
            playMethodTag = 1;
            setTitle(buttonText);
            itemId = position;
            setPtAdapter(itemId);
            setDtAdapter(-1);
            popupWindow.dismiss();
            commonTopViewClickListener.onPtMethodSelected(position, buttonText);
        }

    }

}
