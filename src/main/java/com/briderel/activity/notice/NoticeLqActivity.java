/*
 * Shows basketball match results for one of four play types on one date, with the same date popup,
 * play-type grid and bet button as NoticeJcActivity. onCreate registers with JcNoticeService2 and
 * requests "jclq" notices. onReturnBean stores the date list and the first default index, then
 * passes rows or the bean to a ResponseHandler. The errorCode_SUCCESS overloads draw the list or
 * the empty layout. lotteryId, dateArray and defaultIndex are shared by the request, the menu and
 * the display.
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
import com.briderel.activity.lottery.lq.BasketBallActivity;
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

import betting.basketball.adapter.NoticeListAdapter;
import callbacks.AnalysisCallback2;
import callbacks.NoticeDataCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

public class NoticeLqActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisCallback2, NoticeDataCallback {

    private ProgressDialog progressDialog;
    private DateFilterPopup helpPopup;

    @InjectView(R.id.notice_prizes_single_specific_listview)
    private ListView noticeListView;

    @InjectView(R.id.dateshow)
    private TextView dateShowText;

    @InjectView(R.id.xinqi)
    private TextView weekText;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @InjectView(R.id.topTitleLayout)
    private RelativeLayout titleLayout;

    @InjectView(R.id.go_jc_touzhu)
    private TextView goBetButton;

    @InjectView(R.id.helpBtn)
    private TextView helpButton;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @InjectView(R.id.noListDataLayout)
    private RelativeLayout noListDataLayout;

    @InjectView(R.id.lq_defult_Img)
    private ImageView defaultImage;
    @Inject
    private JcNoticeService2 jcNoticeService;

    @InjectView(R.id.imageArrowUp)
    ImageView arrowUpImage;
    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;
    @InjectView(R.id.frame_helpBtn)
    private RelativeLayout helpFrameLayout;

    /**
     * The injected context, rather than this activity, serves the loading dialog, the list adapter
     * and getContext.
     */
    @Inject
    private Context mContext;
    private GridView menuGridView;
    @Inject
    private PublicMethod publicMethod;

    private MenuGridAdapter menuAdapter;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    MenuPopupWindow menuPopup;
    private NoticeListAdapter noticeAdapter;
    /**
     * Filled from the isNotFromNotice extra. When true, the bet button finishes instead of opening
     * BasketBallActivity.
     */
    private boolean danGuanMode = false;
    private ResponseHandler dataLoader = new ResponseHandler(this);
    /**
     * Parallel by menu position, four entries each. The lq_hemai_wanfa resource must list its play
     * types in the same order. Titles add a prefix to these names.
     */
    private String[] playTypeNames = {"胜负", "让分胜负", "胜分差", "大小分"};
    private String[] lotteryIds = {"3001", "3002", "3003", "3004"};
    private int selectedIndex = 0;
    private String lotteryId = "3001";
    /**
     * Empty until a reply carries a date list, then yyyyMMdd strings. defaultIndex is a zero-based
     * position into it.
     */
    String[] dateArray = new String[]{};
    int defaultIndex = 0;
    private List<JCNoticeBean> notices = new ArrayList<JCNoticeBean>();
    /**
     * Cleared by the first reply, so later replies never change defaultIndex.
     */
    private boolean firstLoad = true;
    /**标记页面是否为应用内跳转打开*/
    private boolean turnInApp = false;
    /**标记页面是否需要加载金币竞彩篮球*/
    private boolean goldLottery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_prizes_single_specific_main);

        try {
            // Extras must be read before initViews, which uses goldLottery for the texts.
            danGuanMode = getIntent().getBooleanExtra("isNotFromNotice", false);
            turnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
            goldLottery = getIntent().getBooleanExtra("goldLottery", false);
            // Registered before the first request so the reply reaches onReturnBean.
            jcNoticeService.setNoticeDataCallback((NoticeDataCallback) this);
            jcNoticeService.addListener(this);
            initViews();
            // An empty date on the first request. The reply's default index then picks the shown
            // entry.
            loadNotices("");

            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a date string from dateArray, or an empty one. The lottery type is always "jclq". The
     * dialog is kept for the success handlers and the error handler to dismiss.
     */
    void loadNotices(String dateIndex) {
        progressDialog = publicMethod.showLoadingDialog(mContext);
        jcNoticeService.requestNotices(lotteryId, dateIndex, "", "jclq");
    }

    public void initViews() {
        if(goldLottery){
            goBetButton.setText("金币篮球投注");
            // The title is a goldLottery-dependent prefix plus playTypeNames[0].
            // GridItemClickListener builds later titles the same way.
            titleText.setText("金币篮球" + playTypeNames[0]);
        }else{
            goBetButton.setText("竞彩篮球投注");
            titleText.setText("竞篮" + playTypeNames[0]);
        }
        // The no-data layout shows a basketball picture on this page.
        defaultImage.setBackgroundResource(R.drawable.basketball_defult);
        helpButton.setBackgroundResource(R.drawable.jc_date_select);

        // Turns the help button into an 18 by 18 date icon with no text.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
        params.height = publicMethod.toPixels(18.0F);
        params.width = publicMethod.toPixels(18.0F);
        helpButton.setLayoutParams(params);
        helpButton.setText("");
        backButton.setOnClickListener(this);
        goBetButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        helpFrameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Pages opened with isTurnInApp call PublicMethod.backToHome before finishing.
                case R.id.backFinishBtn:
                    if(turnInApp) {
                        PublicMethod.backToHome(this);
                    }
                    finish();
                    break;
                case R.id.topTitleLayout:
                    showMenu();
                    break;
                case R.id.frame_helpBtn:
                    showHelp();
                    break;
                // Passes goldLottery on, so the betting screen opens in the same mode.
                case R.id.go_jc_touzhu:
                    if (danGuanMode) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, BasketBallActivity.class);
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
     * Builds a new date popup on each open, anchored to the help button and listing dateArray.
     * dateArray and loadNotices are package-private, so the same-package select listener can reach
     * them.
     */
    private void showHelp() {
        try {
            helpPopup = new DateFilterPopup();
            helpPopup.showWithOffset(this, helpButton, dateArray, false, false);
            helpPopup.setItemSelectListener(new NoticeLqSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh grid and adapter on every open.
     */
    private void showMenu() {
        LinearLayout menuLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notice_menu_window, null);
        menuGridView = (GridView) menuLayout.findViewById(R.id.notice_gridView);
        List<String> lqWfValues = Arrays.asList(getResources().getStringArray(R.array.lq_hemai_wanfa));
        menuAdapter = new MenuGridAdapter(this, new GridItemClickListener(), lqWfValues);
        menuGridView.setAdapter(menuAdapter);

        menuPopup = new MenuPopupWindow(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.update();
        // An empty background lets PopupWindow close on outside touches on older Android versions.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.showAsDropDown(titleText);
        arrowUpImage.setBackgroundResource(R.drawable.comm_arrow_up);
        // These listeners receive this activity. menuPopup and arrowUpImage are package-private
        // for them.
        menuPopup.setOnDismissListener(new NoticeLqDismissListener(this));
        menuLayout.setOnClickListener(new NoticeLqCloseListener(this));

        // Marks the current play type in the new adapter.
        menuAdapter.setSelectedPosition(selectedIndex);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Strips hyphens and splits on ';', so "yyyy-MM-dd;yyyy-MM-dd" yields two yyyyMMdd entries. A
     * null or empty value keeps the old array.
     */
    private void parseDates(ReturnBean bean) {
        String dateStr = bean.getDateSelect();
        if (!TextUtils.isEmpty(dateStr)) {
            dateArray = dateStr.replaceAll("-", "").split(";");
        }
    }

    /**
     * Inserting at 4, 7 and 10 turns yyyyMMdd into yyyy年MM月dd日. An entry under eight characters,
     * or an index outside dateArray, throws.
     */
    private void showDate(int index) {
        StringBuffer sbf = new StringBuffer(dateArray[index]);
        sbf.insert(4, "年");
        sbf.insert(7, "月");
        sbf.insert(10, "日");
        dateShowText.setText(sbf);
    }

    /**
     * Keeps the current date while the play type changes: title and lotteryId follow the position,
     * then notices for dateArray[defaultIndex] are requested. With no date list yet, nothing is
     * requested.
     */
    private class GridItemClickListener implements MenuGridAdapter.OnMenuItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            try {
                NoticeLqActivity.this.selectedIndex = position;
                menuAdapter.setSelectedPosition(position);
                menuAdapter.notifyDataSetInvalidated();
                if(goldLottery){
                    titleText.setText("金币篮球" + playTypeNames[position]);
                }else{
                    titleText.setText("竞篮" + playTypeNames[position]);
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

    /**
     * The first list creates the adapter; later lists replace its rows and code in place. The list
     * must not be empty, because get(0) gives the weekday.
     */
    private void showNotices(List<JCNoticeBean> noticesInfo) {
        if (null == noticeAdapter) {
            noticeAdapter = new NoticeListAdapter(mContext, noticesInfo, lotteryId);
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

    /**
     * Umeng session tracking, paired with onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Only removes this activity from the manager, before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        qmcActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 处理请求返回的数据
     */
    @Override
    public void onReturnBean(ReturnBean bean, String loaderType) {
        try {
            // Code 0000 carries a JSON list. Code 1001 passes the bean down the "single" path.
            // Other codes are not handled here.
            if ("0000".equals(bean.getErrorCode())) {
                List<JCNoticeBean> list = JsonUtils.parseList(bean.getResult(), JCNoticeBean.class);
                // Must run before the handler so that dateArray and defaultIndex are ready for
                // showDate.
                applyDefaultIndex(bean);
                //由返回的json字符串解析之后，调用接口
                dataLoader.handleList(list, loaderType, "list");
            } else if ("1001".equals(bean.getErrorCode())) {
                applyDefaultIndex(bean);
                dataLoader.handleBean(bean, loaderType, "single");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first reply turns the server's one-based index into a zero-based one: "2" gives 1. A
     * non-numeric value throws into onReturnBean's catch. The date list is refreshed from every
     * reply.
     */
    private void applyDefaultIndex(ReturnBean bean) {
        if (firstLoad) {
            firstLoad = false;
            defaultIndex = Integer.valueOf(bean.getDefaultIndex()) - 1;
        }
        parseDates(bean);
    }

    /**
     * Hands this page's loading dialog and context to the shared error handler before the error.
     */
    @Override
    public void errorCallBack(String errorCode, String msg, String tag, String isOpenFlag) {
        qmcErrorHandler.setDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, msg, tag, isOpenFlag);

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
            // The selected date stays visible above the empty layout. dateArray must already hold
            // defaultIndex.
            showDate(defaultIndex);
            setLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            // Raw cast back to the JCNoticeBean list parsed in onReturnBean.
            List<JCNoticeBean> noticesInfo = (List) list;
            showNotices(noticesInfo);
            showDate(defaultIndex);
            setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String tag, String isOpenFlag) {

    }

    /**
     * Returns the injected context rather than this activity.
     */
    @Override
    public Context getContext() {
        return mContext;
    }
}
