/*
 * Applies a select or deselect result for one team and one play index to the team's
 * selectedStateMap and to the shared teams list, then informs the SelectionListener. The two modes
 * move the team in opposite directions. In single-select mode the team stays in the list while any
 * play is selected and is removed, with its state cleared, once the map is empty. In multi-select
 * mode the team is taken out of the list when a play is selected and put back once its last play
 * is cleared.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * 选择球队的辅助类
 */
public class TeamSelectionHelper {

	/**
	 * 当前球队
	 */
	private LqTeamsInfo team;
	private String label;
	/**
	 * 选中的球队信息
	 */
	private List<LqTeamsInfo> teams;
	private boolean multiSelect = false;
	private SelectionListener listener;

	public TeamSelectionHelper(LqTeamsInfo team, String label,
                               List<LqTeamsInfo> teams, SelectionListener listener,
                               boolean multiSelect) {
		this.team = team;
		this.label = label;
		this.teams = teams;
		this.listener = listener;
		this.multiSelect = multiSelect;
	}

	public List<LqTeamsInfo> getTeams() {
		return teams;
	}

	/**
	 * 根据返回值操纵底层数据
	 * @param result 选中=0，取消选中=1
	 * @param playIndex
	 *            当前所在玩法索引
	 */
	public void updateSelection(int result, int playIndex) {
		// The listener is called differently per mode. In multi-select mode onSelectionChanged
		// fires only when the map actually changed. In single-select mode it fires once after the
		// switch on every call, including a result other than 0 or 1. Any exception is printed and
		// swallowed.
		try {
			switch (result) {
			case 0:
				if (multiSelect) {
					if (!team.selectedStateMap.containsKey(playIndex)) {
						team.selectedStateMap.put(playIndex, true);
						if (listener != null)
							listener.onSelectionChanged();
						if (teams.contains(team)) {
							teams.remove(team);
						}

					}
				} else {
					team.selectedStateMap.put(playIndex, true);
					if (!teams.contains(team)) {
						teams.add(team);
					}

				}
				break;
			case 1:
				if (multiSelect) {
					if (team.selectedStateMap.containsKey(playIndex)) {
						team.selectedStateMap.remove(playIndex);
						if (team.selectedStateMap.size() == 0) {
							if (!teams.contains(team)) {
								team.clearSelectedState();
								teams.add(team);
							}
						}
						if (listener != null)
							listener.onSelectionChanged();
					}
					
				} else {
					if (team.selectedStateMap.containsKey(playIndex)) {
						team.selectedStateMap.remove(playIndex);
					}
					if (team.selectedStateMap.size() == 0) {
						if (teams.contains(team)) {
							team.clearSelectedState();
							teams.remove(team);
						}
					}

				}
				break;
			default:
				break;
			}
			if (!multiSelect && listener != null)
				listener.onSelectionChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选中状态改变通知数据改变调用
	 * 
	 */
	public static interface SelectionListener {

		/**
		 * 监听是否有数据变动
		 */
		public void onSelectionChanged();
	}

}
