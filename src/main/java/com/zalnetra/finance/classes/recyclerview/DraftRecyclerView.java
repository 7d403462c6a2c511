/*
 * Displays a paged list of drafts: the class inflates a layout holding a WXXRecyclerView, fetches
 * drafts from the configured url, turns each one into a DynamicList.Dynamic and shows them through
 * DraftRAdapter. Pull-to-refresh is routed to reload and load-more to loadMore. Both write a
 * pageNo into the shared params map and then call request, which appends the parsed results to the
 * list the adapter shows. setUrl has to be called before the first request, because setup only
 * installs an empty params map.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.my.model.DraftList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftRecyclerView extends LinearLayout {

    /**
     * This is the same list object given to the adapter, so the code clears it in place and never
     * reassigns it. The cast in setup holds only because this list is created as an ArrayList
     * there.
     */
    private List<DynamicList.Dynamic> mData;
    private DraftRAdapter mAdapter;
    public WXXRecyclerView recyclerView;

    public DraftRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();
    }


    public void setup(){

        recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        mData = new ArrayList<>();
        //创建adapter
        mAdapter = new DraftRAdapter((ArrayList<DynamicList.Dynamic>) mData);
        //绑定adapter
        recyclerView.setAdapter(mAdapter);
        //设置访问后台的参数
        setParams(new HashMap<String, String>());

        // isRefresh picks the path: true clears the list and restarts at page one, false requests
        // the page number held by the recycler view.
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

        // This overwrites the "1" that reload stored under the same key, so the request carries
        // the recycler view's current pageNumber.
        params.put("pageNo", String.valueOf(recyclerView.pageNumber));
        request();

    }

    public void reload(){

        recyclerView.loadingIndicatorView.setVisibility(VISIBLE);
        // Removing the list from itself empties it in place, so the adapter keeps its reference
        // and only needs a notify.
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();

        params.put("pageNo", "1");
        request();

    }





    private String url;
    private Map<String, String> params;
    /**
     * Each response is appended to mData and never replaces it, so a refresh shows no duplicates
     * only because reload empties the list first.
     */
    public void request(){
        RequestDataUtils.getData(url,
                params, new RequestDataUtils.RequestDataCallBack() {

                    @Override
                    public void returnResutlString(String resultString) {

                        DraftList requestDynamicList = new Gson().fromJson(resultString, DraftList.class);

                        // Both are finished because this callback serves both pull-to-refresh
                        // and load-more, whether or not the response has a list.
                        recyclerView.getmRefreshLayout().finishRefresh();
                        recyclerView.getmRefreshLayout().finishLoadMore();

                        recyclerView.loadingIndicatorView.setVisibility(GONE);

                        // When the response has no list, the list updates below are skipped.
                        if (requestDynamicList.getList()!=null){

                            for (int i = 0; i <requestDynamicList.getList().size() ; i++) {
                                DraftList.Draft draftDynamic = requestDynamicList.getList().get(i);
                                DynamicList.Dynamic dynamic =new DynamicList.Dynamic();
                                // The nickname and photo come from the logged-in user singleton,
                                // not from the response, so every draft shows the current user's
                                // name and photo.
                                dynamic.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
                                dynamic.setPhoto(LoginUserInfoValueSingleton.getInstance().getPhoto());
                                dynamic.setUserId(draftDynamic.getUser_id());
                                dynamic.setTime(draftDynamic.getAttim());
                                dynamic.setObjectType(draftDynamic.getObject_type());
                                dynamic.setObjectId(draftDynamic.getDraft_id());
                                dynamic.setTitle(draftDynamic.getTitle());
                                dynamic.setContent(draftDynamic.getContent());
                                dynamic.setContentFrom(draftDynamic.getContent_from_str());
                                dynamic.setContentFromId(draftDynamic.getContent_from_sObId());
                                dynamic.setContentFromType(draftDynamic.getContent_from_type());
                                // 投票类型草稿：复制选项标题供移动端显示
                                if (draftDynamic.getObject_type().equals("1")){
                                    // The option objects from the response are changed in place,
                                    // with each mobile title set to the plain title, before the
                                    // list is attached to the item.
                                    for (int j= 0;j<draftDynamic.getOptionList().size();j++) {
                                        DynamicList.VoteOption voteOptionDraftList = draftDynamic.getOptionList().get(j);
                                        voteOptionDraftList.setOption_title_mobile(voteOptionDraftList.getOption_title());
                                    }
                                    dynamic.setVoteOptionList(draftDynamic.getOptionList());
                                }


                                mData.add(dynamic);
                            }

                            mAdapter.notifyDataSetChanged();

                            // The check uses the whole accumulated list, not just this page. For
                            // example, if a load-more returns 0 drafts after 10 are already shown,
                            // mData.size() is 10, so the empty background stays hidden.
                            if(mData.size()==0){

                                recyclerView.noResultBgLinearLayout.setVisibility(VISIBLE);

                            }else{

                                recyclerView.noResultBgLinearLayout.setVisibility(GONE);

                            }

                        }

                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String str) {

                        // The error path stops the refresh and load-more animations and hides the
                        // indicator, as the success path does, but it leaves mData and the empty
                        // background unchanged.
                        ToastUtil.show(getContext(),str);
                        recyclerView.getmRefreshLayout().finishRefresh();
                        recyclerView.getmRefreshLayout().finishLoadMore();
                        recyclerView.loadingIndicatorView.setVisibility(GONE);

                    }
                },getContext());
    }





    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * loadMore and reload call put on this map, so the map passed in must accept writes. The
     * caller's map is then changed by those calls.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }




    /**
     * This only empties the shown list. It sends no request and leaves the pageNo stored in params
     * unchanged.
     */
    public void clean(){
        mData.removeAll(mData);
        mAdapter.notifyDataSetChanged();
    }
}
