/*
 * Builds and shows a chart settings dialog: an AlertDialog whose window holds an order radio group
 * and OK and Cancel buttons. Callers set the context, chart key and callback, then call
 * showDialog. The order choice lives in the package-private field ascending. RadioCheckListener
 * updates it on each check, and ChartOkListener reads it together with periodCount, showAverage
 * and showMissing when calling the callback.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import prefs.ShellRW;

import com.google.inject.Inject;
import com.briderel.component.ShapeTextView;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

public class ChartSettingsDialog {

    AlertDialog dialog;
    private Context context;
    private View view;
    /**
     * periodCount, showAverage and showMissing keep these initial values in this class and reach
     * onApply unchanged.
     */
    String periodCount = "50";
    boolean showAverage = true, showMissing = true, ascending = true;
    private RadioButton positiveRadio;
    private RadioButton negativeRadio;
    /**
     * Key used to read the stored order flag; it must be set before showDialog so that the flag
     * for the intended chart is read.
     */
    private String chartKey = "";
    ChartSettingsCallback callback;

    @Inject
    private PublicMethod publicMethod;
    @Inject
    private ShellRW rwSharedPreferences;

    public View createView() {
        ascending = rwSharedPreferences.getBoolean("chart_settings", chartKey, false);

        view = LayoutInflater.from(context).inflate(R.layout.lottery_chart_settings, null);
        setupView();

        return view;
    }

    private void setupView() {
        bindButtons();
        bindRadios();
    }

    private void bindRadios() {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.orderRadioGroup);
        positiveRadio = (RadioButton) view.findViewById(R.id.postiveRadio);
        negativeRadio = (RadioButton) view.findViewById(R.id.pourRadio);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    }

    /**
     * Must run after createView has bound the radio buttons. Checking a radio fires
     * RadioCheckListener, which sets ascending to the value just read.
     */
    private void restoreChecked() {
        ascending = rwSharedPreferences.getBoolean("chart_settings", chartKey, false);
        if (ascending) {
            positiveRadio.setChecked(true);
        } else {
            negativeRadio.setChecked(true);
        }
    }

    private void bindButtons() {
        ShapeTextView okButton = (ShapeTextView) view.findViewById(R.id.okBtn);
        ShapeTextView canelButton = (ShapeTextView) view.findViewById(R.id.canelBtn);

        okButton.setOnClickListener(new ChartOkListener(this));
        canelButton.setOnClickListener(new ChartCancelListener(this));
    }

    public void showDialog() {
        try {
            // Any earlier dialog is cancelled first, so repeated calls leave only one on screen.
            if (dialog != null) {
                dialog.cancel();
            }
            dialog = new AlertDialog.Builder(context, R.style.chart_settings_dialog).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            // The window's content is replaced only after show(), because the AlertDialog installs
            // its own layout when first shown. restoreChecked then needs the radios that
            // createView just bound.
            dialog.getWindow().setContentView(createView());
            restoreChecked();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getChartKey() {
        return chartKey;
    }

    public void setChartKey(String chartKey) {
        this.chartKey = chartKey;
    }

    public void setCallback(ChartSettingsCallback callback) {
        this.callback = callback;
    }

    public interface ChartSettingsCallback {
        void onApply(String periodCount, boolean ascending, boolean showAverage, boolean showMissing);
    }
}
