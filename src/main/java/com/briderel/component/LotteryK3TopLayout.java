/*
 * Builds the top bar of a K3 lottery screen: the constructor inflates a shared top-bar layout and
 * sends back, title, help and award-icon taps through the inner TopLayoutClickListener to a
 * LotteryK3TopViewClickListener, a help dialog or a URL. Tapping the title opens a full-size popup
 * of seven play methods, and the outer class itself handles taps on those rows, recording the pick
 * in itemId and playMethodTag, retitling the bar and reporting the pick. itemId indexes playName
 * and the row vectors in one shared 0–6 order, where 5 and 6 are the dan (胆拖) rows.
 * setGoldLotteryManager has to run before setGoldLottery(true) or a gold award-icon tap, and
 * setLotteryManager before the menu opens, because both managers are dereferenced without null
 * checks.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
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

import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.Vector;

public class LotteryK3TopLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * 1 for the plain rows (itemId 0–4) and 2 for the dan rows (itemId 5–6); setTitle adds the dan
	 * suffix only for 2 and leaves the title unchanged for any other value.
	 */
	public int playMethodTag = 1;

	/**
	 * Index of the selected play method, shared by playName, layoutVector and textVector, while
	 * describeVector covers only 0–4.
	 */
	private int itemId = 0;

	/**
	 * Key for the gold lottery lookup and prefix of the help dialog's keys; stays "1001" until
	 * setLotNo runs.
	 */
	private String lotNo = "1001";

	private LinearLayout heZhiLayout, threeSameLayout, twoSameLayout, threeDiffLayout, twoDiffLayout, threeDiffDanLayout, twoDiffDanLayout;

	/**
	 * Refilled on each menu opening so that position i holds the row for itemId i, which the
	 * styling loops in initWindow depend on.
	 */
	private Vector<LinearLayout> layoutVector = new Vector<LinearLayout>();

	private TextView heZhiText, threeSameText, twoSameText, threeDiffText, twoDiffText, threeDiffDanText, twoDiffDanText;

	private Vector<TextView> textVector = new Vector<TextView>();

	private TextView heZhiDescribe, threeSameDescribe, twoSameDescribe, threeDiffDescribe, twoDiffDescribe;

	/**
	 * Holds only five entries because the two dan rows have no description view, so prizeDescribe
	 * is read only at indices 0–4.
	 */
	private Vector<TextView> describeVector = new Vector<TextView>();

	private boolean isGoldLottery = false;

	private boolean isLotteryMoneyBuy = false;

	/**
	 * Loaded in the constructor from the oldk3_money_describe array; initWindow appends the
	 * currency unit to its first five entries.
	 */
	private String[] prizeDescribe;

	/**
	 * Titles by itemId, read by initWindowTitle; menu taps take the title from the tapped row's
	 * TextView instead.
	 */
	private String[] playName =
			new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号", "三不同号", "二不同号 "};

	RelativeLayout topTitleLayout;

	MenuPopupWindow popupWindow;

	private Button backFinishBtn;

	private TextView topTitleText;

	ImageView imageArrowUp;

	private TextView helpBtn;

	private TextView lotteryTime;

	private RelativeLayout commonTitleLayout;

	private RelativeLayout lotteryTimeLayout;

	private ImageView addAwardImageView;

	private RelativeLayout frame_helpBtn;

	private RelativeLayout frame_backFinishBtn;

	private RelativeLayout frame_addAwardImageView;

	private RelativeLayout frame_jcEventFilterIcon;

	Context context;

	private GoldLotteryManager goldLotteryManager;

	private FrameLayout parentLayout;

	private LotteryRegistry lotteryManager;

	private int betAddAwardState; // 投注加奖状态：1、2、3 时显示对应图标，其余隐藏

	private String betAddAwardUrl; // 投注加奖的Url

	public int getBetAddAwardState() {
		return betAddAwardState;
	}

	/**
	 * The icon and its tappable frame are shown or hidden together: state 1, 2 or 3 picks one of
	 * three drawables, and any other value, such as 0 or -1, hides both. The URL opened on tap
	 * comes from setBetAddAwardUrl, not from the state.
	 */
	public void setBetAddAwardState(int betAddAwardState) {
		this.betAddAwardState = betAddAwardState;
		if (betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3) {
			addAwardImageView.setVisibility(View.VISIBLE);
			frame_addAwardImageView.setVisibility(View.VISIBLE);
			if (betAddAwardState == 1) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
			} else if (betAddAwardState == 2) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
			} else if (betAddAwardState == 3) {
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
			}
		} else {
			addAwardImageView.setVisibility(View.GONE);
			frame_addAwardImageView.setVisibility(View.GONE);
		}
	}

	public String getBetAddAwardUrl() {
		return betAddAwardUrl;
	}

	public void setBetAddAwardUrl(String betAddAwardUrl) {
		this.betAddAwardUrl = betAddAwardUrl;
	}

	public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
		this.goldLotteryManager = goldLotteryManager;
	}

	public void setParentLayout(FrameLayout parentLayout) {
		this.parentLayout = parentLayout;
	}

	public void setLotteryManager(LotteryRegistry lotteryManager) {
		this.lotteryManager = lotteryManager;
	}

	/**
	 * Gold mode first hides the normal award icon, then shows a gold icon only when the bean for
	 * lotNo exists, has status "1" and a non-empty img, taking the drawable id from
	 * lotteryStatusCodes. Passing false only clears the flag and leaves the icon as it is.
	 */
	public void setGoldLottery(boolean checked) {
		isGoldLottery = checked;
		if (isGoldLottery) {
			addAwardImageView.setVisibility(View.GONE);
			frame_addAwardImageView.setVisibility(View.GONE);
			GoldLotteryBean bean = goldLotteryManager.lotteriesByNo.get(lotNo);
			if (bean != null && "1".equals(bean.getStatus()) && !TextUtils.isEmpty(bean.getImg())) {
				int statusId = goldLotteryManager.lotteryStatusCodes.get(bean.getImg());
				addAwardImageView.setImageDrawable(context.getResources().getDrawable(statusId));
				frame_addAwardImageView.setVisibility(View.VISIBLE);
				addAwardImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Inflates into this view and binds the children once. Clicks are wired on the frame wrappers
	 * of help and award rather than on the inner views, so the switch in TopLayoutClickListener
	 * matches the frame ids. context is stored last, which works because only later callbacks read
	 * it.
	 */
	public LotteryK3TopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_lottery_top_layout, this);
		backFinishBtn = findViewById(R.id.backFinishBtn);
		topTitleLayout = findViewById(R.id.topTitleLayout);
		topTitleText = findViewById(R.id.topTitleText);
		imageArrowUp = findViewById(R.id.imageArrowUp);
		helpBtn = findViewById(R.id.helpBtn);
		lotteryTime = findViewById(R.id.lotteryTime);
		commonTitleLayout = findViewById(R.id.titlelayout);
		lotteryTimeLayout = findViewById(R.id.lotteryTimeLayout);

		addAwardImageView = findViewById(R.id.addAwardImageView);

		TopLayoutClickListener listener = new TopLayoutClickListener();
		backFinishBtn.setOnClickListener(listener);
		topTitleLayout.setOnClickListener(listener);

		frame_helpBtn = findViewById(R.id.frame_helpBtn);
		frame_backFinishBtn = findViewById(R.id.frame_backFinishBtn);
		frame_addAwardImageView = findViewById(R.id.frame_addAwardImageView);
		frame_jcEventFilterIcon = findViewById(R.id.frame_jcEventFilterIcon);
		// This bar never uses the event-filter slot of the shared layout.
		frame_jcEventFilterIcon.setVisibility(View.GONE);

		frame_helpBtn.setOnClickListener(listener);
		frame_addAwardImageView.setOnClickListener(listener);

		this.context = context;

		prizeDescribe = getResources().getStringArray(R.array.oldk3_money_describe);
	}

	/**
	 * Handles the fixed bar controls; taps on play-method rows go to the outer onClick instead.
	 */
	class TopLayoutClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.backFinishBtn:
					//返回
					if (lotteryK3TopViewClickListener != null) {
						lotteryK3TopViewClickListener.onBackClicked();
					}
					break;
				case R.id.topTitleLayout:
					// The arrow is switched to point up before the menu opens, and no code in this
					// class sets it back.
					imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
					showK3PlayMethodMenuDialog();
					break;
				case R.id.frame_helpBtn:
					//帮助
					HelpDialog helpDialog = HelpDialog.getInstance();
					helpDialog.setLotNo(lotNo);
					helpDialog.setContent("");
					helpDialog.setCloseFlagKey(lotNo + "isCloseFlag");
					helpDialog.setShowMissKey(lotNo + "isShowMiss");
					helpDialog.setGoldLottery(isGoldLottery);
					helpDialog.setLotteryMoneyBuy(isLotteryMoneyBuy);
					helpDialog.show(context, helpBtn, lotNo, lotteryManager);
					helpDialog.setDismissListener(new HelpDismissListener(this));
					break;

				case R.id.frame_addAwardImageView:
					//打开加奖页面
					String url;
					// In gold mode the URL comes from the gold bean for lotNo, which
					// setGoldLottery required to exist before showing the icon; otherwise the URL
					// given to setBetAddAwardUrl is opened.
					if (isGoldLottery) {
						url = goldLotteryManager.lotteriesByNo.get(lotNo).getUrl();
						PublicMethod.openUrl(context, url);
					} else {
						PublicMethod.openUrl(context, betAddAwardUrl);
					}
					break;

				default:
					break;
			}
		}
	}

	public void addLotteryK3TopViewClickListener(
			LotteryK3TopViewClickListener lotteryK3TopViewClickListener) {
		this.lotteryK3TopViewClickListener = lotteryK3TopViewClickListener;
	}

	/**
	 * Single listener, replaced by each addLotteryK3TopViewClickListener call and checked for null
	 * before every callback.
	 */
	private LotteryK3TopViewClickListener lotteryK3TopViewClickListener;

	/**
	 * Callbacks for back, a plain pick with itemId 0–4 and a dan pick; the dan callback receives
	 * itemId 5 or 6, not the 0 or 1 index that initWindowTitle accepts.
	 */
	public interface LotteryK3TopViewClickListener {
		void onBackClicked();

		void onPlayMethodSelected(int itemIdK3, String text);

		void onDanMethodSelected(int i, String itemIdString);
	}

	/**
	 * The screen side of the top bar: back, a pick from the first play row, a pick from the second
	 * (dan) row. The screen passes LotteryK3TopViewClickListener's calls on to it.
	 */
	public interface TopLayoutListener {
		void onReturn();

		void onPrimarySelect(int position, String itemName);

		void onSecondarySelect(int position, String itemName);
	}

	/**
	 * Read only when the help dialog opens, where it is passed on.
	 */
	public void setIsLotteryMoneyBuy(boolean isLotteryMoneyBuy) {
		this.isLotteryMoneyBuy = isLotteryMoneyBuy;
	}

	public void setCommonTitleBg(int commonTitleBg) {
		commonTitleLayout.setBackgroundResource(commonTitleBg);
	}

	public void setBackFinishBtnBg(int backFinishBtnBg) {
		backFinishBtn.setBackgroundResource(backFinishBtnBg);
	}

	/**
	 * Hides the draw-time row; setLotteryTime still updates its text while it is hidden.
	 */
	public void removeLotteryTimeLayout() {
		lotteryTimeLayout.setVisibility(View.GONE);
	}

	/**
	 * Takes effect at the next gold lookup or help tap and does not refresh a gold icon already
	 * shown.
	 */
	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}

	public void setLotteryTime(String time) {
		lotteryTime.setText(time);
	}

	/**
	 * Builds a new popup on every call: the menu layout is inflated again, the row fields are
	 * rebound to it and the vectors refilled in itemId order before initWindow styles them for the
	 * current pick. The popup fills the screen, takes focus, accepts outside touches and is
	 * anchored below the title.
	 */
	public void showK3PlayMethodMenuDialog() {
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater"))
				.inflate(R.layout.k3_top_play_method_window, null);
		heZhiLayout = layout.findViewById(R.id.heZhiLayout);
		threeSameLayout = layout.findViewById(R.id.threeSameLayout);
		twoSameLayout = layout.findViewById(R.id.twoSameLayout);
		threeDiffLayout = layout.findViewById(R.id.threeDiffLayout);
		twoDiffLayout = layout.findViewById(R.id.twoDiffLayout);
		threeDiffDanLayout = layout.findViewById(R.id.threeDiffDanLayout);
		twoDiffDanLayout = layout.findViewById(R.id.twoDiffDanLayout);

		heZhiText = layout.findViewById(R.id.heZhiText);
		threeSameText = layout.findViewById(R.id.threeSameText);
		twoSameText = layout.findViewById(R.id.twoSameText);
		threeDiffText = layout.findViewById(R.id.threeDiffText);
		twoDiffText = layout.findViewById(R.id.twoDiffText);
		threeDiffDanText = layout.findViewById(R.id.threeDiffDanText);
		twoDiffDanText = layout.findViewById(R.id.twoDiffDanText);

		heZhiDescribe = layout.findViewById(R.id.heZhiDescribe);
		threeSameDescribe = layout.findViewById(R.id.threeSameDescribe);
		twoSameDescribe = layout.findViewById(R.id.twoSameDescribe);
		threeDiffDescribe = layout.findViewById(R.id.threeDiffDescribe);
		twoDiffDescribe = layout.findViewById(R.id.twoDiffDescribe);

		heZhiLayout.setOnClickListener(this);
		threeSameLayout.setOnClickListener(this);
		twoSameLayout.setOnClickListener(this);
		threeDiffLayout.setOnClickListener(this);
		twoDiffLayout.setOnClickListener(this);
		threeDiffDanLayout.setOnClickListener(this);
		twoDiffDanLayout.setOnClickListener(this);


		// Cleared first because the vectors outlive each popup and would otherwise keep rows from
		// earlier openings ahead of the new ones.
		layoutVector.removeAllElements();
		layoutVector.add(heZhiLayout);
		layoutVector.add(threeSameLayout);
		layoutVector.add(twoSameLayout);
		layoutVector.add(threeDiffLayout);
		layoutVector.add(twoDiffLayout);
		layoutVector.add(threeDiffDanLayout);
		layoutVector.add(twoDiffDanLayout);
		textVector.removeAllElements();
		textVector.add(heZhiText);
		textVector.add(threeSameText);
		textVector.add(twoSameText);
		textVector.add(threeDiffText);
		textVector.add(twoDiffText);
		textVector.add(threeDiffDanText);
		textVector.add(twoDiffDanText);
		describeVector.removeAllElements();
		describeVector.add(heZhiDescribe);
		describeVector.add(threeSameDescribe);
		describeVector.add(twoSameDescribe);
		describeVector.add(threeDiffDescribe);
		describeVector.add(twoDiffDescribe);

		// Must follow the refill, since initWindow styles whatever the vectors hold at that
		// moment.
		initWindow();
		// 创建PopupWindow对象
		popupWindow = new MenuPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(topTitleLayout);

		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// Taps on the popup area outside the rows go to PopupViewClickListener, while the rows
		// report to this object.
		layout.setOnClickListener(new PopupViewClickListener(this));

	}

	/**
	 * Turns a row index within a play group into itemId: tag 1 keeps it and any other tag adds 5.
	 * Example: (2, 0) gives itemId 5 and playName[5] "三不同号", shown as "三不同号-胆拖"; (1, 2) gives
	 * itemId 2, "二同号". An index that takes itemId past 6 throws ArrayIndexOutOfBoundsException.
	 */
	public void initWindowTitle(int playMethodTag, int index) {
		this.playMethodTag = playMethodTag;
		if (playMethodTag == 1) {
			itemId = index;
		} else {
			itemId = index + 5;
		}
		setTitle(playName[itemId]);
	}

	private void setTitle(String text) {
		if (playMethodTag == 1) {
			topTitleText.setText(text);
		} else if (playMethodTag == 2) {
			topTitleText.setText(text + "-胆拖");
		}
	}

	/**
	 * Styles the rows for the current itemId: that row gets the click background, the click text
	 * colour and a white description, and every other row gets the normal look.
	 */
	private void initWindow() {
		try {
			for (int i = 0; i < layoutVector.size(); i++) {
				if (itemId == i) {
					layoutVector.get(i).setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				} else {
					layoutVector.get(i).setBackgroundResource(R.drawable.lottery_k3_play_method_normal);
				}
				// Padding is set again after each background change, since setting a background
				// resource can replace a view's padding with the drawable's own.
				layoutVector.get(i).setPadding(5, 10, 5, 10);
			}

			for (int i = 0; i < textVector.size(); i++) {
				if (itemId == i) {
					textVector.get(i).setTextColor(context.getResources().getColor(R.color.k3_window_text_click_color));
				} else {
					textVector.get(i).setTextColor(Color.WHITE);
				}
			}
			// Each description is the prize string plus the currency unit for gold or normal mode;
			// with five description views, only prizeDescribe[0..4] are read.
			String currencyUnit = lotteryManager.getCurrencyUnit(isGoldLottery);
			for (int i = 0; i < describeVector.size(); i++) {
				describeVector.get(i).setText(prizeDescribe[i] + currencyUnit);

				if (itemId == i) {
					describeVector.get(i).setTextColor(Color.WHITE);
				} else {
					describeVector.get(i)
							.setTextColor(context.getResources().getColor(R.color.k3_window_text_normal_color));
				}
			}

		} catch (Exception ex) {
			// Any exception, such as a null lotteryManager, is printed and the remaining styling
			// steps are skipped, leaving the menu partly styled.
			ex.printStackTrace();
		}
	}

	/**
	 * initWindow runs first, still with the previous itemId; the switch then sets the new itemId,
	 * restyles the tapped row with the select colour, sets playMethodTag and reports the row's own
	 * text. Only the seven menu rows register this object as listener, and the default case leaves
	 * currentTitle empty before setTitle runs.
	 */
	@Override
	public void onClick(View v) {
		initWindow();
		String currentTitle = "";
		switch (v.getId()) {
			case R.id.heZhiLayout:
				itemId = 0;
				heZhiLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				heZhiText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				heZhiDescribe.setTextColor(Color.WHITE);
				currentTitle = heZhiText.getText().toString();
				heZhiLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 1;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onPlayMethodSelected(itemId, currentTitle);
				}
				break;

			case R.id.threeSameLayout:
				itemId = 1;
				threeSameLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				threeSameText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				threeSameDescribe.setTextColor(Color.WHITE);
				currentTitle = threeSameText.getText().toString();
				threeSameLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 1;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onPlayMethodSelected(itemId, currentTitle);
				}
				break;

			case R.id.twoSameLayout:
				itemId = 2;
				twoSameLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				twoSameText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				twoSameDescribe.setTextColor(Color.WHITE);
				currentTitle = twoSameText.getText().toString();
				twoSameLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 1;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onPlayMethodSelected(itemId, currentTitle);
				}
				break;

			case R.id.threeDiffLayout:
				itemId = 3;
				threeDiffLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				threeDiffText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				threeDiffDescribe.setTextColor(Color.WHITE);
				currentTitle = threeDiffText.getText().toString();
				threeDiffLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 1;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onPlayMethodSelected(itemId, currentTitle);
				}
				break;

			case R.id.twoDiffLayout:
				itemId = 4;
				twoDiffLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				twoDiffText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				twoDiffDescribe.setTextColor(Color.WHITE);
				currentTitle = twoDiffText.getText().toString();
				twoDiffLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 1;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onPlayMethodSelected(itemId, currentTitle);
				}
				break;

			// Dan rows have no description view, so only the background and text colour change;
			// the tag becomes 2 and the dan callback gets itemId 5 rather than 0.
			case R.id.threeDiffDanLayout:
				itemId = 5;
				threeDiffDanLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				threeDiffDanText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				currentTitle = threeDiffDanText.getText().toString();
				threeDiffDanLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 2;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onDanMethodSelected(itemId, currentTitle);
				}
				break;

			case R.id.twoDiffDanLayout:
				itemId = 6;
				twoDiffDanLayout.setBackgroundResource(R.drawable.lottery_k3_play_method_click);
				twoDiffDanText.setTextColor(context.getResources().getColor(R.color.k3_window_text_select_color));
				currentTitle = twoDiffDanText.getText().toString();
				twoDiffDanLayout.setPadding(5, 10, 5, 10);
				playMethodTag = 2;
				if (lotteryK3TopViewClickListener != null) {
					lotteryK3TopViewClickListener.onDanMethodSelected(itemId, currentTitle);
				}
				break;

			default:
				break;
		}
		// The title uses the tag just set, so a dan pick gets the 胆拖 suffix; dismissing the popup
		// then fires the dismiss listener set when it was shown.
		setTitle(currentTitle);
		popupWindow.dismiss();
	}

}
