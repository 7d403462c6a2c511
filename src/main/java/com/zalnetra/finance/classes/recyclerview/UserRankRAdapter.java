/*
 * Binds a ranked user list to rows of listview_item_userrank, one UserList.User per row, and opens
 * a user's space or a stock's detail page when a row or its stock label is tapped.
 * onCreateViewHolder inflates each row and VH caches its views. onBindViewHolder records the row
 * position and holder in fields, then bindUserInfoData fills the rank number, nickname, level
 * badge, avatar and rank value from them. Each row shows either a single centred value or a value
 * with a stock title, chosen by the rank title.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class UserRankRAdapter extends RecyclerView.Adapter<UserRankRAdapter.VH> {
    private List<UserList.User> mData;

    /**
     * index and myHolder hold the row currently being bound. onBindViewHolder sets both before
     * calling bindUserInfoData, which reads them instead of taking parameters, so bindUserInfoData
     * is only meaningful right after they are set.
     */
    private int index;
    private VH myHolder;
    private boolean isStockU_Users;
    public String type;

    public UserRankRAdapter(List<UserList.User> data) {
        mData = data;
    }
    //ViewHolder
    public static class VH extends RecyclerView.ViewHolder {

        /**
         * Ranks 1 to 10 appear in beforeNumTextView and higher ranks in afterNumTextView; each
         * bind makes exactly one of the two visible.
         */
        private TextView beforeNumTextView;
        private TextView afterNumTextView;
        private CircleImageView photoImageView;
        private TextView nickTextView;
        private TextView centerPercentTextView;
        private TextView topPercentTextView;
        private TextView stockTextView;
        private TextView shadowLogoTextView;
        private TextView nLogoTextView;

        private View myView;

        public VH(View v) {
            super(v);
            beforeNumTextView = (TextView)v.findViewById(R.id.UserRankCell_BeforeNumTextView);
            afterNumTextView = (TextView)v.findViewById(R.id.UserRankCell_AfterNumTextView);
            photoImageView = (CircleImageView)v.findViewById(R.id.UserRankCell_photoImageView);
            nickTextView = (TextView)v.findViewById(R.id.UserRankCell_nickTextView);
            centerPercentTextView = (TextView)v.findViewById(R.id.UserRankCell_centerPercentTextView);
            topPercentTextView = (TextView)v.findViewById(R.id.UserRankCell_topPercentTextView);
            stockTextView = (TextView)v.findViewById(R.id.UserRankCell_stockTextView);
            shadowLogoTextView = (TextView)v.findViewById(R.id.UserRankCell_shadowLogTextView);
            nLogoTextView = (TextView)v.findViewById(R.id.UserRankCell_nspaceLogTextView);
            myView = v;

            // Both start hidden, and bindUserInfoData shows them per row depending on the rank
            // title.
            topPercentTextView.setVisibility(View.GONE);
            stockTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(VH v, final int position) {
        // Set before bindUserInfoData, which reads index and myHolder rather than its own
        // arguments.
        index = position;

        myHolder = v;

        bindUserInfoData();

        //点击用户cell 跳转用户空间
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, and the user is read from mData only
                // when the tap happens.
                UserList.User user = mData.get(position);
                ToSpaceUtil.toSpace(user.getLevelId(), user.getUserId(), view.getContext());
            }
        });
        //点击 股票
        myHolder.stockTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserList.User user = mData.get(position);
                // An empty stockObjectId makes the tap do nothing.
                if (user.getStockObjectId().length() > 0) {
                    //跳转到股票详情
                    ToStockDetailUtil.toStockDetailUtil(user.getStockObjectId(), view.getContext());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    @Override
    public UserRankRAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.listview_item_userrank, viewGroup, false);

        UserRankRAdapter.VH vh = new UserRankRAdapter.VH(view);
        return vh;
    }

    //绑定用户数据
    public  void bindUserInfoData() {
        UserList.User user = mData.get(index);

        // An empty rowno makes the rank come from the list position, so position 0 shows "1".
        // index < 10 covers ranks 1 to 10, which matches the num <= 10 test in the other branch.
        if (user.getRowno().equals("")) {
            //前几名
            myHolder.beforeNumTextView.setText(String.valueOf(index + 1));
            myHolder.afterNumTextView.setText(String.valueOf(index + 1));
            if (index < 10) {
                myHolder.beforeNumTextView.setVisibility(View.VISIBLE);
                myHolder.afterNumTextView.setVisibility(View.GONE);
            } else {
                myHolder.beforeNumTextView.setVisibility(View.GONE);
                myHolder.afterNumTextView.setVisibility(View.VISIBLE);
            }
        } else {
            myHolder.beforeNumTextView.setText(user.getRowno());
            myHolder.afterNumTextView.setText(user.getRowno());

            // rowno must be an integer string here, or Integer.valueOf throws. For example, "11"
            // fails num <= 10 and is shown in afterNumTextView.
            int num = Integer.valueOf(user.getRowno());
            if (num <= 10) {
                //前几名
                myHolder.beforeNumTextView.setVisibility(View.VISIBLE);
                myHolder.afterNumTextView.setVisibility(View.GONE);
            } else {
                //后面的
                myHolder.beforeNumTextView.setVisibility(View.GONE);
                myHolder.afterNumTextView.setVisibility(View.VISIBLE);
            }
        }

        //name
        String nickName = user.getNickName();
        // Names longer than 8 characters are cut to their first 8 and given "...". A 10-character
        // name therefore becomes 11 characters, while an 8-character name is left unchanged.
        if (nickName.length() > 8) {
            nickName = nickName.substring(0, 8);
            nickName = nickName + "...";
        }

        myHolder.nickTextView.setText(nickName);
        //levelId
        if (user.getLevelId().equals("9")) {
            myHolder.shadowLogoTextView.setVisibility(View.VISIBLE);
            myHolder.nLogoTextView.setVisibility(View.GONE);
        } else if (user.getLevelId().equals("10")) {
            myHolder.shadowLogoTextView.setVisibility(View.GONE);
            myHolder.nLogoTextView.setVisibility(View.VISIBLE);
        } else {
            myHolder.shadowLogoTextView.setVisibility(View.GONE);
            myHolder.nLogoTextView.setVisibility(View.GONE);
        }

        //photo
        String photoUrl = DomainNameUtil.domainName + user.getPhoto();
        // The photo path from the user is appended to DomainNameUtil.domainName to form the full
        // image URL.
        RequestDataUtils.setCircleImageViewImage(myHolder.photoImageView, photoUrl, myHolder.myView.getContext());

        //value
        myHolder.centerPercentTextView.setText(user.getRankValue());



        //股票名
        myHolder.topPercentTextView.setText(user.getRankValue());
        // The rank value is written to both the centre and the top views, and the title check
        // below decides which of them is visible.
        myHolder.stockTextView.setText(user.getRankTitle());

        // 哪些 是没有title

        List<String> type_1_Array = Arrays.asList("趋势奖章", "操作奖章", "月积分", "总积分", "月关注", "总关注", "本股月积分", "本股总积分", "本股奖章");

        // Titles in this list show only the centred value. Any other title shows the top value
        // together with the title in stockTextView, which the click listener above makes tappable.
        if (type_1_Array.contains(user.getRankTitle())) {
            myHolder.topPercentTextView.setVisibility(View.GONE);
            myHolder.stockTextView.setVisibility(View.GONE);
            myHolder.centerPercentTextView.setVisibility(View.VISIBLE);
        } else {
            myHolder.topPercentTextView.setVisibility(View.VISIBLE);
            myHolder.stockTextView.setVisibility(View.VISIBLE);
            myHolder.centerPercentTextView.setVisibility(View.GONE);
        }


    }

    public void setStockU_Users(boolean b) {
        isStockU_Users = b;
    }
}
