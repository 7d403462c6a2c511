/*
 * Custom LinearLayout that inflates a WXXRecyclerView and shows a paged comment list through
 * CommentRAdapter, with pull-to-refresh disabled and only load-more active. setType must be called
 * before setObjectId, because setObjectId immediately calls getDataList, which builds commentType
 * from type and sends objectId; both values are also stored in CommentValueSingleton. Each
 * successful response appends to mData, the list the adapter holds by reference, and toggles the
 * no-result view. myReload empties the list and requests again, and addItemInFirst inserts a new
 * comment at the top.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentRecyclerView extends LinearLayout {
    /**
     * Public so that callers can reach its refresh layout, inner list and no-result view.
     */
    public WXXRecyclerView recyclerView;

    private CommentRAdapter mAdapter;
    /**
     * The same list object is given to CommentRAdapter, so changes made here are what the adapter
     * displays.
     */
    private List<CommentModel.CommentList> mData;//cell数据数组
    private Map<String,String> params;
    private String url;
    public void setUrl(String url) { this.url = url; }
    public String getUrl() {
        return url;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with this view as root, so the layout's children become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic,this);

        setup();
    }

    public void setup() {
        this.recyclerView = findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        mData = new ArrayList<>();

        mAdapter = new CommentRAdapter(mData);
        this.recyclerView.setAdapter(mAdapter);

        // Starts empty; getDataList fills in every key it sends.
        setParams(new HashMap<String,String>());

        // With refresh disabled, only load-more triggers the callback, and its isRefresh flag is
        // ignored.
        this.recyclerView.mRefreshLayout.setEnableRefresh(false);

        this.recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                getDataList();//加载更多数据
            }
        });

        //采用默认的白色背景
        this.recyclerView.recyclerView.setBackgroundResource(R.color.color_white);

        this.recyclerView.classicsFooter.setBackgroundResource(R.color.color_white);
    }

    /**重新加载**/
    public void myReload() {

        //1.移除所有数据
        mData.removeAll(mData);

        this.mAdapter.notifyDataSetChanged();

        //2.刷新
        this.params.put("pageNo","1");

        getDataList();
    }

    /**请求数据展示评论*/
    public void getDataList() {

        // Example: a type of "dynamic" gives a commentType of "dynamicDetail".
        String commentType = this.type+"Detail";

        setUrl("/mobile/common/getList.htm");
        getParams().put("commentType",commentType);
        getParams().put("objectId",objectId);
        getParams().put("commentsOrderType","");

        // The pageNo sent always comes from recyclerView.pageNumber and replaces any pageNo
        // already in params.
        params.put("pageNo",String.valueOf(this.recyclerView.pageNumber));

        RequestDataUtils.getData(this.getUrl(), this.getParams(), new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                CommentModel ccm = new Gson().fromJson(result, CommentModel.class);

                // A null list leaves the data untouched; refresh and load-more are still finished.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
                if (ccm.getList()!=null) {

                    //会添加
                    mData.addAll(ccm.getList());

                    mAdapter.notifyDataSetChanged();

                    //判断是否有数据并设置通知
                    if(mData.size()==0){
                        recyclerView.noResultBgLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
                    }
                }

                //请求完成处理
                if (callBack!=null) {
                    callBack.loadendAction();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                ToastUtil.show(getContext(),error);

                // The refresh and load-more indicators are finished on error as well, so they
                // don't stay spinning.
                recyclerView.getmRefreshLayout().finishRefresh();
                recyclerView.getmRefreshLayout().finishLoadMore();
            }
        }, this.getContext());
    }

    private String objectId;
    /**动态id**/
    public void setObjectId(String objectId) {
        this.objectId = objectId;
        // Setting the id starts a request at once, so type and any params must already be set.
        getDataList();

        CommentValueSingleton.getInstance().setDyncmicId(objectId);
    }

    private String type;
    /**展示说明*/
    public void setType(String type) {
        this.type = type;

        CommentValueSingleton.getInstance().setEventObject(type);
    }

    public void addItemInFirst(CommentModel.CommentList list) {
        this.mData.add(0,list);
        this.mAdapter.notifyDataSetChanged();
        // The list is now non-empty, so the no-result view is hidden without waiting for a
        // request.
        this.recyclerView.noResultBgLinearLayout.setVisibility(View.GONE);
    }


    /******************** 加载回调 *********************/

    public interface CommentRecyclerViewCallBack {
        public void loadendAction();
    }

    private CommentRecyclerViewCallBack callBack;

    public void setCallBack(CommentRecyclerViewCallBack callBack) {
        this.callBack = callBack;
    }

}
