/*
 * Binds user entries into rows with a header bar, a text snippet and a follow-state icon that can
 * be toggled. onBindViewHolder stores the position and holder in index and myHolder, then calls
 * bindUserInfoData and bindAttentionState, which read those fields. Tapping the icon hands the
 * entry's counts and flag to ToUserAttentionUtil, whose callback updates both the icon and the
 * entry, so a later rebind shows the same state.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;

import java.util.List;

public class NewUserRAdapter extends RecyclerView.Adapter<NewUserRAdapter.VH > {
    private List<AttentionUsersModel.AttentionUserList> mData;
    private NewUserRAdapter.VH myHolder;
    private int index;
    private boolean isSearch;
    private boolean isU_Users;
    public NewUserRAdapter(List<AttentionUsersModel.AttentionUserList > data) {
        this.mData=data;
    }


    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // These must be set before the two bind calls, which read the row and views from these
        // fields.
        index=position;
        this.myHolder=holder;
        bindUserInfoData();
        bindAttentionState();
        // Empty listener; it only replaces any listener from the recycled row.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myHolder.attentionCountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Uses the position captured at bind time, not index, because later binds
                // overwrite index.
                final AttentionUsersModel.AttentionUserList list=mData.get(position);
                String supportFlag= list.getSupportflag();

                ToUserAttentionUtil.toUserAttention(list.getNick_name(), list.getUser_id(), list.getSupport_count(), list.getOppose_count(), supportFlag, v.getContext(),
                        new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                            @Override
                            public void action(String obtainedSF) {
                                // Flags "1", "0" and "2" show the followed icon, and any other
                                // value shows the follow icon. The returned flag is stored on the
                                // entry so that bindAttentionState agrees after recycling.
                                int img=obtainedSF.equals("1") ||  obtainedSF.equals("0") || obtainedSF.equals("2") ? R.mipmap.stock_followed_l : R.mipmap.stock_follow_l;
                                // The cast holds because this listener is set on
                                // attentionCountTextView, which is an ImageView.
                                ImageView iamgView= (ImageView) v;
                                iamgView.setImageResource(img);
                                list.setSupportflag(obtainedSF);
                            }
                        }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                            @Override
                            public void action() {
                            }
                        });

            }
        });
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public NewUserRAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater;

        View itemView;

        inflater= LayoutInflater.from(parent.getContext());

        itemView=inflater.inflate(R.layout.listview_item_newuser,parent,false);

        return new NewUserRAdapter.VH (itemView);
    }
    public void bindUserInfoData(){
        AttentionUsersModel.AttentionUserList attentionUserList=mData.get(index);
        myHolder.headImageNameTimeBar.setNickName(attentionUserList.getNick_name());
        myHolder.headImageNameTimeBar.setTime(attentionUserList.getM_addtime());
        myHolder.headImageNameTimeBar.setHeadImageUrl(attentionUserList.getPhoto());
        // Shadow is on only for level id "9".
        myHolder.headImageNameTimeBar.setShadowUser(attentionUserList.getLevel_id().equals("9"));
        myHolder.headImageNameTimeBar.setUserId(attentionUserList.getUser_id());
        // Shows only the text after the first "</a>" (4 characters) with every full-width stop
        // removed. For "<a>X</a> joined。" the result is " joined", and content without "</a>"
        // shows nothing.
        String contentStr="";
        if (attentionUserList.getContent().contains("</a>")){
            int index= attentionUserList.getContent().indexOf("</a>");
            contentStr=attentionUserList.getContent().substring(index+4).replace("。","");
        }
        myHolder.contentTextView.setText(contentStr);
    }
    public void bindAttentionState(){
        AttentionUsersModel.AttentionUserList attentionUserList=mData.get(index);

        // Uses the same flag rule as the tap callback, and a null flag counts as not followed.
        int supportFlag= attentionUserList.getSupportflag()!=null && (attentionUserList.getSupportflag().equals("1") ||  attentionUserList.getSupportflag().equals("0") || attentionUserList.getSupportflag().equals("2")) ? R.mipmap.stock_followed_l : R.mipmap.stock_follow_l;

        myHolder.attentionCountTextView.setImageResource(supportFlag);

    }
    /**
     * Looks up the three bound views once per holder.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private HeadImageNameTimeBar headImageNameTimeBar;
        private ImageView attentionCountTextView;
        private TextView contentTextView;


        private View myView;
        public VH(View itemView) {
            super(itemView);
            headImageNameTimeBar=itemView.findViewById(R.id.newUserCell_HeadImageNameTimeBar);
            attentionCountTextView=itemView.findViewById(R.id.newUserCell_attentionStateTextView);
            contentTextView=itemView.findViewById(R.id.newUserCell_contentTextView);

            myView=itemView;
        }
    }
}
