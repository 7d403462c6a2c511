/*
 * Shows the users connected to a user held in FansValueSingleton, loaded from one list endpoint
 * and filtered by a three-tag ScreenBar. onCreate runs bindUI, bindScreenBar and setUp in that
 * order. setUp fixes the URL, user id and nickname once and triggers the first refresh. After
 * that, screenAction only rewrites contentType and classType from the bar's title and refreshes. A
 * tap on the screen row, or the bar's action callback, opens the filter detail screen.
 */
package com.zalnetra.finance.function.fans;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.FansValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpaceAttentionersActivity extends AppCompatActivity implements View.OnClickListener {
    //child view
    private Toolbar toolBar;
    private UserRecyclerView userRecyclerView;
    private ScreenBar screenBar;
    private LinearLayout screenItem;

    //data
    private List<String> originValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_attentioners);
        StatusBarTextColorUtil.setStatusBarTextColor(SpaceAttentionersActivity.this,true);
        bindUI();
        bindScreenBar();
        setUp();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.SpaceAttentionersActivtiy_ScreenBar);
        userRecyclerView = findViewById(R.id.SpaceAttentionersActivtiy_UserRecyclerView);
        userRecyclerView.setU_Users(true);
        toolBar = findViewById(R.id.SpaceAttentionersActivtiy_toolbar);
        screenItem = findViewById(R.id.SpaceAttentionersActivtiy_screenLinearLayout);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        FansValueSingleton fansValueSingleton = FansValueSingleton.getInstance();
        String userId ="";
        // For a shadow user, the logged-in user's id is sent instead of the singleton's id. The
        // nickname always comes from the singleton.
        if(fansValueSingleton.isShadow()){
            userId = LoginUserInfoValueSingleton.getInstance().getUserId();
        }else{
            userId = fansValueSingleton.getUserId();
        }

        userRecyclerView.setU_Users(false);
        userRecyclerView.setUrl("/mobile/otheruser/getOtherInterpersonList.htm");
        // contentType "2" with classType "0" is the unfiltered state; screenAction returns to the
        // same pair when the title is empty.
        userRecyclerView.getParams().put("contentType", "2");
        userRecyclerView.getParams().put("classType","0");
        userRecyclerView.getParams().put("userId",userId);
        userRecyclerView.getParams().put("nickName", URLEncodingUtil.toURLEncoded(fansValueSingleton.getNickName()));
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }


    public void bindScreenBar(){
        //title 为string
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText="";
        screenBar.scrollerIndex =1;
        String[][]   tags=new String[][]{
                {"互相关注"},
                {"支持"},
                {"反对"}
        };
        screenBar.setTags(tags);
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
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
        // originValue starts as a single empty string, matching the empty title set above.
        originValue = new ArrayList<>();
        String[] originArray = new String[]{""};
        originValue.addAll(Arrays.asList(originArray));
    }
    //数据绑定

    public void toScreenDetail(){

        String[] secondArray = new String[]{"2"};
        String[] firstValue = new String[]{"关注中"};
        // The three tag strings from bindScreenBar are listed here comma-joined, in the same
        // order.
        String[] secondValue = new String[]{"互相关注,支持,反对"};
        String[] selected = new String[]{screenBar.getTitle1()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(secondArray),Arrays.asList(firstValue),Arrays.asList(secondValue),Arrays.asList(selected),originValue,screenBar,this);
    }
    public void screenAction(){
        // This uses the same URL string as setUp, so a pending load of the previous filter is
        // matched for cancelling.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/otheruser/getOtherInterpersonList.htm");
        String title = screenBar.getTitle1();
        String contentType = "2";
        // These starting values decide the mutual tag: "互相关注" changes only contentType, so it
        // sends contentType "4" with classType "4". Examples: "支持" sends "2" and "1"; an unmatched
        // title such as "反对" sends "2" and "2"; an empty title sends "2" and "0".
        String classType = "4";
        if(title.equals("")){
            classType="0";
        }else if(title.equals("互相关注")){
            contentType = "4";
        }else if(title.equals("支持")){
           contentType = "2";
           classType = "1";
        }else{
            contentType = "2";
            classType = "2";
        }
        // Both keys are rewritten each time, so leaving the mutual tag restores contentType "2".
        // userId and nickName keep the values set in setUp.
        userRecyclerView.getParams().put("classType", classType);
        userRecyclerView.getParams().put("contentType", contentType);
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }
    //组件绑定

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The toolbar's up arrow arrives as android.R.id.home and closes this activity.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    //toolbar(返回)

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }
}
