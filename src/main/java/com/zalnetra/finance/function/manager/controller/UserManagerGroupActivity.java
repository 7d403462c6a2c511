/*
 * Loads a list of groups from the server into a ManagerRecyclerView and lets the user create new
 * groups through a dialog. onCreate binds the views, wires pull-to-refresh to empty the list and
 * fetch it again, and then calls getDataList. Each successful fetch appends the returned tags to
 * the recycler's mData and stops the refresh indicator. Creating a group sends the dialog text; a
 * reply msg of "-1" shows a duplicate-name toast, and any other reply appends the new group and
 * scrolls to it. Because getDataList only appends, mData must be emptied before every refetch.
 */
package com.zalnetra.finance.function.manager.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ManagerRecyclerView;
import com.zalnetra.finance.function.dialog.CreatNewGroupDialog;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManagerGroupActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    private LinearLayout creatGroupTextView;

    private ManagerRecyclerView managerRecyclerView;

    private List<String> tagNames;

    private UserManagerDialogCallBack callBack;

    public interface UserManagerDialogCallBack{

        void action();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managergroup_stock);
        // bindUI has to run before getDataList, because the request callbacks write into
        // managerRecyclerView and its adapter.
        bindUI();
        getDataList();
    }

    /**
     * bindUI
     */
    public void bindUI(){

        toolBar = (Toolbar) findViewById(R.id.StockManagerGroupActivity_toolbar);
        creatGroupTextView = (LinearLayout) findViewById(R.id.StockManagerGroupActivity_creatNewGroupLinearLayou);
        managerRecyclerView = (ManagerRecyclerView) findViewById(R.id.StockManagerGroupActivity_ManagerRecyclerView);
        managerRecyclerView.setStockManager(true);
        creatGroupTextView.setOnClickListener(this);
        tagNames = new ArrayList<>();

        managerRecyclerView.recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isReflash) {
                // Only refresh requests reload the list; requests with isReflash false are
                // ignored, so this screen does no paging.
                if (isReflash){
                    // mData is emptied here because getDataList appends with addAll. Without this
                    // step, every refresh would list each group twice.
                    managerRecyclerView.mData.removeAll(managerRecyclerView.mData);
                    tagNames = new ArrayList<>();
                    getDataList();
                }
            }
        });
        toolBarAction();
    }

    /**
     * 导航栏配置
     */
    public void toolBarAction(){

        // The toolbar is installed as the action bar first so that getSupportActionBar returns it.
        // The null check covers the case where no action bar is available.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            // The up arrow shown here reaches onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * 点击事件的监听
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The create-group row is the only view that bindUI registers with this listener.
        if (v.getId() == R.id.StockManagerGroupActivity_creatNewGroupLinearLayou){//新增分组

            CreatNewGroupDialog creatNewGroupDialog = new CreatNewGroupDialog(v.getContext());
            creatNewGroupDialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                @Override
                public void sureAction(String content) {
                    // The name typed in the dialog is passed on unchanged as channelTitle.
                    creatGroupRequest(content);
                }
            });
            creatNewGroupDialog.show();
        }
    }

    /**
     * 创建分组的请求
     * @param content
     */
    public void creatGroupRequest(String content){

        Map<String,String> params = new HashMap<>();
        params.put("channelTitle",content);
        // Every group created from this screen is sent with channelType "4".
        params.put("channelType","4");
        ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();

        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                TagModel model = gson.fromJson(result,TagModel.class);
                // A msg of "-1" means the name is already taken; any other msg is handled as
                // success.
                if (model.getMsg().equals("-1")){

                    ToastUtil.show(getApplicationContext(),"该分组名已存在");
                }else {

                    // Only the first entry of the returned tag list is appended, so the new group
                    // always lands at the end of the list.
                    managerRecyclerView.mData.add(model.getTagList().get(0));
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                    // Scrolls to the last position, which is the row just added. For example, with
                    // 5 items it scrolls to position 4.
                    managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mAdapter.getItemCount() - 1);

                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        },UserManagerGroupActivity.this);

    }

    /**
     * 获取分组列表
     */
    public void getDataList(){
        Map<String,String> params = new HashMap<>();
        params.put("supportUid","");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                TagModel model = gson.fromJson(result,TagModel.class);
                // This call appends rather than replaces, so it relies on the refresh callback
                // having emptied mData first.
                managerRecyclerView.mData.addAll(model.getTagList());
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                // Stops the pull-to-refresh indicator. The error callback stops it as well.
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // The adapter is notified even on failure, so a list that a refresh has just
                // emptied shows as empty instead of showing stale rows.
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
            }
        },UserManagerGroupActivity.this);

    }

    /**
     * 设置回调
     * @param callBack
     */
    public void setCallBack(UserManagerDialogCallBack callBack) {
        // The callback is only stored here.
        this.callBack = callBack;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen; every other item is left to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
