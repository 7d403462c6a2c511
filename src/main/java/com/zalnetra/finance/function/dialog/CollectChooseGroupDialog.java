/*
 * Shows the groups the currently selected collected items can be filed under, lets the user add a
 * new group, and submits the selection to the chosen groups. Selected item ids, their types and
 * the chosen group ids are read from and written to ChooseCollectValuesSingleton. bindUI starts
 * sureRequest to load the groups into managerRecyclerView. A new name from CreatNewGroupDialog
 * goes through creatGroupRequest, which appends the created group. The confirm button calls
 * addUsersToGroupsRequest, which reports "成功" through callBack. Group titles are mirrored into
 * ManagerGroupSingleton so name-duplicate checks here and in CreatNewGroupDialog see the same
 * list.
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
import com.zalnetra.finance.util.singleton.ChooseCollectValuesSingleton;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.CollectGroupDataUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectChooseGroupDialog extends Dialog implements View.OnClickListener{
    /**
     * Second dialog whose callback reloads the group list by calling sureRequest again.
     */
    private ManagerDialog userManagerDialog;
    private ManagerRecyclerView managerRecyclerView;
    private TextView cancelTextView;
    private TextView sureTextView;
    private TextView creatNewGroupTextView;
    private LinearLayout creatNewGroupLinearLayout;
    private TextView tipTextView;
    /**
     * Titles of the groups shown, in list order; handed to ManagerGroupSingleton for
     * duplicate-name checks.
     */
    private List<String> tagNames;
    private ChooseGroupDialog.ChooseGroupDialogCallBack callBack;

    public void setChhoseUserGroup(boolean chhoseUserGroup) {
        isChhoseUserGroup = chhoseUserGroup;
    }

    private boolean isChhoseUserGroup;
    /**
     * Set when sureRequest sends its request and cleared only in its success callback; while set,
     * confirm does not submit.
     */
    private boolean isLoadingGroups;
    public CollectChooseGroupDialog(Context context) {super(context);}
    public CollectChooseGroupDialog(Context context, int themeResId) {super(context, themeResId);}
    protected CollectChooseGroupDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {super(context, cancelable, cancelListener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A colour of 0 is fully transparent, so only the inflated layout is drawn, not the
        // default window frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_choosegroup);
        // cancel() also fires this listener, so the cancel button, the confirm button and a back
        // press all reach dismissAction.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(callBack!=null){
                    callBack.dismissAction();
                }
            }
        });
        bindUI();
    }

    public void bindUI(){
        managerRecyclerView = (ManagerRecyclerView) findViewById(R.id.ChooseGroupDialog_ManagerRecyclerView);
        cancelTextView = (TextView) findViewById(R.id.ChooseGroupDialog_cancelTextView);
        sureTextView = (TextView) findViewById(R.id.ChooseGroupDialog_makeSureTextView);
        creatNewGroupTextView = (TextView) findViewById(R.id.ChooseGroupDialog_newGroupTextView);
        creatNewGroupLinearLayout = (LinearLayout) findViewById(R.id.ChooseGroupDialog_newGroupLinearLayout);
        tipTextView = (TextView) findViewById(R.id.ChooseGroupDialog_tipTextView);
        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        creatNewGroupLinearLayout.setOnClickListener(this);
        userManagerDialog = new ManagerDialog(getContext());
        userManagerDialog.setCallBack(new ManagerDialog.UserManagerDialogCallBack() {
            @Override
            public void action() {
                sureRequest();
            }
        });
        managerRecyclerView.setStockManager(false);
        managerRecyclerView.setCollectManager(true);
        tagNames = new ArrayList<>();
        // The group list is requested as soon as the views exist, which also resets the chosen
        // group ids.
        sureRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ChooseGroupDialog_cancelTextView:
                cancel();
                break;
            case R.id.ChooseGroupDialog_newGroupLinearLayout:
                createNewGroupAction();
                break;
            case R.id.ChooseGroupDialog_makeSureTextView:
                // Submits only when at least one item is selected and the group list has loaded.
                // The dialog cancels straight away either way, so dismissAction fires before any
                // "成功" reply from the request.
                if(!isLoadingGroups && ChooseCollectValuesSingleton.getInstance().getSelectId().size()>0){
                    addUsersToGroupsRequest();
                }
                cancel();
                break;
        }
    }

    public void createNewGroupAction(){
        // The limit is checked before opening the name dialog and again in its callback, since the
        // list can change while it is open.
        if(managerRecyclerView.mAdapter.mData.size()>=10){
            ToastUtil.show(getContext(),"分组不可超过10个");
        }else {
            CreatNewGroupDialog dialog = new CreatNewGroupDialog(getContext());
            dialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                @Override
                public void sureAction(String groupName) {
                    // CreatNewGroupDialog already rejects duplicates itself; this repeats the
                    // check against the same singleton list before sending the request.
                    if(ManagerGroupSingleton.getInstance().getTagNames().contains(groupName)){
                        ToastUtil.show(getContext(),"分组名重复");
                    }else if(managerRecyclerView.mAdapter.mData.size()>=10){
                        ToastUtil.show(getContext(),"分组不可超过10个");
                    }else {
                        creatGroupRequest(groupName);
                    }
                }
            });
            dialog.show();
        }
    }

    public void sureRequest(){
        // A new list is built each time and later handed to ManagerGroupSingleton, so titles from
        // an earlier load are not mixed in.
        tagNames = new ArrayList<>();
        ChooseCollectValuesSingleton tool = ChooseCollectValuesSingleton.getInstance();
        Map<String,String> params = new HashMap<>();
        // The chosen group ids are rebuilt from the server reply below, so the previous choice is
        // dropped here.
        tool.setSelectTagIds(new ArrayList<String>());
        isLoadingGroups = true;
        String recommendId = "";
        String type = "";
        // Ids and types are joined in the same order, so position n of recommendType belongs to
        // position n of recommendId. Example: ids ["12","34"] with collectMap 12→"1", 34→"2" gives
        // ",12,34" and ",1,2", trimmed below to "12,34" and "1,2"; with nothing selected both stay
        // "".
        if(tool.getSelectId()!=null){
            for (int i = 0; i < tool.getSelectId().size(); i++) {
                String id = tool.getSelectId().get(i);
                recommendId+=","+id;
                type+=","+tool.getCollectMap().get(id);
            }
            if(recommendId.length()>=1){
                recommendId = recommendId.substring(1);
            }
            if(type.length()>=1){
                type = type.substring(1);
            }
        }
        params.put("recommendId",recommendId);
        params.put("recommendType",type);
        RequestDataUtils.getData("/mobile/common/getPersonStoreChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Log.v("",string);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(string,TagModel.class);
                for (int i = 0; i <tagModel.getTagList().size() ; i++) {
                    TagModel.Tag model = tagModel.getTagList().get(i);
                    // A supFlag of "1" marks a group the items already belong to, so it starts out
                    // chosen.
                    if(model.getSupFlag().equals("1")){
                        tool.getSelectTagIds().add(model.getTag_id());
                    }
                    tagNames.add(model.getTag_title());
                    ManagerGroupSingleton.getInstance().setTagNames(tagNames);
                    managerRecyclerView.mData.add(model);
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                }
                // Reached only after every group has been added; the error callback leaves the
                // flag set.
                isLoadingGroups = false;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {

            }
        },getContext());

    }

    public void creatGroupRequest(final String groupName){
        Map<String,String> params = new HashMap<>();
        params.put("channelTitle",groupName);
        // Fixed channel type sent with every new group.
        params.put("channelType","5");
        ChooseUsersValuesSingleton.getInstance();
        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Log.v("",string);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(string,TagModel.class);
                // The reply carries the new group as the first tag, while its id comes from
                // channelId, so that id is copied onto the tag before it is shown.
                TagModel.Tag model = tagModel.getTagList().get(0);
                model.setTag_id(tagModel.getChannelId());
                tagNames.add(model.getTag_title());
                managerRecyclerView.mData.add(model);
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                // Scrolls to the row just appended so the new group is visible.
                managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mData.size() - 1);
                ManagerGroupSingleton.getInstance().setTagNames(tagNames);
                // Also records the new group id and title in CollectGroupDataUtil.
                CollectGroupDataUtil.add(tagModel.getChannelId(),model.getTag_title());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {

            }
        },getContext());
    }

    /**
     * Sends every selected item with every chosen group id in one request, using the same comma
     * joining as sureRequest. Example: items "12,34" of types "1,2" with groups ["7","9"] send
     * storeChannelId "7,9".
     */
    public void addUsersToGroupsRequest(){
        final ChooseCollectValuesSingleton singleton = ChooseCollectValuesSingleton.getInstance();
        String recommendTypes = "";
        String recommendIds = "";
        String tagIds = "";
        if(singleton.getSelectId()!=null){
            for(int i = 0;i<singleton.getSelectId().size();i++){
                String id = singleton.getSelectId().get(i);
                recommendIds+=","+id;
                recommendTypes+=","+singleton.getCollectMap().get(id);
            }
            if(recommendIds.length()>=1){
                recommendIds = recommendIds.substring(1);
            }
            if(recommendTypes.length()>=1){
                recommendTypes = recommendTypes.substring(1);
            }
        }
        if(singleton.getSelectTagIds()!=null){
            for(int i = 0;i<singleton.getSelectTagIds().size();i++){
                tagIds += ","+singleton.getSelectTagIds().get(i);
            }
            if(tagIds.length()>=1){
                tagIds = tagIds.substring(1);
            }
        }
        Map<String,String> params = new HashMap<>();
        params.put("storeType",recommendTypes);
        params.put("correspondingId",recommendIds);
        params.put("storeChannelId",tagIds);
        RequestDataUtils.getData("/mobile/common/addstorechannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Log.v("",string);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(string,TagModel.class);
                // Only a msg of "success" clears the item selection and notifies the caller; any
                // other msg shows a failure toast and keeps the selection.
                if (tagModel.getMsg().equals("success")){
                    ToastUtil.show(getContext(),"设置成功");
                    singleton.setSelectId(new ArrayList<String>());
                    if(callBack!=null){
                        callBack.action("成功");
                    }
                }else {
                    ToastUtil.show(getContext(),"设置失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {

            }
        },getContext());
    }

    public void setCallBack(ChooseGroupDialog.ChooseGroupDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * setCallBack and the callBack field use ChooseGroupDialog.ChooseGroupDialogCallBack; this
     * nested interface declares the same two methods.
     */
    public interface ChooseGroupDialogCallBack{
        void dismissAction();
        /**
         * 回调执行方法
         * result 成功--添加成功
         */
        void action(String result);
    }
}
