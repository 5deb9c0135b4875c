/*
 * Builds the title bar of a lottery betting screen as a LinearLayout that inflates its own layout
 * and exposes back, title, help and add-award tap areas. All taps go through one inner click
 * listener, which forwards back presses to the registered TopViewListener, opens the help dialog,
 * opens a promotion URL, or builds the play-method popup. That popup shows a grid of normal
 * choices and, if any exist, a grid of dan-tuo choices. Its item clicks update the shared
 * playMethodTag and itemId, rewrite the title, dismiss the popup and notify the listener. The
 * setters only store values, so they must run before the popup is opened or the help dialog is
 * shown. setGoldLottery also needs setGoldLotteryManager and setLotNo to have run first.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.inject.Singleton;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.Arrays;
import java.util.List;

/**
 * Title bar holding the current play-method selection, as playMethodTag plus an index into the
 * normal or dan-tuo string array.
 */
@Singleton
public class CommonHighLotteryTopLayout extends LinearLayout {

    /**
     * Set at the end of the constructor, so it is null while the child views are being looked up;
     * every later use of it comes from a click or from a public method.
     */
    Context context;

    RelativeLayout topTitleLayout;
    private Button backFinishBtn;
    ImageView imageArrowUp;

    private RelativeLayout layoutBackFinishBtn;
    private RelativeLayout layoutHelpBtn;
    private RelativeLayout layoutAddAwardImageView;
    private RelativeLayout layoutJcEventFilterIcon;

    private TextView topTitleText;
    private TextView helpBtn;



    // 选择玩法的弹出窗口
    MenuPopupWindow popupWindow;
    /**
     * Two drawables, normal then pressed, handed to both menu adapters for each grid cell.
     */
    private int[] popupWindowItemClckBackGroud = new int[]{R.drawable.common_btn_normal, R.drawable.common_btn_click};
    /**
     * Text colours passed to both adapters through setTextColors; by default both entries are
     * black.
     */
    private int[] playMethodTextColor = new int[]{Color.BLACK, Color.BLACK};

    /**
     * Both adapters are rebuilt on every call to showPlayMethodMenuDialog. The dan-tuo one stays
     * null until a popup is built with a non-empty dan-tuo array, which is why setDtAdapter checks
     * for null.
     */
    private PlayMethodMenu.MenuAdapter showPtMenuAdapter, showDtMenuAdapter;
    private QmcGridView dTGridView;
    private QmcGridView pTGridView;
    private TopViewListener commonTopViewClickListener;

    // 普通选号字符串
    private String[] puTongPlayMessage;
    // 胆拖选号字符串
    private String[] danTuoPlayMessage;
    /**
     * Optional prize lines; each array reaches its adapter only when it is non-null and non-empty.
     */
    private String[] puTongPlayPrize;
    private String[] danTuoPlayPrize;

    private TextView lotteryTime;
    private RelativeLayout commonTitleLayout;

    private RelativeLayout lotteryTimeLayout;

    /**
     * Looked up by lotNo both to decide the gold-lottery badge and to get the URL opened by the
     * add-award tap area.
     */
    private GoldLotteryManager goldLotteryManager;
    private LotteryRegistry lotteryManager;
    private ImageView addAwardImageView;

    // 加奖状态：1代表加奖 2代表惊喜 3代表优惠
    private int betAddAwardState;
    private String betAddAwardUrl;
    private View parentLayout;
    /**
     * Field initialisers run after the LinearLayout constructor, so getResources() already works
     * here.
     */
    private int playDescribeTextColor = getResources().getColor(R.color.black);
    /**
     * Key into goldLotteryManager.lotteriesByNo, also passed to the help dialog and to both menu
     * adapters. It starts as an empty string until setLotNo runs.
     */
    private String lotNo = "";
    private String jiXuanFlag = "";
    private String shoeMissFlag = "";
    private boolean isGoldLottery = false;
    private boolean isLotteryMoneyBuy = false;

