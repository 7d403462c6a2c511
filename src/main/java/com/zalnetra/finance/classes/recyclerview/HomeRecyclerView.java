/*
 * Shows home-page rows in a WXXRecyclerView; each successful reply from a fixed URL is parsed into
 * Home, and its map is appended as one more row to the list shared with HomeRAdapter. The
 * constructor inflates the layout, and setup sends the first request at once, taking pageNo from
 * the recycler view's pageNumber. Pull-to-refresh clears the rows and asks for page 1 with
 * refreshFlag set, while load-more asks for the current page number. Both refresh and load-more
 * are ended after every reply or error.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.Home;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    private List<Home.HomeMap> mData;
    private HomeRAdapter mAdapter;
    private Map<String, String> params;
    private String url;


    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recycler_home, this);
        setup();
    }

    public void setup() {
        recyclerView = (WXXRecyclerView) findViewById(R.id.AchievementRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new HomeRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        setParams(new HashMap<>());
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReload) {
                if (isReload) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });
        // Set before loadMore so the first request has a URL; since setup runs from the
        // constructor, that request starts while the view is still being built.
        setUrl("/mobile/finance/stock/community/getUserRecommendById.htm");
        loadMore();
    }

    public void loadMore() {
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload() {
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        // refreshFlag is never removed, so every later loadMore request sends it too.
        params.put("refreshFlag","1");
        request();
    }

    public void request() {
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responeseString) {
                Home sr = new Gson().fromJson(responeseString, Home.class);
                System.out.print(responeseString);
                // Each reply adds exactly one row, whatever page it was requested for.
                mData.add(sr.getMap());
                mAdapter.notifyDataSetChanged();

                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }

        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errString) {
                // On failure no row is added, so after reload the list stays empty until a request
                // succeeds.
                ToastUtil.show(getContext(), errString);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, getContext());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

}
