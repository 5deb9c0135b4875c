/*
 * Renders the Euro-Asian change section under the list: three titles with current odds, a list of
 * handicap changes, and a per-company change list picked by currentIndex from getPerChangeHC.
 * Company names from getBnamAndId feed a filter popup opened by screenBtn. setData pulls
 * everything from the data's transfer bean and keeps it in transitionBean, so setChangePkData can
 * re-render the per-company list later for a new currentIndex. The popup opens only after
 * setFilterData has run with a non-empty name list.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.briderel.adapter.analysis.ChangePkAdapter;
import com.briderel.component.BaseRecyclerViewFooter;
import com.briderel.component.QmcListView;
import com.briderel.model.analysis.OuYaTransitionBean;
import com.briderel.model.analysis.YaPanData;
import com.talnotec.information.R;

public class AnalysisYaPanFooter extends BaseRecyclerViewFooter<YaPanData> {

    @BindView(R.id.yaPanFooterLayout)
    protected LinearLayout yaPanFooter;

    @BindView(R.id.screenBtn)
    protected RelativeLayout screenBtn;

    @BindView(R.id.winTitle)
    protected TextView winTitle;
    @BindView(R.id.drawTitle)
    protected TextView drawTitle;
    @BindView(R.id.lossTitle)
    protected TextView lossTitle;

    @BindView(R.id.winOdds)
    protected TextView winOdds;
    @BindView(R.id.drawOdds)
    protected TextView drawOdds;
    @BindView(R.id.lossOdds)
    protected TextView lossOdds;

    @BindView(R.id.pkListView)
    protected QmcListView pkListView;
    @BindView(R.id.changePkListView)
    protected QmcListView changePkListView;
    ChangePkAdapter transferAdapter;
    ChangePkAdapter pkAdapter;

    @BindView(R.id.pkName)
    protected TextView pkName;

    @BindView(R.id.changePkNoDataView)
    protected TextView changePkNoDataView;
    @BindView(R.id.pkNoDataView)
    protected TextView pkNoDataView;

    /**
     * Index shared by getBnamAndId and getPerChangeHC; it starts at 0, so the first company is
     * shown until something changes it and calls setChangePkData.
     */
    int currentIndex = 0;
    /**
     * Set true by setFilterData and never reset here, so once a name list has arrived the popup
     * stays available even if later data has none.
     */
    private boolean isCanFilter = false;
    private OuYaTransitionBean transitionBean;

    public FilterListPopWindow filterListPopWindow;




    public AnalysisYaPanFooter(Context context) {
        super(context);
        // Created once per footer; setFilterData refills this same popup on each data load.
        this.filterListPopWindow = new FilterListPopWindow(context);
    }

    public static AnalysisYaPanFooter inflater(Context context) {
        return new AnalysisYaPanFooter(context);
    }



    @Override
    protected void inflater() {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ya_pan_footer, this, true);
    }

    @OnClick({R.id.screenBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screenBtn:
                // Without filter data a short toast reports no data instead of opening the popup.
                if(isCanFilter)
                    filterListPopWindow.show();
                else
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    public void setFooterVisible(int visible) {
        yaPanFooter.setVisibility(visible);
    }



    @Override
    public void setData(YaPanData yaPanData) {
        // Null data hides both lists behind their no-data texts; data whose transfer bean is null
        // returns without touching any view, leaving the previous content in place.
        if(yaPanData == null) {
            setNoDataView();
            return;
        }


        if(yaPanData.getTransfer() != null) {
            transitionBean = yaPanData.getTransfer();

            // Titles keep their layout text unless fixedodds is non-empty; with fixedodds "-1"
            // they read 胜(-1), 平(-1) and 负 (-1), the last with a space.
            if(!TextUtils.isEmpty(transitionBean.getFixedodds())){
                winTitle.setText("胜("+transitionBean.getFixedodds()+")");
                drawTitle.setText("平("+transitionBean.getFixedodds()+")");
                lossTitle.setText("负"+" ("+transitionBean.getFixedodds()+")");
            }

            // Empty current odds show "--" instead of a blank cell.
            winOdds.setText(TextUtils.isEmpty(transitionBean.getJcWinNow())?"--":transitionBean.getJcWinNow());
            drawOdds.setText(TextUtils.isEmpty(transitionBean.getJcDrawNow())?"--":transitionBean.getJcDrawNow());
            lossOdds.setText(TextUtils.isEmpty(transitionBean.getJcLossNow())?"--":transitionBean.getJcLossNow());

            // The change list depends only on getChangeHc, so it is rendered even when no company
            // names exist.
            setPkData();

            // With no company names, the per-company list is hidden and the popup keeps whatever
            // list it had before.
            if(transitionBean.getBnamAndId() != null && transitionBean.getBnamAndId().size() != 0) {
                setFilterData();
                setChangePkData();
            } else {
                pkNoDataView.setVisibility(View.VISIBLE);
                pkListView.setVisibility(View.GONE);
            }


        }
    }

    private void setNoDataView() {
        changePkNoDataView.setVisibility(View.VISIBLE);
        changePkListView.setVisibility(View.GONE);
        pkNoDataView.setVisibility(View.VISIBLE);
        pkListView.setVisibility(View.GONE);
    }


    private void setFilterData() {
        filterListPopWindow.setFilterList(transitionBean.getBnamAndId());
        isCanFilter = true;

        //设置数据选择监听
        filterListPopWindow.setFilterSelectListener(new YaPanFilterSelectListener(this));
    }

    private void setPkData() {
        if(transitionBean.getChangeHc() == null || transitionBean.getChangeHc().size()==0) {
            changePkNoDataView.setVisibility(View.VISIBLE);
            changePkListView.setVisibility(View.GONE);
        } else {
            changePkNoDataView.setVisibility(View.GONE);
            changePkListView.setVisibility(View.VISIBLE);

            // The adapter is built on first use and refilled afterwards, then set on the list each
            // time so the view picks up the new rows.
            if(transferAdapter == null)
                transferAdapter = new ChangePkAdapter(mContext, transitionBean.getChangeHc());
            else
                transferAdapter.setItems(transitionBean.getChangeHc());
            changePkListView.setAdapter(transferAdapter);
        }
    }

    final void setChangePkData(){
        // Any exception here, such as currentIndex past the end of either list or a null list, is
        // printed and swallowed, leaving both views as they were.
        try {
            if(transitionBean.getPerChangeHC().get(currentIndex)==null || transitionBean.getPerChangeHC().get(currentIndex).size()==0){
                pkNoDataView.setVisibility(View.VISIBLE);
                pkListView.setVisibility(View.GONE);
            } else {
                // The title is the company entry up to its first "-" followed by 盘口, so entry
                // "A-12" gives "A盘口"; both lists are read at currentIndex, so their entries must
                // line up.
                pkName.setText(transitionBean.getBnamAndId().get(currentIndex).split("-")[0]+"盘口");

                pkNoDataView.setVisibility(View.GONE);
                pkListView.setVisibility(View.VISIBLE);

                if(pkAdapter == null)
                    pkAdapter = new ChangePkAdapter(mContext, transitionBean.getPerChangeHC().get(currentIndex));
                else
                    pkAdapter.setItems(transitionBean.getPerChangeHC().get(currentIndex));
                pkListView.setAdapter(pkAdapter);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
