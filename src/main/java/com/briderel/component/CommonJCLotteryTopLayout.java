/*
 * Provides the title bar of the football betting screen. The constructor inflates the shared title
 * layout and wires the click targets, and the host screen then configures the bar through its
 * setters. onClick routes each click: back and filter go to the CommonTopViewListener, the title
 * opens the shared PlayMethodWindow2 popup, the help area opens HelpDialog and the award badge
 * opens betAddAwardUrl. Every click also logs a statistics key whose prefix depends on
 * isGoldLottery. The badge is driven either by setBetAddAwardState or, in gold mode, by
 * getGoldLotteryAddAward; both write betAddAwardUrl and the badge visibility, and the popup calls
 * back onDismiss to restore the arrow.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

/**
 * 竞彩足球顶部标题栏布局
 */
public class CommonJCLotteryTopLayout extends LinearLayout implements View.OnClickListener, PlayMethodWindow2.PopupDismissListener {
    public int playMethodTag = 1;

    /**
     * Receives back and filter clicks; while it is null those clicks only log statistics.
     */
    CommonTopViewListener commonTopViewClickListener;

    private Context context;
    private PlayMethodWindow2 changeWindow;

    /**
     * While true, the next popup opening resets the shared popup instance and clears this flag;
     * setFirst(true) arms it again.
     */
    private boolean isFirst = true;

    /**
     * Filled from the resource array in init, whose first entry becomes the initial title;
     * replacing it later with setPlayMessage does not change a title that is already shown.
     */
    private String[] playMessage;//标题栏玩法列表文字

    private Button backFinishBtn;
    private TextView helpBtn;
    private ImageView jcEventFilterIcon;
    private ImageView addAwardImageView;
    private ImageView imageArrowUp;
    private RelativeLayout topTitleLayout;
    TextView topTitleText;
    private View parentLayout;
    
    private RelativeLayout layoutHelpBtn;
    private RelativeLayout layoutBackFinishBtn;
    private RelativeLayout layoutAddAwardImageView;
    private RelativeLayout layoutJcEventFilterIcon;

    String[] heMaiSearch = new String[]{"jzspf", "3007", "3009", "3008"};
    /**
     * Empty by default, in which case showHelpDialog gives the dialog "jczq" as its lottery number
     * but still passes the raw empty value to show.
     */
    String lotNo = "";
    /**
     * One-shot flag: opening the popup consumes it, so the help dialog only sees true until the
     * popup is opened once.
     */
    private boolean isDanGuan = false;
    /**
     * Only 1, 2 and 3 show the badge, each with its own drawable; any other value hides it.
     */
    private int betAddAwardState = 0;
    /**
     * Opened when the badge frame is clicked; it stays empty until a setter or the gold path
     * writes it.
     */
    private String betAddAwardUrl = "";
    private SlidingView slidingView;
    private String jiXuanFlag = "";
    private String shoeMissFlag = "";
    /**
     * Chooses the statistics key prefix and whether the badge comes from goldLotteryManager.
     */
    private boolean isGoldLottery = false;
    private boolean lotteryMoneyBuy = false;
    private GoldLotteryManager goldLotteryManager;
    private LotteryRegistry lotteryManager;

    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    /**
     * For example, state 2 shows the badge with new_surprise and shifts the title margin, while
     * state 0 hides the badge and its click frame.
     */
    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;

