/*
 * Shows a dialog that lists channel groups in a ManagerRecyclerView, fills it from the server when
 * created and again on each pull-to-refresh, and lets the user add a group through
 * CreatNewGroupDialog. Both requests share the list's mData and mAdapter: loading appends the
 * whole returned tag list, while creating appends only the first returned tag and scrolls to it.
 * Confirm and cancel both notify the UserManagerDialogCallBack, if one is set, and then cancel the
 * dialog. bindUI has to run after setContentView, because it looks its views up in the dialog's
 * inflated layout.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ManagerRecyclerView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ManagerDialog extends Dialog implements View.OnClickListener{

    /**
     * May stay unset; both closing buttons test it before calling.
     */
    private UserManagerDialogCallBack callBack; //点击回调

    /*UI*/
    private TextView titleTextView;
    private TextView creatGroupTextView;
    private TextView cancelTextView;
    private TextView makeSureTextView;

    /**
     * The dialog reaches straight into this widget's mData list, mAdapter and nested recyclerView
     * instead of going through methods.
     */
    private ManagerRecyclerView managerRecyclerView; //组管理recyclerView

    public ManagerDialog(Context context) {
        super(context);
    }

    public ManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ManagerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is a fully transparent colour, so the default window frame is replaced
        // and only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_manager);
        // bindUI must run before getDataList, because the response callback writes into
        // managerRecyclerView, which bindUI assigns.
        bindUI(); //UI绑定
        getDataList();
    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        titleTextView = (TextView) findViewById(R.id.ManagerDialog_titleTextView);
        creatGroupTextView = (TextView) findViewById(R.id.ManagerDialog_creatGroupTextView);
        cancelTextView = (TextView) findViewById(R.id.ManagerDialog_cancelTextView);
        makeSureTextView = (TextView) findViewById(R.id.ManagerDialog_makeSureTextView);

        managerRecyclerView = (ManagerRecyclerView) findViewById(R.id.ManagerDialog_ManagerRecyclerView);

        //事件初始化
        creatGroupTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);

        // Only refresh pulls are handled; a load-more request (isRefresh false) does nothing, so
        // the list is never paged.
        managerRecyclerView.recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if(isRefresh){
                    //清空后重新请求分组列表
                    managerRecyclerView.mData.removeAll(managerRecyclerView.mData);
                    getDataList();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Confirm and cancel run the same steps, so the caller gets action() either way and
            // cannot tell which button closed the dialog.
            case R.id.ManagerDialog_makeSureTextView: {

                if (callBack != null) {
                    callBack.action();
                }

                cancel();
            }
            break;
            case R.id.ManagerDialog_cancelTextView: {

                if (callBack != null) {
                    callBack.action();
                }

                cancel();
            }
            break;
            case R.id.ManagerDialog_creatGroupTextView:{
                // The typed name comes back through sureAction and goes to creatGroupRequest while
                // this dialog stays open underneath.
                CreatNewGroupDialog creatNewGroupDialog = new CreatNewGroupDialog(getContext());
                creatNewGroupDialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                    @Override
                    public void sureAction(String str) {
                        creatGroupRequest(str);
                    }
                });
                creatNewGroupDialog.show();
            }
            break;
            default:
                break;
        }
    }

    public interface UserManagerDialogCallBack {

        void action();

    }

    public void setCallBack(UserManagerDialogCallBack callBack) {
        this.callBack = callBack;
    }

    //创建新组的网络请求
    public  void creatGroupRequest(String str){
        // channelTitle carries the typed name and channelType is always sent as "4".
        Map<String,String> map = new HashMap<String, String>();
        map.put("channelTitle",str);
        map.put("channelType","4");
        ChooseUsersValuesSingleton.getInstance();
        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                TagModel tagModel = new Gson().fromJson(str,TagModel.class);
                // A msg of "-1" means the name is taken: only a toast appears and the list is
                // unchanged. Any other msg counts as success and the first tagList entry is taken
                // as the new group.
                if(tagModel.getMsg().equals("-1")){
                    ToastUtil.show(getContext(),"该分组名已存在");
                }else{
                    // The new group goes to the end and the list scrolls there, e.g. with 5 groups
                    // it lands at index 5, which is getItemCount()-1 after adding.
                    managerRecyclerView.mData.add(tagModel.getTagList().get(0));
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                    managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mAdapter.getItemCount()-1);
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {

            }
        },getContext());
    }

    //查询全部的分组（标签）
    public  void getDataList(){
        // Appends to mData rather than replacing it; the list starts empty on create and the
        // refresh path clears it first.
        Map<String,String> map = new HashMap<String, String>();
        map.put("supportUid","");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                TagModel tagModel = new Gson().fromJson(str,TagModel.class);
                managerRecyclerView.mData.addAll(tagModel.getTagList());
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                // Stops the pull-to-refresh animation. The error callback stops it as well.
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
                ToastUtil.show(getContext(),"获取分组列表失败");
            }
        },getContext());
    }

}
