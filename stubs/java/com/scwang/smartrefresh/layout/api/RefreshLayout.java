// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written for this app:
// what the app's screens and lists call on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Shows the refresh indicator and calls the refresh listener (posted, not at once). */
    void autoRefresh();

    /** Ends a refresh and forgets an earlier "no more data". */
    void finishRefresh();

    /** Ends a load-more. */
    void finishLoadMore();

    /** Ends a load-more; no further load-more until the next finishRefresh. */
    void finishLoadMoreWithNoMoreData();

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);
}
