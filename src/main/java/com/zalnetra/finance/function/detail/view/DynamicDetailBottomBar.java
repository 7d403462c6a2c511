/*
 * Bottom action bar for a detail screen, with four tappable items: forward, comment, and then
 * either 顶/踩 or 联署/票数, as chosen by setVote. The host calls setType first, then confiList for a
 * dynamic or confiAnalyze for an analysis. These fill the labels and selection state, while
 * setCommentTopBar and setCallBack attach the top bar and the listener. A tap goes through
 * onClick, which needs a logged-in user and then either sends a quick-vote or co-sign request
 * through RequestDataUtils or gathers ids by type for ToTranspondUtil or ToCommentUtil. Replies
 * are parsed with Gson into AttitudeModel and written back into this bar, and after a 顶/踩 also
 * into the comment top bar.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.main.attention.model.AttitudeModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToCommentUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToTranspondUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DynamicDetailBottomBar extends LinearLayout implements View.OnClickListener{

    /**
     * Tap targets whose ids choose the action in onClick; item3 doubles as 顶 or 联署 and item4 as 踩
     * or 票数.
     */
    private LinearLayout item1;
    private LinearLayout item2;
    private LinearLayout item3;
    private LinearLayout item4;

    /**
     * setVote swaps the backgrounds of image3 and image4, and setSelected toggles their state so
     * the selector drawables show the active icon.
     */
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;

    /**
     * text3 and text4 also change colour to show the user's current 顶, 踩 or 联署 state.
     */
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    /**
     * Last values passed to the count setters; the labels, not these fields, are what the user
     * sees.
     */
    private String transpondCount;
    private String commmentCount;
    private String supportCount;
    private String opposeCount;
    private String lianshuCount;
    private String voteCount;

    /**
     * The user's own reactions; isLianshu decides in onClick whether item3 sends a co-sign or a
     * cancel request.
     */
    private boolean isSupport;
    private boolean isOppose;
    private boolean isLianshu;

    /**
     * True while item3 and item4 act as 联署 and 票数; it is set only through setVote.
     */
    private boolean isVote;

    private DynamicDetailCommentTopBar commentTopBar;
    private DynamicDetailVoteCommentTopBar voteCommentTopBar;

    /**
     * The branches test for "vblog", "blog", "vote" and "analys". It must be set before confiList,
     * sendAttitudeRequest, transpondAvtion or commentAction, since each of them calls type.equals.
     */
    private String type;

    /**
     * myDynamic serves vblog, blog and vote, and myAnalyzeList serves analys.
     */
    private DynamicList.Dynamic myDynamic;
    private AnalyzeList.Analyze myAnalyzeList;

    private DynamicDetailBottomBarCallBack callBack;

    /**
     * action receives the comment item passed to commentSucessAction, and voteNumAction runs when
     * item4 is tapped in vote mode.
     */
    public interface DynamicDetailBottomBarCallBack{
        public void action(CommentModel.CommentList commentItem);
        public void voteNumAction();
    }

    /**
     * The layout is inflated into this view before bindUI so that findViewById can find the child
     * views.
     */
    public DynamicDetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_bottombar,this);
        bindUI();
    }


    public void bindUI(){
        item1 = (LinearLayout)findViewById(R.id.DynamicDetailBottomBar_item1);
        item2 = (LinearLayout)findViewById(R.id.DynamicDetailBottomBar_item2);
        item3 = (LinearLayout)findViewById(R.id.DynamicDetailBottomBar_item3);
        item4 = (LinearLayout)findViewById(R.id.DynamicDetailBottomBar_item4);

        image1 = (ImageView)findViewById(R.id.DynamicDetailBottomBar_image1);
        image2 = (ImageView)findViewById(R.id.DynamicDetailBottomBar_image2);
        image3 = (ImageView)findViewById(R.id.DynamicDetailBottomBar_image3);
        image4 = (ImageView)findViewById(R.id.DynamicDetailBottomBar_image4);

        text1 = (TextView) findViewById(R.id.DynamicDetailBottomBar_text1);
        text2 = (TextView) findViewById(R.id.DynamicDetailBottomBar_text2);
        text3 = (TextView) findViewById(R.id.DynamicDetailBottomBar_text3);
        text4 = (TextView) findViewById(R.id.DynamicDetailBottomBar_text4);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);

    }

    /**
     * Resets both changed labels to a zero count, so the count setters must run after this call,
     * as confiList and confiAnalyze do.
     */
    public void setVote(boolean vote){
        isVote = vote;
        if(vote){
            image3.setBackgroundResource(R.drawable.selector_lianshu);
            image4.setBackgroundResource(R.mipmap.dynamic_votecount);
            text3.setText("联署 0");
            text4.setText("票数 0");
        }else {
            image3.setBackgroundResource(R.drawable.selector_support);
            image4.setBackgroundResource(R.drawable.selector_oppose);
            text3.setText("顶 0");
            text4.setText("踩 0");
        }
    }

    public void setTranspondCount(String transpondCount) {
        this.transpondCount = transpondCount;
        text1.setText("转发 "+transpondCount);
    }

    public void setCommmentCount(String commmentCount) {
        this.commmentCount = commmentCount;
        text2.setText("评论 "+commmentCount);
    }

    /**
     * Uses the 顶 prefix even in vote mode, while setLianshuCount writes the same text3 label with
     * 联署; for example "12" shows "顶 12".
     */
    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
        text3.setText("顶 "+supportCount);
    }

    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
        text4.setText("踩 "+opposeCount);
    }

    public void setLianshuCount(String lianshuCount) {
        this.lianshuCount = lianshuCount;
        text3.setText("联署 "+lianshuCount);
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
        text4.setText("票数 "+voteCount);
    }

    /**
     * setLianshu drives the same image3 and text3, so only the one that matches isVote should be
     * called.
     */
    public void setSupport(boolean support) {
        isSupport = support;
        image3.setSelected(support);
        if(isSupport){
            text3.setTextColor(getResources().getColor(R.color.color_support));
        }else{
            text3.setTextColor(getResources().getColor(R.color.color_light_font));
        }
    }

    public void setOppose(boolean oppose) {
        isOppose = oppose;
        image4.setSelected(oppose);
        if(isOppose){
            text4.setTextColor(getResources().getColor(R.color.color_oppose));
        }else{
            text4.setTextColor(getResources().getColor(R.color.color_light_font));
        }
    }

    public void setLianshu(boolean lianshu) {
        isLianshu = lianshu;
        image3.setSelected(isLianshu);
        if(isLianshu){
            text3.setTextColor(getResources().getColor(R.color.color_lianshu));
        }else{
            text3.setTextColor(getResources().getColor(R.color.color_light_font));
        }
    }

    /**
     * vblog and blog set up 顶/踩 from the counts and the user flag, which is compared with
     * "is_support" and "is_oppose", so any other value leaves both off. vote switches to 联署/票数 and
     * reads the co-sign flag. Forward and comment counts are set for every type after the branch.
     */
    public void confiList(DynamicList.Dynamic dynamic){
        this.myDynamic = dynamic;
        if(type.equals("vblog")){//微吧
            setVote(false);
            setSupportCount(dynamic.getSupportCount());
            setOpposeCount(dynamic.getOpposeCount());
            boolean support = dynamic.getUserSupportFlag().equals("is_support");
            boolean oppose = dynamic.getUserSupportFlag().equals("is_oppose");
            setSupport(support);
            setOppose(oppose);
        }else if(type.equals("blog")){//个人动态-非转发动态
            setVote(false);
            setSupportCount(dynamic.getSupportCount());
            setOpposeCount(dynamic.getOpposeCount());
            boolean support = dynamic.getUserSupportFlag().equals("is_support");
            boolean oppose = dynamic.getUserSupportFlag().equals("is_oppose");
            setSupport(support);
            setOppose(oppose);
        }else if(type.equals("vote")){//投票
            setVote(true);
            setLianshuCount(dynamic.getLianshuCount());
            setVoteCount(dynamic.getVoteCount());
            boolean lianshu = dynamic.getLianshuFlag().equals("1");//1代表已经联署过
            setLianshu(lianshu);
        }else if (type.equals("analys")){

        }
        setTranspondCount(dynamic.getTransmitCount());
        setCommmentCount(dynamic.getCommentCount());
    }

    /**
     * Same 顶/踩 setup as the vblog branch of confiList, but taken from an analysis. It does not
     * read type, yet the tap handlers still need type set to "analys" before they use
     * myAnalyzeList.
     */
    public void confiAnalyze(AnalyzeList.Analyze analyze){
        this.myAnalyzeList = analyze;
        setVote(false);
        setSupportCount(analyze.getSupportCount());
        setOpposeCount(analyze.getOpposeCount());
        boolean support = analyze.getSupportFlag().equals("is_support");
        boolean oppose = analyze.getSupportFlag().equals("is_oppose");
        setSupport(support);
        setOppose(oppose);

        setTranspondCount(analyze.getTransmitCount());
        setCommmentCount(analyze.getCommentCount());
    }
    //点击事件
    public void onClick(View v) {

        // Login is checked before any item acts. A logged-out tap clears the singleton's
        // to-home-page flag and opens login, and no request is sent.
        if(!GetLoginInfoUtil.isLogined(v.getContext())){
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(v.getContext());
            return;
        }

        switch (v.getId()){
            case R.id.DynamicDetailBottomBar_item1://转发
                transpondAvtion();
                break;
            case R.id.DynamicDetailBottomBar_item2://评论
                commentAction();
                break;
            case R.id.DynamicDetailBottomBar_item3://顶  or  联署
                if(!isVote){//顶
                    sendAttitudeRequest("is_support");
                }else{//联署
                    // Owners cannot co-sign their own vote: the entry's user id is compared with
                    // the logged-in user's id, and only other users reach a request.
                    if(myDynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
                        ToastUtil.show(getContext(),"本人不能参与联署");
                    }else{
                        if(!isLianshu){
                            sendLianshuRequest();
                        }else {
                            sendCancelLianshuRequest();
                        }
                    }
                }
                break;
            case R.id.DynamicDetailBottomBar_item4://踩  票数
                if(!isVote){//踩
                    sendAttitudeRequest("is_oppose");
                }else{//票数
                    // callBack is optional here, unlike in commentSucessAction.
                    if(callBack != null){
                        callBack.voteNumAction();
                    }
                }
                break;
            default:
                break;
        }
    }
    //顶  踩
    public void sendAttitudeRequest(String attitude){
        // For "vote" both values would stay empty, but confiList pairs that type with
        // setVote(true), so onClick routes item3 and item4 elsewhere.
        String objectId = "";
        String commentType = "";
        if(type.equals("vblog")){
            objectId = myDynamic.getObjectId();
            commentType = "vblogDetail";
        }else if(type.equals("blog")){
            objectId = myDynamic.getObjectId();
            commentType = "blogDetail";
        }else if(type.equals("analys")){
            objectId = myAnalyzeList.getAnalyzeId();
            commentType = "analysDetail";
        }
        // The chosen attitude becomes the parameter key, with value "1". For example, type "blog"
        // and attitude "is_support" send is_support=1, commentType=blogDetail, comment_id set to
        // the object id, and checkflag=1.
        String url = "/mobile/common/commentsQuickVote.htm";
        Map<String,String> params = new HashMap<String, String>();
        params.put(attitude,"1");
        params.put("commentType",commentType);
        params.put("comment_id",objectId);
        params.put("checkflag","1");
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Gson gson = new Gson();
                AttitudeModel attitudeModel = gson.fromJson(resutlString,AttitudeModel.class);
                AttitudeModel.AttitudMap map = attitudeModel.getMap();
                // On success the bar shows the server's counts and attitude, not a locally
                // computed toggle.
                if(attitudeModel.getMsg().equals("success")){//获取成功
                    setSupportCount(map.getSupport_num());
                    setOpposeCount(map.getOppose_num());
                    // "is_support" selects 顶, "is_oppose" selects 踩, and anything else clears
                    // both, so at most one is selected after a reply.
                    boolean support = map.getQuick_vote_byshowuser().equals("is_support");
                    boolean oppose = map.getQuick_vote_byshowuser().equals("is_oppose");
                    if(support){
                        setSupport(true);
                        setOppose(false);
                    }else if(oppose){
                        setSupport(false);
                        setOppose(true);
                    }else{
                        setSupport(false);
                        setOppose(false);
                    }

                    // The comment top bar shows the same counts, so setCommentTopBar must have
                    // been called before a successful reply arrives.
                    commentTopBar.setSupporCount(map.getSupport_num());
                    commentTopBar.setOpposeCount(map.getOppose_num());

                }else if(attitudeModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(),"该账号已被禁言");
                }else if(attitudeModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                }else if(attitudeModel.getMsg().equals("beShield")){
                    ToastUtil.show(getContext(),"根据对方的设置，你不能进行此操作");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMessage) {

            }
        },getContext());
    }
    //发起联署
    public void sendLianshuRequest(){
        // Posts a co-sign for the vote entry, identified by its object id; every other field is
        // sent with a fixed value.
        String url = "/mobile/common/liansu.htm";
        Map<String,String> params = new HashMap<String, String>();
        params.put("voteId",myDynamic.getObjectId());
        params.put("say_liansu_flag","0");
        params.put("liansu_vote_title","");
        params.put("liansu_select_num","");
        params.put("train","false");
        params.put("vblogContent","");
        params.put("appType","2011");

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Gson gson = new Gson();
                AttitudeModel attitudeModel = gson.fromJson(resutlString,AttitudeModel.class);


                // Success takes the new total from getAllycount and flips isLianshu, rather than
                // reading a state from the reply.
                if(attitudeModel.getMsg().equals("success")){//获取成功
                    setLianshuCount(attitudeModel.getAllycount());
                    setLianshu(!isLianshu);
                }else if(attitudeModel.getMsg().equals("NOT_OPERATE")){
                    // A muted or blocked account is shown as not co-signed, while beShield only
                    // shows a toast.
                    ToastUtil.show(getContext(),"该账号已被禁言");
                    setLianshu(false);
                }else if(attitudeModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                    setLianshu(false);
                }else if(attitudeModel.getMsg().equals("beShield")){
                    ToastUtil.show(getContext(),"根据对方的设置，你不能进行此操作");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMessage) {

            }
        },getContext());
    }
    //取消联署
    public void sendCancelLianshuRequest() {
        // Cancels the co-sign; the reply is handled as in sendLianshuRequest, so a success flips
        // isLianshu back.
        String url = "/mobile/common/cancleLiansu.htm";
        Map<String, String> params = new HashMap<String, String>();
        params.put("voteId", myDynamic.getObjectId());
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Gson gson = new Gson();
                AttitudeModel attitudeModel = gson.fromJson(resutlString, AttitudeModel.class);
                if (attitudeModel.getMsg().equals("success")) {//获取成功
                    setLianshuCount(attitudeModel.getAllycount());
                    setLianshu(!isLianshu);
                } else if (attitudeModel.getMsg().equals("NOT_OPERATE")) {
                    ToastUtil.show(getContext(),"该账号已被禁言");
                    setLianshu(false);
                } else if (attitudeModel.getMsg().equals("NOT_DISPLAY")) {
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                    setLianshu(false);
                } else if (attitudeModel.getMsg().equals("beShield")) {
                    ToastUtil.show(getContext(),"根据对方的设置，你不能进行此操作");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMessage) {

            }
        },getContext());
    }
    //转发
    public void transpondAvtion(){
        // Values sent when there is no referenced entry: empty names and title, with both the
        // reference and the target level id set to "1".
        String sprereferenceNickName = "";
        String spreferenceuserId = "";
        String sprefrrenceobjectTitle ="" ;
        String sprereferenceLevelid = "1";
        String transpondtoLeveid = "1";

        String transponedNickMame = "";
        String transpondedUserId = "";
        String transpondContent = "";
        String transpondId = "";
        String transpondType = "";
        String reference_object_id = "";
        // Only vblog can carry a referenced entry.
        if(type.equals("vblog")){//微吧
            transponedNickMame = myDynamic.getNickName();
            transpondedUserId = myDynamic.getUserId();
            // vblog takes getContent, while the other types take getTranspondContent.
            transpondContent = myDynamic.getContent();
            transpondId = myDynamic.getObjectId();
            transpondtoLeveid = myDynamic.getLevelId();

            reference_object_id = myDynamic.getReferenceObjectType();
            // Reference fields are filled only when getReferenceObjectType is non-empty, so a
            // vblog without a reference sends the values set above.
            if(!"".equals(reference_object_id)){
                sprereferenceNickName = myDynamic.getReferenceNickName();
                spreferenceuserId = myDynamic.getReferenceUserId();
                sprereferenceLevelid = myDynamic.getReferenceLevelId();
                //被引用的是分析时取分析内容，否则取动态标题
                if(reference_object_id.equals("30")){
                    sprefrrenceobjectTitle = myDynamic.getReferenceAnalyzeMap().getTranspondContent();
                }else{
                    sprefrrenceobjectTitle = myDynamic.getReferenceDynamicMap().getTitle();
                }
            }

            // Each type sends its own type code ("7", "3", "1" or "30"), and commentAction uses
            // the same mapping.
            transpondType = "7";
        }else if(type.equals("blog")){//个人动态-非转发动态
            transponedNickMame = myDynamic.getNickName();
            transpondedUserId = myDynamic.getUserId();
            transpondContent = myDynamic.getTranspondContent();
            transpondId = myDynamic.getObjectId();
            transpondtoLeveid = myDynamic.getLevelId();

            transpondType = "3";
        }else if(type.equals("vote")){//投票
            transponedNickMame = myDynamic.getNickName();
            transpondedUserId = myDynamic.getUserId();
            transpondContent = myDynamic.getTranspondContent();
            transpondId = myDynamic.getObjectId();
            transpondtoLeveid = myDynamic.getLevelId();

            transpondType = "1";
        }else if(type.equals("analys")){//分析
            transponedNickMame = myAnalyzeList.getNickName();
            transpondedUserId = myAnalyzeList.getUserId();
            transpondContent = myAnalyzeList.getTranspondContent();
            transpondId = myAnalyzeList.getAnalyzeId();
            transpondtoLeveid = myAnalyzeList.getLevelId();

            transpondType = "30";
        }

        // Every gathered value, plus text1 (the forward-count label), is handed to
        // ToTranspondUtil.
        ToTranspondUtil.toTranspond(sprereferenceNickName, spreferenceuserId, sprereferenceLevelid, sprefrrenceobjectTitle, transponedNickMame, transpondedUserId, transpondtoLeveid, transpondContent, transpondType, transpondId,text1, getContext());
    }
    //评论
    public void commentAction(){
        // Picks the id and type code with the same mapping as transpondAvtion; a type that matches
        // no branch sends empty strings.
        String transpondId = "";
        String transpondType = "";
        if(type.equals("vblog")){//微吧
            transpondId = myDynamic.getObjectId();
            transpondType = "7";
        }else if(type.equals("blog")){//个人动态-非转发动态
            transpondId = myDynamic.getObjectId();
            transpondType = "3";
        }else if(type.equals("vote")){//投票
            transpondId = myDynamic.getObjectId();
            transpondType = "1";
        }else if (type.equals("analys")){//分析详情
            transpondId = myAnalyzeList.getAnalyzeId();
            transpondType = "30";
        }
        // This bar is stored in CommentValueSingleton before the comment flow starts, and text2
        // (the comment-count label) is passed along with the id.
        CommentValueSingleton.getInstance().setDynamicDetailBottomBar(this);
        ToCommentUtil.toComment(transpondId,transpondType,text2,getContext());
    }

    public void setVoteCommentTopBar(DynamicDetailVoteCommentTopBar voteCommentTopBar) {
        this.voteCommentTopBar = voteCommentTopBar;
    }

    public void setCommentTopBar(DynamicDetailCommentTopBar commentTopBar) {
        this.commentTopBar = commentTopBar;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Forwards the item to the host's callback. setCallBack must have run first, because there is
     * no null check here, unlike the item4 path.
     */
    public void commentSucessAction(CommentModel.CommentList listItem) {
        callBack.action(listItem);
    }

    public void setCallBack(DynamicDetailBottomBarCallBack DynamicDetailBottomBarCallBack) {
        this.callBack = DynamicDetailBottomBarCallBack;
    }
}
