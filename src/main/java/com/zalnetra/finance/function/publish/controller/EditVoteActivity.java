/*
 * Loads an existing vote, or a saved vote draft, so it can be edited and published again through
 * the embedded PublishVoteView. bindUI starts with the send button disabled, reads the "voteId"
 * extra, wires the view in bindvote, and then calls getDraftData or getData depending on whether
 * the "isDraft" extra is present. Both loaders build the shared dynamic field and call confi,
 * which hands title, content, options, tags, maximum selections and end time to the view's
 * setters. The view enables or disables sending through its callback, and the Up button shows a
 * save-or-discard dialog for drafts and a confirm dialog otherwise.
 */
package com.zalnetra.finance.function.publish.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.function.dialog.DraftDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.publish.view.PublishVoteView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.DraftsBoxUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVoteActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView bigTitleTextView;
    private TextView sendTextView;
    private PublishVoteView voteView;
    private InputMethodManager inputMethodManager;
    private DynamicDetailModel dynamicDetailModel;
    /**
     * The vote being edited, assigned by whichever loader ran before confi reads it.
     */
    private DynamicList.Dynamic dynamic;
    /**
     * Value of the "voteId" extra; sent as "voteId" for the detail request and as "draftId" for
     * the draft request.
     */
    private String voteId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editvote);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        EditVoteActivity.this.bindUI();
    }

    public void bindUI(){
        toolBar = (Toolbar) findViewById(R.id.EditVoteActivity_toolbar);
        bigTitleTextView = (TextView)findViewById(R.id.EditVoteActivity_bigTitleTextView);
        sendTextView = (TextView)findViewById(R.id.EditVoteActivity_sendTextView);
        voteView = (PublishVoteView)findViewById(R.id.EditVoteActivity_VoteView);
        // The title view gets this listener too, but onClick only reacts to the send button, so
        // tapping the title does nothing.
        bigTitleTextView.setOnClickListener(this);
        sendTextView.setOnClickListener(this);
        // Sending stays disabled until the view reports through action(true) that the vote can be
        // published.
        notcanPublish();
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        toolBarAction();

        Bundle bundle = getIntent().getExtras();
        // The id must be stored before bindvote copies it into the view, and bindvote must run
        // before either loader starts.
        setVoteId(bundle.getString("voteId"));
        bindvote();
        if (bundle.containsKey("isDraft")) {
            voteView.isUpdateDraft = true;
            getDraftData();
            bigTitleTextView.setText("投票草稿");
        }else{
            voteView.isUpdateDraft = false;
            getData();
        }
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void creatTags(){
        voteView.creatTags();
    }

    @Override
    public void onClick(View v) {
        //上传到服务器
        if (v.getId() == R.id.EditVoteActivity_sendTextView){
            // Disabling the button right after the request blocks further sends until the view
            // enables it again.
            voteView.sendPublishVoteRequest();
            notcanPublish();
        }
    }

    /**
     * Registers this activity with PublishValueSingleton and the view, marks the view as editing,
     * and routes the view's callbacks to canPublish, notcanPublish and finish.
     */
    public void bindvote(){
        PublishValueSingleton.getInstance().setEditVoteActivity(this);
        voteView.voteId = voteId;
        voteView.isEdit = true;
        voteView.editVoteActivity = this;
        voteView.setCallBack(new PublishVoteView.PublishVoteViewCallBack() {
            @Override
            public void action(boolean isCan) {
                if (isCan){
                    canPublish();
                }else{
                    notcanPublish();
                }
            }

            @Override
            public void finish() {
                EditVoteActivity.this.finish();
            }
        });
    }

    /**
     * Selected state, colour and enabled flag change together so the button's look matches whether
     * it can be tapped.
     */
    public void canPublish(){
        sendTextView.setSelected(true);
        sendTextView.setTextColor(getResources().getColor(R.color.color_white));
        sendTextView.setEnabled(true);
    }

    public void notcanPublish(){
        sendTextView.setSelected(false);
        sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextView.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // In draft mode a full-width dialog offers saving through the view; any choice other
            // than the save title closes the screen.
            if(voteView.isUpdateDraft){
                DraftDialog draftDialog = new DraftDialog(this);
                Window dialogWindow = draftDialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                draftDialog.setCallBack(new DraftDialog.DraftDialogCallBack() {
                    @Override
                    public void action(String title) {
                        if (title.equals("保存")){
                            voteView.saveAction();
                        }else {
                            finish();
                        }
                    }
                });
                draftDialog.show();
            }else{
                MakeSureDialog makeSureDialog = new MakeSureDialog(this);
                makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {
                        finish();
                    }
                });
                makeSureDialog.show();
                makeSureDialog.setTip("取消后，内容将不被保存，确定退出吗？");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    /**
     * Shows the indicator and requests the vote detail by voteId. On success it parses the JSON
     * with Gson into DynamicDetailModel and fills the form from getMap() through confi. On error
     * it hides the indicator and toasts the error text.
     */
    public void getData() {
        voteView.indicatorView.show();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("voteId",voteId);
        RequestDataUtils.getData("/mobile/common/voteDetail.htm",paramMap, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString) {
                voteView.indicatorView.hide();
                Gson gson = new Gson();
                dynamicDetailModel = gson.fromJson(resultString,DynamicDetailModel.class);
                dynamic = dynamicDetailModel.getMap();
                confi();
            }
        }, new RequestDataUtils.ErrorCallBack(){
            @Override
            public void returnErrorString(String errorString) {
                voteView.indicatorView.hide();
                Toast.makeText(EditVoteActivity.this, errorString, Toast.LENGTH_SHORT).show();
            }
        },this);
    }

    /**
     * Requests the draft, reads the "voteMap" object and rebuilds a Dynamic from its fields. Each
     * missing field becomes an empty string.
     */
    public void getDraftData() {
        voteView.indicatorView.show();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("draftId",voteId);
        RequestDataUtils.getData("/mobile/common/votedraftedit",paramMap, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString) {
                voteView.indicatorView.hide();
                Map resultMap = DraftsBoxUtil.jsonToMap(resultString);
                Map dataMap = (Map)resultMap.get("voteMap");
                String mTitle = dataMap.get("title") == null ?"":dataMap.get("title").toString();//标题
                String mContent = dataMap.get("content") == null ?"":dataMap.get("content").toString();//正文
                String mTags = dataMap.get("tags") == null ?"": dataMap.get("tags").toString();;//标签
                String select_num = dataMap.get("select_num") == null ?"":dataMap.get("select_num").toString();
                String objectId = dataMap.get("page_bbs_id") == null?"":dataMap.get("page_bbs_id").toString();
                String end_time = dataMap.get("end_time") == null?"":dataMap.get("end_time").toString();
                String draftId = voteId;
                String vote_option_text = dataMap.get("vote_option_text") == null?"":dataMap.get("vote_option_text").toString();
                // Options arrive as one comma-separated string. "Yes,No" gives two VoteOption
                // entries that carry only their titles, and an empty string gives one option with
                // an empty title.
                String[] orgionArray = vote_option_text.split(",");
                List<DynamicList.VoteOption> voteOptionList = new ArrayList<>();
                for (int i = 0 ; i < orgionArray.length;i++){
                    String orgion = orgionArray[i];
                    DynamicList.VoteOption voteOption = new DynamicList.VoteOption();
                    voteOption.setOption_title(orgion);
                    voteOptionList.add(voteOption);
                }
                DynamicList.Dynamic vote = new DynamicList.Dynamic();
                vote.setTitle(mTitle);
                vote.setContent(mContent);
                vote.setTag(mTags);
                vote.setVoteSelectNum(select_num);
                // The rebuilt vote's objectId is the draft id, and page_bbs_id is stored
                // separately in the view's draftsPageBbsId after confi runs.
                vote.setObjectId(draftId);
                vote.setVoteOptionResultList(voteOptionList);
                vote.setVoteEndTime(end_time);
                dynamic = vote;
                confi();
                voteView.draftsPageBbsId = objectId;
            }
        }, new RequestDataUtils.ErrorCallBack(){
            @Override
            public void returnErrorString(String errorString) {
                voteView.indicatorView.hide();
                Toast.makeText(EditVoteActivity.this, errorString, Toast.LENGTH_SHORT).show();
            }
        },this);
    }

    /**
     * Passes each part of the loaded vote to its own setter on the view; the raw tag string,
     * selection count and end time are passed without parsing here.
     */
    public void confi(){
        voteView.confiTitleAndContent(dynamic.getTitle(),dynamic.getContent());
        voteView.confiOptions(dynamic.getVoteOptionResultList());
        voteView.confiTags(dynamic.getTag());
        voteView.confiMaxCount(dynamic.getVoteSelectNum());
        voteView.confiEndTime(dynamic.getVoteEndTime());
    }
}
