/*
 * Shows a full-screen popup of odds check boxes for one basketball match, either a 12-box layout
 * (game type "3003") or an 18-box mixed layout ("3005"), and reports the confirmed picks back to
 * the host activity. One shared instance is reused: getInstance rebinds the match, listener,
 * footer and team list, then showPopup inflates the layout, seeds each box from the match's cached
 * odds arrays and selectedStateMap, and opens the window. A tap on a box only toggles it and
 * records the new state in a pending map. OK runs confirmSelection, which walks every box, reports
 * changes through the TeamSelectionHelper, applies a 10-match limit, writes a summary into the
 * footer button and notifies the activity, while cancel or the back image just dismisses.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialogs.ToastUtils;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.lq.JcLqOrderActivity;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasketBallBetPopup implements View.OnClickListener {

    /**
     * The single object handed out by getInstance; its check box arrays, pending maps and
     * PopupWindow carry over from one showing to the next.
     */
    private static BasketBallBetPopup instance;
    private PopupWindow mPopupWindow = null;
    private LayoutInflater mLayoutInflater = null;

    private Context context;
    private LqTeamsInfo teamsInfo;
    private TextView homeTeamName;
    private TextView guestTeamName;

    /**
     * Picks the layout in showPopup and is passed to every check box; "3003" and "3005" are the
     * only values acted on.
     */
    private String gameType = "";

    //=================胜负=================
    private LinearLayout sfFrame;
    private LinearLayout noSfDataLayout;
    private LinearLayout sfLayout;
    //=================让分胜负=================
    private LinearLayout rfSfFrame;
    private LinearLayout noRfDataLayout;
    private LinearLayout rfLayout;
    //=================大小分=================
    private LinearLayout dxfFrame;
    private LinearLayout noDxfDataLayout;
    private LinearLayout dxfLayout;
    //=================胜分差================
    private LinearLayout sfcFrame;

    /**
     * Read only in bindFrames, so setShowData must run before showPopup; the value stays on the
     * shared instance until it is set again.
     */
    private boolean showData;

    protected int[] itemBackgrounds = new int[]{R.drawable.jc_item_normal,
            R.drawable.jc_item_click};

    /**
     * Receives updateSelection calls from applySelection with a select/deselect flag and the box
     * position.
     */
    private TeamSelectionHelper selectionListener;
    private ViewHolders.BetRowWideHolder footerHolder;
    /**
     * The caller's list of chosen matches; its size and whether it holds this match decide the
     * 10-match limit in applySelection, and clearSelection removes from it directly.
     */
    private List<LqTeamsInfo> teams;
    /**
     * When true, clearSelection keeps the match in teams after clearing its states.
     */
    private boolean keepSelected = false;

    /**
     * Taps since the last confirm, keyed by box position, where the last tap wins; applySelection
     * reports only boxes present here, and confirmSelection clears the map afterwards.
     */
    private Map<Integer, Boolean> sfcCheckedStates = new HashMap<Integer, Boolean>();
    private Map<Integer, Boolean> heCheckedStates = new HashMap<Integer, Boolean>();

    /**
     * Must hold exactly as many ids as sfcCheckBoxes has slots, because initSfcBoxes indexes both
     * arrays with the same counter.
     */
    private int[] sfcCheckBoxIds = {R.id.lq_sfc_dialog_check01, R.id.lq_sfc_dialog_check02, R.id.lq_sfc_dialog_check03,
            R.id.lq_sfc_dialog_check04, R.id.lq_sfc_dialog_check05, R.id.lq_sfc_dialog_check06,
            R.id.lq_sfc_dialog_check07, R.id.lq_sfc_dialog_check08, R.id.lq_sfc_dialog_check09,
            R.id.lq_sfc_dialog_check010, R.id.lq_sfc_dialog_check011, R.id.lq_sfc_dialog_check012};

    private int[] heCheckBoxIds = {R.id.lq_he_dialog_check01, R.id.lq_he_dialog_check02, R.id.lq_he_dialog_check03,
            R.id.lq_he_dialog_check04, R.id.lq_he_dialog_check05, R.id.lq_he_dialog_check06,
            R.id.lq_he_dialog_check07, R.id.lq_he_dialog_check08, R.id.lq_he_dialog_check09,
            R.id.lq_he_dialog_check010, R.id.lq_he_dialog_check011, R.id.lq_he_dialog_check012,
            R.id.lq_he_dialog_check013, R.id.lq_he_dialog_check014, R.id.lq_he_dialog_check015,
            R.id.lq_he_dialog_check016, R.id.lq_he_dialog_check017, R.id.lq_he_dialog_check018,};

    private QmcCheckBox[] sfcCheckBoxes = new QmcCheckBox[12];
    private QmcCheckBox[] heCheckBoxes = new QmcCheckBox[18];

    /**
     * Builds the 18 odds for the mixed layout once and caches them on the match; a non-null heOdds
     * is left untouched, so new odds on the match appear only after heOdds is reset to null. Slots
     * 0-1, 2-3 and 4-5 feed the paired rows titled in initHeBoxes, and slots 6-17 hold the same
     * twelve getters as sfcOdds, in the same order.
     */
    public static void fillHeOdds(LqTeamsInfo teamsInfo) {
        if (teamsInfo.heOdds == null) {
            teamsInfo.heOdds = new String[18];
            teamsInfo.heOdds[0] = teamsInfo.getV0();
            teamsInfo.heOdds[1] = teamsInfo.getV3();
            teamsInfo.heOdds[2] = teamsInfo.getLetVs_v0();
            teamsInfo.heOdds[3] = teamsInfo.getLetVs_v3();
            teamsInfo.heOdds[4] = teamsInfo.getG(); //大分
            teamsInfo.heOdds[5] = teamsInfo.getL(); //小分
            teamsInfo.heOdds[6] = teamsInfo.getV01(); //主胜
            teamsInfo.heOdds[7] = teamsInfo.getV02(); //主胜
            teamsInfo.heOdds[8] = teamsInfo.getV03(); //主胜
            teamsInfo.heOdds[9] = teamsInfo.getV04(); //主胜
            teamsInfo.heOdds[10] = teamsInfo.getV05(); //主胜
            teamsInfo.heOdds[11] = teamsInfo.getV06(); //主胜
            teamsInfo.heOdds[12] = teamsInfo.getV11(); //客胜
            teamsInfo.heOdds[13] = teamsInfo.getV12(); //客胜
            teamsInfo.heOdds[14] = teamsInfo.getV13(); //客胜
            teamsInfo.heOdds[15] = teamsInfo.getV14(); //客胜
            teamsInfo.heOdds[16] = teamsInfo.getV15(); //客胜
            teamsInfo.heOdds[17] = teamsInfo.getV16(); //客胜
        }
    }

    /**
     * Creates the instance on first use; later calls overwrite only these six fields, so the
     * inflater built from the first context, showData and any pending click states carry over.
     */
    public static BasketBallBetPopup getInstance(Context context, LqTeamsInfo teamsInfo, TeamSelectionHelper selectionListener, ViewHolders.BetRowWideHolder footerHolder, List<LqTeamsInfo> teams, boolean keepSelected) {
        if (instance == null) {
            instance = new BasketBallBetPopup(context, teamsInfo, selectionListener, footerHolder, teams, keepSelected);
        } else {
            instance.context = context;
            instance.teamsInfo = teamsInfo;
            instance.selectionListener = selectionListener;
            instance.footerHolder = footerHolder;
            instance.teams = teams;
            instance.keepSelected = keepSelected;
        }
        return instance;
    }

    public BasketBallBetPopup(Context context, LqTeamsInfo teamsInfo, TeamSelectionHelper selectionListener, ViewHolders.BetRowWideHolder footerHolder, List<LqTeamsInfo> teams, boolean keepSelected) {
        super();
        this.context = context;
        this.teamsInfo = teamsInfo;
        this.selectionListener = selectionListener;
        this.footerHolder = footerHolder;
        this.teams = teams;
        this.keepSelected = keepSelected;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setShowData(Boolean showData) {
        this.showData = showData;
    }

    /**
     * Builds the view for the game type, wires its buttons and shows it centered in a full-screen
     * window. For a game type other than "3003" or "3005" no view is built. Any exception is
     * printed, and the method then returns whatever mPopupWindow held before, which may be null.
     */
    public PopupWindow showPopup(View v, String gameType) {
        this.gameType = gameType;
        View view = null;
        try {
            if ("3003".equals(this.gameType)) {
                // 胜分差
                view = sfcPopup();
            } else if ("3005".equals(this.gameType)) {
                view = hunPopup();
            }
            // 绑定点击事件
            bindListener(view);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A focusable window with outside touch and the background drawable set below can be
            // closed by pressing back or touching outside it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.update();
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 显示在屏幕中间
            mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPopupWindow;
    }

    // 构造胜分差popup
    private View sfcPopup() {
        // Errors while inflating or filling the boxes are printed, and the view, possibly null, is
        // still returned.
        View view = null;
        try {
            view = mLayoutInflater.inflate(R.layout.buy_jclq_sfc_popwindow_layout, null);
            initSfcBoxes(view);
            fillTeamNames(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // 构造混合popup
    private View hunPopup() {
        View view = null;
        try {
            view = mLayoutInflater.inflate(R.layout.buy_lq_hun_dialog, null);

            TextView rangFenLayout = (TextView) view.findViewById(R.id.rangFenLayout);

            TextView basePointLayout = (TextView) view.findViewById(R.id.basePointLayout);

            rangFenLayout.setText("主" + '\n' + teamsInfo.getLetPoint());//主（分）
            basePointLayout.setText(teamsInfo.getBasePoint());//基本分
            // bindFrames reads showData, so which sections appear depends on setShowData having
            // been called for this match.
            bindFrames(view);
            initHeBoxes(view);
            fillTeamNames(view);

            // These ids are separate labels from home_team_name and guest_team_name, which
            // fillTeamNames fills.
            TextView tvHome = (TextView) view.findViewById(R.id.homeTeamName);
            TextView tvGuest = (TextView) view.findViewById(R.id.guestTeamName);
            tvHome.setText(teamsInfo.getHomeTeam() + "(主)" + "  胜");
            tvGuest.setText(teamsInfo.getGuestTeam() + "(客)" + "  胜");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Each box's position is its array index, and that index is the key in selectedStateMap, in
     * sfcCheckedStates and in updateSelection calls. Boxes without an entry in selectedStateMap
     * start unchecked. The odds string is both the shown text and PeiLv, and CheckBoxClickListener
     * refuses a tap when PeiLv is empty.
     */
    private void initSfcBoxes(View view) {
        // Must run first, because the loop reads teamsInfo.sfcOdds.
        fillSfcOdds();
        for (int i = 0; i < sfcCheckBoxes.length; i++) {
            sfcCheckBoxes[i] = (QmcCheckBox) view.findViewById(sfcCheckBoxIds[i]);
            sfcCheckBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jc_xi_data_text), Color.WHITE});
            sfcCheckBoxes[i].setPosition(i);
            sfcCheckBoxes[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            if (teamsInfo.selectedStateMap.containsKey(i)) {
                sfcCheckBoxes[i].setChecked(teamsInfo.selectedStateMap.get(i));
            } else {
                sfcCheckBoxes[i].setChecked(false);
            }
            sfcCheckBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_against_text_default_color), Color.WHITE});
            sfcCheckBoxes[i].setOddsPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_win_loss_text_color), Color.WHITE});
            sfcCheckBoxes[i].setLotno(gameType);
            sfcCheckBoxes[i].setCheckText(teamsInfo.sfcOdds[i]);
            sfcCheckBoxes[i].setPeiLv(teamsInfo.sfcOdds[i]);
            // Type 0 sends this box's taps into sfcCheckedStates.
            sfcCheckBoxes[i].setOnClickListener(new CheckBoxClickListener(0));
        }
    }

    /**
     * Reads the same selectedStateMap keys as initSfcBoxes, so a stored state at key i checks box
     * i in whichever layout is shown.
     */
    private void initHeBoxes(View view) {
        fillHeOdds(teamsInfo);
        for (int i = 0; i < heCheckBoxes.length; i++) {
            heCheckBoxes[i] = (QmcCheckBox) view.findViewById(heCheckBoxIds[i]);
            heCheckBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jc_xi_data_text), Color.WHITE});
            heCheckBoxes[i].setPosition(i);
            heCheckBoxes[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            heCheckBoxes[i].setLotno(gameType);
            if (teamsInfo.selectedStateMap.containsKey(i)) {
                heCheckBoxes[i].setChecked(teamsInfo.selectedStateMap.get(i));
            } else {
                heCheckBoxes[i].setChecked(false);
            }
            heCheckBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_against_text_default_color), Color.WHITE});
            heCheckBoxes[i].setOddsPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_win_loss_text_color), Color.WHITE});
            // Slots 0-3 form two horizontal pairs, with the even slot titled 客胜 and the odd one
            // 主胜. For example, i = 2 shows 客胜 with heOdds[2], which fillHeOdds took from
            // getLetVs_v0. Slots 4 and 5 are titled 大 and 小, and slots 6-17 show only their odds
            // as text.
            if (i <= 3) {
                heCheckBoxes[i].setHorizontal(true);
                if (i % 2 == 0) {
                    heCheckBoxes[i].setCheckTitle("客胜" + "  " + teamsInfo.heOdds[i]);
                    heCheckBoxes[i].setPeiLv(teamsInfo.heOdds[i]);
                } else {
                    heCheckBoxes[i].setCheckTitle("主胜" + "  " + teamsInfo.heOdds[i]);
                    heCheckBoxes[i].setPeiLv(teamsInfo.heOdds[i]);
                }
            } else if (i <= 5) {
                heCheckBoxes[i].setHorizontal(true);
                if (i % 2 == 0) {
                    heCheckBoxes[i].setCheckTitle("大" + "  " + teamsInfo.heOdds[i]);
                    heCheckBoxes[i].setPeiLv(teamsInfo.heOdds[i]);
                } else {
                    heCheckBoxes[i].setCheckTitle("小" + "  " + teamsInfo.heOdds[i]);
                    heCheckBoxes[i].setPeiLv(teamsInfo.heOdds[i]);
                }
            } else {
                heCheckBoxes[i].setCheckText(teamsInfo.heOdds[i]);
                heCheckBoxes[i].setPeiLv(teamsInfo.heOdds[i]);
            }
            // Type 1 sends this box's taps into heCheckedStates.
            heCheckBoxes[i].setOnClickListener(new CheckBoxClickListener(1));
        }

    }

    /**
     * Looks up the section frames, their content layouts and their no-data views, then sets
     * visibility. With showData true, each of the four frames is shown only when isShowData is
     * true for codes 5, 6, 8 and 7. Otherwise updateEmptyViews handles the first three sections
     * and the 12-box frame follows code 2.
     */
    private void bindFrames(View view) {
        sfFrame = (LinearLayout) view.findViewById(R.id.sfFrame);
        rfSfFrame = (LinearLayout) view.findViewById(R.id.rfSfFrame);
        dxfFrame = (LinearLayout) view.findViewById(R.id.dxfFrame);
        sfcFrame = (LinearLayout) view.findViewById(R.id.sfcFrame);

        sfLayout = (LinearLayout) view.findViewById(R.id.sfLinearLayout);
        rfLayout = (LinearLayout) view.findViewById(R.id.rfLinearLayout);
        dxfLayout = (LinearLayout) view.findViewById(R.id.dxfLinearLayout);

        noSfDataLayout = (LinearLayout) view.findViewById(R.id.noSfDataView);
        noRfDataLayout = (LinearLayout) view.findViewById(R.id.noRfDataView);
        noDxfDataLayout = (LinearLayout) view.findViewById(R.id.noDxfDataView);

        if (showData) {
            sfFrame.setVisibility(teamsInfo.isShowData(5, -1) ? View.VISIBLE : View.GONE);
            rfSfFrame.setVisibility(teamsInfo.isShowData(6, -1) ? View.VISIBLE : View.GONE);
            dxfFrame.setVisibility(teamsInfo.isShowData(8, -1) ? View.VISIBLE : View.GONE);
            sfcFrame.setVisibility(teamsInfo.isShowData(7, -1) ? View.VISIBLE : View.GONE);
        } else {
            updateEmptyViews();
            sfcFrame.setVisibility(teamsInfo.isShowData(2, -1) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * For each of the three sections, shows either the content layout or its no-data view; the
     * frames themselves are hidden only when all three lack data. For example, with no data for
     * code 0 but data for codes 1 and 3, the first frame stays visible and shows its no-data view.
     */
    private void updateEmptyViews() {
        boolean hasSf = teamsInfo.isShowData(0, -1);
        boolean hasRfSf = teamsInfo.isShowData(1, -1);
        boolean hasDxf = teamsInfo.isShowData(3, -1);

        if (hasSf) {
            sfLayout.setVisibility(View.VISIBLE);
            noSfDataLayout.setVisibility(View.GONE);
        } else {
            sfLayout.setVisibility(View.GONE);
            noSfDataLayout.setVisibility(View.VISIBLE);
        }
        if (hasRfSf) {
            rfLayout.setVisibility(View.VISIBLE);
            noRfDataLayout.setVisibility(View.GONE);
        } else {
            rfLayout.setVisibility(View.GONE);
            noRfDataLayout.setVisibility(View.VISIBLE);
        }
        if (hasDxf) {
            dxfLayout.setVisibility(View.VISIBLE);
            noDxfDataLayout.setVisibility(View.GONE);
        } else {
            dxfLayout.setVisibility(View.GONE);
            noDxfDataLayout.setVisibility(View.VISIBLE);
        }
        if (!hasSf && !hasRfSf && !hasDxf) {
            sfFrame.setVisibility(View.GONE);
            rfSfFrame.setVisibility(View.GONE);
            dxfFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the labels with ids home_team_name and guest_team_name; bindListener later looks up
     * the same ids again for the homeTeamName and guestTeamName fields.
     */
    private void fillTeamNames(View view) {
        TextView tvHome = (TextView) view.findViewById(R.id.home_team_name);
        TextView tvGuest = (TextView) view.findViewById(R.id.guest_team_name);
        tvGuest.setText(teamsInfo.getHomeTeam() + "(主)");
        tvHome.setText(teamsInfo.getGuestTeam() + "(客)");
    }

    /**
     * Caches the 12 odds on the match once: slots 0-5 from getV01 to getV06 and slots 6-11 from
     * getV11 to getV16. So box i here shows the same odds as mixed box i + 6.
     */
    private void fillSfcOdds() {
        if (teamsInfo.sfcOdds == null) {
            teamsInfo.sfcOdds = new String[12];
            teamsInfo.sfcOdds[0] = teamsInfo.getV01();
            teamsInfo.sfcOdds[1] = teamsInfo.getV02();
            teamsInfo.sfcOdds[2] = teamsInfo.getV03();
            teamsInfo.sfcOdds[3] = teamsInfo.getV04();
            teamsInfo.sfcOdds[4] = teamsInfo.getV05();
            teamsInfo.sfcOdds[5] = teamsInfo.getV06();
            teamsInfo.sfcOdds[6] = teamsInfo.getV11();
            teamsInfo.sfcOdds[7] = teamsInfo.getV12();
            teamsInfo.sfcOdds[8] = teamsInfo.getV13();
            teamsInfo.sfcOdds[9] = teamsInfo.getV14();
            teamsInfo.sfcOdds[10] = teamsInfo.getV15();
            teamsInfo.sfcOdds[11] = teamsInfo.getV16();
        }
    }

    // 返回true表示已达到最多可选场次，本次选择被撤销；updateSelection第一个参数 0：选中 1：取消选中
    private boolean applySelection(QmcCheckBox cb, Map<Integer, Boolean> checkedStates) {
        // A null slot reports nothing and never counts toward the limit.
        if (cb == null) {
            return false;
        }
        int position = cb.getPosition();

        // The limit applies only when teams already holds 10 or more matches and this match is not
        // among them; a box ticked in this session is then unchecked again, reported as
        // deselected, and true is returned. For example, with 10 other matches chosen and box 3
        // ticked, box 3 is cleared, updateSelection(1, 3) is sent, and the caller shows the limit
        // toast. Boxes whose pending state is false are not reported in this branch.
        if (teams != null && teams.size() >= 10 && !teams.contains(teamsInfo)) {
            if (checkedStates.containsKey(position) && checkedStates.get(position)) {
                cb.setChecked(false);
                selectionListener.updateSelection(1, cb.getPosition());
                return true;
            }
        } else {
            // Only boxes tapped since the last confirm are reported, each with its current state;
            // untouched boxes produce no call.
            if (checkedStates.containsKey(position)) {
                if (cb.isChecked()) {
                    selectionListener.updateSelection(0, cb.getPosition());
                } else {
                    selectionListener.updateSelection(1, cb.getPosition());
                }
            }
        }
        return false;
    }

    // 绑定监听器
    private void bindListener(View view) {
        // Stores the team-name labels and routes the cancel button, OK button and back image to
        // onClick; a failure is printed and leaves the remaining listeners unset.
        try {

            Button buyBack = (Button) view.findViewById(R.id.buy_jc_bj_cancel);
            Button buyOk = (Button) view.findViewById(R.id.buy_jc_bj_ok);
            ImageView popBack = (ImageView) view.findViewById(R.id.popWindowBack);
            homeTeamName = (TextView) view.findViewById(R.id.home_team_name);
            guestTeamName = (TextView) view.findViewById(R.id.guest_team_name);
            popBack.setOnClickListener(this);
            buyBack.setOnClickListener(this);
            buyOk.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and the back image only close the window and leave the pending click maps as they
        // are. OK confirms first, so the footer and the activity are updated before the window
        // closes.
        switch (v.getId()) {
            case R.id.buy_jc_bj_cancel:
                dismissPopup();
                break;
            case R.id.buy_jc_bj_ok:
                confirmSelection();
                dismissPopup();
                break;
            case R.id.popWindowBack:
                dismissPopup();
                break;
            default:
                break;
        }
    }

    private void dismissPopup() {
        // mPopupWindow stays null until showPopup has created a window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    // 清除选择
    private void clearSelection() {
        // Clears the match's stored states and, unless keepSelected is true, drops the match from
        // teams. A BasketBallActivity host then gets the new count from
        // PublicMethod.toBetList(teams) and a refresh, while other hosts go through
        // notifyActivity. The footer text is reset according to the game type, and any failure is
        // printed.
        try {
            teamsInfo.clearSelectedState();
            if (!keepSelected && teams.contains(teamsInfo)) {
                teams.remove(teamsInfo);
            }
            if (context instanceof BasketBallActivity) {
                BasketBallActivity activity = (BasketBallActivity) context;
                activity.updateTeamNum(PublicMethod.toBetList(teams).size());
                activity.notifyAdapterChanged();
            } else {
                notifyActivity();
            }

            if ("3005".equals(gameType)) {
                footerHolder.detailButton.setText(context.getResources().getString(R.string.buy_jclq_sfc_select_text));
            } else {
                footerHolder.detailButton.setText(context.getResources().getString(R.string.buy_jc_click_select_text));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 确认选择
    private void confirmSelection() {
        try {
            // Walks every box of the shown layout in order, appending a summary for each checked
            // box and passing every box through applySelection so that taps since the last confirm
            // are reported. In the 12-box layout boxes 0-5 get 主胜 and boxes 6-11 get 客胜 before
            // their title; in the mixed layout boxes 6-11 get 主胜, 12-17 get 客胜, and 0-5 only their
            // title. For example, with boxes 1 and 7 checked in the 12-box layout, the text is 主胜
            // plus the title of box 1, a space, 客胜 plus the title of box 7, and a trailing space.
            StringBuffer detailText = new StringBuffer();
            boolean limit = false;
            if ("3003".equals(gameType)) {
                if (sfcCheckBoxes != null) {
                    for (int i = 0; i < sfcCheckBoxes.length; i++) {
                        QmcCheckBox cb = sfcCheckBoxes[i];
                        if (cb != null && cb.isChecked()) {
                            if (i <= 5) {
                                detailText.append("主胜");
                            } else {
                                detailText.append("客胜");
                            }
                            detailText.append(cb.getChcekTitle()).append(" ");
                        }
                        if (applySelection(cb, sfcCheckedStates)) {
                            limit = true;
                        }
                    }
                    // Cleared after the walk so that the next confirm reports only new taps.
                    sfcCheckedStates.clear();
                }
            } else if ("3005".equals(gameType)) {
                if (heCheckBoxes != null) {
                    for (int i = 0; i < heCheckBoxes.length; i++) {
                        QmcCheckBox cb = heCheckBoxes[i];
                        if (cb != null && cb.isChecked()) {
                            if (i > 5 && i <= 11) {
                                detailText.append("主胜");
                            } else if (i > 11) {
                                detailText.append("客胜");
                            }
                            detailText.append(cb.getChcekTitle()).append(" ");
                        }
                        if (applySelection(cb, heCheckedStates)) {
                            limit = true;
                        }
                    }
                    heCheckedStates.clear();
                }
            }

            String text = detailText.toString();
            // The summary is kept only when something is checked and the limit did not trip.
            // Otherwise the stored text is emptied, the footer is reset to the prompt for the game
            // type, and the selected flag is cleared.
            if (!TextUtils.isEmpty(text) && !limit) {
                teamsInfo.detailBtnText = text;
                footerHolder.detailButton.setText(text);
                // The flag comes from hasSelectedHe, which reads selectedStateMap slots 6-17
                // rather than the boxes themselves.
                teamsInfo.setSelectedSfc(hasSelectedHe());
            } else {
                if ("3005".equals(gameType)) {
                    teamsInfo.detailBtnText = "";
                    footerHolder.detailButton.setText("点击投注胜分差");
                } else {
                    teamsInfo.detailBtnText = "";
                    footerHolder.detailButton.setText(context.getResources().getString(R.string.buy_jc_click_select_text));
                }
                teamsInfo.setSelectedSfc(false);
            }
            if (limit) {
                ToastUtils.show(context, "最多选择10场比赛");
            }
            // Runs on both paths, so the host refreshes even after a reset.
            notifyActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any selectedStateMap entry from 6 to 17 is true, and missing entries
     * count as unchecked. Keys 0-5 are ignored, so only the twelve plain odds boxes count in the
     * mixed layout, and only boxes 6-11 in the 12-box layout.
     */
    private boolean hasSelectedHe() {
        try {
            for (int i = 6; i < 18; i++) {
                if (teamsInfo.selectedStateMap.containsKey(i) && teamsInfo.selectedStateMap.get(i)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void notifyActivity() {
        // A JcLqOrderActivity host gets onSelectionChanged, a BasketBallActivity host gets a list
        // refresh, and any other context gets nothing.
        if (context instanceof JcLqOrderActivity) {
            ((JcLqOrderActivity) context).onSelectionChanged();
        } else if (context instanceof BasketBallActivity) {
            ((BasketBallActivity) context).notifyAdapterChanged();
        }
    }

    /**
     * A tap on a box with empty odds only shows a toast. Otherwise the box flips, the new state is
     * stored under its position in the map chosen by type, and a BasketBallActivity host is told
     * through onTeamChecked. Tapping the same box twice leaves false in the map, so the next
     * confirm reports that box as deselected.
     */
    private class CheckBoxClickListener implements View.OnClickListener {

        /**
         * 标志哪组复选框被点击 该字段取值0：胜分差 1：混合
         */
        int type = 0;

        public CheckBoxClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            QmcCheckBox mcb = (QmcCheckBox) v;
            if (TextUtils.isEmpty(mcb.getPeiLv())) {
                ToastUtils.show(context, "暂无赔率 请稍后再试");
            } else {
                int position = mcb.getPosition();
                //更新选中状态
                mcb.setChecked(!mcb.isChecked());
                switch (type) {
                    case 0:
                        sfcCheckedStates.put(position, mcb.isChecked());
                        break;
                    case 1:
                        heCheckedStates.put(position, mcb.isChecked());
                        break;
                    default:
                        break;
                }
                if (context instanceof BasketBallActivity) {
                    ((BasketBallActivity) context).onTeamChecked(mcb, teamsInfo, gameType);
                }

            }
        }
    }

}
