/*
 * Lists users with an avatar, a nickname and a tick mark, and lets the user pick up to eight of
 * them. The picked set lives in ChooseUsersValuesSingleton, not in the adapter. Clicks add or
 * remove the user's id and user object there, and binding reads the set back, so each row's tick
 * matches it even after rows are recycled or the list is rebuilt. When the singleton holds a count
 * label, every click rewrites it with the number currently picked.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChooseUsersRAdapter extends RecyclerView.Adapter<ChooseUsersRAdapter.VH> {
    private List<UserList.User> mData;
    /**
     * Holder and position of the row being bound. onBindViewHolder sets them and bindUserInfoData
     * reads them.
     */
    private VH myHolder;
    private int index;

    public ChooseUsersRAdapter(List<UserList.User> dataList) {
        this.mData = dataList;
    }



    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_selectuser,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int idx) {
        this.index = idx;
        this.myHolder = holder;
        bindUserInfoData();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idx is captured when the row is bound, so the click acts on the user who was at
                // that position at that time.
                UserList.User user = mData.get(idx);
                ChooseUsersValuesSingleton chooseUsersValuesSingleton = ChooseUsersValuesSingleton.getInstance();
                // at most 8 users can be selected; deselecting is always allowed
                if(holder.tickTextView.isSelected() || chooseUsersValuesSingleton.getUserIds().size() != 8){
                    // Example: with eight ids held, tapping an unticked row changes nothing and
                    // the label still shows 8. Tapping a ticked row unticks it, removes that id
                    // and user, and the label then shows 7.
                    holder.tickTextView.setSelected(!holder.tickTextView.isSelected());
                    if ( holder.tickTextView.isSelected()) {
                        // The contains check keeps ids unique, so the count equals the number of
                        // distinct users picked.
                        if(!chooseUsersValuesSingleton.getUserIds().contains(user.getUserId())){
                            chooseUsersValuesSingleton.getUserIds().add(user.getUserId());
                            chooseUsersValuesSingleton.getUserMap().put(user.getUserId(),user);
                        }
                    }else {
                        // The id and the user map entry are always removed together, so the list
                        // and the map stay in step.
                        if(chooseUsersValuesSingleton.getUserIds().contains(user.getUserId())){
                            chooseUsersValuesSingleton.getUserIds().remove(user.getUserId());
                            chooseUsersValuesSingleton.getUserMap().remove(user.getUserId());
                        }
                    }
                }
                // The label is refreshed on every click, including clicks refused because of the
                // limit.
                if (chooseUsersValuesSingleton.getNumsTextView() != null) {
                    chooseUsersValuesSingleton.getNumsTextView().setText("已选" + String.valueOf(chooseUsersValuesSingleton.getUserIds().size()) + "个");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private CircleImageView headphotoNetworkImageView;
        private TextView nickNameTextView;
        private View myView;
        private TextView tickTextView;
        private TextView shadowLogoTextView;

        public VH(@NonNull View itemView) {
            super(itemView);
            headphotoNetworkImageView = itemView.findViewById(R.id.SelectUserCell_headphotoImageView);
            nickNameTextView = itemView.findViewById(R.id.SelectUserCell_nicknameTextView);
            tickTextView = itemView.findViewById(R.id.SelectUserCell_tickTextView);
            shadowLogoTextView = itemView.findViewById(R.id.SelectUserCell_shaowlogo);
            myView = itemView;
        }
    }
    /**
     * Reads the position and holder that onBindViewHolder stored just before calling it.
     */
    public void bindUserInfoData() {
        UserList.User user = mData.get(index);

        final String nickName = user.getNickName();
        myHolder.nickNameTextView.setText(nickName);
        // The user's photo path is joined to the shared domain name to form the full image URL.
        final String imageUrl = DomainNameUtil.domainName + user.getPhoto();
        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView,imageUrl,myHolder.myView.getContext());
        // The tick state is always set from the singleton, in both directions, so a recycled row
        // never keeps the previous user's tick.
        if (ChooseUsersValuesSingleton.getInstance().getUserIds().contains(user.getUserId())) {
            myHolder.tickTextView.setSelected(true);
        }else {
            myHolder.tickTextView.setSelected(false);
        }
        // The shadow logo is shown only for users whose level id is "9". Every other value hides
        // it, which also resets recycled rows.
        if (user.getLevelId().equals("9")) {
            myHolder.shadowLogoTextView.setVisibility(View.VISIBLE);
        }else {
            myHolder.shadowLogoTextView.setVisibility(View.GONE);
        }
    }

}
