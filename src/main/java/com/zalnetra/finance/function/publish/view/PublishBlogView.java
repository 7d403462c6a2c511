/*
 * Hosts the compose form for a blog post: title and content fields, a bottom bar that opens an
 * image picker, a row of tag chips, repost details and a local draft. Both text watchers recompute
 * whether publishing is allowed, report it through the callback and write the fields into the
 * draft stored under draftsType, which dealDraftType derives from PublishValueSingleton's type
 * before restoring any saved draft. Picked images are uploaded one at a time and inserted at the
 * cursor as image spans whose text is <img> markup. sendPublishBlogRequest builds the form from
 * the fields and the singleton, picks one of four endpoints from isEdit, isUpdateDraft and
 * isSaveAction, and on success clears the draft, reloads the registered lists and finishes the
 * host activity, so activity or editBlogActivity must be set first.
 */
package com.zalnetra.finance.function.publish.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.detail.view.DynamicTagView;
import com.zalnetra.finance.function.publish.controller.EditBlogActivity;
import com.zalnetra.finance.function.publish.controller.PublishActivity;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.model.UploadPhotoModel;
import com.zalnetra.finance.function.publish.view.tag.PublishAddTagView;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.GlideEngine;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.CalculateByteCountTool;
import com.zalnetra.finance.util.tools.DraftsBoxUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SnackBarHelper;
import com.zalnetra.finance.util.tools.SnackBarUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishBlogView extends LinearLayout {
    
    /**
     * action receives, on every text change in either field, whether the title and content
     * currently meet the publish rule.
     */
    public interface PublishBlogViewCallBack {
        
        public void action(boolean b);
        
        public void finish();
    }
    
    /**
     * bindUI must run before setUp, because setUp attaches listeners to the views that bindUI
     * looks up.
     */
    public PublishBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_blog,this);
        bindUI();
        setUp();
    }

    private String tip;
    private PublishBlogViewCallBack callBack;

    public AVLoadingIndicatorView indicatorView;
    public EditText titleEditText,contentEditText;
    private PublishBlogBottomBar blogBottomBar;
    public PublishBlogCopyrightBar blogCopyrightBar;

    private LinearLayout tagsBgView;

    public PublishActivity activity;
    public EditBlogActivity editBlogActivity;

    /**
     * Holds the last value passed to callBack.action, so it is kept current even when no callback
     * is set.
     */
    public boolean isCanPublish;

    /**
     * Chooses the host activity (editBlogActivity instead of activity), how the content is
     * serialized and which endpoints and id fields the request uses.
     */
    public boolean isEdit = false;
    public String  blogId = "";
    /**
     * Compared with CalculateByteCountTool.deal of the content, not with its char count; setTip
     * raises it to 16.
     */
    private int minContentLength = 1;

    /**
     * Together with isEdit this marks an edited draft: pageBbsId is replaced by draftsPageBbsId
     * and blogId is sent as draftId when publishing.
     */
    public boolean isUpdateDraft  = false;
    public String draftsPageBbsId;

    public void bindUI(){

        titleEditText = (EditText) findViewById(R.id.PublishBlogView_titleEditText);
        contentEditText = (EditText) findViewById(R.id.PublishBlogView_contentEditText);
        blogBottomBar = (PublishBlogBottomBar) findViewById(R.id.PublishBlogView_BlogBottomBar);
        blogCopyrightBar = (PublishBlogCopyrightBar) findViewById(R.id.PublishBlogView_PublishBlogCopyrightBar);
        tagsBgView = (LinearLayout) findViewById(R.id.PublishBlogView_PublishTagsBgView);
        indicatorView = (AVLoadingIndicatorView) findViewById(R.id.PublishBlogView_LoadingIndicatorView);

        // Hidden at start and shown only while an upload or publish request is pending.
        indicatorView.hide();

        // The limits 100 and 10000 are passed to LengthFilter, which decides how they are counted.
        titleEditText.setFilters(new InputFilter[]{new LengthFilter(100,getContext())});
        contentEditText.setFilters(new InputFilter[]{new LengthFilter(10000,getContext())});
    }

    public void setUp(){

        // Created before any picker call, since toChooseImages passes this list to
        // setSelectedData.
        myselectList = new ArrayList<LocalMedia>();

        // Focus on the title hides the bottom bar and focus on the content shows it, so the image
        // button is only reachable while editing the body.
        titleEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    blogBottomBar.setVisibility(GONE);
                }
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The title needs at least one char while the content is measured with
                // CalculateByteCountTool.deal; both must hold, so a title "A" with empty content
                // gives false.
                int length = s.length();

                if(length > 0 && CalculateByteCountTool.deal(contentEditText.getText().toString()) >= minContentLength){
                    if (callBack != null) {
                        callBack.action(true);
                    }
                    isCanPublish = true;
                }else {
                    if (callBack != null) {
                        callBack.action(false);
                    }
                    isCanPublish = false;
                }

                // Writes the draft on every change; saveChange does nothing until dealDraftType
                // has set draftsType.
                saveChange();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    blogBottomBar.setVisibility(VISIBLE);
                }
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule as the title watcher, evaluated from this side, so the outcome
                // agrees whichever field changed.
                int length = CalculateByteCountTool.deal(s.toString());

                if(length >= minContentLength && titleEditText.getText().length() > 0){
                    if (callBack != null) {
                        callBack.action(true);
                    }
                    isCanPublish = true;
                }else {
                    if (callBack != null) {
                        callBack.action(false);
                    }
                    isCanPublish = false;
                }

                saveChange();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        blogBottomBar.setCallBack(new PublishBlogBottomBar.PublishBlogBottomBarCallBack() {
            @Override
            public void action(String string) {

                // The "加粗" label does nothing here; any other label from the bottom bar opens the
                // image picker.
                if(string.equals("加粗")){

                }else {

                    toChooseImages();
                }
            }
        });

    }

    public List<LocalMedia> myselectList;
    public void toChooseImages(){

        // Images only, at most 9, multi-select, no camera tile; the whole result list is handed to
        // sendUploadImageRequest.
        PictureSelector.create(!isEdit ? activity : editBlogActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(false)
                .setSelectedData(myselectList)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        sendUploadImageRequest(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        
        // Runs 500 ms after the picker call; if read-storage permission is still not granted, it
        // shows an explanatory snackbar on the last activity in SnackBarHelper.activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    
                    //没有读取权限
                    SnackBarUtil.show(SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1),SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1).getWindow().getDecorView(),"相机权限说明：","为提供发表功能，需要申请设备存储权限");
                    
                }
            }
        },500);
        
    }

    /**
     * Rebuilds the tag row from the singleton's selected tags, then appends an add-tag view that
     * opens PublishEditTagsActivity and is told whether any tag was left out.
     */
    public void creatTags(){

        tagsBgView.removeAllViews();
        PublishValueSingleton singleton = PublishValueSingleton.getInstance();
        boolean isMore = false;
        float width = 0.0f;
        for (int i = 0; i < singleton.getSelectedtTags().size(); i++) {
            String name = singleton.getSelectedtTags().get(i);
            DynamicTagView view = new DynamicTagView(getContext(),null);
            view.setTitle(name);

            // The tag equal to getOtherTagName is drawn selected, in the main color.
            if(name.equals(PublishValueSingleton.getInstance().getOtherTagName())){
                view.setSelected(true);
                view.contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            }

            int widthx = getResources().getDimensionPixelSize(R.dimen.dp_20);

            // Width grows by each tag's text width plus dp_20 and never shrinks, so after the
            // first tag that reaches dp_300 every later tag is dropped too; with dp_300 = 300 px
            // and running totals 120, 250, 310, only the first two are added.
            width = width + view.contentTextView.getPaint().measureText(name) + widthx;
            int abc = getResources().getDimensionPixelSize(R.dimen.dp_300);

            if(width < abc){
                tagsBgView.addView(view);
            }else {
                isMore = true;
            }
        }

        PublishAddTagView addTagView = new PublishAddTagView(getContext(),null);
        addTagView.setMore(isMore);
        addTagView.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {
            @Override
            public void action(PublishAddTagView view) {
                Intent intent = new Intent(view.getContext(), PublishEditTagsActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        tagsBgView.addView(addTagView);

        System.out.println("博文创建标签");
    }

    /**
     * Starts one upload per selected image; the indicator is hidden by whichever response or error
     * arrives first.
     */
    public void sendUploadImageRequest(List<LocalMedia> selectList){

        indicatorView.show();

        // Each selected image is uploaded in turn. The local file is decoded for the preview,
        // while the server path becomes the img src.
        for (LocalMedia localMedia : selectList) {
        // The file and the decoded bitmap are made before the request so the callback can insert
        // the local preview next to the server path.
        File file = new File(localMedia.getRealPath());
        Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getRealPath());

        HashMap<String, String> map = new HashMap<String, String>();
        // Sends the file under the form field "file" with an empty parameter map.
        RequestDataUtils.upload("/vblog/upload.htm", map, "file", file, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Log.v("???????????",string);

                //处理返回数据
                Gson gson = new Gson();
                UploadPhotoModel model = gson.fromJson(string, UploadPhotoModel.class);

                String path = model.getPath();
                // Removes every "/cmpr" segment, so "/a/cmpr/x.jpg" becomes "/a/x.jpg" before it
                // is used as the img src.
                path = path.replace("/cmpr","");

                insertImage(bitmap,path);

                indicatorView.hide();

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                indicatorView.hide();
                ToastUtil.show(getContext(), errorString);
            }
        },getContext());
        }

    }

    /**
     * The span covers the whole markup string, so the field shows the scaled image while its text
     * holds the <p><img src></p> markup that sendPublishBlogRequest later sends.
     */
    public void insertImage(Bitmap bitmap,String path){


        ImageSpan imageSpan = new ImageSpan(getContext(), changeBitmapSize(bitmap));
        String insertStr = "<p><img src=\"" + path + "\"></p>";

        SpannableString imgSpanStr = new SpannableString(insertStr);
        imgSpanStr.setSpan(imageSpan, 0, insertStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int index = contentEditText.getSelectionStart();// 获取光标所在位置
        Editable edit_text = contentEditText.getEditableText();
        // A cursor at the end of the text, or -1, appends; any other position inserts at the
        // cursor.
        if ( index < 0 || index >= edit_text.length()){
            edit_text.append(imgSpanStr);
        }else{
            edit_text.insert(index, imgSpanStr);// 光标所在位置插入文字
        }
        // The newline goes at index plus the markup length, which is just past the inserted markup
        // when index was a cursor position inside the text or at its end.
        edit_text.insert(index+imgSpanStr.length(), "\n");


    }

    /**
     * Scales the bitmap to the width of dp_340, keeping its aspect ratio; smaller images are
     * enlarged.
     */
    public Bitmap changeBitmapSize(Bitmap bitMap){


        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        float heightx = height;
        float widthx = width;
        float maxWidth = getResources().getDimensionPixelSize(R.dimen.dp_340);
        // The two scale factors come out equal, so height follows width: 1000x500 with maxWidth
        // 680 gives scale 0.68 and newHeight 340, an image of 680x340.
        float newHeight = (heightx/widthx) * maxWidth;

        float scale = maxWidth/widthx;
        float scaleHeight = (float) (newHeight/heightx);
        Matrix matrix = new Matrix();
        matrix.postScale(scale,scaleHeight);

        Bitmap newbmp = Bitmap.createBitmap(bitMap,0,0,width,height,matrix,true);

        int newWidth=newbmp.getWidth();
        int newheight=newbmp.getHeight();
        Log.e("newWidth", "newWidth"+newbmp.getWidth());

        return newbmp;
    }

    public void sendPublishBlogRequest(){

        indicatorView.show();

        PublishValueSingleton singleton = PublishValueSingleton.getInstance();

        // Comma-joined selected tags, replaced by the shadow nickname for the shadow discussion
        // type.
        String tags = getTagsString();

        String stockName = "";
        String stockCode = "";
        String pageBbsId = "";

        HashMap<String, String> map = new HashMap<String, String>();

        // The discussion type picks pageBbsId and, for the stock type only, the stock name, code
        // and appId; a type matching none of the three leaves pageBbsId empty.
        if(singleton.getType().equals("股票讨论区")){
            pageBbsId = "S1A2011P13TSOO" + singleton.getStockObjectId();
            stockName = singleton.getStockName();
            stockCode = singleton.getStockCode();

            map.put("blog.appId", singleton.getStockObjectId());

        }else if(singleton.getType().equals("影子讨论区")){
            pageBbsId = "S1A2011P04";
            tags = singleton.getShadowNickName();

        }else if(singleton.getType().equals("综合讨论区")){
            pageBbsId = "S1A2011P04";

        }

        // Editing a draft keeps the draft's own pageBbsId instead of the one derived from the
        // type.
        if(isEdit && isUpdateDraft){
            pageBbsId = draftsPageBbsId;
        }

        String htmlString = contentEditText.getText().toString();


        // New posts send plain text turned into HTML: line breaks become <br/> and spaces become
        // &nbsp;. The one space inside inserted "<img src" markup is then put back so the tag
        // stays valid.
        String string = htmlString.replace("\n", "<br/>");
        string = string.replace("\r", "<br/>");
        string = string.replace(" ", "&nbsp;");
        string = string.replace("<img&nbsp;", "<img ");


        // Edits are serialized with Html.toHtml instead, numeric entities are turned back into
        // chars, and a fixed absolute host prefix is stripped so image links become relative.
        if(isEdit){

            htmlString = Html.toHtml(contentEditText.getText());
            htmlString = parseUnicodeToStr(htmlString);



            htmlString = htmlString.replace("https://www.site.example", "");
        }

        String content = htmlString;

        // New posts send the converted plain text; edits send the HTML form.
        if(!isEdit){
            content = string;
        }

        // Save with edit uses updateBlogDraft, save without edit uses saveBlogDraft, publish of an
        // edited published post uses blogupdate, and everything else, including publishing an
        // edited draft, uses blogcreate.
        String url = "/mobile/common/blogcreate.htm";

        if(isSaveAction){
            //存草稿
            if(isEdit){
                //更新草稿
                url = "/mobile/common/updateBlogDraft.htm";
            }else {
                //创建草稿
                url = "/mobile/common/saveBlogDraft.htm";
            }
        }else{
            //不存草稿

            if(isEdit){
                if(!isUpdateDraft){
                    url = "/mobile/common/blogupdate.htm";
                }
            }
        }

        // These fields are sent with fixed values on every request.
        map.put("blog.circleId", "");
        map.put("blog.synchronousSpaceFlag", "1");
        map.put("shadowflag","%5Bobject%C2%A0HTMLInputElement%5D");
        map.put("blog.viewLimit", "1");
        map.put("blog.appType", "2011");
        map.put("code","");
        map.put("blog.referenceObjectId","");

        map.put("blog.shadowUserId", "");
        map.put("blog.publicTime", "");
        map.put("blog.issueType", "");


        map.put("blog.content", content);
        map.put("blog.title", titleEditText.getText().toString());
        map.put("blog.tags", tags);



        map.put("blog.originUrl", blogCopyrightBar.adress);
        map.put("blog.originAuthor", blogCopyrightBar.author);

        map.put("blog.stockName", stockName);
        map.put("blog.stockCode", stockCode);



        map.put("blog.pageBbsId", pageBbsId);

        // Saving an edit sends blog.blogId; publishing an edited post sends blog.blogId, or
        // draftId for an edited draft; new posts send no id.
        if (isSaveAction) {
            //存草稿
            if (isEdit) {
                map.put("blog.blogId", blogId);
            }

        } else {
            //不存草稿

            if (isEdit) {
                if (!isUpdateDraft) {
                    map.put("blog.blogId", blogId);
                } else {
                    map.put("draftId", blogId);
                }
            }
        }


        System.out.println(map);
        System.out.println(blogId);
        RequestDataUtils.postData(url, map, new RequestDataUtils.RequestDataCallBack() {

            @Override
            public void returnResutlString(String string) {
                System.out.println(string);

                //处理返回数据
                Gson gson = new Gson();
                MsgModel model = gson.fromJson(string, MsgModel.class);

                // On "success": toast, delete the local draft, reload the registered lists and
                // close whichever activity isEdit selects.
                if (model.getMsg().equals("success")) {

                    String message = "发表成功";
                    if(isSaveAction){message = "保存成功";}
                    ToastUtil.show(getContext(),message);

                    DraftsBoxUtil.deleteDraft(getContext(),draftsType);

                    callBackReload();

                    if(isEdit){

                        editBlogActivity.finish();
                    }else {
                        activity.finish();
                    }
                }else{

                    // The two account-restriction messages only toast and keep the page open; a
                    // non-empty msgContent is shown as a sensitive-word toast, for the title if it
                    // contains "标题" and for the content otherwise; an empty msgContent toasts
                    // failure and closes the host.
                    if(model.getMsg().equals("NOT_OPERATE")){

                        ToastUtil.show(getContext(), "该账号已被禁言");
                    }else if(model.getMsg().equals("NOT_DISPLAY")){
                        ToastUtil.show(getContext(), "该账号已被屏蔽");
                    }
                    else{
                        if (model.getMsgContent().length() > 0){
                            if (model.getMsgContent().contains("标题")){
                                ToastUtil.show(getContext(),"标题含有敏感词");
                            }else{
                                ToastUtil.show(getContext(),"内容含有敏感词");
                            }
                        }else{

                            ToastUtil.show(getContext(), "发表失败");

                            if (isEdit){
                                editBlogActivity.finish();
                            }else {
                                activity.finish();
                            }
                        }
                    }
                }

                // Reached on every success-callback path. The error callback hides it as well.
                indicatorView.hide();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {
                indicatorView.hide();
                ToastUtil.show(getContext(), isSaveAction ? "保存失败" : "发表失败");
            }
        },getContext());
    }

    /**
     * Prefixes each tag with a comma and then drops the first char: ["A","B"] gives ",A,B" and
     * then "A,B"; no tags give "".
     */
    public String getTagsString(){

        String tags = "";
        for (int i = 0; i < PublishValueSingleton.getInstance().getSelectedtTags().size(); i++) {
            tags = tags + "," + PublishValueSingleton.getInstance().getSelectedtTags().get(i);
        }

        if(tags.length() > 0){

            tags = tags.substring(1);
        }
        return tags;
    }

    public void setCallBack(PublishBlogViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Null is treated as ""; any tip other than the one exact string, "" included, switches the
     * hint and raises minContentLength to 16, while the matching tip changes only the hint and
     * leaves the current minimum.
     */
    public void setTip(String tip) {

        if(tip == null){
            tip = "";
        }
        this.tip = tip;

        if(!tip.equals("发表到我的动态，去个股发让更多人看到你")){

            contentEditText.setHint("请输入正文（不可少于8字）");
            minContentLength = 16;
        }else {

            contentEditText.setHint("请输入正文");
        }
    }

    /**
     * Replaces decimal entities such as "&#65;" with the char for that code ("A"). "&#;" matches
     * the pattern, and parseInt("") then throws NumberFormatException.
     */
    public String parseUnicodeToStr(String unicodeStr) {
        Pattern p = Pattern.compile("&#\\d*;");
        Matcher m = p.matcher(unicodeStr);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String group = m.group(0);
            // Leaves only the digits, so "&#65;" becomes "65" and then "A".
            String tar = group.replaceAll("(&#)", "");
            tar = tar.replaceAll(";", "");
            int i = Integer.parseInt(tar);
            // toChars also handles code points above 0xFFFF, giving a surrogate pair, for example
            // two chars for "&#128512;".
            String a = new String(Character.toChars(i));
            m.appendReplacement(sb, a);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Reloads each discussion list the singleton holds; a null entry is skipped.
     */
    public void callBackReload(){

        DynamicRecyclerView dynamicRecyclerView1 = PublishValueSingleton.getInstance().getHomepageDiscussRecyclerView();
        DynamicRecyclerView dynamicRecyclerView2 = PublishValueSingleton.getInstance().getStockDetailDiscussRecyclerView();

        if(dynamicRecyclerView1 != null){

            dynamicRecyclerView1.reload();
        }
        if(dynamicRecyclerView2 != null){

            dynamicRecyclerView2.reload();
        }

    }

    private String draftsType;
    /**
     * Loads the existing draft map for draftsType, overwrites its five blog_ keys with the current
     * values and saves it back; nothing happens while draftsType is null.
     */
    public void saveChange(){

        if(draftsType != null){

            Map<String,String> map = DraftsBoxUtil.getDrafts(getContext(),draftsType);

            String title = titleEditText.getText().toString();//标题
            String content = contentEditText.getText().toString();//内容
            String blogtags = getTagsString();
            String author = blogCopyrightBar.author;
            String adress = blogCopyrightBar.adress;



            map.put("blog_title",title);
            map.put("blog_content",content);
            map.put("blog_tags",blogtags);
            map.put("blog_author",author);
            map.put("blog_url",adress);

            DraftsBoxUtil.saveToDraft(getContext(),draftsType,map);
        }


    }

    /**
     * Reads all five keys written by saveChange and calls toString on each, so it expects a draft
     * that saveChange has stored.
     */
    public void setUpDraft(){

        Map<String, String> draftsData = DraftsBoxUtil.getDrafts(getContext(), draftsType);

        //获取对应draft数据
        String title = draftsData.get("blog_title").toString();
        String content = draftsData.get("blog_content").toString();
        String tags = draftsData.get("blog_tags").toString();
        String author = draftsData.get("blog_author").toString();
        String url = draftsData.get("blog_url").toString();


        //设置显示
        titleEditText.setText(title);
        // setText fires the text watchers, which recompute isCanPublish and write the draft back.
        contentEditText.setText(content);

        // A non-empty author or url marks the post as a repost, and the author "互联网" is shown as
        // empty.
        if(author.length() > 0 || url.length() > 0){

            //是转载
            blogCopyrightBar.setIszhuanzai(true);
            if(author.equals("互联网")){
                author = "";
            }
            blogCopyrightBar.setAuthor(author);
            blogCopyrightBar.setAdress(url);
        }

        String[] tagsArray = tags.split(",");
        List<String> list = new ArrayList<>();

        list.addAll(Arrays.asList(tagsArray));

        // The same list instance becomes both the default and the selected tags before the tag row
        // is rebuilt.
        PublishValueSingleton.getInstance().setDefaultTags(list);
        PublishValueSingleton.getInstance().setSelectedtTags(list);

        creatTags();

    }

    public boolean isSaveAction = false;

    /**
     * The flag switches sendPublishBlogRequest to the draft endpoints and is not reset here; the
     * local draft is deleted right after the request starts, without waiting for its response.
     */
    public void saveAction(){

        isSaveAction = true;

        sendPublishBlogRequest();

        DraftsBoxUtil.deleteDraft(getContext(),draftsType);//删除本地草稿

    }

    /**
     * Discards the local draft and closes the publish activity without sending anything.
     */
    public void notSaveAction(){

        DraftsBoxUtil.deleteDraft(getContext(), draftsType);//删除本地草稿
        activity.finish();

    }

    /**
     * Sets the draft key from the type: "blog_" plus the stock code, "blog_discussion" or
     * "blog_user"; the shadow type assigns none, so saveChange stays inactive when draftsType was
     * not set before. If a draft exists under the key, it is restored.
     */
    public void dealDraftType(){

        PublishValueSingleton singleton = PublishValueSingleton.getInstance();

        if(singleton.getType().equals("股票讨论区")){
            draftsType = "blog_" + singleton.getStockCode();
        }else if(singleton.getType().equals("影子讨论区")){
            //不处理
        }else if(singleton.getType().equals("综合讨论区")){
            draftsType = "blog_discussion";

        }else {
            draftsType = "blog_user";

        }

        //有草稿
        if(DraftsBoxUtil.isContains(getContext(), draftsType)){
            setUpDraft();
        }
    }
}
