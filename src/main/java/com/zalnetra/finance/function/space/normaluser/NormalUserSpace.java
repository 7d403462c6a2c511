/*
 * Shows another user's profile space: a header filled from a server profile request, above a view
 * pager of four fragments (analyze, dynamic, stock, achievement) that a SpaceBar switches between.
 * onCreate runs setUp to find views and attach listeners, then addViewPager to build the pager,
 * then setUserId, which starts getUserInfoData. The profile response fills the header and writes
 * the profile into several singletons. For level id "10" it either locks the pager on one page or
 * rebuilds it with two pages. Each fragment's callback, onRestart and a finished attention change
 * run the same profile request again. The more menu, the attention icon and the cancel icon start
 * server requests whose success callbacks update isUserPingbi, isYincang and which views are
 * visible.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NoScrollViewPager;
import com.zalnetra.finance.classes.customview.SpaceBar;
import com.zalnetra.finance.classes.userinfo.UserinfoBottomView;
import com.zalnetra.finance.classes.userinfo.UserinfoTopView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.PingbiDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.fans.SpaceUserDetailActivity;
import com.zalnetra.finance.function.report.controller.PingbiReportActivity;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.common.BaseFragmentPagerAdapter;
import com.zalnetra.finance.util.common.MyApp;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.NormalSpaceSingleton;
import com.zalnetra.finance.util.singleton.PingbiReportSingleton;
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
 * Handles clicks on the header view and the more button in onClick; every other view gets its own
 * anonymous listener in setUp.
 */
public class NormalUserSpace extends AppCompatActivity implements View.OnClickListener {

    private TextView titleTextView;
    private UserinfoTopView userinfoTopView;
    private UserinfoBottomView userinfoBottomView;
    private SpaceBar spaceBar;
    private NoScrollViewPager viewPager;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private CoordinatorLayout coordinatorLayout;

    private NormalUserAnalyzeFragment analyzePage;
    private NormalUserDynamicFragment dynamicPage;
    private NormalUserStockFragment stockPage;
    private NormalUserAchievementFragment achievementPage;

    private ArrayList<Fragment> aList;

    private FragmentManager fragmentManager;
    private BaseFragmentPagerAdapter pageAdapter;

    private String userId;

    private LinearLayout moreLinearLayout;

    /**
     * Profile detail from the latest othersUserInfo response, replaced on each reload; the segment
     * callback, the app bar offset listener and attentionAction all read it, and attentionAction
     * also writes its support flag.
     */
    UserInfoModel.UserInfoDetail userMap;

    private Toolbar toolBar;

    /**
     * Page index last chosen through the space bar. Swipes do not update it, and segment indices
     * of 4 or more set it to the page currently shown.
     */
    private int currentIndex;

    /**
     * Set only when the launching intent carries an "isToAchievement" extra; it is never cleared,
     * so every successful profile load moves the pager to page 3 again.
     */
    private boolean isToAchievemnt = false;

    /**
     * True once the profile message is "shield" or banUser succeeds, false after CancelBanUser
     * succeeds; moreAction uses it to choose the share dialog type "onlyReport" instead of
     * "pingbi".
     */
    private boolean isUserPingbi = false;

    private LinearLayout pingbiLinearLayout;
    private TextView pingbiTextView;
    private LinearLayout topLinearLayout;
    private LinearLayout bgLinearLayout;

    /**
     * Follows the isblock value from getIsSupport ("1" means true) and is changed by the two hide
     * requests; moreAction passes it to ShareDialog.setYc.
     */
    private boolean isYincang = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar starts in the main colour; a level "10" profile later switches it to
        // white.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_normaluser);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_mainColor));
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // setUp must run first, because addViewPager uses the viewPager it finds and setUserId
        // changes moreLinearLayout.
        this.setUp();
        this.addViewPager();
        toolBar = findViewById(R.id.normalUActivity_toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
        }
        // The launching intent must carry extras with "userId"; getExtras returns null when the
        // intent has no extras, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        // Besides storing the id, this starts the first profile request, so header data arrives
        // asynchronously after onCreate returns.
        setUserId(bundle.getString("userId"));
        // addViewPager has already selected item currentIndex while it still held its default 0,
        // so this assignment does not change the page shown.
        currentIndex = 0;
        pageChange();

        // Only the presence of the key is checked; its value is ignored.
        if (bundle.containsKey("isToAchievement")) {
            isToAchievemnt = true;
        }

