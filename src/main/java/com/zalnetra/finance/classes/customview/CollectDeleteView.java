/*
 * Shows a collected entry whose content has been blocked or deleted, with the poster's header bar
 * and a fixed notice. setDynamic stores the entry and fills the header and text. Tapping the
 * more-handle view sends a cancel-collect request. On a success reply, the row at the stored index
 * is removed from the adapter's data. setDynamic, setCollectRAdapter and setIndex must all be
 * called before a tap, because the click path reads dynamic, and the success path also reads
 * collectRAdapter and index.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CollectRAdapter;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 被删除的收藏view
 *
 */
public class CollectDeleteView extends LinearLayout {

    private CollectRAdapter collectRAdapter;
    private DynamicList.Dynamic dynamic;
    /**
     * Position of this row in collectRAdapter.mData; it is used to remove the row once the cancel
     * succeeds.
     */
    private int index;

    public HeadImageNameTimeBar headImageNameTimeBar;
    public LinearLayout moreHandleLinearLayout;
    public TextView contentTextView;


    public CollectDeleteView(Context context, AttributeSet attrs) {
        super(context,attrs);

        LayoutInflater.from(context).inflate(R.layout.listview_item_collectdelete, this);
        bindUI();
        setUp();
    }


    public void setUp(){

        moreHandleLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Always passes false, so a tap from this view can only cancel the collect, never
                // add one.
                collectAction(false,dynamic);
            }
        });
    }

    public void bindUI(){
        headImageNameTimeBar = (HeadImageNameTimeBar)this.findViewById(R.id.DynamicCell_headImageNameTimeBar);
        moreHandleLinearLayout=(LinearLayout)this.findViewById(R.id.DynamicCell_moreHandleLinearLayout);
        contentTextView=(TextView)this.findViewById(R.id.DynamicCell_contentTextView);
    }


    //  填充bar数据
    public void bindBarData(){

        headImageNameTimeBar.setNickName(dynamic.getNickName());
        headImageNameTimeBar.setTime(dynamic.getTime());
        headImageNameTimeBar.setHeadImageUrl(dynamic.getPhoto());


        //标示是否是影子用户
        headImageNameTimeBar.setShadowUser(dynamic.getLevelId().equals("9"));

        //  标示userId
        headImageNameTimeBar.setUserId(dynamic.getUserId());
        //  设置来源
        headImageNameTimeBar.setOrgin(dynamic.getContentFrom());
        headImageNameTimeBar.setOrginType(dynamic.getContentFromType());
        headImageNameTimeBar.setStockObjectId(dynamic.getContentFromId());


        //  3屏蔽，其余删除
        if(dynamic.getFlag().equals("3")){

            contentTextView.setText("该内容已被屏蔽");
        }else{

            contentTextView.setText("该内容已被删除");
        }
    }




    /**
     * 收藏 取消收藏
     * */
    public void collectAction(final boolean isCollect,final DynamicList.Dynamic dynamic) {
        // The flag picks the endpoint: false goes to the cancel path, true to the store path.
        String url;

        if (!isCollect) {
            url = "/mobile/common/cancleStore.htm";
        } else {
            url = "/mobile/common/store.htm";
        }

        Map<String, String> map = new HashMap<String, String>();

        // Both values come from the entry's object type and id, so the server can tell which
        // collected object to change.
        map.put("storeType", dynamic.getObjectType());
        map.put("correspondingId", dynamic.getObjectId());


        RequestDataUtils.getData(url, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {

                String msg = "";
                // The reply is parsed with Gson into MsgModel, and only a msg of exactly "success"
                // counts as success.
                MsgModel msgModel = new Gson().fromJson(string, MsgModel.class);

                if (msgModel.getMsg().equals("success")) {
                    msg = isCollect == true ? "收藏成功" : "取消收藏成功";


                    // Updates the entry's collect flag to "1" when collected and "0" when
                    // cancelled, keeping the model in step with the server.
                    dynamic.setCollectFlag(isCollect == true ? "1" : "0");


                    if(!isCollect){

                        // Removes by the stored index, so that index must match this row's place
                        // in mData when the reply arrives.
                        collectRAdapter.mData.remove(index);

                        //刷新被删除的地方
                        collectRAdapter.notifyItemRemoved(index);
                        //刷新被删除数据，以及其后面的数据
                        collectRAdapter.notifyDataSetChanged();
                    }


                } else {
                    msg=isCollect==true ? "收藏失败":"取消收藏失败";
                }

                // A toast shows on both success and failure replies. Network errors go to the
                // empty error callback below, so they show nothing.
                ToastUtil.show(getContext(),msg);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    public void setDynamic(DynamicList.Dynamic aDynamic) {
        // The entry is stored before bindBarData runs, because bindBarData reads it and needs it
        // to be non-null.
        dynamic =aDynamic;

        bindBarData();
    }

    public void setCollectRAdapter(CollectRAdapter collectRAdapter) {
        this.collectRAdapter = collectRAdapter;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
