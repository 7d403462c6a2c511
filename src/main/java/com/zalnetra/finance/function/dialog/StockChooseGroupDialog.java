/*
 * Dialog that lets the user put the currently chosen stocks into one or more of their groups, or
 * create a new group. The stock ids and the selected group ids live in ChooseStockValuesSingleton.
 * getInfoRequest fills the group list and pre-selects the groups the server flags, and the list
 * view edits that selection. When the user confirms, addStocksToGroupsRequest sends both lists.
 * Group names are kept in tagNames so that creating a group can refuse duplicates and more than
 * ten groups. Results go back through StockChooseGroupDialogCallBack: action after a successful
 * save, and dismissAction on every cancel.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ManagerRecyclerView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ChooseStockValuesSingleton;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StockGroupDataUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选组对话框
 */
public class StockChooseGroupDialog extends Dialog implements View.OnClickListener {

    private ManagerRecyclerView managerRecyclerView;
    private TextView cancelTextView;
    private TextView sureTextView;
    private TextView creatNewGroupTextView;
    private LinearLayout creatNewGroupLinearLayout;
    private TextView tipTextView;
    /**
     * Its callback reloads the group list and pre-selection through getInfoRequest.
     */
    private StockManagerDialog stockManagerDialog;

    /**
     * 名字集合
     */
    private List<String> tagNames;
    /**
     * Set true when getInfoRequest starts and false only at the end of its success callback; while
     * it is true the confirm button skips the save request. The error callback leaves it
     * untouched, so after a failed load, confirming only closes the dialog.
     */
    private boolean isLoadingGroups;
    /**
     * Receiver for save and cancel events; may be null, and both uses check it first.
     */
    private StockChooseGroupDialogCallBack callBack;

    public StockChooseGroupDialog(Context context) {
        super(context);
    }

