/* Stand-in for SmartRefreshLayout (not served by a registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh layout goes through: idle, dragging, refreshing or loading more. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    Refreshing,
    Loading
}
