/*
 * Binds a list of user records to RecyclerView rows, showing nickname, follower and vote counts,
 * level marks, rank data, intro text and medal counts. It also wires taps on a row to open a user
 * space, a stock detail page, a follow dialog, or a server request that unbans or unhides the
 * user. onBindViewHolder first stores the row position in index and the holder in myHolder, and
 * each bind helper then reads those two fields, so the helpers only make sense when called from a
 * bind. setU_Users, setSearch, setPingbiYingcang and the public type field change what rows show,
 * and they take effect on the next bind. After a removal request succeeds, the user is removed
 * from the shared list and the adapter is notified.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.SearchRecordSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bind helpers share one cursor, index and myHolder, instead of taking parameters. The list
 * given to the constructor is used directly, so removals change the caller's list too.
 */
public class UserRAdapter extends RecyclerView.Adapter<UserRAdapter.VH> {
    /**
     * When true, bindRankType shows rank data or a coloured type badge instead of the medal view,
     * and bindMedal may use the larger bottom margin.
     */
    private boolean isU_Users;//是否是有排行选项的用户
    private boolean isSearch;
    /**
     * Set at the start of every bind and read by every bind helper to fetch the current user.
     */
    private int index;//当前绑定的位置
    private List<UserList.User> mData;
    /**
     * Holder of the row bound most recently; the removal requests also take their Context from it,
     * so at least one row must have been bound.
     */
    private VH myHolder;
    /**
     * Written into rankTitleView for rank rows whose title is not one of the fixed rank kinds
     * listed in bindRankType.
     */
    public String type;

    /**
     * Keeps the list reference itself; getItemCount and the removal callbacks all act on this same
     * list.
     */
    public UserRAdapter(List<UserList.User> datas) {
        this.mData = datas;
    }

    /**
     * index and myHolder must be assigned before the helpers run, because each helper reads them
     * to find its user and views.
     */
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        index = position;
        myHolder = holder;

        //设置用户头像 昵称 关注数 支持数 反对数 等级
        bindUserInfoData();

        //设置话术 或者 设置排行榜话题
        bindRankType();

        //设置类型
        bindUserType();

        //绑定是否关注状态
        bindAttentionState();

        //设置奖章
        bindMedal();


        // A row tap opens the user's space from its level id and user id; in search mode it also
        // moves the current search string to the front of the saved people-search history.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserList.User data = mData.get(position);
                ToSpaceUtil.toSpace(data.getLevelId(),data.getUserId(),view.getContext());