    public StockChooseGroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StockChooseGroupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_choosegroup);

        //取消事件
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs for every cancel, including both cancel() calls in onClick, so the confirm
                // button also ends in dismissAction.
                if (callBack != null)
                    callBack.dismissAction();
            }
        });

        // bindUI needs the views inflated by setContentView above, and it also starts the first
        // group load.
        bindUI();
    }


    /**
     * 绑定UI
     */
    public void bindUI() {

        //初始化控件
        managerRecyclerView = (ManagerRecyclerView) findViewById(R.id.ChooseGroupDialog_ManagerRecyclerView);
        cancelTextView = (TextView) findViewById(R.id.ChooseGroupDialog_cancelTextView);
        sureTextView = (TextView) findViewById(R.id.ChooseGroupDialog_makeSureTextView);
        creatNewGroupTextView = (TextView) findViewById(R.id.ChooseGroupDialog_newGroupTextView);
        creatNewGroupLinearLayout = (LinearLayout) findViewById(R.id.ChooseGroupDialog_newGroupLinearLayout);
        //提示文字
        tipTextView = (TextView) findViewById(R.id.ChooseGroupDialog_tipTextView);

        //事件
        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        creatNewGroupLinearLayout.setOnClickListener(this);

        //初始化名称集合
        tagNames = new ArrayList<>();

        //初始化弹出框
        stockManagerDialog = new StockManagerDialog(getContext());
        // When StockManagerDialog reports an action, the groups are fetched again and the
        // pre-selection is rebuilt from scratch.
        stockManagerDialog.setCallBack(new StockManagerDialog.StockManagerDialogCallBack() {
            @Override
            public void action() {
                //请求数据
                getInfoRequest();
            }
        });

        managerRecyclerView.setStockManager(true);
        managerRecyclerView.setCollectManager(false);

        //请求数据
        getInfoRequest();

    }


    /**
     * 点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Cancel closes the dialog. Confirm saves the selection when allowed and then closes. The
        // new-group row opens CreatNewGroupDialog unless ten groups already exist.
        switch (v.getId()) {
            //取消
            case R.id.ChooseGroupDialog_cancelTextView:
                cancel();
                break;
            //确定
            case R.id.ChooseGroupDialog_makeSureTextView: {

                ChooseStockValuesSingleton chooseStockValuesSingleton = ChooseStockValuesSingleton.getInstance();

                // With no stocks selected, or before the groups have loaded, no request is sent.
                // cancel() runs either way, so the save result arrives after the dialog has closed.
                if (!isLoadingGroups && chooseStockValuesSingleton.getStockIds().size() > 0) {
                    //设置到组
                    addStocksToGroupsRequest();
                }

                //退出
                cancel();
            }
            break;
            //新建分组
            case R.id.ChooseGroupDialog_newGroupLinearLayout: {

                // Ten names is the cap; at ten or more, the input dialog is not opened at all.
                if (tagNames.size() >= 10) {
                    ToastUtil.show(getContext(), "分组不可超过10个");
                    return;
                }

                //显示
                CreatNewGroupDialog dialog = new CreatNewGroupDialog(getContext());
                dialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                    @Override
                    public void sureAction(String groupName) {
                        //创建分组请求
                        if (tagNames.contains(groupName)) {
                            // contains compares exact strings, so names that differ only in case
                            // or spacing count as distinct. The size check is repeated below
                            // because tagNames can change while the input dialog is open, for
                            // example when a reload replaces it.
                            ToastUtil.show(getContext(), "分组名重复");
                        } else if (tagNames.size() >= 10) {
                            ToastUtil.show(getContext(), "分组不可超过10个");
                        } else {
                            // tagNames and the list grow only in this request's success callback,
                            // not here.
                            creatGroupRequest(groupName);
                        }

                    }
                });
                dialog.show();
            }
            break;

        }

    }


    /**
     * 获取信息
     */
    public void getInfoRequest() {

        //初始化数据
        tagNames = new ArrayList<>();

        //获取值
        final ChooseStockValuesSingleton chooseStockValuesSingleton = ChooseStockValuesSingleton.getInstance();
        // The pre-selection is rebuilt from the response, so any earlier choice is cleared before
        // the request goes out.
        chooseStockValuesSingleton.setSelectTagIds(new ArrayList<String>());
        isLoadingGroups = true;

        Map<String, String> params = new HashMap<>();

        //股票id
        List<String> stockIds = chooseStockValuesSingleton.getStockIds();
        // Ids are joined with a leading comma that is then cut off: ["a", "b"] becomes ",a,b" and
        // then "a,b"; an empty list stays "".
        String str = "";
        if (stockIds != null) {
            for (int i = 0; i < chooseStockValuesSingleton.getStockIds().size(); i++) {

                String stockId = chooseStockValuesSingleton.getStockIds().get(i);
                str = str + "," + stockId;
            }
            if (str.length() >= 1) {
                str = str.substring(1);
            }
        }

        // With no stocks chosen, stockObjectId is sent as an empty string.
        params.put("stockObjectId", str);
        RequestDataUtils.getData("/mobile/finance/target/manage/stockSortTeam.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Log.v("", result);

                TagModel tagModel = new Gson().fromJson(result, TagModel.class);
                //从第3个开始

                for (int i = 3; i < tagModel.getTagList().size(); i++) {

                    // The loop starts at index 3, so the first three entries of the response never
                    // become rows or names; a list of three or fewer entries adds nothing.
                    TagModel.Tag tag = tagModel.getTagList().get(i);
                    // A non-empty supFlag other than "0" pre-selects the group by adding its id to
                    // the shared selection.
                    if (tag.getSupFlag().length() > 0 && !tag.getSupFlag().equals("0"))
                        chooseStockValuesSingleton.getSelectTagIds().add(tag.getTag_id());
                    tagNames.add(tag.getTag_title());
                    managerRecyclerView.mData.add(tag);
                    // Rows are appended to the list view's existing data, and the adapter is
                    // refreshed after each one.
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                    // The names gathered so far are handed to ManagerGroupSingleton after each
                    // row.
                    ManagerGroupSingleton.getInstance().setTagNames(tagNames);
                }
                // Reached only when parsing and the loop finish; from here on, confirming sends
                // the save request.
                isLoadingGroups = false;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String code) {

            }
        }, getContext());
    }


    /**
     * 创建分组请求
     *
     * @param title
     */
    public void creatGroupRequest(final String title) {

        Map<String, String> params = new HashMap<>();
        params.put("channelTitle", title);
        params.put("channelType", "8");

        final ChooseStockValuesSingleton chooseStockValuesSingleton = ChooseStockValuesSingleton.getInstance();

        // On success, the reply's first tag becomes the new row. Its id is taken from channelId
        // rather than from the tag itself, and the list scrolls to the end so the new group is
        // visible.
        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                System.out.println(result);

                TagModel model = new Gson().fromJson(result, TagModel.class);
                TagModel.Tag tag = model.getTagList().get(0);
                tag.setTag_id(model.getChannelId());

                tagNames.add(tag.getTag_title());
                managerRecyclerView.mData.add(tag);
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mData.size() - 1);

                // StockGroupDataUtil is also given the new id and title, alongside the local
                // tagNames.
                StockGroupDataUtil.add(model.getChannelId(), tag.getTag_title());

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String code) {
            }
        }, getContext());

    }


    /**
     * 添加股票至组请求
     */
    public void addStocksToGroupsRequest() {

        /**********股票id********/

        //股票数组
        final ChooseStockValuesSingleton chooseStockValuesSingleton = ChooseStockValuesSingleton.getInstance();

        // Stock ids and selected group ids are joined the same way as in getInfoRequest; for
        // example, ["7", "9"] becomes "7,9".
        List<String> stockIds = chooseStockValuesSingleton.getStockIds();
        String str = "";
        if (stockIds != null) {
            for (int i = 0; i < chooseStockValuesSingleton.getStockIds().size(); i++) {

                String stockId = chooseStockValuesSingleton.getStockIds().get(i);
                str = str + "," + stockId;
            }
            if (str.length() >= 1) {
                str = str.substring(1);
            }
        }


        /**********组id********/

        String tag = "";
        if (chooseStockValuesSingleton.getSelectTagIds() != null) {
            for (int i = 0; i < chooseStockValuesSingleton.getSelectTagIds().size(); i++) {

                String tagStr = chooseStockValuesSingleton.getSelectTagIds().get(i);
                tag = tag + "," + tagStr;
            }
            if (tag.length() >= 1) {
                tag = tag.substring(1);
            }
        }


        //参数
        Map<String, String> params = new HashMap<>();
        // The joined lists go out as StockObjectIds and channelIds, with status fixed at "1".
        params.put("StockObjectIds", str);
        params.put("channelIds", tag);
        params.put("status", "1");

        RequestDataUtils.getData("/mobile/finance/stock/manage/setUserStocksBatch.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Log.v("", result);

                /**
                 * 请求成功
                 */

                TagModel tagModel = new Gson().fromJson(result, TagModel.class);
                // Only a msg of exactly "success" counts as saved; any other value shows the
                // failure toast and keeps the chosen stock ids.
                if (tagModel.getMsg().equals("success")) {
                    ToastUtil.show(getContext(), "设置成功");
                    // Clearing the stock ids means that a later confirm with nothing newly chosen
                    // sends no request, because of the size check in onClick.
                    chooseStockValuesSingleton.setStockIds(new ArrayList<String>());
                    // The callback always receives the fixed string "成功".
                    if (callBack != null)
                        callBack.action("成功");

                } else {
                    ToastUtil.show(getContext(), "设置失败");

                }

            }

        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String code) {

            }
        }, getContext());

    }


    public void setCallBack(StockChooseGroupDialogCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * action is called with "成功" after a successful save; dismissAction is called on every cancel
     * of this dialog.
     */
    public interface StockChooseGroupDialogCallBack {
        void action(String m);

        /**
         * 取消
         */
        void dismissAction();
    }


}
