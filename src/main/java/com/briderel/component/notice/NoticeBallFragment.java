package com.briderel.component.notice;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.briderel.model.BaseBean;
import com.briderel.model.PrizeInfoBean;

/**
 * Draw history shown above a number picking panel (and the draw charts of the history screen):
 * a list of the latest issues with their winning numbers. The screen loads the draws and hands
 * them over; until then the list says it is loading. Folded, the list is locked, and a tap on it
 * unfolds it again. Its scrolling is reported to the panel below so the two move together.
 */
public class NoticeBallFragment extends Fragment {

    /** Hears the scroll offset of the history list. */
    public interface OnScrollCallback {
        void onScrollChanged(int offset);
    }

    /** The history list; it reports its scroll offset. */
    public static class HistoryListView extends ListView implements AbsListView.OnScrollListener {

        private OnScrollCallback scrollCallback;

        public HistoryListView(Context context) {
            this(context, null);
        }

        public HistoryListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOnScrollListener(this);
        }

        public void setOnScrollCallback(OnScrollCallback callback) {
            scrollCallback = callback;
        }

        /** How far the list has been scrolled, in pixels; its rows are of one height. */
        public int getScrollOffset() {
            View first = getChildAt(0);
            return first == null ? 0 : getFirstVisiblePosition() * first.getHeight() - first.getTop();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && scrollCallback != null) {
                scrollCallback.onScrollChanged(getScrollOffset());
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollCallback != null) {
                scrollCallback.onScrollChanged(getScrollOffset());
            }
        }
    }

    protected LinearLayout rootView;
    protected TextView titleText;
    protected LinearLayout headerLayout;
    protected HistoryListView historyList;
    protected LinearLayout chartLayout;
    protected final List<String> lines = new ArrayList<String>();
    protected ArrayAdapter<String> adapter;
    protected String lotNo;
    /** True while the list is folded; a tap on it unfolds it. */
    boolean isLocked = false;
    protected boolean needRefresh;
    protected boolean showTitle;
    protected boolean rearThree;
    protected int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        rootView.addView(titleText);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(headerLayout);
        historyList = new HistoryListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, lines);
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(new NoticeBallItemClickListener(this));
        rootView.addView(historyList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        chartLayout = new LinearLayout(context);
        chartLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(chartLayout);
        return rootView;
    }

    // ---- the list ----

    public HistoryListView getHistoryListView() {
        return historyList;
    }

    public HistoryListView getListView() {
        return historyList;
    }

    public HistoryListView getBallListView() {
        return historyList;
    }

    public HistoryListView getHistoryList() {
        return historyList;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setLotteryId(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (titleText != null) {
            titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
    }

    // ---- loading ----

    /** Waits for the draws of lotNo, page page: the list says it is loading. */
    public void requestHistory(String lotNo, int page) {
        this.lotNo = lotNo;
        this.page = page;
        showLoading();
    }

    public void loadHistory(String lotNo, int page) {
        requestHistory(lotNo, page);
    }

    public void loadNotice(String lotNo, int page) {
        requestHistory(lotNo, page);
    }

    public void init(String lotNo, int page) {
        requestHistory(lotNo, page);
    }

    /** The last-draw view of the history screen for lotNo. */
    public void initLastLottery(String lotNo) {
        requestHistory(lotNo, 0);
        setTitleText("近期开奖");
    }

    /** The trend chart view of the history screen for lotNo. */
    public void initDirectionChart(String lotNo) {
        requestHistory(lotNo, 0);
        setTitleText(rearThree ? "后三走势" : "走势图");
    }

    /** Whether the chart shows the last three numbers rather than the first three. */
    public void setRearThree(boolean rearThree) {
        this.rearThree = rearThree;
    }

    private void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /** When refresh is true the list shows it is loading until the next draws arrive. */
    public void refreshHistory(boolean refresh) {
        needRefresh = refresh;
        if (refresh) {
            showLoading();
        }
    }

    public void refreshNotice(boolean refresh) {
        refreshHistory(refresh);
    }

    public void reload(boolean refresh) {
        refreshHistory(refresh);
    }

    public void setNeedRefresh(boolean refresh) {
        refreshHistory(refresh);
    }

    public void setRefresh(boolean refresh) {
        refreshHistory(refresh);
    }

    private void showLoading() {
        lines.clear();
        lines.add("开奖信息加载中...");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // ---- showing draws ----

    /** Shows the draws: one line per issue with its winning numbers. */
    public void showHistory(String lotNo, List<? extends BaseBean> draws) {
        this.lotNo = lotNo;
        needRefresh = false;
        lines.clear();
        if (draws != null) {
            for (BaseBean bean : draws) {
                if (bean instanceof PrizeInfoBean) {
                    PrizeInfoBean prize = (PrizeInfoBean) bean;
                    String code = TextUtils.isEmpty(prize.getWinCode()) ? "等待开奖" : prize.getWinCode();
                    lines.add("第" + prize.getBatchCode() + "期  " + code);
                }
            }
        }
        if (lines.isEmpty()) {
            lines.add("暂无开奖信息");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateHistory(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }

    public void updateNotice(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }

    public void setHistory(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }

    public void setHistoryData(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }

    public void setPrizeList(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }

    /** Names of the statistics rows the history screen computes under the draws, in its order. */
    private static final String[] STATISTICS = {"出现次数", "平均遗漏", "最大遗漏", "最大连出"};

    /**
     * Trend chart: one row per draw, its issue, its numbers and the missing counts of the row
     * when given, then the statistics rows of all the draws.
     */
    public void setChartData(String lotNo, List<int[]> statistics, List<int[]> misses, List<PrizeInfoBean> draws) {
        this.lotNo = lotNo;
        if (chartLayout == null) {
            return;
        }
        chartLayout.removeAllViews();
        Context context = chartLayout.getContext();
        int rows = draws == null ? 0 : draws.size();
        for (int i = 0; i < rows; i++) {
            StringBuilder text = new StringBuilder(String.valueOf(draws.get(i).getBatchCode())).append("  ")
                    .append(TextUtils.isEmpty(draws.get(i).getWinCode()) ? "等待开奖" : draws.get(i).getWinCode());
            if (misses != null && i < misses.size() && misses.get(i) != null) {
                text.append("  遗漏 ");
                appendInts(text, misses.get(i));
            }
            addChartRow(context, text, i);
        }
        for (int i = 0; statistics != null && i < statistics.size() && i < STATISTICS.length; i++) {
            StringBuilder text = new StringBuilder(STATISTICS[i]).append("  ");
            appendInts(text, statistics.get(i));
            addChartRow(context, text, rows + i);
        }
    }

    private void addChartRow(Context context, CharSequence text, int index) {
        TextView row = new TextView(context);
        row.setText(text.toString());
        row.setTextColor(index % 2 == 0 ? Color.DKGRAY : Color.GRAY);
        chartLayout.addView(row);
    }

    private static void appendInts(StringBuilder text, int[] values) {
        for (int j = 0; j < values.length; j++) {
            if (j > 0) {
                text.append(' ');
            }
            text.append(values[j]);
        }
    }

    // ---- folding ----

    /** Unfolds (true) or folds (false, which locks the list until it is tapped). */
    public void setHistoryExpanded(boolean expanded) {
        isLocked = !expanded;
        if (historyList != null) {
            ViewGroup.LayoutParams params = historyList.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = expanded ? 1 : 0;
                params.height = expanded ? 0 : (int) (48 * historyList.getResources().getDisplayMetrics().density);
                historyList.setLayoutParams(params);
            }
        }
    }

    /** A tap on the folded list unfolds it. */
    void handleUnlock() {
        setHistoryExpanded(true);
    }
}