                // History is saved only when the current search string is non-empty; if no history
                // key exists yet, the search string alone is saved. For example, history "c,a"
                // searching "a" has no "a," to strip, becomes "c," after the second replace, and
                // is saved as "a,c,".
                if(isSearch){
                    String searchStr = SearchRecordSingleton.getInstance().getSearchString();
                    if(SharedPreferencesUtil.isContains(view.getContext(),"searchPeople") && searchStr.length() > 0){
                        String his = SharedPreferencesUtil.getFromFile(view.getContext(),"searchPeople");
                        // History is a comma-separated list with the newest entry first.
                        // replace treats searchStr as literal text. For example,
                        // history "b,a,c" searching "a" becomes "b,c", then gets saved as "a,b,c".
                        his = his.replace(searchStr + ",","");
                        his = his.replace(searchStr,"");
                        searchStr = searchStr + "," + his;
                    }
                    if(SearchRecordSingleton.getInstance().getSearchString().length() > 0){
                        SharedPreferencesUtil.saveToFile(view.getContext(),"searchPeople",searchStr);
                    }
                }
            }
        });

        // Passes the user's counts and current support flag to ToUserAttentionUtil; its callback
        // returns the new flag, which picks the icon and is written back to the model.
        holder.attentionStateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final UserList.User data = mData.get(position);
                String supportFlag = data.getSupportFlag();
                ToUserAttentionUtil.toUserAttention(data.getNickName() ,data.getUserId(),data.getSupportCount(),data.getOpposeCount(),supportFlag , view.getContext(), new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                    @Override
                    public void action(String type) {
                        int bg_imgID;
                        // Flags "1", "0" and "2" all count as followed and get the followed icon;
                        // any other value gets the follow icon, the same rule bindAttentionState
                        // uses.
                        if(type.equals("1") || type.equals("0") || type.equals("2")){//已关注
                            bg_imgID = R.mipmap.stock_followed_l;
                        }else{
                            bg_imgID = R.mipmap.stock_follow_l;
                        }
                        ((ImageView)view).setImageResource(bg_imgID);
                        // Storing the new flag in the model makes a later rebind of this row draw
                        // the same icon that was just set.
                        data.setSupportFlag(type);
                    }
                }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                    @Override
                    public void action() {
                        // The dismiss listener is optional; without one, closing the dialog does
                        // nothing here.
                        if(myManagerDialogDismissCallBack != null){
                            myManagerDialogDismissCallBack.action();
                        }
                    }
                });
            }
        });
        //绑定标签点击
        myHolder.rankStockNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserList.User data = mData.get(position);
                if(data.getStockObjectId().length() > 0){
                    ToStockDetailUtil.toStockDetailUtil(data.getStockObjectId(),v.getContext());
                }
            }
        });
        // Sends the unban request for the user at this row's bound position.
        myHolder.pbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPingbiRequest(position);
            }
        });

        // Sends the unhide request for the user at this row's bound position.
        myHolder.ycImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelYinCangRequest(position);
            }
        });

        // Runs after bindAttentionState, so the follow icon ends up hidden on every row, whatever
        // that method chose.
        myHolder.attentionStateTextView.setVisibility(View.GONE);
        // "0" shows the unban icon, and any other value, including "" from a null passed to the
        // setter, shows the unhide icon; if the setter was never called the field is null and
        // neither icon is shown.
        if(pingbiYingcang != null){
            if(pingbiYingcang.equals("0")){
                myHolder.pbImageView.setVisibility(View.VISIBLE);
            }else{
                myHolder.ycImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Inflates the row without attaching it to the parent; VH then looks up all child views once.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_users,viewGroup,false);
        return new VH(view);
    }

    /**
     * Fills the nickname, follower count, vote counts, level marks and avatar for the user at
     * index.
     */
    public void bindUserInfoData(){
        UserList.User data = mData.get(index);

        //昵称
        final String nickName = data.getNickName();
        myHolder.nickNameTextView.setText(nickName);

        //关注数
        String attenionNum;
        // An empty favour count falls back to the attention count; for example, favorCount "" and
        // attentionCount "12" give "关注者：12".
        if(data.getFavorCount().equals("")){
            attenionNum = data.getAttentionCount();
        }else{
            attenionNum = data.getFavorCount();
        }
        myHolder.attentionCountTextView.setText("关注者：" + attenionNum);

        //支持数
        myHolder.supportCountTextView.setText(data.getSupportCount());
        //反对数
        myHolder.opposeCountTextView.setText(data.getOpposeCount());

        //等级的显示
        if(Integer.parseInt(data.getLevelId()) == 9){
            // levelId must be an integer string. Level 9 shows the shadow logo, hides the stars
            // and clears the jifen padding; level 10 shows the n logo; every other level uses the
            // star rating.
            myHolder.shadowLogoTextView.setVisibility(View.VISIBLE);
            myHolder.ratingBar.setVisibility(View.GONE);
            myHolder.jifenTextView.setPadding(0,0,0,0);

            myHolder.nLogoTextView.setVisibility(View.GONE);
        }else if(Integer.parseInt(data.getLevelId()) == 10){//n用户等级显示
            myHolder.nLogoTextView.setVisibility(View.VISIBLE);

            myHolder.shadowLogoTextView.setVisibility(View.GONE);
        }else{
            myHolder.nLogoTextView.setVisibility(View.GONE);

            myHolder.shadowLogoTextView.setVisibility(View.GONE);
            myHolder.ratingBar.setVisibility(View.VISIBLE);

            // The star count is the level, but a level of "0" still gets one star. For example,
            // "3" gives 3 stars rated 3.0, all filled, while "0" gives 1 star rated 0, which the
            // next check hides.
            int grade = data.getOurpassLevelId().equals("0") ? 1 : Integer.parseInt(data.getOurpassLevelId());
            myHolder.ratingBar.setNumStars(grade);
            myHolder.ratingBar.setRating(Float.parseFloat(data.getOurpassLevelId()));

            if(data.getOurpassLevelId().equals("0")){
                myHolder.ratingBar.setVisibility(View.GONE);
            }else{
                myHolder.ratingBar.setVisibility(View.VISIBLE);
            }
        }

        //头像
        String path = data.getPhoto();
        // The photo path is appended directly to DomainNameUtil.domainName, so it must be a path
        // relative to that domain.
        String domainName = DomainNameUtil.domainName;
        String url = domainName + path;

        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView,url,myHolder.myView.getContext());
    }

    /**
     * Shows either the rank block or the medal view, depending on isU_Users, then writes the intro
     * line.
     */
    public void bindRankType(){
        UserList.User data = mData.get(index);
        //排行榜数据显示
        if(isU_Users){
            // With no rank value, only the rank title is shown, as a coloured type badge built by
            // dealType.
            if(data.getRankValue().length() == 0){//只显示排名名称
                myHolder.rankBGLinearLayout.setVisibility(View.GONE);
                myHolder.typeTextView.setVisibility(View.VISIBLE);//技术型 这些的显示
                String rankTitle = data.getRankTitle();
                dealType(rankTitle);
            }else{//显示排行榜数据
                myHolder.rankTitleView.setText(data.getRankTitle());
                myHolder.rankValueView.setText(data.getRankValue());
                myHolder.rankBGLinearLayout.setVisibility(View.VISIBLE);
                myHolder.typeTextView.setVisibility(View.GONE);
            }
            // Titles in this list are fixed rank kinds and hide the stock name. Any other title is
            // taken as a stock name: it goes into the tappable rankStockNameView and rankTitleView
            // gets the adapter's type. For example, "月积分" hides the stock name.
            List<String> rankList = Arrays.asList("趋势奖章","操作奖章","月积分","总积分","月关注","总关注","本股月积分","本股总积分","本股奖章");
            if(rankList.contains(data.getRankTitle())){
                myHolder.rankStockNameView.setVisibility(View.GONE);
            }else{
                myHolder.rankTitleView.setText(type);
                myHolder.rankStockNameView.setVisibility(View.VISIBLE);
                myHolder.rankStockNameView.setText(data.getRankTitle());
            }
        }else{
            // bindUserType runs right after this and hides userTypesMedalView again, so it ends up
            // hidden.
            myHolder.rankBGLinearLayout.setVisibility(View.GONE);
            myHolder.userTypesMedalView.setVisibility(View.VISIBLE);
        }
        //设置话术  &签名
        String val = data.getIntro();
        // An empty intro is replaced by the default line, so the text view is never blank.
        val = (val.length() == 0 ? "这家伙很懒，什么都没有留下。" : data.getIntro());
        String nickNameObj;
        // Level 9 users get the 简介 prefix and all others get 签名.
        if(Integer.parseInt(data.getLevelId()) == 9){
            nickNameObj = "简介："+ val;
        }else{
            nickNameObj = "签名："+ val;
        }
        // Collapses a doubled prefix when the intro itself already starts with 签名：; for example,
        // "签名：hi" becomes "签名：签名：hi" and then "签名：hi".
        nickNameObj = nickNameObj.replace("签名：签名：","签名：");
        myHolder.introTextView.setText(nickNameObj);
    }

    /**
     * Hides the user type medal view for every row.
     */
    public void bindUserType(){
        UserList.User data = mData.get(index);
        data.getTechnology();
        data.getForcast();
        data.getInvest();

        myHolder.userTypesMedalView.setVisibility(View.GONE);
    }

    /**
     * Hides the follow icon on the signed-in user's own row by comparing with the user id from
     * LoginUserInfoValueSingleton; other rows get an icon from the support flag.
     */
    public void bindAttentionState(){
        int bg_imgID;
        UserList.User data = mData.get(index);

        String userId = data.getUserId();
        String myUserId = LoginUserInfoValueSingleton.getInstance().getUserId();
        if(userId.equals(myUserId)){
            myHolder.attentionStateTextView.setVisibility(View.GONE);
        }else{
            myHolder.attentionStateTextView.setVisibility(View.VISIBLE);
            String type = data.getSupportFlag();
            // A null flag is checked first and is treated as not followed.
            if(type != null && (type.equals("1") || type.equals("0") || type.equals("2"))){//已关注
                bg_imgID = R.mipmap.stock_followed_l;
            }else{
                bg_imgID = R.mipmap.stock_follow_l;
            }
            myHolder.attentionStateTextView.setImageResource(bg_imgID);
        }
    }

    /**
     * Treats empty medal counts as "0" and hides the text and image of any medal whose count is
     * "0".
     */
    public void bindMedal(){
        UserList.User data = mData.get(index);
        String qMedalValue = data.getForecastHonorNum();
        String cMedalValue = data.getInvestHonorNum();
        if(qMedalValue.equals("")){
            qMedalValue = "0";
        }
        if(cMedalValue.equals("")){
            cMedalValue = "0";
        }
        myHolder.qMedalTextView.setText(qMedalValue);
        myHolder.cMedalTextView.setText(cMedalValue);
        if(qMedalValue.equals("0")){
            myHolder.qMedalTextView.setVisibility(View.GONE);
            myHolder.qMedalImageView.setVisibility(View.GONE);
        }else{
            myHolder.qMedalTextView.setVisibility(View.VISIBLE);
            myHolder.qMedalImageView.setVisibility(View.VISIBLE);
        }

        if(cMedalValue.equals("0")){
            myHolder.cMedalTextView.setVisibility(View.GONE);
            myHolder.cMedalImageView.setVisibility(View.GONE);
        }else{
            myHolder.cMedalTextView.setVisibility(View.VISIBLE);
            myHolder.cMedalImageView.setVisibility(View.VISIBLE);
        }

        // Level 9 rows hide the level background only when both medal counts are "0"; other rows
        // also need the ourpass level to be "0" before it is hidden.
        if(Integer.parseInt(data.getLevelId()) == 9){
            if(qMedalValue.equals("0") && cMedalValue.equals("0")){
                myHolder.levelBgLinearLayout.setVisibility(View.GONE);
            }else{
                myHolder.levelBgLinearLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(qMedalValue.equals("0") && cMedalValue.equals("0") && data.getOurpassLevelId().equals("0")){
                myHolder.levelBgLinearLayout.setVisibility(View.GONE);
            }else{
                myHolder.levelBgLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        //排行榜用户且无奖章无等级时加大底部间距
        if(isU_Users && qMedalValue.equals("0") && cMedalValue.equals("0") && data.getOurpassLevelId().equals("0")){
            // Rank rows with no medals and no level get a dp_36 bottom margin, and all other rows
            // get dp_13; both branches set the margin, so a recycled row never keeps the other
            // value.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.fansBgLinearLayout.getLayoutParams();
            params.bottomMargin = myHolder.myView.getResources().getDimensionPixelSize(R.dimen.dp_36);
            myHolder.fansBgLinearLayout.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.fansBgLinearLayout.getLayoutParams();
            params.bottomMargin = myHolder.myView.getResources().getDimensionPixelSize(R.dimen.dp_13);
            myHolder.fansBgLinearLayout.setLayoutParams(params);
        }
    }

    /**
     * Read by bindRankType and bindMedal on the next bind.
     */
    public void setU_Users(boolean flag){
        isU_Users = flag;
    }

    /**
     * When true, row taps also update the saved people-search history.
     */
    public void setSearch(boolean flag){
        isSearch = flag;
    }

    //处理各种类型的UI色彩
    public void dealType(String rankTitle){
        //设置背景色
        GradientDrawable myGrad = (GradientDrawable) (myHolder.typeTextView.getBackground());
        // Text colour and border both default to the technology colour, so a title not matched
        // below keeps it. The cast requires the badge background to be a GradientDrawable.
        int colorInt = myHolder.myView.getResources().getColor(R.color.color_technologyType_technology);
        if(rankTitle.equals("技术型")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_technologyType_technology);
        }else if(rankTitle.equals("混合型")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_technologyType_mix);
        }else if(rankTitle.equals("价值型")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_technologyType_value);
        }else if(rankTitle.equals("中长线")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_forcastType_long);
        }else if(rankTitle.equals("中短线")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_forcastType_short);
        }else if(rankTitle.equals("多方")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_investType_more);
        }else if(rankTitle.equals("空方")){
            colorInt = myHolder.myView.getResources().getColor(R.color.color_investType_none);
        }
        // The same colour is used for the text and for a 1dp border; for example, "空方" gets
        // color_investType_none for both.
        myHolder.typeTextView.setText(rankTitle);
        myHolder.typeTextView.setTextColor(colorInt);
        myGrad.setStroke(myHolder.myView.getResources().getDimensionPixelSize(R.dimen.dp_1),colorInt);
    }


    private boolean isStockU_Users;
    public void setStockU_Users(boolean flag){
        isStockU_Users = flag;
    }


    /**
     * Looks up every child view once per holder and sets the starting visibility that the bind
     * helpers later change.
     */
    public static class VH extends RecyclerView.ViewHolder {
        //头像之类
        private LinearLayout fansBgLinearLayout;
        private CircleImageView headphotoNetworkImageView;
        private TextView nickNameTextView;
        private TextView jifenTextView;
        private TextView attentionCountTextView;//关注数
        private TextView supportCountTextView;//获赞数
        private TextView opposeCountTextView;//反对数
        private TextView shadowLogoTextView;//9级新闻标识
        private ImageView attentionStateTextView;//关注状态
        private RatingBar ratingBar;//星级
        private UserTypesMedalView userTypesMedalView;//用户类型
        private TextView levelTextView;

        //排行榜
        private LinearLayout rankBGLinearLayout;
        private TextView rankTitleView;
        private TextView rankValueView;
        private TextView rankStockNameView;

        //简介
        private TextView introTextView;

        //技术型 价值型 等类型
        private TextView typeTextView;
        //奖章们
        private TextView qMedalTextView;
        private TextView cMedalTextView;
        private ImageView qMedalImageView;
        private ImageView cMedalImageView;
        private LinearLayout levelBgLinearLayout;

        private ImageView pbImageView;
        private ImageView ycImageView;
        private TextView nLogoTextView;

        /**
         * The item view, kept for Resources and Context in the bind helpers and the removal
         * requests.
         */
        private View myView;
        public VH(View itemView) {
            super(itemView);

            fansBgLinearLayout = (LinearLayout) itemView.findViewById(R.id.userCell_fansBgLinearLayout);
            headphotoNetworkImageView = (CircleImageView) itemView.findViewById(R.id.userCell_headphotoNetworkImageView);
            nickNameTextView = (TextView) itemView.findViewById(R.id.userCell_nickNameTextView);
            jifenTextView = (TextView) itemView.findViewById(R.id.userCell_jifenTextView);
            attentionCountTextView = (TextView) itemView.findViewById(R.id.userCell_attentionCountTextView);
            supportCountTextView = (TextView) itemView.findViewById(R.id.userCell_supportCountsTextView);
            opposeCountTextView =  (TextView) itemView.findViewById(R.id.userCell_opposeCountsTextView);
            shadowLogoTextView = (TextView) itemView.findViewById(R.id.userCell_shadowLogTextView);
            attentionStateTextView = (ImageView) itemView.findViewById(R.id.userCell_attentionStateTextView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.userCell_ratingBar);
            userTypesMedalView = (UserTypesMedalView) itemView.findViewById(R.id.userCell_userTypesMedalView);
            levelTextView = (TextView) itemView.findViewById(R.id.userCell_levelTextView);

            rankBGLinearLayout = (LinearLayout) itemView.findViewById(R.id.userCell_rankBgLinearLayout);
            rankTitleView = (TextView)itemView.findViewById(R.id.userCell_rankTitleTextView);
            rankValueView = (TextView)itemView.findViewById(R.id.userCell_rankValueTextView);
            rankStockNameView = (TextView) itemView.findViewById(R.id.userCell_rankStockNameTextView);

            introTextView = (TextView) itemView.findViewById(R.id.userCell_introTextView);

            typeTextView = (TextView) itemView.findViewById(R.id.userCell_typeTextView);

            qMedalTextView = (TextView)itemView.findViewById(R.id.userCell_medal_q_value_TextView);
            cMedalTextView = (TextView)itemView.findViewById(R.id.userCell_medal_c_value_TextView);
            qMedalImageView = (ImageView)itemView.findViewById(R.id.medal_q_image_TextView);
            cMedalImageView = (ImageView)itemView.findViewById(R.id.medal_c_image_TextView);
            levelBgLinearLayout = (LinearLayout)itemView.findViewById(R.id.userCell_levelBgLinearLayout);

            pbImageView = (ImageView)itemView.findViewById(R.id.userCell_pingbiImageView);
            ycImageView = (ImageView)itemView.findViewById(R.id.userCell_yincangImageView);
            nLogoTextView = (TextView)itemView.findViewById(R.id.userCell_nLogTextView);

            // Rank block, type badge and n logo start hidden; bindRankType and bindUserInfoData
            // show them when a row needs them.
            rankBGLinearLayout.setVisibility(View.GONE);
            typeTextView.setVisibility(View.GONE);

            nLogoTextView.setVisibility(View.GONE);

            myView = itemView;
            //进行行间距绘制
            TextViewMyLineHeightUtil.setMyLineHeight(introTextView,myView.getResources().getDimensionPixelSize(R.dimen.dp_22));

            // Level text and jifen text stay hidden, and medals inside userTypesMedalView are
            // hidden from the start.
            levelTextView.setVisibility(View.GONE);
            jifenTextView.setVisibility(View.GONE);
            userTypesMedalView.setMedalHidden(true);
        }
    }


    /**
     * Picks which removal icon rows show; it stays null until the setter is called.
     */
    private String pingbiYingcang;//屏蔽隐藏

    /**
     * Maps null to "", so after any call the bind shows the unhide icon unless the value is "0".
     */
    public void setPingbiYingcang(String pingbiYingcang) {
        this.pingbiYingcang = pingbiYingcang == null ? "" : pingbiYingcang;
    }

    /**
     * Posts the user id to the unban endpoint. On a "success" message it finds the user again with
     * indexOf, because earlier removals may have shifted positions, and a result of -1 (user
     * already gone) skips the removal. The error callback does nothing, so the row stays.
     */
    public void cancelPingbiRequest(int num){
        UserList.User model = mData.get(num);


        String url = "/mobile/user/CancelBanUser.htm";
        Map<String,String> params = new HashMap<>();
        params.put("userId",model.getUserId());
        final UserList.User removedUser = model;
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                MsgModel model = new Gson().fromJson(str,MsgModel.class);
                int pos = mData.indexOf(removedUser);
                if(model.getMsg().equals("success") && pos >= 0){
                    mData.remove(pos);
                    // notifyDataSetChanged rebinds every row, so the click handlers capture the
                    // new positions after the shift.
                    notifyItemRemoved(pos);
                    notifyDataSetChanged();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {

            }
        }, myHolder.myView.getContext());
    }

    /**
     * Posts favorUserId with classtype "0" to the hide endpoint and removes the user from the list
     * in the same way as cancelPingbiRequest.
     */
    public void cancelYinCangRequest(int num){
        UserList.User model = mData.get(num);


        String url = "/ajax/favor/hideFavorUserDynmic.htm";
        Map<String,String> params = new HashMap<>();
        params.put("favorUserId",model.getUserId());
        params.put("classtype","0");
        final UserList.User removedUser = model;
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                MsgModel model = new Gson().fromJson(str,MsgModel.class);
                int pos = mData.indexOf(removedUser);
                if(model.getMsg().equals("success") && pos >= 0){
                    mData.remove(pos);
                    notifyItemRemoved(pos);
                    notifyDataSetChanged();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {

            }
        }, myHolder.myView.getContext());
    }




    /**
     * Called when the follow management dialog opened from a row is dismissed.
     */
    public interface ManagerDialogDismissCallBack{
        public void action();
    }

    /**
     * Optional listener; the dismiss callback in onBindViewHolder checks it for null before
     * calling it.
     */
    public ManagerDialogDismissCallBack myManagerDialogDismissCallBack;

    public void setMyManagerDialogDismissCallBack(ManagerDialogDismissCallBack l) {
        myManagerDialogDismissCallBack = l;
    }

}
