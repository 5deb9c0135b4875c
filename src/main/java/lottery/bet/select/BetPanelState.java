/*
 * Holds the views and selection state for one bet panel: anchor view, ball groups, bet slip, input
 * field and an optional pager, plus the selected values and row groups. The constructor and
 * setters only store what they are given; nothing here checks or derives a value. The selectable
 * and clickable flags start true, rowGroups starts as an empty list, and selectedValues and pager
 * start null.
 */
package lottery.bet.select;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.briderel.component.pojo.BallGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Views and selection state of a bet panel
 */
public class BetPanelState {
	/**
	 * Stays null until setSelectedValues is called, so callers must handle null.
	 */
	public List<String> selectedValues;
	/**
	 * Raw List elements; the element type of each inner list is not checked here.
	 */
	public List<List> rowGroups = new ArrayList<List>();
	private ViewPager pager = null;
	public boolean selectable = true;
	public boolean clickable = true;
	private View anchorView;
	public BetSlip config;
	private BallGroup[] ballPojos;
	/**
	 * Only set by the constructor; there is no setter for it.
	 */
	protected EditText inputField;
	
	public BetPanelState(View anchorView,
						 BallGroup[] ballPojos,
						 BetSlip config, EditText inputField) {
		this.anchorView = anchorView;
		this.ballPojos = ballPojos;
		this.config = config;
		this.inputField = inputField;
	}

	
	public List<String> getSelectedValues() {
		return selectedValues;
	}

	public void setSelectedValues(List<String> selectedValues) {
		this.selectedValues = selectedValues;
	}

	public ViewPager getPager() {
		return pager;
	}

	public void setPager(ViewPager pager) {
		this.pager = pager;
	}


	public BetSlip getConfig() {
		return config;
	}

	public void setConfig(BetSlip config) {
		this.config = config;
	}

	public List<List> getRowGroups() {
		return rowGroups;
	}

	public void setRowGroups(List<List> rowGroups) {
		this.rowGroups = rowGroups;
	}

	public View getAnchorView() {
		return anchorView;
	}

	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}


	public BallGroup[] getBallPojos() {
		return ballPojos;
	}


	public void setBallPojos(BallGroup[] ballPojos) {
		this.ballPojos = ballPojos;
	}

}
