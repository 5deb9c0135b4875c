/*
 * Shows a centered dialog with a match radio group and a venue radio group, each preset from saved
 * preferences. show() replaces any earlier dialog, inflates and wires the layout through
 * createView, and then calls loadFilters to check the saved choices. MatchRadioListener and
 * SpaceRadioListener write matchFilter and spaceFilter straight onto this object. setPreferences
 * must be called before show(), because loadFilters reads from it. setType must also come first,
 * because the preference keys and one button label depend on it.
 */
package com.briderel.component.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briderel.component.ShapeTextView;
import com.talnotec.information.R;

public class AnalysisFilterDialog{

	AlertDialog dialog;
	private Context context;
	OnFilterChangedListener filterListener;
	
	private RadioGroup matchGroup;
	private RadioGroup spaceGroup;
	private RadioButton allMatchButton;
	private RadioButton currentMatchButton;
	private RadioButton allSpaceButton;
	private RadioButton positiveSpaceButton;
	private ShapeTextView cancelButton;
	private ShapeTextView okButton;
	
	private prefs.ShellRW preferences;
	
	/**
	 * true means the "all" option of its group is checked, and false means the narrower option;
	 * both start as true until loadFilters runs.
	 */
	boolean matchFilter = true;
	boolean spaceFilter = true;
	
	/**
	 * Appended to the preference keys so each type keeps its own filters; a value of 2 also
	 * relabels the venue button.
	 */
	private int type = 0;
	
	public AnalysisFilterDialog(Context context){
		this.context = context;
	}
	
	public void setPreferences(prefs.ShellRW preferences){
		this.preferences = preferences;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void show(){
		try {
			// Cancels the earlier dialog so that repeated show() calls leave only one window.
			if (dialog != null) {
				dialog.cancel();
			}
			dialog = new AlertDialog.Builder(context, R.style.chart_settings_dialog).create();
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.show();
			// The content is set after show() because AlertDialog installs its own layout when
			// first shown, which would replace a view set earlier.
			dialog.getWindow().setContentView(createView());
			// A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
			// background is visible.
			dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
			// Must run after createView, since it checks buttons that createView assigns; checking
			// them also fires the radio listeners, which store the same values again.
			loadFilters();
			} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	private View createView(){
		View view = LayoutInflater.from(context).inflate(R.layout.analysis_filter_pop_layout, null);
		matchGroup = (RadioGroup)view.findViewById(R.id.matchRadioGroup);
		spaceGroup = (RadioGroup)view.findViewById(R.id.spaceRadioGroup);
		allMatchButton = (RadioButton)view.findViewById(R.id.allMatch);
		currentMatchButton = (RadioButton)view.findViewById(R.id.currentMatch);
		allSpaceButton = (RadioButton)view.findViewById(R.id.allSpace);
		positiveSpaceButton = (RadioButton)view.findViewById(R.id.positiveSpace);
		cancelButton = (ShapeTextView)view.findViewById(R.id.cancelButton);
		okButton = (ShapeTextView)view.findViewById(R.id.okButton);
		// For type 2 the narrower venue option reads "客场" instead of its layout text.
		if (type == 2){
			positiveSpaceButton.setText("客场");
		}
		bindListeners();
		return view;
	}
	
	private void bindListeners(){
		matchGroup.setOnCheckedChangeListener(new MatchRadioListener(this));
		spaceGroup.setOnCheckedChangeListener(new SpaceRadioListener(this));
		cancelButton.setOnClickListener(new ErrorRunnable(this));
		okButton.setOnClickListener(new MissRunnable(this));
	}
	
	private void loadFilters(){
		// Example: type 2 reads "filterMatch2" from the "recordFilter" section; a missing value
		// defaults to true, which checks the "all" button.
		matchFilter = preferences.getBoolean("recordFilter", "filterMatch" + type, true);
		spaceFilter = preferences.getBoolean("recordFilter", "filterSpace" + type, true);
		if (matchFilter){
			allMatchButton.setChecked(true);
		} else {
			currentMatchButton.setChecked(true);
		}
		if (spaceFilter){
			allSpaceButton.setChecked(true);
		} else {
			positiveSpaceButton.setChecked(true);
		}
	}

	public interface OnFilterChangedListener {

		void onFilterChanged(boolean matchFilter, boolean spaceFilter);

	}

	public void setFilterListener(OnFilterChangedListener filterListener) {
		this.filterListener = filterListener;
	}
	
	
}
