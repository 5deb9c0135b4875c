/*
 * Shows football match results for one play type and one date, and lets the user switch play type
 * from a drop-down grid, pick another date from a popup, or go on to betting. onCreate registers
 * with JcNoticeService2 and sends the first request. Replies arrive in onReturnBean, which stores
 * the date list and the first default index, then hands the parsed rows or the whole bean to a
 * ResponseHandler. The two errorCode_SUCCESS overloads draw either the rows or the empty layout.
 * lotteryId, dateArray and defaultIndex are the state that the request, the menu and the display
 * share.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.adapter.JcNoticeAdapter;
import com.briderel.adapter.MenuGridAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.DateFilterPopup;
import com.briderel.component.MenuPopupWindow;
import com.briderel.controller.service.JcNoticeService2;
import com.briderel.model.BaseBean;
import com.briderel.model.JCNoticeBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.NoticeDataCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 竞彩足球开奖公告
 *
 */
public class NoticeJcActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisCallback2, NoticeDataCallback {


    @InjectView(R.id.notice_prizes_single_specific_listview)
    private ListView noticeListView;
    @InjectView(R.id.dateshow)
    private TextView dateShowText;
    @InjectView(R.id.xinqi)
    private TextView weekText;

    @InjectView(R.id.frame_helpBtn)
    private RelativeLayout helpFrameLayout;
    @InjectView(R.id.topTitleText)
    private TextView titleText;
    @InjectView(R.id.topTitleLayout)
    private RelativeLayout titleLayout;
    @InjectView(R.id.go_jc_touzhu)
    private TextView goBetButton;
    @InjectView(R.id.helpBtn)
    private TextView helpButton;

