/*
 * Lets the user compose a vote with a title, optional details, 2 to 20 options, a maximum number
 * of choices, a validity period and tags, and then publish it or save it as a draft. The
 * constructor inflates the layout, binds the widgets and installs the text watchers. It then
 * derives a draft key from the discussion type held in PublishValueSingleton and restores any
 * draft stored under that key. Almost every edit calls saveChange, which writes the form into
 * DraftsBoxUtil, and title and option edits also recompute isCanPublish and report it through
 * callBack. sendPublishVoteRequest picks an endpoint from isSaveAction, isEdit and isUpdateDraft,
 * posts the form and, on success, clears the draft, reloads the lists and finishes whichever
 * hosting activity isEdit selects.
 */
package com.zalnetra.finance.function.publish.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.detail.view.DynamicTagView;
import com.zalnetra.finance.function.dialog.VoteTimeLimitDialog;
import com.zalnetra.finance.function.publish.controller.EditVoteActivity;
import com.zalnetra.finance.function.publish.controller.PublishActivity;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.view.tag.PublishAddTagView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.DraftsBoxUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//发起投票界面
public class PublishVoteView extends LinearLayout implements View.OnClickListener {

    /**
     * Limited to 100 by LengthFilter; while it is empty, isCanPublish stays false.
     */
    public EditText titleEditText;
    public EditText reasonEditText;
    /**
     * Holds the option rows in the same order as optionViews.
     */
    private LinearLayout optionsBgLinearLayout;
    private TextView addOptionTextView;
    //有效期
    private RelativeLayout youxiaoqiItem;
    /**
     * Shows the chosen period; for the custom type "6" its text is itself sent as the end date.
     */
    public TextView youxiaoqiTextView;
    //最多票数
    private TextView downMaxCountTextView, upMaxCountTextView;
    /**
     * Shows "单选" when the count is 1 and the number otherwise; the click handlers parse maxCount
     * back from this text rather than trusting the field.
     */
    public TextView maxCountTextView;
    //标签
    private LinearLayout tagsBgView;
    private String tip;
    /**
     * Kept between 2 and 20 entries by addOption and the delete callback; index i matches the i-th
     * child of optionsBgLinearLayout.
     */
    public List<PublishVoteOptionView> optionViews;
    /**
     * Ranges from 1 up to the option count, sent as vote.select_num and saved in the draft as
     * vote_limit.
     */
    public Integer maxCount;
    /**
     * Built once in bindUI, so its minimum date is the day after the view was created.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Shown when a request starts and hidden in both the response and the error callbacks.
     */
    public AVLoadingIndicatorView indicatorView;


    //回调
    private PublishVoteViewCallBack callBack;

    //发表按钮是否可以点击
    public boolean isCanPublish;

    //选中的有效期类型
    public String myendTimeType;


    //编辑
    public boolean isEdit=false;
    /**
     * Sent as vote.vote_id when updating, or as draftId when publishing a stored draft.
     */
    public String voteId="";
    /**
     * Replaces the computed pageBbsId only when both isEdit and isUpdateDraft are set.
     */
    public String draftsPageBbsId;
    /**
     * Together with isEdit, marks the edited vote as a draft, so publishing goes to votecreate
     * with draftId instead of voteupdate.
     */
    public boolean isUpdateDraft=false;
    /**
     * Set by saveAction; it selects the draft endpoints, the parameters and the success and
     * failure toasts.
     */
    public boolean isSaveAction=false;//是否为保存动作

    /**
     * Finished after a request when isEdit is true; it must be assigned before a request
     * completes.
     */
    public EditVoteActivity editVoteActivity;
    /**
     * Finished after a request when isEdit is false, and always by notSaveAction.
     */
    public PublishActivity publishActivity;


