/*
 * Shows a paged, pull-to-refresh list of achievement rows fetched from a configurable URL. The
 * inner WXXRecyclerView reports refresh and load-more gestures through its load callback. A
 * refresh goes to myReload, which clears the list and sets pageNo to 1, and a load-more goes to
 * loadMore, which takes pageNo from the view's counter. Both end in request, which sends the
 * shared params map to url and appends the parsed rows to mData, the list the adapter was built
 * on. url and any extra params must be set before the first load, because request reads them when
 * it is called. The search and Nspace flags are kept here and copied into the adapter.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementRecylerView extends LinearLayout{
    /**
     * Query parameters sent with every request. loadMore and myReload overwrite pageNo, while
     * other keys such as orderType come from the caller through setParams or getParams.
     */
    private Map<String, String> params;
    public RequestQueue requestQueue;
    private boolean isSearch,isNspace;
    private String url;
    /**
     * Backing list given to the adapter in setup. It is changed in place, so every change must be
     * followed by notifyDataSetChanged on mAdapter.
     */
    private List<AchieveMapModel.Achieve> mData;
    public AchievementRAdapter mAdapter;
    public WXXRecyclerView recyclerView;
    /**
     * Set by request from orderType and the search flag, and copied into the adapter at the same
     * moment so both always agree.
     */
    public boolean isNewestAchievement;

    public AchievementRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before setup runs, because setup looks up the
        // inner WXXRecyclerView by id.
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_achievement,this);
        setup();
    }

    public void setup() {
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();

        recyclerView = findViewById(R.id.AchievementRecyclerView_WXXRecyclerView);

        mData = new ArrayList<AchieveMapModel.Achieve>();

        mAdapter = new AchievementRAdapter(mData);

        recyclerView.setAdapter(mAdapter);

        // Starts with an empty map, so loadMore and myReload can put pageNo even if the caller
        // never supplies params.
        setParams(new HashMap<String, String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh) {
                    myReload();
                }else {
                    loadMore();
                }
            }
        });
    }

    /**
     * The page number comes from the inner view's counter and is not tracked here.
     */
    public void loadMore() {
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }
    /**
     * Entry point for a first load. It shows the full loading indicator, which both request
     * callbacks hide again, then does the same work as a pull-to-refresh.
     */
    public void reload() {
        recyclerView.loadingIndicatorView.setVisibility(View.VISIBLE);
        myReload();
    }
    public void myReload() {
        // Calling removeAll with the list itself empties it. The adapter is notified before the
        // request, so old rows disappear at once instead of after the response.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        request();
    }
    public void request() {
        // Newest mode is on only when orderType is "2" and the view is not in search mode. For
        // example, orderType "2" with search on, or no orderType at all, turns it off.
        if(params.get("orderType") != null){
            if(params.get("orderType").equals("2") && !isSearch){
                (mAdapter).isNewestAchievement = (isNewestAchievement = true);
            }else{
                (mAdapter).isNewestAchievement = (isNewestAchievement = false);
            }
        }else{
            (mAdapter).isNewestAchievement = (isNewestAchievement = false);
        }

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                AchieveMapModel recommendMapModel = new Gson().fromJson(resultString,AchieveMapModel.class);
                // On the first page, a non-search list gets the summary entry as its leading row,
                // ahead of the page's items. A search list is emptied instead, so a first page
                // never follows older rows, even when request is called without myReload.
                if (params.get("pageNo").equals("1")) {
                    if (!isSearch){
                        mData.add(recommendMapModel.getAchieveMap().getAchieveSumMap());
                    }else{
                        clean();
                    }
                }
                mData.addAll(recommendMapModel.getAchieveMap().getAchievePage().getList());
                mAdapter.notifyDataSetChanged();
                // Both finish calls are made because the same success callback serves refresh and
                // load-more alike.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
                // The empty-state background is decided after appending, so a search whose first
                // page has no rows shows it.
                if (mData.size() == 0) {
                    recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On failure the rows already shown are kept, and the refresh layout's spinners
                // and the loading indicator are stopped.
                ToastUtil.show(getContext(),errorString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                recyclerView.loadingIndicatorView.setVisibility(View.GONE);
            }
        },getContext());
    }

    public void setUrl(String aUrl) {
        this.url = aUrl;
    }
    public String getUrl() {
        return this.url;
    }
    public void setParams(Map<String, String> aParams) {
        this.params = aParams;
    }
    public Map<String, String> getParams() {
        return this.params;
    }

    public void clean(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Search mode is stored both here, for request, and in the adapter.
     */
    public void setSearch(boolean aIsSearch){
        this.isSearch = aIsSearch;
        (this.mAdapter).isSearch = aIsSearch;
    }
    /**
     * The flag is stored here and passed on to the adapter through setNSpace.
     */
    public void setNspace(boolean aIsNspace){
        this.isNspace = aIsNspace;
        Log.d("aaa","[[[[[[[[[[[[[[[[[[[[[[[");
        Log.d("bbbbb",this.mAdapter.toString());
        this.mAdapter.setNSpace(aIsNspace);
    }
}
