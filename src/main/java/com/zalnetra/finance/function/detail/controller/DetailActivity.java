/*
 * Shows the detail page for one item whose kind (vblog, blog, vote or analys) and id come from the
 * intent's "type" and "typeId" extras. onCreate binds the views and wires their callbacks, then
 * hands the type and id to the header view, comment list and bottom bar. The page stays behind a
 * loading indicator until isEndLoad has counted two load completions. The header's data callbacks
 * store the latest item in myDynamic or myAnalyze, and the share dialogs, delete and collect
 * requests read it, so those actions rely on the header having returned its data. Pull-to-refresh
 * reloads both the comments and the header.
 */
package com.zalnetra.finance.function.detail.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CommentRecyclerView;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.function.detail.view.DetailHeadView;
import com.zalnetra.finance.function.detail.view.DynamicDetailBottomBar;
import com.zalnetra.finance.function.detail.view.DynamicDetailCommentTopBar;
import com.zalnetra.finance.function.detail.view.DynamicDetailVoteCommentTopBar;
import com.zalnetra.finance.function.detail.view.DynamicDetailVoteDetailView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.DetailSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToEditUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends AppCompatActivity {

    private AppBarLayout appBarLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout bgLinearLayout;
    private CoordinatorLayout coordinatorLayout;
    private DetailHeadView headView;
    private DynamicDetailCommentTopBar commentTopBar;
    private DynamicDetailVoteCommentTopBar voteCommentTopBar;
    private CommentRecyclerView commentRecyclerView;
    private DynamicDetailBottomBar bottomBar;
    private LinearLayout moreLinearLayout;
    private Toolbar toolBar;
    private TextView titleTextView;
    private AVLoadingIndicatorView indicatorView;
    /**
     * Latest dynamic (vblog, blog or vote) sent by the header view; dynamicShare,
     * sendDeleteRequest and the vote callback read and update it.
     */
    private DynamicList.Dynamic myDynamic;
    /**
     * Latest analysis sent by the header view; analyzeShare reads it when type is "analys".
     */
    private AnalyzeList.Analyze myAnalyze;
    private String type;
    private String typeId;
    /**
     * Number of load completions still awaited before the content is revealed; see isEndLoad.
     */
    private int count;
    /**
     * When true, the app bar collapses once loading finishes, so the comment list is in view.
     */
    private boolean isTocomment;
    /**
     * When true, the page scrolls to the vote options after loading; it is cleared inside the
     * delayed task.
     */
    private boolean isToVote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BindUI must run before setType and setTypeId, because both call into the views it looks
        // up.
        setContentView(R.layout.activity_detail);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        BindUI();
        refresh();

        // Two completions are expected: the comment list's loadendAction, and one of the header's
        // returnData or returnAnalyzeData. It is set before setType and setTypeId hand the id on.
        count = 2;

        Bundle bundle = getIntent().getExtras();
        // Each flag is true only when its extra is exactly the text "true"; any other text means
        // false.
        isTocomment = bundle.getString("isToComment").equals("true");
        isToVote = bundle.getString("isToVote").equals("true");
        // setType runs before voteSetting, because voteSetting reads the type field that setType
        // stores.
        setType(bundle.getString("type"));
        setTypeId(bundle.getString("typeId"));

        voteSetting();
    }

    //页面布局。
    public void BindUI() {
        appBarLayout = (AppBarLayout) this.findViewById(R.id.DetailActivity_AppBarLayout);
        smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.DetailActivity_SmartRefreshLayout);
        bgLinearLayout = (LinearLayout) this.findViewById(R.id.DetailActivity_bgLinearLayout);
        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.DetailActivity_CoordinatorLayout);
        headView = (DetailHeadView) this.findViewById(R.id.DetailActivity_DetailHeadView);
        titleTextView = (TextView) this.findViewById(R.id.DetailActivity_titleTextView);
        commentTopBar = (DynamicDetailCommentTopBar) this.findViewById(R.id.DetailActivity_CommentTopBar);
        voteCommentTopBar = (DynamicDetailVoteCommentTopBar) this.findViewById(R.id.DetailActivity_VoteCommentTopBar);
        commentRecyclerView = (CommentRecyclerView) this.findViewById(R.id.DetailActivity_CommentRecyclerView);
        bottomBar = (DynamicDetailBottomBar) this.findViewById(R.id.DetailActivity_DynamicDetailBottomBar);
        moreLinearLayout = (LinearLayout) this.findViewById(R.id.DetailActivity_moreLinearLayout);
        indicatorView = (AVLoadingIndicatorView) this.findViewById(R.id.DetailActivity_LoadingIndicatorView);

        // The bottom bar is given both count bars, so the bottom bar can reach the top bar for
        // either kind of item.
        bottomBar.setCommentTopBar(commentTopBar);
        bottomBar.setVoteCommentTopBar(voteCommentTopBar);
        // Content, bottom bar and more button stay hidden until isEndLoad reaches zero; only the
        // loading indicator shows meanwhile.
        bottomBar.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        moreLinearLayout.setVisibility(View.GONE);

        commentRecyclerView.setCallBack(new CommentRecyclerView.CommentRecyclerViewCallBack() {
            @Override
            public void loadendAction() {
                // A finished comment load counts as one completion, and it also ends the
                // pull-to-refresh animation started in refresh().
                isEndLoad();
                smartRefreshLayout.finishRefresh();
            }
        });

        headView.setCallBack(new DetailHeadView.DetailHeadViewCallBack() {
            @Override
            public void returnData(DynamicList.Dynamic dynamic) {
                // Vote items show transmit, comment, lianshu and vote counts on the vote bar;
                // every other dynamic shows transmit, comment, support and oppose counts on the
                // plain bar.
                if (type.equals("vote")) {
                    voteCommentTopBar.setZhuanfaCount(dynamic.getTransmitCount());
                    voteCommentTopBar.setPinglunCount(dynamic.getCommentCount());
                    voteCommentTopBar.setLianshuCount(dynamic.getLianshuCount());
                    voteCommentTopBar.setPiaoshuCount(dynamic.getVoteCount());
                }else{
                    commentTopBar.setTranspondCount(dynamic.getTransmitCount());
                    commentTopBar.setCommentCount(dynamic.getCommentCount());
                    commentTopBar.setSupporCount(dynamic.getSupportCount());
                    commentTopBar.setOpposeCount(dynamic.getOpposeCount());
                }

                // The bottom bar gets the dynamic too, and it is stored for the share, delete and
                // collect actions.
                bottomBar.confiList(dynamic);
                myDynamic = dynamic;

                isEndLoad();
            }
            @Override
            public void returnAnalyzeData(AnalyzeList.Analyze analyze) {
                // Analyses always use the plain comment bar, matching setType, which shows that
                // bar for "analys".
                commentTopBar.setTranspondCount(analyze.getTransmitCount());
                commentTopBar.setCommentCount(analyze.getCommentCount());
                commentTopBar.setSupporCount(analyze.getSupportCount());
                commentTopBar.setOpposeCount(analyze.getOpposeCount());

                bottomBar.confiAnalyze(analyze);
                myAnalyze = analyze;

                isEndLoad();
            }
        });
        headView.voteView.voteDetailView.setCallBack(new DynamicDetailVoteDetailView.DynamicDetailVoteDetailViewCallBack() {
            @Override
            public void voteSuccessAction(String voteNum) {
                // Keeps the stored vote count current, so dynamicShare drops the edit option once
                // votes exist (for example "0" becomes "1").
                myDynamic.setVoteCount(voteNum);
            }
        });

        toolBar = (Toolbar) this.findViewById(R.id.DetailActivity_toolbar);

        toolBarAction();

        bottomBar.setCallBack(new DynamicDetailBottomBar.DynamicDetailBottomBarCallBack() {
            @Override
            public void action(CommentModel.CommentList comment) {
                // A comment posted from the bottom bar is placed at the top of the list.
                commentRecyclerView.addItemInFirst(comment);
            }

            @Override
            public void voteNumAction() {
                toVoteDetailOptionArea();
            }
        });

        moreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "analys" pages share the analysis; all other types share the stored
                // dynamic.
                if (type.equals("analys")) {
                    analyzeShare();
                }else{
                    dynamicShare();
                }
            }
        });
    }


    /**
     * For vote pages, any app bar offset change turns refresh back on. This undoes the disable
     * done by toVoteDetailOptionArea once the user scrolls the bar again.
     */
    public void voteSetting() {
        if (type.equals("vote")) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    smartRefreshLayout.setEnableRefresh(true);

                }
            });
        }
    }

    //布局工具条
    public void toolBarAction() {
        // The toolbar becomes the action bar so the home arrow arrives in onOptionsItemSelected.
        // The title is hidden because titleTextView shows it instead.
        this.setSupportActionBar(toolBar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setType(String type) {
        this.type = type;
        headView.setType(type);
        commentRecyclerView.setType(type);
        bottomBar.setType(type);

        // Both bars are hidden first, and then exactly one is shown for each known type. An
        // unknown type leaves both hidden and the title unchanged.
        commentTopBar.setVisibility(View.GONE);
        voteCommentTopBar.setVisibility(View.GONE);

        if (type.equals("vblog")) {
            titleTextView.setText("快语");
            commentTopBar.setVisibility(View.VISIBLE);
        } else if (type.equals("blog")) {
            titleTextView.setText("博文");
            commentTopBar.setVisibility(View.VISIBLE);
        } else if (type.equals("vote")) {
            titleTextView.setText("投票");
            voteCommentTopBar.setVisibility(View.VISIBLE);
        } else if (type.equals("analys")) {
            titleTextView.setText("分析");
            commentTopBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
        // Only the stored field is turned from null into an empty string. The header and list
        // receive the argument as given, while refresh() later passes the stored, non-null value.
        if (typeId == null) this.typeId = "";

        headView.setTypeId(typeId);
        commentRecyclerView.setObjectId(typeId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header's views register themselves for the tag editor's result; once this page is
        // closed, a later tag edit elsewhere must not reach (and save to) its item.
        PublishValueSingleton p = PublishValueSingleton.getInstance();
        // Each entry is cleared only when it holds this page's own header view, compared by
        // identity. A registration made by another detail page is kept.
        if (p.getDetailVblogView() == findViewById(R.id.DetailHeadView_DetailVblogView)) p.setDetailVblogView(null);
        if (p.getDetailBlogView() == findViewById(R.id.DetailHeadView_DetailBlogView)) p.setDetailBlogView(null);
        if (p.getDetailVoteView() == findViewById(R.id.DetailHeadView_DetailVoteView)) p.setDetailVoteView(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this page.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //动态分享
    public void dynamicShare() {
        // Without a login, the user is sent to the login screen. The singleton flag tells that
        // flow not to go to the home page.
        if (!GetLoginInfoUtil.isLogined(this)) {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(this);
        } else {
            final DynamicList.Dynamic dynamic = myDynamic;

            ShareDialog shareDialog = new ShareDialog(this);

            Window win = shareDialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);

            // Full-width, content-height layout is applied to the dialog window before it is
            // shown.
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //高度

            win.setAttributes(lp);

            shareDialog.show();

            shareDialog.setCollect(dynamic.getCollectFlag().equals("1"));
            // The owner gets edit and delete, except when edit is dropped: type "7" items, and
            // votes (type "1") that already have votes. For example, voteCount "3" gives
            // "pushDelete" and "0" gives "pushEditDelete". Non-owners get push and report.
            if (dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                if(dynamic.getObjectType().equals("7")){
                    shareDialog.setType("pushDelete");
                }else if(dynamic.getObjectType().equals("1")){
                    int num = Integer.parseInt(dynamic.getVoteCount());
                    if(num > 0){
                        shareDialog.setType("pushDelete");
                    }else{
                        shareDialog.setType("pushEditDelete");
                    }
                }else{
                    shareDialog.setType("pushEditDelete");
                }
            } else {
                shareDialog.setType("pushReport");
            }

            final DetailActivity context = this;

            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String type) {
                    // The parameter type shadows the page's type field here, and typeId below
                    // shadows the field too. Both locals default to empty, with level "1", for
                    // object types other than 7, 3 and 1.
                    String userName = "", userId = "", levelId = "1" , content = "", objectId = "";
                    String referUserName = "",referUserId = "", referLevelId = "1" ,referContent = "";
                    String typeId = "";

                    if (dynamic.getObjectType().equals("7")) {
                        userName = dynamic.getNickName();
                        userId = dynamic.getUserId();
                        content = dynamic.getContent();
                        objectId = dynamic.getObjectId();
                        levelId = dynamic.getLevelId();

                        // Only type "7" items can carry a referenced item. Referenced analyses
                        // (type "30") use their transpond content; any other referenced item uses
                        // its title.
                        String referObjectType = dynamic.getReferenceObjectType();

                        if (referObjectType != null && !referObjectType.equals("")) {
                            referUserName = dynamic.getReferenceNickName();
                            referUserId = dynamic.getReferenceUserId();
                            referLevelId = dynamic.getReferenceLevelId();


                            if(referObjectType.equals("30")) {
                                referContent = dynamic.getReferenceAnalyzeMap().getTranspondContent();
                            }else {
                                referContent = dynamic.getReferenceDynamicMap().getTitle();
                            }
                        }

                        // typeId is what the edit action passes on, and it stays empty for other
                        // object types.
                        typeId = "7";
                    } else if (dynamic.getObjectType().equals("3")){
                        userName = dynamic.getNickName();
                        userId = dynamic.getUserId();
                        content = dynamic.getTranspondContent();
                        objectId = dynamic.getObjectId();
                        levelId = dynamic.getLevelId();

                        typeId = "3";
                    } else if(dynamic.getObjectType().equals("1")) {
                        userName = dynamic.getNickName();
                        userId = dynamic.getUserId();
                        content = dynamic.getTranspondContent();
                        objectId = dynamic.getObjectId();
                        levelId = dynamic.getLevelId();

                        typeId = "1";
                    }


                    if (type.equals("push")) {
                        // The leading "4" is passed unchanged, together with the reference fields,
                        // which are empty when nothing is referenced.
                        ToPushUtil.toDynamicPush("4" ,referUserName, referUserId, referLevelId, referContent, userName, userId, levelId, content, objectId, dynamic.getObjectType(), context);
                    }  else if (type.equals("report")) {
                        ToReportUtil.toTranspond(referUserName, referUserId, referLevelId, referContent, userName, userId ,levelId, content,  dynamic.getObjectType(), objectId, context);
                    }  else if (type.equals("delete")) {
                        // Deletion waits for confirmation in a second dialog; only sureAction
                        // sends the request.
                        final MakeSureDialog makeSureDialog = new MakeSureDialog(DetailActivity.this);
                        makeSureDialog.show();
                        makeSureDialog.setTip("确定删除吗？");
                        makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                sendDeleteRequest();
                            }
                        });
                    } else if(type.equals("tag")) {
                        headView.toEditTag();
                    } else if(type.equals("edit")) {
                        ToEditUtil.toEdit(typeId, objectId,  context);
                    } else if (type.equals("collect")) {
                        // collect and collected map to the store and cancel-store requests on this
                        // dynamic.
                        collectAction(true, true, dynamic, null);
                    }else if (type.equals("collected")) {
                        collectAction(true, false, dynamic, null);
                    } else {
                        // Any other action name is taken as a third-party share channel and
                        // forwarded with the item's share texts, photo and link.
                        ToThirdShare.share(type, dynamic.getShareWBQQWXSpaceContent(), dynamic.getShareQQWXTitle(), dynamic.getShareQQWXContent(), dynamic.getPhoto(), dynamic.getShareUrl(), context);
                    }
                }
            });
        }
    }

    //分析分享
    public void analyzeShare() {
        if (!GetLoginInfoUtil.isLogined(this)) {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(this);
        } else {
            // Share fields are read once, when the dialog opens; the callback uses these copies.
            final AnalyzeList.Analyze analyze = myAnalyze;

            final String userName = analyze.getNickName();
            final String userId = analyze.getUserId();
            final String levelId = analyze.getLevelId();
            final String title =  analyze.getShareQQWXTitle();
            final String content = analyze.getShareQQWXContent();
            final String spaceContent = analyze.getShareWBQQWXSpaceContent();
            final String pushReportContent = analyze.getTranspondContent();

            ShareDialog shareDialog = new ShareDialog(this);

            Window win = shareDialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //高度

            win.setAttributes(lp);

            shareDialog.show();

            shareDialog.setCollect(analyze.getCollectFlag().equals("1"));
            // Owners of an analysis can only push it; others can push or report. Neither case
            // offers edit or delete.
            if (analyze.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                shareDialog.setType("push");
            } else {
                shareDialog.setType("pushReport");
            }

            final DetailActivity context = this;

            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String type) {
                    if (type.equals("push")) {
                        // An analysis is pushed as object type "30", with no referenced item:
                        // empty reference fields and level "1".
                        ToPushUtil.toDynamicPush("4" ,"", "", "1", "", userName, userId, levelId, pushReportContent, analyze.getAnalyzeId(), "30", context);
                    } else if (type.equals("report")) {
                        ToReportUtil.toReport(userName, userId, levelId, "", pushReportContent, "30", analyze.getAnalyzeId(),  context);
                    } else if (type.equals("collect")) {
                        // isDynamic is false here, so collectAction uses the analysis and its vote
                        // detail id.
                        collectAction(false, true,null,  analyze);
                    } else if (type.equals("collected")) {
                        collectAction(false, false,null, analyze);
                    }  else {
                        ToThirdShare.share(type, spaceContent, title, content, analyze.getPhoto(), analyze.getShareUrl(), context);
                    }
                }
            });
        }
    }


    //每次数据加载完成时计数减一，减到零时显示内容
    public void isEndLoad() {
        // After the first two completions count is 0; each later one, such as those after a
        // pull-to-refresh, takes it to -1, -2 and so on, so the reveal block runs only once.
        count = count - 1;
        if (count == 0) {
            indicatorView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            moreLinearLayout.setVisibility(View.VISIBLE);

            if (isTocomment) {
                appBarLayout.setExpanded(false);
            }
        }

        // This check runs on every call, not only when count reaches zero. Because isToVote is
        // cleared only inside the delayed task, each call made within those 500 ms schedules
        // another scroll.
        if (isToVote) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toVoteDetailOptionArea();
                    isToVote = false;
                }
            }, 500);
        }
    }

    public void refresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the comments and passes type and id to the header again. The header's
                // callbacks then refresh the counts and stored item, and the comment load ends the
                // refresh animation.
                commentRecyclerView.myReload();

                headView.setType(type);
                headView.setTypeId(typeId);
            }
        });
    }

    public void toVoteDetailOptionArea() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // Scrolling the app bar up by the bottom edge of the vote content text brings the vote
            // options to the top. For example, y 120 and height 80 give offset -200.
            int topAndBottomOffset = (int)-(headView.voteView.contentTextView.getY() + headView.voteView.contentTextView.getHeight());
            appBarLayoutBehavior.setTopAndBottomOffset(topAndBottomOffset);
            // Pull-to-refresh is off while scrolled this way; voteSetting's offset listener turns
            // it on again.
            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    //请求删除
    public void sendDeleteRequest() {
        final DynamicList.Dynamic dynamic = myDynamic;
        String objectId;
        String perUrl = "";
        String suffixUrl = "";

        // The path and parameter follow the object type. "7" gives
        // /mobile/common/vblog/delvblog.htm with vblogId; "3" gives /mobile/common/delblog.htm
        // with blogId; any other type gives /mobile/common/delvote.htm with voteId.
        if (dynamic.getObjectType().equals("7")) {
            objectId = dynamic.getObjectId();
            suffixUrl = "vblog";
            perUrl = "/vblog";
        } else if (dynamic.getObjectType().equals("3")) {
            objectId = dynamic.getObjectId();
            suffixUrl = "blog";
        } else {
            objectId = dynamic.getObjectId();
            suffixUrl = "vote";
        }

        String urlPath = "/mobile/common" + perUrl + "/del"+suffixUrl+".htm";
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put(suffixUrl+"Id", objectId);

        RequestDataUtils.getData(urlPath, parameterMap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String json) {
                Log.v("", json);
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(json, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(getBaseContext(), "删除失败");
                    return;
                }
                // The list held by DetailSingleton is reloaded when one is registered.
                ToastUtil.show(getBaseContext(), "删除成功");
                finish();

                if (DetailSingleton.getInstance().getRecyclerView() != null) {
                    DetailSingleton.getInstance().getRecyclerView().myReload();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Request errors are ignored, with no message and no change to the page.
            @Override
            public void returnErrorString(String message) {

            }
        }, getBaseContext());
    }


    //收藏
    public void collectAction(final boolean isDynamic, final boolean isCollect, final DynamicList.Dynamic dynamic, final AnalyzeList.Analyze analyze) {
        String urlPath = "/mobile/common/store.htm";
        // isCollect picks store.htm to add the item, or cancleStore.htm to remove it.
        if (!isCollect) {
            urlPath = "/mobile/common/cancleStore.htm";
        }

        Map<String, String> parameterMap = new HashMap<>();
        if (isDynamic) {
            // A dynamic is sent with its own object type as storeType. An analysis always uses
            // storeType "10" with its vote detail id.
            parameterMap.put("storeType", dynamic.getObjectType());
            parameterMap.put("correspondingId", dynamic.getObjectId());
        } else {
            parameterMap.put("storeType", "10");
            parameterMap.put("correspondingId", analyze.getVoteDetailId());
        }

        RequestDataUtils.getData(urlPath, parameterMap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String json) {
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(json, MsgModel.class);

                String msg = "收藏失败";
                if (!isCollect) {
                    msg = "取消收藏失败";
                }
                // Only the msg "success" counts; any other reply shows the matching failure toast
                // and leaves the collect flag as it was.
                if (msgModel.getMsg().equals("success")) {
                    msg = "收藏成功";
                    if (!isCollect) {
                        msg = "取消收藏成功";
                    }

                    //更新收藏状态
                    if(isDynamic){
                        String flag = "1";
                        if (!isCollect) {
                            flag = "0";
                        }
                        // Updating the flag ("1" collected, "0" not) makes the next share dialog
                        // open with the right collect state.
                        dynamic.setCollectFlag(flag);
                    }else{
                        String flag = "1";
                        if (!isCollect) {
                            flag = "0";
                        }
                        analyze.setCollectFlag(flag);
                    }
                }
                ToastUtil.show(getBaseContext(), msg);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Request errors are ignored, with no toast and no flag change.
            @Override
            public void returnErrorString(String message) {

            }
        }, this);
    }
}
