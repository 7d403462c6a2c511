/*
 * Shows the user's drafts in a list that can be narrowed by type. setUp loads the list with
 * seqType "0". bindScreenBar sets up a one-filter bar whose selection callback runs screenAction.
 * getTags gives the bar two fixed type titles instead of fetching them. screenAction maps the
 * chosen title to a seqType and refreshes the list. Both the filter-bar item and the bar's action
 * callback open the shared screen-detail page through toScreenDetail.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DraftRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//草稿箱
public class DraftActivity  extends AppCompatActivity implements View.OnClickListener {

    private DraftRecyclerView draftRecyclerView;
    private ScreenBar screenBar;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private List<String> originValue;
    /**
     * Set by getTags to the two fixed type titles.
     */
    private String tagNames;
    private List<TagModel.Tag> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        bindScreenBar();
        getTags();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.DraftActivity_ScreenBar);
        draftRecyclerView = (DraftRecyclerView) findViewById(R.id.DraftActivity_DraftRecyclerView);
        toolBar = (Toolbar)findViewById(R.id.DraftActivity_toolbar);
        screenItem  = findViewById(R.id.DraftActivity_screenLinearLayout);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    /* ToolBar */
    public void toolBarAction(){

        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    public void setUp(){
        draftRecyclerView.setUrl("/mobile/common/draft");
        // "0" is also the value screenAction falls back to for any other title, including an empty
        // one.
        draftRecyclerView.getParams().put("seqType", "0");
        draftRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar(){
        String titles [] = {""};
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
        tagNames = "";
        tagList = new ArrayList<>();
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void screen() {
                screenAction();
            }

            @Override
            public void action() {
                toScreenDetail();
            }
        });
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(titles));
    }

    public void toScreenDetail(){
        String types[] = {"2"};
        String names[] = {"分组"};
        String tagNames_[] = {tagNames};
        String titles [] = {screenBar.getTitle1()};
        // Passes false and an empty hint, where CollectActivity passes true and a keyword hint,
        // and sets no ScreenValueSingleton flags first.
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(types),
                Arrays.asList(names),Arrays.asList(tagNames_),Arrays.asList(titles),
                originValue, screenBar, this);
    }

    public void screenAction(){
        String title = screenBar.getTitle1();
        String seqType = "0";
        // Maps the title to a seqType: 博文 gives 3, 投票 gives 1, and anything else, such as an empty
        // title, gives 0.
        if (title.equals("博文")){
            seqType = "3";
        } else if (title.equals("投票")){
            seqType = "1";
        }
        draftRecyclerView.getParams().put("seqType",seqType);
        draftRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void getTags(){


        // The two titles are fixed here, so the bar's tags stay the same for the life of the
        // activity.
        tagNames = "博文,投票";
        // Same split as in CollectActivity: "博文,投票" becomes {{"博文"},{"投票"}}. The string is never
        // empty, so no empty case needs handling.
        String tagNames2 [][] = new String[tagNames.split(",").length][1];
        String str[] = tagNames.split(",");
        for (int i = 0 ; i < str.length; i ++){
            tagNames2[i] = new String[]{str[i]};
        }

        screenBar.setTags(tagNames2);

    }

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow, enabled in toolBarAction, arrives as android.R.id.home and
        // simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
