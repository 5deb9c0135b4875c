/*
 * Shows a lottery's recent draws and trend charts in a tabbed sliding view, choosing tabs,
 * colours, ball counts and request method codes from the lotNo passed in the Intent. On each
 * resume it asks LotteryService for the current batch code and prize lists, and onBatchCodeLoaded
 * may start another refresh. errorCode_SUCCESS receives lists tagged requestTag or lotNo plus
 * MV_Q3/MV_ZX. Normal lists feed the last-draw and direction fragments. Per-position lists are
 * split by buildPositionPrizes into up to seven lists, whose statistics computeChartData derives
 * and caches the first time each is shown. A newest draw without a winning code makes
 * handleRequestResult schedule a delayed re-request, and chart settings re-sort and redraw both
 * lists.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.SlidingView;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.notice.NoticeQ3DirectionFragment;
import com.briderel.component.tablayout.TabLayoutStyle;
import com.briderel.controller.service.LotteryOrderService;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ChartSettingsDialog;
import callbacks.AnalysisCallback2;
import callbacks.LotteryCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

/**
 * Registers itself as a LotteryService callback and as the ResponseHandler and ChartSettingsDialog
 * target, so all loaded data and settings come back through the interface methods below.
 */
public class HighLotteryHistoryQuery extends RoboFragmentActivity implements View.OnClickListener, ErrorCallback,
		ChartSettingsDialog.ChartSettingsCallback, LotteryCallback, AnalysisCallback2 {
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	
	@InjectView(R.id.topSelectBtn)
	TextView topSelectText;
	
	@InjectView(R.id.imageTopTexture)
	private ImageView topTextureImage;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	
	@InjectView(R.id.mainLayout)
	private LinearLayout mainLayout;
	
	@InjectView(R.id.container_topbar)
	private RelativeLayout topBarContainer;
	
	@Inject
	private LotteryOrderService lotteryOrderService;

	@Inject
	LotteryService lotteryService;
	
	@Inject
	Context mContext;
	
	@Inject
	PublicMethod publicMethod;
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	
	@Inject
	private ShellRW rwSharedPreferences;
	
	@Inject
	private ChartSettingsDialog chartSettingDialog;
	
	/**
	 * Created in onCreate before any tab setup; every init method after that writes into it.
	 */
	private SlidingView slidingView;

	/**
	 * Assigned only inside the lotNo branches of setupSlidingTabs; its length divides the screen
	 * width into tab widths here and in onWindowFocusChanged.
	 */
	private String[] tabTitles;
	/**
	 * Fragment on the first page, showing recent draws; it gets normalPrizeList.
	 */
	private NoticeBallFragment lastBallFragment;
	
	/**
	 * Fragment on the second page; it gets normalPrizeList together with its computed chart data.
	 */
	private NoticeBallFragment directionBallFragment;
	/**
	 * Shared by all per-position tabs: each show*PrizeChart call swaps its prize list and chart
	 * data.
	 */
	private NoticeBallFragment q3BallFragment;
	
	/**
	 * Its getSelectedIndex picks which position list showOmissionTabChart or showExtendedTabChart
	 * draws.
	 */
	private NoticeQ3DirectionFragment q3DirectionFragment;

	public FragmentManager fragmentManager;

	/**
	 * Read from the Intent; almost every branch in this class compares it with fixed codes.
	 */
	String lotNo;
	private View lastLotteryView;
	private View directionView;
	private View q3DirectionView;

	/**
	 * One list per ball position, filled by buildPositionPrizes: three are used normally, five for
	 * "2003" and seven for "2004". Entry i of each list is draw i.
	 */
	private List<PrizeInfoBean> primaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> secondaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> tertiaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> quaternaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> quinaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> senaryPrizes = new ArrayList<PrizeInfoBean>();
	private List<PrizeInfoBean> septenaryPrizes = new ArrayList<PrizeInfoBean>();

	/**
	 * Last list received under requestTag; kept so onApply can re-sort and redraw it.
	 */
	private List<PrizeInfoBean> normalPrizeList;
	/**
	 * Last list received under an MV_Q3 or MV_ZX tag; kept so onApply can re-sort and redraw it.
	 */
	private List<PrizeInfoBean> mvPrizeList;

	/**
	 * Shown in onCreate and dismissed on the first successful list; errorCallBack also passes it
	 * to the error handler.
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * Set by onBatchCodeLoaded and sent with every prize-list request; it stays null until the
	 * first batch code arrives.
	 */
	protected String batchCode;
	private int initialTabIndex = 0;

	/**
	 * The three codes onBatchCodeLoaded posts to messageHandler, chosen from countDownSec being
	 * -1, 0 or anything else.
	 */
	private static final int MSG_ERROR = 1;
	private static final int MSG_NO_DATA = 2;
	private static final int MSG_SUCCESS = 3;
	/**
	 * Suffixed with lotNo in readIntentExtras, e.g. "HighLotteryHistoryQuery1007", so callbacks
	 * for another lottery's tag are ignored.
	 */
	String requestTag = "HighLotteryHistoryQuery";
	protected ResponseHandler prizePresenter = new ResponseHandler(
			this);
	/**
	 * Guards refreshData in onBatchCodeLoaded so each batch-code update does not start a new load;
	 * it is cleared at countdown 0 and at the first-load countdown points.
	 */
	private boolean isRequesting = false;
	/**
	 * Becomes true once a retry has been scheduled, which makes scheduleDelayedRequest use 10000
	 * ms instead of the delay its caller passed.
	 */
	private boolean isRetryDelayed = false;
	/**
	 * Seconds read from the batch code; handleRequestResult adds it, as milliseconds, to a 93 s
	 * delay.
	 */
	protected int forwardEndTime = 0;
	int remainingSeconds;

	/**
	 * Per-position chart cache matching the prize list of the same rank. Empty means not computed;
	 * once filled it holds the statistics rows at index 0 and the miss rows at index 1.
	 */
	private List<List<int[]>> primaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> secondaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> tertiaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> quaternaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> quinaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> senaryBallCodes = new ArrayList<List<int[]>>();
	private List<List<int[]>> septenaryBallCodes = new ArrayList<List<int[]>>();

	/**
	 * True until a list whose newest draw has a winning code arrives for that request type;
	 * handleRequestResult reads both flags to choose retry delays.
	 */
	private boolean isNormalFirstLoad = false;
	private boolean isMvFirstLoad = false;
	
	private boolean historyFlag;
	private boolean noCacheFlag;
	protected boolean goldLottery = false;
	

	/**
	 * Order matters: fragmentManager is needed by the fragment lookups, lotNo must be read before
	 * the views and tabs that depend on it, and initTopBar styles views that initSlidingViews
	 * inflates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_history_query_layout);
		try {
			fragmentManager = getSupportFragmentManager();
			slidingView = new SlidingView(this);
			readIntentExtras();
			initSlidingViews();
			initTopBar();
			
			// Both flags start true so the first responses are treated as first loads when retry
			// delays are chosen.
			this.isNormalFirstLoad = true;
			this.isMvFirstLoad = true;
			// The same object is registered through two calls; onDestroy removes it with
			// removeCallback.
			lotteryService.addLotteryCallback((LotteryCallback) this);
			lotteryService.registerCallback(this);
			loadingDialog = publicMethod.showLoadingDialog(this);
			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * On API 19 and later it makes the status bar translucent, lets the layout extend under it,
     * and tints it with the orange10 colour through StatusBarHelper.
     */
    private void setTranslucentStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarHelper statusBarHelper = new StatusBarHelper(this);
                statusBarHelper.setStatusBarTintEnabled(true);
                statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.orange10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts both request kinds; requestMvData sends nothing for lotteries outside its two groups.
     */
    protected void refreshData() {
		requestNormalData();
		requestMvData();
	}

	/**
	 * Builds the method code as lotNo plus a suffix chosen by group, e.g. "1007" gives
	 * "1007MV_5X". Lotteries in no group send an empty code. The tag is requestTag, so the reply
	 * goes to the normal branch of errorCode_SUCCESS.
	 */
	final void requestNormalData() {
		String methodCode = "";

		if ("2006".equals(lotNo) || "2007".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)||("2009").equals(lotNo)||
				"2802".equals(lotNo)||"2803".equals(lotNo)||"2804".equals(lotNo)||"2806".equals(lotNo)||"2805".equals(lotNo)) {
			methodCode = lotNo + "MV_RX";
		}else if (PublicMethod.isExpandedLottery(lotNo)) {
			methodCode = lotNo + "MV_00";
		} else if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)) {
			methodCode = lotNo + "MV_5X";
		} else if ("1002".equals(lotNo) || "2002".equals(lotNo) ) {
			methodCode = lotNo + "MV_Z36";
		} else if ("2003".equals(lotNo) || "2004".equals(lotNo)) {
			methodCode = lotNo + "MV_ZX";
		}
		lotteryService.requestPrizeList(lotNo, batchCode, requestTag, "1", "50", methodCode);
	}

	/**
	 * The tag is the method code itself, e.g. "2006MV_Q3" or "1002MV_ZX", which is how
	 * onPrizeListLoaded and errorCode_SUCCESS recognise per-position replies.
	 */
	final void requestMvData() {
		if ("2006".equals(lotNo) || "2007".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)||
				"2802".equals(lotNo)||"2803".equals(lotNo)||"2804".equals(lotNo)||"2806".equals(lotNo)||"2805".equals(lotNo)) {
			lotteryService.requestPrizeList(lotNo, batchCode, lotNo + "MV_Q3", "1", "50", lotNo + "MV_Q3");
		} else if ("1002".equals(lotNo) || "2002".equals(lotNo) || "2003".equals(lotNo) || "2004".equals(lotNo)) {
			lotteryService.requestPrizeList(lotNo, batchCode, lotNo + "MV_ZX", "1", "50", lotNo + "MV_ZX");
		}
	}

	/**
	 * Stops the service and cancels requests under requestTag before unregistering, so no further
	 * callback reaches this finished activity through these registrations.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lotteryService.stop();
		lotteryService.cancelRequest(requestTag);
		lotteryService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		lotNo = intent.getStringExtra("lotNo");
		// Must run before any request, because requestTag is fixed from here on and every callback
		// is matched against it.
		requestTag = requestTag + lotNo;
		// Page index that initSlidingViews opens first; 0 when the extra is missing.
		initialTabIndex = intent.getIntExtra("index", 0);
		goldLottery = intent.getBooleanExtra("goldLottery", false);
	}

    public String getLotNo() {
        return this.lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    /**
	 * 初始化滑动控件的所有视图
	 */
	private void initSlidingViews() {
		
		// The pages are laid out from the static layouts; the Java fragment objects are found
		// afterwards by id through fragmentManager.
		List<View> fragmentList = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(mContext);

		lastLotteryView = inflater.inflate(R.layout.notice_last_lottery_layout, null);
		directionView = inflater.inflate(R.layout.notice_lottery_direction_layout, null);
		q3DirectionView = inflater.inflate(R.layout.notice_lottery_q3_direction_layout, null);
		initLastBallFragment();
		initDirectionFragment();
		initQ3Fragment();

		// For "2003"/"2004" the direction page is left out; setupSlidingTabs then appends the q3
		// page, giving two pages: recent draws and the position chart.
		if ("2003".equals(lotNo) || "2004".equals(lotNo)) {
			fragmentList.add(lastLotteryView);
		} else {
			fragmentList.add(lastLotteryView);
			fragmentList.add(directionView);
		}

		setupSlidingTabs(fragmentList);
		// Runs after setupSlidingTabs so the pages already exist when the start index is applied.
		slidingView.setCurrentItem(initialTabIndex);
	}

	/**
	 * Index 0 is the selected tab colour (always white here) and index 1 the other tabs' colour,
	 * picked by lottery group.
	 */
	private int[] buildTabColors() {
		int textColor[] = new int[2];
		if ("2009".equals(lotNo)) {
			textColor[0] = Color.WHITE;
			textColor[1] = getResources().getColor(R.color.lottery_puker_sliding_text_color);
		} else if (PublicMethod.isExpandedLottery(lotNo)) {
			textColor[0] = Color.WHITE;
			textColor[1] = getResources().getColor(R.color.lottery_k3_sliding_text_color);
		} else {
			textColor[0] = Color.WHITE;
			textColor[1] = getResources().getColor(R.color.slidingView_title_color);
		}
		return textColor;
	}

	/**
	 * Picks titles, colours and indicator by lottery group, and for the second group adds the q3
	 * page to fragmentList, which the caller built. Tab width is (screenWidth - toPixels(70)) /
	 * tab count: if toPixels(70) gave 210 on a 1080 px screen with three tabs, each tab would be
	 * 290 px.
	 */
	private void setupSlidingTabs(List<View> fragmentList) {
		int[] textColor = buildTabColors();
		if (PublicMethod.isExpandedLottery(lotNo) || "2009".equals(lotNo)) {
			tabTitles = new String[] { "近期开奖", "走势图", };
			// Reuses the colours from buildTabColors; the other two branches use their own fixed
			// pair.
			int[] tabColorsK3 = textColor;
			slidingView.setDividerColor(ContextCompat.getColor(getContext(), R.color.sliding_k3_divider_color));
			slidingView.initTabs(tabTitles, fragmentList, mainLayout, 15, tabColorsK3, 0, true);
			slidingView.setTabHeight(35.0F);
			slidingView.setIndicator((publicMethod.getScreenWidth() - publicMethod
					.toPixels(70.0F)) / tabTitles.length, 0,
					R.drawable.hight_lottery_item_thick_divide);
			slidingView.setIndicatorColor(0xffffa128);
		} else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)
                ||"2802".equals(lotNo)||"2803".equals(lotNo)||"2804".equals(lotNo)||"2806".equals(lotNo)||"2805".equals(lotNo)
                ||"1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                || "1002".equals(lotNo) || "2002".equals(lotNo)) {
			int[] colorSSQ = new int[]{
					getResources().getColor(R.color.jc_xi_data_text),
					getResources().getColor(R.color.slidingView_title_color),
			};
			// Third page added here, so this group shows recent draws, direction and position
			// pages, in that order.
			fragmentList.add(q3DirectionView);
			tabTitles = new String[] { "近期开奖", "走势图", "前三走势" };
			// These two checks overwrite the default titles, so the later one wins for its own
			// lottery codes.
			if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)) {
				tabTitles = new String[] { "近期开奖", "走势图", "后三走势" };
			}
			if ("1002".equals(lotNo) || "2002".equals(lotNo) ) {
				tabTitles = new String[] { "近期开奖", "组选走势", "直选走势" };
			}

			slidingView.initTabs(tabTitles, fragmentList, mainLayout, 15, colorSSQ, 0, true);
			slidingView.setTabHeight(35.0F);
			slidingView.setIndicator((publicMethod.getScreenWidth() - publicMethod
					.toPixels(70.0F)) / tabTitles.length, 0,
					R.drawable.hight_lottery_item_thick_divide);
		} else if ("2003".equals(lotNo) || "2004".equals(lotNo)) {
			int[] colorSSQ = new int[]{
					getResources().getColor(R.color.jc_xi_data_text),
					getResources().getColor(R.color.slidingView_title_color),
			};
			// Appended after lastLotteryView only, since initSlidingViews skipped the direction
			// page for these codes.
			fragmentList.add(q3DirectionView);
			tabTitles = new String[] { "近期开奖", "走势图"};
			slidingView.initTabs(tabTitles, fragmentList, mainLayout, 15, colorSSQ, 0, true);
			slidingView.setTabHeight(35.0F);
			slidingView.setIndicator((publicMethod.getScreenWidth() - publicMethod
					.toPixels(70.0F)) / tabTitles.length, 0,
					R.drawable.hight_lottery_item_thick_divide);
		}
		slidingView.setTabPadding(0);
		slidingView.setTabWidth((publicMethod.getScreenWidth() - publicMethod
				.toPixels(70.0F)) / tabTitles.length);
		slidingView.setTabMargin(0);

		// Share and page-change listeners are helper classes that hold this activity.
		slidingView.setShareListener(new SlidingShareListener(this));
		
		slidingView.setTabStyle(TabLayoutStyle.FIXED);
		setSlidingListener();
	}

	private void setSlidingListener() {
		slidingView.setOnPageChangeListener(new SlidingPageChangeListener(this));
	}

	/**
	 * Each init method below catches any exception, so a missing fragment leaves its field null
	 * instead of stopping onCreate.
	 */
	private void initLastBallFragment() {
		try {
			lastBallFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.noticeBallFragment);
			lastBallFragment.setShowTitle(false);
			lastBallFragment.initLastLottery(lotNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initDirectionFragment() {
		try {
			directionBallFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.noticeDirectionFragment);
            directionBallFragment.setShowTitle(false);
            directionBallFragment.initDirectionChart(lotNo);
            // For these codes the direction chart is switched to rear-three mode, matching the
            // offset buildPositionPrizes uses for them.
            if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                    || "1013".equals(lotNo) || "1014".equals(lotNo)) {
                directionBallFragment.setRearThree(true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initQ3Fragment() {
		try {
			q3BallFragment = (NoticeBallFragment) fragmentManager.findFragmentById(R.id.noticeQ3DirectionFragment);
			q3DirectionFragment = (NoticeQ3DirectionFragment) fragmentManager.findFragmentById(R.id.q3TitleDirectionFragment);

			q3BallFragment.setShowTitle(false);
			q3BallFragment.initDirectionChart(lotNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback and chart key are set before the dialog shows, so the user's choice comes back to
	 * onApply for this lotNo.
	 */
	final void showChartSettingDialog() {
		chartSettingDialog.setContext(this);
		chartSettingDialog.setCallback(this);
		chartSettingDialog.setChartKey(lotNo);
		chartSettingDialog.showDialog();
	}

	private void initTopBar() {
		topUpImage.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);
		
		// Placeholder text in the top bar until a batch code is shown.
		topSelectText.setText("期号获取中...");

		topSelectText.setBackgroundColor(Color.TRANSPARENT);
		topTitleText.setVisibility(View.GONE);

		backFinishButton.setOnClickListener(this);

		// Needs lastLotteryView and directionView already inflated, which onCreate ensures by
		// calling initSlidingViews first.
		setupTabBackgrounds();
	}

	/**
	 * Only the expanded and "2009" groups change page backgrounds; the middle group changes only
	 * the title colour, and other codes keep the layout defaults.
	 */
	private void setupTabBackgrounds() {
		if (PublicMethod.isExpandedLottery(lotNo)) {
			lastLotteryView.setBackgroundResource(R.color.lottery_k3_kaijing_bg);
			directionView.setBackgroundResource(R.color.lottery_k3_kaijing_two_bg);
			slidingView.setTabBarBackground(R.color.lottery_k3_kaijing_bg);
			slidingView.setIndicatorBackground(R.color.lottery_k3_kaijing_bg);
			slidingView.setTitleBackground(R.color.lottery_k3_kaijing_bg);
			slidingView.setContentBackground(R.color.lottery_k3_kaijing_bg);
			slidingView.setTitleTextColor(getResources().getColor(R.color.white));
		} else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)
                ||"2802".equals(lotNo)
                ||"1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                || "1002".equals(lotNo) || "2002".equals(lotNo)
                || "2003".equals(lotNo) || "2004".equals(lotNo)
                || "2803".equals(lotNo)
                || "2804".equals(lotNo)
                || "2806".equals(lotNo)
                || "2805".equals(lotNo)) {
			slidingView.setTitleTextColor(getResources().getColor(R.color.jc_xi_data_text));
		}  else if ("2009".equals(lotNo)) {
			lastLotteryView.setBackgroundResource(R.color.lottery_puker_history_item);
			directionView.setBackgroundResource(R.color.lottery_puker_history_item);
			slidingView.setContentBackground(R.color.lottery_puker_history_item);
			slidingView.setTitleBackground(R.color.lottery_puker_history_item);
			slidingView.setTitleTextColor(Color.WHITE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			// -1 is Activity.RESULT_OK, the same result the back key returns.
			setResult(-1);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			setResult(-1);
			finish();
			break;
		}
		// Returns false for every key, after finishing the activity when it was the back key.
		return false;
	}

	/**
	 * Draws position 0 of the per-position lists. The place string is passed on as the JSON key
	 * for each draw's miss values: "wan" for "2003", "baiwan" for "2004", otherwise "bai".
	 */
	public void showPrimaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, primaryPrizes);
			q3BallFragment.setRearThree(false);
			if ("2003".equals(lotNo)) {
				drawBallChart(q3BallFragment, primaryBallCodes, primaryPrizes, "wan");
			} else if ("2004".equals(lotNo)) {
				drawBallChart(q3BallFragment, primaryBallCodes, primaryPrizes, "baiwan");
			} else {
				drawBallChart(q3BallFragment, primaryBallCodes, primaryPrizes, "bai");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 1 of the per-position lists, with key "qian", "shiwan" or "shi" by lottery.
	 */
	public void showSecondaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, secondaryPrizes);
			q3BallFragment.setRearThree(false);
			if ("2003".equals(lotNo)) {
				drawBallChart(q3BallFragment, secondaryBallCodes, secondaryPrizes, "qian");
			} else if ("2004".equals(lotNo)) {
				drawBallChart(q3BallFragment, secondaryBallCodes, secondaryPrizes, "shiwan");
			} else {
				drawBallChart(q3BallFragment, secondaryBallCodes, secondaryPrizes, "shi");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 2 of the per-position lists, with key "bai", "wan" or "ge" by lottery.
	 */
	public void showTertiaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, tertiaryPrizes);
			q3BallFragment.setRearThree(false);
			if ("2003".equals(lotNo)) {
				drawBallChart(q3BallFragment, tertiaryBallCodes, tertiaryPrizes, "bai");
			} else if ("2004".equals(lotNo)) {
				drawBallChart(q3BallFragment, tertiaryBallCodes, tertiaryPrizes, "wan");
			} else {
				drawBallChart(q3BallFragment, tertiaryBallCodes, tertiaryPrizes, "ge");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 3, used by showExtendedTabChart: key "qian" for "2004", otherwise "shi".
	 */
	public void showQuaternaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, quaternaryPrizes);
			q3BallFragment.setRearThree(false);
			if ("2004".equals(lotNo)) {
				drawBallChart(q3BallFragment, quaternaryBallCodes, quaternaryPrizes, "qian");
			} else {
				drawBallChart(q3BallFragment, quaternaryBallCodes, quaternaryPrizes, "shi");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 4: key "bai" for "2004", otherwise "ge".
	 */
	public void showQuinaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, quinaryPrizes);
			q3BallFragment.setRearThree(false);
			if ("2004".equals(lotNo)) {
				drawBallChart(q3BallFragment, quinaryBallCodes, quinaryPrizes, "bai");
			} else {
				drawBallChart(q3BallFragment, quinaryBallCodes, quinaryPrizes, "ge");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 5, which buildPositionPrizes fills only for "2004".
	 */
	public void showSenaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, senaryPrizes);
			q3BallFragment.setRearThree(false);
			drawBallChart(q3BallFragment, senaryBallCodes, senaryPrizes, "shi");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position 6, which buildPositionPrizes fills only for "2004".
	 */
	public void showSeptenaryPrizeChart() {
		try {
			q3BallFragment.setPrizeList(lotNo, septenaryPrizes);
			q3BallFragment.setRearThree(false);
			drawBallChart(q3BallFragment, septenaryBallCodes, septenaryPrizes, "ge");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the cache if present: the first call computes the statistics and fills list with two
	 * entries, and later calls pass entries 0 and 1 straight to the fragment. resetChartData
	 * empties the caches whenever new data arrives.
	 */
	private void drawBallChart(NoticeBallFragment fragment, List<List<int[]>> list, List<PrizeInfoBean> primaryPrizes,
	                           String place) {
		if (null == list || 0 == list.size()) {
			computeChartData(primaryPrizes, fragment, place, list);
		} else {
			fragment.setChartData(lotNo, list.get(0), list.get(1), primaryPrizes);
		}
	}

	/**
	 * 根据彩种把每期的中奖号码按位置拆分到各个位置的列表中
	 * @param prizes 开奖数据
	 */
	private void buildPositionPrizes(List<PrizeInfoBean> prizes) {
		try {
			// Holds the position lists in position order, so index j of a split winning code goes
			// to list j.
			List<List<PrizeInfoBean>> mPrizesList = new ArrayList<List<PrizeInfoBean>>();
			primaryPrizes.clear();
			secondaryPrizes.clear();
			tertiaryPrizes.clear();
			mPrizesList.add(primaryPrizes);
			mPrizesList.add(secondaryPrizes);
			mPrizesList.add(tertiaryPrizes);
			if ("2003".equals(lotNo)) {
				quaternaryPrizes.clear();
				quinaryPrizes.clear();
				mPrizesList.add(quaternaryPrizes);
				mPrizesList.add(quinaryPrizes);
			} else if ("2004".equals(lotNo)) {
				quaternaryPrizes.clear();
				quinaryPrizes.clear();
				senaryPrizes.clear();
				septenaryPrizes.clear();
				mPrizesList.add(quaternaryPrizes);
				mPrizesList.add(quinaryPrizes);
				mPrizesList.add(senaryPrizes);
				mPrizesList.add(septenaryPrizes);
			}
			
			// Every draw adds one entry to every position list, so all lists have the same length
			// and order as prizes.
			for (int i = 0; i < prizes.size(); i++) {
				String prizeStr = prizes.get(i).getWinCode();
				// A draw with no winning code still adds an entry to each list, carrying its batch
				// code and miss JSON and a blank code, so the charts keep a row for that draw.
				if (TextUtils.isEmpty(prizeStr)) {
					for (int j = 0; j < mPrizesList.size(); j++) {
						PrizeInfoBean bean = new PrizeInfoBean();
						bean.setBatchCode(prizes.get(i).getBatchCode());
						bean.setMissValue(prizes.get(i).getMissValue());
						bean.setWinCode("");
						mPrizesList.get(j).add(bean);				//为每一棵球添加winCode
					}
				} else {
					// Each position bean keeps the draw's full miss JSON; computeChartData later
					// picks one position's values from it by the place key.
					int winCodesArra[] = PublicMethod.splitToIntArray(prizeStr);
					for (int j = 0; j < mPrizesList.size(); j++) {
						PrizeInfoBean bean = new PrizeInfoBean();
						bean.setBatchCode(prizes.get(i).getBatchCode());
						bean.setMissValue(prizes.get(i).getMissValue());
						// For these codes the split gives five numbers and only the last three are
						// charted: from [a0,a1,a2,a3,a4], lists 0, 1, 2 get a2, a3, a4.
						if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)) {
                            bean.setWinCode(winCodesArra[j + 2] + ""); //后三获取数据的时候，获取的是5位的数据。所以存储的时候需要做偏移量
                        } else {
                            bean.setWinCode(winCodesArra[j] + "");
                        }
						mPrizesList.get(j).add(bean);		
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns each draw into one int array per row, gathers miss rows, then builds four statistics
	 * rows: frequency, the average from computeAverageMiss, computeMissNumbers over the miss rows,
	 * and max consecutive draws. If list is not null, the statistics and miss rows are cached
	 * there before the fragment is given them.
	 */
	private void computeChartData(List<PrizeInfoBean> prizes, NoticeBallFragment ballFragment, String missValueKey,
	                              List<List<int[]>> list) {
		try {
			
			List<int[]> winCodeLists = new ArrayList<int[]>(); // 中奖号码集合
			List<int[]> missData = new ArrayList<int[]>(); // 遗漏数据
			List<int[]> competeResult = new ArrayList<int[]>(); // 计算的结果
			
			for (int i = 0; i < prizes.size(); i++) {
				int tempWinCodes[] = null;
				String winCodeStr = prizes.get(i).getWinCode();
				// Only drawn periods add a miss row from the JSON. An undrawn period (else branch)
				// adds its placeholder array as both a winning row and a miss row.
				if (winCodeStr != null && !"".equals(winCodeStr)) {
					if (TextUtils.isEmpty(winCodeStr)) {
						tempWinCodes = new int[getBallCount()];
						for (int j = 0; j < getBallCount(); j++) {
							tempWinCodes[j] = 1;
						}
						winCodeLists.add(tempWinCodes);
					} else if ("2009".equals(lotNo)) {// 扑克
						tempWinCodes = PublicMethod.parsePokerRanks(winCodeStr);
						winCodeLists.add(tempWinCodes);
					} else if ("1002".equals(lotNo) || "1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                                    || "2002".equals(lotNo)) {
						// With no comma the single number marks one slot of a getBallCount array
						// and every other slot is -1. For "4" with 10 balls this gives
						// [-1,-1,-1,-1,4,-1,-1,-1,-1,-1], which the zero-based counters read as
						// ball 4 once.
						if (winCodeStr.contains(",")) {
                            tempWinCodes = PublicMethod.parseThreeInts(winCodeStr);
                        } else {
                            tempWinCodes = new int[getBallCount()];
                            for (int j = 0; j < tempWinCodes.length; j++) {
                                int itemIndex = Integer.valueOf(winCodeStr);
                                if (itemIndex == j) {
                                    tempWinCodes[itemIndex] = itemIndex;
                                } else {
                                    tempWinCodes[j] = -1;
                                }
                            }
                        }
						winCodeLists.add(tempWinCodes);
					} else {
						if (winCodeStr.contains(",")) {// 有两个及以上的号码
							tempWinCodes = PublicMethod.splitToIntArray(winCodeStr);
						} else {
							tempWinCodes = new int[getBallCount()];
							for (int j = 0; j < tempWinCodes.length; j++) {
								// The first six codes use the same -1 marking as above. Others are
								// one-based: "3" with 11 balls gives [0,0,3,0,...], and
								// countBallFrequencyOneBased skips the zeros.
								if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)|| "2002".equals(lotNo)
										|| "2003".equals(lotNo)|| "2004".equals(lotNo)) {
                                    int itemIndex = Integer.valueOf(winCodeStr);
                                    if (itemIndex == j) {
                                        tempWinCodes[itemIndex] = itemIndex;
                                    } else {
                                        tempWinCodes[j] = -1;
                                    }
								} else {
									tempWinCodes[Integer.valueOf(winCodeStr) - 1] = Integer.valueOf(winCodeStr);
								}
							}
						}
						winCodeLists.add(tempWinCodes);
					}
					addMissValueCodes(prizes.get(i), missData, missValueKey);
				} else {
					// 尚未开奖的一期
					tempWinCodes = new int[getBallCount()];
					// Zero-based codes fill the placeholder with -1 so no ball is counted. Others
					// keep zeros, which the one-based counters skip.
					if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo) || "1002".equals(lotNo)
							|| "2002".equals(lotNo) || "2003".equals(lotNo) || "2004".equals(lotNo)) {
						for (int j = 0; j < tempWinCodes.length; j++) {
							tempWinCodes[j] = -1;
						}
					}
					winCodeLists.add(tempWinCodes);
					missData.add(tempWinCodes);
				}
			}
			int[] wincodeLines = null; // 各号码的出现次数
            // The zero-based or one-based counters must match how the arrays were built above, or
            // the empty slots (-1 or 0) would be counted as balls.
            if ("1002".equals(lotNo) || "1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                            || "2002".equals(lotNo) || "2003".equals(lotNo) || "2004".equals(lotNo)) {
                wincodeLines = countBallFrequency(winCodeLists);
            } else {
                wincodeLines = countBallFrequencyOneBased(winCodeLists);
            }

			int wincodeMissValue[] = PublicMethod.computeMissNumbers(missData, getBallCount()); // 最大遗漏数据
			// Order here is the order the fragment receives: frequency, average,
			// computeMissNumbers result, max consecutive.
			competeResult.add(wincodeLines);
			// prizes.size() counts every draw, undrawn ones included.
			competeResult.add(PublicMethod.computeAverageMiss(
                wincodeLines, wincodeMissValue, prizes.size()
            ));
			competeResult.add(wincodeMissValue);
            if ("1002".equals(lotNo) || "1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)
                            || "2002".equals(lotNo) || "2003".equals(lotNo) || "2004".equals(lotNo)) {
                competeResult.add(computeMaxMissCounts(winCodeLists)); // 计算最大连出期数
            } else {
                competeResult.add(computeMaxMissCountsOneBased(winCodeLists));
            }

			// Entry 0 must be competeResult and entry 1 missData, because drawBallChart reads them
			// back by those indices.
			if (list != null) { // 缓存计算结果和遗漏数据，下次直接使用
				list.add(competeResult);
				list.add(missData);
			}

			ballFragment.setChartData(lotNo, competeResult, missData, prizes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 统计号码从0开始的彩种各号码的出现次数，-1表示空位，相邻重复的号码只计一次
	 * 
	 * @param winCodes
	 *            中奖号码集合
	 * @return 各号码的出现次数
	 */
	private int[] countBallFrequency(List<int[]> winCodes) {
		// Adjacent equal numbers in one draw count once. For [2,2,7], ball 2 gets +1, -1, +1 = 1
		// and ball 7 gets 1; [2,2,2] also gives ball 2 a count of 1.
		int[] ballMissValues = new int[getBallCount()];
		for (int i = 0; i < winCodes.size(); i++) {
			for (int j = 0; j < winCodes.get(i).length; j++) {				//一期里面各个位置的号码，-1为空位
				if (winCodes.get(i)[j] != -1) {
					ballMissValues[winCodes.get(i)[j]] = ballMissValues[winCodes.get(i)[j]] + 1;
					if (j != (winCodes.get(i).length - 1) && winCodes.get(i)[j] == winCodes.get(i)[j + 1]) {
						ballMissValues[winCodes.get(i)[j]] = ballMissValues[winCodes.get(i)[j]] - 1;
					}
				}
			}
		}
		return ballMissValues;
	}

	/**
	 * 计算号码从0开始的彩种各号码的最大连出期数，同一期内重复出现的号码只计一次
	 * 
	 * @param winCodes 中奖号码集合
	 * @return 各号码的最大连出期数
	 */
	private int[] computeMaxMissCounts(List<int[]> winCodes) {
		// periodsCount holds each ball's current run of consecutive draws, lastPeriodsCount its
		// value after the previous draw, and maxValue the longest run seen.
		int[] periodsCount = new int[getBallCount()];
		int[] lastPeriodsCount = new int[getBallCount()];
		int[] maxValue = new int[getBallCount()];

		for (int i = 0; i < winCodes.size(); i++) {
			for (int j = 0; j < winCodes.get(i).length; j++) {
                if (winCodes.get(i)[j] != -1) {
                    int index = winCodes.get(i)[j];
                    // First adds one per occurrence; the next loop removes duplicates so a ball
                    // counts once per draw.
                    periodsCount[index] += 1;
                }
			}
			for (int j = 0; j < winCodes.get(i).length; j++) {
				int repeatCount = 0;
				for (int k = j + 1; k < winCodes.get(i).length; k++) {
					if (winCodes.get(i)[j] == winCodes.get(i)[k]) {
						repeatCount++;
					}
				}
				// For repeatCount r this gives k when r = k(k+1)/2. For [3,3,5], j=0 sees r=1 and
				// gives 1, j=1 sees r=0 and gives 0, so ball 3 ends up +2-1 = +1. With three
				// copies the values 2, 1, 0 give 1, 1, 0, again a net +1.
				int a = (int) (Math.sqrt(8 * repeatCount + 1));
				if (a < 0) {
					a = -a;
				}
				int trueCount = (a + 1) / 2 - 1;
				if (winCodes.get(i)[j] != -1) {
                    int index = winCodes.get(i)[j];
                    periodsCount[index] -= trueCount;
                }
			}
			// A ball whose run did not grow in this draw has its best run recorded and is reset to
			// 0. For example, a ball drawn in draws 0 and 1 but not 2 reaches 2, then resets with
			// maxValue 2.
			for (int j = 0; j < periodsCount.length; j++) {
				if (0 != i) {
					if (lastPeriodsCount[j] == periodsCount[j]) {
						if (maxValue[j] < periodsCount[j]) {
							maxValue[j] = periodsCount[j];
						}
						periodsCount[j] = 0;
					} else {
						if (maxValue[j] < periodsCount[j]) {
							maxValue[j] = periodsCount[j];
						}
					}
				}
				lastPeriodsCount[j] = periodsCount[j];
				// The first draw has no previous value, so maxValue simply starts at that draw's
				// counts.
				if (0 == i) {
					maxValue[j] = periodsCount[j];
				}
			}
		}
		return maxValue;
	}

	/**
	 * 统计号码从1开始的彩种各号码的出现次数，0表示空位，相邻重复的号码只计一次
	 * 
	 * @param winCodeLists 中奖号码集合
	 * @return 各号码的出现次数
	 */
	private int[] countBallFrequencyOneBased(List<int[]> winCodeLists) {
		// One-based form of countBallFrequency: 0 is the empty slot and ball v goes to index v-1.
		// For [0,0,3,0] only index 2 is incremented.
		int[] ballMissValues = new int[getBallCount()];
		for (int i = 0; i < winCodeLists.size(); i++) {
			for (int j = 0; j < winCodeLists.get(i).length; j++) {
				if (winCodeLists.get(i)[j] != 0) {
					ballMissValues[winCodeLists.get(i)[j] - 1] = ballMissValues[winCodeLists.get(i)[j] - 1] + 1;
					if (j != winCodeLists.get(i).length - 1 && winCodeLists.get(i)[j] == winCodeLists.get(i)[j + 1]) {
						ballMissValues[winCodeLists.get(i)[j] - 1] = ballMissValues[winCodeLists.get(i)[j] - 1] - 1;
					}
				}
			}
		}
		return ballMissValues;
	}

	/**
	 * 按key取出一期的遗漏数据并加入列表
	 * @param prize 一期开奖数据
	 * @param missData 遗漏数据集合
	 * @param missValueKey 遗漏数据的key
	 */
	private void addMissValueCodes(PrizeInfoBean prize, List<int[]> missData, String missValueKey) {
		// Draws with no miss JSON add no row, so missData can end up shorter than prizes.
		String missValue = prize.getMissValue();
		if (!TextUtils.isEmpty(missValue)) {
			// Takes the array under the position or "miss" key and removes the brackets so the
			// comma-separated numbers can be split into ints.
			String jsonValue = JsonUtils.getValue(missValueKey, missValue);
			jsonValue = jsonValue.replace("[", "").replace("]", "");
			int[] wincodeLines = PublicMethod.splitToIntArray(jsonValue);
			missData.add(wincodeLines);
		}
	}

	/**
	 * 计算号码从1开始的彩种各号码的最大连出期数，同一期内重复出现的号码只计一次
	 */
	private int[] computeMaxMissCountsOneBased(List<int[]> winCodes) {
		// Same run tracking as computeMaxMissCounts, except 0 marks an empty slot and ball v maps
		// to index v-1.
		int[] periodsCount = new int[getBallCount()];
		int[] lastPeriodsCount = new int[getBallCount()];
		int[] maxValue = new int[getBallCount()];

		for (int i = 0; i < winCodes.size(); i++) {
			for (int j = 0; j < winCodes.get(i).length; j++) {
				if (winCodes.get(i)[j] != 0) {
					int index = winCodes.get(i)[j] - 1;
					periodsCount[index] += 1;
				}
			}
			for (int j = 0; j < winCodes.get(i).length; j++) {
				int repeatCount = 0;
				for (int k = j + 1; k < winCodes.get(i).length; k++) {
					if (winCodes.get(i)[j] == winCodes.get(i)[k]) {
						repeatCount++;
					}
				}
				// The same triangular-number step as the zero-based version, so each ball counts
				// once per draw.
				int a = (int) (Math.sqrt(8 * repeatCount + 1));
				if (a < 0) {
					a = -a;
				}
				int trueCount = (a + 1) / 2 - 1;
				if (winCodes.get(i)[j] != 0) {
					int index = winCodes.get(i)[j] - 1;
					periodsCount[index] -= trueCount;
				}
			}
			for (int j = 0; j < periodsCount.length; j++) {
				if (0 != i) {
					if (lastPeriodsCount[j] == periodsCount[j]) {
						if (maxValue[j] < periodsCount[j]) {
							maxValue[j] = periodsCount[j];
						}
						periodsCount[j] = 0;
					} else {
						if (maxValue[j] < periodsCount[j]) {
							maxValue[j] = periodsCount[j];
						}
					}
				}
				lastPeriodsCount[j] = periodsCount[j];
				if (0 == i) {
					maxValue[j] = periodsCount[j];
				}
			}
		}
		return maxValue;
	}

	/**
	 * 当前彩种走势图的号码个数
	 * 
	 * @return 号码个数
	 */
	private int getBallCount() {
		// Sizes every per-draw array and statistics row; any lotNo outside these groups gives 0,
		// which makes those arrays empty.
		int num = 0;
		if (PublicMethod.isExpandedLottery(lotNo)) {
			num = 6;
		} else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)
                        || "2802".equals(lotNo)||"2803".equals(lotNo)||"2804".equals(lotNo)||"2806".equals(lotNo)
                        ||"2805".equals(lotNo)) {
			num = 11;
		}else if ("2009".equals(lotNo)) {
			num = 13;
		} else if("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)){
            num = 10;
        } else if ("1002".equals(lotNo) || "2002".equals(lotNo)|| "2003".equals(lotNo)|| "2004".equals(lotNo)) {
			num = 10;
		}
		return num;
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so HighLotteryQueryTask runs on that
	 * thread 3000 ms later.
	 */
	protected void scheduleRetry() {
		Handler h = new Handler();
		h.postDelayed(new HighLotteryQueryTask(this), 3000);
	}

	@Override
	public void onBatchCodeLoaded(CurrentBatchCodeBean currentBatchCodeBean, int countDownSec, String tag) {
		try {
			// Only batch codes answered under this screen's requestTag are used; tags from other
			// callers are ignored.
			if (lotNo.equals(lotNo) && currentBatchCodeBean != null && requestTag.equals(tag)) {
				batchCode = currentBatchCodeBean.getBatchCode();
				try {
					// A forwardEndTime that is not a number leaves the previous value, 0 at first.
					forwardEndTime = Integer.valueOf(currentBatchCodeBean.getForwardEndTime());
				} catch (Exception e) {
					e.printStackTrace();
				}

				remainingSeconds = countDownSec;
				if (PublicMethod.isShortDrawInterval(lotNo, batchCode)) {
					// During a first load, a countdown of exactly 150 s (short interval) or 450 s
					// (otherwise) clears isRequesting, so the refresh below starts again at that
					// point.
					if ((this.isNormalFirstLoad || this.isMvFirstLoad) && (this.remainingSeconds == 150)) {
						this.isRequesting = false;
					}
				} else {
					if ((this.isNormalFirstLoad || this.isMvFirstLoad) && (countDownSec == 450)) {
						this.isRequesting = false;
					}
				}
				if (!this.isRequesting) {
					this.isRequesting = true;
					refreshData();
				}
				// The message goes to messageHandler: MSG_ERROR for countdown -1, MSG_NO_DATA for
				// 0 (which also allows the next refresh), MSG_SUCCESS otherwise.
				Message msg = messageHandler.obtainMessage();
				if (countDownSec == -1) {
					msg.what = MSG_ERROR;
				} else if (countDownSec == 0) {
					this.isRequesting = false;
					msg.what = MSG_NO_DATA;
				} else {
					msg.what = MSG_SUCCESS;
				}
				msg.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReturnDataLoaded(String jsonString, ReturnBean returnBean, String tag) {
	}

	@Override
	public void onBatchCodeResult(CurrentBatchCodeBean currentBatchCodeBean, String tag) {
	}

	@Override
	public void onPrizeListLoaded(List<PrizeInfoBean> mPrizeList, String lotNo, String tag) {
		try {
			// The tag is compared with the lotNo parameter, not the field. Per-position tags pass
			// even if the list is null. A normal list needs a non-null list and a matching
			// requestTag, or a null requestTag.
			if (!TextUtils.isEmpty(tag) && ((lotNo + "MV_Q3").equals(tag) || (lotNo + "MV_ZX").equals(tag))) {
				prizePresenter.handleResponse(mPrizeList, tag, "list");
			} else if ((requestTag == null || requestTag.equals(tag)) && mPrizeList != null) {
				prizePresenter.handleResponse(mPrizeList, tag, "list");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReturnResult(ReturnBean mReturnBean, String tag) {
	}

	/**
	 * Created along with the activity, so it is ready before any batch-code callback posts to it.
	 */
	private Handler messageHandler = new HighLotteryMessageHandler(this);

	/**
	 * Re-sorts both lists by the new setting and redraws every chart from them, then saves the
	 * setting for this lotNo and notifies lotteryOrderService.
	 */
	@Override
	public void onApply(String title, boolean isApply, boolean isHistory, boolean isMissing) {
		noCacheFlag = isMissing;
		historyFlag = isHistory;

		if (null != normalPrizeList) {
			PublicMethod.sortPrizeList(isApply, normalPrizeList);
			updateDirectionChart(normalPrizeList);
			lastBallFragment.setPrizeList(lotNo, normalPrizeList);
		}

		if (null != mvPrizeList) {
			PublicMethod.sortPrizeList(isApply, mvPrizeList);
			// Clears the per-position caches, so the next draw recomputes with the new order.
			resetChartData(mvPrizeList);

			if ("2003".equals(lotNo) || "2004".equals(lotNo)) {
				showExtendedTabChart();
			} else {
				showOmissionTabChart();
			}
		}

		publicMethod.saveChartSetting(lotNo, isApply);
		lotteryOrderService.notifySettingChanged();
	}

	/**
	 * Draws the per-position list of the selected q3 tab. Only indices 0 to 2 are handled and
	 * other indices draw nothing; nothing happens while the q3 fragment was not found.
	 */
	private void showOmissionTabChart() {
		if (q3DirectionFragment!=null) {
			switch (q3DirectionFragment.getSelectedIndex()) {
				case 0:
					this.showPrimaryPrizeChart();
					break;
				case 1:
					this.showSecondaryPrizeChart();
					break;
				case 2:
					this.showTertiaryPrizeChart();
					break;
			}
		}
	}

	/**
	 * Same as showOmissionTabChart but with seven indices, for the five- and seven-position
	 * lotteries.
	 */
	private void showExtendedTabChart() {
		if (q3DirectionFragment!=null) {
			switch (q3DirectionFragment.getSelectedIndex()) {
				case 0:
					this.showPrimaryPrizeChart();
					break;
				case 1:
					this.showSecondaryPrizeChart();
					break;
				case 2:
					this.showTertiaryPrizeChart();
					break;
				case 3:
					this.showQuaternaryPrizeChart();
					break;
				case 4:
					this.showQuinaryPrizeChart();
					break;
				case 5:
					this.showSenaryPrizeChart();
					break;
				case 6:
					this.showSeptenaryPrizeChart();
					break;
			}
		}
	}

	/**
	 * After one retry has been scheduled (isRetryDelayed true) the delay is always 10000 ms,
	 * whatever the caller passed. type is passed to HighLotteryModeRunnable, which receives it
	 * when the delay ends.
	 */
	protected void scheduleDelayedRequest(int defaultDelayMs, String type) {
		int delayTimes = defaultDelayMs;
		if (this.isRetryDelayed) {
			delayTimes = 10000;
		}
		Handler h = new Handler();
		h.postDelayed(new HighLotteryModeRunnable(this, type), delayTimes);
	}

	/**
	 * Casts each element to PrizeInfoBean, so any other element type or a null list throws;
	 * errorCode_SUCCESS catches that.
	 */
	public List<PrizeInfoBean> toPrizeInfoList(List<BaseBean> mPrizeList) {
		List<PrizeInfoBean> list = new ArrayList<PrizeInfoBean>();
		for (BaseBean baseBean : mPrizeList) {
			list.add((PrizeInfoBean) baseBean);
		}
		return list;
	}

	@Override
	public void onReturnLoaded(String jsonString, ReturnBean returnBean) {
	}

	@Override
	public void errorCallBack(String lotno, String mark, String optionkey, String str) {
		qmcErrorHandler.setProgressDialog(loadingDialog);
		qmcErrorHandler.setContext(this);
		qmcErrorHandler.handleError(lotno, mark, optionkey, str);
	}

	@Override
	public void errorCode_ERROR(String lotno, String mark, String optionkey, String str) {

	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String method) {
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> mPrizeList, String tag) {
		try {
			// Dismissed before the tag check, so any successful list ends the loading state.
			publicMethod.dismissDialog(loadingDialog);
			List<PrizeInfoBean> prizeList = toPrizeInfoList(mPrizeList);
			if (requestTag.equals(tag)) {
				if (mPrizeList != null && mPrizeList.size() > 0) {
					// Runs before preparePrizeList, so the newest-draw check sees index 0 of the
					// list as received.
					handleRequestResult(prizeList, tag);

					publicMethod.preparePrizeList(lotNo, prizeList);
					normalPrizeList = prizeList;
					lastBallFragment.setPrizeList(lotNo, normalPrizeList);
					directionBallFragment.setPrizeList(lotNo, normalPrizeList);
					// For "2003" the direction fragment gets the list but no computed chart, since
					// that lottery shows no direction page.
					if (!"2003".equals(lotNo)) {
						updateDirectionChart(normalPrizeList);
					}
				}
			} else if ((lotNo + "MV_Q3").equals(tag) || (lotNo + "MV_ZX").equals(tag)) {
				// Unlike the normal branch there is no size check here, and handleRequestResult
				// reads entry 0.
				handleRequestResult(prizeList, tag);

				publicMethod.preparePrizeList(lotNo, prizeList);
				mvPrizeList = prizeList;
				resetChartData(mvPrizeList);
				if ("2003".equals(lotNo) || "2004".equals(lotNo)) {
					showExtendedTabChart();
				} else {
					showOmissionTabChart();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleRequestResult(List<PrizeInfoBean> result, String tag) {
		// Expects at least one entry. A missing code on the newest draw means it has not been
		// drawn yet.
		if (TextUtils.isEmpty(result.get(0).getWinCode())) {
			// 最新一期还没有开奖号码，延时后重新请求
			if (PublicMethod.isShortDrawInterval(lotNo, batchCode)
					&& (this.isNormalFirstLoad || this.isMvFirstLoad) && this.remainingSeconds <= 150) {
				scheduleDelayedRequest(10000, tag);
			} else if (!this.isNormalFirstLoad && !this.isMvFirstLoad || this.remainingSeconds > 450) {
				if (!this.isNormalFirstLoad || !this.isMvFirstLoad) {
					scheduleDelayedRequest(this.forwardEndTime * 1000 + 90000 + 3000, tag);
				}
			} else {
				scheduleDelayedRequest(10000, tag);
			}
			// Set after the delay is chosen, so this first retry keeps its computed delay and
			// later retries use 10000 ms.
			this.isRetryDelayed = true;
		} else {
			this.isRetryDelayed = false;
			// A drawn result ends the first-load state only for the request kind that produced it.
			if (requestTag.equals(tag)) {
                this.isNormalFirstLoad = false;
            } else if ((this.lotNo + "MV_Q3").equals(tag) || (this.lotNo + "MV_ZX").equals(tag)) {
                this.isMvFirstLoad = false;
            }
		}

	}

	private void updateDirectionChart(List<PrizeInfoBean> result) {
		// For these codes the normal list is also split into per-position lists and drawn in the
		// q3 fragment, and the direction chart reads miss values under "ge". Other codes use
		// "miss". A null cache list means the direction chart is recomputed every time.
		if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)) {
			primaryBallCodes.clear();
			secondaryBallCodes.clear();
			tertiaryBallCodes.clear();
			quaternaryBallCodes.clear();
			quinaryBallCodes.clear();
			senaryBallCodes.clear();
			septenaryBallCodes.clear();
			buildPositionPrizes(result);
			showOmissionTabChart();
			// Both tab dispatchers run. Each draws the selected position when its index is in
			// range, so an index from 0 to 2 is drawn twice.
			showExtendedTabChart();
			computeChartData(result, directionBallFragment, "ge", null);
		} else {
			computeChartData(result, directionBallFragment, "miss", null);
		}
	}

	/**
	 * Every cache must be emptied before new data is split, or drawBallChart would reuse
	 * statistics from the old list.
	 */
	private void resetChartData(List<PrizeInfoBean> mvPrizes) {
		primaryBallCodes.clear();
		secondaryBallCodes.clear();
		tertiaryBallCodes.clear();
		quaternaryBallCodes.clear();
		quinaryBallCodes.clear();
		senaryBallCodes.clear();
		septenaryBallCodes.clear();
		buildPositionPrizes(mvPrizes);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume requests the batch code and both prize lists again, which re-enters
		// onBatchCodeLoaded and errorCode_SUCCESS.
		lotteryService.requestBatchCode(lotNo, publicMethod.getLotteryCategory(goldLottery), requestTag);
		refreshData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 根据窗口宽度来设置滑动块的宽度，可以实现对齐效果
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once the layout has real sizes: tab width becomes (screen width - tab bar width) /
		// tab count, replacing the estimate set in setupSlidingTabs.
		if (slidingView != null && slidingView.getTabBar() != null) {
			int barWidth = slidingView.getTabBar().getWidth();
			int textWidth = (publicMethod.getScreenWidth() - barWidth) / tabTitles.length;
			slidingView.setTabWidth(textWidth);
		}
	}

	/**
	 * 获取十一选五走势图设置的KEY，金币彩种带jbp前缀
	 * @return 非十一选五彩种返回空串
	 */
	final String getSyxwZstszKey() {
		// With goldLottery true and a lotNo accepted by isLexuanLottery this returns
		// "jbpsyxw_zstsz"; without goldLottery it returns "syxw_zstsz".
		String key = "";
		String jbpPrefix = "";
		if (goldLottery) {
			jbpPrefix = "jbp";
		}
		
		if (PublicMethod.isLexuanLottery(lotNo)) {
			key = jbpPrefix + "syxw_zstsz";
		}
		return key;
	}

	/**
	 * 获取十一选五走势图设置的KEY，金币彩种带jbp前缀
	 */
	final String getSyxwZstJqkqKey() {
		// Same pattern with "syxw_zstjqkq": for example "jbpsyxw_zstjqkq" with goldLottery, and an
		// empty key for lotteries not accepted by isLexuanLottery.
		String key = "";
		String jbpPrefix = "";
		if (goldLottery) {
			jbpPrefix = "jbp";
		}

		if (PublicMethod.isLexuanLottery(lotNo)) {
			key = jbpPrefix + "syxw_zstjqkq";
		}
		return key;
	}

	/**
	 * 获取十一选五走势图设置的KEY，金币彩种带jbp前缀
	 */
	final String getSyxwZstZstKey() {
		// Same pattern with "syxw_zstzst": for example "jbpsyxw_zstzst" with goldLottery, and an
		// empty key for other lotteries.
		String key = "";
		String jbpPrefix = "";
		if (goldLottery) {
			jbpPrefix = "jbp";
		}

		if (PublicMethod.isLexuanLottery(lotNo)) {
			key = jbpPrefix + "syxw_zstzst";
		}
		return key;
	}

	/**
	 * 获取十一选五前三走势设置的KEY，金币彩种带jbp前缀
	 */
	final String getSyxwZstQszsKey() {
		// Same pattern with "syxw_zstqszs": for example "jbpsyxw_zstqszs" with goldLottery, and an
		// empty key for other lotteries.
		String key = "";
		String jbpPrefix = "";
		if (goldLottery) {
			jbpPrefix = "jbp";
		}

		if (PublicMethod.isLexuanLottery(lotNo)) {
			key = jbpPrefix + "syxw_zstqszs";
		}
		return key;
	}
}
