/*
 * Draws the action bar under a feed item, with four tappable items: forward, comment, and a third
 * and fourth item that show either support/oppose or lianshu/vote. Callers bind one item through
 * confiList or confiAnalyze. These set the display mode, the counts, the selected states, the type
 * string and typeId. Taps go through onClick, which first checks login and then sends a request or
 * opens another screen. Successful responses update both the views and the bound model object, so
 * a later rebind shows the same state. A confi method must run before any tap can be handled,
 * because every handler reads type, typeId and the bound model.
 */
package com.zalnetra.finance.classes.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AttitudeModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToCommentUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToTranspondUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Compound view whose children come from customview_dynamiccellbottombar; it is its own click
 * listener for all four items.
 */
public class DynamicCellBottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * In onClick, item1 forwards, item2 comments, item3 supports or does lianshu, and item4
     * opposes or opens the vote.
     */
    private LinearLayout item1,item2,item3,item4;
    private ImageView image1,image2,image3,image4;
    private TextView text1,text2,text3,text4;
    /**
     * The counts are kept as the server's strings. type is one of "vblog", "blog", "vote",
     * "analys", or "" once setType has run, and typeId is the id sent with the support, oppose and
     * lianshu requests.
     */
    private String transpondCount,commmentCount,supportCount,opposeCount,lianshuCount,voteCount,type,typeId;
    /**
     * isVote decides which pair of meanings items 3 and 4 carry; the other flags mirror the
     * selected state of image3 and image4.
     */
    private boolean isVote,isSupport,isOppose,isLianshu;
    /**
     * confiList sets only myDynamic and confiAnalyze sets only myAnalyze, so handlers use type to
     * decide which of the two to read.
     */
    private DynamicList.Dynamic myDynamic;
    private AnalyzeList.Analyze myAnalyze;
    /**
     * Inflating with this as the root attaches the layout's children here, which bindUI needs
     * before it can look them up.
     */
    public DynamicCellBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamiccellbottombar, this);
        bindUI();
    }

    /**
     * Caches the child views once and registers this view for all four item clicks.
     */
    public void bindUI(){
        item1 = (LinearLayout)findViewById(R.id.DynamicBottomBar_item1);
        item2 = (LinearLayout)findViewById(R.id.DynamicBottomBar_item2);
        item3 = (LinearLayout)findViewById(R.id.DynamicBottomBar_item3);
        item4 = (LinearLayout)findViewById(R.id.DynamicBottomBar_item4);

        image1 = (ImageView)findViewById(R.id.DynamicBottomBar_image1);
        image2 = (ImageView)findViewById(R.id.DynamicBottomBar_image2);
        image3 = (ImageView)findViewById(R.id.DynamicBottomBar_image3);
        image4 = (ImageView)findViewById(R.id.DynamicBottomBar_image4);

        text1 = (TextView)findViewById(R.id.DynamicBottomBar_text1);
        text2 = (TextView)findViewById(R.id.DynamicBottomBar_text2);
        text3 = (TextView)findViewById(R.id.DynamicBottomBar_text3);
        text4 = (TextView)findViewById(R.id.DynamicBottomBar_text4);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
    }

    /**
     * Swaps the icons of items 3 and 4 between the two modes and blanks their texts, so counts
     * must be set after this call; confiList and confiAnalyze keep that order.
     */
    public void setVote(boolean vote) {
        isVote = vote;
        if (vote){
            image3.setBackgroundResource(R.drawable.selector_lianshu);
            image4.setBackgroundResource(R.mipmap.dynamic_votecount);
            text3.setText("");
            text4.setText("");
        }
        else {
            image3.setBackgroundResource(R.drawable.selector_support);
            image4.setBackgroundResource(R.drawable.selector_oppose);
            text3.setText("");
            text4.setText("");
        }
    }

    /**
     * The count must be non-null, since equals is called on it. "0" shows blank and "12" shows
     * "12"; commentAction later reads whether text2 is blank.
     */
    public void setTranspondCount(String transpondCount) {
        this.transpondCount = transpondCount;
        if (transpondCount.equals("0")) {
            text1.setText("");
        }else {
            text1.setText(transpondCount);
        }
    }

    public void setCommmentCount(String commmentCount) {
        this.commmentCount = commmentCount;
        if (commmentCount.equals("0")) {
            text2.setText("");
        }else {
            text2.setText(commmentCount);
        }
    }

    /**
     * Writes text3, the same view setLianshuCount writes; the last call wins.
     */
    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
        if (supportCount.equals("0")) {
            text3.setText("");
        }else {
            text3.setText(supportCount);
        }
    }

    /**
     * Writes text4, which setVoteCount also uses.
     */
    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
        if (opposeCount.equals("0")) {
            text4.setText("");
        }else {
            text4.setText(opposeCount);
        }
    }

    /**
     * "0" leaves text3 empty, matching how the support count is shown.
     */
    public void setLianshuCount(String lianshuCount) {
        this.lianshuCount = lianshuCount;
        if (lianshuCount.equals("0")) {
            text3.setText("");
        }else {
            text3.setText(lianshuCount);
        }
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
        if (voteCount.equals("0")) {
            text4.setText("");
        }else {
            text4.setText(voteCount);
        }
    }

    /**
     * Selecting image3 switches its selector drawable; the count turns red when selected and uses
     * the default font color otherwise.
     */
    public void setSupport(boolean support) {
        isSupport = support;
        image3.setSelected(isSupport);
        text3.setTextColor(getResources().getColor(isSupport ? R.color.color_red : R.color.color_deep_font));
    }

    /**
     * Same pattern for image4, with green for the selected oppose state.
     */
    public void setOppose(boolean oppose) {
        isOppose = oppose;
        image4.setSelected(isOppose);
        text4.setTextColor(getResources().getColor(isOppose ? R.color.color_green : R.color.color_deep_font));
    }

    /**
     * Shares image3 with setSupport, so only the mode chosen by setVote should drive it.
     */
    public void setLianshu(boolean lianshu) {
        isLianshu = lianshu;
        image3.setSelected(isLianshu);
        text3.setTextColor(getResources().getColor(isLianshu ? R.color.color_lianshu : R.color.color_deep_font));
    }

    /**
     * The object type string must parse as an integer, or parseInt throws NumberFormatException.
     * "7" binds as vblog, "3" as blog, and every other value binds in vote mode.
     */
    public void confiList(DynamicList.Dynamic dynamic) {
        myDynamic = dynamic;
        Integer objectType = Integer.parseInt(dynamic.getObjectType());
        if (objectType == 7) {
            setVote(false);
            setSupportCount(dynamic.getSupportCount());
            setOpposeCount(dynamic.getOpposeCount());
            // For example, a flag of "is_support" selects image3 and colors text3 red, while
            // image4 stays unselected; any other flag value leaves both unselected.
            boolean suppotFlag = dynamic.getUserSupportFlag().equals("is_support");
            boolean opposeFlag = dynamic.getUserSupportFlag().equals("is_oppose");
            setSupport(suppotFlag);
            setOppose(opposeFlag);
            typeId = dynamic.getObjectId();
            setType("vblog");
        } else if (objectType == 3) {
            setVote(false);
            setSupportCount(dynamic.getSupportCount());
            setOpposeCount(dynamic.getOpposeCount());
            boolean suppotFlag = dynamic.getUserSupportFlag().equals("is_support");
            boolean opposeFlag = dynamic.getUserSupportFlag().equals("is_oppose");
            setSupport(suppotFlag);
            setOppose(opposeFlag);
            typeId = dynamic.getObjectId();
            setType("blog");
        } else {
            // This branch covers every object type other than 7 and 3, and shows the lianshu count
            // with the vote count beside it.
            setVote(true);
            setLianshuCount(dynamic.getLianshuCount());
            setVoteCount(dynamic.getVoteCount());
            // The lianshu flag counts as set only when it equals "1".
            setLianshu(dynamic.getLianshuFlag().equals("1"));
            typeId = dynamic.getObjectId();
            setType("vote");
        }
        // All three branches share the forward and comment counts.
        setTranspondCount(dynamic.getTransmitCount());
        setCommmentCount(dynamic.getCommentCount());
    }

    /**
     * Analyses always use support/oppose mode; typeId comes from the analyze id, not an object id.
     */
    public void confiAnalyze(AnalyzeList.Analyze analyze) {
        myAnalyze = analyze;

        setVote(false);
        setSupportCount(analyze.getSupportCount());
        setOpposeCount(analyze.getOpposeCount());
        boolean suppotFlag = analyze.getSupportFlag().equals("is_support");
        boolean opposeFlag = analyze.getSupportFlag().equals("is_oppose");
        setSupport(suppotFlag);
        setOppose(opposeFlag);

        setTranspondCount(analyze.getTransmitCount());
        setCommmentCount(analyze.getCommentCount());

        setType("analys");
        typeId = analyze.getAnalyzeId();
    }
    @Override
    public void onClick(View v) {
        // When the user is not logged in, no action runs; the home-page flag is cleared before the
        // login screen opens.
        if (!GetLoginInfoUtil.isLogined(v.getContext())) {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(v.getContext());
        } else {
            switch (v.getId()) {
                case R.id.DynamicBottomBar_item1: {
                    transpondAvtion();
                }
                break;
                case R.id.DynamicBottomBar_item2: {
                    commentAction();
                }
                break;
                case R.id.DynamicBottomBar_item3: {
                    // In vote mode the owner of the item cannot do lianshu: the toast is shown and
                    // break leaves the switch without sending anything.
                    if (isVote) {
                        if (myDynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                            ToastUtil.show(getContext(), "本人不能参与联署");
                            break;
                        }
                        // Chooses between joining and cancelling from the current local flag; the
                        // response handlers flip that flag afterwards.
                        if (!isLianshu) {
                            sendLianshuRequest();
                        } else {
                            sendCancelLianshuRequest();
                        }
                    } else {
                        sendAttitudeRequest("is_support");
                    }
                }
                break;
                case R.id.DynamicBottomBar_item4: {
                    if (isVote) {
                        voteAction();
                    } else {
                        sendAttitudeRequest("is_oppose");
                    }
                }
                break;
            }
        }
    }


    /**
     * The attitude itself is the parameter name, "is_support" or "is_oppose", with value "1".
     * commentType is type plus "Detail", for example "vblogDetail" or "analysDetail", and
     * comment_id is typeId.
     */
    public void sendAttitudeRequest(String type) {
        String myCommentType = this.type + "Detail";
        Map<String, String> params = new HashMap<String, String>();
        params.put(type,"1");
        params.put("commentType",myCommentType);
        params.put("comment_id",typeId);
        params.put("checkflag","1");
        RequestDataUtils.getData("/mobile/common/commentsQuickVote.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String returnString) {
                System.out.println(returnString);
                AttitudeModel user = new Gson().fromJson(returnString, AttitudeModel.class);
                AttitudeModel.AttitudMap map = user.getMap();
                // On success the server's counts and current attitude replace the local ones, so
                // the response decides whether a tap switches, keeps or clears the selection.
                if (user.getMsg().equals("success")) {
                    setSupportCount(map.getSupport_num());
                    setOpposeCount(map.getOppose_num());
                    if (map.getQuick_vote_byshowuser().equals("is_support")) {
                        setSupport(true);
                        setOppose(false);
                    } else if (map.getQuick_vote_byshowuser().equals("is_oppose")) {
                        setSupport(false);
                        setOppose(true);
                    } else {
                        setSupport(false);
                        setOppose(false);
                    }

                    // "analys" writes back into myAnalyze and every other type writes into
                    // myDynamic, so the cached list data agrees with the views.
                    if (DynamicCellBottomBar.this.type.equals("analys")) {
                        myAnalyze.setSupportCount(map.getSupport_num());
                        myAnalyze.setOpposeCount(map.getOppose_num());
                        myAnalyze.setSupportFlag(map.getQuick_vote_byshowuser());

                    } else {
                        myDynamic.setSupportCount(map.getSupport_num());
                        myDynamic.setOpposeCount(map.getOppose_num());
                        myDynamic.setUserSupportFlag(map.getQuick_vote_byshowuser());
                    }
                } else if(user.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(), "该账号已被禁言");
                }else if(user.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(), "该账号已被屏蔽");
                }else if(user.getMsg().equals("beShield")){
                    ToastUtil.show(getContext(), "根据对方的设置，你不能进行此操作");
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, getContext());
    }

    /**
     * Sends only typeId as voteId with fixed values for the other fields; it is reached only while
     * isLianshu is false.
     */
    public void sendLianshuRequest() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("voteId",typeId);
        params.put("say_liansu_flag","0");
        params.put("liansu_vote_title","");
        params.put("liansu_select_num","");
        params.put("train","false");
        params.put("vblogContent","");
        params.put("appType","2011");
        RequestDataUtils.getData("/mobile/common/liansu.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String returnString) {
                System.out.println(returnString);
                AttitudeModel user = new Gson().fromJson(returnString, AttitudeModel.class);
                // The new total comes from allycount. Flipping isLianshu turns false into true
                // here because onClick routes only unselected taps to this method.
                if (user.getMsg().equals("success")) {
                    setLianshuCount(user.getAllycount());
                    myDynamic.setLianshuCount(user.getAllycount());
                    myDynamic.setLianshuFlag("1");
                    setLianshu(!isLianshu);
                }
                else if(user.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(), "该账号已被禁言");
                    // These two failures also clear the lianshu selection; "beShield" keeps the
                    // current state.
                    setLianshu(false);
                }else if(user.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(), "该账号已被屏蔽");
                    setLianshu(false);
                }else if(user.getMsg().equals("beShield")){
                    ToastUtil.show(getContext(), "根据对方的设置，你不能进行此操作");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, getContext());
    }

    /**
     * Mirror of sendLianshuRequest for the selected state: on success the model flag becomes "0"
     * and the local flag flips back to false.
     */
    public void sendCancelLianshuRequest() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("voteId",typeId);
        RequestDataUtils.getData("/mobile/common/cancleLiansu.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String returnString) {
                System.out.println(returnString);
                AttitudeModel user = new Gson().fromJson(returnString, AttitudeModel.class);
                if (user.getMsg().equals("success")) {
                    setLianshuCount(user.getAllycount());
                    myDynamic.setLianshuCount(user.getAllycount());
                    myDynamic.setLianshuFlag("0");
                    setLianshu(!isLianshu);
                }
                else if(user.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(), "该账号已被禁言");
                    setLianshu(false);
                }else if(user.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(), "该账号已被屏蔽");
                    setLianshu(false);
                }else if(user.getMsg().equals("beShield")){
                    ToastUtil.show(getContext(),"根据对方的设置，你不能进行此操作");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, getContext());
    }

    /**
     * Gathers what the forward screen needs. Reference fields keep their defaults of "" and level
     * "1" unless a vblog is itself forwarding something, and with type "" every field stays at its
     * default.
     */
    public void transpondAvtion(){
        String mylrefernceNickname = "",myreferenceUserId = "",mylreferenceLevelId = "1",mylreferenceContent = "",myNickName= "",myUserId = "",myLevelId = "1",myContent = "",myObjectTypeCode = "",myObjectId = "";
        // vblog passes getContent, while the other types pass getTranspondContent.
        if (type.equals("vblog")) {
            myNickName= myDynamic.getNickName();
            myUserId = myDynamic.getUserId();
            myContent = myDynamic.getContent();
            myObjectTypeCode = "7";
            myObjectId = myDynamic.getObjectId();
            myLevelId = myDynamic.getLevelId();

            String objectType = myDynamic.getReferenceObjectType();//动态类型
            // A non-empty reference object type means this vblog forwards another item. Type "30"
            // takes its text from the reference analyze map and any other type takes the title of
            // the reference dynamic map.
            if(!"".equals(objectType)){//转发
                mylrefernceNickname = myDynamic.getReferenceNickName();
                myreferenceUserId = myDynamic.getReferenceUserId();
                mylreferenceLevelId = myDynamic.getReferenceLevelId();
                if(objectType.equals("30")){//分析
                    mylreferenceContent = myDynamic.getReferenceAnalyzeMap().getTranspondContent();
                }else {//内容
                    mylreferenceContent = myDynamic.getReferenceDynamicMap().getTitle();
                }
            }
        }else if(type.equals("blog")){
            myNickName= myDynamic.getNickName();
            myUserId = myDynamic.getUserId();
            myContent = myDynamic.getTranspondContent();
            myObjectTypeCode = "3";
            myObjectId = myDynamic.getObjectId();
            myLevelId = myDynamic.getLevelId();
        }else if(type.equals("vote")){
            myNickName= myDynamic.getNickName();
            myUserId = myDynamic.getUserId();
            myContent = myDynamic.getTranspondContent();
            myObjectTypeCode = "1";
            myObjectId = myDynamic.getObjectId();
            myLevelId = myDynamic.getLevelId();
        }else if(type.equals("analys")){
            myNickName= myAnalyze.getNickName();
            myUserId = myAnalyze.getUserId();
            myContent = myAnalyze.getTranspondContent();
            myObjectTypeCode = "30";
            myObjectId = myAnalyze.getAnalyzeId();
            myLevelId = myAnalyze.getLevelId();
        }
        // text1 is handed over along with the context.
        ToTranspondUtil.toTranspond(mylrefernceNickname,
                myreferenceUserId,
                mylreferenceLevelId,
                mylreferenceContent,
                myNickName,
                myUserId,
                myLevelId,
                myContent,
                myObjectTypeCode,
                myObjectId,
                text1,
                getContext());
    }

    /**
     * Maps type to the same object type codes used for forwarding: 7, 3, 1 and 30.
     */
    public void commentAction() {
        String myObjectTypeCode = "",myObjectId = "";
        if (type.equals("vblog")) {
            myObjectId = myDynamic.getObjectId();
            myObjectTypeCode = "7";
        }else if(type.equals("blog")){
            myObjectId = myDynamic.getObjectId();
            myObjectTypeCode = "3";
        }else if(type.equals("vote")){
            myObjectId = myDynamic.getObjectId();
            myObjectTypeCode = "1";
        }else if(type.equals("analys")){
            myObjectId = myAnalyze.getAnalyzeId();
            myObjectTypeCode = "30";
        }



        // A blank text2 means a count of "0", so the comment composer opens directly; for example,
        // a count of "0" leads to toComment. Otherwise the detail screen with the existing
        // comments opens.
        if (text2.getText().length()>0) {
            ToDetailUtil.toDetailComment(myObjectTypeCode, myObjectId, getContext());
        }else {
            ToCommentUtil.toComment(myObjectId,myObjectTypeCode,text2,getContext());
        }

    }

    /**
     * Opens the vote detail with the fixed code "1" and the bound item's object id.
     */
    public void voteAction() {
        ToDetailUtil.toDetailVote("1", myDynamic.getObjectId(), getContext());
    }

    /**
     * Stores "" for null so the equals checks in the handlers never run on a null type; "" matches
     * none of their branches.
     */
    public void setType(String type) {
        this.type = type == null ? "" : type;
    }
}
