/*
 * Builds a modal popup of 25 score checkboxes for one match bean and keeps the bean's selection
 * and detail-button text in step with it. show lays out a title and a five-column grid whose boxes
 * start from bean.selectedStateMap. Each tick runs onCheckedChanged, which first rewrites the text
 * through showPicked and then records the tick with the selection manager. Closing the popup
 * rebuilds the text once more from the map alone.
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
import com.briderel.model.single.FootBallSingleInfoBean;

/**
 * Option popup of one single-match row of 比分, the only play that opens it: the 25 scores, in the
 * order of BetDataSource's 比分 codes (the match list sends no SP values for them). Ticks
 * go through the SelectionManager (0 selects, 1 clears an index), which redraws the list; the
 * row's detail button then shows the picked results, or its hint when none is left.
 */
public class DetailPopup implements CompoundButton.OnCheckedChangeListener {

    /**
     * The array index is the option code: it is the checkbox tag, the key looked up in
     * selectedStateMap and the index given to updateSelection. With five columns the 25 labels
     * fill five rows, so index 9 sits at the end of row two.
     */
    static final String[] LABELS = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "胜其他", "0:0",
            "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "负其他"};

    private final Context context;
    private final FootBallSingleInfoBean bean;
    private final SelectionManager selectionManager;
    /**
     * Created anew on every show; null until the first one.
     */
    private PopupWindow popupWindow;

    private DetailPopup(Context context, FootBallSingleInfoBean bean, SelectionManager selectionManager,
                        ViewHolders.BetRowHolder holder, List<FootBallSingleInfoBean> beans, boolean danGuan) {
        this.context = context;
        this.bean = bean;
        this.selectionManager = selectionManager;
    }

    public static DetailPopup newInstance(Context context, FootBallSingleInfoBean bean, SelectionManager selectionManager,
                                          ViewHolders.BetRowHolder holder, List<FootBallSingleInfoBean> beans, boolean danGuan) {
        return new DetailPopup(context, bean, selectionManager, holder, beans, danGuan);
    }

    /** Opens the popup over parent; issue is shown in the title. */
    public void show(View parent, String issue) {
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp of padding; at density 2.0 this is 24 px.
        int pad = (int) (12 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setText("第" + issue + "期 " + bean.getHomeTeam() + " VS " + bean.getGuestTeam());
        box.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        for (int i = 0; i < LABELS.length; i++) {
            CheckBox option = new CheckBox(context);
            option.setText(LABELS[i]);
            option.setTag(i);
            // The checked state is set before the listener is attached, so restoring earlier picks
            // does not call onCheckedChanged or send updates.
            option.setChecked(bean.selectedStateMap.containsKey(i));
            option.setOnCheckedChangeListener(this);
            grid.addView(option);
        }
        box.addView(grid);
        // Width is 90 percent of the screen, 972 px on a 1080 px display; the last argument makes
        // the window focusable.
        popupWindow = new PopupWindow(box, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // -1 matches no index, so after the close the text is rebuilt from the map alone.
                showPicked(-1, false);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The row text is written first, as it will read after this tick, because the selection
     * manager redraws the list as soon as the tick is recorded.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag was set to the option index in show.
        int index = (Integer) button.getTag();
        showPicked(index, checked);
        selectionManager.updateSelection(checked ? 0 : 1, index);
    }

    void showPicked(int changedIndex, boolean checked) {
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < LABELS.length; i++) {
            // The changed index takes its new state because the map may not hold it yet. With
            // picks 0 and 2 and a tick on 1, the text becomes 1:0,2:0,2:1; clearing 0 after that
            // gives 2:0,2:1.
            boolean selected = i == changedIndex ? checked : bean.selectedStateMap.containsKey(i);
            if (selected) {
                if (picked.length() > 0) {
                    picked.append(',');
                }
                picked.append(LABELS[i]);
            }
        }
        // An empty pick list is stored as null rather than as an empty string.
        bean.setDetailBtnText(picked.length() == 0 ? null : picked.toString());
    }
}
