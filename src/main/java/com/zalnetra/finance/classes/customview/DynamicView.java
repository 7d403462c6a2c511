/*
 * Renders one feed item in a list row and handles the actions a user can take on it. The item can
 * be a vblog (type "7"), a blog (type "3") or anything else, which is drawn as a vote, and it may
 * embed a forwarded item. The constructor inflates the layout, bindUI looks up the child views and
 * setUp attaches the click listeners. The host then calls the flag setters, setCollectRAdapter,
 * setIndex and finally setDynamic, which binds everything at once. The listeners read the dynamic
 * and index fields only when clicked, and deleting or uncollecting removes position index from the
 * adapter's mData.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.dynamic.DynamicCellBottomBar;
import com.zalnetra.finance.classes.recyclerview.CollectRAdapter;
import com.zalnetra.finance.classes.reference.ReferenceView;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.publish.controller.DynamicCellEditTagActivity;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.DynamicCellEditTagSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToEditUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

// 列表中的动态条目，带分享、收藏、删除等操作
public class DynamicView extends LinearLayout {


    /**
     * Receives the whole item through confiList in bindBarData, so the bottom bar reads whatever
     * fields it needs itself.
     */
    public DynamicCellBottomBar bottomBar;
    public HeadImageNameTimeBar headImageNameTimeBar;
    /**
     * Tapping this area opens the share/action dialog that share() sets up.
     */
    public LinearLayout moreHandleLinearLayout;

    /**
     * Its text is only set in discuss mode, but its visibility depends only on isShowNewestTime.
     */
    private TextView updataTimeTextView;
    private ReferenceView referenceView;
    /**
     * Shows the forwarded item, and is visible only when the reference type is "7", "3", "1" or
     * "30".
     */
    private TranspondReferenceView transmitReferenceView;

    /**
     * Complaint banner, shown only for items whose flag is "3".
     */
    private ComplainWarnView warnView;

    private boolean isSearch;
    private boolean isShowNewestTime;
    /**
     * Must be set before setDynamic, because binding happens there and is not repeated when the
     * flag changes.
     */
    private boolean isDiscuss;
    /**
     * Assigned the item's objectId in every body branch of bindBarData.
     */
    private String typeId;
    /**
     * Position of this row in collectRAdapter.mData, which delete and uncollect remove; it is
     * stale if the row moves without setIndex being called again.
     */
    private int index;

    /**
     * Null until setDynamic runs, and every click listener dereferences it when clicked.
     */
    private DynamicList.Dynamic dynamic;
    /**
     * Must be set before a delete or uncollect reply arrives, since those callbacks touch mData
     * and notify through it.
     */
    private CollectRAdapter collectRAdapter;

    /**
     * inflate attaches the layout as children of this LinearLayout, so bindUI's findViewById calls
     * can find them; setUp must run after bindUI because share() needs moreHandleLinearLayout.
     */
    public DynamicView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        LayoutInflater.from(context).inflate(R.layout.listview_item_dynamic,this);
        bindUI();
        setUp();
    }

    /**
     * The listeners are registered once and read the current dynamic when clicked, so rebinding a
     * recycled row with setDynamic needs no new listeners.
     */
    public void setUp(){

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row opens the detail screen chosen by the item's type and id.
                ToDetailUtil.toDetail(dynamic.getObjectType(),dynamic.getObjectId(), getContext());
            }
        });

        share();
    }

    public void bindUI(){
        headImageNameTimeBar = findViewById(R.id.DynamicCell_headImageNameTimeBar);
        referenceView = findViewById(R.id.DynamicCell_referenceView);
        transmitReferenceView = findViewById(R.id.DynamicCell_transmitReferenceView);
        bottomBar = findViewById(R.id.DynamicCell_bottomBar);
        updataTimeTextView = findViewById(R.id.DynamicCell_updataTextView);
        moreHandleLinearLayout = findViewById(R.id.DynamicCell_moreHandleLinearLayout);
        warnView = findViewById(R.id.DynamicCell_ComplainWarnView);
        // The forwarded block gets the main background colour so it stands apart from the row
        // itself.
        transmitReferenceView.setBackgroundColor(getResources().getColor(R.color.color_mainBackgroundColor));
        warnView.setVisibility(GONE);
    }



    /**
     * Hiding the banner first stops a recycled row from keeping the banner of the previous item.
     * For flag "3", hasSettle "2" shows "驳回", "0" shows "已申诉" and any other value shows "申诉".
     */
    public void bindComplainWarnData(){
        warnView.setVisibility(GONE);
        if (dynamic.getFlag().equals("3")){
            warnView.setVisibility(VISIBLE);
            if (dynamic.getHasSettle().equals("2")) {
                warnView.setType("驳回");

            }else if (dynamic.getHasSettle().equals("0")) {
                warnView.setType("已申诉");

            }else {
                warnView.setType("申诉");

            }
            // objectType must be a numeric string, or parseInt throws. Type 7 sends its content to
            // the banner, while type 3 and every other type send the title.
            Integer i = Integer.parseInt(dynamic.getObjectType());
            String str = "",objectType = "",objectId = "";
            if (i == 7){
                str = dynamic.getContent();
            }else if (i == 3) {
                str = dynamic.getTitle();
            }else {
                str = dynamic.getTitle();
            }
            objectType = dynamic.getObjectType();
            objectId = dynamic.getObjectId();

            // The banner gets the author fields and the target type and id through its public
            // fields rather than through setters.
            warnView.nickName = dynamic.getNickName();
            warnView.userId = dynamic.getUserId();
            warnView.levelId = dynamic.getLevelId();

            warnView.content = str;
            warnView.objectType = objectType;
            warnView.objectId = objectId;

        }




    }

    /**
     * Fills the header, the bottom bar, the body and the forwarded block from the dynamic field.
     * getLevelId must be non-null, since equals is called on it.
     */
    public  void bindBarData(){
        headImageNameTimeBar.setNickName(dynamic.getNickName());
        headImageNameTimeBar.setTime(dynamic.getTime());
        headImageNameTimeBar.setHeadImageUrl(dynamic.getPhoto());

        headImageNameTimeBar.setShadowUser(dynamic.getLevelId().equals("9"));
        headImageNameTimeBar.setNUser(dynamic.getLevelId().equals("10"));
        headImageNameTimeBar.setUserId(dynamic.getUserId());
        headImageNameTimeBar.setOrgin(dynamic.getContentFrom());
        headImageNameTimeBar.setOrginType(dynamic.getContentFromType());
        headImageNameTimeBar.setStockObjectId(dynamic.getContentFromId());

        bottomBar.confiList(dynamic);

        // This runs after setOrgin above, so in discuss mode the blank origin and origin type
        // overwrite the values just set.
        if (isDiscuss){
            updataTimeTextView.setText("更新于"+dynamic.getNewestCommentTime());
            headImageNameTimeBar.setOrgin("");
            headImageNameTimeBar.setOrginType("");
        }

        // With isShowNewestTime true but isDiscuss false, the view is shown without text being set
        // here.
        if (this.isShowNewestTime) {
            updataTimeTextView.setVisibility(VISIBLE);
        }else {
            updataTimeTextView.setVisibility(GONE);
        }


        // Choosing the body: "7" goes to vblogConfi, "3" to blogConfi and any other numeric type
        // to voteConfi.
        Integer objectType = Integer.parseInt(dynamic.getObjectType());
        String referenceObjectType = dynamic.getReferenceObjectType();
        //setData
        if (objectType == 7) {
            typeId = dynamic.getObjectId();
            referenceView.vblogConfi("", dynamic.getContent(), dynamic.getVblogImageList(), "1",dynamic.getContentType(),"","","","");
        }
        else if(objectType == 3){
            typeId = dynamic.getObjectId();
            referenceView.blogConfi("",dynamic.getTitle(),dynamic.getContent(),"1",dynamic.getContentType(), "","", "", "",dynamic.getBlogImage());
        }else {
            typeId = dynamic.getObjectId();
            referenceView.voteConfi("",dynamic.getTitle(),dynamic.getVoteOptionList(),"1","","","","");
        }


        // Only a non-null reference type can show the block, and types other than the four handled
        // below hide it again.
        if (dynamic.getReferenceObjectType() != null){
            transmitReferenceView.setVisibility(VISIBLE);

            transmitReferenceView.setUserId(dynamic.getReferenceUserId());

            // A null reference level counts as not shadow, while level "9" counts as shadow.
            if (dynamic.getReferenceLevelId() != null) {
                transmitReferenceView.setShadow(dynamic.getReferenceLevelId().equals("9"));
            }else {
                transmitReferenceView.setShadow(false);
            }
            transmitReferenceView.setTypeId(dynamic.getReferenceObjectId());

            // referenceObjectType holds the same value checked as non-null above. Types "7", "3"
            // and "1" read getReferenceDynamicMap, type "30" reads getReferenceAnalyzeMap, and the
            // matching map must be non-null.
            if (referenceObjectType.equals("7")){
                DynamicList.ReferenceDynamic vblogMap = dynamic.getReferenceDynamicMap();
                //setData
                transmitReferenceView.vblogConfi(vblogMap.getNickName(),vblogMap.getTitle(),vblogMap.getVblogImageList(),dynamic.getReferenceDeleteFlag(),vblogMap.getContentType(),vblogMap.getTime(),vblogMap.getContentFrom(),vblogMap.getContentFromId(),vblogMap.getContentFromType());
            }
            else if (referenceObjectType.equals("3")){
                DynamicList.ReferenceDynamic blogMap = dynamic.getReferenceDynamicMap();
                transmitReferenceView.blogConfi(blogMap.getNickName(),blogMap.getTitle(),blogMap.getContent(),dynamic.getReferenceDeleteFlag(),blogMap.getContentType(),blogMap.getTime(),blogMap.getContentFrom(),blogMap.getContentFromId(),blogMap.getContentFromType(),"");
            }
            else if (referenceObjectType.equals("1")){
                DynamicList.ReferenceDynamic voteMap = dynamic.getReferenceDynamicMap();
                transmitReferenceView.voteConfi(voteMap.getNickName(),voteMap.getTitle(),voteMap.getVoteOptionList(),dynamic.getReferenceDeleteFlag(),voteMap.getTime(),voteMap.getContentFrom(),voteMap.getContentFromId(),voteMap.getContentFromType());
            }
            else if(referenceObjectType.equals("30")){
                AnalyzeList.Analyze analyze = dynamic.getReferenceAnalyzeMap();
                // HTML tags are stripped from the analysis reason before it is shown as plain
                // text.
                String reason = StringDelTagUtil.delHtmlTags(analyze.getReason());
                transmitReferenceView.analyzeConfi(analyze.getNickName(), analyze.getStockName(),"", analyze.getStockObjectId(),analyze.getVoteDec(),analyze.getTime(),analyze.getAnswerCorrect(),reason,analyze.getReferenceTitle(),analyze.getReferenceObjectId(),analyze.getReasonImgSrc(),analyze.getTargetPriceContent(),analyze.getOffenseFlag(),analyze.getPeriodTime(),dynamic.getReferenceDeleteFlag());
            }
            else {
                transmitReferenceView.setVisibility(GONE);
            }
        }else{
            transmitReferenceView.setVisibility(GONE);
        }

    }


    /**
     * Attaches the action-menu listener, which sends logged-out users to login and shows everyone
     * else the share dialog.
     */
    public void share(){

        moreHandleLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {



                if (!GetLoginInfoUtil.isLogined(v.getContext())) {
                    // The home-page flag is cleared before the login screen opens.
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(v.getContext());
                } else {
                    final ShareDialog dialog = new ShareDialog(v.getContext());
                    Window window = dialog.getWindow();
                    //去除dialog 与边界的黑色间隙
                    //去掉Dialog上面的黑线
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    //设置dialog的宽度铺满全屏，高度自适应
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    // The dialog is shown first and then configured with the collect state and the
                    // menu type.
                    dialog.show();



                    // Collect flag "1" means already collected; any other value, including "0",
                    // means not collected.
                    dialog.setCollect(dynamic.getCollectFlag().equals("1"));

                    // The owner of a vblog gets "pushDelete", and the owner of a vote gets it too
                    // once voteCount is above 0 (for example "3" parses to 3). The owner of a vote
                    // with 0 votes, or of any other type, gets "pushEditDelete". Anyone else gets
                    // "pushReport".
                    if (dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
                        if (dynamic.getObjectType().equals("7")) {
                            dialog.setType("pushDelete");
                        }else if(dynamic.getObjectType().equals("1")){
                            // voteCount must be a numeric string here, or parseInt throws.
                            if(Integer.parseInt(dynamic.getVoteCount()) > 0) {
                                dialog.setType("pushDelete");
                            }else {
                                dialog.setType("pushEditDelete");
                            }
                        }else{
                            dialog.setType("pushEditDelete");
                        }
                    }else {
                        dialog.setType("pushReport");
                    }





                    //set监听
                    dialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                        @Override
                        public void action(String string) {

                            // These defaults stay in place for any type other than 7, 3 or 1, so
                            // such items pass empty strings and level "1".
                            String objectType = "";
                            String level = "1";
                            String referenceLevelId = "1";
                            String referenceNickName = "";
                            String referenceContent = "";
                            String referenceUserId = "";
                            String nickName = "";
                            String userId = "";
                            String objectId = "";
                            String content = "";
                            String referenceObjectType = "";

                            // Only a vblog fills the reference fields, and only when its reference
                            // type is non-empty. Type "30" takes the analyze map's transpond
                            // content and every other reference type takes the dynamic map's
                            // title.
                            if (dynamic.getObjectType().equals("7")) {
                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                content = dynamic.getContent();
                                objectId = dynamic.getObjectId();
                                level = dynamic.getLevelId();
                                referenceObjectType = dynamic.getReferenceObjectType();
                                if (referenceObjectType != null && !referenceObjectType.isEmpty()) {
                                    referenceNickName = dynamic.getReferenceNickName();
                                    referenceUserId = dynamic.getReferenceUserId();
                                    referenceLevelId = dynamic.getReferenceLevelId();
                                    if (referenceObjectType.equals("30")) {
                                        referenceContent = dynamic.getReferenceAnalyzeMap().getTranspondContent();
                                    } else {
                                        referenceContent = dynamic.getReferenceDynamicMap().getTitle();
                                    }
                                }
                                objectType = "7";
                            } else if (dynamic.getObjectType().equals("3")) {
                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                // Blogs and votes pass their transpond content, not their body
                                // content, as the content to forward or report.
                                content = dynamic.getTranspondContent();
                                objectId = dynamic.getObjectId();
                                level = dynamic.getLevelId();

                                objectType = "3";
                            } else if (dynamic.getObjectType().equals("1")) {
                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                content = dynamic.getTranspondContent();
                                objectId = dynamic.getObjectId();
                                level = dynamic.getLevelId();
                                // This re-sets the same "1" as the default, so a vote never
                                // carries a reference level.
                                referenceLevelId = "1";

                                objectType = "1";
                            }

                            System.out.println(string);


                            // Push and report pass dynamic.getObjectType() directly, while tag and
                            // edit use the local objectType, which is empty for types outside 7, 3
                            // and 1.
                            if(string.equals("push")){

                                // The first argument, "4", is a fixed value for forwarding from
                                // this row.
                                ToPushUtil.toDynamicPush("4", referenceNickName, referenceUserId,referenceLevelId,referenceContent,nickName, userId, level, content, objectId, dynamic.getObjectType(),v.getContext());

                            }
                            else if(string.equals("report")){

                                ToReportUtil.toTranspond(referenceNickName,referenceUserId,referenceLevelId,referenceContent,nickName,userId,level,content,dynamic.getObjectType(),objectId,v.getContext());
                            }
                            else if (string.equals("delete")){
                                // Delete asks for confirmation first, and the request is sent only
                                // from sureAction.
                                final MakeSureDialog sureDialog = new MakeSureDialog(v.getContext());
                                sureDialog.show();
                                sureDialog.setTip("确定删除吗？");
                                sureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                                    @Override
                                    public void sureAction() {

                                        // The index field is read when the user confirms, not when
                                        // the dialog opened.
                                        sendDeleteRequest(DynamicView.this.index);
                                    }
                                });
                            }
                            else if (string.equals("tag")) {
                                toEditTag(objectType, objectId);
                            }
                            else if (string.equals("edit")){
                                ToEditUtil.toEdit(objectType,objectId,v.getContext());
                            }
                            else if (string.equals("collect")) {
                                collectAction(true,dynamic);
                            }
                            else if (string.equals("collected")) {
                                collectAction(false,dynamic);
                            }
                            else {
                                // Any string not matched above is taken as a third-party share
                                // target and passed to ToThirdShare with the item's share texts,
                                // photo and URL.
                                ToThirdShare.share(string,dynamic.getShareWBQQWXSpaceContent(),dynamic.getShareQQWXTitle(),dynamic.getShareQQWXContent(),dynamic.getPhoto(),dynamic.getShareUrl(),v.getContext());
                            }

                        }
                    });



                }
            }
        });
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setDiscuss(boolean discuss) {
        isDiscuss = discuss;
    }

    public void shareAction(int index){

    }
    /**
     * Builds the delete URL from the type. Type "7" gives "/mobile/common/vblog/delvblog.htm" with
     * parameter vblogId, type "3" gives "/mobile/common/delblog.htm" with blogId, and any other
     * type gives "/mobile/common/delvote.htm" with voteId.
     */
    public void sendDeleteRequest(final int index){
        String str = String.valueOf(index);
        Log.v("",str);

        String url;
        String objectId;
        String api;
        String key;
        if (dynamic.getObjectType().equals("7")){
            objectId = dynamic.getObjectId();
            api = "/vblog";
            key = "vblog";
        }else if (dynamic.getObjectType().equals("3")){
            api = "";
            objectId = dynamic.getObjectId();
            key = "blog";
        }else {
            api = "";
            objectId = dynamic.getObjectId();
            key = "vote";
        }
        url = "/mobile/common" + api + "/del" + key + ".htm";

        Map<String,String> map = new HashMap<>();
        map.put(key + "Id",objectId);

        RequestDataUtils.getData(url, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String r) {
                Log.v("",r);
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(r, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(getContext(),"删除成功");

                // The entry must leave mData before notifyItemRemoved so that the adapter's count
                // matches. notifyDataSetChanged then rebinds the remaining rows.
                collectRAdapter.mData.remove(index);
                //刷新
                collectRAdapter.notifyItemRemoved(index);
                collectRAdapter.notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    /**
     * Sends store.htm to collect or cancleStore.htm to uncollect, with storeType set to the item
     * type and correspondingId to the item id. The dynamic parameter shadows the field, and the
     * menu passes the field.
     */
    public void collectAction( final boolean isCollect, final DynamicList.Dynamic dynamic){
        String url = "";
        if (!isCollect){
            url = "/mobile/common/cancleStore.htm";
        }else {
            url = "/mobile/common/store.htm";
        }

        Map<String,String> map = new HashMap<>();
        map.put("storeType",dynamic.getObjectType());
        map.put("correspondingId",dynamic.getObjectId());
        RequestDataUtils.getData(url, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                String str = "";
                Gson gson = new Gson();
                MsgModel model = gson.fromJson(result,MsgModel.class);
                if(model.getMsg().equals("success")) {
                    if (isCollect) {
                        str = "收藏成功";
                    } else {
                        str = "取消收藏成功";
                    }
                    // The local flag is updated so that the next time the dialog opens, setCollect
                    // shows the new state.
                    dynamic.setCollectFlag(isCollect?"1":"0");

                    // Only a successful uncollect removes the row at index from the collection
                    // list. A successful collect leaves the list unchanged.
                    if (!isCollect){
                        collectRAdapter.mData.remove(index);
                        //刷新
                        collectRAdapter.notifyItemRemoved(index);
                        collectRAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    if (isCollect) {
                        str = "收藏失败";
                    } else {
                        str = "取消收藏失败";
                    }
                }

                ToastUtil.show(getContext(),str);
            }
        },new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        },getContext());
    }
    /**
     * Type and id reach the tag editor through DynamicCellEditTagSingleton, which is filled before
     * startActivity, and the Intent carries no extras.
     */
    public void toEditTag(String string,String id){

        DynamicCellEditTagSingleton.getInstance().setObjectType(string);
        DynamicCellEditTagSingleton.getInstance().setObjectId(id);
        Intent intent = new Intent(getContext(), DynamicCellEditTagActivity.class);
        getContext().startActivity(intent);

    }

    public void setShowNewestTime(boolean showNewestTime) {
        isShowNewestTime = showNewestTime;
    }

    /**
     * Binding happens right away, so setDiscuss and setShowNewestTime must be called before this.
     * The banner is bound after the bars.
     */
    public void setDynamic(DynamicList.Dynamic dynamic) {
        this.dynamic = dynamic;
        bindBarData();
        bindComplainWarnData();
    }

    public void setCollectRAdapter(CollectRAdapter collectRAdapter) {
        this.collectRAdapter = collectRAdapter;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
