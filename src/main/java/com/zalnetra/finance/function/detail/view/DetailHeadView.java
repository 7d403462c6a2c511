/*
 * A detail-screen header that shows the author bar, a follow icon and one of four content views
 * (vblog, blog, vote or "analys"). setType picks the visible content view, and setTypeId then
 * fires the detail request, so setType must run first because getData builds the URL and parses
 * the response by type. The response is parsed into either a DynamicDetailModel or an
 * AnalyzeModel. It then fills the top bar and follow icon, goes out through the callback, and
 * fills the matching content view. Tapping the follow icon runs the attention flow and keeps the
 * icon and stored flag in step with its result.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;

import java.util.HashMap;
import java.util.Map;

public class DetailHeadView extends LinearLayout {
    /**
     * Shared author bar, filled from whichever model the last response produced.
     */
    private HeadImageNameTimeBar topBar;
    private DetailVblogView vblogView;
    private DetailBlogView blogView;
    public DetailVoteView voteView;
    private DetailAnalyzeView analyzeView;

    private ImageView attentionStateImageView;
    // "vblog", "blog", "vote" or "analys"
    private String type;
    /**
     * Sent as the value of the "<type>Id" request parameter.
     */
    private String typeId;

    /**
     * Optional; getData checks it for null before each use.
     */
    private DetailHeadViewCallBack callBack;

    /**
     * Set only for non-"analys" responses; dynamic is taken from its map and enriched with user id
     * and level id.
     */
    private DynamicDetailModel dynamicDetailModel;
    /**
     * Set only for "analys" responses; map is its main entry and its support flag drives the
     * follow icon.
     */
    private AnalyzeModel analyzeModel;
    private AnalyzeList.Analyze map;
    private DynamicList.Dynamic dynamic;

    /**
     * Each successful response calls exactly one of these: returnAnalyzeData for "analys",
     * returnData for any other type.
     */
    public interface DetailHeadViewCallBack {
        void returnData(DynamicList.Dynamic dynamic);

        void returnAnalyzeData(AnalyzeList.Analyze map);
    }

    public DetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, since bindUI looks the child views up by id inside this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.customview_detail_headview, this);
        bindUI();
        // Runs after bindUI because it attaches a listener to attentionStateImageView.
        bindAttentionAction();
    }

    public void bindUI() {
        topBar = (HeadImageNameTimeBar) findViewById(R.id.DetailHeadView_HeadImageNameTimeBar);
        attentionStateImageView = (ImageView) findViewById(R.id.DetailHeadView_attentionStateImageView);
        vblogView = (DetailVblogView) findViewById(R.id.DetailHeadView_DetailVblogView);
        blogView = (DetailBlogView) findViewById(R.id.DetailHeadView_DetailBlogView);
        voteView = (DetailVoteView) findViewById(R.id.DetailHeadView_DetailVoteView);
        analyzeView = (DetailAnalyzeView) findViewById(R.id.DetailHeadView_DetailAnalyzeView);
    }

    public void getData() {
        // For type "blog" this gives "/mobile/common/blogDetail.htm" with the parameter
        // "blogId"=typeId, and for "analys" it gives "analysDetail.htm" with "analysId".
        String apiUrl = "/mobile/common/" + type + "Detail.htm";
        String jsonOrgin = type + "Id";
        Map<String, String> params = new HashMap<>();
        params.put(jsonOrgin, typeId);
        RequestDataUtils.getData(apiUrl, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String json) {
                if (!type.equals("analys")) {
                    Gson gson = new Gson();
                    dynamicDetailModel = gson.fromJson(json, DynamicDetailModel.class);
                    dynamic = dynamicDetailModel.getMap();
                    // bindTopBar reads user id and level id from dynamic, so they are copied from
                    // the user info before it runs.
                    dynamic.setUserId(dynamicDetailModel.getUserMap().getUserInfo().getUser_id());
                    dynamic.setLevelId(dynamicDetailModel.getUserMap().getUserInfo().getLevel_id());
                    bindTopBar();
                    bindAttentionState();
                    if (callBack != null) {
                        // The callback fires only after the top bar and icon are bound, so the
                        // receiver sees a dynamic that already carries userId and levelId.
                        callBack.returnData(dynamic);
                    }
                } else {
                    Gson gson = new Gson();
                    analyzeModel = gson.fromJson(json, AnalyzeModel.class);
                    map = analyzeModel.getMap();
                    bindAnalyzeTopBar();
                    bindAnalyzeAttentionState();
                    if (callBack != null) {
                        callBack.returnAnalyzeData(map);
                    }
                }
                // Each non-analys type writes its own object type code onto the shared dynamic
                // before handing it to its content view. A type outside the four known values
                // parses a DynamicDetailModel but fills no content view.
                if (type.equals("vblog")) {
                    dynamic.setObjectType("7");
                    vblogView.setList(dynamic);
                } else if (type.equals("blog")) {
                    dynamic.setObjectType("3");
                    blogView.setList(dynamic);
                    // The related-analysis block is filled only when a personal analysis map came
                    // back, and hidden otherwise.
                    if (dynamicDetailModel.getPersonAnaliseMap() != null) {
                        blogView.relativeAnalyzeView.setVoteResult(dynamicDetailModel.getVoteResult());
                        blogView.setPersonAnaliseMap(dynamicDetailModel.getPersonAnaliseMap());
                    } else {
                        blogView.relativeAnalyzeView.setVisibility(GONE);
                    }
                    if (dynamicDetailModel.getHotContentMap() != null) {
                        blogView.setHotContentMap(dynamicDetailModel.getHotContentMap());
                    } else {
                        // Without hot content, both the related-dynamic and related-analysis
                        // sections are hidden.
                        blogView.relateDynamicLinearLayout.setVisibility(GONE);
                        blogView.relateAnalyzeLinearLayout.setVisibility(GONE);
                    }

                } else if (type.equals("vote")) {
                    dynamic.setObjectType("1");
                    voteView.setList(dynamic);
                } else if (type.equals("analys")) {
                    analyzeView.setMap(map);
                    // Visibility is set in both branches, so a view reused for another id shows or
                    // hides the related block correctly.
                    if (analyzeModel.getRelatedAnaliseMap() == null) {
                        analyzeView.relativeAnalyzeView.setVisibility(GONE);
                    } else {
                        analyzeView.relativeAnalyzeView.setVisibility(VISIBLE);
                        analyzeView.relativeAnalyzeView.setVoteResult(analyzeModel.getVoteResult());
                        analyzeView.relativeAnalyzeView.setMap(analyzeModel.getRelatedAnaliseMap());
                    }
                    analyzeView.setAboutAnlyzes(analyzeModel.getUanalyseList());
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String resultString) {

            }
        }, getContext());
    }

    /**
     * Fills the bar from dynamic and compares the level id with "9" and "10" for the two user-kind
     * flags.
     */
    public void bindTopBar() {
        topBar.setHeadImageUrl(dynamic.getPhoto());
        topBar.setNickName(dynamic.getNickName());
        topBar.setUserId(dynamic.getUserId());
        topBar.setShadowUser(dynamic.getLevelId().equals("9"));
        topBar.setNUser(dynamic.getLevelId().equals("10"));
        topBar.setTime(dynamic.getTime());
        topBar.setOrgin(dynamic.getContentFrom());
        topBar.setOrginType(dynamic.getContentFromType());
        topBar.setStockObjectId(dynamic.getContentFromId());
        // The follow icon is hidden when the author is the logged-in user; nothing in this class
        // shows it again.
        if (dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
            attentionStateImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindTopBar but fed from the analyze map; it also sets the analyze end time from the
     * period time and sets no origin fields.
     */
    public void bindAnalyzeTopBar() {
        topBar.setNickName(map.getNickName());
        topBar.setTime(map.getTime());
        topBar.setHeadImageUrl(map.getPhoto());
        topBar.setShadowUser(map.getLevelId().equals("9"));
        topBar.setNUser(map.getLevelId().equals("10"));
        topBar.setUserId(map.getUserId());
        topBar.setAnalyzeEndTime(map.getPeriodTime());
        if (map.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
            attentionStateImageView.setVisibility(View.GONE);
        }
    }

    public void bindAttentionState() {
        AttentionUsersModel.AttentionUserList user = dynamicDetailModel.getUserMap().getUserInfo();
        int stockImageRes;
        // Flags "0", "1" and "2" show the followed icon; any other value, including "", shows the
        // follow icon. For example, "2" gives stock_followed_l and "3" gives stock_follow_l.
        if (user.getSupportflag().length() > 0 && (user.getSupportflag().equals("0") || user.getSupportflag().equals("1") || user.getSupportflag().equals("2"))) {
            stockImageRes = R.mipmap.stock_followed_l;
        } else {
            stockImageRes = R.mipmap.stock_follow_l;
        }
        attentionStateImageView.setImageResource(stockImageRes);

    }

    public void bindAnalyzeAttentionState() {
        int stockImageRes;
        // Same mapping as bindAttentionState, but the flag comes from the AnalyzeModel and a null
        // flag gives the follow icon.
        if (analyzeModel.getSupportflag() != null && (analyzeModel.getSupportflag().equals("0") || analyzeModel.getSupportflag().equals("1") || analyzeModel.getSupportflag().equals("2"))) {
            stockImageRes = R.mipmap.stock_followed_l;
        } else {
            stockImageRes = R.mipmap.stock_follow_l;
        }
        attentionStateImageView.setImageResource(stockImageRes);

    }

    public void setType(String type) {
        // All four content views are hidden first, then at most one is shown, so an unknown type
        // leaves all of them hidden.
        this.type = type == null ? "" : type;
        vblogView.setVisibility(GONE);
        blogView.setVisibility(GONE);
        voteView.setVisibility(GONE);
        analyzeView.setVisibility(GONE);
        if (this.type.equals("vblog")) {
            vblogView.setVisibility(VISIBLE);
        } else if (this.type.equals("blog")) {
            blogView.setVisibility(VISIBLE);
        } else if (this.type.equals("vote")) {
            voteView.setVisibility(VISIBLE);
        } else if (this.type.equals("analys")) {
            analyzeView.setVisibility(VISIBLE);
        }
    }

    /**
     * The click handler reads the models that getData stores. A tap before the response arrives
     * does nothing.
     */
    public void bindAttentionAction() {
        attentionStateImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "analys" the author data comes from map and the flag from analyzeModel; for
                // other types both come from the detail model's user info.
                if (type.equals("analys")) {
                    if (analyzeModel == null || map == null) {
                        return;
                    }
                    // The current flag is passed in so the attention flow starts from the state
                    // shown on the icon.
                    final String supportFlag = analyzeModel.getSupportflag();
                    ToUserAttentionUtil.toUserAttention(map.getNickName(), map.getUserId(), map.getSupportCount(), map.getOpposeCount(), supportFlag, v.getContext(), new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                        @Override
                        public void action(String supportFlag) {
                            int stockImageRes;
                            // Uses the same flag-to-icon mapping as the bind methods.
                            if (supportFlag.equals("1") || supportFlag.equals("0") || supportFlag.equals("2")) {
                                stockImageRes = R.mipmap.stock_followed_l;
                            } else {
                                stockImageRes = R.mipmap.stock_follow_l;
                            }
                            attentionStateImageView.setImageResource(stockImageRes);
                            // Storing the new flag means the next tap starts from the updated
                            // state.
                            analyzeModel.setSupportflag(supportFlag);
                        }
                    }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                        @Override
                        public void action() {

                        }
                    });
                } else {
                    if (dynamicDetailModel == null || dynamicDetailModel.getUserMap() == null || dynamicDetailModel.getUserMap().getUserInfo() == null) {
                        return;
                    }
                    final AttentionUsersModel.AttentionUserList list = dynamicDetailModel.getUserMap().getUserInfo();
                    final String supportFlag = list.getSupportflag();
                    // The user info fields use snake_case getters, unlike the analyze map's
                    // camelCase ones.
                    ToUserAttentionUtil.toUserAttention(list.getNick_name(), list.getUser_id(), list.getSupport_count(), list.getOppose_count(), supportFlag, v.getContext(), new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
                        @Override
                        public void action(String supportFlag) {
                            int stockImageRes;
                            if (supportFlag.equals("1") || supportFlag.equals("0") || supportFlag.equals("2")) {
                                stockImageRes = R.mipmap.stock_followed_l;
                            } else {
                                stockImageRes = R.mipmap.stock_follow_l;
                            }
                            attentionStateImageView.setImageResource(stockImageRes);
                            // Writes the flag back into the model's user info so later taps see
                            // the new state.
                            list.setSupportflag(supportFlag);
                            if (type.equals("analys")) {
                                analyzeModel.setSupportflag(supportFlag);
                            }
                        }
                    }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
                        @Override
                        public void action() {

                        }
                    });
                }
            }
        });
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId == null ? "" : typeId;
        // Setting the id starts the request at once, so the type must already be set.
        getData();
    }

    public void setCallBack(DetailHeadViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Forwards to the content view for the current type; "analys" and any other type do nothing.
     */
    public void toEditTag() {
        if (type.equals("vblog")) {
            vblogView.toEditTag();
        } else if (type.equals("blog")) {
            blogView.toEditTag();
        } else if (type.equals("vote")) {
            voteView.toEditTag();
        }
    }
}
