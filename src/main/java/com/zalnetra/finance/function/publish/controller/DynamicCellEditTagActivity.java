/*
 * Edits the tag list of one item, identified by the objectType and objectId held in
 * DynamicCellEditTagSingleton. getTags loads the item's current comma-separated tags and stores
 * them as both the default and the selected tags. It then requests recommended tags (getData) and
 * builds the selected chips (setUp). The upper flow layout holds the selected chips plus a text
 * field for new tags, each of which must first pass a server check. The lower layout holds
 * recommended chips whose toggling adds or removes the same tag above. Two maps keyed by title
 * keep the two areas linked, and the confirm button posts the selected tags joined by commas and
 * then closes the screen.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.publish.model.DynamicTagsModel;
import com.zalnetra.finance.function.publish.view.tag.PublishAddEditView;
import com.zalnetra.finance.function.publish.view.tag.PublishChooseTagView;
import com.zalnetra.finance.function.publish.view.tag.PublishTagView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.MaxHeightScrollView;
import com.zalnetra.finance.util.singleton.DynamicCellEditTagSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class DynamicCellEditTagActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    //滑动控件
    private MaxHeightScrollView scrollView;

    //上方流式布局
    private FlowLayout upFlowLayout;

    //下方流式布局
    private FlowLayout downFlowLayout;

    private TextView sureTextView;

    private LinearLayout tuijianBgLinearLayout;

    private TextView noContentTextView;

    //选中的view 的引用 方便删除
    private Map<String,PublishTagView> selectPublishTagViews;

    /**
     * Maps each recommended tag title to its chip, so that removing a chip above can deselect the
     * matching recommended chip.
     */
    private Map<String,PublishChooseTagView> selectPublishChooseTagViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_edittags);
        StatusBarTextColorUtil.setStatusBarTextColor(DynamicCellEditTagActivity.this,true);
        bindUI();
        getTags();
    }

    /**
     * bindUI
     */
    public void bindUI(){

        toolBar = (Toolbar) findViewById(R.id.PublishEditTagsActivity_toolbar);
        scrollView = (MaxHeightScrollView) findViewById(R.id.PublishEditTagsActivity_MaxHeightScrollView);
        upFlowLayout = (FlowLayout) findViewById(R.id.PublishEditTagsActivity_upFlowLayout);
        downFlowLayout = (FlowLayout) findViewById(R.id.PublishEditTagsActivity_downFlowLayout);
        sureTextView = (TextView) findViewById(R.id.PublishEditTagsActivity_sureTextView);
        tuijianBgLinearLayout = (LinearLayout) findViewById(R.id.PublishEditTagsActivity_BottomLinearLayout);
        noContentTextView = (TextView) findViewById(R.id.PublishEditTagsActivity_noContent);

        sureTextView.setOnClickListener(this);
        toolBarAction();
        // The empty-state text stays hidden until getData knows whether any recommended tags
        // exist.
        noContentTextView.setVisibility(View.GONE);
    }

    /**
     * 设置完成后进行的配置
     */
    public void setUp(){

        // Both maps are created only after the item's tags arrive. getData's response handler
        // writes into selectPublishChooseTagViews, so these maps must exist before that handler
        // runs.
        selectPublishTagViews = new HashMap<>();
        selectPublishChooseTagViews = new HashMap<>();
        creatSelectedTags();

    }

    /**
     * 创建已选择的标签
     */
    public void creatSelectedTags(){

        DynamicCellEditTagSingleton singleton = DynamicCellEditTagSingleton.getInstance();

        List<String> selectedTags = singleton.getSelectedtTags();
        // The layout is cleared first so that a rebuild never duplicates chips.
        upFlowLayout.removeAllViews();
        for (int i = 0; i < selectedTags.size(); i++){
            addSelectTagView(selectedTags.get(i),i);
        }
        // The edit field is added after all the chips, so it stays last. Later inserts use index =
        // selected count, which is the slot just before it: with 3 tags at positions 0–2 and the
        // field at 3, a new tag goes to 3 and pushes the field to 4.
        creatAddEditView();
    }

    /**
     * 创建Edit
     */
    public void creatAddEditView(){

        PublishAddEditView publishAddEditView = new PublishAddEditView(DynamicCellEditTagActivity.this,null);
        upFlowLayout.addView(publishAddEditView);

        publishAddEditView.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //发送、完成或回车键按下时校验标签内容
                if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()){
                    checkContent(v.getText().toString(),v);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }


    /**
     * 导航栏配置
     */
    public void toolBarAction(){

        setSupportActionBar(toolBar);
        //获取actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 获取推荐标签
     */
    public void getData(){

        RequestDataUtils.getData("/mobile/common/getChannelTag.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                TagModel model = gson.fromJson(result,TagModel.class);
                // The empty-state text is shown only when the server returns no recommended tags.
                if (model.getTagList().size() > 0){
                    noContentTextView.setVisibility(View.GONE);
                }else {
                    noContentTextView.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < model.getTagList().size(); i++){
                    TagModel.Tag tag = model.getTagList().get(i);
                    final PublishChooseTagView publishChooseTagView = new PublishChooseTagView(getApplicationContext(),null);
                    // The chip displays getMyTagTitle, but the map key and the default-tag check
                    // both use getTag_title.
                    publishChooseTagView.setTitle(tag.getMyTagTitle());
                    selectPublishChooseTagViews.put(tag.getTag_title(),publishChooseTagView);
                    // Recommended tags that the item already has start out selected.
                    if (DynamicCellEditTagSingleton.getInstance().getDefaultTags().contains(tag.getTag_title())){
                        publishChooseTagView.setSelected(true);
                    }
                    publishChooseTagView.setCallBack(new PublishChooseTagView.PublishChooseTagViewCallBack() {
                        @Override
                        public void action(boolean isSelect, String title, PublishChooseTagView view) {
                            DynamicCellEditTagSingleton singleton = DynamicCellEditTagSingleton.getInstance();
                            if (isSelect){
                                // The tag is added only if it is not already selected. The chip is
                                // inserted at the current count before the title is appended, so
                                // it lands just before the edit field.
                                if (!singleton.getSelectedtTags().contains(title)){
                                    addSelectTagView(title,singleton.getSelectedtTags().size());
                                    singleton.getSelectedtTags().add(title);
                                }
                            }else{
                                // Deselecting removes the title from the selected list, its chip
                                // from the layout and its map entry, undoing all three steps of
                                // the add.
                                if (singleton.getSelectedtTags().contains(title)){
                                    singleton.getSelectedtTags().remove(title);
                                    upFlowLayout.removeView(selectPublishTagViews.get(title));
                                    selectPublishTagViews.remove(title);
                                }
                            }
                        }
                    });
                    downFlowLayout.addView(publishChooseTagView);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        },DynamicCellEditTagActivity.this);

    }

    /**
     * 添加编辑后的view
     * @param title
     */
    public void addSelectTagView(final String title, int index){

        final DynamicCellEditTagSingleton singleton = DynamicCellEditTagSingleton.getInstance();

        PublishTagView publishTagView = new PublishTagView(DynamicCellEditTagActivity.this,null);
        publishTagView.setTitle(title);

        publishTagView.setCallBack(new PublishTagView.PublishTagViewCallBack() {
            @Override
            public void action(String title, PublishTagView publishTagView) {

                // Removing a chip above clears it from the layout, the map and the selected list.
                // If a recommended chip has the same title, it is also deselected, keeping both
                // areas in agreement.
                upFlowLayout.removeView(publishTagView);
                selectPublishTagViews.remove(title);
                singleton.getSelectedtTags().remove(title);
                if (selectPublishChooseTagViews.containsKey(title)){
                    PublishChooseTagView view = selectPublishChooseTagViews.get(title);
                    view.setSelected(false);
                }
            }
        });

        // index places the chip in list order and before the edit field.
        upFlowLayout.addView(publishTagView,index);
        // put replaces any earlier entry for the same title; callers check the selected list for
        // duplicates before calling.
        selectPublishTagViews.put(title,publishTagView);

        Handler handler = new Handler();
        // The scroll is posted so that it runs after the current main-thread work, once the new
        // chip can be laid out, and fullScroll then reaches the real bottom.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    /**
     * 点击事件
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen without saving; only the confirm button sends the
            // changes.
            callBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 完成所做的操作
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The update is sent before the screen finishes; its failure toast uses the application
        // context.
        upDataTags();
        callBack();
    }

    public void callBack(){
        finish();
    }

    /**
     * 获取动态对应的标签
     */
    public void getTags(){
        Map<String,String> params = new HashMap<>();

        // The singleton must already hold objectType and objectId before this activity starts.
        params.put("objectType", DynamicCellEditTagSingleton.getInstance().getObjectType());
        params.put("objectId", DynamicCellEditTagSingleton.getInstance().getObjectId());
        RequestDataUtils.getData("/mobile/common/detailtagfinance.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                System.out.println(result);
                Gson gson = new Gson();
                DynamicTagsModel dynamicTagsModel = gson.fromJson(result,DynamicTagsModel.class);

                // Arrays.asList is fixed-size, so the split result is copied into an ArrayList to
                // allow removals and later adds. remove("") drops the first empty entry: "a,,b"
                // becomes [a, b], and an empty tags string leaves an empty list.
                List myTags = Arrays.asList(dynamicTagsModel.getDetailTagMap().getTags().split(","));
                List myselectedTags = new ArrayList<>();
                myselectedTags.addAll(myTags);
                myselectedTags.remove("");
                DynamicCellEditTagSingleton.getInstance().setDefaultTags(myselectedTags) ;
                DynamicCellEditTagSingleton.getInstance().setSelectedtTags(myselectedTags);
                // getData is called before setUp, so setUp must create the maps before getData's
                // response is handled.
                getData();
                setUp();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                ToastUtil.show(getApplicationContext(),"标签加载失败");
                // If loading fails, a toast is shown and the screen closes, since there is nothing
                // to edit.
                callBack();
            }
        },DynamicCellEditTagActivity.this);
    }

    /**
     * 标签的更新
     */
    public void upDataTags(){

        DynamicCellEditTagSingleton singleton = DynamicCellEditTagSingleton.getInstance();
        List<String> deFaults = singleton.getSelectedtTags();
        String tags = "";
        // The tags are joined with a leading comma each: [a, b] becomes ",a,b" and then "a,b"
        // after substring(1).
        for (int i = 0; i < deFaults.size(); i++){

            String tag = deFaults.get(i);
            tags = tags + ("," + tag);

        }
        // With no selected tags the string stays empty and is sent as freeTagText unchanged; the
        // guard avoids calling substring on it.
        if (tags.length() > 0) {
            tags = tags.substring(1);
        }
        Map<String,String> params = new HashMap<>();
        params.put("objectType", singleton.getObjectType());
        params.put("objectId", singleton.getObjectId());
        params.put("freeTagText",tags);
        RequestDataUtils.postData("/mobile/common/updatedetailtag", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                System.out.println(result);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                ToastUtil.show(getApplicationContext(),"标签修改失败");
            }
        },DynamicCellEditTagActivity.this);

    }


    /**
     * Asks the server whether the typed text is acceptable, then adds it as a selected tag unless
     * it is empty, a duplicate or over the limit.
     */
    public void checkContent(final String content, final TextView textView){

        Map<String,String> params = new HashMap<>();
        params.put("content",content);
        RequestDataUtils.postData("/mobile/common/checkStrContent.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(result,MsgModel.class);

                // Any non-empty msgContent counts as a rejection; the field keeps the text so the
                // user can change it.
                if (msgModel.getMsgContent().length() > 0){
                    ToastUtil.show(getApplicationContext(),"标签含有敏感词");
                }else {
                    // Once the check passes, the field is cleared even when the content is then
                    // refused as empty or a duplicate.
                    textView.setText("");
                    if (content.length() > 0){
                        DynamicCellEditTagSingleton singleton = DynamicCellEditTagSingleton.getInstance();

                        if (!singleton.getSelectedtTags().contains(content)){
                            // Tags are capped at 60: with 60 selected a new one is refused, and
                            // with 59 it is added, making 60.
                            if (singleton.getSelectedtTags().size() == 60){
                                ToastUtil.show(getApplicationContext(),"标签不可超过60个");
                            }else {
                                // The chip is inserted at the count before the add, which is the
                                // slot just before the edit field; the title is appended
                                // afterwards.
                                addSelectTagView(content,singleton.getSelectedtTags().size());
                                singleton.getSelectedtTags().add(content);
                                textView.setText("");
                            }
                        }else {
                            ToastUtil.show(getApplicationContext(),"标签名重复");
                        }
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        },DynamicCellEditTagActivity.this);
    }

}