    /**
     * A colour resource id, or -1 once setPopuWindowColor has run, meaning popuWindowColor holds
     * the literal colour to use instead.
     */
    private int popuWindowBg = R.color.lottery_puker_select_layout_bg;
    private int popuWindowColor = Color.WHITE;
    /**
     * Number of grid columns used for both the normal and the dan-tuo grids.
     */
    private int rowItemNum = 3;
    private boolean isHideTitle = false;


    /**
     * playMethodTag is 1 for normal play and 2 for dan-tuo; itemId is the index of the selected
     * entry in the matching message array.
     */
    public int playMethodTag = 1, itemId = 6;

    public interface TopViewListener {

        public void onBackFinishClick();

        public void onPuTongPlaySelected(int itemId, String playItem);

        public void onDanTuoPlaySelected(int itemId, String playItem);
    }

    /**
     * Stateless, so each view gets its own instance without any shared data between them.
     */
    class TopLayoutClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The back button and its surrounding frame both count as a back press, so a tap
                // on either one reaches onBackFinishClick.
                case R.id.frame_backFinishBtn:
                    if(commonTopViewClickListener != null){
                        commonTopViewClickListener.onBackFinishClick();
                    }
                    break;
                case R.id.backFinishBtn:
                    if(commonTopViewClickListener != null){
                        commonTopViewClickListener.onBackFinishClick();
                    }
                    break;
                case R.id.topTitleLayout:
                    // Flips the arrow to "up" before the popup opens.
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();
                    break;
                case R.id.frame_helpBtn:
                    // The frame only reacts while it is visible, so hiding it also disables the
                    // help dialog.
                    if(layoutHelpBtn.getVisibility()== View.VISIBLE){
                        HelpDialog helpDialog = HelpDialog.getInstance();
                        helpDialog.setLotNo(lotNo);
                        // The extra flag is always cleared, while the other flags come from this
                        // layout's setters.
                        helpDialog.setExtraFlag("");
                        helpDialog.setJiXuanFlag(jiXuanFlag);
                        helpDialog.setShoeMissFlag(shoeMissFlag);
                        helpDialog.setGoldLottery(isGoldLottery);
                        helpDialog.setLotteryMoneyBuy(isLotteryMoneyBuy);
                        helpDialog.show(context, helpBtn, lotNo, lotteryManager);
                        helpDialog.setCallback(new HelpCallback(this));
                    }
                    break;
                case R.id.frame_addAwardImageView:
                    if(layoutAddAwardImageView.getVisibility() == View.VISIBLE) {
                        // A gold lottery takes its link from the bean for lotNo; other lotteries
                        // use the URL given through setBetAddAwardUrl.
                        if(isGoldLottery) {
                            String url = goldLotteryManager.lotteriesByNo.get(lotNo).getUrl();
                            PublicMethod.openUrl(context, url);
                        } else {
                            PublicMethod.openUrl(context, betAddAwardUrl);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    public int getBetAddAwardState() {
        return betAddAwardState;
    }


    /**
     * Stores the state and then shows the badge only for states 1 to 3. For example, state 2 makes
     * both views visible with the new_surprise image. State 0 hides them and leaves the previous
     * image in place.
     */
    public void setBetAddAwardState(int betAddAwardState) {

        this.betAddAwardState = betAddAwardState;
        if (betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3) {

            layoutAddAwardImageView.setVisibility(View.VISIBLE);
            addAwardImageView.setVisibility(View.VISIBLE);
        }else{
            layoutAddAwardImageView.setVisibility(View.GONE);
            addAwardImageView.setVisibility(View.GONE);
        }


        if (betAddAwardState == 1) {
            addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
        }else if (betAddAwardState == 2) {
            addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
        }else if (betAddAwardState == 3) {
            addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
        }
    }


    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }


    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    public void setHideTitle(boolean hideTitle) {
        isHideTitle = hideTitle;
    }

    public void setRowItemNum(int rowItemNum) {
        this.rowItemNum = rowItemNum;

    }

    public void setPopuWindowBg(int popuWindowBg) {
        this.popuWindowBg = popuWindowBg;
    }

    public void setPopuWindowColor(int popuWindowColor) {
        // Storing -1 in popuWindowBg makes showPlayMethodMenuDialog use this raw colour. A later
        // setPopuWindowBg call switches back to a resource id.
        this.popuWindowBg = -1;
        this.popuWindowColor = popuWindowColor;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    public void setLotteryManager(LotteryRegistry lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    /**
     * When the flag is true, the badge is hidden first. It is shown again only if the bean for
     * lotNo exists, has status "1" and a non-empty image key; that key is turned into a drawable
     * id through lotteryStatusCodes. When the flag is false, the badge visibility is left as it
     * was.
     */
    public void setGoldLottery(boolean goldLottery) {
        isGoldLottery = goldLottery;
        if(isGoldLottery){
            addAwardImageView.setVisibility(View.GONE);
            layoutAddAwardImageView.setVisibility(View.GONE);

            GoldLotteryBean goldLottery1 = goldLotteryManager.lotteriesByNo.get(lotNo);
            if (goldLottery1 != null && "1".equals(goldLottery1.getStatus()) && !TextUtils.isEmpty(goldLottery1.getImg())) {
                // Unboxing with intValue() needs the image key to be present in
                // lotteryStatusCodes.
                int imgId = goldLotteryManager.lotteryStatusCodes.get(goldLottery1.getImg()).intValue();
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(imgId));
                addAwardImageView.setVisibility(View.VISIBLE);
                layoutAddAwardImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIsLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        isLotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setShoeMissFlag(String shoeMissFlag){
        this.shoeMissFlag = shoeMissFlag;
    }

    public String getJiXuanFlag() {
        return jiXuanFlag;
    }

    public void setJiXuanFlag(String jiXuanFlag) {
        this.jiXuanFlag = jiXuanFlag;
    }

    public void addCommonTopViewClickListener(TopViewListener listener) {
        this.commonTopViewClickListener = listener;
    }

    public int getPlayDescribeTextColor() {
        return playDescribeTextColor;
    }

    public void setPlayMethodTextColor(int[] playMethodTextColor) {
        this.playMethodTextColor = playMethodTextColor;
    }

    public void setPlayDescribeTextColor(int playDescribeTextColor) {
        this.playDescribeTextColor = playDescribeTextColor;
    }

    public void setPuTongPlayPrize(String[] puTongPlayPrize) {
        this.puTongPlayPrize = puTongPlayPrize;
    }

    public void setDanTuoPlayPrize(String[] danTuoPlayPrize) {
        this.danTuoPlayPrize = danTuoPlayPrize;
    }

    public void setPopupWindowItemClckBackGroud(int[] popupWindowItemClckBackGroud) {
        this.popupWindowItemClckBackGroud = popupWindowItemClckBackGroud;
    }

    public void setCommonTitleBg(int bgRes) {
        commonTitleLayout.setBackgroundResource(bgRes);
    }

    public void setBackFinishBtnBg(int bgRes) {
        backFinishBtn.setBackgroundResource(bgRes);
    }

    public void removeLotteryTimeLayout(){
        lotteryTimeLayout.setVisibility(View.GONE);
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setDanTuoPlayMessage(String[] danTuoPlayMessage) {
        this.danTuoPlayMessage = danTuoPlayMessage;
    }

    public void setPuTongPlayMessage(String[] puTongPlayMessage) {
        this.puTongPlayMessage = puTongPlayMessage;
    }

    /**
     * Inflates common_lottery_top_layout into this view, looks up the children, and attaches a
     * click listener to each tap area. It then loads default normal and dan-tuo menu strings from
     * resources, which setPuTongPlayMessage and setDanTuoPlayMessage can later replace.
     */
    public CommonHighLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(getContext());
        factory.inflate(R.layout.common_lottery_top_layout, this);

        backFinishBtn=(Button) findViewById(R.id.backFinishBtn);
        topTitleLayout=(RelativeLayout) findViewById(R.id.topTitleLayout);
        topTitleText=(TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
        helpBtn=(TextView) findViewById(R.id.helpBtn);
        lotteryTime=(TextView) findViewById(R.id.lotteryTime);
        commonTitleLayout=(RelativeLayout) findViewById(R.id.titlelayout);
        lotteryTimeLayout=(RelativeLayout) findViewById(R.id.lotteryTimeLayout);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);

        backFinishBtn.setOnClickListener(new TopLayoutClickListener());
        topTitleLayout.setOnClickListener(new TopLayoutClickListener());

        layoutHelpBtn = (RelativeLayout) findViewById(R.id.frame_helpBtn);
        layoutHelpBtn.setOnClickListener(new TopLayoutClickListener());
        layoutBackFinishBtn = (RelativeLayout) findViewById(R.id.frame_backFinishBtn);
        layoutBackFinishBtn.setOnClickListener(new TopLayoutClickListener());
        layoutAddAwardImageView = (RelativeLayout) findViewById(R.id.frame_addAwardImageView);
        layoutAddAwardImageView.setOnClickListener(new TopLayoutClickListener());
        layoutJcEventFilterIcon = (RelativeLayout) findViewById(R.id.frame_jcEventFilterIcon);

        this.context = context;

        danTuoPlayMessage = getResources().getStringArray(R.array.klpk_dan_tuo_choose_type);
        puTongPlayMessage = getResources().getStringArray(R.array.klpk_pu_tong_choose_type);
    }

    public void setLotteryTime(String time) {
        lotteryTime.setText(time);
    }


    /**
     * Records the starting selection and the parent view, then sets the title from it. itemId must
     * be a valid index into the array chosen by playMethodTag: tag 1 reads the normal array, and
     * any other tag reads the dan-tuo array.
     */
    public void initPopWindow(int itemId, int playMethodTag, View parentLayout) {
        this.itemId = itemId;
        this.playMethodTag = playMethodTag;
        this.parentLayout = parentLayout;

        String menuStr = null;
        if (playMethodTag == 1) {
            menuStr = puTongPlayMessage[this.itemId];
        } else {
            menuStr = danTuoPlayMessage[this.itemId];
        }

        setTitle(menuStr);
    }

    /**
     * Tag 1 shows the entry text as it is, while tag 2 adds "-胆拖", so "A" becomes "A-胆拖". Any
     * other tag leaves the title unchanged.
     */
    private void setTitle(String menuStr) {
        if (playMethodTag == 1) {
            topTitleText.setText(menuStr);
        } else if (playMethodTag == 2) {
            topTitleText.setText(menuStr + "-胆拖");
        }
    }

    /**
     * Builds a fresh full-screen popup on each call and replaces the popupWindow field, so the
     * item listeners always dismiss the popup shown most recently.
     */
    public void showPlayMethodMenuDialog() {

        LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_top_high_play_method_window, null);
        ScrollView bgScrollView = (ScrollView) view.findViewById(R.id.popuWindowBgLayout);
        LinearLayout allBtn1Layout = (LinearLayout) view.findViewById(R.id.show_allBtn1);
        LinearLayout allBtnLayout = (LinearLayout) view.findViewById(R.id.show_allBtn);

        // -1 is the marker set by setPopuWindowColor for a literal colour; otherwise popuWindowBg
        // is treated as a colour resource id.
        if(popuWindowBg == -1){
            bgScrollView.setBackgroundColor(popuWindowColor);
        }else{
            bgScrollView.setBackgroundColor(context.getResources().getColor(popuWindowBg));
        }

        pTGridView = (QmcGridView) view.findViewById(R.id.chooseviewfirst);

        List<String> puTongList = Arrays.asList(puTongPlayMessage);
        showPtMenuAdapter = new PlayMethodMenu.MenuAdapter(context, new PuTongItemClickListener(), puTongList, lotteryManager, lotNo);
        showPtMenuAdapter.setItemBackgrounds(popupWindowItemClckBackGroud);

        // The describe colour and gold-lottery flag are applied only together with a prize list,
        // so without prizes the adapter keeps its own defaults for both.
        if(puTongPlayPrize != null && puTongPlayPrize.length != 0) {
            List<String> puTongPrizeList = Arrays.asList(puTongPlayPrize);
            showPtMenuAdapter.setPrizeList(puTongPrizeList);
            showPtMenuAdapter.setDescribeTextColor(playDescribeTextColor);
            showPtMenuAdapter.setGoldLottery(isGoldLottery);
        }
        pTGridView.setNumColumns(rowItemNum);
        showPtMenuAdapter.setTextColors(playMethodTextColor);
        pTGridView.setAdapter(showPtMenuAdapter);

        dTGridView = (QmcGridView) view.findViewById(R.id.chooseviewsecond);
        // With no dan-tuo entries, the second grid and its header are hidden and no dan-tuo
        // adapter is created.
        if (danTuoPlayMessage == null || danTuoPlayMessage.length == 0) {
            dTGridView.setVisibility(View.GONE);
            allBtn1Layout.setVisibility(View.GONE);
        } else {

            List<String> danTuoList = Arrays.asList(danTuoPlayMessage);
            showDtMenuAdapter = new PlayMethodMenu.MenuAdapter(context, new DanTuoItemClickListener(), danTuoList, lotteryManager, lotNo);
            showDtMenuAdapter.setItemBackgrounds(popupWindowItemClckBackGroud);
            if (danTuoPlayPrize != null && danTuoPlayPrize.length != 0) {
                List<String> danTuoPrizeList = Arrays.asList(danTuoPlayPrize);
                showDtMenuAdapter.setPrizeList(danTuoPrizeList);
                showDtMenuAdapter.setDescribeTextColor(playDescribeTextColor);
                showDtMenuAdapter.setGoldLottery(isGoldLottery);
            }
            dTGridView.setNumColumns(rowItemNum);
            showDtMenuAdapter.setTextColors(playMethodTextColor);
            dTGridView.setAdapter(showDtMenuAdapter);
        }

        // Hides both grid headers even when dan-tuo entries exist.
        if(isHideTitle){
            allBtn1Layout.setVisibility(View.GONE);
            allBtnLayout.setVisibility(View.GONE);
        }

        popupWindow = new MenuPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();
        // Gives the popup a background drawable, which PopupWindow uses to handle touches outside
        // its content when outside-touchable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(topTitleLayout);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        view.setOnClickListener(new OutsideClickListener(this));

        // Highlights the current itemId in the active grid and passes -1 to the other grid so
        // nothing is selected there.
        if (playMethodTag == 1) {
            setPtAdapter(itemId);
            setDtAdapter(-1);
        } else if (playMethodTag == 2) {
            setPtAdapter(-1);
            setDtAdapter(itemId);
        }
    }

    /**
     * Has no null check, so it only works after showPlayMethodMenuDialog has created
     * showPtMenuAdapter.
     */
    private void setPtAdapter(int saveId) {
        showPtMenuAdapter.setSelectedItem(saveId);
        showPtMenuAdapter.notifyDataSetInvalidated();
    }

    private void setDtAdapter(int saveId) {
        if (showDtMenuAdapter != null) {
            showDtMenuAdapter.setSelectedItem(saveId);
            showDtMenuAdapter.notifyDataSetInvalidated();
        }
    }

    public class PuTongItemClickListener implements PlayMethodMenu.MenuAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int playId, String playItem) {
            // The tag is set before setTitle because setTitle chooses its suffix from
            // playMethodTag.
            playMethodTag = 1;
            setTitle(playItem);
            itemId = playId;
            setPtAdapter(itemId);
            setDtAdapter(-1);
            // The popup is dismissed before the listener is notified, so the callback runs with
            // the new selection already stored.
            popupWindow.dismiss();

            if(commonTopViewClickListener != null){
                commonTopViewClickListener.onPuTongPlaySelected(playId, playItem);
            }
        }
    }

    public class DanTuoItemClickListener implements PlayMethodMenu.MenuAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int playId, String playItem) {
            // Same order as the normal-play listener, but it switches to dan-tuo (tag 2), which
            // makes setTitle add the suffix. It also clears the highlight in the normal grid.
            playMethodTag = 2;
            setTitle(playItem);
            itemId = playId;
            setPtAdapter(-1);
            setDtAdapter(itemId);
            popupWindow.dismiss();

            if(commonTopViewClickListener != null){
                commonTopViewClickListener.onDanTuoPlaySelected(playId, playItem);
            }
        }
    }

}
