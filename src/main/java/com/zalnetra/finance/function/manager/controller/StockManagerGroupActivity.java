/*
 * Manages stock groups: loads the group list into a ManagerRecyclerView and lets the user add
 * groups through a dialog. getDataList appends rows to the list's mData and titles to tagNames,
 * which the create dialog checks to refuse duplicates locally. Pull-to-refresh clears both before
 * refetching so they stay in step and rows are not doubled. A group created on the server is
 * appended from the response and scrolled into view.
 */
package com.zalnetra.finance.function.manager.controller;

import android.os.Bundle;
import android.util.Log;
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
import com.zalnetra.finance.function.dialog.StockManagerDialog;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockManagerGroupActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private LinearLayout creatGroupTextView;
    private ManagerRecyclerView managerRecyclerView;
    /**
     * Titles from the last list load only. creatGroupRequest does not add new titles here, so a
     * duplicate of a group created this session is caught by the server's "-1" reply instead.
     */
    private List<String> tagNames;

    // 重写方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managergroup_stock);
        bindUI();
        getDataList();
    }

    public void bindUI() {
        // 加载控件
        toolBar = (Toolbar) findViewById(R.id.StockManagerGroupActivity_toolbar);
        creatGroupTextView = (LinearLayout) findViewById(R.id.StockManagerGroupActivity_creatNewGroupLinearLayou);
        managerRecyclerView = (ManagerRecyclerView) findViewById(R.id.StockManagerGroupActivity_ManagerRecyclerView);
        managerRecyclerView.setStockManager(true);

        // 添加监听
        creatGroupTextView.setOnClickListener(this);
        this.tagNames = new ArrayList<>();
        this.managerRecyclerView.recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                // Only a refresh refetches; a load-more request does nothing. Clearing mData and
                // tagNames first is required because getDataList appends.
                if (isRefresh == true) { // 刷新
                    managerRecyclerView.mData.removeAll(managerRecyclerView.mData);
                    tagNames = new ArrayList<>();
                    getDataList();
                }
            }
        });
        // 加载toolBar
        toolBarAction();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    // 点击
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.StockManagerGroupActivity_creatNewGroupLinearLayou: // 创建分组
                CreatNewGroupDialog creatNewGroupDialog = new CreatNewGroupDialog(this);
                creatNewGroupDialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                    @Override
                    public void sureAction(String title) {
                        // Local duplicate check against loaded titles before any request is sent.
                        if (tagNames.contains(title)) {
                            ToastUtil.show(v.getContext(), "该分组名已存在");
                        } else {
                            creatGroupRequest(title);
                        }
                    }
                });
                creatNewGroupDialog.show();
                break;
            default:
                break;
        }
    }

    public void setCallBack(StockManagerDialog.StockManagerDialogCallBack callBack) {
        this.callBack = callBack;
    }

    private StockManagerDialog.StockManagerDialogCallBack callBack;

    public interface StockManagerDialogCallBack {
        public void action();
    };

    public void creatGroupRequest(String title) {
        Map<String, String> params = new HashMap<>();
        // Request carries the new title and a fixed channelType of 8.
        params.put("channelTitle", title);
        params.put("channelType", "8");
        ChooseUsersValuesSingleton.getInstance();
        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("", resultString);
                TagModel model = new Gson().fromJson(resultString, TagModel.class);
                // A msg of "-1" is the server refusing a duplicate name. Otherwise the first tag
                // in the reply is appended, and the list scrolls to getItemCount() - 1, the new
                // last row.
                if (model.getMsg().equals("-1")) {
                    ToastUtil.show(getApplicationContext(), "该分组名已存在");
                } else {
                    managerRecyclerView.mData.add(model.getTagList().get(0));
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                    managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mAdapter.getItemCount() - 1);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);
    }

    // 获取列表数据
    public void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("stockObjectId", "9436");
        RequestDataUtils.getData("/mobile/finance/stock/community/addfreestockView.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // 解析数据
                TagModel model = new Gson().fromJson(resultString, TagModel.class);
                // Starts at index 3, so the first three tags in the response are neither shown nor
                // counted as names. A response with three or fewer tags leaves the list empty.
                for (int i = 3; i < model.getTagList().size() ; i++) {
                    TagModel.Tag tag = model.getTagList().get(i);
                    managerRecyclerView.mData.add(tag);
                    tagNames.add(tag.getTag_title());
                }
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // Notifying and finishing the refresh on error too stops the refresh indicator
                // whichever way the request ends.
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
                ToastUtil.show(getApplicationContext(), "加载失败");
            }
        }, this);

    }

    // 对toolBar进行操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; other items go to the default handling.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
