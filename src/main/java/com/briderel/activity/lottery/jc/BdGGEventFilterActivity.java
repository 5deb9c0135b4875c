/*
 * Shows a filter screen with two button grids, three buttons per row: type keys above and event
 * names below, both read from a JSON map passed in the intent. The saved selection lives in static
 * lists owned by other activities, picked by lottery number in initSelectedLists, and each button
 * is marked from those lists when it is built. Tapping a type button toggles it and copies its new
 * state to every event of that type, while tapping an event toggles only that event. Confirm
 * writes the button states back into the same shared lists and closes the screen only when some
 * event is chosen.
 */
package com.briderel.activity.lottery.jc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.notice.NoticeZqMainActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.MyButton;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;
import app.dialogs.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 北单联赛赛事筛选界面
 */

public class BdGGEventFilterActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.text_click_confirm)
    private TextView confirmButton;
    @InjectView(R.id.text_click_cancle)
    private TextView cancelButton;
    @InjectView(R.id.typeFilter)
    private LinearLayout typeFilterLayout;
    @InjectView(R.id.typeScrollView)
    private ScrollView typeScrollView;
    @InjectView(R.id.eventScrollView)
    private ScrollView eventScrollView;
    @InjectView(R.id.buy_bd_type_filter_layout)
    private LinearLayout buyBdTypeFilterLayout;
    @InjectView(R.id.buy_bd_event_filter_layout)
    private LinearLayout buyBdEventFilterLayout;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    /**
     * Index-aligned with eventNames and typeNames: the button at index i shows the name at index
     * i, which is how confirm maps button states back to names.
     */
    private MyButton[] eventButtons, typeButtons;
    private LayoutInflater layoutInflater;
    /**
     * These refer to static lists of other activities, so clearing and refilling them on confirm
     * changes the caller's filter directly; selectedTypes stays null outside the isBjdcLotno
     * branch.
     */
    private List<String> selectedEvents, selectedTypes;
    private String[] eventNames = {}, typeNames = {};
    private String lotNo;
    private String eventType;
    private int screenWidth = 0, buttonWidth = 0, buttonHeight = 0, marginLeft = 0, marginTop = 0, marginBottom = 0, textSize = 14;
    /**
     * Index 0 is the normal background and index 1 the clicked one; each button receives both
     * through initBg.
     */
    private int[] buttonBackgrounds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};
    private TextView[] tabTitles = new TextView[3];
    private View[] tabIndicators = new View[3];
    private int selectedEventIndex = 0;
    /**
     * True when at least one event button is on; it decides the confirm button's look and whether
     * confirm may close the screen.
     */
    boolean hasSelection = true;
    /**
     * Keys are type names and values are comma-separated event names for that type;
     * selectEventsOfType splits these values again.
     */
    private Map<String, String> eventMap;
    private int defaultTextColor = 0;
    /**
     * Normal and selected text colours for MyButton, filled by initTextColors before any button is
     * built.
     */
    private int[] textColors = new int[2];
    /**
     * When false, type buttons are built without restoring any saved state.
     */
    private boolean typeFilterEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_bd_event_filter_layout);
        layoutInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // Must run before initSelectedLists, which branches on lotNo and eventType.
        readIntentData();
        String leagues = intent.getStringExtra(JCBaseActivity.leaguesKey);
        // Only carried through to the result intent on confirm.
        selectedEventIndex = intent.getIntExtra("selectedEventIndex", 0);
        initSelectedLists();
        // Sizes and colours must be ready before addButtonRows reads them.
        initDimensions();
        initTextColors();
        // Without a leagues string no buttons are built, and eventButtons and typeButtons stay
        // null.
        if (!TextUtils.isEmpty(leagues)) {
            eventMap = JsonUtils.jsonToMap(leagues);
            Iterator<String> iter = eventMap.keySet().iterator();

            List<String> events = new ArrayList<String>();
            List<String> types = new ArrayList<String>();
            String key = null, value = null;
            // Each key becomes one type, and its whole value string becomes one entry in events,
            // in the same order.
            while (iter.hasNext()) {
                key = iter.next();
                value = eventMap.get(key);
                types.add(key);
                events.add(value);
            }
            // Joining the values with commas and splitting them again flattens them: values "A,B"
            // and "C" give eventNames {A, B, C}.
            StringBuffer cl = new StringBuffer();
            for (String event : events) {
                cl.append(event);
                cl.append(",");
            }
            if (cl.length() > 0) {
                cl.subSequence(0, cl.length() - 1);
            }

            eventNames = cl.toString().split(",");
            typeNames = new String[types.size()];
            typeNames = types.toArray(typeNames);

            typeButtons = new MyButton[typeNames.length];
            addButtonRows(buyBdTypeFilterLayout, typeButtons, typeNames, true);
            // With more than three events, the type layout fills the available space with weight
            // 1.
            if (events.size() > 3) {
                android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
                typeFilterLayout.setLayoutParams(params);
            }
            // Under six events this listener consumes every touch, so the type list cannot be
            // scrolled.
            if (events.size() < 6) {
                typeScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            eventButtons = new MyButton[eventNames.length];
            addButtonRows(buyBdEventFilterLayout, eventButtons, eventNames, false);
        }

        initListeners();
        qmcActivityManager.addActivity(this);
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initSelectedLists() {
        // For isJclq lottery numbers only the league list is bound; selectedTypes stays null, so
        // type buttons are neither restored nor saved.
        if (PublicMethod.isJclq(lotNo)) {
            selectedEvents = BasketBallActivity.selectedLeagues;
        } else if (PublicMethod.isBjdcLotno(lotNo)) {
            // A "notice" type binds to NoticeZqMainActivity's lists, and any other type to
            // FootBallSingleActivity's lists.
            if ("notice".equals(eventType)) {
                selectedEvents = NoticeZqMainActivity.filterList;
                selectedTypes = NoticeZqMainActivity.selectedEventList;
                typeFilterEnabled = NoticeZqMainActivity.needEventFilter;
            } else {
                selectedEvents = FootBallSingleActivity.selectedLeagues;
                selectedTypes = FootBallSingleActivity.filteredLeagues;
                typeFilterEnabled = FootBallSingleActivity.isLeagueFilterOn;
            }
        } else {
            selectedEvents = JCBaseActivity.selectedLeagues;
        }
    }

    private void readIntentData() {
        lotNo = getIntent().getStringExtra("lotNo");
        eventType = getIntent().getStringExtra("type");
    }

    private void initDimensions() {
        screenWidth = publicMethod.getScreenWidth();
        // Three buttons share the width left after 76 dp of margins; if toPixels(76) gives 228 on
        // a 1080-pixel screen, each button is (1080 - 228) / 3 = 284 pixels.
        buttonWidth = (screenWidth - publicMethod.toPixels(76.0F)) / 3;
        marginLeft = publicMethod.toPixels(5.0F);
        marginTop = publicMethod.toPixels(3.0F);
        marginBottom = publicMethod.toPixels(10.0F);
        buttonHeight = publicMethod.toPixels(40.0F);
        textSize = publicMethod.toPixels(14.0F);
    }

    private void initTextColors() {
        defaultTextColor = getResources().getColor(R.color.jc_item_text_bg);
        textColors[0] = defaultTextColor;
        textColors[1] = getResources().getColor(R.color.popwindow_filter_text_color);

    }

    /**
     * Splits the names into rows of three plus a shorter last row, so 7 names give rows of 3, 3
     * and 1; fewer than three names give a single row, which is empty when there are none.
     */
    private void addButtonRows(LinearLayout layout, MyButton[] arrayButtons, final String[] bindingDataArray, boolean type) {
        int length = bindingDataArray != null ? bindingDataArray.length : 0;
        int remainder = length % 3; // 判断剩余列数
        int rowSize = 3; // 每行的列数

        if (length >= 3) {
            int rowCount = length / rowSize;
            LinearLayout rowLayout = null;
            for (int i = 0; i < rowCount; i++) {
                rowLayout = createButtonRow(rowSize, i, arrayButtons, rowSize, bindingDataArray, type);
                layout.addView(rowLayout);
            }
            if (remainder > 0) {
                rowLayout = createButtonRow(remainder, rowCount, arrayButtons, rowSize, bindingDataArray, type);
                layout.addView(rowLayout);
            }
        } else {
            LinearLayout rowLayout = createButtonRow(length, 0, arrayButtons, rowSize, bindingDataArray, type);
            layout.addView(rowLayout);
        }
    }

    /**
     * Builds one row and stores each button at rowCount * rowSize + i, keeping arrayButtons
     * index-aligned with the names; rowCount here is the row index, not a count.
     */
    private LinearLayout createButtonRow(int itemCount, int rowCount, MyButton[] arrayButtons, int rowSize, final String[] bindingDataArray, boolean
            type) {
        LinearLayout rowLayout = new LinearLayout(this);

        MyButton button = null;
        for (int i = 0; i < itemCount; i++) {
            button = (MyButton) layoutInflater.inflate(R.layout.buy_jc_event_filter_btn_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);

            // Only the first row gets a top margin, and only buttons after the first in a row get
            // a left margin, so each row starts at the left edge.
            if (rowCount == 0) {
                if (i == 0) {
                    params.setMargins(0, marginTop, 0, marginBottom);
                } else {
                    params.setMargins(marginLeft, marginTop, 0, marginBottom);
                }
            } else {
                if (i == 0) {
                    params.setMargins(0, 0, 0, marginBottom);
                } else {
                    params.setMargins(marginLeft, 0, 0, marginBottom);
                }
            }
            button.setLayoutParams(params);
            arrayButtons[rowCount * rowSize + i] = button;
            String letBall = bindingDataArray[rowCount * rowSize + i];
            // Spaces are removed only from the label; the saved lists are checked against the
            // unstripped name.
            button.setBtnText(letBall.replace(" ", ""));
            button.setTextSize(textSize);
            button.setPaintColorArray(textColors);
            button.initBg(buttonBackgrounds);

            // Restores state: an empty saved list takes the onAction path; otherwise a button is
            // marked only if its name is in the list, and switchBg redraws it in either case.
            if (type) {
                if (selectedTypes != null && typeFilterEnabled) {
                    if (selectedTypes.size() == 0) {
                        button.onAction();
                    } else {
                        if (selectedTypes.contains(letBall)) {
                            button.setOnClick(true);
                        }
                        button.switchBg();
                    }
                }
            } else {
                if (selectedEvents != null) {
                    if (selectedEvents.size() == 0) {
                        button.onAction();
                    } else {
                        if (selectedEvents.contains(letBall)) {
                            button.setOnClick(true);
                        }
                        button.switchBg();
                    }
                }
            }
            // Final copies let the anonymous listener reach this iteration's button and kind.
            final boolean t = type;
            final MyButton b = button;
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (t) {
                        b.onAction();
                        selectEventsOfType(b);
                    } else {
                        setButtonSelected(b, !b.isOnClick());
                    }

                }
            });
            rowLayout.addView(button);
        }
        return rowLayout;
    }

    /**
     * Runs after onAction, so clickButton.isOnClick already holds the toggled state. For each
     * event button, it looks up the clicked type's events in eventMap and gives that state to any
     * event whose label matches one of them with spaces removed. It then recomputes hasSelection.
     */
    final void selectEventsOfType(MyButton clickButton) {
        for (MyButton button : eventButtons) {
            String events = eventMap.get(typeNameOf(clickButton));
            String[] array = events.split(",");
            for (String name : array) {
                if (button.getBtnText().equals(name.replace(" ", ""))) {
                    setButtonSelected(button, clickButton.isOnClick());
                    break;
                }
            }

        }
        updateSelectionState();
    }

    /**
     * Finds the type by identity in typeButtons, so the unstripped map key is returned; if the
     * button is not found, it falls back to the label.
     */
    private String typeNameOf(MyButton button) {
        for (int i = 0; i < typeButtons.length; i++) {
            if (typeButtons[i] == button) {
                return typeNames[i];
            }
        }
        return button.getBtnText();
    }

    /**
     * hasSelection becomes true if any event button is on, and false when none is on or there are
     * no event buttons.
     */
    final void updateSelectionState() {
        boolean noChecked = true;
        MyButton[] arrayButtons = eventButtons;
        int arrayButtonsLength = arrayButtons.length; // for循环次数
        for (int i = 0; i < arrayButtonsLength; i++) {
            if (arrayButtons[i].isOnClick()) {
                noChecked = false;
                break;
            }
        }

        hasSelection = !noChecked;
        updateConfirmButton();

    }

    /**
     * Selecting also sets hasSelection, but deselecting leaves it unchanged and does not redraw
     * the confirm button; only updateSelectionState can clear it.
     */
    private void setButtonSelected(MyButton button, boolean callback) {
        if (callback) {
            button.setOnClick(true);
            hasSelection = true;
        } else {
            button.setOnClick(false);
        }
        button.switchBg();
    }

    private void updateConfirmButton() {
        if (hasSelection) {
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setBackgroundResource(R.drawable.dialog_ok_btn_selector);
        } else {
            confirmButton.setTextColor(getResources().getColor(R.color.jc_xi_data_text));
            confirmButton.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.text_click_cancle:
                    finish();
                    break;
                // Rebuilds the shared lists from button states through the index alignment of
                // buttons and names; exceptions here are printed, and the finish check below still
                // runs.
                case R.id.text_click_confirm:
                    try {
                        if (selectedTypes != null) {
                            selectedTypes.clear();
                            for (int i = 0; i < typeButtons.length; i++) {
                                if (typeButtons[i].isOnClick()) {
                                    selectedTypes.add(typeNames[i]);
                                }
                            }
                        }

                        if (selectedEvents != null) {
                            selectedEvents.clear();
                            for (int i = 0; i < eventButtons.length; i++) {
                                if (eventButtons[i].isOnClick()) {
                                    selectedEvents.add(eventNames[i]);
                                }
                            }
                            // RESULT_OK is returned only when some event is chosen; otherwise no
                            // result is set here.
                            if (selectedEvents.size() > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("selectedEventIndex", selectedEventIndex);
                                setResult(RESULT_OK, intent);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // With hasSelection false, the screen stays open and a toast is shown, even
                    // though the shared lists were already rewritten above.
                    if (hasSelection) {
                        finish();
                    } else {
                        ToastUtils.showToast(this, R.string.jc_event_filter);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == selectedEventIndex) {
                tabIndicators[i].setVisibility(View.VISIBLE);
                tabTitles[i].setTextColor(getResources().getColor(R.color.text_orange));
            } else {
                tabIndicators[i].setVisibility(View.INVISIBLE);
                tabTitles[i].setTextColor(defaultTextColor);
            }
        }
    }

    /*统计页面*/
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*统计页面*/
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the manager no longer holds this activity.
        qmcActivityManager.removeActivity(this);
    }
}
