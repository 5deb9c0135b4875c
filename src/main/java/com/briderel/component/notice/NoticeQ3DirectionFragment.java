/*
 * Builds a row of up to seven position tabs for the HighLotteryHistoryQuery host, labelling and
 * revealing them according to the host's lottery code. Tapping a tab records its index in
 * selectedIndex, asks the host to show the chart for that position, and restyles all tabs. The
 * labelViews and statusViews vectors are filled in the same order, so an index into either names
 * the same position as selectedIndex.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.talnotec.information.R;

import java.util.Vector;

import roboguice.fragment.RoboFragment;

public class NoticeQ3DirectionFragment extends RoboFragment implements View.OnClickListener {

    private Context activity;
    private View rootView;
    private TextView wanWeiLabel, qianWeiLabel, baiWeiLabel, shiWeiLabel, geWeiLabel, sixthWeiLabel, seventhWeiLabel;
    private ImageView wanWeiStatusImage, qianWeiStatusImage, baiWeiStatusImage, shiWeiStatusImage, geWeiStatusImage, sixthWeiStatusImage, seventhWeiStatusImage;
    private LinearLayout shiWeiContainer, geWeiContainer, sixthWeiContainer, seventhWeiContainer;
    /**
     * Index i holds the tab whose click sets selectedIndex to i, from wanWei at 0 through
     * seventhWei at 6; refreshTabStyles depends on this ordering.
     */
    private Vector<TextView> labelViews = new Vector<TextView>();
    private Vector<ImageView> statusViews = new Vector<ImageView>();
    /**
     * Starts at 0, so the first tab is highlighted when the view is first built.
     */
    private int selectedIndex = 0;
    private String lotteryId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // This cast requires the host activity to be a HighLotteryHistoryQuery; onClick casts the
        // same stored reference again.
        lotteryId = ((HighLotteryHistoryQuery) activity).getLotNo();

        rootView = inflater.inflate(R.layout.notice_q3_direction_layout, container, false);

        wanWeiLabel = (TextView) rootView.findViewById(R.id.wanWeiLayout);
        qianWeiLabel = (TextView) rootView.findViewById(R.id.qianWeiLayout);
        baiWeiLabel = (TextView) rootView.findViewById(R.id.baiWeiLayout);
        shiWeiLabel = (TextView) rootView.findViewById(R.id.shiWeiLayout);
        geWeiLabel = (TextView) rootView.findViewById(R.id.geWeiLayout);
        sixthWeiLabel = (TextView) rootView.findViewById(R.id.sixthWeiLayout);
        seventhWeiLabel = (TextView) rootView.findViewById(R.id.seventhWeiLayout);

        shiWeiContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout_shiWei);
        geWeiContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout_geWei);
        sixthWeiContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout_sixthWei);
        seventhWeiContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout_seventhWei);

        // Five codes relabel the first three tabs as positions one to three. Code 2003 reveals two
        // more containers for five positions, and 2004 reveals four for seven. Any other code
        // keeps the layout's own labels and visibility.
        if ("1007".equals(lotteryId) || "1002".equals(lotteryId) ||
                "2002".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
            wanWeiLabel.setText("百位(第一位)");
            qianWeiLabel.setText("十位(第二位)");
            baiWeiLabel.setText("个位(第三位)");
        } else if ("2003".equals(lotteryId)) {
            shiWeiContainer.setVisibility(View.VISIBLE);
            geWeiContainer.setVisibility(View.VISIBLE);
            wanWeiLabel.setText("万位");
            qianWeiLabel.setText("千位");
            baiWeiLabel.setText("百位");
            shiWeiLabel.setText("十位");
            geWeiLabel.setText("个位");
        } else if ("2004".equals(lotteryId)) {
            shiWeiContainer.setVisibility(View.VISIBLE);
            geWeiContainer.setVisibility(View.VISIBLE);
            sixthWeiContainer.setVisibility(View.VISIBLE);
            seventhWeiContainer.setVisibility(View.VISIBLE);
            wanWeiLabel.setText("第一位");
            qianWeiLabel.setText("第二位");
            baiWeiLabel.setText("第三位");
            shiWeiLabel.setText("第四位");
            geWeiLabel.setText("第五位");
            sixthWeiLabel.setText("第六位");
            seventhWeiLabel.setText("第七位");
        }

        wanWeiStatusImage = (ImageView) rootView.findViewById(R.id.wanWeiStatus);
        qianWeiStatusImage = (ImageView) rootView.findViewById(R.id.qianWeiStatus);
        baiWeiStatusImage = (ImageView) rootView.findViewById(R.id.baiWeiStatus);
        shiWeiStatusImage = (ImageView) rootView.findViewById(R.id.shiWeiStatus);
        geWeiStatusImage = (ImageView) rootView.findViewById(R.id.geWeiStatus);
        sixthWeiStatusImage = (ImageView) rootView.findViewById(R.id.sixthWeiStatus);
        seventhWeiStatusImage = (ImageView) rootView.findViewById(R.id.seventhWeiStatus);

        wanWeiLabel.setOnClickListener(this);
        qianWeiLabel.setOnClickListener(this);
        baiWeiLabel.setOnClickListener(this);
        shiWeiLabel.setOnClickListener(this);
        geWeiLabel.setOnClickListener(this);
        sixthWeiLabel.setOnClickListener(this);
        seventhWeiLabel.setOnClickListener(this);

        // Insertion order must match the onClick index mapping below, otherwise the wrong label
        // would be highlighted after a tap.
        labelViews.add(wanWeiLabel);
        labelViews.add(qianWeiLabel);
        labelViews.add(baiWeiLabel);
        labelViews.add(shiWeiLabel);
        labelViews.add(geWeiLabel);
        labelViews.add(sixthWeiLabel);
        labelViews.add(seventhWeiLabel);

        statusViews.add(wanWeiStatusImage);
        statusViews.add(qianWeiStatusImage);
        statusViews.add(baiWeiStatusImage);
        statusViews.add(shiWeiStatusImage);
        statusViews.add(geWeiStatusImage);
        statusViews.add(sixthWeiStatusImage);
        statusViews.add(seventhWeiStatusImage);

        // Applies the initial highlight; without it every tab keeps its layout color until the
        // first click.
        refreshTabStyles();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each branch sets selectedIndex before calling the host, and every path reaches the
        // single refresh below. A click from a view with another id changes nothing but still
        // restyles the tabs.
        switch (v.getId()) {
            case R.id.wanWeiLayout:
                selectedIndex = 0;
                ((HighLotteryHistoryQuery) activity).showPrimaryPrizeChart();
                break;
            case R.id.qianWeiLayout:
                selectedIndex = 1;
                ((HighLotteryHistoryQuery) activity).showSecondaryPrizeChart();
                break;
            case R.id.baiWeiLayout:
                selectedIndex = 2;
                ((HighLotteryHistoryQuery) activity).showTertiaryPrizeChart();
                break;
            case R.id.shiWeiLayout:
                selectedIndex = 3;
                ((HighLotteryHistoryQuery) activity).showQuaternaryPrizeChart();
                break;
            case R.id.geWeiLayout:
                selectedIndex = 4;
                ((HighLotteryHistoryQuery) activity).showQuinaryPrizeChart();
                break;
            case R.id.sixthWeiLayout:
                selectedIndex = 5;
                ((HighLotteryHistoryQuery) activity).showSenaryPrizeChart();
                break;
            case R.id.seventhWeiLayout:
                selectedIndex = 6;
                ((HighLotteryHistoryQuery) activity).showSeptenaryPrizeChart();
                break;
        }

        refreshTabStyles();
    }

    /**
     * Colors the selected label with slidingView_title_color and every other label with gray2.
     * Both branches set the status image to INVISIBLE, so status images are hidden whatever the
     * selection.
     */
    private void refreshTabStyles() {
        for (int i = 0; i < labelViews.size(); i++) {
            if (i == selectedIndex) {
                labelViews.get(i).setTextColor(activity.getResources().getColor(R.color.slidingView_title_color));
                statusViews.get(i).setVisibility(View.INVISIBLE);
            } else {
                labelViews.get(i).setTextColor(activity.getResources().getColor(R.color.gray2));
                statusViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns 0 to 6 after a tab click, or whatever setSelectedIndex last stored.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; the tabs are not restyled until the next click or onCreateView. A
     * value outside 0 to 6 leaves no label highlighted at that refresh.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
