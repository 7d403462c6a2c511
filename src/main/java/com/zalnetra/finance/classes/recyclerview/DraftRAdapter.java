/*
 * Shows the user's drafts in a RecyclerView: each cell is a DynamicView with its bottom bar and
 * more-menu hidden and its author bar disabled, plus a delete button. onBindViewHolder stores the
 * holder and position in the myHolder and index fields, and bindData reads them. Tapping a cell
 * opens the blog editor when objectType is "3" and the vote editor otherwise. The delete button
 * asks for confirmation, then sendDeleteRequest posts draftType and draftId and removes the draft
 * locally only when the reply's msg is "success".
 */
package com.zalnetra.finance.classes.recyclerview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.classes.customview.DynamicView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToEditUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿模块的Cell
 * */
public class DraftRAdapter extends RecyclerView.Adapter<DraftRAdapter.VH> {

    /**
     * The list is held by reference, so the caller's list and this adapter see the same removals.
     */
    public List<DynamicList.Dynamic> mData;

    public DraftRAdapter(List<DynamicList.Dynamic> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH myHolder, final int position) {

        //赋值holder作为类成员变量
        this.myHolder = myHolder;
        // Both fields must be set before bindData, which takes no arguments and reads them.
        this.index = position;//赋值位置标号

        //绑定数据
        this.bindData();

        //给删除按钮绑定响应
        myHolder.deleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final MakeSureDialog dialog = new MakeSureDialog(view.getContext());
                dialog.show();
                dialog.setTip("确定删除该草稿吗?");
                dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {
                        //开启http请求，进行真实的删除
                        sendDeleteRequest(position);
                    }
                });
            }
        });

        /**为区域1绑定响应**/
        myHolder.dynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取cell的数据
                DynamicList.Dynamic mData1 = DraftRAdapter.this.mData.get(position);

                //判断类型
                if (mData1.getObjectType().equals("3")) {
                    ToEditUtil.toDraftBlog(mData1.getObjectId(),view.getContext());
                }else{
                    ToEditUtil.toDraftVote(mData1.getObjectId(),view.getContext());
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
        //获取根节点
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_draft, parent, false);
        DraftRAdapter.VH holder = new DraftRAdapter.VH(root);
        return holder;
    }

    /**
     * Looks up the cell's views once when the holder is created.
     */
    public static class VH extends RecyclerView.ViewHolder{

        private RelativeLayout bgRelativeLayout;
        private LinearLayout deleteLinearLayout;
        private DynamicView dynamicView;
        private View view;
        public VH(View root) {
            super(root);
            this.view = root;
            dynamicView = root.findViewById(R.id.draftCell_DynamicView);
            deleteLinearLayout = root.findViewById(R.id.draftCell_deleteLinearLayout);
            bgRelativeLayout = root.findViewById(R.id.draftCell_bgRelativeLayout);
        }
    }

    /**绑定数据到布局**/
    private DraftRAdapter.VH myHolder;
    private int index;//保存cell对应的index，方便储存模型数据与处理方法
    /**
     * Hides and disables the DynamicView parts that drafts don't use on every bind, because
     * recycled holders are reused, then passes the draft and its index to DynamicView.
     */
    public void bindData() {

        //隐藏一些布局
        myHolder.dynamicView.bottomBar.setVisibility(View.GONE);
        myHolder.dynamicView.moreHandleLinearLayout.setVisibility(View.GONE);
        myHolder.dynamicView.headImageNameTimeBar.setEnabled(false);
        myHolder.dynamicView.headImageNameTimeBar.headphotoNetworkImageView.setEnabled(false);

        DynamicList.Dynamic myData = mData.get(index);

        //给DynamicView设置数据
        myHolder.dynamicView.setIndex(index);
        myHolder.dynamicView.setVisibility(View.VISIBLE);
        myHolder.dynamicView.setDynamic(myData);
    }


    //网络请求处理草稿删除
    public void sendDeleteRequest(final int position) {

        // The draft object itself is kept, so it can be found again after the request returns even
        // if positions have shifted.
        final DynamicList.Dynamic cellData = mData.get(position);

        Map<String, String> params = new HashMap<>();
        params.put("draftType", cellData.getObjectType());
        params.put("draftId", cellData.getObjectId());
        RequestDataUtils.getData("/mobile/common/deleteDraft", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Log.v("", result);

                //请求完成之后，完成相应的移除、刷新列表、显示状态等操作
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(result, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(myHolder.view.getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(myHolder.view.getContext(), "删除成功");

                // The draft is found by indexOf rather than by the bind position. Example: a draft
                // bound at 3 sits at 2 after an earlier draft is removed, and indexOf returns 2.
                // If the draft is no longer in the list, indexOf returns -1 and nothing is
                // removed.
                int current = mData.indexOf(cellData);
                if (current >= 0) {
                    mData.remove(current);
                    DraftRAdapter.this.notifyItemRemoved(current);//通知变化
                }
                // Rebinding every cell refreshes the positions that the click listeners capture.
                notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // On a request error nothing is shown and the draft stays in the list.
            @Override
            public void returnErrorString(String error) {

            }
        }, myHolder.view.getContext());
    }


}
