/*
 * Edits the tag list held in PublishValueSingleton. The upper flow layout shows the selected tags
 * followed by a trailing input view. The lower one shows recommended tags fetched from the server,
 * and each toggles its tag in and out of the selected list. Typed tags go through a server check
 * for sensitive words before being appended. Confirming or going back tells every screen
 * registered in the singleton to rebuild its tags, then finishes; two title-keyed maps link the
 * views in both layouts so a change in one area can update the other.
 */
package com.zalnetra.finance.function.publish.controller;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.publish.view.tag.PublishAddEditView;
import com.zalnetra.finance.function.publish.view.tag.PublishChooseTagView;
import com.zalnetra.finance.function.publish.view.tag.PublishTagView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.MaxHeightScrollView;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class PublishEditTagsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private MaxHeightScrollView scrollView;
    private FlowLayout upFlowLayout;
    private FlowLayout downFlowLayout;
    private TextView sureTextView;
    private LinearLayout tuijianBgLinearLayout;
    private TextView noContentTextView;

    /**
     * Recommended tag views keyed by server tag title, so removing a selected tag can clear the
     * matching recommended tag's selection.
     */
    private Map<String,PublishChooseTagView> selectPublishChooseTagViews;
    /**
     * Views in the upper layout keyed by tag title, used to find the view to remove when a
     * recommended tag is deselected.
     */
    private Map<String,PublishTagView> selectPublishTagViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_edittags);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();

        // getData only starts the request; its response handler fills selectPublishChooseTagViews,
        // which setUp creates.
        this.getData();

        this.setUp();
    }

    public void bindUI() {
        toolBar = this.findViewById(R.id.PublishEditTagsActivity_toolbar);
        scrollView = this.findViewById(R.id.PublishEditTagsActivity_MaxHeightScrollView);
        upFlowLayout = this.findViewById(R.id.PublishEditTagsActivity_upFlowLayout);
        downFlowLayout = this.findViewById(R.id.PublishEditTagsActivity_downFlowLayout);
        sureTextView = this.findViewById(R.id.PublishEditTagsActivity_sureTextView);
        tuijianBgLinearLayout = this.findViewById(R.id.PublishEditTagsActivity_BottomLinearLayout);
        noContentTextView = this.findViewById(R.id.PublishEditTagsActivity_noContent);

        sureTextView.setOnClickListener(this);

        this.toolBarAction();
    }

    public void setUp() {
        selectPublishTagViews = new HashMap<>();
        selectPublishChooseTagViews = new HashMap<>();

        this.creatSelectedTags();

    }

    /**
     * Rebuilds the upper layout from scratch. Each selected tag is inserted at its own index, then
     * the input view is added, so the input ends up after all the tags.
     */
    public void creatSelectedTags() {
        PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();
        List<String> selectedTags = valueSingleton.getSelectedtTags();
        upFlowLayout.removeAllViews();

        for (int i = 0; i < selectedTags.size(); i ++) {
            String tagText = selectedTags.get(i);
            this.addSelectTagView(tagText,i);
        }
        this.creatAddEditView();
    }

    /**
     * Send, Done or an Enter key-down submits the typed text to checkContent. The listener returns
     * true for every action, so each editor action is consumed here.
     */
    public void creatAddEditView() {
        PublishAddEditView addEditView = new PublishAddEditView(this,null);
        upFlowLayout.addView(addEditView);
        addEditView.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    PublishEditTagsActivity.this.checkContent(v.getText().toString(),v);
                }
                return true;
            }
        });
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Fetches recommended tags, and an empty list shows the no-content view. Each tag is displayed
     * by getMyTagTitle but keyed and matched by getTag_title. A tag starts selected when it is
     * among the default tags, not the current selected list. The error callback does nothing, so a
     * failed request adds no recommended tags.
     */
    public void getData() {
        RequestDataUtils.getData("/mobile/common/getChannelTag.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                TagModel tm =new Gson().fromJson(resultString,TagModel.class);

                if (tm.getTagList().size() > 0) {
                    noContentTextView.setVisibility(View.GONE);
                }else {
                    noContentTextView.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < tm.getTagList().size(); i ++) {
                    TagModel.Tag tag = tm.getTagList().get(i);
                    final PublishChooseTagView chooseTagView = new PublishChooseTagView(getApplicationContext(),null);
                    chooseTagView.setTitle(tag.getMyTagTitle());
                    selectPublishChooseTagViews.put(tag.getTag_title(),chooseTagView);
                    PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();

                    List<String> defaultTags = valueSingleton.getDefaultTags();
                    if (defaultTags.contains(tag.getTag_title()))
                        chooseTagView.setSelected(true);

                    chooseTagView.setCallBack(new PublishChooseTagView.PublishChooseTagViewCallBack() {
                        @Override
                        public void action(boolean isSelected, String selectedTag, PublishChooseTagView view) {
                            // Selecting adds the tag only if absent, inserting its view at the
                            // current list size so it lands just before the input view, then
                            // appends it to the list. Deselecting removes it from the list, the
                            // upper layout and the title map.
                            PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();
                            if (isSelected){
                                if (!valueSingleton.getSelectedtTags().contains(selectedTag)){
                                    PublishEditTagsActivity.this.addSelectTagView(selectedTag,valueSingleton.getSelectedtTags().size());
                                    valueSingleton.getSelectedtTags().add(selectedTag);
                                }
                            }else {
                                if (valueSingleton.getSelectedtTags().contains(selectedTag)){
                                    valueSingleton.getSelectedtTags().remove(selectedTag);
                                    upFlowLayout.removeView(selectPublishTagViews.get(selectedTag));
                                    selectPublishTagViews.remove(selectedTag);
                                }
                            }
                        }
                    });
                    downFlowLayout.addView(chooseTagView);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    /**
     * Creates a removable tag view at index. The tag whose title equals the singleton's other tag
     * name is drawn selected in the main colour. Example: with three tags shown, index 3 puts the
     * new view ahead of the input view, which moves to position 4. Callers add the title to the
     * selected list themselves; this method only builds the view and records it by title.
     */
    public void addSelectTagView(String title,int index) {
        final PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();

        PublishTagView tagView = new PublishTagView(this,null);
        tagView.setTitle(title);
        if (title.equals(valueSingleton.getOtherTagName())){
            tagView.setSelected(true);
            tagView.titleTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
        }
        tagView.setCallBack(new PublishTagView.PublishTagViewCallBack() {
            @Override
            public void action(String selectedTag, PublishTagView view) {
                // Removing a tag drops its view and its list entry. If the tag also appears in the
                // recommended list, that tag's selection below is cleared.
                upFlowLayout.removeView(view);
                selectPublishTagViews.remove(view);
                valueSingleton.getSelectedtTags().remove(selectedTag);
                if (selectPublishChooseTagViews.containsKey(selectedTag))
                    selectPublishChooseTagViews.get(selectedTag).setSelected(false);
            }
        });
        upFlowLayout.addView(tagView,index);
        selectPublishTagViews.put(title,tagView);
        // Posted so the scroll runs after the current pass, once the added view can be measured,
        // keeping the newest tag in sight.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            callBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        callBack();
    }

    /**
     * Each screen the singleton holds, when non-null, is told to rebuild its tags from the edited
     * list before this screen closes. Both the confirm button and the home button end here.
     */
    public void callBack() {
        PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();
        if (valueSingleton.getPublishActivity() != null)
            valueSingleton.getPublishActivity().creatTags();

        if (valueSingleton.getDetailVblogView() != null)
            valueSingleton.getDetailVblogView().editTagCallBackAction();

        if (valueSingleton.getDetailBlogView() != null)
            valueSingleton.getDetailBlogView().editTagCallBackAction();

        if (valueSingleton.getDetailVoteView() != null)
            valueSingleton.getDetailVoteView().editTagCallBackAction();

        if (valueSingleton.getEditBlogActivity() != null)
            valueSingleton.getEditBlogActivity().creatTags();

        if (valueSingleton.getEditVoteActivity() != null)
            valueSingleton.getEditVoteActivity().creatTags();

        this.finish();
    }

    /**
     * Checks typed text on the server first, and a non-empty msgContent means a sensitive word, so
     * the tag is refused with a toast. Otherwise empty text is ignored, a title already selected
     * shows a duplicate toast, and a list holding 60 tags shows a limit toast. Any other text is
     * inserted after the existing tags and appended to the list, and the input is cleared. The
     * error callback does nothing, so a failed check adds nothing.
     */
    public void checkContent(final String content, final TextView editText) {
        HashMap<String,String> params = new HashMap<>();
        params.put("content",content);
        RequestDataUtils.postData("/mobile/common/checkStrContent.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString,MsgModel.class);
                if (msgModel.getMsgContent().length() > 0){
                    ToastUtil.show(getApplicationContext(),"标签含有敏感词");
                }else {
                    if (content.length() > 0){
                        PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();
                        if (valueSingleton.getSelectedtTags().contains(content)){
                            ToastUtil.show(getApplicationContext(),"标签名重复");
                        }else {
                            if (valueSingleton.getSelectedtTags().size() == 60){
                                ToastUtil.show(getApplicationContext(),"标签不可超过60个");
                            }else{
                                PublishEditTagsActivity.this.addSelectTagView(content,valueSingleton.getSelectedtTags().size());
                                valueSingleton.getSelectedtTags().add(content);
                                editText.setText("");
                            }
                        }
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }
}