    @Inject
    private LotteryApi httpCommonInterface;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.noListDataLayout)
    private RelativeLayout noListDataLayout;

    @Inject
    private JcNoticeService2 jcNoticeService;
    @InjectView(R.id.imageArrowUp)
    ImageView arrowUpImage;
    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;
    private GridView menuGridView;
    @Inject
    private PublicMethod publicMethod;
    private JcNoticeAdapter noticeAdapter;
    private MenuGridAdapter menuAdapter;

    MenuPopupWindow menuPopup;

    private ProgressDialog progressDialog;

    private DateFilterPopup helpPopup;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    private Button selectedDateButton;

    /**
     * Built over this activity. onReturnBean gives it each reply tagged "list" or "single".
     */
    private ResponseHandler dataLoader = new ResponseHandler(this);

    /**
     * Empty until a reply carries a date list. After parseDates strips the hyphens, each entry is
     * a yyyyMMdd string. showDate, the date popup and the menu reload all index into it.
     */
    String[] dateArray = new String[]{};
    private int dateIndex;
    String lotteryId = "3010";

    /**
     * Zero-based position in dateArray of the date shown. Set once from the server's one-based
     * default on the first reply.
     */
    int defaultIndex = 0;

    /**
     * These three arrays run in parallel by menu position: index i gives the lottery id sent with
     * the request and the title for that play type. The arrays and the playTypeArray resource must
     * keep the same order and length, which is five. lotteryId starts as lotteryIds[0].
     */
    String[] lotteryIds = {"3010", "3006", "3008", "3007", "3009"};
    String[] playTypeNames = {"竞足胜平负", "竞足让球胜平负", "竞足总进球数", "竞足比分", "竞足半全场"};
    String[] goldPlayTypeNames = {"金币足球胜平负", "金币足球让球胜平负", "金币足球总进球数", "金币足球比分", "金币足球半全场"};
    /**
     * The lottery type of the notice requests, the bet button's texts, the play menu and the
     * betting screen the button opens. NoticeBdActivity sets its own, as it does the ids and names.
     */
    String lotteryType = "jczq";
    String betText = "竞彩足球投注";
    String goldBetText = "金币足球投注";
    int playTypeArray = R.array.jc_wanfa;
    Class<?> betActivity = ZqMainActivity.class;

    private Context context = this;

    /**
     * Menu position of the current play type, so a reopened menu marks it again.
     */
    private int selectedIndex = 0;
    /**
     * Cleared by the first reply so that later replies never overwrite defaultIndex.
     */
    private boolean firstLoad = true;
    /**标记页面是否从单关过来*/
    private boolean danGuanMode = false;
    /**标记页面不是从开奖公告过来*/
    private boolean notFromNotice = false;
    /**标记页面是否为应用内跳转打开*/
    private boolean turnInApp = false;
    /**标记页面是否需要加载金币竞彩足球*/
    private boolean goldLottery = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_prizes_single_specific_main);

        // Extras must be read before initViews, which picks the bet and title texts from
        // goldLottery.
        try {
            Intent intent = getIntent();
            danGuanMode = intent.getBooleanExtra("isDanGuan", false);
            notFromNotice = intent.getBooleanExtra("isNotFromNotice", false);
            turnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
            goldLottery = getIntent().getBooleanExtra("goldLottery", false);
            // Registered before the first request so the reply has somewhere to go. onDestroy
            // undoes both calls.
            jcNoticeService.setNoticeDataCallback((NoticeDataCallback) this);
            jcNoticeService.addListener(this);
            initViews();
            // The first request passes an empty date. The reply's default index then decides which
            // entry of its date list is shown.
            loadNotices("");

            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass a date string taken from dateArray, or an empty one, not a number. The dialog
     * is kept in progressDialog so the success handlers or the error handler can dismiss it.
     */
    void loadNotices(String dateIndex) {
        progressDialog = publicMethod.showLoadingDialog(context);
        jcNoticeService.requestNotices(lotteryId, dateIndex, "", lotteryType);
    }

    private void onUnusedResult(String errorCode, String msg, String moduleFlag) {
    }

    public void initViews() {
        if (goldLottery) {
            goBetButton.setText(goldBetText);
            titleText.setText(goldPlayTypeNames[0]);
        } else {
            goBetButton.setText(betText);
            titleText.setText(playTypeNames[0]);
        }
        // The help button becomes an 18 by 18 date-picker icon, with its text cleared so only the
        // drawable shows.
        helpButton.setBackgroundResource(R.drawable.jc_date_select);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
        params.height = publicMethod.toPixels(18.0F);
        params.width = publicMethod.toPixels(18.0F);
        helpButton.setLayoutParams(params);
        helpButton.setText("");
        // Only these four views get this activity as their click listener. onClick dispatches on
        // their ids.
        backButton.setOnClickListener(this);
        goBetButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        helpFrameLayout.setOnClickListener(this);
    }

    /**
     * Creates the adapter on the first list. Afterwards it swaps the rows and lottery code in
     * place, so the ListView keeps one adapter across play-type and date changes. The list must
     * not be empty, because get(0) supplies the weekday shown beside the date.
     */
    private void showNotices(List<JCNoticeBean> noticesInfo) {
        if (null == noticeAdapter) {
            noticeAdapter = new JcNoticeAdapter(context, noticesInfo, lotteryId);
            noticeListView.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.setNotices(noticesInfo);
            noticeAdapter.setLotteryCode(lotteryId);
            noticeAdapter.notifyDataSetChanged();
        }
        showDate(defaultIndex);
        JCNoticeBean bean = noticesInfo.get(0);
        if (bean != null) {
            weekText.setText(bean.getWeek());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    private void showDates(String dateStr) {
        dateArray = dateStr.replaceAll("-", "").split(";");
        selectedDateButton.setText(dateArray[0]);

        StringBuffer sbf = new StringBuffer(dateArray[dateIndex - 1]);
        sbf.insert(4, "年");
        sbf.insert(7, "月");
        sbf.insert(10, "日");
        dateShowText.setText(sbf);
    }

    /**
     * Builds a new DateFilterPopup on each open, anchored to the help button and listing
     * dateArray.
     */
    private void showHelp() {
        try {
            helpPopup = new DateFilterPopup();
            helpPopup.showWithOffset(this, helpButton, dateArray, false, false);
            helpPopup.setItemSelectListener(dateSelectListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What a date picked in the date popup does.
     */
    DateFilterPopup.OnItemSelectListener dateSelectListener() {
        return new NoticeJcSelectListener(this);
    }

    /**
     * Inserts characters to format the entry. For yyyyMMdd, 年 at 4 gives yyyy年MMdd, 月 at 7 gives
     * yyyy年MM月dd, and 日 at 10 appends, giving yyyy年MM月dd日. An entry shorter than eight characters,
     * or an index outside dateArray, throws.
     */
    void showDate(int index) {
        StringBuffer sbf = new StringBuffer(dateArray[index]);
        sbf.insert(4, "年");
        sbf.insert(7, "月");
        sbf.insert(10, "日");
        dateShowText.setText(sbf);
    }

    /**
     * Umeng session tracking, paired with onResume.
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Inflates a fresh grid and adapter on every open, filled with the names from playTypeArray.
     */
    private void showMenu() {
        LinearLayout menuLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notice_menu_window, null);
        menuGridView = (GridView) menuLayout.findViewById(R.id.notice_gridView);
        List<String> pageValues = Arrays.asList(getResources().getStringArray(playTypeArray));
        menuAdapter = new MenuGridAdapter(this, new GridItemClickListener(), pageValues);
        menuGridView.setAdapter(menuAdapter);

        menuPopup = new MenuPopupWindow(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.update();
        // An empty background drawable lets PopupWindow close on outside touches; on older Android
        // versions setOutsideTouchable alone does not.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.showAsDropDown(titleText);
        // arrowUpImage, menuPopup, dateArray and loadNotices are package-private, so the
        // same-package listener classes that receive this activity can reach them.
        arrowUpImage.setBackgroundResource(R.drawable.comm_arrow_up);
        menuPopup.setOnDismissListener(new NoticeJcDismissListener(this));
        menuLayout.setOnClickListener(new NoticeJcCloseListener(this));

        // Marks the current play type in the new adapter.
        menuAdapter.setSelectedPosition(selectedIndex);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 没有列表数据时，清空列表并显示无数据布局
     */
    @Override
    public void errorCode_SUCCESS(BaseBean info, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            // Clears the weekday and empties the adapter's rows in place.
            weekText.setText("");
            if (noticeAdapter != null && noticeAdapter.getNotices() != null) {
                noticeAdapter.getNotices().clear();
                noticeAdapter.notifyDataSetChanged();
            }
            // Still prints the selected date. dateArray must hold defaultIndex by now, which
            // applyDefaultIndex ensures only when the reply had a date list.
            showDate(defaultIndex);
            setLoading(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示公告列表数据
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            // Raw cast: the rows are the JCNoticeBean list parsed in onReturnBean, typed as
            // List<BaseBean>.
            List<JCNoticeBean> noticesInfo = (List) list;
            showNotices(noticesInfo);
            showDate(defaultIndex);
            setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the no-data layout and hides the list. false does the reverse.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            noListDataLayout.setVisibility(View.VISIBLE);
            noticeListView.setVisibility(View.GONE);
        } else {
            noListDataLayout.setVisibility(View.GONE);
            noticeListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReturnBean(ReturnBean bean, String tag) {
        try {
            // Code 0000 carries a JSON list in its result. Code 1001 sends the bean itself down
            // the "single" path. Any other code is not handled here.
            if ("0000".equals(bean.getErrorCode())) {
                List<JCNoticeBean> list = JsonUtils.parseList(bean.getResult(), JCNoticeBean.class);
                // Must run before the handler so that dateArray and defaultIndex are set when the
                // display code reads them.
                applyDefaultIndex(bean);
                dataLoader.handleList(list, tag, "list");
            } else if ("1001".equals(bean.getErrorCode())) {
                applyDefaultIndex(bean);
                dataLoader.handleBean(bean, tag, "single");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first reply sets defaultIndex, turning the server's one-based value into a
     * zero-based one: "3" gives 2. A non-numeric value throws, and onReturnBean's catch absorbs it
     * before anything is dispatched. The date list is refreshed from every reply.
     */
    private void applyDefaultIndex(ReturnBean bean) {
        if (firstLoad) {
            firstLoad = false;
            defaultIndex = Integer.valueOf(bean.getDefaultIndex()) - 1;
        }
        parseDates(bean);
    }


    /**
     * Turns "yyyy-MM-dd;yyyy-MM-dd" into two yyyyMMdd entries. A null or empty dateSelect keeps
     * the previous array.
     */
    private void parseDates(ReturnBean bean) {
        String dateStr = bean.getDateSelect();
        if (!TextUtils.isEmpty(dateStr)) {
            dateArray = dateStr.replaceAll("-", "").split(";");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Pages opened with isTurnInApp call PublicMethod.backToHome before finishing.
                case R.id.backFinishBtn:
                    if (turnInApp) {
                        PublicMethod.backToHome(this);
                    }
                    finish();
                    break;
                case R.id.helpBtn:
                    showHelp();
                    break;
                case R.id.topTitleLayout:
                    showMenu();
                    break;
                case R.id.frame_helpBtn:
                    showHelp();
                    break;
                // With isNotFromNotice set, the button only finishes. Otherwise it opens
                // betActivity, passing isDanGuan only when it is set and always passing
                // goldLottery.
                case R.id.go_jc_touzhu:
                    if (notFromNotice) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, betActivity);
                        if (danGuanMode) {
                            intent.putExtra("isDanGuan", true);
                        }
                        intent.putExtra("goldLottery", goldLottery);
                        startActivity(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the shared error handler this page's loading dialog and context before handing the
     * error on.
     */
    @Override
    public void errorCallBack(String errorCode, String msg, String tag, String isOpenFlag) {
        qmcErrorHandler.setDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, msg, tag, isOpenFlag);
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String tag, String isOpenFlag) {

    }

    /**
     * Undoes the registrations made in onCreate, so the service and the activity manager drop this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        jcNoticeService.release();
        jcNoticeService.removeListener(this);
        qmcActivityManager.removeActivity(this);

    }

    /**
     * Switching play type keeps the current date. It updates the title and lotteryId for the
     * chosen position, then reloads for dateArray[defaultIndex]. If no date list has arrived yet,
     * only the title and id change and no request is sent.
     */
    private class GridItemClickListener implements MenuGridAdapter.OnMenuItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            try {
                NoticeJcActivity.this.selectedIndex = position;
                menuAdapter.setSelectedPosition(position);
                menuAdapter.notifyDataSetInvalidated();
                if (goldLottery) {
                    titleText.setText(goldPlayTypeNames[position]);
                } else {
                    titleText.setText(playTypeNames[position]);
                }
                lotteryId = lotteryIds[position];
                if (dateArray.length > defaultIndex) {
                    loadNotices(dateArray[defaultIndex]);
                }
                menuPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
