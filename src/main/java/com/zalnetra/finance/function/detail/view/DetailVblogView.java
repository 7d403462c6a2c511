/*
 * Shows one feed item in detail and lets its author edit the item's tags. setList stores the item
 * and fills the main ReferenceView by object type, the forwarded-item view, the complaint warning,
 * the tag row and the notice text. Tags sit in a FlowLayout that stays 40dp high until the arrow
 * toggle expands it. For the item's author, an add-tag view opens PublishEditTagsActivity, and
 * editTagCallBackAction later redraws and posts the tags chosen in PublishValueSingleton. The
 * constructor also asks the server for the user's state, which decides whether that tap opens the
 * editor or shows a message.
 */
package com.zalnetra.finance.function.detail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.reference.ReferenceView;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.view.tag.PublishAddTagView;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class DetailVblogView extends LinearLayout{

    private FlowLayout flowLayout;
    private ReferenceView referenceView;
    private TranspondReferenceView transmitReferenceView;
    private LinearLayout upDwonLinearLayout ;
    private TextView readCountTextView;
    /**
     * True means the tag row is collapsed to dp_40 and the arrow sits at rotation 0.
     */
    private boolean isup = true ;
    /**
     * Set only by setList; bindComplainWarnData, bindTags and upDataTags read it, so setList must
     * run before any of them.
     */
    private DynamicList.Dynamic dynamic ;
    private ComplainWarnView warnView;
    /**
     * Becomes true only when getUserState gets NOT_DISPLAY or NOT_OPERATE, and msg then holds the
     * toast text; it stays false until that answer arrives and after a failed request.
     */
    private boolean  isUserAllowed = false;
    private String msg;
    private TextView   sTipTextView;
    /**
     * bindUI must come before bindUpDownAction, whose listener is set on a view that bindUI looks
     * up; getUserState returns before its answer arrives.
     */
    public DetailVblogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context) ;
        mInflater.inflate(R.layout.customview_detail_vblog,this) ;
        bindUI();
        bindUpDownAction();
        getUserState();
    }

    public void bindUI(){
        warnView =(ComplainWarnView) findViewById(R.id.DetailVblogView_ComplainWarnView);
        readCountTextView = (TextView) findViewById(R.id.DetailVblogView_readCountViewTextView);
        referenceView = (ReferenceView)  findViewById(R.id.DetailVblogView_ReferenceView);
        flowLayout = (FlowLayout) findViewById(R.id.DetailVblogView_FlowLayout);
        transmitReferenceView = (TranspondReferenceView) findViewById(R.id.DetailVblogView_TranspondReferenceView);
        upDwonLinearLayout = (LinearLayout) findViewById(R.id.DetailVblogView_upDwonLinearLayout);
        sTipTextView=(TextView) findViewById(R.id.DetailVblogView_sTipTextView);
        transmitReferenceView.setBackgroundColor(getResources().getColor(R.color.color_mainBackgroundColor));
        // A max of 1000 lines lets long item text show in full in the detail screen.
        this.referenceView.vblogView.contentTextView.setMaxLines(1000);
    }

    /**
     * The new tags appear at once, before the server answers; upDataTags redraws the previously
     * saved tags if the post fails.
     */
    public void editTagCallBackAction(){
        PublishValueSingleton singleton  = PublishValueSingleton.getInstance();
        bindTags(singleton.getSelectedtTags());
        upDataTags(singleton.getSelectedtTags());
    }

    /**
     * Each tap flips isup: collapsing turns the arrow back to 0 and fixes the row at dp_40,
     * expanding turns it to 180 and lets the row wrap its content.
     */
    public void bindUpDownAction(){
        upDwonLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isup = !isup;
                float tr = 180;
                if(isup == true){
                    tr = 0.0f;
                }
               // With one value the animator runs from the current rotation to tr, so taps
               // alternate between 0 and 180 over 250 ms.
               ObjectAnimator rotation = ObjectAnimator.ofFloat(upDwonLinearLayout,"rotation",tr);
                rotation.setDuration(250);
                rotation.start();
                LayoutParams p = (LayoutParams) flowLayout.getLayoutParams();
                if(isup == true){
                    p.height = (int)getResources().getDimensionPixelSize(R.dimen.dp_40);
                }else {
                    p.height = LayoutParams.WRAP_CONTENT ;
                }
                flowLayout.setLayoutParams(p);
            }
        });

    }

    public void setList(DynamicList.Dynamic d){
        dynamic = d;
        bindComplainWarnData();
        // getObjectType must be a number string, or parseInt throws; 7 builds a short post, 3 a
        // blog, and every other value a vote.
        Integer type  = Integer.parseInt(d.getObjectType()) ;
        String objectType = d.getReferenceObjectType() ;

        if(type == 7){
            referenceView.vblogConfi("" ,d.getContent() ,d.getVblogImageList() ,"1" ,d.getContentType() ,"" ,"" ,"" ,"");
        }else if(type == 3){
            referenceView.blogConfi("" ,d.getTitle() ,d.getContent() ,"1" ,d.getContentType() ,"" ,"" ,"" ,"",d.getBlogImage());
        }else {
            referenceView.voteConfi("" ,d.getTitle() ,d.getVoteOptionList() ,"1" ,"" ,"" ,"" ,"");
        }

        // The forwarded view shows only for reference types 7, 3, 1 and 30; a null type or any
        // other value hides it.
        if(d.getReferenceObjectType() != null) {
            transmitReferenceView.setVisibility(VISIBLE);
            transmitReferenceView.setUserId(d.getReferenceUserId());
            if (d.getReferenceLevelId() != null) {
                transmitReferenceView.setShadow(d.getReferenceLevelId().equals("9")); //level id 9为影子账户
            } else {
                transmitReferenceView.setShadow(false);
            }
            transmitReferenceView.setTypeId(d.getReferenceObjectId());
            if (objectType.equals("7")) {
                DynamicList.ReferenceDynamic dr = d.getReferenceDynamicMap();
                transmitReferenceView.vblogConfi(dr.getNickName(), dr.getTitle(), dr.getVblogImageList(), d.getReferenceDeleteFlag(), dr.getContentType(), dr.getTime(), dr.getContentFrom(), dr.getContentFromId(), dr.getContentFromType());
            } else if (objectType.equals("3")) {
                DynamicList.ReferenceDynamic dr = d.getReferenceDynamicMap();
                transmitReferenceView.blogConfi(dr.getNickName(), dr.getTitle(), dr.getContent(), d.getReferenceDeleteFlag(), dr.getContentType(), dr.getTime(),
                        dr.getContentFrom(), dr.getContentFromId(), dr.getContentFromType(), "");
            } else if (objectType.equals("1")) {
                DynamicList.ReferenceDynamic dr = d.getReferenceDynamicMap();
                transmitReferenceView.voteConfi(dr.getNickName(), dr.getTitle(), dr.getVoteOptionList(), d.getReferenceDeleteFlag(), dr.getTime(), dr.getContentFrom(), dr.getContentFromId(), dr.getContentFromType());
            } else if (objectType.equals("30")) {
                AnalyzeList.Analyze a = d.getReferenceAnalyzeMap();
                String content = StringDelTagUtil.delHtmlTags(a.getReason());
                transmitReferenceView.analyzeConfi(a.getNickName(), a.getStockName(), "", a.getStockObjectId(), a.getVoteDec(), a.getTime(), a.getAnswerCorrect(), content,
                        a.getReferenceTitle(), a.getReferenceObjectId(), a.getReasonImgSrc(), a.getTargetPriceContent(), a.getOffenseFlag(), a.getPeriodTime(), d.getReferenceDeleteFlag());
            }else{
                transmitReferenceView.setVisibility(GONE);
            }
        }else{
            transmitReferenceView.setVisibility(GONE);
        }
        // An empty tag string gives no tags.
        String[] tags = d.getTag().isEmpty() ? new String[0] : d.getTag().split(",");
        // Worked cases for the split above: "a,b" gives two tags, "a," gives one because split
        // drops trailing empty strings, and "a,,b" gives an empty middle tag.
        List<String> list = Arrays.asList(tags);
        bindTags(list);
        // Level id "9" gets the longer notice, every other level the shorter one; getLevelId must
        // not be null.
        if(d.getLevelId().equals("9")) {
            sTipTextView.setText("S标识的空间和信息并非相应的个人/组织在样例平台创建和发表，而是其公开发表信息的转载和动态的报道，或由系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表样例平台立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        }else{
            sTipTextView.setText("所示信息由用户发表、系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表样例平台立场，不构成投资建议，据此操作，风险自担。");
        }

    }

    public void bindComplainWarnData(){
        // Hiding first clears a warning left by an earlier item; it shows again only when the flag
        // is "3".
        warnView.setVisibility(GONE);
        if(dynamic.getFlag().equals("3")){
            warnView.setVisibility(VISIBLE);
            // hasSettle "2" and "0" each pick their own label; any other value gets the third
            // label.
            if(dynamic.getHasSettle().equals("2")){
                warnView.setType("驳回");
            }else if(dynamic.getHasSettle().equals("0")) {
                warnView.setType("已申诉");
            }else{
                warnView.setType("申诉");
            }

            String conten = dynamic.getTranspondContent();
            String ob = dynamic.getObjectType();
            String oi = dynamic.getObjectId();

            // The warn view's public fields receive the author and object data that it needs for
            // its own actions.
            warnView.nickName = dynamic.getNickName();
            warnView.userId = dynamic.getUserId();
            warnView.levelId = dynamic.getLevelId();

            warnView.content = conten;
            warnView.objectType = ob;
            warnView.objectId = oi;
        }
    }

    /**
     * Rebuilds the tag row from scratch, then decides whether the expand toggle is needed and, for
     * the item's author, adds the add-tag view as the last child.
     */
    public void bindTags(List<String> list){
        flowLayout.removeAllViews();
        float count = 0 ;
        int numberf = 0;
        for(int i = 0 ;i < list.size() ;i ++){
            DynamicTagView layout = new DynamicTagView(getContext(),null);
            layout.setTitle(list.get(i));
            flowLayout.addView(layout);
            // Each tag counts its text width plus dp_20; at density 1, three tags of 90px give
            // 330, which passes dp_300 and shows the toggle.
            count += (layout.contentTextView.getPaint().measureText(list.get(i)) +getResources().getDimensionPixelSize(R.dimen.dp_20)) ;
            if(count > (int) getResources().getDimensionPixelSize(R.dimen.dp_300)){
                numberf = 1;
            }
        }
        if(numberf == 1 ){
            upDwonLinearLayout.setVisibility(VISIBLE);
        }else{
            upDwonLinearLayout.setVisibility(GONE);
        }
        // getUserId of the item must not be null; only the logged-in user's own items get the
        // add-tag view.
        if(dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
            PublishValueSingleton p = PublishValueSingleton.getInstance() ;
            // Registering this view and resetting the tags happens on every owner redraw,
            // including the redraw after a failed save.
            p.setDetailVblogView(this);
            // The copy gives the singleton its own list rather than the caller's, which may be a
            // fixed-size Arrays.asList view; the same copy is set as both default and selected
            // tags.
            List<String> back = new ArrayList<String>();
            back.addAll(list);
            p.setDefaultTags(back);
            p.setSelectedtTags(back);
            PublishAddTagView p2 =new PublishAddTagView(getContext(),null);
            p2.setMore(false);
            p2.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {
                @Override
                public void action(PublishAddTagView v) {
                    // When the account is flagged the tap only shows msg; otherwise it opens the
                    // tag editor.
                    if (isUserAllowed){
                        ToastUtil.show(getContext(),msg);
                    }else{
                        Intent intent =new Intent(v.getContext(),PublishEditTagsActivity.class);
                        v.getContext().startActivity(intent);
                    }
                }

            });
            flowLayout.addView(p2);
        }
    }

    /**
     * Joining with a leading comma and then dropping the first character turns ["a","b"] into
     * "a,b"; an empty list stays "".
     */
    public void upDataTags( List<String> list){
        Context c = getContext() ;
        String tags = "" ;
        for(int i = 0 ;i < list.size() ;i ++){
            tags += "," + list.get(i) ;
        }
        if(tags.length() > 0){
            tags = tags.substring(1);
        }
        Map<String, String> p = new HashMap<String, String>();
        p.put("objectType", dynamic.getObjectType());
        p.put("objectId", dynamic.getObjectId());
        p.put("freeTagText", tags);
        final String savedTags = tags;
        // On failure the last saved tags are shown again.
        RequestDataUtils.postData("/mobile/common/updatedetailtag", p, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                System.out.println(str);
                // The item's tag string changes only after the server accepts the post, so it
                // always holds the last saved tags.
                dynamic.setTag(savedTags);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {
                // The redraw reads the saved tag string with the same empty-string rule that
                // setList uses.
                bindTags(Arrays.asList(dynamic.getTag().isEmpty() ? new String[0] : dynamic.getTag().split(",")));
                ToastUtil.show(getContext(), "标签修改失败");
            }
        },c);
    }

    /**
     * Unlike the add-tag tap, this opens the editor without checking isUserAllowed.
     */
    public void toEditTag(){
        Intent intent =new Intent(getContext(),PublishEditTagsActivity.class);
        getContext().startActivity(intent);
    }
    /**
     * Sends the logged-in user's id; the answer is parsed with Gson into MsgModel, and any message
     * other than the two handled ones leaves the flag and msg unchanged.
     */
    public  void getUserState(){
        Map<String, String> dict = new HashMap<String, String>();
        dict.put("userId",LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData("/ajax/checkUserFlag", dict,new RequestDataUtils.RequestDataCallBack(){
            public void returnResutlString(String str){
                Gson gson =new Gson();
                MsgModel  msgModel= gson.fromJson(str,MsgModel.class);
                if(msgModel.getMsg().equals("NOT_DISPLAY")){
                    isUserAllowed =true;
                    msg ="该账号已被屏蔽";
                }else if(msgModel.getMsg().equals("NOT_OPERATE")){
                    isUserAllowed =true;
                    msg ="该账号已被禁言";
                }
            }
        }, new RequestDataUtils.ErrorCallBack(){
            // An empty error handler leaves isUserAllowed false, so a failed check still lets the
            // editor open.
            public void returnErrorString(String str){
            }
        }, getContext());
    }

}
