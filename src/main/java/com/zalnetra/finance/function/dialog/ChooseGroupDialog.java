/*
 * Shows the server's group list for the users held in ChooseUsersValuesSingleton and lets the user
 * assign those users to groups. Opening the dialog calls sureRequest, which fills the recycler
 * list and copies the ids of groups flagged supFlag "1" into the singleton's selectTagIds. Tapping
 * the new-group row opens CreatNewGroupDialog; a name that passes the checks goes to
 * creatGroupRequest, which appends the returned group. Confirming sends the singleton's user ids
 * and selectTagIds to the server, then cancels. Every cancel reports dismissAction through the
 * callback, and a successful add reports action("成功").
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.UserGroupDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**选择分组
 */

public class ChooseGroupDialog extends Dialog implements View.OnClickListener {

    private TextView cancelTextView,sureTextView,creatNewGroupTextView,tipTextView;
    private ChooseGroupDialogCallBack callBack;
    private ManagerRecyclerView managerRecyclerView;
    private LinearLayout creatNewGroupLinearLayout;

    /**
     * Titles of the loaded and created groups, in the order they were added. sureRequest resets
     * it, and creatGroupRequest copies it into ManagerGroupSingleton, where duplicate-name checks
     * read it.
     */
    private List<String> tagNames;
    private  boolean isChhoseUserGroup;
    /**
     * Its action callback reloads the group list through sureRequest.
     */
    private ManagerDialog userManagerDialog;
    /**
     * Set true when a load starts and false only after a reply is parsed. The error callback
     * leaves it true, so confirming sends nothing after a failed load.
     */
    private boolean isLoadingGroups;

    public ChooseGroupDialog(Context context) {
        super(context);
    }

