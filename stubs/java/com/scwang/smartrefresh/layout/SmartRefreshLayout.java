// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written for this app:
// a layout around one scrolling child. androidx SwipeRefreshLayout does the pull; a pull or
// autoRefresh() calls the refresh listener. When the child is a RecyclerView scrolled to its
// end, the load-more listener is called, until finishLoadMoreWithNoMoreData (finishRefresh
// resets that). A ClassicsFooter child, if any, is shown below the list while loading more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // written out: inside this class the bare name is SwipeRefreshLayout's own listener type
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ClassicsFooter footer;
    private boolean enableLoadMore = true;
    private boolean loading;
    private boolean noMoreData;
    // SwipeRefreshLayout's own children (its spinner), added before any from XML
    private final int builtInChildren;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        builtInChildren = getChildCount();
        // a finished pull
        super.setOnRefreshListener(this::notifyRefresh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        for (int i = builtInChildren; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(endWatcher);
        }
        if (footer != null && content != null) {
            // SwipeRefreshLayout lays out one child only: the list and the footer go in a column.
            removeView(content);
            removeView(footer);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            column.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View list = content;
            setOnChildScrollUpCallback((parent, child) -> list.canScrollVertically(-1));
        }
    }

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // at the end of a list longer than the view
            if (dy >= 0 && !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)
                    && enableLoadMore && loadMoreListener != null && !loading && !noMoreData && !isRefreshing()) {
                loading = true;
                handler.post(() -> {
                    showFooter();
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                });
            }
        }
    };

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void showFooter() {
        if (footer != null) {
            footer.setText(noMoreData ? "没有更多数据了" : "正在加载...");
            footer.setVisibility(loading || noMoreData ? VISIBLE : GONE);
        }
    }

    @Override
    public void autoRefresh() {
        setRefreshing(true);
        handler.post(this::notifyRefresh);
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
        noMoreData = false;
        showFooter();
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        showFooter();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showFooter();
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
}