        if (betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3) {
            addAwardImageView.setVisibility(View.VISIBLE);
            layoutAddAwardImageView.setVisibility(View.VISIBLE);
            // Margins are adjusted only when the badge is shown; hiding it later does not restore
            // them.
            setLayoutParamsForTitle();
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
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    public void setFirst(boolean is_first) {
        this.isFirst = is_first;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    /**
     * Passing false only stores the flag and leaves the badge as it is; passing true hides it and
     * rebuilds it from the manager.
     */
    public void setGoldLottery(boolean isGoldLottery, int preferState) {
        this.isGoldLottery = isGoldLottery;
        if (isGoldLottery) {
            addAwardImageView.setVisibility(View.GONE);
            layoutAddAwardImageView.setVisibility(View.GONE);
            getGoldLotteryAddAward(preferState);
        }
    }

    /**
     * goldLotteryManager must be set before this runs in gold mode. preferState 0, 1, 2, 3 or 8
     * reads the "jczq" entry, and any other value (for example 5) reads "jzdg". The badge is
     * hidden first and shown again only when the entry exists, its status is "1" and its image key
     * is non-empty. That key is mapped through lotteryStatusCodes to a drawable id.
     */
    public void getGoldLotteryAddAward(int preferState) {
        if (isGoldLottery) {
            addAwardImageView.setVisibility(View.GONE);
            layoutAddAwardImageView.setVisibility(View.GONE);

            if (preferState == 0 || preferState == 1 || preferState == 2 || preferState == 3 || preferState == 8) {
                //竞彩足球
                GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteriesByNo.get("jczq");
                if (goldLotteryBean != null) {
                    if ("1".equals(goldLotteryBean.getStatus()) && !TextUtils.isEmpty(goldLotteryBean.getImg())) {
                        // The URL is overwritten only when the badge is shown; otherwise the
                        // previous URL is kept.
                        betAddAwardUrl = goldLotteryBean.getUrl();
                        int resId = goldLotteryManager.lotteryStatusCodes.get(goldLotteryBean.getImg());
                        addAwardImageView.setImageDrawable(context.getResources().getDrawable(resId));
                        addAwardImageView.setVisibility(View.VISIBLE);
                        layoutAddAwardImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteriesByNo.get("jzdg");
                if (goldLotteryBean != null) {
                    if ("1".equals(goldLotteryBean.getStatus()) && !TextUtils.isEmpty(goldLotteryBean.getImg())) {
                        betAddAwardUrl = goldLotteryBean.getUrl();
                        int resId = goldLotteryManager.lotteryStatusCodes.get(goldLotteryBean.getImg());
                        addAwardImageView.setImageDrawable(context.getResources().getDrawable(resId));
                        addAwardImageView.setVisibility(View.VISIBLE);
                        layoutAddAwardImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setLotteryManager(LotteryRegistry lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    public void setSlidingView(SlidingView slidingView) {
        this.slidingView = slidingView;
    }

    public void setShoeMissFlag(String flag) {
        this.shoeMissFlag = flag;
    }

    public String getJiXuanFlag() {
        return this.jiXuanFlag;
    }

    public void setJiXuanFlag(String jiXuanFlag) {
        this.jiXuanFlag = jiXuanFlag;
    }

    public CommonJCLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view and looks up the child views, so every setter that
     * touches views works only after the constructor has run.
     */
    private void init() {

        playMessage = getResources().getStringArray(R.array.zq_touzhu_wanfa);
        LayoutInflater layoutInfla = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInfla.inflate(R.layout.common_lottery_title_layout, this);
        jcEventFilterIcon = (ImageView) findViewById(R.id.jcEventFilterIcon);
        backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);
        jcEventFilterIcon.setVisibility(View.VISIBLE);
        topTitleText.setText(playMessage[0]);
        // Back and title are registered directly, but help, badge and filter are registered
        // through their frame containers, so onClick matches the frame ids for those three.
        backFinishBtn.setOnClickListener(this);
        topTitleLayout.setOnClickListener(this);

        layoutHelpBtn = (RelativeLayout) findViewById(R.id.frame_helpBtn);
        layoutBackFinishBtn = (RelativeLayout) findViewById(R.id.frame_backFinishBtn);
        layoutAddAwardImageView = (RelativeLayout) findViewById(R.id.frame_addAwardImageView);
        layoutJcEventFilterIcon = (RelativeLayout) findViewById(R.id.frame_jcEventFilterIcon);

        layoutHelpBtn.setOnClickListener(this);
        layoutAddAwardImageView.setOnClickListener(this);
        layoutJcEventFilterIcon.setOnClickListener(this);
        layoutJcEventFilterIcon.setVisibility(VISIBLE);
    }

    /**
     * 小分辨率下调整标题栏的边距
     */
    private void setLayoutParamsForTitle() {
        try {
            // Applies a 30dp left and 2dp bottom margin to the title only when
            // AppConstants.retryCount is at most 480. Any exception, such as layout params that
            // are not RelativeLayout.LayoutParams, is printed and ignored.
            if (AppConstants.retryCount <= 480) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitleLayout.getLayoutParams();
                layoutParams.setMargins(RandomUtils.dpToPx(30.0F, context), 0, 0, RandomUtils.dpToPx(2.0F, context));
                topTitleLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加顶部点击监听
     */
    public void addCommonTopViewClickListener(CommonTopViewListener commonTopViewClickListener) {
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setDanGuan(Boolean danGuan) {
        isDanGuan = danGuan;
    }

    public void setPlayMessage(String[] playMessage) {
        this.playMessage = playMessage;
    }

    /**
     * 显示玩法选择框
     */
    private void showPlayMethodMenuDialog() {
        // The window is a shared instance, so the gold and money-buy settings are pushed again on
        // every opening before it is shown.
        changeWindow = PlayMethodWindow2.getInstance();
        changeWindow.setGoldLottery(isGoldLottery);
        changeWindow.setLotteryMoneyBuy(lotteryMoneyBuy);

        if (isFirst) {
            isFirst = false;
            changeWindow.reset();
        }
        changeWindow.setPopupDismissListener(this);

        // The current page of the sliding view, or 0 without one; it is passed both to show and to
        // the selection listener.
        int position = 0;
        if (slidingView != null) {
            position = slidingView.getCurrentPosition();
        }

        // Clearing the flag here means the default method is forced only on the first opening
        // after setDanGuan(true).
        if (isDanGuan) {
            isDanGuan = false;
            changeWindow.setDefaultMethod(9);
        }

        changeWindow.show(context, topTitleText, parentLayout, position);
        // After show, the title is set to the text the window reports as selected.
        topTitleText.setText(changeWindow.getSelectedText());

        // The selection listener is attached after show and carries the page position captured
        // above.
        changeWindow.setPlayMethodSelectListener(new PlayMethodSelectListener2(this, position));
    }

    /**
     * 设置标题栏名称
     */
    public void setTitle(String titleName) {
        topTitleText.setText(titleName);
    }


    public String getTitle() {
        return topTitleText.getText().toString();
    }


    @Override
    public void onClick(View v) {
        // Every branch runs inside a try, so an exception from a listener, dialog or URL opening
        // is printed instead of propagating out of the click.
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn://返回键
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onBackClick();
                    }

                    if (isGoldLottery) {
                        StatisticsUtils.trackPageStart(context, "jbpjbpjczq_fh");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jczq_fh");
                    }
                    break;
                case R.id.topTitleLayout://标题栏
                    // The arrow turns up when the popup opens; onDismiss turns it back down.
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();

                    if (isGoldLottery) {
                        StatisticsUtils.trackPageStart(context, "jbpjczq_wfxz");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jczq_wfxz");
                    }
                    break;
                case R.id.frame_helpBtn://帮助按键
                    showHelpDialog();

                    if (isGoldLottery) {
                        StatisticsUtils.trackPageStart(context, "jbpjczq_zs");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jczq_zs");
                    }
                    break;
                case R.id.frame_jcEventFilterIcon://右上方筛选
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onFilterClick();
                    }
                    // The filter click also sends a separate "Screening" event besides the page
                    // key below.
                    StatisticsUtil.trackEvent(context, "Screening");

                    if (isGoldLottery) {
                        StatisticsUtils.trackPageStart(context, "jbpjczq_sx");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jczq_sx");
                    }

                    break;
                case R.id.frame_addAwardImageView://奖金 惊喜 偏好
                    // If no URL has been set, the empty default is what gets opened.
                    PublicMethod.openUrl(context, betAddAwardUrl);

                    if (isGoldLottery) {
                        StatisticsUtils.trackPageStart(context, "jbpjczq_jjtb");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jczq_jjtb");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示帮助信息
     */
    private void showHelpDialog() {
        // The help dialog is a shared instance, so every field is set again before each show to
        // avoid keeping values from an earlier caller.
        HelpDialog helpDialog = HelpDialog.getInstance();
        if (TextUtils.isEmpty(lotNo)) {
            helpDialog.setLotNo("jczq");
        } else {
            helpDialog.setLotNo(lotNo);
        }

        // The play method is always cleared to empty for this screen.
        helpDialog.setPlayMethod("");
        helpDialog.setDanGuan(isDanGuan);
        helpDialog.setJiXuanFlag(jiXuanFlag);
        helpDialog.setShoeMissFlag(shoeMissFlag);
        helpDialog.setGoldLottery(isGoldLottery);
        helpDialog.setLotteryMoneyBuy(lotteryMoneyBuy);
        helpDialog.show(context, helpBtn, lotNo, lotteryManager);
    }

    /**
     * Implemented by the host screen. onSelected is not called anywhere in this class.
     */
    public interface CommonTopViewListener {
        void onBackClick();

        void onSelected(int position, int selectedPostion, String titleText, String url);

        void onFilterClick();
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy){
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    @Override
    public void onDismiss() {
        imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
        topTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Takes a View visibility constant and applies it to both the icon and its frame; because the
     * frame is the click target, GONE also removes the filter click.
     */
    public void setEventFilterIconState(int state) {
        jcEventFilterIcon.setVisibility(state);
        layoutJcEventFilterIcon.setVisibility(state);
    }
}
