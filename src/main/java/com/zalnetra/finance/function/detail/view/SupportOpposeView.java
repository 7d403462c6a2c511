/*
 * Shows support and oppose counts for one comment and lets a logged-in user cast a quick vote.
 * confiList draws the counts, highlights the side the current user chose and keeps the comment
 * object. A tap on either item checks login, then attitudeAction posts the vote and redraws from
 * the server's reply. The reply is also written back into the kept comment, and the request reads
 * the comment id from it, so confiList has to run before any tap.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.main.attention.model.AttitudeModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToLoginUtil;

import java.util.HashMap;
import java.util.Map;

public class SupportOpposeView extends LinearLayout implements View.OnClickListener {

    private TextView supportImageTextView;
    private TextView supportCountTextView;
    private TextView opposeImageTextView;
    private TextView opposeCountTextView;
    private LinearLayout supportItem;
    private LinearLayout opposetItem;
    /**
     * The comment last passed to confiList; attitudeAction reads its id and writes the server's
     * new counts and vote state back into it.
     */
    private CommentModel.CommentList myList;

    public SupportOpposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_supportopposeview, this);
        bindUI();
    }

    public void bindUI(){
        supportCountTextView    = (TextView)              findViewById(R.id.SupportOpposeView_supportCountTextView);
        supportImageTextView    = (TextView)              findViewById(R.id.SupportOpposeView_supportImageTextView);
        supportItem             = (LinearLayout)          findViewById(R.id.SupportOpposeView_supportItem);
        opposeCountTextView     = (TextView)              findViewById(R.id.SupportOpposeView_opposeCountTextView);
        opposeImageTextView     = (TextView)              findViewById(R.id.SupportOpposeView_opposeImageTextView);
        opposetItem             = (LinearLayout)          findViewById(R.id.SupportOpposeView_opposeItem);
        supportItem.setOnClickListener(this);
        opposetItem.setOnClickListener(this);
    }

    /**
     * Selection state and count colour encode the user's vote: is_support selects the support icon
     * and turns its count red, is_oppose selects the oppose icon with a green count, and any other
     * value, null included, leaves both unselected in the light font colour.
     */
    public void confiList(CommentModel.CommentList list){
        final CommentModel.CommentList commentList = list;
        System.out.println(list);
        System.out.println(list.getQuick_vote_byshowuser());
        supportCountTextView.setText(commentList.getSupport_count());
        opposeCountTextView.setText(commentList.getOppose_count());
        if (commentList.getQuick_vote_byshowuser()!=null) {
            if (commentList.getQuick_vote_byshowuser().equals("is_support")) {
                supportImageTextView.setSelected(true);
                opposeImageTextView.setSelected(false);
                supportCountTextView.setTextColor(getResources().getColor(R.color.color_red));
                opposeCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            } else if (commentList.getQuick_vote_byshowuser().equals("is_oppose")) {
                supportImageTextView.setSelected(false);
                opposeImageTextView.setSelected(true);
                supportCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                opposeCountTextView.setTextColor(getResources().getColor(R.color.color_green));
            } else {
                supportImageTextView.setSelected(false);
                opposeImageTextView.setSelected(false);
                supportCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                opposeCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            }
        }else{
            supportImageTextView.setSelected(false);
            opposeImageTextView.setSelected(false);
            supportCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            opposeCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
        }

        myList = commentList;
    }

    /**
     * Both items share this handler and are told apart by view id. A user who is not logged in
     * gets no request; the login singleton's to-home-page flag is set to false and the login
     * screen opens instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.SupportOpposeView_supportItem:
                if (GetLoginInfoUtil.isLogined(v.getContext())) {
                    attitudeAction("is_support");
                }else{
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(v.getContext());
                }
                break;
            case R.id.SupportOpposeView_opposeItem:
                if (GetLoginInfoUtil.isLogined(v.getContext())) {
                    attitudeAction("is_oppose");
                }else{
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(v.getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the quick-vote request with the action type itself as a key, so a support tap sends
     * is_support=1, commentType=comment, comment_id set to this comment's id, and checkflag=1. The
     * response is JSON that Gson parses into AttitudeModel, whose map supplies the new counts and
     * the user's current vote.
     */
    public void attitudeAction(String actionType){
        final String typeString = actionType;

        Map<String,String> params = new HashMap<>();
        params.put(typeString,"1");
        params.put("commentType","comment");
        params.put("comment_id",myList.getId());
        params.put("checkflag","1");


        RequestDataUtils.getData("/mobile/common/commentsQuickVote.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                AttitudeModel model = gson.fromJson(string, AttitudeModel.class);
                AttitudeModel.AttitudMap map = model.getMap();
                Log.v("",string);
                //刷新数据
                supportCountTextView.setText(map.getSupport_num());
                opposeCountTextView.setText(map.getOppose_num());
                // Same three-way styling as confiList, but driven by the server's reply, so the
                // view shows the vote state the server recorded rather than the side that was
                // tapped.
                if (map.getQuick_vote_byshowuser().equals("is_support")) {
                    supportImageTextView.setSelected(true);
                    opposeImageTextView.setSelected(false);
                    supportCountTextView.setTextColor(getResources().getColor(R.color.color_red));
                    opposeCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                }else if (map.getQuick_vote_byshowuser().equals("is_oppose")){
                    supportImageTextView.setSelected(false);
                    opposeImageTextView.setSelected(true);
                    supportCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                    opposeCountTextView.setTextColor(getResources().getColor(R.color.color_green));
                }else{
                    supportImageTextView.setSelected(false);
                    opposeImageTextView.setSelected(false);
                    supportCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                    opposeCountTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                }

                // Copying the reply into the kept comment means a later confiList with the same
                // object redraws the updated counts instead of the earlier ones.
                myList.setSupport_count(map.getSupport_num());
                myList.setOppose_count(map.getOppose_num());
                myList.setQuick_vote_byshowuser(map.getQuick_vote_byshowuser());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // A failed request leaves the counts and highlighting as they were.
            @Override
            public void returnErrorString(String string) {

            }
        },getContext());
    }
}
