/*
 * Builds the signed-in user's profile tab. It inflates one layout, looks up its views, labels the
 * menu cells, and then fetches the user's profile to fill in the nickname, avatar and four
 * counters. The user id always comes from LoginUserInfoValueSingleton, both for the request and
 * for the two listeners that open the user's own space. The other tappable views share this
 * fragment as their listener, and onClick picks the target screen from the view id. getData runs
 * on creation, again on every onResume, and whenever changeNetStatus is called; toTop resets the
 * scroll position.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.userinfo.UserinfoBottomView;
import com.zalnetra.finance.main.homepage.controller.GameActivity;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.main.my.view.MyCell;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/*
我的 Fragment
 */
public class MyFragment extends Fragment implements View.OnClickListener{

    //顶部布局，点击进入个人空间
    private LinearLayout topLinearLayout;

    /**
     * Root view inflated in onCreateView; bindUI finds every child through it, so it must be set
     * before bindUI runs.
     */
    private View view;

    //进入主页linearlayout
    private LinearLayout enterSpaceLinearLayout;
    //headImageView
    private CircleImageView headImageView;
    /**
     * Avatar path as received from the server, kept before setPhotoUrl adds the domain prefix.
     */
    private String photoUrl;
    //nickName
    private TextView nickNameTextView;
    //userInfoBottomView
    private UserinfoBottomView userinfoBottomView;
    //动态、分析、选项、成就

    private LinearLayout dynamicLinearLayout,analyzeLinearLayout,optionLinearLayout,achievementLinearLayout;

    //通知news 评论comments 推送push 新增关注者attentionMe 分析邀请analyzeInvite 分析推送analyze push
    private  MyCell newsCell,commentsCell,pushCell,attentionMeCell,analyzeInviteCell,analyzePushCell;

    //意见反馈feedBack 成就推送achievement 比赛邀请game U财经杯 gameDetail
    private MyCell feedBackCell,achievementCell,gameCell,gameDetailCell;

    //发表fabiao 设置set
    private LinearLayout fabiaoLinearLayout,setLinearLayout;

    //收藏
    private MyCell collectCell;

    //草稿箱
    private MyCell draftCell;

