/*
 * Shows the draw result of one lottery issue, chosen by the lotNo and batchCode intent extras. The
 * screen shows the winning numbers, open time, pool and sales amounts and prize tiers, plus a
 * match list for codes 4001 and 4002. onCreate reads the extras, sets up the views for the lottery
 * code, shows a loading dialog and asks NoticeMainService for the detail. The service answers
 * through the NoticeCallback and AnalysisCallback2 methods, which pass the bean or the error text
 * to messageHandler as a Message. showDetail draws the win code in a style chosen by lottery code
 * and fills the list adapters. The lottery code also fixes which bet screen the bet button opens,
 * and onDestroy undoes the service and activity-manager registrations made in onCreate.
 */
package com.briderel.activity.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.Pl3.PaiLie3;
import com.briderel.activity.lottery.Pl5.PaiLie5;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.fc3d.FuCai3D;
import com.briderel.activity.lottery.feelhappyk3.FeelHappyK3;
import com.briderel.activity.lottery.fortunek3.FortuneK3;
import com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5;
import com.briderel.activity.lottery.happyk3.HappyK3;
import com.briderel.activity.lottery.happyssc.HappySsc;
import com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5;
import com.briderel.activity.lottery.huanle10f.HuanLeTenMin;
import com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5;
import com.briderel.activity.lottery.jingcai10f.JingCaiTenMin;
import com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5;
import com.briderel.activity.lottery.jingcaik3.JingCaiK3;
import com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.kl10f.HappyTenMin;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.luckk3.LuckK3;
import com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5;
import com.briderel.activity.lottery.newk3.NewK3;
import com.briderel.activity.lottery.newkl10f.NewHappyTenMin;
import com.briderel.activity.lottery.newssc.NewSsc;
import com.briderel.activity.lottery.qlc.SevenFun;
import com.briderel.activity.lottery.qxc.SevenStar;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5;
import com.briderel.activity.lottery.zc.FootBallMainActivity;
import com.briderel.activity.lottery.zc.FootBallR9Activity;
import com.briderel.adapter.NoticeMatchAdapter;
import com.briderel.adapter.NoticePrizeAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.HappyPokerLayout;
import com.briderel.component.pojo.OneBallView;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.NoticeMainService;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.NoticeMatchInfoDetailBean;
import com.briderel.model.NoticePrizeDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.NoticeCallback;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as its own click listener and as the receiver of NoticeMainService callbacks; lotNo from
 * the intent drives nearly every branch, so the checks for 4001 and 4002 recur wherever the
 * football-only matchAdapter is touched.
 */
public class NoticeInfoActivity extends QmcBaseActivity implements View.OnClickListener, NoticeCallback, AnalysisCallback2 {

