/*
 * Binds a list of UserList.User records to rows that show avatar, name, counts, level marks, honor
 * counts and a follow icon, and lets a row open the user's space, toggle following or be deleted
 * from the visit list. onBindViewHolder stores the position and holder in the index and myHolder
 * fields, and the bind methods read both, so they give correct results only when called right
 * after those fields are set. The list is shared with the owning view, which appends to it; this
 * adapter removes from it only in sendDeleteRequest. The isU_Users and isSearch flags, set from
 * outside, switch the rank box and the saving of search history.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.util.singleton.SearchRecordSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VistedUserRAdapter extends RecyclerView.Adapter<VistedUserRAdapter.VH> {

    public String type;
    private List<UserList.User> mData;
    /**
     * Scratch state written by each onBindViewHolder call and read by the bind methods and
     * sendDeleteRequest, which uses it only for a Context.
     */
    private VH myHolder;
    private int index;
    private boolean isU_Users=false;
    private boolean isSearch=false;
    public VistedUserRAdapter(List<UserList.User> mData){
        this.mData=mData;
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_visteduser,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH myHolder, final int position) {
        // Both fields must be set before the bind calls below, which take the user and the views
        // from them.
        index=position;
        this.myHolder=myHolder;
        bindUserInfoData();
        bindRankType();
        bindUserType();
        bindAttentionState();
        bindMedal();

        // Listeners are set again on every bind, replacing those of a recycled row, and they read
        // the user at the bound position when clicked.
        myHolder.bgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserList.User  user=mData.get(position);
                ToSpaceUtil.toSpace(user.getLevelId(),user.getUserId(),v.getContext());
                if (isSearch){
                    // Move the current keyword to the front of the saved search history
                    String  searchKeyWords= SearchRecordSingleton.getInstance().getSearchString();
                    if (SharedPreferencesUtil.isContains(v.getContext(),"searchPeople")){
                        String searchedString=SharedPreferencesUtil.getFromFile(v.getContext(),"searchPeople");
                        // Example: with keyword "abc" and stored "x,abc,y", removing "abc," leaves
                        // "x,y", removing any bare "abc" changes nothing, and the saved value
                        // becomes "abc,x,y".
                        String remaining=searchedString.replace(searchKeyWords+",","");
                        searchKeyWords+=","+remaining.replace(searchKeyWords,"");
                    }
                    // An empty keyword is not saved, so the stored history stays as it was.
                    if (SearchRecordSingleton.getInstance().getSearchString().length()>0){
                        SharedPreferencesUtil.saveToFile(v.getContext(),"searchPeople",searchKeyWords);
                    }
                }

            }
        });


        myHolder.attentionStateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final UserList.User user= mData.get(position);
                String attentionState= user.getSupportFlag();
                // The user's current flag and counts go to ToUserAttentionUtil, which reports the
                // new state through the first callback.
                ToUserAttentionUtil.toUserAttention(user.getNickName(), user.getUserId(), user.getSupportCount(), user.getOpposeCount(), attentionState, v.getContext(), new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                    @Override
                    public void action(String state) {
                        int stateImg=R.mipmap.stock_follow_l;
                        // Flags "0", "1" and "2" show the followed icon and any other value shows
                        // the follow icon, the same rule bindAttentionState uses.
                        if (state.equals("1")|| state.equals("0") || state.equals("2")){
                            stateImg=R.mipmap.stock_followed_l;
                        }
                        ((ImageView) v).setImageResource(stateImg);
                        // Writing the state back into the user keeps a later rebind of this row in
                        // step with the icon just set.
                        user.setSupportFlag(state);
                    }
                }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                    @Override
                    public void action() {

                    }
                });
            }
        });

        myHolder.deleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDeleteRequest(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views. The constructor hides the rank box, the nLogo mark, the level and
     * jifen texts and the types medal, and no bind method shows the level or jifen texts again.
     */
    public  static class VH extends RecyclerView.ViewHolder{

        private CircleImageView headphotoNetworkImageView;
        private TextView nickNameTextView;
        private TextView attentionCountTextView;
        private TextView supportCountTextView;
        private TextView opposeCountTextView;
        private TextView shadowLogoTextView;
        private ImageView attentionStateTextView;
        private RatingBar ratingBar;
        private TextView jifenTextView;
        private UserTypesMedalView userTypesMedalView;
        private TextView levelTextView;
        private LinearLayout rankBGLinearLayout;
        private TextView rankTitleView;
        private TextView rankValueView;
        private LinearLayout deleteLinearLayout;
        private RelativeLayout bgItem;
        private TextView qMedalTextView;
        private TextView cMedalTextView;
        private ImageView cMedalImageView;
        private ImageView qMedalImageView;
        private TextView introTextView;
        private LinearLayout levelBgLinearLayout;
        private TextView nLogoTextView;

        private View myView;
        public VH(View v) {
            super(v);
            headphotoNetworkImageView=(CircleImageView) v.findViewById(R.id.userCell_headphotoNetworkImageView);
            nickNameTextView=(TextView) v.findViewById(R.id.userCell_nickNameTextView);
            jifenTextView=(TextView) v.findViewById(R.id.userCell_jifenTextView);
            attentionCountTextView=(TextView) v.findViewById(R.id.userCell_attentionCountTextView);
            supportCountTextView=(TextView) v.findViewById(R.id.userCell_supportCountsTextView);
            opposeCountTextView=(TextView) v.findViewById(R.id.userCell_opposeCountsTextView);
            shadowLogoTextView=(TextView) v.findViewById(R.id.userCell_shadowLogTextView);
            attentionStateTextView=(ImageView) v.findViewById(R.id.userCell_attentionStateTextView);
            ratingBar=(RatingBar) v.findViewById(R.id.userCell_ratingBar);
            userTypesMedalView=(UserTypesMedalView) v.findViewById(R.id.userCell_userTypesMedalView);
            levelTextView=(TextView) v.findViewById(R.id.userCell_levelTextView);
            rankBGLinearLayout=(LinearLayout) v.findViewById(R.id.userCell_rankBgLinearLayout);
            rankTitleView=(TextView) v.findViewById(R.id.userCell_rankTitleTextView);
            rankValueView=(TextView) v.findViewById(R.id.userCell_rankValueTextView);
            deleteLinearLayout=(LinearLayout) v.findViewById(R.id.userCell_deleteLinearLayout);
            bgItem=(RelativeLayout) v.findViewById(R.id.bg_RelativeLayoutItem);
            qMedalTextView=(TextView) v.findViewById(R.id.userCell_medal_q_value_TextView);
            cMedalTextView=(TextView) v.findViewById(R.id.userCell_medal_c_value_TextView);
            qMedalImageView=(ImageView) v.findViewById(R.id.medal_q_image_TextView);
            cMedalImageView=(ImageView) v.findViewById(R.id.medal_c_image_TextView);
            introTextView=(TextView) v.findViewById(R.id.userCell_introTextView);
            levelBgLinearLayout=(LinearLayout) v.findViewById(R.id.userCell_levelBgLinearLayout);
            nLogoTextView=(TextView) v.findViewById(R.id.userCell_nLogTextView);
            rankBGLinearLayout.setVisibility(View.GONE);
            nLogoTextView.setVisibility(View.GONE);

            myView=v;
            levelTextView.setVisibility(View.GONE);
            jifenTextView.setVisibility(View.GONE);
            userTypesMedalView.setMedalHidden(true);

        }
    }
    public void bindUserInfoData(){
        final UserList.User user = mData.get(index);
        String userName=user.getNickName();
        myHolder.nickNameTextView.setText(userName);

        myHolder.attentionCountTextView.setText("关注者："+user.getFavorCount());
        myHolder.supportCountTextView.setText(user.getSupportCount());
        myHolder.opposeCountTextView.setText(user.getOpposeCount());
        // getLevelId must parse as an int or Integer.parseInt throws. Level 9 shows the shadow
        // logo, 10 shows the nLogo mark, and any other level shows neither.
        if (Integer.parseInt(user.getLevelId())==9){
            myHolder.shadowLogoTextView.setVisibility(View.VISIBLE);
            myHolder.ratingBar.setVisibility(View.GONE);
            myHolder.nLogoTextView.setVisibility(View.GONE);
        }else if(Integer.parseInt(user.getLevelId())==10){
            myHolder.nLogoTextView.setVisibility(View.VISIBLE);
            myHolder.shadowLogoTextView.setVisibility(View.GONE);
            myHolder.ratingBar.setVisibility(View.GONE);
        }else {
            myHolder.nLogoTextView.setVisibility(View.GONE);
            myHolder.shadowLogoTextView.setVisibility(View.GONE);
            myHolder.ratingBar.setVisibility(View.GONE);
            // In this branch the star count and the rating both come from getOurpassLevelId, which
            // must also be numeric; the rating bar itself ends up hidden on every path.
            int stars=Integer.parseInt(user.getOurpassLevelId());
            myHolder.ratingBar.setNumStars(stars);
            if (user.getOurpassLevelId().equals("0")){
                myHolder.ratingBar.setVisibility(View.GONE);
            }else {
                myHolder.ratingBar.setVisibility(View.GONE);
            }
            myHolder.ratingBar.setRating(Float.parseFloat(user.getOurpassLevelId()));
        }
        // The avatar URL is the domain_name string resource with the user's photo path appended
        // directly, with no separator added.
        String url= myHolder.myView.getResources().getString(R.string.domain_name)+user.getPhoto();
        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView,url, myHolder.myView.getContext());
    }

    public void bindRankType(){
        final UserList.User user = mData.get(index);
        // The rank box shows only when the owner enabled isU_Users and the user has a non-empty
        // rank title; in every other case it is hidden, which also resets it on a recycled row.
        if (isU_Users){
            if (user.getRankTitle().length()==0){
                myHolder.rankBGLinearLayout.setVisibility(View.GONE);
            }else {
                myHolder.rankBGLinearLayout.setVisibility(View.VISIBLE);
                myHolder.rankTitleView.setText(user.getRankTitle());
                myHolder.rankValueView.setText(user.getRankValue());
            }
        }else {
            myHolder.rankBGLinearLayout.setVisibility(View.GONE);

        }
        String brief=user.getIntro();
        // Level 9 users get one label prefix and all others get the other, followed by the intro
        // text.
        myHolder.introTextView.setText((Integer.parseInt(user.getLevelId())==9?"简介：":"签名：")+brief);
    }

    public void bindUserType(){
        final UserList.User user = mData.get(index);
        user.getTechnology();
        user.getForcast();
        user.getInvest();
        // The types medal view is hidden for every row; the getter calls above do not change the
        // display.
        myHolder.userTypesMedalView.setVisibility(View.GONE);
    }

    public void bindAttentionState(){
        final UserList.User user= mData.get(index);
        String  attentionState= user.getSupportFlag();
        int stateImg=R.mipmap.stock_follow_l;
        // A null flag keeps the follow icon instead of throwing.
        if (attentionState!=null) {
            if (attentionState.equals("1")|| attentionState.equals("0") || attentionState.equals("2")){
                stateImg=R.mipmap.stock_followed_l;
            }
        }
        myHolder.attentionStateTextView.setImageResource(stateImg);
    }
    public void bindMedal(){
        final UserList.User user= mData.get(index);
        String qValue=user.getForecastHonorNum();
        String cValue=user.getInvestHonorNum();
        // Only an empty string is treated as zero and other text is shown as given; a count of "0"
        // then hides both its number and its icon.
        if (qValue.equals("")){
            qValue="0";
        }
        if (cValue.equals("")){
            cValue="0";
        }
        myHolder.qMedalTextView.setText(qValue);
        myHolder.cMedalTextView.setText(cValue);

        if (qValue.equals("0")){
            myHolder.qMedalTextView.setVisibility(View.GONE);
            myHolder.qMedalImageView.setVisibility(View.GONE);
        }else {
            myHolder.qMedalTextView.setVisibility(View.VISIBLE);
            myHolder.qMedalImageView.setVisibility(View.VISIBLE);
        }
        if (cValue.equals("0")){
            myHolder.cMedalTextView.setVisibility(View.GONE);
            myHolder.cMedalImageView.setVisibility(View.GONE);
        }else {
            myHolder.cMedalTextView.setVisibility(View.VISIBLE);
            myHolder.cMedalImageView.setVisibility(View.VISIBLE);
        }
        // For level 9 the level container hides when both counts are zero; for other levels
        // getOurpassLevelId must also be "0". Example: q "", c "3" at level 5 gives q hidden, c
        // shown and the container visible.
        if (Integer.parseInt(user.getLevelId())==9){
            System.out.println(qValue+"???"+cValue);
            if (qValue.equals("0") && cValue.equals("0")){
                myHolder.levelBgLinearLayout.setVisibility(View.GONE);
            }else {
                myHolder.levelBgLinearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if (qValue.equals("0") && cValue.equals("0") && user.getOurpassLevelId().equals("0")){
                myHolder.levelBgLinearLayout.setVisibility(View.GONE);
            }else {
                myHolder.levelBgLinearLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Deletes the visit record by user id. On success, the row currently holding that user is
     * removed. On error, nothing changes and the row stays.
     */
    public void sendDeleteRequest(final int index){
        // The user object is captured now, so the response can find that user's current row even
        // if the list changed while the request was in flight.
        final UserList.User user= mData.get(index);
        Map<String,String> params=new HashMap<>();
        params.put("visitUserId",user.getUserId());
        RequestDataUtils.getData("/mobile/common/delVisitByUserId.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Log.v("?????",result);
                // If the user is no longer in the list, for example after a reload emptied it,
                // nothing is removed.
                int pos=mData.indexOf(user);
                if (pos<0){
                    return;
                }
                mData.remove(pos);
                notifyItemRemoved(pos);
                // The full refresh rebinds every row so that the positions captured by the click
                // listeners match the shifted list.
                notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, myHolder.myView.getContext());
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their rank box until
     * rebound.
     */
    public void setU_Users(boolean u_Users) {
        isU_Users = u_Users;
    }

    /**
     * Turns on saving of the search keyword when a row is tapped.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }
}
