/*
 * Base of a match row. Subclasses inflate their layout and assign the protected views; initView
 * stores the match and its context and fills the header; then an init*View method shows a play
 * through showPlay. showPlay inflates the play's ViewStub the first time and gathers every
 * MyCheckBox under it depth first, so each box's position is its order in the layout. It then
 * ticks the boxes whose positions are keys of the bean's selectedStateMap. A tap flips the box and
 * records the change through the list's SelectionManager, or through a new one for this match when
 * the list gave none, then notifies the AgainstViewListener.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import against.AgainstViewListener;
import betting.BetTextFormatter;

import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.component.MyCheckBox;
import com.briderel.model.JCAgainstDataBean;
import com.talnotec.information.R;

/**
 * One football match row of the betting lists: the match header (number, league, teams, ranks,
 * time) and, under it, the stub of the play being bet, inflated on first use. The option boxes
 * of the play are numbered in order; a tap records the choice through a SelectionManager and
 * tells the list. Subclasses inflate their own layout and look up the shared views.
 */
public abstract class JcBaseAgainstView extends LinearLayout implements View.OnClickListener {

    /** Titles of the first options of a play: win, draw, lose, then handicap win, draw, lose. */
    static final String[] OPTION_TITLES = {"胜", "平", "负", "让胜", "让平", "让负"};

    protected Context mContext;
    protected JCBaseActivity mJCBaseActivity;
    protected GameReplayActivity gameReplayActivity;
    protected JCAgainstDataBean jcAgainstDataBean;
    /**
     * All matches of the list, needed to build a SelectionManager when the list hands none over.
     */
    protected List<JCAgainstDataBean> mTeamInfoList;
    protected AgainstViewListener againstViewListener;
    /**
     * Set only by the formatter form of initView.
     */
    protected BetTextFormatter replayBaseListAdapter;
    protected String lotNo;
    protected boolean isDanGuan;
    protected boolean goldLottery;
    protected int playIndex;

    protected LinearLayout analysisLayout;
    protected ViewStub spfStub;
    protected ViewStub bqcStub;
    protected ViewStub jqsStub;
    protected ViewStub hunHeStub;
    protected ViewStub jczqBfStub;
    protected ViewStub jczqExyStub;
    protected ViewStub jczqAnalyseStub;
    protected TextView home_team_name;
    protected TextView guest_team_name;
    protected TextView homeTeamRanking;
    protected TextView guestTeamRanking;
    protected TextView game_num;
    protected TextView game_name;
    protected TextView game_time;
    protected TextView game_vs;
    protected TextView detailBtn;
    protected ImageView addAwardIcon;
    protected ImageView analysisImg;
    /** The option boxes of the play shown, in option order. */
    protected final List<MyCheckBox> checkBoxes = new ArrayList<MyCheckBox>();
    /** The list's own manager of this match's choices, when the list hands one over. */
    protected SelectionManager selectionManager;

    public JcBaseAgainstView(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
    }

