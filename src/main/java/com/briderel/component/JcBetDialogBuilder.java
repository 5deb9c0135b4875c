/*
 * Builds, for one match, a popup grid of six options with their odds. Each tick and untick goes
 * straight to the SelectionManager. When the popup closes, for whatever reason, showPicked reads
 * the bean's selectedStateMap and writes the labels of the selected options onto the bean and the
 * detail button. The indices 0 to 5 tie LABELS, oddsOf and the map keys together, so the three
 * must keep the same order.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.model.JCAgainstDataBean;

/**
 * All-plays popup of one football match: win/draw/loss and handicap win/draw/loss with their
 * odds. Each tick goes through the SelectionManager (0 selects, 1 clears an index), which keeps
 * the match list in step; on close the detail button shows the picked options, or its hint when
 * none is left.
 */
public class JcBetDialogBuilder implements CompoundButton.OnCheckedChangeListener {

    /**
     * Plain win, draw and loss in the first row of the grid, and the handicap three in the second.
     */
    static final String[] LABELS = {"胜", "平", "负", "让胜", "让平", "让负"};

    private final Context context;
    private final JCAgainstDataBean bean;
    private final SelectionManager selectionManager;
    private final TextView detailButton;
    private PopupWindow popupWindow;
    private String hintText;

    private JcBetDialogBuilder(Context context, JCAgainstDataBean bean, SelectionManager selectionManager,
                               TextView detailButton, List<JCAgainstDataBean> teamList, boolean orderPage) {
        this.context = context;
        this.bean = bean;
        this.selectionManager = selectionManager;
        this.detailButton = detailButton;
    }

    public static JcBetDialogBuilder create(Context context, JCAgainstDataBean bean, SelectionManager selectionManager,
                                            TextView detailButton, List<JCAgainstDataBean> teamList, boolean orderPage) {
        return new JcBetDialogBuilder(context, bean, selectionManager, detailButton, teamList, orderPage);
    }

    /** The odds of option index, in the order of LABELS. */
    String oddsOf(int index) {
        // Index 0 reads v3, 1 reads v1, 2 reads v0, 3 to 4 read the let values, and 5 or any other
        // index reads getLetVs_v0.
        switch (index) {
            case 0: return bean.getV3();
            case 1: return bean.getV1();
            case 2: return bean.getV0();
            case 3: return bean.getLetVs_v3();
            case 4: return bean.getLetVs_v1();
            default: return bean.getLetVs_v0();
        }
    }

    /**
     * Opens the popup over parent. Single-match (dan guan) play shows only the options that have
     * odds on sale.
     */
    public void show(View parent, String lotNo, boolean isDanGuan) {
        // With a detail button and no picks saved on the bean, the button's current text becomes
        // the hint. Otherwise the hint is "点击选择". Clearing every pick later puts this hint back on
        // the button.
        hintText = detailButton != null && bean.getDetailBtnText() == null ? String.valueOf(detailButton.getText()) : "点击选择";
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setText(bean.getHomeTeam() + " VS " + bean.getGuestTeam());
        box.addView(title);
        GridLayout grid = new GridLayout(context);
        // Three columns put indices 0 to 2 in one row and 3 to 5 in the next.
        grid.setColumnCount(3);
        for (int i = 0; i < LABELS.length; i++) {
            String odds = oddsOf(i);
            CheckBox option = new CheckBox(context);
            // Missing odds show as "--". The tag holds the index that onCheckedChanged passes on.
            option.setText(LABELS[i] + " " + (odds == null ? "--" : odds));
            option.setTag(i);
            option.setChecked(bean.selectedStateMap.containsKey(i));
            // Null or empty odds disable the option. In dan guan play such an option is also
            // hidden.
            boolean onSale = odds != null && odds.length() > 0;
            option.setEnabled(onSale);
            if (isDanGuan && !onSale) {
                option.setVisibility(View.GONE);
            }
            // Set after setChecked, so restoring the saved ticks does not send updateSelection
            // calls.
            option.setOnCheckedChangeListener(this);
            grid.addView(option);
        }
        box.addView(grid);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(Color.RED);
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here runs the dismiss listener, as an outside tap or Back does, so every
                // close ends in showPicked.
                popupWindow.dismiss();
            }
        });
        box.addView(ok);
        // The popup is 90% of the screen width: 972 px on a 1080 px screen.
        popupWindow = new PopupWindow(box, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPicked();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A tick sends 0 and an untick sends 1, each with the option's index. The bean's map is
        // not changed here; showPicked sees only what the manager has recorded in it.
        selectionManager.updateSelection(checked ? 0 : 1, (Integer) button.getTag());
    }

    /** Writes the picked options onto the bean and the detail button. */
    void showPicked() {
        // Keys 0 and 4 in the map give "胜,让平", in the order of LABELS, not the order of tapping.
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < LABELS.length; i++) {
            if (bean.selectedStateMap.containsKey(i)) {
                if (picked.length() > 0) {
                    picked.append(',');
                }
                picked.append(LABELS[i]);
            }
        }
        // The bean gets null when nothing is picked, which makes the next show take the hint from
        // the button again.
        bean.setDetailBtnText(picked.length() == 0 ? null : picked.toString());
        if (detailButton != null) {
            detailButton.setText(picked.length() == 0 ? hintText : picked.toString());
        }
    }
}
