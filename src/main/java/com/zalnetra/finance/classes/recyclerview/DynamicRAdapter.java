/*
 * Binds a list of feed items to RecyclerView rows and wires up each row's actions.
 * onBindViewHolder stores the position and holder in shared fields, and then bindBarData,
 * bindComplainWarnData and share read those fields, so they only work after that assignment.
 * Tapping a row opens the detail screen and may save a search term. The more-actions button opens
 * a ShareDialog whose callback routes to push, report, delete, tag, edit, collect or third-party
 * share. Delete and collect send requests through RequestDataUtils and, when the reply's msg is
 * "success", change mData or the item's collect flag in place.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.classes.dynamic.DynamicCellBottomBar;
import com.zalnetra.finance.classes.reference.ReferenceView;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.publish.controller.DynamicCellEditTagActivity;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.DetailSingleton;
import com.zalnetra.finance.util.singleton.DynamicCellEditTagSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.SearchRecordSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToEditUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRAdapter extends RecyclerView.Adapter<DynamicRAdapter.VH> {
    /**
     * The constructor keeps the caller's list reference, so sendDeleteRequest removes items from
     * that same list.
     */
    private List<DynamicList.Dynamic> mData;
    /**
     * Set to the position being bound; bindBarData and bindComplainWarnData read it instead of
     * taking a parameter.
     */
    private int index;
    /**
     * The holder last bound, and the one bindBarData, bindComplainWarnData and share write into.
     * Later callbacks take their Context from it.
     */
    private VH myHolder;
    /**
     * Written with the item's object id in every branch of bindBarData. The share callback
     * declares its own local of the same name and does not read this field.
     */
    private String typeId;
    private boolean isSearch;
    private boolean isDiscuss;
    private boolean isShowNewestTime;

    /**
     * Not set here; didSelectedCell hands whatever the owner assigned to DetailSingleton.
     */
    public DynamicRecyclerView recyclerView;


    /**
     * The list is stored as given, with no copy, so the owner and this adapter see the same items.
     */
    public DynamicRAdapter( List<DynamicList.Dynamic> data){
        mData = data;
    }

    @Override
    public DynamicRAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_dynamic,parent,false);
        VH holder = new VH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DynamicRAdapter.VH holder, final int position) {
        // These two fields must be set before the bind helpers below run, since each helper reads
        // mData.get(index) and writes into myHolder.
        index = position;
        myHolder = holder;
        bindBarData();
        bindComplainWarnData();
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen first, and only then records the search term when the
                // list is showing search results.
                didSelectedCell(position);
                if(isSearch){
                    //保存搜索记录
                    String searchString = SearchRecordSingleton.getInstance().getSearchString();

                    // Puts the new term first and removes its earlier copies from the stored comma
                    // list. For example, stored "a,b,c" and term "b" give "b,a,c". replace
                    // treats the term as literal text.
                    if(SharedPreferencesUtil.isContains(view.getContext(),"searchContent") && searchString.length() > 0) {
                        searchString = searchString + "," +SharedPreferencesUtil.getFromFile(view.getContext(),"searchContent").replace(searchString+",","").replace(searchString,"");
                    }
                    // Saves only when the current term is not empty. If the term is empty, the
                    // stored history stays unchanged even though searchString was not merged.
                    if(SearchRecordSingleton.getInstance().getSearchString().length()>0) {
                        SharedPreferencesUtil.saveToFile(view.getContext(), "searchContent", searchString);
                    }
                }
            }
        });



        // Attaches the more-actions listener with this row's position captured at bind time.
        share(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows mData directly, so removing an item there changes it without a
        // copy.
        return mData.size();
    }

    /**
     * Caches the row's child views so each bind only sets their values. The view field keeps the
     * root row view as the Context source for the callbacks.
     */
    public static class VH extends RecyclerView.ViewHolder{

        private HeadImageNameTimeBar headImageNameTimeBar;
        private ReferenceView referenceView;
        private TranspondReferenceView transmitReferenceView;
        private DynamicCellBottomBar bottomBar;
        private TextView updataTimeTextView;
        private LinearLayout moreHandleLinearLayout;
        private ComplainWarnView warnView;



        public VH(View itemView) {
            super(itemView);
            view = itemView;

            headImageNameTimeBar = (HeadImageNameTimeBar) itemView.findViewById(R.id.DynamicCell_headImageNameTimeBar);
            referenceView = (ReferenceView) itemView.findViewById(R.id.DynamicCell_referenceView);
            transmitReferenceView = (TranspondReferenceView) itemView.findViewById(R.id.DynamicCell_transmitReferenceView);
            bottomBar = (DynamicCellBottomBar) itemView.findViewById(R.id.DynamicCell_bottomBar);
            updataTimeTextView = (TextView)itemView.findViewById(R.id.DynamicCell_updataTextView);
            moreHandleLinearLayout = (LinearLayout) itemView.findViewById(R.id.DynamicCell_moreHandleLinearLayout);
            warnView = (ComplainWarnView) itemView.findViewById(R.id.DynamicCell_ComplainWarnView);


            // Gives the quoted or forwarded block the main background colour so it stands apart
            // from the row.
            transmitReferenceView.setBackgroundColor(itemView.getResources().getColor(R.color.color_mainBackgroundColor));
            // The warning view starts hidden; bindComplainWarnData shows it only for flag "3".
            warnView.setVisibility(View.GONE);

        }
        private View view;
    }

    /**
     * Hides the warning view first, so a recycled row that showed a warning does not keep it for
     * an item without flag "3".
     */
    public void bindComplainWarnData(){
        DynamicList.Dynamic data = mData.get(index);
        myHolder.warnView.setVisibility(View.GONE);
        if(data.getFlag().equals("3")){
            myHolder.warnView.setVisibility(View.VISIBLE);
            // hasSettle "2" and "0" each have their own label, and every other value, including an
            // unknown code, gets the third label.
            if(data.getHasSettle().equals("2")){
                myHolder.warnView.setType("驳回");
            }else if(data.getHasSettle().equals("0")){
                myHolder.warnView.setType("已申诉");
            }else{
                myHolder.warnView.setType("申诉");
            }
            // parseInt throws NumberFormatException if objectType is not a decimal number, so
            // binding depends on the server always sending one.
            Integer type = Integer.parseInt(data.getObjectType());
            String content = "";
            // Type 7 uses the body text as the content. Type 3 and every other type use the title,
            // so those two branches give the same result.
            if( type == 7 ){
                content = data.getContent();
            }else if( type == 3 ){
                content = data.getTitle();
            }else {
                content = data.getTitle();
            }
            String objectType = data.getObjectType();
            String objectId = data.getObjectId();
            // These public fields carry the item's identity and text for the warning view's own
            // use. They are set only when the view is shown.
            myHolder.warnView.nickName = data.getNickName();
            myHolder.warnView.userId = data.getUserId();
            myHolder.warnView.levelId = data.getReferenceDynamicMap().getLevelId();
            myHolder.warnView.content = content;
            myHolder.warnView.objectType = objectType;
            myHolder.warnView.objectId = objectId;
        }




    }
    /**
     * Fills the header, the bottom bar, the main content block and the optional forwarded block
     * from mData.get(index) into myHolder.
     */
    public void  bindBarData(){
        DynamicList.Dynamic data = mData.get(index);
        myHolder.headImageNameTimeBar.setNickName(data.getNickName());

        myHolder.headImageNameTimeBar.setTime(data.getTime());
        myHolder.headImageNameTimeBar.setHeadImageUrl(data.getPhoto());
        // levelId "9" sets the shadow-user look and "10" sets NUser. Any other value clears both,
        // so a recycled row does not carry over the previous state.
        myHolder.headImageNameTimeBar.setShadowUser((data.getLevelId().equals("9"))? true:false);
        myHolder.headImageNameTimeBar.setNUser((data.getLevelId().equals("10"))?true:false);
        myHolder.headImageNameTimeBar.setUserId(data.getUserId());
        myHolder.headImageNameTimeBar.setOrgin(data.getContentFrom());
        myHolder.headImageNameTimeBar.setOrginType(data.getContentFromType());
        myHolder.headImageNameTimeBar.setStockObjectId(data.getContentFromId());
        myHolder.bottomBar.confiList(data);
        // In discussion mode the header time becomes a prefix plus the newest comment time, and
        // the origin fields are cleared. These values override the ones set just above.
        if(isDiscuss){
            myHolder.headImageNameTimeBar.setTime("更新于"+data.getNewestCommentTime());

            myHolder.headImageNameTimeBar.setOrgin("");
            myHolder.headImageNameTimeBar.setOrginType("");
        }
        if(isShowNewestTime){
            myHolder.updataTimeTextView.setVisibility(View.GONE);
        }else{
            myHolder.updataTimeTextView.setVisibility(View.GONE);
        }


        // Chooses the content layout: 7 uses vblogConfi with text and images, 3 uses blogConfi
        // with the title, body and blog image, and any other number falls to voteConfi. For
        // example, objectType "1" reaches the vote branch.
        Integer type = Integer.parseInt(data.getObjectType());


        String referenceType = data.getReferenceObjectType();
        if(type == 7) {
            typeId = data.getObjectId();
            // "1" is passed where the forwarded block passes data.getReferenceDeleteFlag(); the
            // item's own content is always bound with that same value.
            myHolder.referenceView.vblogConfi("", data.getContent(), data.getVblogImageList(), "1", data.getContentType(), "", "", "", "");
        }else if(type == 3){//blog
            typeId = data.getObjectId();
            myHolder.referenceView.blogConfi("",data.getTitle(),data.getContent(),"1",data.getContentType(),"","","","",data.getBlogImage());
        }else{//vote
            typeId = data.getObjectId();
            myHolder.referenceView.voteConfi("",data.getTitle(),data.getVoteOptionList(),"1","","","","");

        }



        // A null reference type means the item forwards nothing, so the forwarded block is hidden.
        // This else branch also resets rows that are recycled from forwarded items.
        if (data.getReferenceObjectType() != null) {
            myHolder.transmitReferenceView.setVisibility(View.VISIBLE);
            myHolder.transmitReferenceView.setUserId(data.getReferenceUserId());
            // A missing reference level is treated as not shadow rather than compared, because
            // calling equals on null would throw.
            if (data.getReferenceLevelId()!=null) {
                myHolder.transmitReferenceView.setShadow((data.getReferenceLevelId().equals("9"))?true:false);
            }else{
                myHolder.transmitReferenceView.setShadow(false);
            }
            myHolder.transmitReferenceView.setTypeId(data.getReferenceObjectId());
            // The reference type picks the source and layout: "7", "3" and "1" read
            // getReferenceDynamicMap, and "30" reads getReferenceAnalyzeMap. Any other non-null
            // type hides the block just as null does.
            if(referenceType.equals("7")){
                DynamicList.ReferenceDynamic reference = data.getReferenceDynamicMap();
                myHolder.transmitReferenceView.vblogConfi( reference.getNickName(), reference.getTitle(), reference.getVblogImageList(),data.getReferenceDeleteFlag(),reference.getContentType(), reference.getTime(), reference.getContentFrom(), reference.getContentFromId(), reference.getContentFromType());
            } else if (referenceType.equals("3")) {
                DynamicList.ReferenceDynamic reference = data.getReferenceDynamicMap();
                myHolder.transmitReferenceView.blogConfi(reference.getNickName(), reference.getTitle(),reference.getContent(),data.getReferenceDeleteFlag(), reference.getContentType(), reference.getTime(),  reference.getContentFrom(), reference.getContentFromId(), reference.getContentFromType(),"");
            } else if (referenceType.equals("1")) {
                DynamicList.ReferenceDynamic reference = data.getReferenceDynamicMap();
                myHolder.transmitReferenceView.voteConfi( reference.getNickName(), reference.getTitle(), reference.getVoteOptionList(), data.getReferenceDeleteFlag(),reference.getTime(),  reference.getContentFrom(), reference.getContentFromId(), reference.getContentFromType());
            } else if (referenceType.equals("30")){
                AnalyzeList.Analyze analyzeC = data.getReferenceAnalyzeMap();
                // HTML tags are stripped from the analysis reason before display, so only plain
                // text reaches analyzeConfi.
                String reason =  StringDelTagUtil.delHtmlTags(analyzeC.getReason());
                myHolder.transmitReferenceView.analyzeConfi(analyzeC.getNickName(), analyzeC.getStockName(),"",analyzeC.getStockObjectId(), analyzeC.getVoteDec(), analyzeC.getTime(),  analyzeC.getAnswerCorrect(), reason, analyzeC.getReferenceTitle(),analyzeC.getReferenceObjectId(), analyzeC.getReasonImgSrc(), analyzeC.getTargetPriceContent(),analyzeC.getOffenseFlag(), analyzeC.getPeriodTime(),data.getReferenceDeleteFlag());
            }else{
                myHolder.transmitReferenceView.setVisibility(View.GONE);
            }

        }else{
            myHolder.transmitReferenceView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the more-actions click handler for the row at the given position. The item is fetched
     * from mData only when the user clicks, not when the row is bound.
     */
    public void share(final int index) {
        myHolder.moreHandleLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                boolean isLogin = GetLoginInfoUtil.isLogined(view.getContext());
                // A user who is not logged in is sent to login, with toHomePage set to false, and
                // no dialog opens.
                if (isLogin == false) {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(view.getContext());
                }else{


                    // The item is read at click time using the index captured at bind time.
                    final DynamicList.Dynamic dynamic = mData.get(index);
                    final ShareDialog shareDialog = new ShareDialog(view.getContext());

                    // The decor padding is removed and the width set to MATCH_PARENT so the dialog
                    // spans the full screen width, and its height fits the content.
                    Window dialogWindow = shareDialog.getWindow();
                    View decorView = dialogWindow.getDecorView();
                    decorView.setPadding(0, 0, 0, 0);

                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(layoutParams);
                    // Shown before the collect state and type are set, so those setters run on a
                    // dialog that is already on screen.
                    shareDialog.show();

                    // Only collectFlag "1" counts as collected. collectAction updates this flag in
                    // place, so the next open shows the new state.
                    shareDialog.setCollect((dynamic.getCollectFlag().equals("1")));

                    //判断是否是登录用户，是否显示删除按钮
                    if (dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                        // For the owner's own items: type 7 gets push and delete, a vote with
                        // votes gets push and delete, and everything else gets push, edit and
                        // delete. For example, voteCount "3" has a count above 0, so edit is left
                        // out. Items owned by anyone else get push and report.
                        if (dynamic.getObjectType().equals("7")) {
                            shareDialog.setType("pushDelete");
                        } else if (dynamic.getObjectType().equals("1")) {
                            int count = Integer.parseInt(dynamic.getVoteCount());
                            if (count > 0) {
                                shareDialog.setType("pushDelete");
                            } else {
                                shareDialog.setType("pushEditDelete");
                            }
                        } else {
                            shareDialog.setType("pushEditDelete");
                        }
                    } else {
                        shareDialog.setType("pushReport");
                    }

                    shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                        @Override
                        public void action(String name) {
                            // Defaults apply to object types other than 7, 3 and 1: the text
                            // fields stay empty and both level ids are "1". The reference fields
                            // are only filled for type 7.
                            String referenceNickName = "";
                            String referenceUserId = "";
                            String referenceLevelId = "1";
                            String referenceContent= "";
                            String content = "";
                            String levelId = "1";
                            String userId = "";
                            String objectType = "";
                            String typeId = "";
                            String nickName = "";




                            if (dynamic.getObjectType().equals("7")) {

                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                content = dynamic.getContent();
                                typeId = dynamic.getObjectId();
                                levelId = dynamic.getLevelId();
                                objectType = "7";

                                String referenceObjectType = dynamic.getReferenceObjectType();
                                // The reference fields are filled only when the reference type is
                                // non-null and non-empty. Type "30" takes its text from the
                                // analysis map's transpond content, and any other type takes the
                                // reference title.
                                if (referenceObjectType != null && !referenceObjectType.equals("")) {
                                    DynamicList.ReferenceDynamic dy = dynamic.getReferenceDynamicMap();
                                    AnalyzeList.Analyze analyzeCell = dynamic.getReferenceAnalyzeMap();

                                    if (referenceObjectType.equals("30")) {
                                        referenceContent = analyzeCell.getTranspondContent();
                                    }else{
                                        referenceContent = dy.getTitle();
                                    }

                                    referenceNickName = dynamic.getReferenceNickName();
                                    referenceUserId = dynamic.getReferenceUserId();
                                    referenceLevelId = dynamic.getReferenceLevelId();
                                }


                            } else if (dynamic.getObjectType().equals("3")) {
                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                // Types 3 and 1 pass the item's transpond content rather than its
                                // body or title as the content.
                                content = dynamic.getTranspondContent();
                                typeId = dynamic.getObjectId();
                                levelId = dynamic.getLevelId();
                                objectType = "3";

                            } else if (dynamic.getObjectType().equals("1")) {
                                nickName = dynamic.getNickName();
                                userId = dynamic.getUserId();
                                content = dynamic.getTranspondContent();
                                typeId = dynamic.getObjectId();
                                levelId = dynamic.getLevelId();
                                objectType = "1";
                            }



                            System.out.println(name);

                            if ( name.equals("push")) {

                                // "4" is passed as the first argument to toDynamicPush, followed
                                // by the reference and own fields gathered above.
                                ToPushUtil.toDynamicPush("4" ,referenceNickName,referenceUserId,referenceLevelId,referenceContent,nickName,userId,levelId,content,typeId,dynamic.getObjectType(),view.getContext());
                            }else if(name.equals("report")) {
                                ToReportUtil.toTranspond(referenceNickName,referenceUserId,referenceLevelId,referenceContent,nickName,userId,levelId,content,dynamic.getObjectType(),typeId,view.getContext());
                            } else if(name.equals("delete")){
                                // Deleting needs a second confirmation, and the request is sent
                                // only from sureAction. Closing the dialog any other way leaves
                                // the item in place.
                                final MakeSureDialog makeSureDialogVC = new MakeSureDialog(view.getContext());
                                makeSureDialogVC.show();
                                makeSureDialogVC.setTip("确定删除吗？");
                                makeSureDialogVC.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                                    @Override
                                    public void sureAction() {
                                        sendDeleteRequest(index);
                                    }
                                });
                            } else if(name.equals("tag")){
                                // Tagging and editing use the local objectType. That value stays
                                // empty for object types other than 7, 3 and 1.
                                toEditTag(objectType,typeId);
                            }  else if (name.equals("edit")) {
                                ToEditUtil.toEdit(objectType,typeId,view.getContext());
                            } else if(name.equals("collect")){
                                // 收藏
                                collectAction(true,dynamic);
                            } else if(name.equals("collected")){
                                // 取消收藏
                                collectAction(false,dynamic);
                            } else {
                                // 第三方分享
                                ToThirdShare.share(name,dynamic.getShareWBQQWXSpaceContent(),dynamic.getShareQQWXTitle(),dynamic.getShareQQWXContent(),dynamic.getPhoto(),dynamic.getShareUrl(),view.getContext());
                            }


                        }
                    });
                }

            }
        });
    }

    /**
     * Opens the detail screen for the item at the given position. It takes the Context from
     * myHolder, the most recently bound row, and then gives the owner's recyclerView to
     * DetailSingleton.
     */
    public void didSelectedCell(int index){
        DynamicList.Dynamic dynamic = mData.get(index);
        ToDetailUtil.toDetail(dynamic.getObjectType(),dynamic.getObjectId(),myHolder.view.getContext());
        DetailSingleton.getInstance().setRecyclerView(recyclerView);
    }

    public void shareAction(int index){

    }
    public void setSearch(boolean search){
        isSearch = search;
    }
    public void setDiscuss(boolean discuss){
        isDiscuss = discuss;
    }
    /**
     * Builds the delete URL and parameter from the object type. Type 7 gives
     * "/mobile/common/vblog/delvblog.htm" with vblogId, type 3 gives "/mobile/common/delblog.htm"
     * with blogId, and any other type gives "/mobile/common/delvote.htm" with voteId.
     */
    public void sendDeleteRequest(final int index){

        Log.v("",String.valueOf(index));

        DynamicList.Dynamic dynamic = mData.get(index);
        String url = "";
        String objectType = "";
        String urlText = "";
        String urlDel = "";
        if(dynamic.getObjectType().equals("7")){
            objectType = "vblog";
            urlDel = "/vblog";
            urlText = dynamic.getObjectId();
        } else if (dynamic.getObjectType().equals("3")){
            objectType = "blog";
            urlText = dynamic.getObjectId();
        } else {
            objectType = "vote";
            urlText = dynamic.getObjectId();
        }

        // urlDel is empty for every type except 7, so only vblog deletes get the extra path
        // segment.
        url = "/mobile/common" + urlDel +"/del" + objectType + ".htm";
        Map<String,String> config = new HashMap<String, String>();

        config.put(objectType + "Id",urlText);
        RequestDataUtils.getData(url, config, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String text) {
                Log.v("" , text);
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(text, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(myHolder.view.getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(myHolder.view.getContext(),"删除成功");
                // Removes the item at the position captured when the row was bound. The list and
                // the adapter are both told, so later rows shift up by one.
                mData.remove(index);
                notifyItemRemoved(index);
                notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String text) {
                
            }
        },myHolder.view.getContext());

    }

    /**
     * Sends a store or cancel-store request with the item's object type as storeType and its
     * object id as correspondingId. A "success" msg sets the item's collect flag, and the outcome
     * is shown as a toast.
     */
    public void collectAction(final boolean isCollect,final DynamicList.Dynamic dynamic){

        String url = "";
        if(isCollect){
            url = "/mobile/common/store.htm";
        }else{
            url = "/mobile/common/cancleStore.htm";
        }
        Map<String,String> config = new HashMap<String, String>();

        config.put("storeType",dynamic.getObjectType());
        config.put("correspondingId",dynamic.getObjectId());

        RequestDataUtils.getData(url, config, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String text) {
                String tip = "";
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(text, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    if (isCollect) {
                        tip = "收藏成功";
                    }else{
                        tip = "取消收藏成功";
                    }
                    // The flag is changed on the shared model object. No row is redrawn; the
                    // change is read the next time the share dialog opens.
                    dynamic.setCollectFlag((isCollect)?"1":"0");
                } else {
                    if(isCollect){
                        tip = "收藏失败";
                    }else{
                        tip = "取消收藏失败";
                    }
                }
                ToastUtil.show(myHolder.view.getContext(),tip);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String text) {

            }
        },myHolder.view.getContext());

    }

    /**
     * Passes the object type and id to DynamicCellEditTagActivity through
     * DynamicCellEditTagSingleton instead of Intent extras. Both setters must run before
     * startActivity.
     */
    public void toEditTag(String objectType,String objectId){
        DynamicCellEditTagSingleton.getInstance().setObjectType(objectType);
        DynamicCellEditTagSingleton.getInstance().setObjectId(objectId);
        Intent intent  = new Intent(myHolder.view.getContext(), DynamicCellEditTagActivity.class);
        myHolder.view.getContext().startActivity(intent);
    }
    /**
     * Sets the flag that bindBarData reads when it next binds a row.
     */
    public void setShowNewestTime(boolean showNewestTime){
        isShowNewestTime = showNewestTime;
    }
}