    public JcBaseAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
    }

    /** Binds the row to a match of the list and shows its header. */
    public void initView(String lotNo, JCAgainstDataBean bean, List<JCAgainstDataBean> teamList, boolean isDanGuan,
                         int playIndex, AgainstViewListener listener) {
        this.lotNo = lotNo;
        this.jcAgainstDataBean = bean;
        this.mTeamInfoList = teamList;
        this.isDanGuan = isDanGuan;
        this.playIndex = playIndex;
        this.againstViewListener = listener;
        initCommonTitleLayout();
    }

    /** The replay list's form: the formatter takes the place of the list listener. */
    public void initView(String lotNo, JCAgainstDataBean bean, List<JCAgainstDataBean> teamList, boolean isDanGuan,
                         int playIndex, BetTextFormatter formatter) {
        this.replayBaseListAdapter = formatter;
        // The cast picks the listener overload; the null means taps made in this form notify no
        // list listener.
        initView(lotNo, bean, teamList, isDanGuan, playIndex, (AgainstViewListener) null);
    }

    public void setDanGuan(boolean isDanGuan) {
        this.isDanGuan = isDanGuan;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    /** Number, league, teams and ranks of the match. */
    protected void initCommonTitleLayout() {
        JCAgainstDataBean bean = jcAgainstDataBean;
        // Without a bound match, the header is left as it was.
        if (bean == null) {
            return;
        }
        // Views that a subclass layout lacks stay null and setText skips them, so one header
        // method serves every layout.
        setText(home_team_name, bean.getHomeTeam());
        setText(guest_team_name, bean.getGuestTeam());
        setText(game_num, bean.getTeamId());
        setText(game_name, bean.getLeague());
        setText(game_time, bean.getDay());
        if (game_vs != null) {
            game_vs.setText("VS");
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /** Shows a rank as "[rank]", or hides the view when there is none. */
    protected void setRank(TextView view, String rank) {
        if (view == null) {
            return;
        }
        // A null or empty rank hides the view; rank "5" shows "[5]".
        if (TextUtils.isEmpty(rank)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText("[" + rank + "]");
        }
    }

    /** Colours the league name with the league's colour ("#rrggbb"); a bad colour is ignored. */
    protected void setGameNameColor(TextView view, String color) {
        if (view == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // A missing "#" is added, so "ff0000" and "#ff0000" give the same red; text that
            // parseColor rejects leaves the name dark grey.
            view.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        } catch (IllegalArgumentException e) {
            view.setTextColor(Color.DKGRAY);
        }
    }

    // ---- plays ----

    protected void initSpfView(JCAgainstDataBean bean) {
        // Odds for the first three boxes in option order: V3, V1 and V0 get the first three
        // OPTION_TITLES.
        showPlay(spfStub, bean, new String[]{bean.getV3(), bean.getV1(), bean.getV0()});
    }

    protected void initBqcView(JCAgainstDataBean bean) {
        // With no odds passed, the boxes keep the layout's own titles and odds; only position,
        // play code, click handling and ticks are set.
        showPlay(bqcStub, bean, null);
    }

    protected void initJqsView(JCAgainstDataBean bean) {
        showPlay(jqsStub, bean, null);
    }

    protected void initHunheView(JCAgainstDataBean bean) {
        // Six odds: the three plain results, then the three handicap ones, matching OPTION_TITLES
        // one for one.
        showPlay(hunHeStub, bean, new String[]{bean.getV3(), bean.getV1(), bean.getV0(),
                bean.getLetVs_v3(), bean.getLetVs_v1(), bean.getLetVs_v0()});
    }

    protected void initBfView(JCAgainstDataBean bean) {
        showPlay(jczqBfStub, bean, null);
    }

    protected void initExyView(JCAgainstDataBean bean) {
        showPlay(jczqExyStub, bean, null);
    }

    /**
     * Inflates the play's stub on first use and binds its option boxes: position, odds (when the
     * play has them in the bean) and the match's current choices.
     */
    protected void showPlay(ViewStub stub, JCAgainstDataBean bean, String[] odds) {
        // A stub still in its parent has not been inflated; after inflation it has no parent, so
        // later calls skip inflation and playView stays null.
        View playView = stub != null && stub.getParent() != null ? stub.inflate() : null;
        if (stub != null) {
            // On a stub already inflated, setVisibility acts on the inflated view, so a play shown
            // again becomes visible.
            stub.setVisibility(VISIBLE);
        }
        // Looked up after the stub is inflated, so a detail button inside the play's layout is
        // found as well.
        View detail = findViewById(R.id.detailBtn);
        if (detail instanceof TextView) {
            detailBtn = (TextView) detail;
        }
        // Boxes are rebound only on the first inflation; later calls keep the boxes already
        // gathered and only refresh the ticks.
        if (playView != null) {
            // Clearing drops boxes gathered from any play inflated earlier, so positions start at
            // 0 for this play.
            checkBoxes.clear();
            collectCheckBoxes(playView);
            for (int i = 0; i < checkBoxes.size(); i++) {
                MyCheckBox box = checkBoxes.get(i);
                box.setPosition(i);
                box.setLotno(lotNo);
                box.setOnClickListener(new OptionClickListener());
                // Titles and odds are written only for boxes that have an entry in odds; with
                // three odds, boxes 3 and beyond keep their layout text.
                if (odds != null && i < odds.length) {
                    box.setCheckTitle(i < OPTION_TITLES.length ? OPTION_TITLES[i] : "");
                    // A null odds value shows as "--".
                    box.setPeiLv(odds[i] == null ? "--" : odds[i]);
                }
            }
        }
        setSelectorData();
    }

    /**
     * Walks depth first in child order, so a box's position is its place in that walk.
     */
    private void collectCheckBoxes(View view) {
        if (view instanceof MyCheckBox) {
            checkBoxes.add((MyCheckBox) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCheckBoxes(group.getChildAt(i));
            }
        }
    }

    /** Ticks the boxes of the options the match has chosen. */
    protected void setSelectorData() {
        if (jcAgainstDataBean == null) {
            return;
        }
        for (MyCheckBox box : checkBoxes) {
            // A box is ticked when its position is a key of selectedStateMap, whatever value is
            // stored for it.
            box.setChecked(jcAgainstDataBean.selectedStateMap.containsKey(box.getPosition()));
        }
    }

    /** A recycled row starts again with no option ticked and its analysis area closed. */
    public void setDefaultView() {
        // Only boxes already gathered are cleared; a play not yet inflated has none.
        for (MyCheckBox box : checkBoxes) {
            box.setChecked(false);
        }
        View area = findViewById(R.id.jczqAnalyseLayout);
        if (area != null) {
            area.setVisibility(GONE);
        }
    }

    /** Binds the boxes to the match's choices; taps are then recorded through the list's manager. */
    public void setMyCheckBox(JCAgainstDataBean bean, SelectionManager selectionManager) {
        this.jcAgainstDataBean = bean;
        // With a manager set, taps go through it instead of through a new one per tap.
        this.selectionManager = selectionManager;
        setSelectorData();
    }

    /** Background pairs of the boxes: white, and the selection colour when ticked. */
    protected void setCheckBoxBg() {
        for (MyCheckBox box : checkBoxes) {
            box.setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
        }
    }

    /** A tap on an option: the choice is recorded for the match and the list is told. */
    private class OptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MyCheckBox box = (MyCheckBox) v;
            // The new state is the reverse of the current one and is set on the box before it is
            // recorded.
            boolean checked = !box.isChecked();
            box.setChecked(checked);
            if (selectionManager != null) {
                // The first argument is 0 when the box becomes ticked and 1 when it is unticked;
                // the box's position names the option.
                selectionManager.updateSelection(checked ? 0 : 1, box.getPosition());
            } else if (jcAgainstDataBean != null && mTeamInfoList != null) {
                // Without a list manager, a new one is built for this match on every tap, with no
                // refresh listener; no choice is recorded when the match or the list is missing.
                new SelectionManager(jcAgainstDataBean, lotNo, mTeamInfoList, (SelectionManager.RefreshListener) null, false)
                        .updateSelection(checked ? 0 : 1, box.getPosition());
            }
            // Told on every tap, after any recording, so the list reads the updated choices.
            if (againstViewListener != null) {
                againstViewListener.onSelectionChanged();
            }
        }
    }

    /** The analysis area toggles open and closed. */
    @Override
    public void onClick(View v) {
        // Only taps on analysisLayout with an analysis stub are handled; the first tap inflates
        // the area, and later taps find it by id.
        if (v == analysisLayout && jczqAnalyseStub != null) {
            View area = jczqAnalyseStub.getParent() != null ? jczqAnalyseStub.inflate() : findViewById(R.id.jczqAnalyseLayout);
            if (area != null) {
                area.setVisibility(area.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        }
    }
}
