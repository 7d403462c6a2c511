/*
 * Custom LinearLayout that inflates a WXXRecyclerView and fills it once, at construction, from the
 * comment held by CommentDetailSingleton. That comment goes first and all its nested replies
 * follow, so ReplyRAdapter finds the main comment at position 0. The load callback is left empty,
 * so pull-to-refresh and load-more fetch nothing.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.CommentDetailSingleton;

import java.util.ArrayList;
import java.util.List;

public class ReplyRecyclerView extends LinearLayout {

    public WXXRecyclerView recyclerView;
    public ReplyRAdapter mAdapter;
    private List<CommentModel.CommentList> mData;

    public ReplyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_recyclerview_dynamic, this);
        setup();

    }

    public void setup(){

        recyclerView = (WXXRecyclerView)findViewById(R.id.DynamicRecyclerView_WXXRecyclerView);

        this.mData = new ArrayList<>();

        // The adapter shares this list by reference, so rows added in dealData reach it directly.
        this.mAdapter = new ReplyRAdapter(mData);
        recyclerView.setAdapter(this.mAdapter);

        recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
            }

        });

        // Runs during construction, so CommentDetailSingleton must already hold a comment when the
        // view is inflated.
        dealData();
    }

    public void dealData(){
        CommentModel.CommentList listData = CommentDetailSingleton.getInstance().getCommentList();
        mData.add(listData);

        if(listData.getReply_list()!=null){
            List<CommentModel.CommentList> replyList = listData.getReply_list();
            getAllData(replyList);
        }

        mAdapter.notifyDataSetChanged();
        // Stops any refresh or load-more animation, since no request follows.
        recyclerView.getmRefreshLayout().finishRefresh();
        recyclerView.getmRefreshLayout().finishLoadMore();
    }

    // Flattens the nested reply tree into mData, depth first
    public  void getAllData(List<CommentModel.CommentList> list) {

        // Each item is added before its own replies. For example, A with replies [B with reply C,
        // D] becomes A, B, C, D.
        for(int i = 0 ; i < list.size() ;i++){
            CommentModel.CommentList listData = list.get(i);
            mData.add(listData);
            if(listData.getReply_list() != null){
                List<CommentModel.CommentList> replyList = listData.getReply_list();
                getAllData(replyList);
            }
        }


    }

}
