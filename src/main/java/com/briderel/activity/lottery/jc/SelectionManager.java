/*
 * Keeps one match's option selections in againstBean.selectedStateMap, keyed by option index, adds
 * or removes the bean in the shared againstList as selections change, and notifies the refresh
 * listener. In single-select mode the bean is in the list while any option is selected. In
 * multiSelect mode the list works the other way: a new selection removes the bean, and it comes
 * back, cleared, when the last selection is removed.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 选择状态管理器 - 处理选择更新逻辑
 */
public class SelectionManager {

    private JCAgainstDataBean againstBean;
    private String itemKey;
    private List<JCAgainstDataBean> againstList;
    private RefreshListener refreshListener;
    private boolean multiSelect = false;

    public SelectionManager(JCAgainstDataBean againstBean, String itemKey, List<JCAgainstDataBean> againstList,
                            RefreshListener listener, boolean isMultiSelect) {
        this.againstBean = againstBean;
        this.itemKey = itemKey;
        this.againstList = againstList;
        this.refreshListener = listener;
        this.multiSelect = isMultiSelect;
    }

    /**
     * The single-match (北京单场) rows hand in their own list of FootBallSingleInfoBean and hear
     * about changes through SelectionCallback; the selection rules are the same.
     */
    @SuppressWarnings("unchecked")
    public SelectionManager(JCAgainstDataBean againstBean, String itemKey, List<? extends JCAgainstDataBean> againstList,
                            final SelectionCallback callback, boolean isMultiSelect) {
        // The unchecked cast lets both list types share one code path, and only againstBean is
        // ever added to the list; a null callback gives a null listener, so no refresh is sent.
        this(againstBean, itemKey, (List<JCAgainstDataBean>) againstList,
                callback == null ? null : new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        callback.onSelectionChanged();
                    }
                }, isMultiSelect);
    }

    public List<JCAgainstDataBean> getAgainstList() {
        return againstList;
    }

    /**
     * 更新选择状态
     *
     * @param actionType 0-选中 1-取消选中
     * @param index      选项索引
     */
    public void updateSelection(int actionType, int index) {
        try {
            switch (actionType) {
                case 0:
                    if (multiSelect) {
                        // An option that is already selected is ignored in multiSelect mode, with
                        // no refresh.
                        if (!againstBean.selectedStateMap.containsKey(index)) {
                            againstBean.selectedStateMap.put(index, true);
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                            if (againstList.contains(againstBean)) {
                                againstList.remove(againstBean);
                            }
                        }
                    } else {
                        // Single mode marks the index again even if it is already set, and the
                        // bean joins the list once; selecting options 0 and 2 leaves map {0, 2}
                        // and one list entry.
                        againstBean.selectedStateMap.put(index, true);
                        if (!againstList.contains(againstBean)) {
                            againstList.add(againstBean);
                        }
                    }
                    break;
                case 1:
                    if (multiSelect) {
                        if (againstBean.selectedStateMap.containsKey(index)) {
                            againstBean.selectedStateMap.remove(index);
                            // When the last option is removed and the bean is not listed, it is
                            // cleared and added back; map {1} with 1 removed gives an empty map
                            // and the bean in the list.
                            if ((againstBean.selectedStateMap.size() == 0) && !againstList.contains(againstBean)) {
                                againstBean.clearSelectedState();
                                againstList.add(againstBean);
                            }
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    } else {
                        if (againstBean.selectedStateMap.containsKey(index)) {
                            againstBean.selectedStateMap.remove(index);
                        }
                        // The bean leaves the list only when no option stays selected; removing
                        // index 1 from {0, 1} keeps it listed.
                        if ((againstBean.selectedStateMap.size() == 0) && againstList.contains(againstBean)) {
                            againstBean.clearSelectedState();
                            againstList.remove(againstBean);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Single mode refreshes after every call, even for an unknown actionType; multiSelect
            // refreshes only on an actual change.
            if (!multiSelect && refreshListener != null) {
                refreshListener.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name the single-match rows use for updateSelection.
     */
    public void changeSelection(int actionType, int index) {
        updateSelection(actionType, index);
    }

    /**
     * Listener of the single-match rows, told after each change.
     */
    public interface SelectionCallback {
        void onSelectionChanged();
    }

    /**
     * 刷新监听器
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