    /**
     * The order matters: the watchers in setUp need the widgets from bindUI, and dealDraftType
     * runs last, so restoring a draft fires those watchers against a fully built form.
     */
    public PublishVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_vote, this);
        bindUI();
        setUp();
        dealDraftType();
    }

    //获取界面对象
    public void bindUI(){
        titleEditText = (EditText) findViewById(R.id.PublishVoteView_titleEditText);
        reasonEditText = (EditText) findViewById(R.id.PublishVoteView_reasonEditText);
        optionsBgLinearLayout = (LinearLayout) findViewById(R.id.PublishVoteView_optionsBgLinearLayout);
        addOptionTextView = (TextView) findViewById(R.id.PublishVoteView_addOptionTextView);
        youxiaoqiItem = (RelativeLayout) findViewById(R.id.PublishVoteView_youxiaoqiItem);
        youxiaoqiTextView = (TextView) findViewById(R.id.PublishVoteView_youxiaoqiTextView);
        downMaxCountTextView = (TextView) findViewById(R.id.PublishVoteView_downMaxcountTextView);
        maxCountTextView = (TextView) findViewById(R.id.PublishVoteView_maxcountTextView);
        upMaxCountTextView = (TextView) findViewById(R.id.PublishVoteView_upMaxcountTextView);
        tagsBgView = (LinearLayout) findViewById(R.id.PublishVoteView_PublishTagsBgView);
        indicatorView =(AVLoadingIndicatorView)findViewById(R.id.PublishVoteView_LoadingIndicatorView);
        // Hidden until a request is sent.
        indicatorView.hide();

        addOptionTextView.setOnClickListener(this);
        downMaxCountTextView.setOnClickListener(this);
        upMaxCountTextView.setOnClickListener(this);
        youxiaoqiItem.setOnClickListener(this);

        //默认有效期类型
        myendTimeType="5";

        // Caps the title at 100 and the details at 10000, as LengthFilter counts them.
        titleEditText.setFilters(new InputFilter[]{new LengthFilter(100,getContext())});
        reasonEditText.setFilters(new InputFilter[]{new LengthFilter(10000,getContext())});

        //自定义日期选择框
        Calendar calendar=Calendar.getInstance();
        //不能选择今天 所以日期加一
        calendar.add(Calendar.DATE,1);
        // The picker opens on tomorrow. onDateSet builds an unpadded date: month index 0 becomes
        // "1", so the 5th of the first month gives "year-1-5", unlike the yyyy-MM-dd used for
        // preset periods.
        datePickerDialog = new DatePickerDialog(getContext(),DatePickerDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String str=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                youxiaoqiTextView.setText(str);
                // Type "6" makes getAfterMonthDay return the text just set as the end time.
                myendTimeType="6";
                saveChange();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only tomorrow or later can be picked, with the minimum fixed at construction time.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        //最多投票数从1开始
        maxCount=1;

        //选项
        optionViews=new ArrayList<PublishVoteOptionView>();
        // Starts with two empty rows, the minimum the delete callback keeps; confiOptions assumes
        // these two rows already exist.
        for(int i=0;i<2;i++){
            addOption();
        }

    }
    public void setUp(){
        //标题响应
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty title allows publishing only if every option has text; an empty
                // title always disables it. callBack is null-checked because setCallBack may come
                // after construction.
                if(s.length()>0){
                    //所有选项都有内容时才可以发表
                    isCanPublish=isAllOptionsHaveContent()?true:false;
                    if(callBack!=null){
                        callBack.action(isCanPublish);
                    }
                }
                else {
                    isCanPublish=false;
                    if(callBack!=null){
                        callBack.action(false);
                    }
                }
                // Saves the draft on every change to the title.
                saveChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //原因响应
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The details never affect isCanPublish; they are only saved.
                saveChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.PublishVoteView_addOptionTextView:{
                addOption();
            }break;
            case R.id.PublishVoteView_downMaxcountTextView:{
                // Reads the current count from the display, where "单选" stands for 1.
                if(maxCountTextView.getText().equals("单选")){
                    maxCount=1;
                }
                else {
                    maxCount=Integer.valueOf(maxCountTextView.getText().toString());
                }
                // Never goes below 1: "3" becomes 2 and shows "2", while "2" becomes 1 and shows
                // "单选".
                if(maxCount!=1){
                    maxCount--;
                }
                maxCountTextView.setText(maxCount==1?"单选":String.valueOf(maxCount));
                saveChange();
            }break;
            case R.id.PublishVoteView_upMaxcountTextView:{
                if(maxCountTextView.getText().equals("单选")){
                    maxCount=1;
                }
                else {
                    maxCount=Integer.valueOf(maxCountTextView.getText().toString());
                }
                // Capped at the current option count: with 2 options, "单选" becomes 2 and a further
                // click leaves it at 2. Since there are always at least two options, this branch
                // always displays a number.
                if(maxCount<optionViews.size()){
                    maxCount++;
                }
                maxCountTextView.setText(String.valueOf(maxCount));
                saveChange();
            }break;
            case R.id.PublishVoteView_youxiaoqiItem:{
                // A new dialog is created on each tap. Its callback reports the label and type id
                // the user picked.
                VoteTimeLimitDialog timeLimitDialog=new VoteTimeLimitDialog(getContext());
                timeLimitDialog.setCallBack(new VoteTimeLimitDialog.VoteTimeLimitDialogCallBack() {
                    @Override
                    public void sureAction(String choiceDate,String timeId) {
                        // "自定义" defers to datePickerDialog, whose onDateSet sets the text and type
                        // "6" itself.
                        if(choiceDate.equals("自定义")){
                            //自定义日期框
                            datePickerDialog.show();
                        }
                        else {
                            youxiaoqiTextView.setText(choiceDate);
                            //选中时间类型
                            myendTimeType=timeId;
                        }

                        // For a preset period, myendTimeType is updated before this save; for a
                        // custom period, it is set when a date is picked.
                        saveChange();
                    }
                });
                timeLimitDialog.show();
                // Passes the current label so the dialog can mark the current choice; this is
                // called after show.
                timeLimitDialog.setType(youxiaoqiTextView.getText().toString());

            }break;
        }
    }

    //添加投票选项
    public void addOption(){
        // Options are capped at 20. Each new row's hint is numbered by position, so the third row
        // gets "选项3".
        if(optionViews.size()<20){
            PublishVoteOptionView optionView=new PublishVoteOptionView(getContext(),null);
            optionView.setHint("选项"+String.valueOf(optionViews.size()+1));
            optionView.setCallBack(new PublishVoteOptionView.PublishVoteOptionViewCallBack() {
                @Override
                public void action(PublishVoteOptionView vote) {
                    // Removes a row only while more than two exist. It then renumbers every hint,
                    // so deleting row 2 of 4 turns the old rows 3 and 4 into "选项2" and "选项3".
                    if(optionViews.size()>2){
                        //不小于最少选项限制
                        optionsBgLinearLayout.removeView(vote);
                        optionViews.remove(vote);
                        //修改选项hint
                        for(int i=0;i<optionViews.size();i++){
                            PublishVoteOptionView option= (PublishVoteOptionView) optionViews.get(i);
                            option.setHint("选项"+String.valueOf(i+1));
                        }
                    }
                    else {
                        ToastUtil.show(getContext(),"已达最少选项,不能继续删除");
                    }
                }

                @Override
                public void textChangeAction() {
                    //所有选项都有内容时才可以发表
                    if(isAllOptionsHaveContent()&&(titleEditText.getText().toString().length()>0)){
                        isCanPublish=true;
                    }
                    else {
                        isCanPublish=false;
                    }
                    if(callBack!=null){
                        callBack.action(isCanPublish);
                    }
                    saveChange();

                }
            });
            // Adding to the layout and to the list together keeps their indexes aligned.
            optionsBgLinearLayout.addView(optionView);
            optionViews.add(optionView);
        }
        else {
            ToastUtil.show(getContext(),"投票选项不可超过20个");
        }

    }

    //创建标签
    public void creatTags(){
        // Rebuilds every tag view from scratch from the singleton's selected tags.
        tagsBgView.removeAllViews();

        PublishValueSingleton singleton=PublishValueSingleton.getInstance();

        //测量长度,如果超过阈值则不在继续添加标签
        float width=0;
        boolean more=false;

        //创建选中的标签
        for(int i=0;i<singleton.getSelectedtTags().size();i++){
            String title=singleton.getSelectedtTags().get(i);
            DynamicTagView tagView=new DynamicTagView(getContext(),null);
            tagView.setTitle(title);

            //默认和其他选中一起改变属性
            if(title.equals(singleton.getOtherTagName())){
                tagView.setSelected(true);
                tagView.contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            }

            // The width is cumulative: each tag adds dp_20 plus its measured text. Suppose dp_20
            // is 40 px, dp_300 is 600 px and the tags measure 200, 300 and 100 px; the totals 240
            // and 580 are shown, and 720 is not. Later tags are then never shown, however short,
            // because the total only grows.
            width=width+ getResources().getDimensionPixelSize(R.dimen.dp_20)+tagView.contentTextView.getPaint().measureText(title);

            if(width<getResources().getDimensionPixelSize(R.dimen.dp_300)){
                tagsBgView.addView(tagView);
            }
            else {
                more=true;
            }
        }

        // The add button always comes last; more tells it that some tags were left out, and
        // tapping it opens PublishEditTagsActivity.
        PublishAddTagView addTagView=new PublishAddTagView(getContext(),null);
        addTagView.setMore(more);
        addTagView.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {

            //跳转标签编辑页面
            @Override
            public void action(PublishAddTagView view) {
                Intent intent=new Intent(view.getContext(), PublishEditTagsActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        tagsBgView.addView(addTagView);


        // Saves so the draft's vote_tags matches the tags now shown.
        saveChange();

        System.out.println("投票创建标签");
    }

    //发起请求
    public void sendPublishVoteRequest(){
        indicatorView.show();

        // Joins the options with commas and strips the leading one, so "A" and "B" become ",A,B"
        // and then "A,B".
        String options_title="";
        for(int i=0;i<optionViews.size();i++){
            options_title=options_title+","+ optionViews.get(i).optionEditText.getText();
        }
        options_title=options_title.substring(1);


        String url="";
        // Save on a new vote goes to saveVoteDraft, save while editing to updateVoteDraft, publish
        // while editing a non-draft to voteupdate, and anything else (a new vote or a draft being
        // published) to votecreate.
        if(isSaveAction){
            if(!isEdit){
                //保存草稿
                url="/mobile/common/saveVoteDraft.htm";
            }
            if(isEdit){
                //保存修改的草稿
                url="/mobile/common/updateVoteDraft.htm";

            }
        }
        else {
            if(isEdit&&!isUpdateDraft){
                //编辑投票
                url="/mobile/common/voteupdate.htm";
            }
            else {
                //发表
                url="/mobile/common/votecreate.htm";
            }
        }


        Map<String,String> params=new HashMap<String ,String>();

        PublishValueSingleton singleton=PublishValueSingleton.getInstance();
        String stock_name="";
        String stock_code="";
        // This default is kept for the shadow and general discussion types. The stock type builds
        // the id from the stock object id, and every other type sends an empty id.
        String pageBbsid="S1A2011P04";
        String app_id="";

        if(singleton.getType().equals("股票讨论区")){
            stock_name= singleton.getStockName();
            stock_code= singleton.getStockCode();
            pageBbsid="S1A2011P13TSOO"+singleton.getStockObjectId();
            app_id=singleton.getStockObjectId();
        }
        else if(!singleton.getType().equals("影子讨论区")&&!singleton.getType().equals("综合讨论区")){
            pageBbsid="";
        }

        //草稿重设pageBbsid
        if(isEdit&&isUpdateDraft){
            pageBbsid=draftsPageBbsId;
        }

        // The shadow type sends the nickname as the tag; the other types send the selected tags
        // joined by commas.
        if(singleton.getType().equals("影子讨论区")){
            //影子标签
            params.put("vote.tags",singleton.getShadowNickName());
        }
        else {
            //普通标签
            params.put("vote.tags",getTagsString());
        }

        String content=reasonEditText.getText().toString();
        // The details are sent as HTML-like text, e.g. "a b\nc" → "a&nbsp;b<br/>c". A "\r\n" pair
        // yields two <br/>.
        content=content.replace("\n","<br/>").replace("\r","<br/>").replace(" ","&nbsp;");
        params.put("vote.app_id",app_id);
        params.put("vote.circleId","");
        params.put("vote.stockName",stock_name);
        params.put("vote.reference_object_id","");
        params.put("vote.topicId","");
        params.put("returnPageFlag","0");
        params.put("vote.pageBbsId",pageBbsid);
        params.put("vote.stockCode",stock_code);
        params.put("vote.app_type","2011");
        params.put("vote.reference_object_type","");
        // Derived from myendTimeType, e.g. "1" sends an empty end time and "6" sends the picked
        // date.
        params.put("end_time",getAfterMonthDay(myendTimeType));
        params.put("option_title",options_title);
        params.put("vote.end_time_type",myendTimeType);
        params.put("vote.select_num",String.valueOf(maxCount));
        params.put("vote.content",content);
        params.put("vote.title",titleEditText.getText().toString());

        //添加vote_id和circleId
        if(isSaveAction){
            if(isEdit){
                //保存修改内容
                params.put("vote.vote_id",voteId);
                params.put("circleId","");
            }
        }
        else {
            if(isEdit&&!isUpdateDraft){
                //编辑投票
                params.put("vote.vote_id",voteId);
                params.put("circleId","");
            }
            else if(isEdit){
                //发表草稿
                params.put("draftId",voteId);
            }
        }

        RequestDataUtils.postData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                Log.v("",str);

                // On "success" it shows a toast, clears the draft, reloads the lists and finishes
                // the hosting activity chosen by isEdit.
                MsgModel msgModel=new Gson().fromJson(str,MsgModel.class);

                if(msgModel.getMsg().equals("success")){
                    String toastStr;
                    if(isSaveAction){
                        toastStr="保存成功";
                    }
                    else {
                        toastStr="发表成功";
                    }
                    ToastUtil.show(getContext(),toastStr);

                    //清空草稿
                    DraftsBoxUtil.deleteDraft(getContext(),draftsType);

                    //刷新
                    callBackReload();

                    if(isEdit){
                        editVoteActivity.finish();
                    }
                    else {
                        publishActivity.finish();
                    }
                }
                else if(msgModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(),"该账号已被禁言");
                }
                else if(msgModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                }
                else if(msgModel.getMsgContent().length()>0){
                    //敏感词
                    if(msgModel.getMsgContent().contains("标题")){
                        ToastUtil.show(getContext(),"标题含有敏感词");
                    }
                    else {
                        ToastUtil.show(getContext(),"内容含有敏感词");
                    }
                }
                else {
                    // An unrecognised failure also closes the page.
                    ToastUtil.show(getContext(),"发表失败");
                    if(isEdit){
                        editVoteActivity.finish();
                    }
                    else {
                        publishActivity.finish();
                    }
                }

                // Runs after every response branch.
                indicatorView.hide();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {
                // A network error keeps the page open and only shows a toast.
                indicatorView.hide();
                ToastUtil.show(getContext(),isSaveAction?"保存失败":"发表失败");
            }
        },getContext());

    }

    //选中标签
    public String getTagsString(){
        // Joins the selected tags with commas; an empty list gives "" because the strip only runs
        // on non-empty text.
        String tags="";

        //tags
        PublishValueSingleton singleton=PublishValueSingleton.getInstance();
        for(int i=0;i<singleton.getSelectedtTags().size();i++){
            tags=tags+","+singleton.getSelectedtTags().get(i);
        }
        if(tags.length()>0){
            tags=tags.substring(1);
        }

        return tags;
    }

    public void setCallBack(PublishVoteViewCallBack callBack) {
        this.callBack = callBack;
    }
    //详情hint
    public void setTip(String str){
        // A null tip is stored as ""; the hint is the same fixed text either way.
        if(str==null){
            str="";
        }
        tip=str;
        reasonEditText.setHint("投票详情（选填）");
    }

    /**
     * The type codes map as follows: "1" gives no end date, "6" gives the picked date text, "5" is
     * 1 month, "4" is 3, "3" is 6 and "2" is 12. Any other number falls through with 1 month, and
     * non-numeric text makes parseInt throw. Despite its name, day counts months.
     */
    public String getAfterMonthDay(String endtype){
        int day=1;

        int type=Integer.parseInt(endtype);
        if(type==1){
            return "";
        }
        else if(type==6){
            //自定义
            return youxiaoqiTextView.getText().toString();
        }
        else if(type==5){
            day=1;
        }
        else {
            if(type==4){
                //三个月
                day=3;
            }
            else if(type==3){
                //六个月
                day=6;
            }
            else if(type==2){
                //十二个月
                day=12;
            }
        }
        //日期格式
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        // Adds whole months to now, so an end-of-month day is clamped to the last day of a shorter
        // target month, as Calendar does.
        calendar.add(Calendar.MONTH, day);
        Date monthAfter= calendar.getTime();
        String time=dfs.format(monthAfter);

        return time;
    }

    //所有选项都有内容
    public boolean isAllOptionsHaveContent(){
        // Checks every option without stopping early; an empty list counts as all having content.
        boolean isAllhave=true;
        for (int i=0;i<optionViews.size();i++){
            PublishVoteOptionView optionView= (PublishVoteOptionView) optionViews.get(i) ;
            if(optionView.optionEditText.getText().toString().length()==0){
                isAllhave=false;
            }
        }
        return isAllhave;
    }

    //刷新列表
    public void callBackReload(){
        // Either list may be absent, so each is reloaded only if the singleton holds it.
        DynamicRecyclerView homePageRecyclerView= PublishValueSingleton.getInstance().getHomepageDiscussRecyclerView();
        DynamicRecyclerView stockDetailRecyclerView= PublishValueSingleton.getInstance().getStockDetailDiscussRecyclerView();

        if(homePageRecyclerView!=null){
            //首页刷新
            homePageRecyclerView.reload();
        }
        if(stockDetailRecyclerView!=null){
            //股票详情刷新
            stockDetailRecyclerView.reload();
        }
    }

    //草稿
    private String draftsType;//key
    //保存内容
    public void saveChange(){
        // Reads the existing map and overwrites five keys, leaving any other keys as they were.
        // The validity period is not among the saved keys.
        Map<String,String> draftMap=DraftsBoxUtil.getDrafts(getContext(),draftsType);

        String title=titleEditText.getText().toString();
        String content=reasonEditText.getText().toString();

        //tags
        String tags=getTagsString();

        //option
        String option="";
        for(int i=0;i<optionViews.size();i++){
            option=option+","+ optionViews.get(i).optionEditText.getText();
        }
        // At least two options always exist, so there is always a leading comma to strip.
        option=option.substring(1);

        //limit
        String limit=String.valueOf(maxCount);


        draftMap.put("vote_title",title);
        draftMap.put("vote_content",content);
        draftMap.put("vote_tags",tags);
        draftMap.put("vote_option",option);
        draftMap.put("vote_limit",limit);

        DraftsBoxUtil.saveToDraft(getContext(),draftsType,draftMap);
    }

    //还原草稿
    public void setUpDraft(){
        // Expects all five keys. The values are read into locals first because setting text below
        // fires the watchers, whose saveChange calls overwrite the stored map with a partly
        // restored form.
        Map<String,String> draftMap=DraftsBoxUtil.getDrafts(getContext(),draftsType);

        String title=draftMap.get("vote_title").toString();
        String content=draftMap.get("vote_content").toString();
        String tags=draftMap.get("vote_tags").toString();
        String option=draftMap.get("vote_option").toString();
        String limit=draftMap.get("vote_limit").toString();

        //转换
        String[] optionArray=option.split(",");
        List<DynamicList.VoteOption> voteOptions=new ArrayList<DynamicList.VoteOption>();
        for(int i=0;i<optionArray.length;i++){
            String str=optionArray[i];
            DynamicList.VoteOption voteOption=new DynamicList.VoteOption();
            voteOption.setOption_title(str);
            voteOptions.add(voteOption);
        }

        //配置
        confiTitleAndContent(title,content);
        confiOptions(voteOptions);
        confiTags(tags);
        confiMaxCount(limit);
    }

    //保存
    public void saveAction(){
        //保存草稿
        isSaveAction=true;
        // The draft is deleted right after the request is queued, before any response arrives; a
        // successful response also deletes it.
        sendPublishVoteRequest();
        //清空草稿箱
        DraftsBoxUtil.deleteDraft(getContext(),draftsType);
    }
    //不保存
    public void notSaveAction(){
        //清空草稿箱
        DraftsBoxUtil.deleteDraft(getContext(),draftsType);
        // Always finishes publishActivity, even when editing.
        publishActivity.finish();
    }

    //确定草稿key
    public void dealDraftType(){
        // Each discussion type gets its own draft key, with stocks told apart by stock code. The
        // shadow type leaves draftsType unset, and a draft is restored only if DraftsBoxUtil
        // reports one under the key.
        PublishValueSingleton singleton=PublishValueSingleton.getInstance();

            if(singleton.getType().equals("股票讨论区")){
                //区分股票
                draftsType="vote_"+singleton.getStockCode();
            }
            else  if(singleton.getType().equals("影子讨论区")){
                //影子讨论区不设置草稿key
            }
            else  if(singleton.getType().equals("综合讨论区")){
                //区分综合讨论
                draftsType="vote_discussion";
            }
            else {
                //个人动态
                draftsType="vote_user";
            }

            //判断是否包含
            boolean isHaving=DraftsBoxUtil.isContains(getContext(),draftsType);
            if(isHaving){
                setUpDraft();
            }
    }


    //设置title和content
    public void confiTitleAndContent(String title,String content){
        titleEditText.setText(title);
        // Draft content is raw text, but the server content is HTML-like markup, so it passes
        // through DealHtmlStringUtil with a 16dp size.
        reasonEditText.setText(DealHtmlStringUtil.deal(content,getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16)));
    }
    //设置投票标签
    public void confiTags(String tags){
        // "".split(",") yields one empty string, so an empty draft restores a single empty tag,
        // which getTagsString turns back into "".
        String[] tagArray=tags.split(",");
        List tagList=new ArrayList<>();
        for (String str:tagArray){
            tagList.add(str);
        }

        PublishValueSingleton singleton=PublishValueSingleton.getInstance();
        // The same list object becomes both the default and the selected tags; creatTags then
        // redraws the tags and saves the draft.
        singleton.setDefaultTags(tagList);
        singleton.setSelectedtTags(tagList);

        creatTags();
    }
    //设置投票选项
    public void confiOptions(List<DynamicList.VoteOption> voteBeans){
        //默认有两个空白选项
        for(int j=0;j<voteBeans.size()-2;j++){
            addOption();
        }

        //赋值
        for (int i=0;i<voteBeans.size();i++){
            DynamicList.VoteOption newsVoteBean=voteBeans.get(i);
            PublishVoteOptionView optionView=optionViews.get(i);
            optionView.optionEditText.setText(newsVoteBean.getOption_title());
        }

    }
    //设置投票格式
    public void confiMaxCount(String limit){
        // "1" is shown as "单选", matching the click handlers; a non-numeric limit makes
        // Integer.valueOf throw.
        maxCountTextView.setText(limit);
        if(limit.equals("1")){
            maxCountTextView.setText("单选");
        }

        //最多投票数从1开始
        maxCount=Integer.valueOf(limit);
    }
    //设置有效期
    public void confiEndTime(String endTime){
        // An empty end time is shown as "长期议题"; myendTimeType is left unchanged.
        if(endTime.length()==0){
            endTime="长期议题";
        }
        youxiaoqiTextView.setText(endTime);
    }


    //点击改变发表按钮状态 回调
    public interface PublishVoteViewCallBack{
        /**
         * Receives the new publish-enabled state after each title or option edit.
         */
        public void action(boolean isCanPublish);
        public void finish();
    }
}
