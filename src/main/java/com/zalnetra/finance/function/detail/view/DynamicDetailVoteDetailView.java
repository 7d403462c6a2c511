/*
 * Shows a poll inside a post's detail screen and lets the user vote or change a vote. setDynamic
 * builds one DynamicDetailVoteItemView row per result option and chooses between results mode and
 * selection mode. From then on, the main button's label acts as the state that onClick and the row
 * callbacks read. revoteAction and cherkResultAction switch between the two modes:
 * mySelectedIndexs holds the choices being edited and oldMySelectedIndexs the choices last known
 * from the server. voteAction opens a dialog whose confirmation reaches sendVoteRequest, which
 * posts the choices and redraws the same rows from the response.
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
import com.zalnetra.finance.function.detail.model.VoteResultDetailModel;
import com.zalnetra.finance.function.dialog.VoteDialog;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 动态详细投票
 */
public class DynamicDetailVoteDetailView extends LinearLayout implements View.OnClickListener {

    private LinearLayout voteItemsBgLinearLayout;  //选项 模块

    private TextView voteOrreVoteTextView;       //投票 or 重投 按钮

    private TextView voteCherkResultTextView;       //查看结果 按钮

    private TextView maxSelectTextView;           //xxx 项

    private TextView endTimeTextView;       //截止日期

    /**
     * Rows in the same order as the result option list, so position i of items matches index i of
     * getVoteOptionResultList; sendVoteRequest relies on this when it redraws.
     */
    private List<DynamicDetailVoteItemView> items;    //选项条

    /**
     * Indices of the choices currently being edited; they are row positions, not option ids.
     */
    private List<Integer> mySelectedIndexs;  /**我的下标*/

    /**
     * Indices the user had chosen according to the last server data; cherkResultAction copies them
     * back into mySelectedIndexs to drop unsent edits.
     */
    private List<Integer> oldMySelectedIndexs;  /** 放下标*/

    private int maxSelectCount; //最大能选项数

    private DynamicList.Dynamic dynamic;     /** 动态模型*/

    private DynamicDetailVoteDetailViewCallBack callBack;

    /**
     * Row picked last, used in single-choice mode to clear the previous pick before marking a new
     * one.
     */
    private DynamicDetailVoteItemView lastSelectItem;

