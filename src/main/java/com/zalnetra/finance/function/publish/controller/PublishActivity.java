/*
 * Hosts the compose screen for three post kinds, switching between a vblog, blog and vote view
 * that share one send button and one title. Choosing a kind from the type picker relabels the
 * title, rebuilds the default tags through setup and syncs the send button with that view's
 * isCanPublish flag. Each view later reports changes through its callback's action(boolean). setup
 * stores this activity in PublishValueSingleton, which is how other screens reach creatTags. Send,
 * save-draft and discard all dispatch on the title text, so the title must hold a kind label
 * followed by " ▾".
 */
package com.zalnetra.finance.function.publish.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.DraftDialog;
import com.zalnetra.finance.function.publish.view.PublishBlogView;
import com.zalnetra.finance.function.publish.view.PublishSelectImageView;
import com.zalnetra.finance.function.publish.view.PublishTypeView;
import com.zalnetra.finance.function.publish.view.PublishVblogView;
import com.zalnetra.finance.function.publish.view.PublishVoteView;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout closeLinearLayout;
    private TextView bigTitleTextView;
    private TextView sendTextView;

    private LinearLayout publishTypeBgLinearLayout;
    private PublishTypeView typeView;

    private PublishVblogView vblogView;
    private PublishBlogView blogView;
    private PublishVoteView voteView;

    private InputMethodManager inputMethodManager;

    public PublishSelectImageView vblogAddImageBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
    }

    /**
     * Wires views and listeners and starts in vblog mode with the type picker hidden and sending
     * disabled. It then binds the three views before setup, so their activity references and
     * callbacks are in place when setup pushes tips and tags into them.
     */
    public void bindUI()  {
        closeLinearLayout = this.findViewById(R.id.PublishActivity_closeLinearLayout);
        bigTitleTextView = this.findViewById(R.id.PublishActivity_bigTitleTextView);
        sendTextView = this.findViewById(R.id.PublishActivity_sendTextView);

        typeView = this.findViewById(R.id.PublishActivity_PublishTypeView);
        vblogView = this.findViewById(R.id.PublishActivity_VblogView);
        blogView = this.findViewById(R.id.PublishActivity_BlogView);
        voteView = this.findViewById(R.id.PublishActivity_VoteView);
        publishTypeBgLinearLayout = this.findViewById(R.id.PublishActivity_publishTypeBgLinearLayout);

        bigTitleTextView.setOnClickListener(this);
        sendTextView.setOnClickListener(this);
        closeLinearLayout.setOnClickListener(this);

        publishTypeBgLinearLayout.setVisibility(View.GONE);
        notcanPublish();

        vblogView.setVisibility(View.VISIBLE);
        blogView.setVisibility(View.GONE);
        voteView.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The picker reports the chosen label. The title gets " ▾" appended, which is the exact
        // text that creatTags, onClick, saveDraft and notSaveDraft compare against.
        typeView.setCallBack(new PublishTypeView.PublishTypeViewCallBack() {
            @Override
            public void action(String type) {
                bigTitleTextView.setText(type + " ▾");
                publishTypeBgLinearLayout.setVisibility(View.GONE);

                // setup runs on every switch, so it rebuilds the default tag list and replaces any
                // tags picked earlier. Its creatTags call reads the title set just above, so it
                // reaches the newly chosen view.
                PublishActivity.this.setup();

                if (type.equals("发快语")) {
                    vblogView.setVisibility(View.VISIBLE);
                    blogView.setVisibility(View.GONE);
                    voteView.setVisibility(View.GONE);
                    // The send button follows the newly shown view's own isCanPublish flag instead
                    // of keeping the previous view's state.
                    if (vblogView.isCanPublish)
                        PublishActivity.this.canPublish();
                    else
                        PublishActivity.this.notcanPublish();
                    vblogView.dealDraftType();
                }else if(type.equals("发博文")){
                    vblogView.setVisibility(View.GONE);
                    blogView.setVisibility(View.VISIBLE);
                    voteView.setVisibility(View.GONE);
                    if (blogView.isCanPublish)
                        PublishActivity.this.canPublish();
                    else
                        PublishActivity.this.notcanPublish();
                    blogView.dealDraftType();
                }else {
                    vblogView.setVisibility(View.GONE);
                    blogView.setVisibility(View.GONE);
                    voteView.setVisibility(View.VISIBLE);
                    if (voteView.isCanPublish)
                        PublishActivity.this.canPublish();
                    else
                        PublishActivity.this.notcanPublish();
                    voteView.dealDraftType();

                }
            }
        });

        // Tapping the dimmed background around the picker dismisses it without changing the type.
        publishTypeBgLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishTypeBgLinearLayout.setVisibility(View.GONE);
            }
        });

        this.bindvblog();
        this.bindblog();
        this.bindvote();

        // Initial tag setup plus the vblog draft check, matching the vblog view made visible
        // above.
        this.setup();
        vblogView.dealDraftType();

        toolBarAction();
    }

    /**
     * Builds the default tag list from the discussion-area type stored in PublishValueSingleton
     * and passes the same list to both the default and selected tag setters. Two fixed tags always
     * lead. For a stock area, the stock type, name and code follow, plus the other tag name when
     * it is non-empty, giving five or six tags. For a shadow area the shadow nickname is added,
     * for the general area only the optional other tag, otherwise nothing. The same branch picks
     * the tip shown by all three views.
     */
    public void setup() {
        PublishValueSingleton valueSingleton = PublishValueSingleton.getInstance();
        // Registering here lets PublishEditTagsActivity and onOptionsItemSelected call back into
        // creatTags through the singleton.
        valueSingleton.setPublishActivity(this);

        List<String> selectedTags = new ArrayList<>();
        selectedTags.add("财经");
        selectedTags.add("股票");
        String tip = "";
        if (valueSingleton.getType().equals("股票讨论区"))  {
            selectedTags.add(valueSingleton.getStockType());
            selectedTags.add(valueSingleton.getStockName());
            selectedTags.add(valueSingleton.getStockCode());
            if (valueSingleton.getOtherTagName().length() > 0)
                selectedTags.add(valueSingleton.getOtherTagName());
            tip = "发表到" + valueSingleton.getStockName() + "讨论区和我的动态";
        }else if (valueSingleton.getType().equals("影子讨论区")){
            selectedTags.add(valueSingleton.getShadowNickName());
            tip = "发表到" + valueSingleton.getShadowNickName() + "讨论区和我的动态";
        }else if (valueSingleton.getType().equals("综合讨论区"))  {
            if (valueSingleton.getOtherTagName().length() > 0)
                selectedTags.add(valueSingleton.getOtherTagName());
            tip = "发表到综合讨论区和我的动态";
        }else {
            tip = "发表到我的动态，去个股发让更多人看到你";
        }
        valueSingleton.setDefaultTags(selectedTags);
        valueSingleton.setSelectedtTags(selectedTags);

        vblogView.setTip(tip);
        blogView.setTip(tip);
        voteView.setTip(tip);

        this.creatTags();


    }

    /**
     * Redraws tags only in the view matching the current title. Any title that is neither the
     * vblog nor the blog label falls through to the vote view.
     */
    public void creatTags() {
        String type = bigTitleTextView.getText().toString();
        if (type.equals("发快语 ▾")) {
            vblogView.creatTags();
        }else if (type.equals("发博文 ▾")) {
            blogView.creatTags();
        }else {
            voteView.creatTags();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.PublishActivity_closeLinearLayout:
                this.close();
                break;
            // After dispatching to the shown view and refocusing its first input, the button is
            // disabled. Further taps do nothing until the active view reports action(true) through
            // its callback.
            case R.id.PublishActivity_sendTextView:
                sendTextView.setSelected(false);
                String type = bigTitleTextView.getText().toString();
                if (type.equals("发快语 ▾")) {
                    vblogView.sendUploadImageRequest();
                    vblogView.editText.requestFocus();
                }else if (type.equals("发博文 ▾")){
                    blogView.sendPublishBlogRequest();
                    blogView.titleEditText.requestFocus();
                }else {
                    voteView.sendPublishVoteRequest();
                    voteView.titleEditText.requestFocus();
                }
                this.notcanPublish();
                break;
            // Opening the picker only shows its overlay; the actual switch happens in typeView's
            // callback.
            case R.id.PublishActivity_bigTitleTextView:
                publishTypeBgLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Gives the vblog view this activity and the shared InputMethodManager, focuses its text
     * field, and maps its callback: finish closes this activity and action toggles the send
     * button.
     */
    public void bindvblog() {
        vblogView.activity = this;
        vblogView.inputMethodManager = inputMethodManager;
        vblogView.editText.requestFocus();

        vblogView.setCallBack(new PublishVblogView.PublishVblogViewCallBack() {
            @Override
            public void finish() {
                PublishActivity.this.finish();
            }

            @Override
            public void action(boolean isCan) {
                if (isCan)
                    PublishActivity.this.canPublish();
                else
                    PublishActivity.this.notcanPublish();
            }
        });
    }

    /**
     * Same wiring as bindvblog for the blog view, without the input manager or the focus request.
     */
    public void bindblog() {
        blogView.activity = this;

        blogView.setCallBack(new PublishBlogView.PublishBlogViewCallBack() {
            @Override
            public void finish() {
                PublishActivity.this.finish();
            }

            @Override
            public void action(boolean isCan) {
                if (isCan)
                    PublishActivity.this.canPublish();
                else
                    PublishActivity.this.notcanPublish();
            }
        });
    }

    /**
     * Same wiring for the vote view, through its publishActivity field.
     */
    public void bindvote() {
        voteView.publishActivity = this;

        voteView.setCallBack(new PublishVoteView.PublishVoteViewCallBack() {
            @Override
            public void finish() {
                PublishActivity.this.finish();
            }

            @Override
            public void action(boolean isCan) {
                if (isCan)
                    PublishActivity.this.canPublish();
                else
                    PublishActivity.this.notcanPublish();
            }
        });
    }

    /**
     * Enabled state: selected, white text, clickable.
     */
    public void canPublish(){
        sendTextView.setSelected(true);
        sendTextView.setTextColor(getResources().getColor(R.color.color_white));
        sendTextView.setEnabled(true);
    }

    /**
     * Disabled state: unselected, label-border coloured text, not clickable. bindUI starts the
     * screen in this state.
     */
    public void notcanPublish() {
        sendTextView.setSelected(false);
        sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextView.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 188:
                    vblogView.getVisibility();
                    break;
            }
        }
    }

    /**
     * Home finishes this screen and then calls creatTags on whichever publish activity the
     * singleton holds. setup stores this instance there, so unless another one has registered
     * since, the call redraws this activity's tags.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
            PublishValueSingleton.getInstance().getPublishActivity().creatTags();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void toolBarAction() {

    }

    /**
     * Shows a draft dialog stretched to full width, with wrap-content height and no decor padding.
     * The label "保存" runs saveDraft; any other label runs notSaveDraft.
     */
    public void close() {
        DraftDialog draftDialog = new DraftDialog(this);
        Window window = draftDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        draftDialog.setCallBack(new DraftDialog.DraftDialogCallBack() {
            @Override
            public void action(String type) {
                if (type.equals("保存"))
                    PublishActivity.this.saveDraft();
                else
                    PublishActivity.this.notSaveDraft();
            }
        });
        draftDialog.show();
    }

    /**
     * Both draft handlers dispatch on the title text like onClick, so the action goes to the view
     * currently shown.
     */
    public void saveDraft() {
        String type = bigTitleTextView.getText().toString();
        if (type.equals("发快语 ▾")) {
            vblogView.saveAction();
        }else if (type.equals("发博文 ▾")){
            blogView.saveAction();
        }else {
            voteView.saveAction();
        }
    }

    public void notSaveDraft() {
        String type = bigTitleTextView.getText().toString();
        if (type.equals("发快语 ▾")) {
            vblogView.notSaveAction();
        }else if (type.equals("发博文 ▾")){
            blogView.notSaveAction();
        }else {
            voteView.notSaveAction();
        }
    }
}
