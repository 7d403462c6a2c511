/*
 * Shows a paged list of dynamic items in a WXXRecyclerView, using a URL and parameters set by the
 * caller, and adds each page's items to one list shared with DynamicRAdapter. WXXRecyclerView's
 * load callback drives paging: pull-to-refresh clears the list and asks for page 1, while
 * load-more asks for the page number the recycler view currently holds. Both routes write pageNo
 * into the params map and call request. Its success handler parses the JSON, appends the items,
 * ends the refresh state and may report tag data through the callback. The url and params fields
 * are read again on every request.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.StringNullAdapter;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    private List<DynamicList.Dynamic> mData;
    private DynamicRAdapter mAdapter;
    private Map<String, String> params;
    private String url;
    private boolean  isSearch;   // 是否是搜索数据
    public RequestQueue requestQueue;
    private boolean isDiscuss;
    private boolean isShowNewestTime;
    private DynamicRecyclerViewCallBack callBack;


    public DynamicRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    /**
     * Hands the adapter the same mData list, so what the adapter shows is mData after each
     * notifyDataSetChanged; the adapter also gets a reference back to this view.
     */
    public void setup() {
        requestQueue = VolleyUtil.getVolleyUtil(getContext()).getRequestQueue();
        recyclerView = (WXXRecyclerView) findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData = new ArrayList<>();
        mAdapter = new DynamicRAdapter(mData);
        mAdapter.recyclerView = this;
        recyclerView.setAdapter(mAdapter);
        // Starts with an empty map so loadMore and myReload can put pageNo before any caller
        // supplies params; setParams later swaps in the caller's own map, which then receives
        // pageNo.
        setParams(new HashMap<>());
        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReload) {
                if (isReload) {
                    myReload();
                } else {
                    loadMore();
                }
            }
        });
    }

    public void loadMore() {
        // pageNumber is read from WXXRecyclerView as it stands; this class never changes it.
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();
    }

    public void reload() {
        // Only reload shows the loading indicator; the pull-to-refresh path calls myReload
        // directly, and both the success and error handlers hide it again.
        recyclerView.loadingIndicatorView.setVisibility(VISIBLE);
        myReload();
    }

    public void myReload() {
        // The list is emptied before page 1 is requested, so the reply replaces the shown items
        // instead of extending them.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo", "1");
        request();
    }

    public void request() {
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responeseString) {

                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd");
                builder.registerTypeAdapter(String.class, new StringNullAdapter());
                Gson gson = builder.create();

                recyclerView.loadingIndicatorView.setVisibility(GONE);

                DynamicList dr = gson.fromJson(responeseString, DynamicList.class);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                // A reply with no list leaves paging state and the empty-result background as they
                // were, though the tag callback below still runs.
                if (dr.getList() != null) {
                    // pageNo is compared as text, so it is "1" right after myReload; in search
                    // mode the list is cleared once more before page 1's items are added.
                    if (params.get("pageNo").equals("1") && isSearch) {
                        clean();
                    }
                    mData.addAll(dr.getList());
                    mAdapter.notifyDataSetChanged();

                    // Both values are parsed as integers: with pageNo "3" and total "3" load-more
                    // is closed with no more data, while with pageNo "2" it just finishes.
                    if( Integer.valueOf(params.get("pageNo")).equals(Integer.valueOf(dr.getTotal()))){
                        recyclerView.getmRefreshLayout().finishLoadMoreWithNoMoreData();
                    }else {
                        recyclerView.getmRefreshLayout().finishLoadMore();

                    }
                    // The empty-result background appears only if the list is still empty after
                    // appending, e.g. page 1 of a search that returns zero items.
                    if (mData.size() == 0) {
                        recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);
                    } else {
                        recyclerView.noResultBgLinearLayout.setVisibility(GONE);
                    }
                }
                // 取第一个分类菜单的推荐标签回调出去
                if(dr.getClassMenuInfo().size()!=0 && dr.getClassMenuInfo().size()>0){
                    TagModel tagModel = dr.getClassMenuInfo().get(0);
                    if(callBack != null){
                        callBack.returnTagDatas(tagModel.getTagList());
                    }
                }
            }

        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errString) {
                // On failure the message is shown and both refresh and load-more are ended so the
                // layout stops waiting; mData is left unchanged, so after myReload it stays empty.
                ToastUtil.show(getContext(), errString);
                recyclerView.loadingIndicatorView.setVisibility(GONE);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, getContext());
    }

    public void setUrl(String url) {
        this.url = url;
        // Only switches the adapter's search mode on; a later URL without this path leaves it on.
        // The isSearch flag used in request is separate and set through setSearch.
        if(url.contains("/mobile/common/searchOption.htm")){
            mAdapter.setSearch(true);
        }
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

    public void setCallBack(DynamicRecyclerViewCallBack callBack) { this.callBack = callBack; }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setDiscuss(boolean discuss) {
        isDiscuss = discuss;
        mAdapter.setDiscuss(isDiscuss);
    }

    public void setShowNewestTime(boolean showNewestTime) {
        isShowNewestTime = showNewestTime;
        mAdapter.setShowNewestTime(isShowNewestTime);
    }

    public interface DynamicRecyclerViewCallBack{
        public void returnTagDatas(List<TagModel.Tag> tagModels);
    }

    public void clean(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }
}
