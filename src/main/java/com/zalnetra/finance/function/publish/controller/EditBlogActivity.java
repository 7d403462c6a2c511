/*
 * Loads an existing blog post, or a saved blog draft, from the server so it can be edited and
 * published again through the embedded PublishBlogView. The flow runs onCreate, then bindUI, which
 * reads the id extra and wires the view through bindblog. It then picks getDraftData or getData
 * depending on whether the "isDraft" extra is present. Each loader builds the shared dynamic field
 * and then calls confi, which copies title, HTML content, tags and repost data into the view. The
 * view drives the send button through its callback, and the Up button asks before leaving.
 */
package com.zalnetra.finance.function.publish.controller;

import android.content.Context;
import android.content.Intent;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.function.dialog.DraftDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.publish.view.PublishBlogView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.DraftsBoxUtil;
import com.zalnetra.finance.util.tools.FindActivityUtil;
import com.zalnetra.finance.util.tools.HtmlGetImageUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditBlogActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private TextView bigTitleTextView;
    private TextView sendTextView;
    private PublishBlogView blogView;
    private InputMethodManager inputMethodManager;
    /**
     * Set only by getData from the detail response; in draft mode it stays unset.
     */
    private DynamicDetailModel dynamicDetailModel;
    /**
     * The post being edited, assigned by whichever loader ran; confi reads it, so it must be set
     * before confi is called.
     */
    private DynamicList.Dynamic dynamic;
    /**
     * Value of the "blogId" extra; getData sends it as "blogId" and getDraftData sends it as
     * "draftId".
     */
    private String blogId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editblog);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        EditBlogActivity.this.bindUI();
    }

    public void bindUI(){
        toolBar = (Toolbar) findViewById(R.id.EditBlogActivity_toolbar);
        bigTitleTextView = (TextView)findViewById(R.id.EditBlogActivity_bigTitleTextView);
        sendTextView = (TextView)findViewById(R.id.EditBlogActivity_sendTextView);
        blogView = (PublishBlogView)findViewById(R.id.EditBlogActivity_BlogView);
        sendTextView.setOnClickListener(this);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        toolBarAction();

        // setBlogId must run before bindblog, because bindblog copies blogId into the view.
        // bindblog must also run before the loaders, so the view already has isEdit and its
        // callback when data arrives.
        Bundle bundle = getIntent().getExtras();
        setBlogId(bundle.getString("blogId"));
        bindblog();
        // Only the presence of the "isDraft" key matters, not its value.
        if (bundle.containsKey("isDraft")) {
            // isUpdateDraft also decides which dialog the Up button shows in
            // onOptionsItemSelected.
            blogView.isUpdateDraft = true;
            getDraftData();
            bigTitleTextView.setText("博文草稿");
        }else{
            blogView.isUpdateDraft = false;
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

    /**
     * Called from confi after the tag lists are stored in PublishValueSingleton, so the view
     * builds its tags from the loaded post.
     */
    public void creatTags(){
         blogView.creatTags();
    }

    @Override
    public void onClick(View v) {
        //上传到服务器
        if (v.getId() == R.id.EditBlogActivity_sendTextView){
            // The button is disabled right after sending, so repeated taps send nothing more until
            // the view calls action(true) again.
            blogView.sendPublishBlogRequest();
            notcanPublish();
        }
    }

    /**
     * Registers this activity with PublishValueSingleton and with the view so they can call back
     * into it. The callback closes the screen through finish and toggles the send button through
     * action.
     */
    public void bindblog(){
        PublishValueSingleton.getInstance().setEditBlogActivity(this);
        blogView.blogId = blogId;
        blogView.isEdit = true;
        blogView.editBlogActivity = this;
        blogView.setCallBack(new PublishBlogView.PublishBlogViewCallBack() {
            @Override
            public void finish() {
                EditBlogActivity.this.finish();
            }
            @Override
            public void action(boolean isCan) {
                if (isCan){
                    canPublish();
                }else{
                    notcanPublish();
                }
            }
        });
    }

    /**
     * Selected state, text colour and enabled flag always change together, so the button's look
     * matches whether it can be tapped.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; the picked media list is
        // passed to the view, which uploads it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    blogView.sendUploadImageRequest(selectList);
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The home item is handled here and returns true, so the superclass never sees it.
        if (id == android.R.id.home) {
            if(blogView.isUpdateDraft){
                DraftDialog draftDialog = new DraftDialog(this);
                Window dialogWindow = draftDialog.getWindow();
                // Zeroing the decor padding and setting MATCH_PARENT width lets the draft dialog
                // span the full screen width.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                draftDialog.setCallBack(new DraftDialog.DraftDialogCallBack() {
                    @Override
                    public void action(String title) {
                        // The save choice saves the draft through the view; any other title closes
                        // the screen without saving.
                        if (title.equals("保存")){
                            blogView.saveAction();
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

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }
    /**
     * Shows the loading indicator and requests the blog detail by blogId. On success it parses the
     * JSON with Gson, takes getMap() as the post and fills the form through confi. On error it
     * hides the indicator and toasts the server's error text.
     */
    public void getData() {
        blogView.indicatorView.show();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("blogId",blogId);
        RequestDataUtils.getData("/mobile/common/blogDetail.htm",paramMap, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString) {
                blogView.indicatorView.hide();
                Gson gson = new Gson();
                dynamicDetailModel = gson.fromJson(resultString,DynamicDetailModel.class);
                dynamic = dynamicDetailModel.getMap();
                confi();
            }
        }, new RequestDataUtils.ErrorCallBack(){
            @Override
            public void returnErrorString(String errorString) {
                blogView.indicatorView.hide();
                Toast.makeText(EditBlogActivity.this, errorString, Toast.LENGTH_SHORT).show();
            }
        },this);
    }

    /**
     * Requests the draft and reads the "blogMap" object from the JSON. It then rebuilds a Dynamic
     * from that object's fields.
     */
    public void getDraftData() {
        blogView.indicatorView.show();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("draftId",blogId);
        RequestDataUtils.getData("/mobile/common/blogdraftedit",paramMap, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString) {
                blogView.indicatorView.hide();
                Map resultMap = DraftsBoxUtil.jsonToMap(resultString);
                Map dataMap = (Map)resultMap.get("blogMap");
                // Each missing field becomes an empty string; confi calls split and length on
                // these values, so none may be null.
                String mTitle = dataMap.get("title") == null ?"":dataMap.get("title").toString();//标题
                String mContent = dataMap.get("content") == null ?"":dataMap.get("content").toString();//正文
                String mTags = dataMap.get("tags") == null ?"": dataMap.get("tags").toString();;//标签
                String origin_author = dataMap.get("origin_author") == null ?"": dataMap.get("origin_author").toString();//作者
                String origin_url = dataMap.get("origin_url") == null ?"":dataMap.get("origin_url").toString();//来源
                String objectId = dataMap.get("page_bbs_id") == null?"":dataMap.get("page_bbs_id").toString();
                String draftId = blogId;
                DynamicList.Dynamic blog = new DynamicList.Dynamic();
                blog.setTitle(mTitle);
                blog.setContent(mContent);
                blog.setTag(mTags);
                blog.setBlogOriginAuthor(origin_author);
                blog.setBlogOriginUrl(origin_url);
                // The rebuilt post's objectId is the draft id; the page_bbs_id value is kept
                // separately in the view's draftsPageBbsId.
                blog.setObjectId(draftId);
                dynamic = blog;
                confi();
                blogView.draftsPageBbsId = objectId;
            }
        }, new RequestDataUtils.ErrorCallBack(){
            @Override
            public void returnErrorString(String errorString) {
                blogView.indicatorView.hide();
                Toast.makeText(EditBlogActivity.this, errorString, Toast.LENGTH_SHORT).show();
            }
        },this);
    }

    public void confi(){
        blogView.titleEditText.setText(dynamic.getTitle());
        String html = dynamic.getContent();
        // Removes "<p>" and "<br/>" and rewrites each image tag that carries this exact onload
        // attribute into a line break plus a plain img tag whose src gets a fixed host prefix. For
        // example, "<p>Hi<br/><img onload=\"javascript:DrawImage(this,600,600)\"  src=\"/a.png\">"
        // becomes "Hi<br/><img src=\"" + host + "/a.png\">". Old "<br/>" tags are removed before
        // the new ones are added, so the added ones remain.
        html = html.replace("<p>","").replace("<br/>","").
                replace("<img onload=\"javascript:DrawImage(this,600,600)\"  src=\"",
                        "<br/>" +
                                "<img src=\"" +
                                "https://www.app-host.example");
        String mHtml = html;
        // Renders the rewritten HTML, including its images, into the content editor.
        new HtmlGetImageUtil(FindActivityUtil.findActivity(this),blogView.contentEditText).setHtmlWithPic(mHtml);
        String tags = dynamic.getTag();
        // Tags are comma-separated: "a,b" gives ["a","b"], and an empty tag string gives one empty
        // entry.
        String[] tag = tags.split(",");
        List<String> tagList = new ArrayList<>();
        tagList.addAll(Arrays.asList(tag));
        // The same list object is stored as both the default and the selected tags.
        PublishValueSingleton.getInstance().setDefaultTags(tagList);
        PublishValueSingleton.getInstance().setSelectedtTags(tagList);
        creatTags();
        if (dynamic.getBlogOriginAuthor().length() > 0 || dynamic.getBlogOriginUrl().length() > 0){
            blogView.blogCopyrightBar.setIszhuanzai(true);
            String author = dynamic.getBlogOriginAuthor().equals("互联网") ? "" : dynamic.getBlogOriginAuthor();
            blogView.blogCopyrightBar.setAuthor(author);
            blogView.blogCopyrightBar.setAdress(dynamic.getBlogOriginUrl());
        }
    }
}