	/**
	 * Message.what codes that tell messageHandler whether obj holds a NoticeDetailBean or the data
	 * Bundle holds error text.
	 */
	private static final int MSG_NOTICE_DETAIL = 0;
	private static final int MSG_ERROR = 1;

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageUp;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.imageTopTexture)
	private ImageView topTextureImage;

	@Inject
	private NoticeMainService noticeMainService;
	@InjectView(R.id.noticeInfoList)
	private ListView noticeInfoList;
	@InjectView(R.id.footballbetList)
	private ListView footballBetList;

	/**
	 * The prize adapter exists for every lottery; the match adapter is created only for codes 4001
	 * and 4002 and stays null otherwise, which is why each use of it repeats that check.
	 */
	private NoticePrizeAdapter prizeAdapter;
	private NoticeMatchAdapter matchAdapter;

	// 彩种编号、期次编号
	private String lotNo, batchCode;
	@InjectView(R.id.textLotteryName)
	private TextView lotteryNameText;

	@Inject
	private LotteryRegistry lotteryManager;

	@InjectView(R.id.textLotteryTerm)
	private TextView lotteryTermText;

	@InjectView(R.id.textLotteryTime)
	private TextView lotteryTimeText;
	@InjectView(R.id.textLotteryDate)
	private TextView lotteryDateText;

	@InjectView(R.id.salesLayout)
	private LinearLayout salesLayout;
	@InjectView(R.id.textSaleAmount)
	private TextView saleAmountText;
	@InjectView(R.id.textPoolAmount)
	private TextView poolAmountLabel;
	@InjectView(R.id.textPoolAmountValue)
	private TextView poolAmountText;

	@InjectView(R.id.winInfoScrollView)
	private ScrollView winInfoScrollView;

	@InjectView(R.id.openNumLayout)
	private LinearLayout openNumLayout;

	@InjectView(R.id.betBtn)
	private TextView betButton;

	ProgressDialog progressDialog = null;
	@Inject
	PublicMethod publicMethod;
	@Inject
	private Context context;

	/**
	 * Paging state for loadNotices: refreshList resets pageNumber to 1, and the page number and
	 * size go to the service as decimal strings, e.g. page 1 of 10 as "1" and "10".
	 */
	private boolean canLoadMore = true;
	private int pageNumber = 1;
	private int pageSize = 10;
	private int offset = 0;

	/**
	 * Read from the intent; when true the bet button returns RESULT_OK to the caller instead of
	 * starting a new bet screen.
	 */
	private boolean isNotFromNotice;

	/**
	 * Text-ball backgrounds: the red one goes to win-code group index 1, the blue one to every
	 * other group (see showTextBalls).
	 */
	private int redBallBg = R.drawable.notice_main_red_ball_bg;
	private int blueBallBg = R.drawable.notice_main_blue_ball_bg;
	/**
	 * Dice faces in order, so a drawn digit d is shown with entry d - 1; setBallBackground depends
	 * on this order.
	 */
	private int[] diceBallBgz = { R.drawable.lucky_dice_1, R.drawable.lucky_dice_2, R.drawable.lucky_dice_3,
			R.drawable.lucky_dice_4, R.drawable.lucky_dice_5, R.drawable.lucky_dice_6 };
	/**
	 * Set by configureLottery before initAdapters passes it to NoticePrizeAdapter; true for every
	 * code listed there except 1001, 2001, 2004, 1003, 4001 and 4002, and false for codes not
	 * listed at all.
	 */
	private boolean isSpecialLottery = false;

	/**
	 * Bet screen chosen by configureLottery; stays null for a lotNo it does not list, and
	 * openLotteryPage then does nothing.
	 */
	private Class targetActivityClass = null;
	/**
	 * Static, so the values written by computeBallScale are shared by every instance and carry
	 * over from one call to the next.
	 */
	public static int ballSize = 27;
	public static float screenScale = 1;
	@Inject
	private QmcActivityManager qmcActivityManager;

	/**
	 * Receives the Messages built in onNoticeDetailLoaded and errorCallBack, so those callbacks
	 * never touch views themselves.
	 */
	private Handler messageHandler = new NoticeInfoMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_info);

		// Order matters: initViews reads batchCode and lotNo, so the extras must be read first.
		readIntentExtras();
		initViews();

		progressDialog = publicMethod.showLoadingDialog(NoticeInfoActivity.this);
		// Registering before loadNoticeDetail lets the answer reach onNoticeDetailLoaded;
		// onDestroy calls removeCallback and release on the same service.
		noticeMainService.addNoticeCallback((NoticeCallback) this);
		noticeMainService.loadNoticeDetail(lotNo, batchCode);

		noticeMainService.addServiceCallback(this);
		qmcActivityManager.addActivity(this);
	}

	/**
	 * Picks a ball size and scale from the screen-width bracket. The factor is the integer
	 * quotient of the width by the bracket base, so a 1080-wide screen gives 1080 / 1080 = 1 and
	 * ballSize stays 27 with screenScale 7/12. A 2160-wide screen gives 2 and doubles the current
	 * ballSize. Widths below 480 reset ballSize to 27 and use scale 6/12.
	 */
	private void computeBallScale() {

		int screenWidth = publicMethod.getScreenWidth();


		if (screenWidth >= 1440) {
			ballSize = screenWidth / 1440 * ballSize;
			screenScale = (float) 66 / 144;
		} else if (screenWidth >= 1080) {
			ballSize = screenWidth / 1080 * ballSize;
			screenScale = (float) 7 / 12;
		} else if (screenWidth >= 720) {
			ballSize = screenWidth / 720 * ballSize;
			screenScale = (float) 9 / 12;
		} else if (screenWidth >= 480) {
			ballSize = screenWidth / 480 * ballSize;
			screenScale = (float) 12 / 12;
		} else {

			ballSize = 27;
			screenScale = (float) 6 / 12;
		}

	}

	/**
	 * Sets up the title bar, writes the issue label, then applies the per-lottery settings;
	 * configureLottery must run before initAdapters because it sets isSpecialLottery.
	 */
	public void initViews() {

		// 开奖公告
		topImageUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		// configureLottery later replaces this title with the lottery name plus the same suffix.
		topCenterTitle.setText("彩种期次详情");

		// E.g. batchCode "123" shows as 第123期.
		lotteryTermText.setText("第" + batchCode + "期");

		configureLottery();
		initAdapters();
		bindClickListeners();
	}

	/**
	 * A missing isNotFromNotice extra defaults to false, so the bet button then opens a bet
	 * screen.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		lotNo = intent.getStringExtra("lotNo");
		batchCode = intent.getStringExtra("batchCode");

		isNotFromNotice = intent.getBooleanExtra("isNotFromNotice", false);
	}

	/**
	 * Maps lotNo to the bet screen, the isSpecialLottery flag and which sales fields show. The
	 * sales row is hidden first and shown only for 1001, 2001, 2004, 1003, 4001 and 4002; the two
	 * football codes also hide the pool amount. An unlisted code keeps all defaults: no bet
	 * screen, flag false, sales hidden.
	 */
	private void configureLottery() {
		salesLayout.setVisibility(View.GONE);

		if ("1001".equals(lotNo)) {// 双色球

			lotteryDateText.setVisibility(View.VISIBLE);
			lotteryDateText.setText("");
			salesLayout.setVisibility(View.VISIBLE);
			targetActivityClass = Ssq.class;
		} else if ("1008".equals(lotNo)) {// 老快三
			isSpecialLottery = true;
			targetActivityClass = OldK3.class;
		} else if ("1009".equals(lotNo)) {// 新快三
			isSpecialLottery = true;
			targetActivityClass = NewK3.class;
		} else if ("1011".equals(lotNo)) {// 快乐快三
			isSpecialLottery = true;
			targetActivityClass = HappyK3.class;
		} else if ("1010".equals(lotNo)) {// 幸运快三
			isSpecialLottery = true;
			targetActivityClass = LuckK3.class;
		} else if ("1012".equals(lotNo)) {// 福彩快三
			isSpecialLottery = true;
			targetActivityClass = FortuneK3.class;
		} else if ("1015".equals(lotNo)) {// 竞猜快三
			isSpecialLottery = true;
			targetActivityClass = JingCaiK3.class;
		} else if ("1016".equals(lotNo)) {// 欢乐快三
			isSpecialLottery = true;
			targetActivityClass = FeelHappyK3.class;
		} else if ("2001".equals(lotNo)) {// 大乐透
			lotteryDateText.setVisibility(View.VISIBLE);
			salesLayout.setVisibility(View.VISIBLE);
			targetActivityClass = Dlt.class;
		} else if ("2006".equals(lotNo)) {// 江西11选5
			isSpecialLottery = true;
			targetActivityClass = JiangXi11xuan5.class;
		} else if ("2007".equals(lotNo)) {// 11选5
			isSpecialLottery = true;
			targetActivityClass = ElevenSelectFive.class;
		} else if ("2801".equals(lotNo)) {// 新疆11选5
			isSpecialLottery = true;
			targetActivityClass = XinJiang11xuan5.class;
		} else if ("2802".equals(lotNo)) {// 广东11选5
			isSpecialLottery = true;
			targetActivityClass = GuangDong11xuan5.class;
		} else if ("2009".equals(lotNo)) {// 快乐扑克
			isSpecialLottery = true;
			targetActivityClass = HappyPoker.class;
		} else if ("1007".equals(lotNo)) {// 时时彩
			isSpecialLottery = true;
			targetActivityClass = Ssc.class;
		} else if ("1014".equals(lotNo)) {// 快乐时时彩
			isSpecialLottery = true;
			targetActivityClass = HappySsc.class;
		} else if ("1013".equals(lotNo)) {// 新时时彩
			isSpecialLottery = true;
			targetActivityClass = NewSsc.class;
		} else if ("1804".equals(lotNo)) {// 快乐10分
			isSpecialLottery = true;
			targetActivityClass = HappyTenMin.class;
		} else if ("1805".equals(lotNo)) {// 新快乐10分
			isSpecialLottery = true;
			targetActivityClass = NewHappyTenMin.class;
		} else if ("1806".equals(lotNo)) {// 欢乐10分
			isSpecialLottery = true;
			targetActivityClass = HuanLeTenMin.class;
		} else if ("1807".equals(lotNo)) {// 竞猜10分
			isSpecialLottery = true;
			targetActivityClass = JingCaiTenMin.class;
		} else if ("4001".equals(lotNo)) {// 足彩胜负彩
			salesLayout.setVisibility(View.VISIBLE);
			poolAmountLabel.setVisibility(View.GONE);
			poolAmountText.setVisibility(View.GONE);
			targetActivityClass = FootBallMainActivity.class;
		} else if ("4002".equals(lotNo)) {// 足彩任选9场
			salesLayout.setVisibility(View.VISIBLE);
			poolAmountLabel.setVisibility(View.GONE);
			poolAmountText.setVisibility(View.GONE);
			targetActivityClass = FootBallR9Activity.class;
		} else if ("1002".equals(lotNo)) {// 福彩3D
			isSpecialLottery = true;
			targetActivityClass = FuCai3D.class;
		} else if ("2002".equals(lotNo)) {// 排列3
			isSpecialLottery = true;
			targetActivityClass = PaiLie3.class;
		} else if ("2003".equals(lotNo)) {// 排列5
			isSpecialLottery = true;
			targetActivityClass = PaiLie5.class;
		} else if ("2004".equals(lotNo)) {// 七星彩
			salesLayout.setVisibility(View.VISIBLE);
			targetActivityClass = SevenStar.class;
		} else if ("1003".equals(lotNo)) {// 七乐彩
			salesLayout.setVisibility(View.VISIBLE);
			targetActivityClass = SevenFun.class;
		} else if ("2803".equals(lotNo)) {// 幸运11选5
			isSpecialLottery = true;
			targetActivityClass = Lucky11Xuan5.class;
		} else if ("2804".equals(lotNo)) {// 竞彩11选5
			isSpecialLottery = true;
			targetActivityClass = JingCai11Xuan5.class;
		} else if ("2806".equals(lotNo)) {// 吉祥11选5
			isSpecialLottery = true;
			targetActivityClass = JiXiang11Xuan5.class;
		} else if ("2805".equals(lotNo)) {// 鸿运11选5
			isSpecialLottery = true;
			targetActivityClass = Hongyun11Xuan5.class;
		}

		// 彩种名，根据彩种编号查询
		lotteryNameText.setText(lotteryManager.lookupLotteryName(lotNo));
		// Uses the same lookup as the name label, so the title reads the lottery name followed by
		// 期次详情.
		topCenterTitle.setText(lotteryManager.lookupLotteryName(lotNo) + "期次详情");

	}

	/**
	 * NoticePrizeAdapter takes the lottery code and flag at construction, so both must already be
	 * set when this runs.
	 */
	private void initAdapters() {
		prizeAdapter = new NoticePrizeAdapter(context, lotNo, isSpecialLottery);
		noticeInfoList.setAdapter(prizeAdapter);

		if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
			matchAdapter = new NoticeMatchAdapter(context);
			footballBetList.setAdapter(matchAdapter);
		}
	}

	/**
	 * Requests one page of this lottery's notice list; nothing is sent while canLoadMore is false.
	 */
	private void loadNotices() {
		if (canLoadMore) {
			noticeMainService.loadNoticeList(lotNo, Integer.toString(pageNumber), Integer.toString(pageSize));
		}
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
	}

	/**
	 * Draws one loaded issue: win code first, then list data, then the text fields, and finally
	 * refreshes the adapters and scrolls back to the top.
	 */
	void showDetail(NoticeDetailBean information) {

		showWinCode(information);

		fillAdapters(information.getPrizeDetail(), information.getMatchInfoDetail());

		// For 1001 and 2001 only the text before the first space of the open time is shown, e.g.
		// "a b" becomes "a"; a value with no space is shown whole.
		if (!("1001".equals(lotNo) || "2001".equals(lotNo))) {
			lotteryTimeText.setText(information.getOpenTime());
		} else {
			lotteryTimeText.setText(information.getOpenTime().split(" ")[0]);

		}
		poolAmountText.setText(information.getPoolAmount());
		saleAmountText.setText(information.getSaleAmount());
		prizeAdapter.notifyDataSetChanged();

		if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
			matchAdapter.notifyDataSetChanged();
		}

		winInfoScrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Parses the two JSON strings into bean lists. A null prize list leaves the adapter's previous
	 * rows in place; for the football codes the match list is handed over as parsed, and other
	 * codes ignore it.
	 */
	private void fillAdapters(String prizeDetailStr, String matchInfoDetailStr) {
		List<NoticePrizeDetailBean> prizeDetail = JsonUtils.jsonToList(prizeDetailStr,
				NoticePrizeDetailBean.class);
		List<NoticeMatchInfoDetailBean> matchInfoDetailList = JsonUtils.jsonToList(matchInfoDetailStr,
				NoticeMatchInfoDetailBean.class);
		if (prizeDetail != null) {
			prizeAdapter.setList(prizeDetail);
		}
		if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
			matchAdapter.setList(matchInfoDetailList);
		}
	}

	private void showWinCode(NoticeDetailBean information) {

		// PublicMethod.splitWinCode turns the raw code into groups of number strings; the drawing
		// methods below walk these groups.
		List<String[]> winCodeArray = PublicMethod.splitWinCode(information.getWinCode());
		showWinCodeViews(winCodeArray, information);
	}

	/**
	 * Clears old number views, then chooses one style: dice images when
	 * PublicMethod.isExpandedLottery(lotNo) holds, a poker layout for 2009, small cells for 4001
	 * and 4002, and coloured text balls for the rest. An empty group list shows a waiting text
	 * instead. The try code is added only in the text-ball and waiting branches.
	 */
	private void showWinCodeViews(List<String[]> winCodeArray, NoticeDetailBean information) {
		openNumLayout.removeAllViews();
		boolean isHasOpenNum = true;
		if (winCodeArray.size() == 0) {
			isHasOpenNum = false;
		}
		if (isHasOpenNum) {
			if (PublicMethod.isExpandedLottery(lotNo)) {// 判断是否是快三

				showBallViews(winCodeArray);
			} else if ("2009".equals(lotNo)) {// 是否是快乐扑克

				openNumLayout.removeAllViews();
				HappyPokerLayout happyPokerLayout = new HappyPokerLayout(context);
				openNumLayout.addView(happyPokerLayout);
				// The poker layout receives the raw win code rather than the split groups.
				happyPokerLayout.setPokerShow(information.getWinCode());
			} else if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
				showZcWinCodes(winCodeArray);
			} else {
				showTextBalls(winCodeArray);
				PublicMethod.showTryCode(lotNo, openNumLayout, information.getTryCode(),
						this);
			}
		} else {
			showWaitingText();
			PublicMethod.showTryCode(lotNo, openNumLayout, information.getTryCode(),
					this);
		}
	}

	/**
	 * Groups are laid out from last to first, numbers within a group from left to right, and only
	 * group index 1 is red. With three groups the row shows group 2 in blue, group 1 in red, then
	 * group 0 in blue; with one group every ball is blue.
	 */
	private void showTextBalls(List<String[]> winCodeArray) {
		computeBallScale();
		int width = publicMethod.toPixels((float) 29);
		// One LayoutParams object is reused for every ball; its margins are set to 5 dp on each
		// side before each addView.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		TextView ball;
		for (int i = winCodeArray.size() - 1; i >= 0; i--) {
			for (int j = 0; j < winCodeArray.get(i).length; j++) {
				ball = new TextView(context);
				ball.setText(winCodeArray.get(i)[j]);
				ball.setTextSize(15);
				ball.setIncludeFontPadding(false);
				ball.setGravity(Gravity.CENTER);
				ball.setTextColor(Color.WHITE);
				if (i == 1) {
					ball.setBackgroundResource(redBallBg);
				} else {
					ball.setBackgroundResource(blueBallBg);
				}
				int dp5 = RandomUtils.dpToPx(5, context);
				params.setMargins(dp5, 0, dp5, 0);
				openNumLayout.addView(ball, params);
			}
		}
	}

	/**
	 * Shown when the win code splits into no groups; the text colour comes from the gray2 colour
	 * resource.
	 */
	private void showWaitingText() {
		TextView text = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(params);
		text.setText("等待开奖...");
		text.setTextColor(context.getResources().getColor(R.color.gray2));
		text.setTextSize(14);
		openNumLayout.addView(text);
	}

	/**
	 * Dice variant: each number becomes a OneBallView with the matching dice face as its
	 * background. Groups are again drawn from last to first, as 29-unit squares with 5 dp side
	 * margins.
	 */
	private void showBallViews(List<String[]> winCodeArray) {
		OneBallView ballView;
		computeBallScale();
		int width = publicMethod.toPixels((float) 29);
		int dp5 = RandomUtils.dpToPx(5, context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		params.setMargins(dp5, 0, dp5, 0);
		for (int i = winCodeArray.size() - 1; i >= 0; i--) {
			for (int j = 0; j < winCodeArray.get(i).length; j++) {
				ballView = new OneBallView(context);
				setBallBackground(winCodeArray.get(i)[j], ballView);
				openNumLayout.addView(ballView, params);
			}
		}

	}

	/**
	 * Football result cells: each entry becomes white text on the zc_wincode_bg background, 17 by
	 * 24 units with 2-unit side margins. Groups are drawn from last to first like the other
	 * styles.
	 */
	private void showZcWinCodes(List<String[]> openNumArray) {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(publicMethod.toPixels((float) 17),
				publicMethod.toPixels((float) 24));
		params.leftMargin = params.rightMargin = publicMethod.toPixels((float) 2);
		TextView ballTextView = null;
		for (int i = openNumArray.size() - 1; i >= 0; i--) {

			for (int j = 0; j < openNumArray.get(i).length; j++) {
				ballTextView = new TextView(context);
				ballTextView.setGravity(Gravity.CENTER);
				ballTextView.setTextSize(publicMethod.toPixels((float) 5));
				ballTextView.setText(openNumArray.get(i)[j]);
				ballTextView.setTextColor(Color.WHITE);
				ballTextView.setBackgroundResource(R.drawable.zc_wincode_bg);
				openNumLayout.addView(ballTextView, params);
			}
		}

	}

	private void back() {
		this.finish();
	}

	/**
	 * Does nothing when configureLottery matched no code.
	 */
	private void openLotteryPage() {
		if (targetActivityClass != null) {
			startActivity(new Intent(context, targetActivityClass));
		}
	}

	/**
	 * Empties the on-screen lists, resets paging to the first page and requests it again through
	 * loadNotices, so nothing is fetched while canLoadMore is false.
	 */
	private void refreshList() {
		prizeAdapter.getList().clear();
		prizeAdapter.notifyDataSetChanged();
		if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
			matchAdapter.getList().clear();
			matchAdapter.notifyDataSetChanged();
		}
		pageNumber = 1;

		loadNotices();
	}

	/**
	 * Precondition: str is an integer from 1 to 6; "4" selects diceBallBgz[3], lucky_dice_4. Any
	 * other value throws from parseInt or from the array index.
	 */
	private void setBallBackground(String str, OneBallView ballView) {
		ballView.setBackgroundResource(diceBallBgz[Integer.parseInt(str) - 1]);
	}

	/**
	 * When the screen was opened with isNotFromNotice, the bet button closes it with RESULT_OK;
	 * otherwise it starts the bet screen for this lottery. The back button just finishes.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.betBtn:
			if (isNotFromNotice) {
				setResult(Activity.RESULT_OK);
				this.finish();
			} else {
				openLotteryPage();
			}
			break;

		case R.id.backFinishBtn:
			back();
			break;

		default:
			break;
		}
	}

	/**
	 * Left empty: this screen only acts on the detail and error callbacks.
	 */
	@Override
	public void onNoticeMainLoaded(NoticeMainBean information, ReturnBean data) {
	}

	@Override
	public void onLotteryListLoaded(List<NoticeLotteryBean> lotteryList, ReturnBean data) {
	}

	/**
	 * Called when the service returns the detail; only the bean goes into the Message, and the
	 * ReturnBean is not passed on.
	 */
	@Override
	public void onNoticeDetailLoaded(NoticeDetailBean noitfication, ReturnBean data) {
		// 通知主线程进行更新
		Message message = messageHandler.obtainMessage();
		message.obj = noitfication;
		message.what = MSG_NOTICE_DETAIL;
		message.sendToTarget();
	}

	// 异常回调，通知主线程处理
	@Override
	public void errorCallBack(String status, String method, String message, String rC) {
		// Only the message text is passed on; status, method and rC are dropped here.
		Message meMessage = messageHandler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("message", message);
		meMessage.setData(data);
		// The error text travels in the Bundle under "message".
		meMessage.what = MSG_ERROR;
		meMessage.sendToTarget();
	}

	/**
	 * Undoes the registrations made in onCreate: the service callback is removed and the service
	 * released, and the activity leaves QmcActivityManager.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		noticeMainService.removeCallback(this);
		noticeMainService.release();
		qmcActivityManager.removeActivity(this);
	}

}