    public ChooseGroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseGroupDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choosegroup);
        // cancel() runs this listener, and the cancel button and the confirm button both call
        // cancel(). A confirm therefore also reports dismissAction, before any add-to-groups reply
        // arrives.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callBack!=null){
                    callBack.dismissAction();
                }
            }
        });
        bindUI();
    }

    /**
     * Runs from onCreate after setContentView, because every findViewById here needs the inflated
     * layout.
     */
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
        managerRecyclerView.setCollectManager(false);

        tagNames = new ArrayList<>();
        // The first group load starts as soon as the views are bound, so the list fills while the
        // dialog is showing.
        sureRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ChooseGroupDialog_cancelTextView:
                cancel();
                break;
            case R.id.ChooseGroupDialog_makeSureTextView:
                // The add-to-groups request is sent only when at least one user is chosen and the
                // group list has loaded. The dialog closes either way, so the reply arrives after it is gone.
                if (!isLoadingGroups && ChooseUsersValuesSingleton.getInstance().getUserIds().size()>0){
                    addUsersToGroupsRequest();
                }
                cancel();
                break;
            case R.id.ChooseGroupDialog_newGroupLinearLayout:
                createNewGroupAction();
                break;
            default:
                break;
        }
    }

    public void createNewGroupAction(){
        // The limit counts the rows in the adapter's data. For example, with 10 groups listed the
        // toast appears and no name dialog opens. The count is checked again when a name is
        // confirmed, because rows can be added while the name dialog is open.
        if (managerRecyclerView.mAdapter.mData.size()>=10){
            ToastUtil.show(getContext(),"分组不可超过10个");
        }else{
            CreatNewGroupDialog creatNewGroupDialog = new CreatNewGroupDialog(getContext());
            creatNewGroupDialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                @Override
                public void sureAction(String name) {
                    // The duplicate check reads ManagerGroupSingleton's names, which this class
                    // refreshes only after it creates a group here.
                    if (ManagerGroupSingleton.getInstance().getTagNames().contains(name)){
                        ToastUtil.show(getContext(),"分组名重复");
                    }else{
                        if (managerRecyclerView.mAdapter.mData.size()>=10){
                            ToastUtil.show(getContext(),"分组不可超过10个");
                        }else{
                            creatGroupRequest(name);
                        }
                    }
                }
            });
            creatNewGroupDialog.show();
        }

    }

    //加载分组列表，并记录所选用户已加入的分组
    public void sureRequest(){
        // The singleton's selection is emptied before the request, so after the reply only the
        // supFlag "1" groups from this load are preselected.
        tagNames = new ArrayList<>();
        Map<String,String> params = new HashMap<>();
        final ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        singleton.setSelectTagIds(new ArrayList<String>());
        isLoadingGroups = true;
        // The loop builds a leading comma before each id and substring(1) drops the first one. For
        // example, ids [7, 9] give ",7,9" and then "7,9". An empty id list leaves "".
        String userIdsString = "";
        if (singleton.getUserIds()!=null){
            for (int i=0;i<singleton.getUserIds().size();i++){
                userIdsString = userIdsString+","+singleton.getUserIds().get(i);
            }
            if (userIdsString.length()>=1){
                userIdsString = userIdsString.substring(1);
            }
        }

        params.put("supportUid",userIdsString);
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Log.v("",resutlString);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(resutlString,TagModel.class);
                // Each tag is appended to both tagNames and the recycler data, so the two lists
                // stay in the same order. Existing rows are not cleared before appending.
                for (int i=0;i<tagModel.getTagList().size();i++){
                    TagModel.Tag tag = tagModel.getTagList().get(i);
                    // A supFlag of "1" puts the tag id into selectTagIds, so confirming without
                    // changes sends that group back in tagChannelId.
                    if (tag.getSupFlag().equals("1")){
                        singleton.getSelectTagIds().add(tag.getTag_id());
                    }
                    tagNames.add(tag.getTag_title());
                    managerRecyclerView.mData.add(tag);
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                }
                isLoadingGroups = false;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    /**
     * Sends the new title with the fixed channelType "4". The reply's first tag becomes the new
     * row, with its id replaced by the reply's channelId. The new group is not added to
     * selectTagIds.
     */
    public void creatGroupRequest(final String groupName){
        Map<String,String> params = new HashMap<>();
        params.put("channelTitle",groupName);
        params.put("channelType","4");
        ChooseUsersValuesSingleton.getInstance();
        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Log.v("",resutlString);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(resutlString,TagModel.class);
                TagModel.Tag tag = tagModel.getTagList().get(0);
                tag.setTag_id(tagModel.getChannelId());
                tagNames.add(tag.getTag_title());
                managerRecyclerView.mData.add(tag);
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                // Scrolls to the last index so the new row is visible. For example, with 4 rows
                // after the add it scrolls to position 3.
                managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mData.size()-1);
                ManagerGroupSingleton managerGroupSingleton = ManagerGroupSingleton.getInstance();
                // Publishing the updated names lets the next duplicate check in
                // createNewGroupAction see this group.
                managerGroupSingleton.setTagNames(tagNames);
                UserGroupDataUtil.add(tagModel.getChannelId(),tag.getTag_title());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    /**
     * Joins the user ids and the selected tag ids into comma lists, the same way sureRequest does.
     * If no group is selected, tagChannelId is sent as "".
     */
    public void addUsersToGroupsRequest(){
        final ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        String userIdsSting = "";
        String tagIdString = "";
        if (singleton.getUserIds()!=null){
            for (int i=0;i<singleton.getUserIds().size();i++){
                userIdsSting = userIdsSting+","+singleton.getUserIds().get(i);
            }
            if (userIdsSting.length()>=1){
                userIdsSting = userIdsSting.substring(1);
            }
        }
        if (singleton.getSelectTagIds()!=null){
            for (int i=0;i<singleton.getSelectTagIds().size();i++){
                tagIdString = tagIdString+","+singleton.getSelectTagIds().get(i);
            }
            if (tagIdString.length()>=1){
                tagIdString = tagIdString.substring(1);
            }
        }

        Map<String,String> params = new HashMap<>();
        params.put("supportUid",userIdsSting);
        params.put("tagChannelId",tagIdString);
        RequestDataUtils.getData("/mobile/finance/stock/manage/supportChannel.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Log.v("",resutlString);
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(resutlString,TagModel.class);
                // Runs after the dialog has already been cancelled. On "success" the singleton's
                // user ids are cleared, so a later confirm sends nothing until users are chosen
                // again. Any other msg only shows the failure toast.
                if (tagModel.getMsg().equals("success")){
                    ToastUtil.show(getContext(),"设置成功");
                    singleton.setUserIds(new ArrayList<String>());
                    if (callBack!=null){
                        callBack.action("成功");
                    }

                }else{
                    ToastUtil.show(getContext(),"设置失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    public void setChhoseUserGroup(boolean chhoseUserGroup) {
        isChhoseUserGroup = chhoseUserGroup;
    }

    public void setCallBack(ChooseGroupDialogCallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * action receives "成功" after a successful add, and dismissAction is called on every cancel.
     */
    public interface ChooseGroupDialogCallBack{
        void action(String b);
        void dismissAction();
    }
}
