/*
 * A title bar for a lottery betting screen that inflates a shared title layout into itself and
 * shows the current play method as its title. Taps on its back, help, filter, title and add-award
 * areas go either to a registered CommonTopViewListener or to the shared HelpDialog and
 * PlayMethodWindow instances. Those dialogs read this view's fields when a tap happens, so callers
 * must set the lottery number, managers, sliding view, parent layout and flags beforehand. The
 * add-award badge and the URL it opens come from setBetAddAwardState and setBetAddAwardUrl, or,
 * for gold lotteries, from a GoldLotteryManager lookup. Tapping the title opens the play-method
 * popup with the arrow pointing up, and onDismiss turns it back down.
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
import com.talnotec.information.R;

/**
 * Serves as its own click listener and as the play-method window's listener, whose onDismiss
 * callback resets the arrow and the title background.
 */
public class LqLotteryTopLayout extends LinearLayout implements View.OnClickListener, PlayMethodWindow.PlayMethodListener {
	
	private Context context;
	private TextView helpBtn;
	private Button backFinishBtn;
	private RelativeLayout topTitleLayout;
	TextView topTitleText;
	private View parentLayout;
	private int betAddAwardState;
	private String betAddAwardUrl;
	private ImageView addAwardImageView;
	private RelativeLayout layoutHelpBtn,layoutBackFinishBtn,layoutAddAwardImageView,layoutJcEventFilterIcon;
	private ImageView jcEventFilterIcon;
	private ImageView imageArrowUp;
	private TextView textView2016;

	public int playMethodTag = 1;
	private PlayMethodWindow changeWindow;
	/**
	 * 判断是否首次进入
	 */
	private boolean isFirst = true;
	String[] heMaiSearch = new String[] {"3001","3002","3003","3004"};
	private SlidingView slidingView;
	String lotNo = "";
	private boolean isDanGuan = false;
	private String jiXuanFlag="";
	private String  shoeMissFlag = "";
	private LotteryRegistry lotteryManager;
	private boolean isGoldLottery = false;
	private boolean isLotteryMoneyBuy = false;
	private GoldLotteryManager goldLotteryManager;
	
	public int getBetAddAwardState() {
		return betAddAwardState;
	}