        // The hide state is fetched only for a logged-in user; otherwise isYincang stays false.
        if (GetLoginInfoUtil.isLogined(getBaseContext())) {
            getIsYIncang();
        }

    }


    /**
     * Finds every view and keeps the header and background hidden until a profile response
     * arrives. It also registers the attention, cancel, segment and app bar listeners, each of
     * which reads fields that are filled later.
     */
    public void setUp() {
        this.titleTextView = findViewById(R.id.normalUActivity_titleTextView);
        this.userinfoTopView = findViewById(R.id.normalUActivity_UserinfoTopView);
        this.userinfoBottomView = findViewById(R.id.normalUActivity_UserinfoBottomView);
        this.spaceBar = findViewById(R.id.normalUActivity_SpaceBar);
        this.viewPager = findViewById(R.id.normalUActivity_viewPager);
        this.appBarLayout = findViewById(R.id.normalUActivity_AppBarLayout);
        this.collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        this.coordinatorLayout = findViewById(R.id.normalUActivity_CoordinatorLayout);
        this.pingbiTextView = findViewById(R.id.normalUActivity_pingbiTextView);
        this.moreLinearLayout = findViewById(R.id.normalUActivity_moreLinearLayout);
        this.pingbiLinearLayout = findViewById(R.id.normalUActivity_pingbiLinearLayout);
        this.topLinearLayout = findViewById(R.id.topLinearLayout);
        this.bgLinearLayout = findViewById(R.id.normalUActivity_bgLinearLayout);
        // Uses INVISIBLE, not GONE, so the background keeps its layout space; the first successful
        // profile response shows it.
        this.bgLinearLayout.setVisibility(View.INVISIBLE);
        // Both header views are told they sit in this space before any profile data is set on
        // them.
        this.userinfoTopView.setNormalUserSpace(true);
        this.userinfoBottomView.setNormalUserSpace(true);

        this.userinfoTopView.setOnClickListener(this);
        this.moreLinearLayout.setOnClickListener(this);

        // The attention icon inside the header view has its own listener, which goes straight to
        // attentionAction.
        this.userinfoTopView.attentionStateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalUserSpace.this.attentionAction();
            }
        });


        // Asks for confirmation and runs cancelPingbiRequest only after sureAction; the tip text
        // is set after show(), the same order used for every MakeSureDialog in this class.
        this.userinfoTopView.cancelBlockImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeSureDialog dialog = new MakeSureDialog(v.getContext());
                dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {
                        NormalUserSpace.this.cancelPingbiRequest();
                    }
                });
                dialog.show();
                dialog.setTip("\u786e\u5b9a\u53d6\u6d88\u5bf9\u6b64\u7528\u6237\u7684\u5c4f\u853d\u5417?");
            }
        });

        // Both header parts stay hidden until getUserInfoData has filled them, so default texts
        // are never shown.
        this.userinfoTopView.setVisibility(View.INVISIBLE);
        this.userinfoBottomView.setVisibility(View.INVISIBLE);

        // With four pages and an offscreen limit of 4, the pager keeps all four fragments created,
        // so switching pages does not rebuild them.
        this.viewPager.setOffscreenPageLimit(4);
        // On API 21 and later the app bar's outline is removed, and the collapsing toolbar's
        // outline is taken from its view bounds.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
            collapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        // Maps a segment tap to a page. Each fragment gets its user id on its first visit, and an
        // empty id means it has not been given one yet. Segment indices of 4 and up do not change
        // the page; they act on the page already shown.
        this.spaceBar.setSpaceBarCallBack(new SpaceBar.SpaceBarCallBack() {
            @Override
            public void segmentAction(int index) {
                // Level "10" with a name containing "N" uses the two-page pager that
                // getUserInfoData builds, so index 0 is analyze and 1 is achievement. A name
                // containing "NV" also contains "N" and takes this path too. Level "10" without
                // "N" ignores every segment.
                if (NormalUserSpace.this.userMap.getLevelId().equals("10")) {
                    if (NormalUserSpace.this.userMap.getUserName().contains("N")) {

                        NormalUserSpace.this.currentIndex = index;
                        NormalUserSpace.this.viewPager.setCurrentItem(index);


                        if (index == 0) {
                            if (NormalUserSpace.this.analyzePage.getUserId().length() == 0) {
                                NormalUserSpace.this.analyzePage.setUserId(NormalUserSpace.this.userId);
                            }
                        } else if (index == 1) {
                            if (NormalUserSpace.this.achievementPage.getUserId().length() == 0) {
                                NormalUserSpace.this.achievementPage.setUserId(NormalUserSpace.this.userId);
                            }
                        }

                    }
                } else {

                    // Only indices 0 to 3 are pages; a larger index falls through to the detail
                    // branch below.
                    if (index < 4) {
                        NormalUserSpace.this.currentIndex = index;
                        NormalUserSpace.this.viewPager.setCurrentItem(index);
                    }

                    if (index == 0) {
                        if (NormalUserSpace.this.analyzePage.getUserId().length() == 0) {
                            NormalUserSpace.this.analyzePage.setUserId(NormalUserSpace.this.userId);
                        }
                    } else if (index == 1) {
                        if (NormalUserSpace.this.dynamicPage.getUserId().length() == 0) {
                            NormalUserSpace.this.dynamicPage.setUserId(NormalUserSpace.this.userId);
                        }
                    } else if (index == 2) {
                        if (NormalUserSpace.this.stockPage.getUserId().length() == 0) {
                            NormalUserSpace.this.stockPage.setUserId(NormalUserSpace.this.userId);
                        }
                    } else if (index == 3) {
                        if (NormalUserSpace.this.achievementPage.getUserId().length() == 0) {
                            NormalUserSpace.this.achievementPage.setUserId(NormalUserSpace.this.userId);
                        }
                    } else {
                        // Example: with the stock page (item 2) shown, segment 4 sets currentIndex
                        // to 2 and calls stockPage.toScreenDetail().
                        NormalUserSpace.this.currentIndex = NormalUserSpace.this.viewPager.getCurrentItem();
                        if (NormalUserSpace.this.currentIndex == 0) {
                            NormalUserSpace.this.analyzePage.toScreenDetail();
                        } else if (NormalUserSpace.this.currentIndex == 1) {
                            NormalUserSpace.this.dynamicPage.toScreenDetail();
                        } else if (NormalUserSpace.this.currentIndex == 2) {
                            NormalUserSpace.this.stockPage.toScreenDetail();
                        } else if (NormalUserSpace.this.currentIndex == 3) {
                            NormalUserSpace.this.achievementPage.toScreenDetail();
                        }
                    }


                }
            }
        });

        // The title shows the nickname only once the app bar has collapsed past dp_26. The offset
        // is 0 when fully expanded and grows more negative as it collapses: if dp_26 were 78 px,
        // an offset of -100 shows the name and -50 clears it.
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -getResources().getDimensionPixelSize(R.dimen.dp_26)) {
                    if (NormalUserSpace.this.userMap.getNickName() != null) {
                        NormalUserSpace.this.titleTextView.setText(NormalUserSpace.this.userMap.getNickName());
                    }
                } else {
                    NormalUserSpace.this.titleTextView.setText("");
                }
            }
        });


    }

    /**
     * The order in aList fixes the page indices: analyze 0, dynamic 1, stock 2, achievement 3.
     * These match the segment indices and toAchievemnt's 3. The titles are empty strings because
     * the SpaceBar, not the adapter, labels the pages.
     */
    public void addViewPager() {
        aList = new ArrayList<>();

        this.dynamicPage = new NormalUserDynamicFragment();
        this.analyzePage = new NormalUserAnalyzeFragment();
        this.achievementPage = new NormalUserAchievementFragment();
        this.stockPage = new NormalUserStockFragment();

        aList.add(analyzePage);
        aList.add(dynamicPage);
        aList.add(stockPage);
        aList.add(achievementPage);

        fragmentManager = getSupportFragmentManager();
        pageAdapter = new BaseFragmentPagerAdapter(fragmentManager, aList, new String[]{"", "", "", ""});
        viewPager.setAdapter(pageAdapter);
        // currentIndex is still its default 0 here, because onCreate calls this before assigning
        // it.
        viewPager.setCurrentItem(currentIndex);
        // The fragments must exist before their callbacks can be set, so binding comes after they
        // are created.
        bindReloadInfo();

    }

    /**
     * Gives each of the four fragments a callback that reruns getUserInfoData, so an action inside
     * any page reloads the shared header.
     */
    public void bindReloadInfo() {

        this.dynamicPage.setCallBack(new NormalUserDynamicFragment.NormalUserDynamicFragmentCallBack() {
            @Override
            public void action() {
                NormalUserSpace.this.getUserInfoData();
            }
        });

        this.analyzePage.setCallBack(new NormalUserAnalyzeFragment.NormalUserAnalyzeFragmentCallBack() {
            @Override
            public void action() {
                NormalUserSpace.this.getUserInfoData();
            }
        });

        this.achievementPage.setCallBack(new NormalUserAchievementFragment.NormalUserAchievementFragmentCallBack() {
            @Override
            public void action() {
                NormalUserSpace.this.getUserInfoData();
            }
        });

        this.stockPage.setCallBack(new NormalUserStockFragment.NormalUserStockFragmentCallBack() {
            @Override
            public void action() {
                NormalUserSpace.this.getUserInfoData();
            }
        });


    }

    /**
     * Posts userId to othersUserInfo and parses the reply into UserInfoModel. A flag of "3" hides
     * the whole coordinator content. Otherwise the header is filled, the singletons are updated,
     * the pager is adapted for level "10", and the shield, block and achievement states are
     * applied. The error callback is empty, so a failed request leaves the screen as it was.
     */
    public void getUserInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RequestDataUtils.getData("/mobile/otheruser/othersUserInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {

                // Shown on every response, including the flag "3" case, so the background appears
                // even when the content stays hidden.
                NormalUserSpace.this.bgLinearLayout.setVisibility(View.VISIBLE);

                UserInfoModel userInfoModel = new Gson().fromJson(data, UserInfoModel.class);
                userMap = userInfoModel.getUserMap();

                // For flag "3" only pingbiTextView is shown; no header field, singleton or pager
                // change below is made.
                if (userMap.getFlag().equals("3")) {
                    NormalUserSpace.this.coordinatorLayout.setVisibility(View.GONE);
                    NormalUserSpace.this.pingbiTextView.setVisibility(View.VISIBLE);
                } else {

                    // The report singleton receives the nickname, photo and id on every load,
                    // before the header views are filled.
                    PingbiReportSingleton.getInstance().setNickName(NormalUserSpace.this.userMap.getNickName());
                    PingbiReportSingleton.getInstance().setHeadUrl(NormalUserSpace.this.userMap.getPhoto());
                    PingbiReportSingleton.getInstance().setUserId(NormalUserSpace.this.userMap.getUserId());

                    NormalUserSpace.this.userinfoTopView.setVisibility(View.VISIBLE);
                    NormalUserSpace.this.userinfoBottomView.setVisibility(View.VISIBLE);

                    NormalUserSpace.this.userinfoTopView.setNickName(NormalUserSpace.this.userMap.getNickName());
                    NormalUserSpace.this.userinfoTopView.setPhotoUrl(NormalUserSpace.this.userMap.getPhoto());
                    NormalUserSpace.this.userinfoTopView.setLevel(NormalUserSpace.this.userMap.getStarLevelId());
                    NormalUserSpace.this.userinfoTopView.setSignature(NormalUserSpace.this.userMap.getIntro());
                    NormalUserSpace.this.userinfoTopView.setTechnology(NormalUserSpace.this.userMap.getTechnology());
                    NormalUserSpace.this.userinfoTopView.setInvest(NormalUserSpace.this.userMap.getInvest());
                    NormalUserSpace.this.userinfoTopView.setForecast(NormalUserSpace.this.userMap.getForcast());

                    // The two honor counts are passed to the header as strings, without any
                    // conversion.
                    String forecastCount = NormalUserSpace.this.userMap.getForecastHonorCount();
                    NormalUserSpace.this.userinfoTopView.setQushiCount(forecastCount);
                    String investCount = NormalUserSpace.this.userMap.getInvestHonorCount();
                    NormalUserSpace.this.userinfoTopView.setCaozuocount(investCount);

                    NormalUserSpace.this.userinfoBottomView.setAttentionCount(NormalUserSpace.this.userMap.getAttentionCount());
                    NormalUserSpace.this.userinfoBottomView.setFansCount(NormalUserSpace.this.userMap.getFansCount());
                    NormalUserSpace.this.userinfoBottomView.setSupportCount(NormalUserSpace.this.userMap.getSupportCount());
                    NormalUserSpace.this.userinfoBottomView.setOpposeCount(NormalUserSpace.this.userMap.getOpposeCount());

                    // The bottom view receives the requested userId, not the id from the response.
                    NormalUserSpace.this.userinfoBottomView.setUserId(NormalUserSpace.this.userId);
                    NormalUserSpace.this.userinfoBottomView.setNickName(NormalUserSpace.this.userMap.getNickName());

                    NormalUserSpace.this.achievementPage.setNickName(NormalUserSpace.this.userMap.getNickName());


                    // The shared flag is reset to false on every load before it may be set to
                    // true, so a value left by another space does not carry over.
                    NormalSpaceSingleton.getInstance().setNspace(false);
                    if (NormalUserSpace.this.userMap.getLevelId().equals("10")) {
                        NormalSpaceSingleton.getInstance().setNspace(true);
                        // Level "10" swaps the toolbar and top backgrounds, puts both header views
                        // in NSpace mode and sets a white status bar.
                        NormalUserSpace.this.toolBar.setBackground(NormalUserSpace.this.getResources().getDrawable(R.mipmap.nspace_bg_top));
                        NormalUserSpace.this.topLinearLayout.setBackground(NormalUserSpace.this.getResources().getDrawable(R.mipmap.nspace_bg));
                        NormalUserSpace.this.userinfoTopView.setNSpace(true);
                        NormalUserSpace.this.userinfoBottomView.setNSpace(true);

                        StatusBarUtil.setColorNoTranslucent(NormalUserSpace.this, NormalUserSpace.this.getResources().getColor(R.color.white));
                        StatusBarTextColorUtil.setStatusBarTextColor(NormalUserSpace.this, true);

                        // "NV" must be checked before "N", because any name containing "NV" also
                        // contains "N"; the other order would send NV users to the two-page
                        // branch.
                        if (NormalUserSpace.this.userMap.getUserName().contains("NV")) {
                            NormalUserSpace.this.spaceBar.setnSpaceType("NV");
                            NormalUserSpace.this.spaceBar.analyzeTextView.setVisibility(View.GONE);
                            NormalUserSpace.this.spaceBar.optionTextView.setVisibility(View.GONE);
                            NormalUserSpace.this.spaceBar.achievementTextView.setVisibility(View.GONE);

                            // The dynamic page is the only one shown for NV, so it receives the
                            // user id here instead of on a segment tap.
                            if (NormalUserSpace.this.dynamicPage.getUserId().length() == 0) {
                                NormalUserSpace.this.dynamicPage.setUserId(NormalUserSpace.this.userId);
                            }

                            // Index 1 is the dynamic page in the four-page pager; with swiping
                            // disabled, nothing but code can move away from it.
                            NormalUserSpace.this.viewPager.setCurrentItem(1);

                            //  disable scroll
                            NormalUserSpace.this.viewPager.setCanScroll(false);


                        } else if (NormalUserSpace.this.userMap.getUserName().contains("N")) {
                            NormalUserSpace.this.spaceBar.setnSpaceType("N");
                            NormalUserSpace.this.spaceBar.dyanmicTextView.setVisibility(View.GONE);
                            NormalUserSpace.this.spaceBar.optionTextView.setVisibility(View.GONE);

                            // Drops the four-page adapter and builds a two-page pager (analyze 0,
                            // achievement 1) with new fragments. Every later load for the same
                            // user repeats this, replacing both fragments again.
                            NormalUserSpace.this.pageAdapter.clearAll();

                            NormalUserSpace.this.aList = new ArrayList<>();

                            NormalUserSpace.this.analyzePage = new NormalUserAnalyzeFragment();
                            NormalUserSpace.this.achievementPage = new NormalUserAchievementFragment();

                            NormalUserSpace.this.aList.add(NormalUserSpace.this.analyzePage);
                            NormalUserSpace.this.aList.add(NormalUserSpace.this.achievementPage);

                            NormalUserSpace.this.fragmentManager = getSupportFragmentManager();
                            NormalUserSpace.this.pageAdapter = new BaseFragmentPagerAdapter(fragmentManager, NormalUserSpace.this.aList, new String[]{"", ""});
                            NormalUserSpace.this.viewPager.setAdapter(NormalUserSpace.this.pageAdapter);
                            // The new achievement fragment is a different object from the one that
                            // received the nickname above, so it is given the nickname again.
                            NormalUserSpace.this.achievementPage.setNickName(NormalUserSpace.this.userMap.getNickName());
                            // Re-selects the page chosen through the space bar, so a reload keeps
                            // the user on it as long as that index is 0 or 1.
                            NormalUserSpace.this.viewPager.setCurrentItem(NormalUserSpace.this.currentIndex);

                            if (NormalUserSpace.this.analyzePage.getUserId().length() == 0) {
                                NormalUserSpace.this.analyzePage.setUserId(NormalUserSpace.this.userId);
                            }

                        }


                    } else {
                        // Outside level "10" only the analyze page, page 0, receives the id on
                        // load; the other pages receive it on their first segment tap.
                        if (NormalUserSpace.this.analyzePage.getUserId().length() == 0) {
                            NormalUserSpace.this.analyzePage.setUserId(NormalUserSpace.this.userId);
                        }
                    }

                    //  follow
                    bindAttentionState(userMap);


                    // The detail activity opened from the header is started without extras; the
                    // profile it could need is the one stored here.
                    SpaceValueSingleton.getInstance().setUserMap(userMap);

                    if (NormalUserSpace.this.isToAchievemnt) {
                        NormalUserSpace.this.toAchievemnt();
                    }

                    // A "shield" message from the server produces the same blocked layout as a
                    // successful banUser request.
                    if (userInfoModel.getMsg().equals("shield")) {
                        pingbiShow();
                        isUserPingbi = true;
                    }

                    // Flag "2" shows jinyanTextView; this class only ever makes that view visible.
                    if (NormalUserSpace.this.userMap.getFlag().equals("2")) {
                        userinfoTopView.jinyanTextView.setVisibility(View.VISIBLE);
                    }

                }


            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }

    /**
     * Hides the more button when the id is the logged-in user's own id, then starts the profile
     * request. moreLinearLayout must already be set, which setUp ensures.
     */
    public void setUserId(String userId) {
        this.userId = userId;

        if (LoginUserInfoValueSingleton.getInstance().getUserId().equals(userId)) {
            this.moreLinearLayout.setVisibility(View.GONE);
        } else {
            this.moreLinearLayout.setVisibility(View.VISIBLE);
        }

        this.getUserInfoData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the attention icon on the user's own space. Otherwise a support flag of "0", "1" or
     * "2" shows the followed image, and null or any other value shows the follow image. The
     * matching text goes into the view's attentionState field.
     */
    public void bindAttentionState(UserInfoModel.UserInfoDetail userMap) {
        if (this.userId.equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
            userinfoTopView.attentionStateImageView.setVisibility(View.GONE);
        } else {
            userinfoTopView.attentionStateImageView.setVisibility(View.VISIBLE);
            String stateText = "\u52a0\u5173\u6ce8";
            int attentionImg = R.mipmap.u_follow;
            if (userMap.getSupportflag() != null) {
                if (userMap.getSupportflag().equals("1") || userMap.getSupportflag().equals("0") || userMap.getSupportflag().equals("2")) {
                    stateText = "\u5df2\u5173\u6ce8";
                    attentionImg = R.mipmap.u_followed;
                } else {
                    stateText = "\u52a0\u5173\u6ce8";
                    attentionImg = R.mipmap.u_follow;
                }
            } else {
                stateText = "\u52a0\u5173\u6ce8";
                attentionImg = R.mipmap.u_follow;
            }
            userinfoTopView.attentionStateImageView.setImageResource(attentionImg);
            userinfoTopView.attentionState = stateText;
        }
    }

    //  onclick event
    @Override
    public void onClick(View v) {
        // Opens the detail activity for a header tap; a more button tap opens the share dialog.
        switch (v.getId()) {

            case R.id.normalUActivity_UserinfoTopView:
                Intent intent = new Intent(this, SpaceUserDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.normalUActivity_moreLinearLayout:
                moreAction();
                break;

        }
    }

    //  moreAction
    public void moreAction() {

        // Builds a full-width share dialog. Its type depends on isUserPingbi ("onlyReport" when
        // already blocked, otherwise "pingbi") and its setYc value on isYincang. A chosen action
        // first requires login, then opens the matching dialog or activity.
        ShareDialog shareDialog = new ShareDialog(this);


        Window window = shareDialog.getWindow();
        View decorView = window.getDecorView();
        // Padding is cleared and the width is set to MATCH_PARENT before show(), so the dialog
        // opens across the whole width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        shareDialog.show();

        // Both values are set after show() and read the flags as they are at that moment.
        shareDialog.setYc(this.isYincang);
        shareDialog.setType(this.isUserPingbi ? "onlyReport" : "pingbi");


        shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
            @Override
            public void action(String type) {
                // Guests are sent to login with setToHomePage(false), and the chosen action is
                // dropped.
                if (!GetLoginInfoUtil.isLogined(MyApp.getInstance().getActiveActivity())) {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(MyApp.getInstance().getActiveActivity());
                } else {

                    // "pingbi" confirms through PingbiDialog and then runs pingbiRequest.
                    // "cancelPingbi" does nothing here; unblocking is done through the header's
                    // cancel icon.
                    if (type.equals("pingbi")) {
                        PingbiDialog pingbiDialog = new PingbiDialog(MyApp.getInstance().getActiveActivity());
                        pingbiDialog.setCallBack(new PingbiDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                NormalUserSpace.this.pingbiRequest();
                            }
                        });
                        pingbiDialog.show();
                    } else if (type.equals("cancelPingbi")) {

                    } else if (type.equals("report")) {

                        // Opens the report screen from the active activity.
                        Intent intent = new Intent(MyApp.getInstance().getActiveActivity(), PingbiReportActivity.class);
                        MyApp.getInstance().getActiveActivity().startActivity(intent);
                    } else if (type.equals("yincang")) {
                        MakeSureDialog dialog = new MakeSureDialog(NormalUserSpace.this);
                        dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                NormalUserSpace.this.yinCangRequest();
                            }
                        });
                        dialog.show();
                        dialog.setTip("\u786e\u5b9a\u9690\u85cf\u6b64\u7528\u6237\u7684\u52a8\u6001\u5417?");
                        dialog.setContent("\u5728\u5173\u6ce8\u52a8\u6001\u5217\u8868\u4e2d\u4e0d\u663e\u793a\u6b64\u7528\u6237\u7684\u5185\u5bb9");
                    } else if (type.equals("cancelYinCang")) {
                        MakeSureDialog dialog = new MakeSureDialog(NormalUserSpace.this);
                        dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                NormalUserSpace.this.cancelYinCangRequest();
                            }
                        });
                        dialog.show();
                        dialog.setTip("\u786e\u5b9a\u53d6\u6d88\u5bf9\u6b64\u7528\u6237\u7684\u52a8\u6001\u9690\u85cf\u5417?");
                    }

                }
            }
        });

    }

    //  follow action
    public void attentionAction() {
        // Passes the current counts and support flag to the attention utility. On a result, the
        // result state updates the icon with the same mapping as bindAttentionState and is written
        // into userMap. The profile is then reloaded, so the counts and the icon match the server.
        ToUserAttentionUtil.toUserAttention(userMap.getNickName(),
                userId,
                userMap.getSupportCount(),
                userMap.getOpposeCount(),
                userMap.getSupportflag(),
                this,
                new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                    @Override
                    public void action(String state) {


                        // These starting values are always overwritten by the branch below; "0",
                        // "1" and "2" count as followed and anything else as not followed.
                        String stateText = "\u5df2\u5173\u6ce8";
                        int attentionImg = R.mipmap.u_followed;

                        if (state.equals("1") || state.equals("0") || state.equals("2")) {
                            stateText = "\u5df2\u5173\u6ce8";
                            attentionImg = R.mipmap.u_followed;
                        } else {
                            stateText = "\u52a0\u5173\u6ce8";
                            attentionImg = R.mipmap.u_follow;
                        }

                        NormalUserSpace.this.userinfoTopView.attentionStateImageView.setImageResource(attentionImg);
                        NormalUserSpace.this.userinfoTopView.attentionState = stateText;

                        // The new state is stored before the reload, so userMap is current even if
                        // the reload fails.
                        NormalUserSpace.this.userMap.setSupportflag(state);


                        NormalUserSpace.this.getUserInfoData();


                    }
                }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                    // Nothing happens when the utility's dialog is dismissed.
                    @Override
                    public void action() {

                    }
                });
    }

    //  pingbi request
    public void pingbiRequest() {
        // Sends banUser for userId; only a "success" message switches to the blocked layout and
        // sets isUserPingbi, and any other reply or an error changes nothing.
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.userId);

        RequestDataUtils.getData("/mobile/user/banUser.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {
                MsgModel msgModel = new Gson().fromJson(data, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    NormalUserSpace.this.pingbiShow();
                    isUserPingbi = true;
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }

    //  is in pingbi  logic
    public void pingbiShow() {
        // The pager becomes INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the pingbi layout is shown and the cancel icon appears.
        spaceBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.INVISIBLE);
        pingbiLinearLayout.setVisibility(View.VISIBLE);

        userinfoTopView.cancelBlockImageView.setVisibility(View.VISIBLE);
    }

    //  cancel pingbi  request
    public void cancelPingbiRequest() {
        // Sends CancelBanUser and, on "success", undoes every change pingbiShow made and clears
        // isUserPingbi; it is reached only through the confirm dialog on the cancel icon.
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.userId);

        RequestDataUtils.getData("/mobile/user/CancelBanUser.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {
                MsgModel msgModel = new Gson().fromJson(data, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    NormalUserSpace.this.isUserPingbi = false;
                    NormalUserSpace.this.spaceBar.setVisibility(View.VISIBLE);
                    NormalUserSpace.this.viewPager.setVisibility(View.VISIBLE);
                    NormalUserSpace.this.pingbiLinearLayout.setVisibility(View.GONE);

                    NormalUserSpace.this.userinfoTopView.cancelBlockImageView.setVisibility(View.GONE);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }

    //  pageChange logic
    public void pageChange() {
        // A swipe moves the space bar to the new page but does not update currentIndex; only
        // segment taps change that field.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NormalUserSpace.this.spaceBar.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Logs each scroll state and does nothing else.
                Log.d("\u54c8\u54c8\u54c8\u54c8\u54c8", state + "//==");

            }
        });
    }

    /**
     * Reloads the profile whenever the activity comes back from the stopped state, for example
     * after the detail or report screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfoData();
    }

    /**
     * Index 3 is the achievement page in the four-page order that addViewPager sets up.
     */
    public void toAchievemnt() {
        viewPager.setCurrentItem(3);
    }


    //  get nv  isyincang
    public void getIsYIncang() {
        // Sends the viewed id as "supportUid" and sets isYincang to true only when isblock is "1";
        // a failed request keeps the previous value.
        Map<String, String> map = new HashMap<>();
        map.put("supportUid", this.userId);
        RequestDataUtils.getData("/suportuser/getIsSupport.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {
                System.out.print(data);
                MsgModel msgModel = new Gson().fromJson(data, MsgModel.class);
                System.out.print(msgModel.getIsblock() + "#################################################33");
                if (msgModel.getIsblock().equals("1")) {
                    NormalUserSpace.this.isYincang = true;
                } else {
                    NormalUserSpace.this.isYincang = false;
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }

    /**
     * cancel yincang request
     */
    public void cancelYinCangRequest() {
        // Uses the same endpoint as yinCangRequest with classtype "0" instead of "1". Only a
        // "success" message clears isYincang; any other message shows a failure toast, and a
        // network error shows nothing.
        Map<String, String> map = new HashMap<>();
        map.put("favorUserId", this.userId);
        map.put("classtype", "0");

        RequestDataUtils.getData("/ajax/favor/hideFavorUserDynmic.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {
                MsgModel msgModel = new Gson().fromJson(data, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    NormalUserSpace.this.isYincang = false;
                    ToastUtil.show(NormalUserSpace.this, "\u53d6\u6d88\u6210\u529f");
                } else {
                    ToastUtil.show(NormalUserSpace.this, "\u53d6\u6d88\u5931\u8d25");
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }


    //  yincang request
    public void yinCangRequest() {
        // Sends classtype "1" for userId. A "success" message sets isYincang, which the next share
        // dialog passes to setYc; any other message shows a failure toast.
        Map<String, String> map = new HashMap<>();
        map.put("favorUserId", this.userId);
        map.put("classtype", "1");

        RequestDataUtils.getData("/ajax/favor/hideFavorUserDynmic.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String data) {
                MsgModel msgModel = new Gson().fromJson(data, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    NormalUserSpace.this.isYincang = true;
                    ToastUtil.show(NormalUserSpace.this, "\u9690\u85cf\u6210\u529f");
                } else {
                    ToastUtil.show(NormalUserSpace.this, "\u9690\u85cf\u5931\u8d25");
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String data) {

            }
        }, this);
    }

}