    /**
     * Scrolled back to its origin by toTop.
     */
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my,container,false);

        // bindUI must run first, because bindData and the getData callback write into fields that
        // bindUI assigns and would otherwise find them null.
        bindUI();
        bindData();
        getData();
        return view;
    }

    public void bindUI(){
        topLinearLayout = (LinearLayout)view.findViewById(R.id.my_topLinearLayout);
        headImageView = (CircleImageView)view.findViewById(R.id.my_CircleImageView);
        nickNameTextView = (TextView)view.findViewById(R.id.my_nickNameTextView);

        userinfoBottomView =(UserinfoBottomView)view.findViewById(R.id.my_userinfoBottomView);

        enterSpaceLinearLayout = (LinearLayout)view.findViewById(R.id.my_enterSpaceLinearLayout);

        dynamicLinearLayout = (LinearLayout)view.findViewById(R.id.my_dynamicLinearLayout);
        analyzeLinearLayout = (LinearLayout)view.findViewById(R.id.my_analyzeLinearLayout);
        optionLinearLayout = (LinearLayout)view.findViewById(R.id.my_optionLinearLayout);
        achievementLinearLayout = (LinearLayout)view.findViewById(R.id.my_achievementLinearLayout);

        newsCell = (MyCell)view.findViewById(R.id.my_newsCell);
        commentsCell = (MyCell)view.findViewById(R.id.my_commentsCell);
        pushCell = (MyCell)view.findViewById(R.id.my_pushCell);
        attentionMeCell = (MyCell)view.findViewById(R.id.my_attentionMeCell);
        analyzeInviteCell = (MyCell)view.findViewById(R.id.my_analyzeInviteCell);
        analyzePushCell = (MyCell)view.findViewById(R.id.my_analyzePushCell);
        feedBackCell = (MyCell)view.findViewById(R.id.my_feedBackCell);
        achievementCell = (MyCell)view.findViewById(R.id.my_achievementCell);
        gameCell = (MyCell)view.findViewById(R.id.my_gameCell);

        fabiaoLinearLayout = (LinearLayout)view.findViewById(R.id.my_fabiaoLinearLayout);

        setLinearLayout = (LinearLayout)view.findViewById(R.id.my_setLinearLayout);

        collectCell = (MyCell)view.findViewById(R.id.my_collectCell);

        draftCell = (MyCell)view.findViewById(R.id.my_draftCell);

        scrollView = (ScrollView)view.findViewById(R.id.my_ScrollView);

        gameDetailCell = (MyCell)view.findViewById(R.id.my_gameDetailCell);

        // These 18 views all route to onClick below, which has a case for each of their ids; a
        // view registered here without a matching case falls into default and does nothing.
        dynamicLinearLayout.setOnClickListener(this);
        analyzeLinearLayout.setOnClickListener(this);
        optionLinearLayout.setOnClickListener(this);
        achievementLinearLayout.setOnClickListener(this);

        newsCell.setOnClickListener(this);
        commentsCell.setOnClickListener(this);
        pushCell.setOnClickListener(this);
        attentionMeCell.setOnClickListener(this);
        analyzeInviteCell.setOnClickListener(this);
        analyzePushCell.setOnClickListener(this);
        feedBackCell.setOnClickListener(this);
        achievementCell.setOnClickListener(this);
        gameCell.setOnClickListener(this);

        fabiaoLinearLayout.setOnClickListener(this);
        setLinearLayout.setOnClickListener(this);
        collectCell.setOnClickListener(this);
        draftCell.setOnClickListener(this);
        gameDetailCell.setOnClickListener(this);

        // The top block and the enter-space row do the same thing: each opens the space of the
        // user id held in the login singleton.
        topLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToSpaceUtil.toNormalUserSpace(LoginUserInfoValueSingleton.getInstance().getUserId(),getContext());
            }
        });
        enterSpaceLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToSpaceUtil.toNormalUserSpace(LoginUserInfoValueSingleton.getInstance().getUserId(),getContext());
            }
        });
    }

    /**
     * Gives each cell its type string; the two analyze cells use the same strings that onClick
     * later passes as the type extra to MyAnalyzeInteractActivity.
     */
    public void bindData(){
        newsCell.setType("通知");
        commentsCell.setType("评论");
        pushCell.setType("推送");
        attentionMeCell.setType("新增关注者");
        analyzeInviteCell.setType("分析邀请");
        analyzePushCell.setType("分析推送");
        feedBackCell.setType("意见反馈");
        achievementCell.setType("成就推送");
        gameCell.setType("比赛邀请");
        collectCell.setType("收藏");
        draftCell.setType("草稿箱");
        gameDetailCell.setType("U财经杯");
    }

    @Override
    public void onClick(View v) {
        // Assigned only in the two analyze cases, which need extras; every other case builds its
        // intent inline.
        Intent intent = null;
        switch (v.getId()){

            case R.id.my_newsCell:
                // Most cases start a fixed activity with no extras; only the publish case and the
                // two analyze cases do more.
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.my_commentsCell:
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
            case R.id.my_collectCell:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.my_feedBackCell:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.my_draftCell:
                startActivity(new Intent(getActivity(), DraftActivity.class));
                break;
            case R.id.my_dynamicLinearLayout:
                startActivity(new Intent(getActivity(), MyDynamicActivity.class));
                break;
            case R.id.my_analyzeLinearLayout:
                startActivity(new Intent(getActivity(), MyAnalyzeActivity.class));
                break;
            case R.id.my_pushCell:
                startActivity(new Intent(getActivity(), MyPushActivity.class));
                break;
            case R.id.my_optionLinearLayout:
                startActivity(new Intent(getActivity(), MyOptionActivtity.class));
                break;
            case R.id.my_achievementLinearLayout:
                startActivity(new Intent(getActivity(), MyAchievementActivity.class));
                break;
            case R.id.my_achievementCell:
                startActivity(new Intent(getActivity(), AchievementPushActivity.class));
                break;
            case R.id.my_gameCell:
                startActivity(new Intent(getActivity(), GameInviateActivity.class));
                break;
            case R.id.my_attentionMeCell:
                startActivity(new Intent(getActivity(), NewAttentionerActivity.class));
                break;

            // Clears the shared other-tag value to empty before opening the publish flow, so the
            // publish screen does not pick up a tag set earlier elsewhere; the label passed marks
            // the user's space as the entry point.
            case R.id.my_fabiaoLinearLayout:
                PublishValueSingleton.getInstance().setOtherTagName("");
                ToPublishUtil.toPublish("我的空间",getContext());
                break;
            case R.id.my_setLinearLayout:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_analyzeInviteCell:
                // Both analyze cells open the same activity and differ only in the type extra.
                intent = new Intent(getActivity(), MyAnalyzeInteractActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type","分析邀请");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_analyzePushCell:
                intent = new Intent(getActivity(), MyAnalyzeInteractActivity.class);
                // Reuses the bundle variable declared in the previous case, because a switch body
                // is one scope; it still needs its own new Bundle here, since the earlier
                // initializer does not run when control jumps straight to this case.
                bundle = new Bundle();
                bundle.putString("type","分析推送");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_gameDetailCell:
                startActivity(new Intent(getActivity(), GameActivity.class));
                break;
            default:
                break;
        }
    }

    public void getData(){

        // Asks for the profile of the signed-in user, keyed by the userId parameter.
        Map<String,String> map = new HashMap<>();
        map.put("userId",LoginUserInfoValueSingleton.getInstance().getUserId());


        RequestDataUtils.getData("/mobile/otheruser/othersUserInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                // The response must parse to a model with a non-null user map, because its fields
                // are read below without a check.
                UserInfoModel userInfoModel = (UserInfoModel)gson.fromJson(result, UserInfoModel.class);
                UserInfoModel.UserInfoDetail map = userInfoModel.getUserMap();

                // The bottom counter strip is made visible only after a response has been parsed.
                userinfoBottomView.setVisibility(View.VISIBLE);
                nickNameTextView.setText(map.getNickName());

                setPhotoUrl(map.getPhoto());

                userinfoBottomView.setAttentionCount(map.getAttentionCount());
                userinfoBottomView.setFansCount(map.getFansCount());
                userinfoBottomView.setSupportCount(map.getSupportCount());
                userinfoBottomView.setOpposeCount(map.getOpposeCount());

                // The strip's nickname and id come from the login singleton, not from the
                // response.
                userinfoBottomView.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
                userinfoBottomView.setUserId(LoginUserInfoValueSingleton.getInstance().getUserId());

            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Errors are ignored, so whatever the views showed before stays on screen.
            @Override
            public void returnErrorString(String error) {

            }
        },getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so the counters reflect changes made in
        // screens opened from here.
        getData();
    }

    public void toTop(){
        // Scrolls the content back to its very top, with no animation.
        scrollView.scrollTo(0,0);
    }

    public void setPhotoUrl(String m){
        photoUrl = m;
        // For example, a path /a.png becomes DomainNameUtil.domainName followed by /a.png, while
        // photoUrl keeps the unprefixed /a.png.
        m = DomainNameUtil.domainName+m;
        VolleyUtil.getVolleyUtil(getContext()).getImageLoader();
        RequestDataUtils.setCircleImageViewImage(headImageView,m,getContext());
    }

    public void changeNetStatus(){
        // Sends the same profile request that onCreateView and onResume use.
        getData();
    }
}