    public DynamicDetailVoteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_votedetail, this);
        bindUI();
    }

    public void bindUI() {

        voteItemsBgLinearLayout =(LinearLayout)findViewById(R.id.DynacmiDetailVoteDetail_voteItemsBgLinearLayout);
        voteOrreVoteTextView = (TextView)findViewById(R.id.DynacmiDetailVoteDetail_voteOrReVoteTextView);
        voteCherkResultTextView = (TextView)findViewById(R.id.DynacmiDetailVoteDetail_voteCherkResultTextView);
        maxSelectTextView = (TextView)findViewById(R.id.DynacmiDetailVoteDetail_maxSelectTextView);
        endTimeTextView = (TextView)findViewById(R.id.DynacmiDetailVoteDetail_endTimeTextView);

        voteCherkResultTextView.setOnClickListener(this);
        voteOrreVoteTextView.setOnClickListener(this);

        items = new ArrayList<>();

        mySelectedIndexs = new ArrayList<>();
        oldMySelectedIndexs = new ArrayList<>();

    }

    public void setDynamic(DynamicList.Dynamic dynamic) {
        //  每次进入 删除全部之前数据
        this.dynamic = dynamic;
        // The visible rows and the lists kept in fields are cleared here.
        voteItemsBgLinearLayout.removeAllViews();
        items.clear();
        mySelectedIndexs.clear();
        oldMySelectedIndexs.clear();

        /************* 初始化数据 ************/
        maxSelectCount = Integer.valueOf(dynamic.getVoteSelectNum());

        String endTime;

        // An empty end time means the poll has no deadline, shown as 长期, and the expiry check
        // below is skipped.
        if (dynamic.getVoteEndTime().length()==0) {
            endTime = "长期";
        } else {
            endTime = dynamic.getVoteEndTime();
        }

        maxSelectTextView.setText("最多选"+dynamic.getVoteSelectNum()+"项");
        endTimeTextView.setText("截止日期："+endTime);
        boolean showAssignVoteList = false;
        boolean flag;
        List<String> selectId = new ArrayList<>();
        // getVoteOptionList holds the user's own earlier choices. An empty list means not yet
        // voted, so rows open in selection mode; otherwise flag switches rows to results mode and
        // the chosen option ids are collected in selectId.
        if (dynamic.getVoteOptionList().size() == 0) {
            //  未参与过
            flag = false;
            voteCherkResultTextView.setVisibility(GONE);
            voteOrreVoteTextView.setText("投票");


        } else {
            //重投
            flag = true;
            voteCherkResultTextView.setVisibility(GONE);
            voteOrreVoteTextView.setText("重投");

            for (int i = 0;i < dynamic.getVoteOptionList().size(); i++){
                DynamicList.VoteOption  option             = dynamic.getVoteOptionList().get(i);
                selectId.add(option.getSele_option_id());
            }

        }

        // The poster who has not voted still sees results, with a button that, like 重投, leads into
        // revoteAction when pressed.
        if (selectId.size() == 0 && dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
            //主人
            showAssignVoteList = true;
            flag = true;
            voteOrreVoteTextView.setText("参与投票");
        }

        //  判断 是否过期
        boolean deadline = true;  //投票是否有效   false 无效 历史投票
        // judgeDateTime compares by day, so a poll ending today still counts as open; once past,
        // the button is greyed and made unclickable and rows show results.
        if (dynamic.getVoteEndTime().length() > 0) {
            deadline = judgeDateTime(dynamic.getVoteEndTime());
            if (!deadline){
                voteOrreVoteTextView.setText("投票已结束");
                voteOrreVoteTextView.setBackgroundColor(getResources().getColor(R.color.color_border));
                voteOrreVoteTextView.setClickable(false);
                flag = true;
            }
        }



        // One row per result option; setIndex stores the row's position i, which the selection
        // lists use instead of option ids.
        for (int i = 0; i < dynamic.getVoteOptionResultList().size(); i++) {

            DynamicList.VoteOption  option = dynamic.getVoteOptionResultList().get(i);

            DynamicDetailVoteItemView item = new DynamicDetailVoteItemView(getContext(), null);
            item.setTitle(option.getOption_title_mobile());
            item.setResult(option.getOptioncount()+"("+option.getOptionpercent()+"%)");
            item.setPercent(option.getOptionpercent());
            item.setOption_id(option.getOption_id());
            item.setIndex(i);
            item.setVote(flag);
            // In results mode, rows matching the user's earlier choices are marked and their
            // indices go into both selection lists, so cherkResultAction can restore them later.
            if (flag) {
                if(selectId.contains(option.getOption_id())){
                    item.setCurrentSelect(true);
                    item.setSelected(true);
                    lastSelectItem = item;
                    mySelectedIndexs.add(i);
                    oldMySelectedIndexs.add(i);
                    item.circleTextView.setVisibility(VISIBLE);
                } else {
                    item.circleTextView.setVisibility(INVISIBLE);
                }
            }

            // With no earlier choices there is nothing to mark, so the circle is removed from
            // layout for an expired poll or for the owner's view.
            if (!deadline && selectId.size() == 0) {
                item.circleTextView.setVisibility(GONE);
            }

            if (showAssignVoteList == true && selectId.size() == 0){
                item.circleTextView.setVisibility(GONE);
            }

            voteItemsBgLinearLayout.addView(item);

            // Clicks on a row change the selection only while the button reads 投票, which is
            // selection mode; in results mode they do nothing.
            item.setCallBack(new DynamicDetailVoteItemView.DynamicDetailVoteItemViewCallBack() {
                @Override
                public void action(DynamicDetailVoteItemView item) {

                    if (voteOrreVoteTextView.getText().toString().equals("投票")) {
                        // Single choice: the previous row is cleared and this one toggled.
                        // Clicking the row already picked first clears it, then toggles it back
                        // on, so it stays selected and the list keeps its one index.
                        if (maxSelectCount == 1){
                            //单选

                            if (lastSelectItem != null) {
                                lastSelectItem.setSelected(false);
                            }

                            item.setSelected(!item.isSelected());
                            lastSelectItem = item;
                            if (item.isSelected()) {
                                // removeAll on itself empties the list, leaving only the new
                                // index.
                                mySelectedIndexs.removeAll(mySelectedIndexs);
                                mySelectedIndexs.add(item.getIndex());
                            } else {
                                if (mySelectedIndexs.contains(item.getIndex())) {
                                    // getIndex returns an Integer, so this calls remove(Object)
                                    // and drops the matching value rather than the element at that
                                    // position; e.g. with [0, 2] and index 2 the list becomes [0].
                                    mySelectedIndexs.remove(item.getIndex());
                                }
                            }


                        } else {
                            //多选

                            if (!item.isSelected()) {
                                // Multiple choice: a new pick is refused with a toast once
                                // maxSelectCount indices are held, while unpicking always
                                // succeeds.
                                if (mySelectedIndexs.size() == maxSelectCount) {
                                    ToastUtil.show(getContext(), "已达最大可选数");
                                } else {
                                    item.setSelected(true);
                                    mySelectedIndexs.add(item.getIndex());
                                }
                            } else {
                                item.setSelected(false);
                                if (mySelectedIndexs.contains(item.getIndex())) {
                                    mySelectedIndexs.remove(item.getIndex());
                                }
                            }

                        }

                    }

                }
            });

            items.add(item);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.DynacmiDetailVoteDetail_voteCherkResultTextView:
                //查看结果
                cherkResultAction();
                break;
            // The label decides the action: 投票 submits once at least one choice exists, while 重投
            // and 参与投票 both enter selection mode.
            case R.id.DynacmiDetailVoteDetail_voteOrReVoteTextView:
                //投票OR重投
                if(voteOrreVoteTextView.getText().equals("投票")) {
                    //投票
                    if (mySelectedIndexs.size() > 0) {
                        voteAction();
                    }else {
                        ToastUtil.show(getContext(),"请选择");
                    }

                } else {
                    //重投
                    revoteAction();
                }
                break;

        }
    }

    /**
     *  重投
     */
    public void revoteAction(){
        // Enters selection mode. The result button is shown so the user can go back, and
        // setVote(false) on each row hides counts and empties its bar. mySelectedIndexs is kept,
        // so earlier choices stay marked as the starting selection.
        voteCherkResultTextView.setVisibility(VISIBLE);
        voteOrreVoteTextView.setText("投票");
        for (int i = 0; i < items.size(); i++) {
            DynamicDetailVoteItemView item = items.get(i);
            item.setVote(false);

            item.circleTextView.setVisibility(VISIBLE);
        }
    }

    /**
     *  查看结果
     */
    public void cherkResultAction() {
        // Returns to results mode without sending anything.
        voteCherkResultTextView.setVisibility(GONE);
        voteOrreVoteTextView.setText("重投");
        boolean flag = false;
        // The poster with no recorded choice gets 参与投票 again and rows without circles, as in
        // setDynamic.
        if (oldMySelectedIndexs.size()==0 && dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
            voteOrreVoteTextView.setText("参与投票");
            flag = true;
        }
        for (int i = 0; i < items.size(); i++) {
            DynamicDetailVoteItemView item = items.get(i);
            item.setVote(true);
            // Percentages are reloaded from dynamic because setVote(false) in revoteAction reset
            // each bar to zero; item i is paired with result option i.
            item.setPercent(dynamic.getVoteOptionResultList().get(i).getOptionpercent());
            if (oldMySelectedIndexs.contains(i)) {
                item.setCurrentSelect(true);
                item.setSelected(true);
                lastSelectItem = item;
                item.circleTextView.setVisibility(VISIBLE);
            } else {
                item.setSelected(false);

                item.circleTextView.setVisibility(INVISIBLE);
            }

            if (flag == true && oldMySelectedIndexs.size() == 0) {
                item.circleTextView.setVisibility(GONE);
            }
        }
        // Unsent edits are discarded by resetting the working selection to the last known choices.
        mySelectedIndexs.removeAll(mySelectedIndexs);
        mySelectedIndexs.addAll(oldMySelectedIndexs);
    }

    /**
     *  投票
     */
    public void voteAction() {

        // The request is sent from the dialog's sureAction callback, with the text and sync flag
        // entered there.
        VoteDialog voteDialog = new VoteDialog(getContext());
        voteDialog.show();
        voteDialog.setCallBack(new VoteDialog.VoteDialogCallBack() {
            @Override
            public void sureAction(String uri, String text, boolean isSync) {
                sendVoteRequest(text, isSync);
            }
        });
        voteDialog.setShowPrice(false);
    }

    /**
     *  发送投票请求
     */
    public void sendVoteRequest(String text, boolean isSync) {

        String return_id = "";
        String return_title = "";

        // Selected options are joined in result-list order: each id is prefixed by &option_id= and
        // each title by a comma.
        for (int i = 0; i < dynamic.getVoteOptionResultList().size(); i++) {
            DynamicList.VoteOption option = dynamic.getVoteOptionResultList().get(i);
            if (mySelectedIndexs.contains(i)) {
                return_id+= "&option_id="+option.getOption_id();
                return_title += ","+option.getOption_title();
            }
        }

        // Cuts the leading 11-character &option_id= and the leading comma. Example: picks with ids
        // 5 and 7 titled A and B give &option_id=5&option_id=7 and ,A,B, which become
        // 5&option_id=7 and A,B.
        if (return_id.length()>11) {return_id = return_id.substring(11);}
        if (return_title.length()>1) {return_title = return_title.substring(1);}


        Map<String,String> map = new HashMap<>();

        // vblogflag is the text true when the dialog's sync option was set, otherwise empty;
        // free-text fields are URL-encoded before going into the map.
        map.put("vblogflag"     , isSync ? "true" : "");
        map.put("title"         , URLEncodingUtil.toURLEncoded(dynamic.getTitle()));
        map.put("voteUserID"    , dynamic.getUserId());
        map.put("say_content"   , URLEncodingUtil.toURLEncoded(text));
        map.put("app_type"      , dynamic.getAppType());
        map.put("app_id"        , "");
        map.put("thePeriod"     , "");
        map.put("option_id"     , return_id);
        map.put("vote_id"       , dynamic.getObjectId());
        map.put("refresh"       , "");
        map.put("option_title"  , URLEncodingUtil.toURLEncoded(return_title));
        map.put("select_num"    , dynamic.getVoteSelectNum());


        RequestDataUtils.getData("/mobile/common/votesubmit.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                Log.v("???",resultString);
                // The reply is parsed into VoteResultDetailModel; msg selects the outcome, and on
                // success getVoteMap carries the updated poll.
                VoteResultDetailModel model = gson.fromJson(resultString,VoteResultDetailModel.class);
                if (model.getMsg().equals("success")){
                    ToastUtil.show(getContext(),"投票成功");

                    // This local shadows the field; the field is updated as well, since
                    // cherkResultAction later reads it.
                    DynamicList.Dynamic dynamic = model.getVoteMap();
                    DynamicDetailVoteDetailView.this.dynamic = dynamic;

                    voteCherkResultTextView.setVisibility(GONE);
                    voteOrreVoteTextView.setText("重投");



                    // Both selection lists are rebuilt from the returned user choices so they
                    // match the server.
                    List<String> selectId = new ArrayList<>();
                    //  得到 放下标
                    mySelectedIndexs.removeAll(mySelectedIndexs);
                    oldMySelectedIndexs.removeAll(oldMySelectedIndexs);


                        for (int i = 0;i < dynamic.getVoteOptionList().size(); i++){
                            DynamicList.VoteOption  option             = dynamic.getVoteOptionList().get(i);
                            selectId.add(option.getSele_option_id());
                        }

                        // Rows are reused by position rather than recreated. The returned result
                        // list must therefore have the same options in the same order as when
                        // setDynamic built items; an extra option makes items.get throw
                        // IndexOutOfBoundsException.
                        for (int i = 0; i < dynamic.getVoteOptionResultList().size(); i++) {

                            DynamicList.VoteOption option = dynamic.getVoteOptionResultList().get(i);

                            DynamicDetailVoteItemView item = items.get(i);
                            item.setTitle(option.getOption_title_mobile());
                            item.setResult(option.getOptioncount()+"("+option.getOptionpercent()+"%)");
                            item.setPercent(option.getOptionpercent());
                            item.setOption_id(option.getOption_id());
                            item.setIndex(i);
                            item.setVote(true);

                            if(selectId.contains(option.getOption_id())){
                                item.setCurrentSelect(true);
                                item.setSelected(true);
                                lastSelectItem = item;
                                mySelectedIndexs.add(i);
                                oldMySelectedIndexs.add(i);
                                item.circleTextView.setVisibility(VISIBLE);
                            } else {
                                item.setSelected(false);
                                item.circleTextView.setVisibility(INVISIBLE);
                            }

                        }

                    // The listener gets the new total vote count from the returned poll.
                    if (callBack != null) {
                        callBack.voteSuccessAction(dynamic.getVoteCount());
                    }

                }else if(model.getMsg().equals("NOT_OPERATE")){
                    // Known failure codes get their own message. Any other code with non-empty
                    // msgContent is reported as a sensitive-word rejection, and the rest as a
                    // generic failure.
                    ToastUtil.show(getContext(),"该账号已被禁言");
                } else if (model.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                } else if (model.getMsgContent().length()>0){
                    ToastUtil.show(getContext(),"内容含有敏感词");
                } else {
                    ToastUtil.show(getContext(),"投票失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());

    }

    public void setCallBack(DynamicDetailVoteDetailViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host to learn of a successful vote; the argument is the poll's updated
     * vote count as a string.
     */
    public interface DynamicDetailVoteDetailViewCallBack {
        void voteSuccessAction(String number);
    }

    /**
     * Returns true while the poll is still open. The current moment is formatted to yyyy-MM-dd and
     * parsed back, so both dates fall at midnight and only the day is compared; an end date equal
     * to today returns true. DateFormat.parse reads only the leading date, so any text after it,
     * such as a time, is ignored.
     */
    public static boolean judgeDateTime(String sDate) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //当前日期
        Date date = new Date();
        String current_date = s.format(date);

        System.out.println(current_date);
        System.out.println(sDate+"?????????");
        Date cur_date = null;
        Date pre_date = null;
        try {
            pre_date = s.parse(sDate);
            cur_date = s.parse(current_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean flag = cur_date.getTime() <= pre_date.getTime();
        return flag;
    }
}
