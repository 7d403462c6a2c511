/*
 * Inflates one layout that holds a SmartRefreshLayout around a RecyclerView, plus empty-state
 * views and a loading indicator, and exposes them as public fields for the owner to drive. The
 * refresh and load-more listeners set in the constructor only change pageNumber and then call the
 * two callbacks. Nothing here finishes a refresh or load, or shows or hides the empty-state and
 * loading views; the owner does that through the public fields. So the owner sets the load
 * callback and makes the request for pageNumber when called.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.zalnetra.finance.R;

/**
 * The paged list every *RecyclerView wrapper holds: a RecyclerView in a pull-to-refresh and
 * load-more layout, with an empty-state block and a loading indicator over it.
 * pageNumber is the page the wrapper sends as pageNo: 1 at first and after each refresh, one more
 * on each load-more. The load callback gets request(true) for a refresh (pull or autoRefresh) and
 * request(false) for a load-more.
 */
public class WXXRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public ClassicsFooter classicsFooter;
    public LinearLayout noResultBgLinearLayout;
    public TextView noResultTipTextView;
    public TextView noResultImageTextView;
    public AVLoadingIndicatorView loadingIndicatorView;
    public DividerItemDecoration dividerItemDecoration;
    /**
     * Public so the load callback can read it; by the time request runs, it already holds the page
     * to fetch.
     */
    public int pageNumber = 1;

    /**
     * Both callbacks may be null; each listener checks before calling.
     */
    private WXXRecyclerViewLoadCallBack loadCallBack;
    private WXXRecyclerViewReloadActionCallBack callBack;

    public WXXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this FrameLayout as root, so the findViewById calls below find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.customview_wxxrecyclerview, this);
        recyclerView = findViewById(R.id.WXXRecyclerView_RecyclerView);
        mRefreshLayout = findViewById(R.id.WXXRecyclerView_SmartRefreshLayout);
        classicsFooter = findViewById(R.id.WXXRecyclerView_ClassicsFooter);
        noResultBgLinearLayout = findViewById(R.id.WXXRecyclerView_noResultBgLinearLayout);
        noResultTipTextView = findViewById(R.id.WXXRecyclerView_noResultTipTextView);
        noResultImageTextView = findViewById(R.id.WXXRecyclerView_noResultImageTextView);
        loadingIndicatorView = findViewById(R.id.WXXRecyclerView_AVLoadingIndicatorView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Kept in a public field, so an owner can take the divider off with removeItemDecoration.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before both callbacks, so both see page 1; after two load-mores pageNumber
                // is 3, and a pull brings it back to 1 with request(true).
                pageNumber = 1;
                // the screen around the list reloads its own part too
                if (callBack != null) {
                    callBack.action();
                }
                if (loadCallBack != null) {
                    loadCallBack.request(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so from 1 the first load-more asks for page 2.
                pageNumber++;
                if (loadCallBack != null) {
                    loadCallBack.request(false);
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public SmartRefreshLayout getmRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Replaces any earlier callback; with null no request is made, but pageNumber still changes on
     * pull and load-more.
     */
    public void setLoadCallBack(WXXRecyclerViewLoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

    /**
     * Runs on refresh only, never on load-more.
     */
    public void setCallBack(WXXRecyclerViewReloadActionCallBack callBack) {
        this.callBack = callBack;
    }

    public interface WXXRecyclerViewLoadCallBack {
        /** isRefresh: true for a refresh (pageNumber back at 1), false for the next page. */
        void request(boolean isRefresh);
    }

    public interface WXXRecyclerViewReloadActionCallBack {
        /** Called on each refresh, before the list's own request. */
        void action();
    }
}
