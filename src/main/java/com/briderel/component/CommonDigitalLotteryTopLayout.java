/*
 * A custom LinearLayout that inflates and drives the top bar of a digital lottery betting screen.
 * The bar holds a back button, a title that opens a menu for choosing normal or dantuo play, a
 * draw countdown, a help button and a promo icon. The host configures it through setters (lotNo,
 * managers, bet-and-gift data, flags), and taps then flow through onClick to the
 * CommonTopViewListener, to HelpDialog or to a URL. Choosing a play method updates playMethodTag,
 * the title and the menu highlight, then notifies the listener. When the menu opens, its highlight
 * is read back from a preference keyed by lottery number, gold mode and the lottery-money-buy
 * flag.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

/**
 *  数字彩投注的上部布局,彩种名称,倒计时,投注类型选择等
 * */

public class CommonDigitalLotteryTopLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Filled by PublicMethod.showLotteryTime; its container lotteryTimeLayout is only made visible
     * by setLotteryTime(true).
     */
    private TextView lotteryTime;
    RelativeLayout topTitleLayout;//普通投注、胆拖,及左边的view
    private TextView topTitleText;//投注界面上的普通投注
    private Button backFinishBtn;//左上角的返回按钮
    private TextView helpBtn;//右上角的帮助按钮
    /**
     * A new popup is built each time the title is tapped, and the menu option cases dismiss it, so
     * those cases rely on the menu having been opened first.
     */
    MenuPopupWindow popupWindow = null;
    /**
     * puTongPlay and danTuoPlay are assigned only in showPlayMethodMenuDialog, so setPlayBgShow
     * needs the menu to have been shown at least once.
     */
    private TextView puTongPlay;//普通投注菜单中的选项
    private TextView danTuoPlay;//普通投注菜单中的选项
    private CommonTopViewListener commonTopViewClickListener;
    private FrameLayout parentLayout;
    /**
     * Tag 1 shows playMessage[0] and tag 2 shows playMessage[1] in the option handlers;
     * setGoldLottery resets the tag to 1.
     */
    public int playMethodTag = 1;//1:普通投注,2:胆拖
    private ImageView addAwardImageView;//右上角的加奖等活动图标
    /**
     * Must not be null, because setGoldLottery calls lotNo.equals directly; "1001" gets special
     * title handling and statistics events.
     */
    private String lotNo = "";//每个类型的彩种号码
    private RelativeLayout layoutBackFinishBtn;//左边btn layout,用于扩大点击范围
    private RelativeLayout layoutAddAwardImageView;//right图标 btn layout,用于扩大点击范围
    private RelativeLayout layoutHelpBtn;//右上角帮助按钮 layout,用于扩大点击范围
    private RelativeLayout lotteryTimeLayout;
    private RelativeLayout layoutJcEventFilterIcon;
    /**
     * Loaded from a resource array in init and replaceable through setPlayMessage; index 0 must
     * exist, since init shows it at once.
     */
    private String[] playMessage;
    private String jiXuanFlag = "";//是否为机选
    private String shoeMissFlag="";
    private prefs.ShellRW rwSharedPreferences;//用于读取是普通投注或胆拖投注
    private boolean isGoldLottery = false;//是否为金币投注
    Context context;
    ImageView imageArrowUp;
    /**
     * Passed only to the help dialog; the menu's preference key uses betAndGift.isLotteryMoneyBuy
     * instead.
     */
    private boolean isLotteryMoneyBuy = false;
    /**
     * In gold mode this lets lottery "1001" show the gold promo icon too, where other lottery
     * numbers show it without this flag.
     */
    private boolean isGoldBuy;
    /**
     * 金币变量控制
     */
    private GoldLotteryManager goldLotteryManager;
    private LotteryRegistry lotteryManager;
    /**
     * Must be set before the title menu opens, because the preference key reads it; a null here is
     * thrown inside onClick and only printed by its catch.
     */
    private BetAndGiftPojo betAndGift;
    /**
     * 当前投注期次
     */
    private String currentBatchCode;
    private int betAddAwardState;//1:加奖，2：惊喜,3:优惠
    private String betAddAwardUrl;

    public void setCurrentBatchCode(String currentBatchCode) {

        this.currentBatchCode = currentBatchCode;
    }

    public void setBetAndGift(BetAndGiftPojo betAndGift) {

        this.betAndGift = betAndGift;
    }

    public void setIsGoldBuy(boolean is) {

        isGoldBuy = is;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    public void setLotteryManager(LotteryRegistry lotteryManager) {

        this.lotteryManager = lotteryManager;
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

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
        // States 1 to 3 show the icon and its touch area with the matching drawable; any other
        // value, such as 0, hides both.
        if (betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3) {
            addAwardImageView.setVisibility(View.VISIBLE);
            layoutAddAwardImageView.setVisibility(View.VISIBLE);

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

    public void setBetAddAwardUrl(String url) {

        this.betAddAwardUrl = url;
    }

    public CommonDigitalLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init does not touch the preferences object, so building that object after init is enough
        // for the later menu reads.
        init();
        rwSharedPreferences = new prefs.ShellRW();
        rwSharedPreferences.init(context);
    }

    //初始化参数
    private void init() {
        playMessage = getResources().getStringArray(R.array.digital_lottery_play);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below find them.
        layoutInflater.inflate(R.layout.common_lottery_title_layout, this);
        lotteryTimeLayout = (RelativeLayout) findViewById(R.id.lotteryTimeLayout);
        lotteryTime = (TextView) findViewById(R.id.lotteryTime);
        backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);
        topTitleText.setText(playMessage[0]);
        backFinishBtn.setOnClickListener(this);
        topTitleLayout.setOnClickListener(this);


        //帮助按钮与左返回按钮设置点击范围
        layoutHelpBtn = (RelativeLayout) findViewById(R.id.frame_helpBtn);
        layoutAddAwardImageView = (RelativeLayout) findViewById(R.id.frame_addAwardImageView);
        layoutJcEventFilterIcon = (RelativeLayout) findViewById(R.id.frame_jcEventFilterIcon);
        layoutBackFinishBtn = (RelativeLayout) findViewById(R.id.frame_backFinishBtn);

        // The wrapper's visibility is copied from the help button so that the enlarged touch area
        // does not react while the button itself is hidden.
        if (helpBtn.getVisibility() == View.GONE) {
            layoutHelpBtn.setVisibility(View.GONE);
        } else {
            layoutHelpBtn.setVisibility(View.VISIBLE);
        }

        // The event filter area is always hidden by this view.
        layoutJcEventFilterIcon.setVisibility(View.GONE);

        // Help and promo taps are received by the wrapper layouts, which is why onClick switches
        // on the frame_ ids for them.
        layoutHelpBtn.setOnClickListener(this);
        layoutAddAwardImageView.setOnClickListener(this);
        layoutBackFinishBtn.setOnClickListener(this);
    }


    /**
     * Only shows the countdown; passing false leaves the current visibility unchanged.
     */
    public void setLotteryTime(boolean isShow) {
        if (isShow) {
            lotteryTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
        playMethodTag = 1;
        // Every call resets play to normal; the literal titles set just below then replace this
        // title text.
        setTitle(playMessage[0]);
        if (isGoldLottery) {
            // Gold "1001" fixes the title and disables the play menu by turning off the title
            // click and hiding its arrow.
            if (lotNo.equals("1001")) {
                topTitleText.setText("我的金币双色球");//只有金币双色球显示“我的金币双色球”，其他都是“普通投注”
                topTitleLayout.setEnabled(false);
                imageArrowUp.setVisibility(View.GONE);
            } else {
                topTitleText.setText("普通投注");
                topTitleLayout.setEnabled(true);
                imageArrowUp.setVisibility(View.VISIBLE);
            }
        } else {
            topTitleText.setText("普通投注");
            topTitleLayout.setEnabled(true);
            imageArrowUp.setVisibility(View.VISIBLE);
        }
        if (isGoldLottery) {
            addAwardImageView.setVisibility(View.GONE);
            layoutAddAwardImageView.setVisibility(View.GONE);
            // Example: with lotNo "1001" and isGoldBuy false, the icon stays hidden; any other
            // lottery number checks its bean.
            if (!lotNo.equals("1001") || isGoldBuy) {
                GoldLotteryBean bean = goldLotteryManager.lotteriesByNo.get(lotNo);
                if (bean != null && "1".equals(bean.getStatus())
                        && !TextUtils.isEmpty(bean.getImg())) {
                    // The image name must be a key in lotteryStatusCodes, because the looked-up
                    // value is unboxed to an int drawable id.
                    int image = goldLotteryManager.lotteryStatusCodes.get(bean.getImg());
                    addAwardImageView.setImageDrawable(context.getResources().getDrawable(image));
                    addAwardImageView.setVisibility(View.VISIBLE);
                    layoutAddAwardImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void addCommonTopViewClickListener(CommonTopViewListener commonTopViewClickListener) {
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    public void setParentLayout(FrameLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setPlayMessage(String[] playMessage) {
        this.playMessage = playMessage;
    }

    /**
     * Builds a full-screen popup menu under the title bar, then highlights the option last cached
     * for this lottery context.
     */
    private void showPlayMethodMenuDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout topLayout = (LinearLayout) inflater.inflate(R.layout.common_lottery_digital_top_layout, null);
        puTongPlay = (TextView) topLayout.findViewById(R.id.lotteryCommonPlay);
        danTuoPlay = (TextView) topLayout.findViewById(R.id.lotteryDanTuoPlay);
        puTongPlay.setOnClickListener(this);
        danTuoPlay.setOnClickListener(this);

        popupWindow = new MenuPopupWindow(topLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set together with outside-touch so that taps outside the menu
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(topTitleLayout);

        // Example: lotNo "1001", not gold, money buy true gives the key "1001falsetrue"; with
        // nothing cached, readInt returns 1 and normal play is highlighted.
        String key = lotNo + isGoldLottery + betAndGift.isLotteryMoneyBuy();

        setPlayBgShow(rwSharedPreferences.readInt("lottery_play_cache", key, 1));
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        topLayout.setOnClickListener(new PopupTouchListener(this));
    }

    private void setTitle(String title) {
        topTitleText.setText(title);
    }

    /**
     * Unlike the private String overload, this one indexes playMessage directly with the given
     * value.
     */
    public void setTitle(int playTag) {
        topTitleText.setText(playMessage[playTag]);
    }

    public void setLotteryTime(String time) {
        PublicMethod.showLotteryTime(time, lotteryTime, context);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown by a click case is caught and only printed, so a failed tap does
        // not reach the caller.
        try {

            switch (v.getId()) {
                case R.id.backFinishBtn: {
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onBackFinish();
                    }
                    break;
                }
                case R.id.topTitleLayout: {
                    // The arrow is switched to its up image before the menu opens; the statistics
                    // event is sent only for lottery "1001".
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();
                    if ("1001".equals(lotNo)) {
                        StatisticsUtils.trackPageStart(context, "ssq_wfxz");
                    }
                    break;
                }
                case R.id.lotteryCommonPlay: {
                    setTitle(playMessage[0]);
                    playMethodTag = 1;
                    // The listener is called without a null check, unlike the back case, so
                    // addCommonTopViewClickListener must run before a menu choice; the jiXuan flag
                    // is always passed as empty.
                    commonTopViewClickListener.onPlayMethodSelected(playMethodTag, "");
                    setPlayBgShow(playMethodTag);
                    popupWindow.dismiss();
                    break;
                }
                case R.id.lotteryDanTuoPlay:
                    setTitle(playMessage[1]);
                    playMethodTag = 2;
                    commonTopViewClickListener.onPlayMethodSelected(playMethodTag, "");
                    setPlayBgShow(playMethodTag);
                    popupWindow.dismiss();
                    break;
                case R.id.frame_helpBtn: {


                    // Rechecks visibility so that a tap on a hidden wrapper does not open help.
                    if (layoutHelpBtn.getVisibility() == View.VISIBLE) {
                        showHelpDialog();
                        if ("1001".equals(lotNo)) {
                            StatisticsUtils.trackPageStart(context, "ssq_zs");
                        }
                    }

                    break;
                }
                case R.id.frame_addAwardImageView: {
                    if (isGoldLottery) {
                        // In gold mode the URL comes from the manager's bean for this lottery
                        // number; otherwise it comes from setBetAddAwardUrl.
                        GoldLotteryBean bean = goldLotteryManager.lotteriesByNo.get(lotNo);
                        String url = bean.getUrl();
                        PublicMethod.openUrl(context, url);
                    } else {
                        PublicMethod.openUrl(context, betAddAwardUrl);
                    }
                    if ("1001".equals(lotNo)) {
                        StatisticsUtils.trackPageStart(context, "ssq_jjtb");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //普通投注与胆拖投注点击属性变化
    public void setPlayBgShow(int tag) {
        if (tag == 1) {
            puTongPlay.setBackgroundResource(R.drawable.common_btn_click);
            danTuoPlay.setBackgroundResource(R.drawable.common_btn_normal);
            puTongPlay.setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
            danTuoPlay.setTextColor(context.getResources().getColor(R.color.gray2));
        } else {
            puTongPlay.setBackgroundResource(R.drawable.common_btn_normal);
            danTuoPlay.setBackgroundResource(R.drawable.common_btn_click);
            puTongPlay.setTextColor(context.getResources().getColor(R.color.gray2));
            danTuoPlay.setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
        }
    }


    private void showHelpDialog() {
        // The shared dialog instance is refilled from this view's current state before each show,
        // and its extra flag is cleared every time.
        HelpDialog helpDialog = HelpDialog.getInstance();
        helpDialog.setLotNo(lotNo);
        helpDialog.setExtraFlag("");
        helpDialog.setJiXuanFlag(jiXuanFlag);
        helpDialog.setShoeMissFlag(shoeMissFlag);
        helpDialog.setGoldLottery(isGoldLottery);
        helpDialog.setLotteryMoneyBuy(isLotteryMoneyBuy);
        helpDialog.setCurrentBatchCode(currentBatchCode);
        helpDialog.show(context, helpBtn, lotNo, lotteryManager);
        helpDialog.setHelpDialogListener(new HelpDialogListener(this));
    }

    public void setIsLotteryMoneyBuy(boolean isBuy) {
        this.isLotteryMoneyBuy = isBuy;
    }

    /**
     * Implemented by the host to handle the back tap and play-method changes coming from this bar.
     */
    public interface CommonTopViewListener {
        public void onBackFinish();

        public void onPlayMethodSelected(int playMethodSelected, String jiXuanFlag);
    }


}
