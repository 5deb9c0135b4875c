/*
 * Shows the odds options for one match and one play type and turns a tap on an option into a bet
 * request to the host activity. The host sets lotNo, the row positions, plateState and
 * selectMessage, then calls an initView overload. lotNo picks one setter, which inflates the
 * matching ViewStub once, binds each option with a transmit bean built from those fields, and
 * shows either the options or a no-odds text. Several play types share a stub and rebind the same
 * option views. A tap checks the option's odds, calls the host's bet popup or dialog, and toggles
 * the selected mark.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsTransmitBean;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

public class InstantQuessCustomView extends LinearLayout implements View.OnClickListener {

    /**
     * Each stub is inflated on first use. After that, setVisibility on a ViewStub is passed on to
     * the inflated layout, which is how setDefaultView and chooseLayoutShow hide or show the
     * content.
     */
    private ViewStub instantQuessYaPanLayout;
    private ViewStub instantQuessDyLayout;
    private ViewStub instantQuessSpfLayout;
    private ViewStub instantQuessRqLayout;
    private ViewStub instantQuessBfLayout;

    private TextView noOddsBeanText;

    private Context mContext;
    /**
     * Hold what inflate returned; a non-null value means that stub was already inflated by some
     * setter.
     */
    private View yaPanView;
    private View dyView;
    private View spfView;
    private View bfView;
    private View rqView;
    /**
     * Option views are looked up again on every bind and stay null until their stub is inflated.
     * onClick can only reach one after a setter has attached the listener to it.
     */
    private InstantQuessAgainstOddsLayout homeTeamInfo;
    private InstantQuessAgainstOddsLayout guestTeamInfo;

    private InstantQuessOddsLayout dYHomeWinView = null;
    private InstantQuessOddsLayout dYGuestWinView = null;

    private InstantQuessRqOddsLayout rqHomeWin = null;
    private InstantQuessRqOddsLayout rqGuestWin = null;

    private InstantQuessOddsLayout homeWinView = null;
    private InstantQuessOddsLayout guestWinView = null;
    private InstantQuessOddsLayout pingView = null;

    private InstantQuessBfOddsLayout bfHomeWin = null;

    private String lotNo; //彩种编号
    private int groupPosition;
    private int childPosition;
    //本场次对应的赔率
    private OddsBean oddsBean;
    private InstantQuessBean instantQuessBean;
    /**
     * Selection flag of selectedLayout; createBetDialog updates both together.
     */
    private boolean isSelector = false;
    private InstantQuessBaseOddsLayout selectedLayout;
    /**
     * Copied into every transmit bean, and passed at tap time only to
     * InstantQuessAllPlayActivity's popup.
     */
    private int oddsBeanPosition;
    private TextView rqNumView;
    private String plateState;//盘口状态
    private String selectMessage;
    /**
     * Changed only by setSpfData. Other setters leave it alone, so their transmit beans carry
     * whatever value the last setSpfData call stored.
     */
    private boolean isAgainst = false;

    public InstantQuessCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so findViewById on this view also reaches views from stubs
        // inflated later.
        View view = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.instant_quess_custom_view_layout, this);

        instantQuessYaPanLayout = (ViewStub) view.findViewById(R.id.instantQuessYaPanLayout);
        instantQuessDyLayout = (ViewStub) view.findViewById(R.id.instantQuessDyLayout);
        instantQuessSpfLayout = (ViewStub) view.findViewById(R.id.instantQuessSpfLayout);
        instantQuessRqLayout = (ViewStub) view.findViewById(R.id.instantQuessRqLayout);
        instantQuessBfLayout = (ViewStub) view.findViewById(R.id.instantQuessBfLayout);
        noOddsBeanText = (TextView) view.findViewById(R.id.noOddsBeanText);

    }

    /**
     * Stores the match, context and odds, then dispatches on lotNo. 3022 and 3023 both call
     * setSpfData(false). A null or unlisted lotNo matches no branch and leaves the view as it was.
     * Fields read by initOddsTransBean must be set before this call.
     */
    public void initView(InstantQuessBean instantQuessBean, OddsBean oddsBean, Context mContext) {
        try {
            this.instantQuessBean = instantQuessBean;
            this.mContext = mContext;
            this.oddsBean = oddsBean;
            if ("3020".equals(lotNo)) {
                //亚盘
                setYaPanfData();
            } else if ("3021".equals(lotNo)) {
                //大小球
                setDxqData();
            } else if ("3022".equals(lotNo)) {
                //胜平负
                setSpfData(false);
            } else if ("3023".equals(lotNo)) {
                setSpfData(false);
            } else if ("3024".equals(lotNo)) {
                setDyData();
            } else if ("3025".equals(lotNo)) {
                //上下盘
                setSxData();
            } else if ("3026".equals(lotNo)) {
                //比分
                setBfData();
            } else if ("3027".equals(lotNo)) {
                //单双数
                setDanShuangData();
            } else if ("3028".equals(lotNo)) {
                //两队进球
                setLiangduiJinQiuData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示对阵的赔率
     *
     * @param mContext
     * @param instantQuessBean
     * @param oddsBean
     * @param against  胜平负是否按对阵赔率显示
     */
    public void initView(Context mContext, InstantQuessBean instantQuessBean, OddsBean oddsBean, boolean against) {
        // Only three lotNo values are handled; any other rebinds nothing. against reaches only the
        // 3022 branch, so the other two branches keep the earlier isAgainst.
        try {
            this.mContext = mContext;

            this.oddsBean = oddsBean;

            this.instantQuessBean = instantQuessBean;

            if ("3020".equals(lotNo)) {
                //亚盘  亚盘对阵数据显示
                setYaPanAginstData();
            } else if ("3021".equals(lotNo)) {
                //大小球  大小球对阵数据显示
                setDxqAginstData();
            } else if ("3022".equals(lotNo)) {
                //胜平负
                setSpfData(against);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each option gets its own new bean. Beans within one bind differ only in playState, and all
     * other values are read from the fields at bind time.
     */
    private OddsTransmitBean initOddsTransBean(String playState) {
        OddsTransmitBean oddsTransmitBean = new OddsTransmitBean();
        oddsTransmitBean.setLotNo(lotNo);
        oddsTransmitBean.setSelectMessage(selectMessage);
        oddsTransmitBean.setPlayState(playState);
        oddsTransmitBean.setGroupPosition(groupPosition);
        oddsTransmitBean.setChildPosition(childPosition);
        oddsTransmitBean.setOddsBeanPosition(oddsBeanPosition);
        oddsTransmitBean.setAgainst(isAgainst);

        return oddsTransmitBean;
    }


    /**
     * 大小球的对阵赔率
     */
    protected void setDxqAginstData() {
        try {

            // inflate() takes the stub out of its parent, so a null parent means another setter
            // sharing this stub already inflated it. The check prevents a second inflate, which
            // ViewStub rejects with an exception.
            if (rqView == null && instantQuessRqLayout.getParent() != null) {
                rqView = instantQuessRqLayout.inflate();
            }
            // findViewById searches this whole view, so it finds the options whether the stub was
            // inflated just now or earlier.
            rqHomeWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqHomeWin);
            rqGuestWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqGuestWin);
            rqNumView = (TextView) findViewById(R.id.rqNumView);

            rqHomeWin.initData(instantQuessBean, oddsBean, initOddsTransBean("1"));
            rqGuestWin.initData(instantQuessBean, oddsBean, initOddsTransBean("2"));

            // Only this matchup variant sets prompt texts; setDxqData binds the same views without
            // them.
            rqHomeWin.setPromptText("大");
            rqGuestWin.setPromptText("小");

            // The handicap string from the odds bean appears between the two options.
            rqNumView.setText(oddsBean.getHandicap());

            rqHomeWin.setOnClickListener(this);
            rqGuestWin.setOnClickListener(this);

            // On an inflated stub this makes the inflated layout visible. chooseLayoutShow checks
            // only the first option and may hide the whole block again.
            instantQuessRqLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessRqLayout, rqHomeWin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置亚盘的赔率显示  对阵赔率
     */
    protected void setYaPanAginstData() {
        try {
            // This stub is used only by the matchup variant; setYaPanfData binds the shared rq
            // stub instead.
            if (yaPanView == null && instantQuessYaPanLayout.getParent() != null) {
                yaPanView = instantQuessYaPanLayout.inflate();
            }

            homeTeamInfo = (InstantQuessAgainstOddsLayout) findViewById(R.id.homeTeamInfo);
            guestTeamInfo = (InstantQuessAgainstOddsLayout) findViewById(R.id.guestTeamInfo);

            // Home and guest are bound with play states "3" and "0", the same pair setYaPanfData
            // uses.
            homeTeamInfo.initData(instantQuessBean, oddsBean, initOddsTransBean("3"));
            guestTeamInfo.initData(instantQuessBean, oddsBean, initOddsTransBean("0"));

            homeTeamInfo.setOnClickListener(this);
            guestTeamInfo.setOnClickListener(this);

            instantQuessYaPanLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessYaPanLayout, homeTeamInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置亚盘的赔率显示
     */
    protected void setYaPanfData() {
        try {
            // Shares the rq stub and its option views with setDxqData and setDxqAginstData, which
            // bind them with play states "1" and "2".
            if (rqView == null && instantQuessRqLayout.getParent() != null) {
                rqView = instantQuessRqLayout.inflate();
            }
            rqHomeWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqHomeWin);
            rqGuestWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqGuestWin);
            rqNumView = (TextView) findViewById(R.id.rqNumView);

            rqHomeWin.initData(instantQuessBean, oddsBean, initOddsTransBean("3"));
            rqGuestWin.initData(instantQuessBean, oddsBean, initOddsTransBean("0"));

            rqNumView.setText(oddsBean.getHandicap());

            rqHomeWin.setOnClickListener(this);
            rqGuestWin.setOnClickListener(this);

            instantQuessRqLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessRqLayout, rqHomeWin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置大小球的赔率显示
     */
    protected void setDxqData() {
        try {
            if (rqView == null && instantQuessRqLayout.getParent() != null) {
                rqView = instantQuessRqLayout.inflate();
            }
            rqHomeWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqHomeWin);
            rqGuestWin = (InstantQuessRqOddsLayout) findViewById(R.id.rqGuestWin);
            rqNumView = (TextView) findViewById(R.id.rqNumView);
            rqHomeWin.initData(instantQuessBean, oddsBean, initOddsTransBean("1"));
            rqGuestWin.initData(instantQuessBean, oddsBean, initOddsTransBean("2"));
            rqNumView.setText(oddsBean.getHandicap());

            rqHomeWin.setOnClickListener(this);
            rqGuestWin.setOnClickListener(this);

            instantQuessRqLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessRqLayout, rqHomeWin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置胜平负的赔率显示
     */
    protected void setSpfData(boolean isInputAgainst) {
        try {
            // Stored before binding so that initOddsTransBean copies it into all three option
            // beans.
            isAgainst = isInputAgainst;

            if (spfView == null && instantQuessSpfLayout.getParent() != null) {
                spfView = instantQuessSpfLayout.inflate();
            }

            homeWinView = (InstantQuessOddsLayout) findViewById(R.id.homeWinView);
            pingView = (InstantQuessOddsLayout) findViewById(R.id.pingView);
            guestWinView = (InstantQuessOddsLayout) findViewById(R.id.guestWinView);

            homeWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("3"));
            pingView.initData(instantQuessBean, oddsBean, initOddsTransBean("1"));
            guestWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("0"));

            homeWinView.setOnClickListener(this);
            pingView.setOnClickListener(this);
            guestWinView.setOnClickListener(this);

            instantQuessSpfLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessSpfLayout, homeWinView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void setDyData() {
        try {
            if (dyView == null && instantQuessDyLayout.getParent() != null) {
                dyView = instantQuessDyLayout.inflate();

            }
            dYHomeWinView = (InstantQuessOddsLayout) findViewById(R.id.dYHomeWinView);
            dYGuestWinView = (InstantQuessOddsLayout) findViewById(R.id.dYGuestWinView);

            dYHomeWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("3"));
            dYGuestWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("0"));


            dYHomeWinView.setOnClickListener(this);
            dYGuestWinView.setOnClickListener(this);

            instantQuessDyLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessDyLayout, dYHomeWinView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置上下盘赔率显示
     */
    protected void setSxData() {
        try {
            // Reuses the spf stub and its three views from setSpfData, bound with different play
            // states.
            if (spfView == null && instantQuessSpfLayout.getParent() != null) {
                spfView = instantQuessSpfLayout.inflate();
            }

            homeWinView = (InstantQuessOddsLayout) findViewById(R.id.homeWinView);
            pingView = (InstantQuessOddsLayout) findViewById(R.id.pingView);
            guestWinView = (InstantQuessOddsLayout) findViewById(R.id.guestWinView);

            homeWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("31"));
            pingView.initData(instantQuessBean, oddsBean, initOddsTransBean("30"));
            guestWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("10"));

            homeWinView.setOnClickListener(this);
            guestWinView.setOnClickListener(this);
            pingView.setOnClickListener(this);

            instantQuessSpfLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessSpfLayout, homeWinView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置比分赔率显示
     */
    protected void setBfData() {
        try {
            if (bfView == null && instantQuessBfLayout.getParent() != null) {
                bfView = instantQuessBfLayout.inflate();
            }
            bfHomeWin = (InstantQuessBfOddsLayout) findViewById(R.id.bfHomeWin);

            // plateState becomes the play state of the single score option, and it is null if
            // setPlateState was never called.
            bfHomeWin.initData(instantQuessBean, oddsBean, initOddsTransBean(plateState));
            bfHomeWin.setOnClickListener(this);

            instantQuessBfLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessBfLayout, bfHomeWin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置单双球赔率显示
     */
    protected void setDanShuangData() {
        try {
            // The dy stub and its two views are shared by setDyData, setDanShuangData and
            // setLiangduiJinQiuData.
            if (dyView == null && instantQuessDyLayout.getParent() != null) {
                dyView = instantQuessDyLayout.inflate();
            }
            dYHomeWinView = (InstantQuessOddsLayout) findViewById(R.id.dYHomeWinView);
            dYGuestWinView = (InstantQuessOddsLayout) findViewById(R.id.dYGuestWinView);

            dYHomeWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("1"));
            dYGuestWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("2"));

            dYHomeWinView.setOnClickListener(this);
            dYGuestWinView.setOnClickListener(this);

            instantQuessDyLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessDyLayout, dYHomeWinView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置两队进球数赔率显示
     */
    protected void setLiangduiJinQiuData() {
        try {
            if (dyView == null && instantQuessDyLayout.getParent() != null) {
                dyView = instantQuessDyLayout.inflate();
            }
            dYHomeWinView = (InstantQuessOddsLayout) findViewById(R.id.dYHomeWinView);
            dYGuestWinView = (InstantQuessOddsLayout) findViewById(R.id.dYGuestWinView);
            dYHomeWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("1"));
            dYGuestWinView.initData(instantQuessBean, oddsBean, initOddsTransBean("0"));
            dYHomeWinView.setOnClickListener(this);
            dYGuestWinView.setOnClickListener(this);
            instantQuessDyLayout.setVisibility(VISIBLE);
            chooseLayoutShow(instantQuessDyLayout, dYHomeWinView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置默认视图
     */
    public void setDefaultView() {
        try {

            // Inflated stubs pass GONE on to their layouts, and uninflated stubs are not inflated
            // by GONE. noOddsBeanText is left as it was.
            instantQuessYaPanLayout.setVisibility(GONE);
            instantQuessDyLayout.setVisibility(GONE);
            instantQuessSpfLayout.setVisibility(GONE);
            instantQuessRqLayout.setVisibility(GONE);
            instantQuessBfLayout.setVisibility(GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择要展示的里面的赔率内容
    private void chooseLayoutShow(View view, InstantQuessBaseOddsLayout instantQuessBaseOddsLayout) {
        // isHasOdds returns true when odds are missing, so the true branch hides the block and
        // shows the no-odds text. Example: odds "0" hides it, odds "1.85" shows it.
        if (isHasOdds(instantQuessBaseOddsLayout)) {
            view.setVisibility(GONE);
            noOddsBeanText.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(VISIBLE);
            noOddsBeanText.setVisibility(View.GONE);
        }
    }

    private boolean isHasOdds(InstantQuessBaseOddsLayout instantQuessBaseOddsLayout) {
        // The null and empty checks run before Double.valueOf. A non-numeric string throws, and
        // the exception goes up through chooseLayoutShow to the setter's catch.
        if (instantQuessBaseOddsLayout.getOddsBean() == null || TextUtils.isEmpty(instantQuessBaseOddsLayout.getOdds()) || Double.valueOf(instantQuessBaseOddsLayout.getOdds()) <= 0) {
            return true;
        }
        return false;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    /**
     * 检测各个赔率的正确性
     *
     * @param instantQuessBaseOddsLayout
     * @return true 赔率有问题  false 赔率正常
     */
    private boolean checkOdds(InstantQuessBaseOddsLayout instantQuessBaseOddsLayout) {
        // Applies the same tests as isHasOdds but adds a toast for empty or non-positive odds. A
        // null odds bean is rejected without a toast. Any exception, such as unparsable odds,
        // returns false and lets the bet go ahead.
        try {
            if (instantQuessBaseOddsLayout.getOddsBean() == null) {
                return true;
            }

            if (TextUtils.isEmpty(instantQuessBaseOddsLayout.getOdds())) {
                ToastUtils.showToast(mContext, "盘口变化，请稍后竞猜");
                return true;
            }

            if (Double.valueOf(instantQuessBaseOddsLayout.getOdds()) <= 0) {
                ToastUtils.showToast(mContext, "盘口变化，请稍后竞猜");
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //弹出投注对话框
    private void createBetDialog(InstantQuessBaseOddsLayout instantQuessBaseOddsLayout, OddsBean oddsBean) {
        try {
            if (checkOdds(instantQuessBaseOddsLayout)) {
                return;
            }

            // The host call comes before the selection toggle. A context of any other type gets no
            // dialog, but the tapped option still toggles.
            if (mContext instanceof InstantQuessAllPlayActivity) {
                ((InstantQuessAllPlayActivity) mContext).showBetPopup(groupPosition, childPosition, oddsBeanPosition, lotNo, oddsBean, instantQuessBaseOddsLayout.getPlayState());
            } else if (mContext instanceof InstantQuessActivity) {
                ((InstantQuessActivity) mContext).showBetDialog(groupPosition, childPosition, instantQuessBaseOddsLayout.getPlayState(), oddsBean);
            }

            // Tapping a different option clears the previous one and selects the new one. Tapping
            // the same option again flips its selection.
            if (selectedLayout != null && selectedLayout != instantQuessBaseOddsLayout) {
                selectedLayout.setSelector(false);
                isSelector = false;
            }
            // Trace: tap A turns A on, tap A again turns A off, then tap B turns B on. If A was
            // still on when B is tapped, A is cleared first.
            isSelector = !isSelector;
            selectedLayout = instantQuessBaseOddsLayout;

            instantQuessBaseOddsLayout.setSelector(isSelector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Each id maps to the field bound by the last setter. Only a setter attaches this
            // listener, so the field is set by the time its view can be clicked.
            switch (view.getId()) {
                case R.id.homeTeamInfo:
                    createBetDialog(homeTeamInfo, oddsBean);
                    break;
                case R.id.guestTeamInfo:
                    createBetDialog(guestTeamInfo, oddsBean);
                    break;
                case R.id.homeWinView:
                    createBetDialog(homeWinView, oddsBean);
                    break;
                case R.id.pingView:
                    createBetDialog(pingView, oddsBean);
                    break;
                case R.id.guestWinView:
                    createBetDialog(guestWinView, oddsBean);
                    break;
                case R.id.dYHomeWinView:
                    createBetDialog(dYHomeWinView, oddsBean);
                    break;
                case R.id.dYGuestWinView:
                    createBetDialog(dYGuestWinView, oddsBean);
                    break;
                case R.id.rqHomeWin:
                    createBetDialog(rqHomeWin, oddsBean);
                    break;
                case R.id.rqGuestWin:
                    createBetDialog(rqGuestWin, oddsBean);
                    break;

                case R.id.bfHomeWin:
                    createBetDialog(bfHomeWin, oddsBean);
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /**
     * Used twice: copied into transmit beans at bind time, and read again in createBetDialog at
     * tap time. A change between bind and tap makes the two disagree, and the same holds for
     * childPosition and oddsBeanPosition.
     */
    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getOddsBeanPosition() {
        return oddsBeanPosition;
    }

    public void setOddsBeanPosition(int oddsBeanPosition) {
        this.oddsBeanPosition = oddsBeanPosition;
    }

    public String getPlateState() {
        return plateState;
    }

    public void setPlateState(String plateState) {
        this.plateState = plateState;
    }

    public String getSelectMessage() {
        return selectMessage;
    }

    /**
     * Read only when transmit beans are built, so it must be set before initView for the options
     * to receive it.
     */
    public void setSelectMessage(String selectMessage) {
        this.selectMessage = selectMessage;
    }
}
