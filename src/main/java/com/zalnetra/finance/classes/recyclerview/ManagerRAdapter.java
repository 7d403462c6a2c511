/*
 * Lists tag groups, each row showing a selectable tag with edit and delete actions, in one of
 * three modes set by the two flags: stock when isStockManager is true, otherwise collect when
 * isCollectManager is true, otherwise user. Selecting or deselecting a row adds or removes its tag
 * id in the matching singleton's selected-id set, and binding reads that set back so each row
 * shows its stored state. Deleting asks for confirmation, then sends a request whose success
 * removes the row and updates the mode's group data cache and the singletons. Editing opens a name
 * dialog and sends a request whose success renames the tag in place.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.CreatNewGroupDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.manager.view.ManagerTagView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ChooseCollectValuesSingleton;
import com.zalnetra.finance.util.singleton.ChooseStockValuesSingleton;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.CollectGroupDataUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StockGroupDataUtil;
import com.zalnetra.finance.util.tools.UserGroupDataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerRAdapter extends RecyclerView.Adapter<ManagerRAdapter.VH>{
    public List<TagModel.Tag> mData;
    /**
     * When both flags are true, stock mode wins in every branch of this class except the channel
     * type in sendEditRequest, where the collect check runs last and wins.
     */
    public boolean isStockManager;
    public boolean isCollectManager;

    /**
     * Position and holder of the row bound most recently; onBindViewHolder sets both before
     * bindData reads them, and the request methods take their Context from this holder.
     */
    private int index;
    private VH myHolder;

    public ManagerRAdapter(List<TagModel.Tag> source) {
        this.mData = source;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // These two assignments must come before bindData, which takes its row and views from
        // these fields rather than from parameters.
        this.index = position;
        this.myHolder = holder;
        this.bindData();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The edit and delete listeners capture the position passed to this bind, so they act on
        // the index the row had when it was bound.
        myHolder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEdit(position);
            }
        });
        myHolder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is only started from the dialog's sure callback, so the row stays until
                // the user confirms.
                MakeSureDialog dialog = new MakeSureDialog(v.getContext());
                dialog.show();
                dialog.setTip("你确定要删除该分组吗?");
                dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {
                        sendDeleteRequest(position);
                    }
                });
            }
        });
        // The three singletons are fetched once per bind and captured by the tag view callback
        // below.
        ChooseStockValuesSingleton singleton = ChooseStockValuesSingleton.getInstance();
        ChooseUsersValuesSingleton userSingleton = ChooseUsersValuesSingleton.getInstance();
        ChooseCollectValuesSingleton collectSingleton = ChooseCollectValuesSingleton.getInstance();
        myHolder.managerTagView.setCallBack(new ManagerTagView.ManagerTagViewCallBack() {
            @Override
            public void action(boolean isSelected, String title, String tagId, ManagerTagView view) {
                // Selecting adds the tag id to the current mode's set; deselecting removes it only
                // if present, so an unknown id changes nothing.
                if (isSelected) {
                    if (isStockManager) {
                        singleton.getSelectTagIds().add(tagId);
                        System.out.println("1111");
                    } else if(isCollectManager){
                        collectSingleton.getSelectTagIds().add(tagId);
                        System.out.println("2222");
                    }else{
                        userSingleton.getSelectTagIds().add(tagId);
                        System.out.println("3333");
                    }
                } else {
                    if (isStockManager) {
                        if (singleton.getSelectTagIds().contains(tagId)) {
                            singleton.getSelectTagIds().remove(tagId);
                        }
                    } else if(isCollectManager){
                        if (collectSingleton.getSelectTagIds().contains(tagId)) {
                            collectSingleton.getSelectTagIds().remove(tagId);
                        }
                    }else{
                        if (userSingleton.getSelectTagIds().contains(tagId)) {
                            userSingleton.getSelectTagIds().remove(tagId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_manager,parent,false);
        VH myHolder = new VH(view);
        return myHolder;
    }

    /**
     * Sets the row's selected state from the current mode's selected-id set, then its title and
     * tag id, using the index and holder fields stored by onBindViewHolder.
     */
    public void bindData() {
        TagModel.Tag tagInfo = mData.get(this.index);
        ChooseStockValuesSingleton singleton = ChooseStockValuesSingleton.getInstance();
        ChooseUsersValuesSingleton userSingleton = ChooseUsersValuesSingleton.getInstance();
        ChooseCollectValuesSingleton collectSingleton = ChooseCollectValuesSingleton.getInstance();
        if (isStockManager) {
            if (singleton.getSelectTagIds().contains(tagInfo.getTag_id())) {
                myHolder.managerTagView.setSelected(true);
            } else {
                myHolder.managerTagView.setSelected(false);
            }
        } else if(isCollectManager){
            if (collectSingleton.getSelectTagIds().contains(tagInfo.getTag_id())) {
                myHolder.managerTagView.setSelected(true);
            } else {
                myHolder.managerTagView.setSelected(false);
            }
        }else{
            if (userSingleton.getSelectTagIds().contains(tagInfo.getTag_id())) {
                myHolder.managerTagView.setSelected(true);
            } else {
                myHolder.managerTagView.setSelected(false);
            }
        }
        String title = tagInfo.getTag_title();
        myHolder.managerTagView.setTitle(title);
        myHolder.managerTagView.setTagId(tagInfo.getTag_id());
    }

    /**
     * Sends the tag's id as tagChannelId to the delete endpoint; only the success callback changes
     * local state, and the error callback leaves the row and caches as they were.
     */
    public void sendDeleteRequest(int index) {
        TagModel.Tag taginfo = mData.get(index);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tagChannelId", taginfo.getTag_id());
        RequestDataUtils.getData("/mobile/finance/stock/manage/delChannel.htm"
                , params, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String responseString) {
                        // The row is looked up again, as rows deleted meanwhile shift its position.
                        // The removal must come before the notify calls so the adapter's count
                        // matches mData.
                        int current = mData.indexOf(taginfo);
                        if (current >= 0) {
                            mData.remove(current);
                            notifyItemRemoved(current);
                        }
                        notifyDataSetChanged();
                        // Drops the deleted id from the current mode's group data cache so it
                        // matches the server.
                        if (isStockManager) {
                            StockGroupDataUtil.delete(taginfo.getTag_id());
                        }else if(isCollectManager){
                            CollectGroupDataUtil.delete(taginfo.getTag_id());
                        } else {
                            UserGroupDataUtil.delete(taginfo.getTag_id());
                        }
                        // The id is removed from the stock selection set and the title from
                        // ManagerGroupSingleton's name set, each only if present.
                        ChooseStockValuesSingleton singleton = ChooseStockValuesSingleton.getInstance();
                        if (singleton.getSelectTagIds().contains(taginfo.getTag_id())) {
                            singleton.getSelectTagIds().remove(taginfo.getTag_id());
                        }
                        if (ManagerGroupSingleton.getInstance().getTagNames().contains(taginfo.getTag_title())) {
                            ManagerGroupSingleton.getInstance().getTagNames().remove(taginfo.getTag_title());
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String error) {

                    }
                }, myHolder.myview.getContext());

    }

    /**
     * Opens the group name dialog prefilled with the current title; on confirm it sends the edit
     * request and at once swaps the old title for the new one in ManagerGroupSingleton's name set,
     * without waiting for the server reply.
     */
    public void toEdit(int index) {
        TagModel.Tag taginfo = mData.get(index);
        CreatNewGroupDialog dialog = new CreatNewGroupDialog(myHolder.myview.getContext());
        dialog.show();
        dialog.titleTextView.setText("编辑组名");
        dialog.setGroupName(taginfo.getTag_title());

        dialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
            @Override
            public void sureAction(String name) {
                sendEditRequest(index, name);
                //singleton里也要同步一下
                ManagerGroupSingleton.getInstance().getTagNames().remove(taginfo.getTag_title());
                ManagerGroupSingleton.getInstance().getTagNames().add(name);
            }
        });
    }

    /**
     * Sends the tag id, new title and channel type to the edit endpoint; success renames the Tag
     * object in mData and in the mode's group data cache.
     */
    public void sendEditRequest(int index, String groudName) {
        TagModel.Tag taginfo = mData.get(index);
        // The channel type is "4" by default, "8" in stock mode and "5" in collect mode; with both
        // flags true the later collect check leaves "5".
        String channelType = "4";
        if (isStockManager){
            channelType = "8";
        }
        if (isCollectManager){
            channelType = "5";
        }
        Log.v("", String.valueOf(isStockManager));
        Map<String, String> params = new HashMap<String, String>();
        params.put("tagChannelId", taginfo.getTag_id());
        params.put("channelTitle", groudName);
        params.put("channelType", channelType);
        RequestDataUtils.getData("/mobile/finance/stock/manage/editTag.htm"
                , params, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String responseString) {

                        // The Tag object is changed in place, so notifyDataSetChanged is enough
                        // for the rebind to show the new title.
                        taginfo.setTag_title(groudName);
                        notifyDataSetChanged();
                        if (isStockManager) {
                            StockGroupDataUtil.edit(taginfo.getTag_id(), groudName);
                        }else if(isCollectManager){
                            CollectGroupDataUtil.edit(taginfo.getTag_id(), groudName);
                        } else {
                            UserGroupDataUtil.edit(taginfo.getTag_id(), groudName);
                        }
                        Log.v("", responseString);
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String error) {

                    }
                }, myHolder.myview.getContext());

    }

    /**
     * Holds the row's tag view and its edit and delete labels, looked up once when the row is
     * inflated.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View myview;
        private TextView editTextView;
        private TextView deleteTextView;
        private ManagerTagView managerTagView;

        public VH(@NonNull View itemView) {
            super(itemView);
            myview = itemView;
            managerTagView = (ManagerTagView) itemView.findViewById(R.id.ManagerCell_ManagerTagView);
            editTextView = (TextView) itemView.findViewById(R.id.ManagerCell_editTextView);
            deleteTextView = (TextView) itemView.findViewById(R.id.ManagerCell_deleteTextView);
        }
    }

    /**
     * A change here only affects rows bound afterwards; rows already on screen keep the state they
     * showed until rebound.
     */
    public void setStockManager(boolean isManager) {
        this.isStockManager = isManager;
    }
    public void setCollectManager(boolean isManager) {
        this.isCollectManager = isManager;
    }

}