	public void setBetAddAwardState(int betAddAwardState) {
		this.betAddAwardState = betAddAwardState;

		// States 1, 2 and 3 each show the badge with its own drawable and shift the title. Any
		// other value, e.g. 0, hides both the badge and its tappable frame.
		if(betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3){
			layoutAddAwardImageView.setVisibility(View.VISIBLE);
			addAwardImageView.setVisibility(View.VISIBLE);
			setLayoutParamsForTitle();

			if (betAddAwardState == 1) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
			} else if (betAddAwardState == 2) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
			} else if (betAddAwardState == 3) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
			}	
		}else{
			layoutAddAwardImageView.setVisibility(View.GONE);
			addAwardImageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置标题的左margin和下margin
	 */
	private void setLayoutParamsForTitle() {
		try {
			// The 20dp left and 2dp bottom margins are applied only while AppConstants.retryCount
			// is at most 480. The cast assumes the title sits in a RelativeLayout, and any
			// exception here is printed and ignored.
			if (AppConstants.retryCount <= 480) {
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) topTitleLayout
						.getLayoutParams();
				mParams.setMargins(RandomUtils.dpToPx(20.0f, context), 0, 0, RandomUtils.dpToPx(2.0f, context));
				topTitleLayout.setLayoutParams(mParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getBetAddAwardUrl() {
		return betAddAwardUrl;
	}

	public void setBetAddAwardUrl(String betAddAwardUrl) {
		this.betAddAwardUrl = betAddAwardUrl;
	}

	/**
	 * 注入金彩管理器
	 * @param manager
	 */
	public void setGoldLotteryManager(GoldLotteryManager manager){		
		this.goldLotteryManager=manager;		
	}
	/**
	 * 设置是否金彩彩种
	 * @param isGoldLottery
	 * @param lotNo
	 */
	public void setGoldLottery(boolean isGoldLottery,int lotNo){
		this.isGoldLottery=isGoldLottery;
		// When false, the badge is left as it is; when true, it is hidden and then rebuilt from
		// the gold lottery data.
		if(isGoldLottery){
			layoutAddAwardImageView.setVisibility(View.GONE);
			addAwardImageView.setVisibility(View.GONE);
			getGoldLotteryAddAward(lotNo);
		}
	}
	
	/**
	 * 获取金彩加奖信息。
	 */
	public void getGoldLotteryAddAward(int lotNo){
		// Non-gold lotteries return early, so a badge set through setBetAddAwardState stays
		// untouched.
		if(!isGoldLottery){
			return;
		}
		
		// Hidden first so the badge reappears only when a qualifying bean is found below.
		layoutAddAwardImageView.setVisibility(View.GONE);
		addAwardImageView.setVisibility(View.GONE);
		
		GoldLotteryBean tempBean;
		// Lottery numbers 0 to 4 use the "jclq" bean and any other number, e.g. 7, uses "jldg". A
		// bean qualifies only with status "1" and a non-empty image key. goldLotteryManager is
		// dereferenced without a check, so it must be injected before this runs.
		if (lotNo != 0 && lotNo != 1 && lotNo != 2 && lotNo != 3 && lotNo != 4) {
			tempBean = goldLotteryManager.lotteriesByNo.get("jldg");
			if(tempBean != null && "1".equals(tempBean.getStatus()) && !(TextUtils.isEmpty(tempBean.getImg()))){
				betAddAwardUrl = tempBean.getUrl();
				// The image key must be present in imageResIds, because the looked-up value is
				// unboxed to an int.
				int img = goldLotteryManager.imageResIds.get(tempBean.getImg());
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(img));
				addAwardImageView.setVisibility(View.VISIBLE);
				layoutAddAwardImageView.setVisibility(View.VISIBLE);
			}
		} else {
			tempBean = goldLotteryManager.lotteriesByNo.get("jclq");
			if(tempBean != null && "1".equals(tempBean.getStatus()) && !(TextUtils.isEmpty(tempBean.getImg()))){
				betAddAwardUrl = tempBean.getUrl();
				int img = goldLotteryManager.imageResIds.get(tempBean.getImg());
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(img));
				addAwardImageView.setVisibility(View.VISIBLE);
				layoutAddAwardImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 投注的配置信息
	 */
	private String[] playMessage;

	/**
	 * Used for XML inflation. init runs immediately, so every view field is bound once
	 * construction returns.
	 */
	public LqLotteryTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void setLotteryManager(LotteryRegistry manager){
		lotteryManager=manager;
	}
	
	public void setSlidingView(SlidingView view){
		slidingView=view;
	}
	
	public void setShoeMissFlag(String show){
		shoeMissFlag=show;
	}
	
	public String getJiXuanFlag() {
		return jiXuanFlag;
	}
	public void setJiXuanFlag(String jiXuanFlag) {
		this.jiXuanFlag = jiXuanFlag;
	}
	/**
	 * 初始化控件
	 */
	private void init() {

		// The first entry of this resource array becomes the initial title, so the array must not
		// be empty.
		playMessage = getResources().getStringArray(R.array.zq_touzhu_wanfa);
		/**
		 * 得到系统服务对象
		 */
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root makes the layout's views its children, which lets the
		// findViewById calls below locate them.
		layoutInflater.inflate(R.layout.common_lottery_title_layout, this);
		
		jcEventFilterIcon = (ImageView) findViewById(R.id.jcEventFilterIcon);

		backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
		topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);
		topTitleText = (TextView) findViewById(R.id.topTitleText);
		imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
		helpBtn = (TextView) findViewById(R.id.helpBtn);
		
		addAwardImageView= (ImageView)findViewById(R.id.addAwardImageView);
		textView2016 = (TextView)findViewById(R.id.textView2016);
		
		jcEventFilterIcon.setVisibility(View.VISIBLE);
		
		
		topTitleText.setText(playMessage[0]);

		// The back button and title area get listeners directly, while help, add-award and filter
		// taps are caught by their enclosing frames below.
		backFinishBtn.setOnClickListener(this);
		topTitleLayout.setOnClickListener(this);
		
		layoutHelpBtn = (RelativeLayout)findViewById(R.id.frame_helpBtn);
		layoutBackFinishBtn = (RelativeLayout)findViewById(R.id.frame_backFinishBtn);
		layoutAddAwardImageView = (RelativeLayout)findViewById(R.id.frame_addAwardImageView);
		layoutJcEventFilterIcon = (RelativeLayout)findViewById(R.id.frame_jcEventFilterIcon);
		
		layoutJcEventFilterIcon.setVisibility(View.VISIBLE);
		
		/**
		 * 点击事件监听
		 */
		layoutHelpBtn.setOnClickListener(this);
		layoutAddAwardImageView.setOnClickListener(this);
		layoutJcEventFilterIcon.setOnClickListener(this);
	}

	/**
	 * Back and filter taps null-check this listener, but the play-method selection callback calls
	 * it without a check.
	 */
	CommonTopViewListener commonTopViewClickListener;

	public void addCommonTopViewClickListener(CommonTopViewListener commonTopViewClickListener) {
		this.commonTopViewClickListener = commonTopViewClickListener;
	}

	public interface CommonTopViewListener {
		public void onBackFinish();
		public void onAwardSelected(int lotno, int awardno, String order,
				String strAwardNo);
		public void onFilterClick();
	}

	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}

	/**
	 * Consumed once: the next popup opening forces play type 9 and clears the flag.
	 */
	public void setDanGuan(Boolean isDanGuan) {
		this.isDanGuan = isDanGuan;
	}

	/**
	 * 欧洲杯
	 */
	public void EuroCupGuanYaJun() {
		/***
		 * 欧洲杯冠亚军页的设置
		 */
		imageArrowUp.setVisibility(View.GONE);
		// Fixes the title text and hides the arrow and filter icon; the title area stays
		// clickable.
		topTitleText.setText("2016欧洲杯");
		jcEventFilterIcon.setVisibility(View.GONE);
	}

	/**
	 * 设置玩法的数据
	 */
	public void setPlayMessage(String[] playMessage) {
		this.playMessage = playMessage;
	}

	/**
	 * 显示玩法菜单对话框
	 */
	private void showPlayMethodMenuDialog() {
		// The window is a shared instance. Its init runs only on the first opening from this
		// layout, unless setFirst(true) re-arms the flag.
		changeWindow = PlayMethodWindow.getInstance();
		if (isFirst) {
			isFirst = false;
			/**
			 * 第一次初始化玩法选项
			 */
			changeWindow.init();
		
		}
		/**
		 * 设置点击监听动作
		 */
		changeWindow.setPlayMethodListener(this);
		changeWindow.setGoldLottery(isGoldLottery);
		// The sliding view's scroll position is passed to the popup, or 0 when no sliding view was
		// set.
		int tempIndex = 0;
		if(null!=slidingView){
			tempIndex = slidingView.getScrollPosition();
		}
		if(isDanGuan){
			isDanGuan = false;
			changeWindow.setPlayType(9);
		}
		changeWindow.show(context, topTitleText, parentLayout, tempIndex);
		// The title is synced to the window's selected text right after it is shown.
		topTitleText.setText(changeWindow.getSelectedText());

		// A new selection listener is registered on every opening and replaces the previous one.
		// It reports the menu tag as lotno and the item index as awardno, with order "from_other".
		changeWindow.setPlayMethodSelectListener(new PlayMethodSelectListener() {

			/**
			 * munuTag标志玩法的类型 ，i 为该类型下的玩法序号
			 */
			@Override
            public void onMunuSelected(int munuTag, int i) {

				/**
				 * 设置一级页面玩法的标识
				 */
				commonTopViewClickListener.onAwardSelected(munuTag, i, "from_other","");
			}
		});
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		topTitleText.setText(title);
	}

	/**
	 * 设置父布局文件对象
	 */
	public void setParentLayout(View parentLayout) {
		this.parentLayout = parentLayout;
	}

	/**
	 * 得到标题
	 */
	public String getTitle() {
		return topTitleText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Any exception from a handler or dialog is printed and swallowed, so a failing tap does
		// not propagate out of the click handler.
		try {

			switch (v.getId()) {
			case R.id.backFinishBtn:
				if (commonTopViewClickListener != null) {
					commonTopViewClickListener.onBackFinish();
				}
				break;
			case R.id.helpBtn:
				showHelpDialog();
				break;
			case R.id.topTitleLayout:
				// The arrow flips up before the popup opens, and onDismiss flips it back.
				imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
				showPlayMethodMenuDialog();
				break;
			case R.id.jcEventFilterIcon:
				showHelpDialog();
				break;
			case R.id.frame_helpBtn:
				showHelpDialog();
				break;
			case R.id.frame_jcEventFilterIcon:
				if (commonTopViewClickListener != null) {
					commonTopViewClickListener.onFilterClick();
				}
				// The "Screening" event is logged even when no listener is registered.
				StatisticsUtil.onEvent(context, "Screening");
				break;
			case R.id.frame_addAwardImageView:
				// Opens whichever URL was last stored by setBetAddAwardUrl or the gold lottery
				// lookup.
				PublicMethod.openUrl(context, betAddAwardUrl);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showHelpDialog() {
		// The help dialog is shared, so every field is pushed before each show. The subtitle is
		// reset to empty each time.
		HelpDialog help = HelpDialog.getInstance();
		help.setLotNo(lotNo);
		help.setSubTitle("");
		help.setJiXuanFlag(jiXuanFlag);
		help.setShoeMissFlag(shoeMissFlag);
		help.setGoldLottery(isGoldLottery);
		help.setLotteryMoneyBuy(isLotteryMoneyBuy);
		help.show(context, helpBtn, lotNo, lotteryManager);
	}

	@Override
	public void onDismiss() {

		imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
		topTitleLayout.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	/**
	 * Takes a View visibility constant and applies it to the icon only; its frame keeps its
	 * visibility and click listener.
	 */
	public void setEventFilterIconState(int state) {
		jcEventFilterIcon.setVisibility(state);
	}
	
	public void setIsLotteryMoneyBuy(boolean isLotteryMoneyBuy){
		this.isLotteryMoneyBuy = isLotteryMoneyBuy;
	}
}
