/*
 * Shows a ranked list of users for one ranking type received in the "tag" intent extra, using a
 * UserRankRecyclerView against the people-detail endpoint. The label is mapped to a server
 * "peopletype" code through a label-to-code table, which is built in onCreate and again in
 * screenAction. A single-slot ScreenBar with a preset option grid, plus its tick toggle, lets the
 * user switch type or restrict to organisations; each change calls screenAction to refresh the
 * list. When logged out, an overlay covers the list and vertical scrolling is disabled, and
 * onRestart re-checks login to lift them.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.UserRankRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UPersonActivity extends AppCompatActivity implements View.OnClickListener{

    private ScreenBar screenBar;
    private List<String> originValue;
    private Toolbar toolBar;
    private TextView typeTextView;
    private LinearLayout screenItem;
    private UserRankRecyclerView userRecyclerView;
    private TextView blurLoginTextView;
    private RelativeLayout blurRelativeLayout;
    private TextView aboutTextView;
    /**
     * Ranking label from the intent.
     */
    private String tag = "";
    /**
     * Server code for that label, as looked up in peopleTypes.
     */
    private String tagId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_person);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true); //设置状态栏字体颜色
        // Reads the ranking label passed by the caller under the key "tag".
        tag = getIntent().getExtras().getString("tag");

        //转成后台接口数据
        Map<String,String> peopleTypes = new HashMap<>();
        peopleTypes.put("月积分","point30");
        peopleTypes.put("总积分","point");
        peopleTypes.put("月关注","focus30");
        peopleTypes.put("总关注","focus");
        peopleTypes.put("技术型","technology");
        peopleTypes.put("混合型","mix");
        peopleTypes.put("价值型","worth");
        peopleTypes.put("中短线","medium_short");
        peopleTypes.put("中长线","medium_long");
        peopleTypes.put("多方","many");
        peopleTypes.put("空方","kong");
        peopleTypes.put("趋势奖章","forecast");
        peopleTypes.put("操作奖章","invest");
        peopleTypes.put("10P准确率","10");
        peopleTypes.put("30P准确率","30");
        peopleTypes.put("100P准确率","100");
        peopleTypes.put("1M收益率","month");
        peopleTypes.put("3M收益率","season");
        peopleTypes.put("12M收益率","year");
        peopleTypes.put("收益率","month");
        peopleTypes.put("准确率","10");
        tagId = peopleTypes.get(tag);

        // bindUI comes first because bindScreenBar and setUp use its views, and tagId must already
        // be set for setUp.
        bindUI();
        bindScreenBar();
        setUp();
    }
    public void bindUI(){
        screenBar = findViewById(R.id.UPerson_ScreenBar);
        userRecyclerView = findViewById(R.id.UPerson_UserRecyclerView);
        // Configures the list and its adapter as set up here before anything is loaded.
        userRecyclerView.setU_Users(true);
        userRecyclerView.mAdapter.setStockU_Users(false);
        toolBar = findViewById(R.id.UPerson_toolbar);
        screenItem = findViewById(R.id.UPerson_screenLinearLayout);
        screenItem.setOnClickListener(this);
        typeTextView = findViewById(R.id.UPerson_typeTextView);
        blurRelativeLayout = findViewById(R.id.UPerson_blurRelativeLayout);
        blurLoginTextView = findViewById(R.id.UPerson_blurLoginTextView);
        aboutTextView = findViewById(R.id.UPerson_aboutTextView);
        toolBarAction();
        blurLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToLoginUtil.toLogin(v.getContext());
            }
        });
        // Logged-out users get the overlay and a layout manager that refuses vertical scrolling,
        // so the list stays fixed behind it; onRestart lifts both once logged in.
        if (GetLoginInfoUtil.isLogined(getBaseContext())){
            blurRelativeLayout.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            userRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        }else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    //重写屏蔽滚动的方法
                    return false;
                }
            };
            userRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        }
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen reads its type and show-more flag from HelpCenterSingleton, so
                // they are set before it starts.
                HelpCenterSingleton.getInstance().setType("关于U人物");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent intent = new Intent(v.getContext(), HelpCenterDetailActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }

    public void toolBarAction()
    {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true); // 设置ToolBar上显示返回键
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        // The adapter gets the raw label, while the request gets its mapped code.
        userRecyclerView.mAdapter.type = tag;
        userRecyclerView.setUrl("/mobile/finance/stock/detail/TalkPeopleDetail.htm");
        //peopletype : point30,point,focus30,focus,technology,mix,worth,medium_short,medium_long,many,kong
        //forecast,invest,10,30,100,month,season,year
        userRecyclerView.getParams().put("peopletype",tagId);
        // Starts without the organisation restriction. screenAction switches this to "1" when the
        // tick is selected.
        userRecyclerView.getParams().put("isorgtype","0");
        userRecyclerView.getParams().put("stockObjectId","undefined");
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        String title = tag;
        // The short labels are shown as their first concrete option: "收益率" is displayed as
        // "1M收益率", the same as its mapped code "month".
        if (tag.equals("收益率")){
            title = "1M收益率";
        }else if (tag.equals("准确率")){
            title = "10P准确率";
        }
        typeTextView.setText(title);
        screenBar.defaultText = title;
        screenBar.scrollerIndex = 1;
        // Three rows of options. Every entry has a key in peopleTypes, so screenAction finds a
        // code for any pick.
        String [][] tags = new String[][]{{"1M收益率","3M收益率","12M收益率"},{"10P准确率","30P准确率","100P准确率"},{"操作奖章","趋势奖章"}};
        screenBar.setTags(tags);
        screenBar.setShowCount(1);
        // The slot gets the raw label, not the normalised title, and the table also resolves the
        // short labels.
        screenBar.setTitle1(tag);
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail();
            }

            @Override
            public void screen() {
                screenAction();
            }
        });
        // Toggling the tick re-filters at once, without opening the detail screen.
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                screenAction();
            }
        });
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(tag));
    }

    public void toScreenDetail(){
        // One slot of type "5" with an empty option list; its choices come from the grid passed to
        // setTags.
        String[] screenTypes = new String[]{"5"};
        String[] screenNames = new String[]{"标签"};
        String[] subNames = new String[]{""};
        String[] values = new String[]{screenBar.getTitle1()};
        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(screenTypes), Arrays.asList(screenNames), Arrays.asList(subNames), Arrays.asList(values), originValue, screenBar, this);
    }

    /**
     * 进行筛选
     */
    public void screenAction() {
        // Cancels a pending people-detail request so an earlier response does not overlap the new
        // one.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/detail/TalkPeopleDetail.htm");
        String tagTitle = screenBar.getTitle1();

        //转成后台接口数据
        Map<String,String> peopleTypes = new HashMap<>();
        peopleTypes.put("月积分","point30");
        peopleTypes.put("总积分","point");
        peopleTypes.put("月关注","focus30");
        peopleTypes.put("总关注","focus");
        peopleTypes.put("技术型","technology");
        peopleTypes.put("混合型","mix");
        peopleTypes.put("价值型","worth");
        peopleTypes.put("中短线","medium_short");
        peopleTypes.put("中长线","medium_long");
        peopleTypes.put("多方","many");
        peopleTypes.put("空方","kong");
        peopleTypes.put("趋势奖章","forecast");
        peopleTypes.put("操作奖章","invest");
        peopleTypes.put("10P准确率","10");
        peopleTypes.put("30P准确率","30");
        peopleTypes.put("100P准确率","100");
        peopleTypes.put("1M收益率","month");
        peopleTypes.put("3M收益率","season");
        peopleTypes.put("12M收益率","year");
        peopleTypes.put("收益率","month");
        peopleTypes.put("准确率","10");

        String isOrgType = "0";
        // A selected tick limits the list to organisations ("1"); otherwise "0" is sent.
        if (screenBar.tickTextView.isSelected()){
            isOrgType = "1";
        }


        userRecyclerView.mAdapter.type = tagTitle;
        userRecyclerView.getParams().put("peopletype",peopleTypes.get(tagTitle));
        userRecyclerView.getParams().put("isorgtype",isOrgType);

        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        // Keeps the header label in step with the applied type.
        typeTextView.setText(tagTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only screenItem registers this listener, so every click here opens the screen-detail
        // flow.
        toScreenDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks login on return, for example after the login screen. A non-scrolling layout
        // manager is replaced only when one is installed, and the overlay is shown again when
        // logged out.
        if (GetLoginInfoUtil.isLogined(getBaseContext())){
            blurRelativeLayout.setVisibility(View.GONE);
            if (!userRecyclerView.recyclerView.recyclerView.getLayoutManager().canScrollVertically()){
                userRecyclerView.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        }else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
