/*
 * Wraps a WXXRecyclerView and a NewUserRAdapter, fetching pages of user entries from a URL and
 * appending them to a list shared with the adapter. Refresh routes to reload, which clears the
 * list and asks for page 1, and load-more routes to loadMore, which sends the view's current page
 * number. Both end in request, which parses the reply with Gson. The url field has to be set
 * before the first load, and setParams swaps the map that pageNo is written into.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserRecyclerView extends LinearLayout {
    public WXXRecyclerView recyclerView;
    private NewUserRAdapter mAdapter;
    private List<AttentionUsersModel.AttentionUserList > mData;
    private Map<String,String> params;
    private String url;
    public NewUserRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }

    public void setup(){
        recyclerView=this.findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);
        mData=new ArrayList<AttentionUsersModel.AttentionUserList >();
        // Shares mData by reference, so changes made here need notifyDataSetChanged to reach the
        // rows.
        mAdapter=new NewUserRAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Any other keys a caller puts in this map, or in one given to setParams, go out with
        // every page.
        setParams(new HashMap<String, String>());

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if (isRefresh){
                    reload();

                }else{
                    loadMore();

                }
            }
        });

    }
    public void loadMore(){
        // The page number comes from WXXRecyclerView at call time; this class never advances it.
        params.put("pageNo",String.valueOf(recyclerView.pageNumber));
        request();
    }
    public void reload(){
        // Clears the shared list before the request and tells the adapter at once.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
        params.put("pageNo","1");
        request();
    }
    public  void request(){
        RequestDataUtils.getData(url,params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonResult) {
                Gson gson=new Gson();
                AttentionUsersModel userModel=gson.fromJson(jsonResult,AttentionUsersModel.class);
                List<AttentionUsersModel.AttentionUserList > pushs=userModel.getList();
                // Without a list the rows stay as they are; the indicators are stopped either way.
                if (pushs != null){
                    // Rows are appended, so page 2 follows page 1; only reload empties the list.
                    mData.addAll(pushs);
                    mAdapter.notifyDataSetChanged();
                    // For example, a first page that comes back empty leaves size 0 and shows the
                    // no-result background.
                    if (mData.size()==0){
                        recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(GONE);
                    }

                }
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String erroStr) {
                // On failure the error text is shown and the list is left as it was.
                ToastUtil.show(getContext(),erroStr);
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        },getContext());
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
