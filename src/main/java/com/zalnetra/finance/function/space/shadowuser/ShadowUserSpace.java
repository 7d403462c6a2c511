/*
 * Builds a profile screen for another user: a collapsing header that shows that user's details, a
 * segment bar, and a three-page pager of analysis, discussion and achievement fragments. onCreate
 * wires the views, builds the pager, then sets the user id from the intent, which starts the
 * profile request; each reply refills the header, the follow icon and the fragments, and stores
 * the profile in SpaceValueSingleton. The pager must exist before that reply is handled, because
 * the handler writes into the fragments. Fragment callbacks, follow changes and onRestart all
 * refetch the profile. A menu dialog lets a logged-in viewer hide or unhide this user's dynamics,
 * tracked in isYincang.
 */
package com.zalnetra.finance.function.space.shadowuser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.SpaceBar;
import com.zalnetra.finance.classes.userinfo.UserInfoShadowView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.fans.ShadowSpaceUserDetailActivity;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.common.MyApp;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.SpaceValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that also serves as the click listener for the header view; onClick routes by view id.
 */
public class ShadowUserSpace extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView titleTextView;
    private UserInfoShadowView userInfoShadowView;
    private SpaceBar spaceBar;
    private ViewPager viewPager;
    private ArrayList<Fragment> aList;
    private ShadowUserDynamicFragment dynamicPage;
    private ShadowUserAnalyzeFragment analyzePage;
    private ShadowUserAchievementFragment achievementPage;
    private WXXFragmentPagerAdapter pageAdapter;
    /**
     * Set only by segment-bar taps below index 4; swipes move the bar through pageChange but leave
     * this field unchanged, and the filter action reads it.
     */
    private int currentIndex;
    /**
     * Null until the first profile reply; the title listener, attentionAction and the reply
     * handler all read it.
     */
    private UserInfoModel.UserInfoDetail userMap;
    private String userId;
    /**
     * Taken from the last profile reply, so it is null before any reply arrives.
     */
    private String userName;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout moreLinearLayout;
    /**
     * Set from the intent extra in onCreate; only its presence is checked, not its value.
     */
    private boolean isToAchievemnt = false;
    private boolean isYincang = false;    //是否已隐藏此用户的动态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_shadowuser);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_space_aaa));
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // setUp must run first so viewPager exists when addViewPager attaches the adapter; its
        // listeners name the fragments, but those are only read when the listeners fire.
        setUp();
        addViewPager();
        toolBar = (Toolbar)findViewById(R.id.ShadowSpaceActivity_toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // setUserId starts the profile request, whose reply writes into the fragments, so it comes
        // after addViewPager.
        Bundle bundle = getIntent().getExtras();
        setUserId(bundle.getString("userId"));
        pageChange();
        // The flag is read only when a profile reply is handled.
        if (bundle.containsKey("isToAchievement")) {
            isToAchievemnt = true;
        }

        // When not logged in the hidden-state request is skipped and isYincang keeps its default
        // of false.
        if (Boolean.valueOf(GetLoginInfoUtil.isLogined(ShadowUserSpace.this.getBaseContext()))) {
            getIsYIncang();
        }
    }

    public void setUp() {
        titleTextView = (TextView)findViewById(R.id.ShadowSpaceActivity_titleTextView);
        userInfoShadowView = (UserInfoShadowView)findViewById(R.id.ShadowSpaceActivity__UserInfoShadowView);
        spaceBar = (SpaceBar)findViewById(R.id.ShadowSpaceActivity__SpaceBar);
        viewPager = (ViewPager)findViewById(R.id.ShadowSpaceActivity__viewPager);
        appBarLayout = findViewById(R.id.ShadowSpaceActivity_AppBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        moreLinearLayout = findViewById(R.id.ShadowSpaceActivity_moreLinearLayout);
        
        spaceBar.setFourTitle("讨论区");
        spaceBar.setShadow(true);
        // Kept invisible until a profile reply fills it in, so a failed request leaves the header
        // hidden.
        userInfoShadowView.setVisibility(View.INVISIBLE);
        // With three pages and a limit of 3, every fragment stays attached, so values pushed into
        // a page off screen are kept.
        viewPager.setOffscreenPageLimit(3);
        //弹出三个点
        moreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreAction();
            }
        });

        //点击UserInfoShadowView --跳转用户信息详情
        userInfoShadowView.setOnClickListener(this);

        //点击关注
        userInfoShadowView.attentionStateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionAction();
            }
        });
        
        // setOutlineProvider exists only from API 21; a null provider drops the app bar's
        // elevation shadow, while the collapsing layout casts one from its bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            collapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        // Indexes 0 to 3 switch pages; any higher index is the filter button, sent to the fragment
        // for the last page chosen from the bar.
        spaceBar.setSpaceBarCallBack(new SpaceBar.SpaceBarCallBack() {
            @Override
            public void segmentAction(int index) {
                //前四个tab切换
                if (index < 4) {
                    currentIndex = index;
                    viewPager.setCurrentItem(index);
                }
                
                // Fragments are filled lazily: if a tab is tapped and its page has an empty id or
                // name, the values known now are copied in. For example, tapping index 2 with an
                // empty achievement id sets it to the intent's userId.
                if (index == 0) {
                    //参与投资
                    if (analyzePage.getUserId().length() == 0) {
                        analyzePage.setUserName(userName);
                        analyzePage.setUserId(userId);
                    }
                }else if (index == 1) {
                    //讨论区
                    if (dynamicPage.getUserName().length() == 0) {
                        dynamicPage.setUserName(userName);
                    }
                    
                }else if (index == 2) {
                    //成就
                    if (achievementPage.getUserId().length() == 0) {
                        achievementPage.setUserId(userId);
                    }
                }else if (index == 3) {
                }else {
                    //筛选
                    if (currentIndex == 0) {
                        analyzePage.toScreenDetail();
                    }else if (currentIndex == 1) {
                        dynamicPage.toScreenDetail();
                    }else if (currentIndex == 2) {
                        achievementPage.toScreenDetail();
                    }else if (currentIndex == 3) {
                    }
                }
            }
        });

        // The offset is zero when the header is fully open and grows more negative as it
        // collapses. If the dimension is 78 px, an offset of -100 shows the nickname as title and
        // -50 clears it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i<-(getResources().getDimensionPixelSize(R.dimen.dp_26))) {
                    if (userMap != null && userMap.getNickName() != null) {
                        titleTextView.setText(userMap.getNickName());
                    }
                }else{
                    titleTextView.setText("");
                }
            }
        });
    }
    
    /**
     * List order sets page positions: analysis 0, discussion 1, achievement 2, matching the bar
     * indexes and toAchievemnt.
     */
    public void addViewPager() {
        aList = new ArrayList<Fragment>();
        dynamicPage = new ShadowUserDynamicFragment();
        analyzePage = new ShadowUserAnalyzeFragment();
        achievementPage = new ShadowUserAchievementFragment();
        aList.add(analyzePage);
        aList.add(dynamicPage);
        aList.add(achievementPage);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        pageAdapter = new WXXFragmentPagerAdapter(supportFragmentManager, aList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        // Must follow the fragment construction above, since it registers callbacks on those
        // instances.
        bindReloadInfo();
    }

    /**
     * Each fragment can ask the activity to refetch the profile, so the header and follow state
     * stay in step with actions taken inside a page.
     */
    public void bindReloadInfo() {
        dynamicPage.setCallBack(new ShadowUserDynamicFragment.ShadowUserDynamicFragmentCallBack() {
            @Override
            public void action() {
                getUserInfoData();
            }
        });

        analyzePage.setCallBack(new ShadowUserAnalyzeFragment.ShadowUserAnalyzeFragmentCallBack(){
            @Override
            public void action() {
                getUserInfoData();
            }
        });
        achievementPage.setCallBack(new ShadowUserAchievementFragment.ShadowUserAchievementFragmentCallBack(){
            @Override
            public void action() {
                getUserInfoData();
            }
        });
    }

    //userInfoShadowView显示
    //请求用户信息
    public void getUserInfoData() {
        Map<String, String> map  = new HashMap<>();
        map.put("userId",userId);
        // Called from setUserId, the fragment callbacks, onRestart and after a follow change; each
        // reply replaces userMap and redraws the header, and errors are ignored.
        RequestDataUtils.getData("/mobile/otheruser/othersUserInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                // Parses the whole reply into UserInfoModel; the handler then reads userMap's
                // fields directly.
                UserInfoModel model = new Gson().fromJson(jsonString, UserInfoModel.class);
                userMap = model.getUserMap();
                //显示userInfoShadowView
                userInfoShadowView.setVisibility(View.VISIBLE);
                userInfoShadowView.setNickName(userMap.getNickName());
                userInfoShadowView.setPhotoUrl(userMap.getPhoto());
                userInfoShadowView.setSignature(userMap.getIntro());
                userInfoShadowView.setTechnology(userMap.getTechnology());
                userInfoShadowView.setInvest(userMap.getInvest());
                userInfoShadowView.setForecast(userMap.getForcast());
                userInfoShadowView.setQushiCount(userMap.getForecastHonorCount());
                userInfoShadowView.setCaozuocount(userMap.getInvestHonorCount());
                userInfoShadowView.setAttentionCount(userMap.getFansCount());
                userInfoShadowView.setSupportCount(userMap.getSupportCount());//支持数
                userInfoShadowView.setOpposeCount(userMap.getOpposeCount());//反对数
                
                //获取用户名
                userName = userMap.getUserName();

                //参与投资
                if (analyzePage.getUserId().length() == 0) {
                    analyzePage.setUserName(userName);
                    analyzePage.setUserId(userId);
                }
                //userInfoShadowView 携带数据 跳转详情
                userInfoShadowView.setUserId(userId);
                userInfoShadowView.setUserName(userName);
                //成就 nickname
                achievementPage.setNickName(userMap.getNickName());
                //设置关注按钮状态
                bindAttentionState(userMap);

                //单例存储
                SpaceValueSingleton.getInstance().setShaowUserMap(userMap);

                //允许跳转到成就
                if (isToAchievemnt) {
                    toAchievemnt();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    /**
     * Setting the id immediately triggers a profile request for it.
     */
    public void setUserId(String string) {
        userId = string;
        getUserInfoData();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //显示关注按钮并设置关注状态
    public void bindAttentionState(UserInfoModel.UserInfoDetail map) {
        userInfoShadowView.attentionStateImageView.setVisibility(View.VISIBLE);
        String supportFlag = map.getSupportflag();
        boolean isHaveAttention = false;
        if(supportFlag != null && (supportFlag.equals("1") || supportFlag.equals("0") || supportFlag.equals("2"))){
            isHaveAttention = true;
        }
        //已关注时显示已关注图标
        int imageId = R.mipmap.u_follow;
        if(isHaveAttention){
            imageId = R.mipmap.u_followed;
        }
        userInfoShadowView.attentionStateImageView.setImageResource(imageId);
    }

    //UserInfoShadowView 点击 跳转ShadowSpaceUserDetailActivity
    @Override
    public void onClick(View view) {
        // Only the header view's id is handled; the detail activity is started with no extras.
        switch (view.getId()) {
            case R.id.ShadowSpaceActivity__UserInfoShadowView:{
                Intent intent = new Intent(this,ShadowSpaceUserDetailActivity.class);
                startActivity(intent);
            }
                break;
        }
        
    }

    //点击关注按钮
    public void attentionAction() {
        // Before the profile reply arrives there is no user to follow yet.
        if (userMap == null) {
            return;
        }
        //关注按钮的处理
        ToUserAttentionUtil.toUserAttention(userMap.getNickName(), userId, userMap.getSupportCount(), userMap.getOpposeCount(), userMap.getSupportflag(), ShadowUserSpace.this, new ToUserAttentionUtil.ToUserAttentionUtilCallBack(){

            @Override
            public void action(String currentAttention) {
                // Uses the same three followed values as bindAttentionState.
                int imageId = R.mipmap.u_follow;
                if(currentAttention.equals("1") || currentAttention.equals("0") || currentAttention.equals("2")){
                    imageId = R.mipmap.u_followed;
                }
                userInfoShadowView.attentionStateImageView.setImageResource(imageId);
                // Updating the local flag first means a tap before the refetch lands sends the new
                // state.
                userMap.setSupportflag(currentAttention);
                // Refetches so the header counts match the server after the change.
                getUserInfoData();
            }
        }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
            @Override
            public void action() {
            }
        });
    }
    
    //弹出三个点
    public void moreAction() {
        // The dialog is shown full width with no decor padding, and is told whether this user is
        // already hidden so it can offer hide or unhide.
        ShareDialog dialog = new ShareDialog(ShadowUserSpace.this);
        Window dialogWindow = dialog.getWindow();
        View v = dialogWindow.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        dialog.setYc(isYincang);
        dialog.setType("shadowYincang");//添加隐藏

        dialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
            @Override
            public void action(String type) {
                // Every dialog action requires login; without it the viewer goes to the login
                // screen with the home-page flag cleared, and nothing else happens.
                if (!GetLoginInfoUtil.isLogined(MyApp.getInstance().getActiveActivity())) {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(MyApp.getInstance().getActiveActivity());
                }else {
                    // Both hide and unhide ask for confirmation first; the request is sent only
                    // from sureAction, and other types are ignored here.
                    if (type.equals("yincang")) {
                        final MakeSureDialog dialog = new MakeSureDialog(ShadowUserSpace.this);
                        dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                yinCangRequest();
                            }
                        });
                        dialog.show();
                        dialog.setTip("确定隐藏此用户的动态吗?");
                        dialog.setContent("在关注动态列表中不显示此用户的内容");
                    } else if (type.equals("cancelYinCang")) {
                        final MakeSureDialog dialog = new MakeSureDialog(ShadowUserSpace.this);
                        dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                cancelYinCangRequest();
                            }
                        });
                        dialog.show();
                        dialog.setTip("确定取消对此用户的动态隐藏吗?");
                    }
                }
            }
        });
        
    }
    
    //切换page
    public void pageChange() {
        final SpaceBar  spaceBar = this.spaceBar;
        // Keeps the bar's highlighted segment in step when the user swipes between pages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int currentPosition, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                spaceBar.setIndex(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Refetches the profile whenever the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfoData();
    }

    /**
     * Index 2 is the achievement page by the order set in addViewPager.
     */
    public void toAchievemnt() {
        viewPager.setCurrentItem(2);
    }

    //判断是否已隐藏此人的动态
    public void getIsYIncang() {
        // The reply sets isYincang, which moreAction passes to the dialog.
        Map<String, String> map = new HashMap<>();
        // An isblock of "1" means this user's dynamics are hidden. This request runs only when
        // logged in.
        map.put("supportUid", userId);
        RequestDataUtils.getData("/suportuser/getIsSupport.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                System.out.print(resultString);
                MsgModel msgModel = new Gson().fromJson(resultString,MsgModel.class);
                System.out.print(msgModel.getIsblock() + "#################################################33");
                // Any value other than "1" sets false, so the flag follows the latest reply.
                if (msgModel.getIsblock().equals("1")) {
                    isYincang = true;
                }else {
                    isYincang = false;
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }
    /**
     * Same endpoint as yinCangRequest; classtype "0" unhides and "1" hides.
     */
    public void cancelYinCangRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("favorUserId",userId);
        map.put("classtype","0");
        RequestDataUtils.getData("/ajax/favor/hideFavorUserDynmic.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                    // Only a msg of "success" clears the flag; any other reply keeps the hidden
                    // state and shows a failure toast.
                    if (msgModel.getMsg().equals("success")) {
                        isYincang = false;
                        ToastUtil.show(ShadowUserSpace.this, "取消成功");
                    }else{
                        ToastUtil.show(ShadowUserSpace.this, "取消失败");
                    }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }

    /**
     * Sends classtype "1" to hide this user's dynamics; the flag is set only when the reply's msg
     * is "success".
     */
    public void yinCangRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("favorUserId",userId);
        map.put("classtype","1");
        RequestDataUtils.getData("/ajax/favor/hideFavorUserDynmic.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    isYincang = true;
                    ToastUtil.show(ShadowUserSpace.this, "隐藏成功");
                }else{
                    ToastUtil.show(ShadowUserSpace.this, "隐藏失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }
    
}
