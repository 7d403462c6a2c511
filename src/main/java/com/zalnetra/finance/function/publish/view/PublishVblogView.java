/*
 * Builds the screen for composing a short post: text with emoji tokens, up to nine gallery images,
 * and tags held in the shared PublishValueSingleton. It then uploads the images and submits the
 * post. Text edits, image choices and tag rebuilds each call saveChange, which copies the content,
 * tags and image list into a draft stored under draftsType. dealDraftType must run first to set
 * that key and restore any saved draft. The host must assign activity and inputMethodManager
 * before the user interacts, because the listeners use them without null checks. Publishing starts
 * at sendUploadImageRequest, which calls sendPublishVblogRequest once every image path has come
 * back.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.detail.view.DynamicTagView;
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

import org.apmem.tools.layouts.FlowLayout;

public class PublishVblogView extends LinearLayout {

    public EditText editText;
    public FlowLayout flowLayout;
    private EmojiView emojiView;
    private PublishVblogBottomBar vblogBottomBar;
    private LinearLayout vblogBottomBgLinearLayout;
    private LinearLayout tagsBgView;
    private AVLoadingIndicatorView indicatorView;

    /**
     * Result of the last eligibility check in onTextChanged. Image selection does not update it
     * and calls activity.canPublish instead.
     */
    public boolean isCanPublish;
    /**
     * Stored by setTip, where it picks the hint text and the minimum length.
     */
    private String tip;
    /**
     * Minimum score from CalculateByteCountTool.deal that the text needs before it can be
     * published. At 1, attached images alone are enough. setTip raises it to 16, and then images
     * no longer count.
     */
    public int minContentLength = 1;

    /**
     * Current image selection. chooseImagesCallBack replaces it as a whole, the picker receives it
     * as preselection, and saveChange stores it in the draft as JSON.
     */
    public List<LocalMedia> myselectList;
    /**
     * Server paths returned by image uploads. It is reset at each publish, and its size is
     * compared with myselectList to know when every upload has answered.
     */
    private List<String> uploadPhotopaths;

    /**
     * Most recent "add image" tile made by chooseImagesCallBack. Deleting an image shows it again,
     * so a full set of 9 drops to 8 and the user can add another.
     */
    public PublishSelectImageView vblogAddImageBtn;

    public PublishActivity activity;

    /**
     * Kept current by the global layout listener. The bottom bar reads it to decide whether to
     * show the emoji panel at once or to close the keyboard first.
     */
    public boolean isKeyBoardShow = false;

    public InputMethodManager inputMethodManager;

    /**
     * Draft key set by dealDraftType. While it is null, saveChange writes nothing.
     */
    private String draftsType;

    /**
     * Told whether the post can be published after each text change.
     */
    private PublishVblogViewCallBack callBack;
    public interface PublishVblogViewCallBack {
        void action(boolean isCanPublish);
        void finish();
    }

    /**
     * bindUI must run before setUp, because setUp attaches listeners to the views that bindUI
     * looks up.
     */
    public PublishVblogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_vblog, this);
        bindUI();
        setUp();
    }

    public void bindUI() {
        editText = findViewById(R.id.PublishVblogView_EditText);
        flowLayout = findViewById(R.id.PublishVblogView_FlowLayout);
        vblogBottomBar = findViewById(R.id.PublishVblogView_VblogBottomBar);
        vblogBottomBgLinearLayout = findViewById(R.id.PublishVblogView_VblogBottomLinearLayout);
        emojiView = findViewById(R.id.PublishVblogView_EmojiView);
        tagsBgView = findViewById(R.id.PublishVblogView_PublishTagsBgView);
        indicatorView = findViewById(R.id.PublishVblogView_LoadingIndicatorView);

        // The emoji panel starts hidden. Only the keyboard and emoji toggling below make it
        // visible.
        emojiView.setVisibility(GONE);
        indicatorView.hide();

        InputFilter[] filters = new InputFilter[1];
        // Caps input at 800 * 125 = 100000, counted in whatever unit LengthFilter measures.
        filters[0] = new LengthFilter(800 * 125, getContext());
        editText.setFilters(filters);
    }

    public void setUp() {
        myselectList = new ArrayList<>();

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vblogBottomBar.emoji.setSelected(true);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(editText, 1);
                emojiView.setVisibility(GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With the default minimum, text or images make the post publishable. For example,
                // empty text plus one image gives true. With 16, only the text score counts: a
                // score of 15 gives false even with images attached.
                if (minContentLength == 1) {
                    if (CalculateByteCountTool.deal(s.toString()) >= minContentLength || myselectList.size() > 0) {
                        if (callBack != null) {
                            callBack.action(true);
                        }
                        isCanPublish = true;
                    } else {
                        if (callBack != null) {
                            callBack.action(false);
                        }
                        isCanPublish = false;
                    }
                }
                else {
                    if (CalculateByteCountTool.deal(s.toString()) >= minContentLength) {
                        if (callBack != null) {
                            callBack.action(true);
                        }
                        isCanPublish = true;
                    } else {
                        if (callBack != null) {
                            callBack.action(false);
                        }
                        isCanPublish = false;
                    }
                }

                // Every keystroke rewrites the draft.
                saveChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vblogBottomBar.setCallBack(new PublishVblogBottomBar.PublishVblogBottomBarCallBack() {
            @Override
            public void action(String msg) {
                // "图片" (image) opens the picker. Any other message is treated as the emoji button.
                if (msg.equals("图片")) {
                    toChooseImages();
                }
                else {
                    if (!vblogBottomBar.isEmoji) {
                            // When the keyboard is already hidden, the panel opens at once.
                            // Otherwise the keyboard is closed here, and the layout listener opens
                            // the panel once it sees the keyboard go away.
                            if (!isKeyBoardShow) {
                                emojiView.setVisibility(VISIBLE);
                            }
                            else {
                                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0, new ResultReceiver(null) {
                                    @Override
                                    protected void onReceiveResult(int resultCode, Bundle resultData) {

                                    };
                            });
                        }
                    }
                    else {
                        // In emoji mode the keyboard reopens, and the layout listener then hides
                        // the panel.
                        inputMethodManager.showSoftInput(editText, 1);
                    }
                }
            }
        });

        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //   getRootView().getHeight() - r.bottom 近似为键盘的高度
                int heightDifference = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                //   小于 200 视为键盘未显示
                if (heightDifference < 200){
                    // The panel appears only on the change from shown to hidden and only outside
                    // emoji mode. This completes the close-keyboard path started from the bottom
                    // bar.
                    if (!vblogBottomBar.isEmoji) {
                        if (isKeyBoardShow) {
                        emojiView.setVisibility(VISIBLE);
                    }
                    }
                    isKeyBoardShow = false;
                }
                else{
                    emojiView.setVisibility(GONE);
                    isKeyBoardShow = true;
                }
            }
        });

            emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
                @Override
                public void action(String msg) {
                    // A non-empty emoji name is appended as "[:name]" at the end of the text, not
                    // at the cursor. An empty message acts as backspace and removes the last
                    // character.
                    Editable editable = editText.getEditableText();
                    if (msg.length() > 0) {
                        editable.append("[:" + msg + "]");
                    } else {
                        if (editText.getText().length() > 0) {
                            editable.delete(editText.getText().length() - 1, editText.getText().length());
                        }
                    }
                }
            });
    }

    /**
     * Opens an image-only gallery in multi-select mode, with at most 9 images, 3 columns and no
     * camera. The current selection is preselected. The result goes to chooseImagesCallBack, and
     * cancelling leaves the selection as it was.
     */
    public void toChooseImages() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)//最大选择图片数量
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(false)//是否显示相机
                .setSelectedData(myselectList)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        chooseImagesCallBack(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        Handler handler = new Handler();
        //延时执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int permission = ActivityCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE");
                if (permission != 0) {
                        SnackBarUtil.show(SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1), SnackBarHelper.activities.get(SnackBarHelper.activities.size() - 1).getWindow().getDecorView(), "相机权限说明：", "为提供发表功能，需要申请设备存储权限");

                }
            }
        }, 500);
    }

    /**
     * Rebuilds the tag row from the selected tags, then appends a button that opens
     * PublishEditTagsActivity, and finally saves the draft.
     */
    public void creatTags() {
        tagsBgView.removeAllViews();

        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        float totalWidth = 0;
        boolean isHaveMore =false;

        for (int i = 0; i < publishValueSingleton.getSelectedtTags().size(); i++) {
            String title = publishValueSingleton.getSelectedtTags().get(i);

            DynamicTagView tagView = new DynamicTagView(getContext(), null);
            tagView.setTitle(title);

            // The tag whose name equals getOtherTagName is drawn selected in the main colour.
            if (title.equals(publishValueSingleton.getOtherTagName())) {
                tagView.setSelected(true);
                tagView.contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            }

            // Each tag adds its text width plus dp_20 to a running total. Tags are added only
            // while the total stays under dp_300. The total keeps growing after a skip, so once
            // one tag overflows, every later tag is also left out. For example, with widths of 120
            // each against a 300 budget, the totals are 120, 240 and 360, so the third tag is
            // hidden and isHaveMore becomes true.
            totalWidth = totalWidth + tagView.contentTextView.getPaint().measureText(title) + getResources().getDimensionPixelSize(R.dimen.dp_20);

            if (totalWidth < getResources().getDimensionPixelSize(R.dimen.dp_300)) {
                tagsBgView.addView(tagView);
            }
            else {
                isHaveMore = true;
            }
        }

        PublishAddTagView addTagView = new PublishAddTagView(getContext(), null);
        addTagView.setMore(isHaveMore);
        addTagView.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {
            @Override
            public void action(PublishAddTagView view) {
                Intent intent = new Intent(view.getContext(), PublishEditTagsActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        tagsBgView.addView(addTagView);

        saveChange();
        System.out.println("快语创建标签");
    }

    public void sendUploadImageRequest() {
        // Shows the spinner, then uploads each selected image from its real path as the "file"
        // field. Each success appends the returned path, and the post is sent when the number of
        // paths equals the number of images. With no images, the post is sent at once. A failed
        // upload adds no path, so the count never matches and no post is sent in that round; only
        // the spinner is hidden and a failure toast is shown.
        indicatorView.show();

        HashMap<String, String> params = new HashMap<>();
        uploadPhotopaths = new ArrayList<>();
        if (myselectList.size() == 0) {
            sendPublishVblogRequest();
        }
        else {
            for (int i = 0; i < myselectList.size(); i++) {
                LocalMedia media = myselectList.get(i);
                Log.v("", media.getPath());
                RequestDataUtils.upload("/vblog/upload.htm", params, "file", new
                                File(media.getRealPath()),
                        new RequestDataUtils.RequestDataCallBack() {
                            @Override
                            public void returnResutlString(String resutlString) {
                                System.out.println(resutlString + "??????????????????????????");
                                UploadPhotoModel model = new Gson().fromJson(resutlString, UploadPhotoModel.class);
                                uploadPhotopaths.add(model.getPath());
                                if (uploadPhotopaths.size() == myselectList.size()) {
                                    sendPublishVblogRequest();
                                }
                            }
                        }, new RequestDataUtils.ErrorCallBack() {
                            @Override
                            public void returnErrorString(String errorString) {
                                indicatorView.hide();
                                ToastUtil.show(getContext(), "发表失败");
                            }
                        }, getContext());
            }
        }
    }

    public void sendPublishVblogRequest() {
        Map<String, String> params = new HashMap<>();
        // Paths are joined with a leading "|", which is stripped further down. For example, a and
        // b become "|a|b", then "a|b".
        String imageStr = "";
        for (int i = 0; i < uploadPhotopaths.size(); i++) {
            String photoPath = uploadPhotopaths.get(i);
            imageStr = imageStr + "|" + photoPath;
        }
        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        String stockName = "";
        String stockCode = "";
        String pageBbsId = "";
        String appId = "";
        // The discussion type decides the stock fields and the board id. The stock board builds
        // its id from a fixed prefix plus the stock object id. The shadow board leaves all four
        // blank. The general board uses a fixed id. Any other type sends empty values.
        if (publishValueSingleton.getType().equals("股票讨论区")) {
            stockName = publishValueSingleton.getStockName();
            stockCode = publishValueSingleton.getStockCode();
            pageBbsId = "S1A2011P13TSOO" + publishValueSingleton.getStockObjectId();
            appId = publishValueSingleton.getStockObjectId();
        }
        else if (publishValueSingleton.getType().equals("影子讨论区")) {}
        else if (publishValueSingleton.getType().equals("综合讨论区")) {
            pageBbsId = "S1A2011P04";
        }

        String api = "";
        // The shadow board posts the raw text to an endpoint for that user, using vb.* keys. Its
        // tags start with the shadow user name, with no separator before the joined tags.
        if (publishValueSingleton.getType().equals("影子讨论区")) {
            api = "/mobile/shadowuser/" + publishValueSingleton.getShadowUserName() + "/createShadowVblog.htm";

            params.put("vb.content", editText.getText().toString());
            params.put("vb.tags", publishValueSingleton.getShadowUserName() + getTagsString());
            params.put("vb.issueType", "0");
            params.put("vb.tagss", getTagsString());
            params.put("vb.StockCode", "");
            params.put("vb.appType", "2011");
        }
        else {
                api = "/mobile/common/vblog/create.htm";

                String content = editText.getText().toString();
                // Converts line breaks to <br/> and spaces to &nbsp;. For example, "a b\nc"
                // becomes "a&nbsp;b<br/>c", and "\r\n" becomes two <br/>.
                content = content.replace("\n","<br/>").replace("\r","<br/>").replace(" ",  "&nbsp;") ;
                params.put("vblog.stockCode", stockCode);
                params.put("vblog.voteId", "");
                params.put("vblog.image", "");
                params.put("vblog.appType", "2011");
                params.put("vblog.referenceObjectId", "");
                params.put("vblog.referenceObjectType", "");
                params.put("vblog.content", content);
                params.put("toSpace", "");
                params.put("vblog.stockName", stockName);
                params.put("vblog.pageBbsId", pageBbsId);
                params.put("vblog.appId", appId);
                params.put("vblog.tags", (getTagsString()));
        }

        // photoStr is sent only when at least one path exists.
        if (imageStr.length() > 0) {
            imageStr = imageStr.substring(1);
            params.put("photoStr", imageStr);
        }

        RequestDataUtils.postData(api, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Log.v("", resutlString);
                MsgModel msgModel = new Gson().fromJson(resutlString, MsgModel.class);

                // On "success", the draft is deleted, the lists are reloaded and the screen
                // closes. Muted, blocked and other failures leave the screen open. A non-empty
                // msgContent is reported as sensitive words. A missing msg shows a failure and
                // closes the screen. In every case the spinner is hidden afterwards.
                if (msgModel.getMsg() != null) {
                    if (msgModel.getMsg().equals("success")) {
                        ToastUtil.show(getContext(), "发表成功");
                        DraftsBoxUtil.deleteDraft(getContext(), draftsType);
                        callBackReload();
                        activity.finish();
                    }
                    else {
                        if (msgModel.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(getContext(), "该账号已被禁言");
                        }
                        else if (msgModel.getMsg().equals("NOT_DISPLAY")) {
                            ToastUtil.show(getContext(), "该账号已被屏蔽");
                        }
                        else {
                            if(msgModel.getMsgContent().length() > 0) {
                                ToastUtil.show(getContext(), "内容含有敏感词");
                            }
                            else {
                                ToastUtil.show(getContext(), "发表失败");
                            }
                        }
                    }
                }
                else {
                    ToastUtil.show(getContext(), "发表失败");
                    activity.finish();
                }

                indicatorView.hide();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                indicatorView.hide();
                ToastUtil.show(getContext(), "发表失败");
            }
        }, getContext());
    }

    /**
     * Joins the selected tags with commas after stripping the leading separator. For example, [A,
     * B] gives "A,B", and an empty list gives "".
     */
    public String getTagsString() {
        String tagsString = "";
        for (int i = 0; i < PublishValueSingleton.getInstance().getSelectedtTags().size(); i++) {
            String tag = PublishValueSingleton.getInstance().getSelectedtTags().get(i);
            tagsString = tagsString + "," + tag;
        }

        if (tagsString.length() > 0) {
            tagsString = tagsString.substring(1);
        }

        return tagsString;
    }

    public void setCallBack(PublishVblogViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * A null tip is treated as empty. Only the one exact tip keeps the lower minimum. Any other
     * value, including empty, sets 16. The first branch does not reset minContentLength, so it
     * cannot undo an earlier 16.
     */
    public void setTip(String tip) {
        if (tip == null) {
            tip = "";
        }
        this.tip = tip;

        if (tip.equals("发表到我的动态，去个股发让更多人看到你")) {
            editText.setHint("谈谈你的观点");
        }
        else {
            editText.setHint("谈谈你的观点（不可少于8字）");
            minContentLength = 16;
        }
    }

    /**
     * Reloads whichever discussion lists the singleton currently holds, so a new post shows up in
     * them.
     */
    public void callBackReload() {
        DynamicRecyclerView dynamicRecyclerView = PublishValueSingleton.getInstance().getHomepageDiscussRecyclerView();
        DynamicRecyclerView dynamicRecyclerView1 = PublishValueSingleton.getInstance().getStockDetailDiscussRecyclerView();
        if (dynamicRecyclerView != null) {
            dynamicRecyclerView.reload();
        }
        if (dynamicRecyclerView1 != null) {
            dynamicRecyclerView1.reload();
        }
    }

    /**
     * Reads the stored draft map, overwrites its content, tags and images keys, and writes it
     * back.
     */
    public void saveChange() {
        if (draftsType != null) {
            Map<String, String> draft = DraftsBoxUtil.getDrafts(getContext(), draftsType);
            String conntent = editText.getText().toString();
            String tagsString = getTagsString();
            String images = new Gson().toJson(myselectList);

            draft.put("vblog_conntent", conntent);
            draft.put("vblog_tags", tagsString);
            draft.put("vblog_images", images);

            DraftsBoxUtil.saveToDraft(getContext(), draftsType, draft);
        }
    }

    /**
     * The draft must hold all three keys, because each value has toString called on it directly.
     * setText fires onTextChanged, which saves the draft before the tags and images are restored.
     * The save at the end of chooseImagesCallBack then writes the full restored state. The split
     * tags become both the default and the selected tags before creatTags rebuilds the row.
     */
    public void setUpDraft() {
        Map<String, String> draft = DraftsBoxUtil.getDrafts(getContext(), draftsType);
        String conntent = draft.get("vblog_conntent").toString();
        String tagsString = draft.get("vblog_tags").toString();

        String images = draft.get("vblog_images").toString();
        List<LocalMedia> draftImageList =  new Gson().fromJson(images,new TypeToken<List<LocalMedia>>(){}.getType());

        System.out.println(tagsString);

        editText.setText(conntent);

        String[] stringTags = tagsString.split(",");
        List<String> tags = new ArrayList<>();
        tags.addAll(Arrays.asList(stringTags));
        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        publishValueSingleton.setDefaultTags(tags);
        publishValueSingleton.setSelectedtTags(tags);
        creatTags();

        chooseImagesCallBack(draftImageList);
    }

    /**
     * Saves the draft before closing the screen.
     */
    public void saveAction() {
        saveChange();
        activity.finish();
    }

    /**
     * Discards the stored draft before closing the screen.
     */
    public void notSaveAction() {
        DraftsBoxUtil.deleteDraft(getContext(), draftsType);
        activity.finish();
    }

    public void dealDraftType() {
        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        // Picks the draft key: "vblog_" plus the stock code, "vblog_discussion" or "vblog_user".
        // The shadow board leaves draftsType as it was. An existing draft under the key is
        // restored immediately.
        if (publishValueSingleton.getType().equals("股票讨论区")) {
            draftsType = "vblog_" + publishValueSingleton.getStockCode();
        }
        else if (publishValueSingleton.getType().equals("影子讨论区")) {
        }
        else if (publishValueSingleton.getType().equals("综合讨论区")) {
            draftsType = "vblog_discussion";
        }
        else {
            draftsType = "vblog_user";
        }

        if (DraftsBoxUtil.isContains(getContext(), draftsType)) {
            setUpDraft();
        }
    }

    /**
     * Adopts the given list as the selection, so later deletions change that same list. Each image
     * file is decoded at full size for its thumbnail. Deleting a thumbnail removes it from both
     * the list and the layout.
     */
    public void chooseImagesCallBack(List<LocalMedia> result) {
        flowLayout.removeAllViews();

        myselectList = result;
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            Bitmap bitmap = BitmapFactory.decodeFile(media.getRealPath());
            PublishSelectImageView publishSelectImageView = new PublishSelectImageView(getContext(), null);
            publishSelectImageView.imageView.setImageBitmap(bitmap);

            publishSelectImageView.setLocalMedia(media);
            publishSelectImageView.setCallBack(new PublishSelectImageView.PublishSelectImageViewCallBack() {
                @Override
                public void action(LocalMedia localMedia, PublishSelectImageView view) {
                    myselectList.remove(localMedia);
                    flowLayout.removeView(view);

                    if (vblogAddImageBtn != null) {
                        vblogAddImageBtn.setVisibility(VISIBLE);
                    }
                }
            });

            flowLayout.addView(publishSelectImageView);
        }

        // With 1 to 9 images, an add tile follows the thumbnails and is hidden at 9. The publish
        // state is raised here: under the 16 minimum only if the text also qualifies, otherwise
        // unconditionally. With no images nothing changes.
        if (result.size() > 0 && result.size() <= 9) {
            PublishSelectImageView addBtn = new PublishSelectImageView(getContext(), null);
            addBtn.imageView.setImageResource(R.mipmap.publish_add);
            addBtn.deleteTextView.setVisibility(View.GONE);
            if (result.size() == 9) {
                addBtn.setVisibility(View.GONE);
            }
            addBtn.setCallBack(new PublishSelectImageView.PublishSelectImageViewCallBack() {
                @Override
                public void action(LocalMedia localMedia, PublishSelectImageView view) {
                    toChooseImages();
                }
            });

            flowLayout.addView(addBtn);
            vblogAddImageBtn = addBtn;

            if (minContentLength == 16) {
                if (CalculateByteCountTool.deal(editText.getText().toString()) >= minContentLength) {
                    activity.canPublish();
                }
            }
            else {
                activity.canPublish();
            }
        }

        saveChange();
    }
}
