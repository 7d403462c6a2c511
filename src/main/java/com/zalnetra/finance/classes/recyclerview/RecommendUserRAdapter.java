/*
 * Binds recommended user rows, each showing a shortened nickname, a round avatar and an add view
 * whose selection follows the model's tick flag. onBindViewHolder stores the position and holder
 * in shared fields before calling bindUserInfoData, which reads only those fields. The avatar URL
 * is the domain string resource joined with the user's photo path. Tapping a row flips the tick on
 * the model and on the add view.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendUserRAdapter extends RecyclerView.Adapter <RecommendUserRAdapter.VH> {

    //成员变量，存放数据的集合
    private List<AttentionUsersModel.AttentionUserList> mData;

    /**
     * The caller's list is stored by reference; the owning view fills it and calls
     * notifyDataSetChanged.
     */
    public RecommendUserRAdapter(List<AttentionUsersModel.AttentionUserList> data) {
        this.mData = data;
    }

    /**
     * Per-bind scratch state: both fields are replaced on every onBindViewHolder call, so
     * bindUserInfoData is only meaningful during a bind.
     */
    private int index = 0;
    private RecommendUserRAdapter.VH myHolder;

    @Override
    public void onBindViewHolder(RecommendUserRAdapter.VH holder, final int position) {
        index = position;
        myHolder = holder;
        // Must follow the two assignments above, because it takes its row and views from index and
        // myHolder.
        this.bindUserInfoData();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this listener was set; the tick is kept on the
                // model so it survives view recycling.
                AttentionUsersModel.AttentionUserList attentionUserList = mData.get(position);
                attentionUserList.setTick((!attentionUserList.getTick()));
                holder.addImageView.setSelected(attentionUserList.getTick());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecommendUserRAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.zalnetra.finance.R.layout.listview_item_recommenduser, parent, false);
        return new RecommendUserRAdapter.VH(view);
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private CircleImageView headphotoNetworkImageView;
        private TextView nickNameTextView;
        private TextView jifenTextView;
        private TextView attentionCountTextView;
        private TextView supportCountTextView;
        private TextView opposeCountTextView;
        private TextView shadowLogoTextView;
        private TextView addImageView;
        private RatingBar ratingBar;
        private UserTypesMedalView userTypesMedalView;
        private TextView levelTextView;
        private View myView;

        public VH(View itemView) {
            super(itemView);

            headphotoNetworkImageView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_headphotoNetworkImageView);
            nickNameTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_nickNameTextView);
            jifenTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_jifenTextView);
            attentionCountTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_attentionCountTextView);
            supportCountTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_supportCountsTextView);
            opposeCountTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_opposeCountsTextView);
            shadowLogoTextView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_shadowLogTextView);
            addImageView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_addTextView);
            ratingBar = itemView.findViewById(com.zalnetra.finance.R.id.userCell_ratingBar);
            userTypesMedalView = itemView.findViewById(com.zalnetra.finance.R.id.userCell_userTypesMedalView);
            levelTextView  = itemView.findViewById(com.zalnetra.finance.R.id.userCell_levelTextView);
            myView = itemView;
        }
    }

    /**
     * 绑定用户基本信息
     */
    public void bindUserInfoData() {
        AttentionUsersModel.AttentionUserList userModel = mData.get(index);
        String userName = userModel.getNick_name();
        // Selection is restored from the model on every bind, so a recycled holder never keeps an
        // earlier row's state.
        myHolder.addImageView.setSelected(userModel.getTick());
        // Names over five characters are cut to five plus an ellipsis, so "abcdefg" shows as
        // "abcde..." and "abcde" is left as it is.
        if (userModel.getNick_name().length() > 5) {
            userName = userModel.getNick_name().substring(0, 5) + "...";
        }
        myHolder.nickNameTextView.setText(userName);

        /**
         * 绑定头像
         */
        String url = myHolder.myView.getResources().getString(com.zalnetra.finance.R.string.domain_name) + userModel.getPhoto();
        // Loads the avatar into the circular image view using the row view's context.
        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView, url, myHolder.myView.getContext());
    }

    /**
     * 绑定用户类型
     */
    public void bindUserType() {

    }

    /**
     * 绑定勋章
     */
    public  void bindMedal() {

    }
}
