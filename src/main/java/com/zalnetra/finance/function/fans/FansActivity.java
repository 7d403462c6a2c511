/*
 * Shows a refreshable list of users linked to the user held in FansValueSingleton, filtered
 * through a one-slot ScreenBar. onCreate runs bindUI, bindScreenBar and setUp in that order,
 * because the later steps use views that bindUI looks up. setUp picks the endpoint and request
 * parameters from the singleton's shadow flag and type, then starts a refresh. After that, the
 * bar's screen callback runs screenAction, which rewrites only the filter parameter and refreshes
 * again. Tapping the screen row, or the bar's action callback, opens the filter detail screen
 * through ToScreenDetailUtil.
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

public class FansActivity extends AppCompatActivity implements View.OnClickListener {

    //component
    private Toolbar toolBar;
    private UserRecyclerView userRecyclerView;
    private ScreenBar screenBar;
    /**
     * This is the whole filter row; a click anywhere on it reaches onClick and opens the detail
     * screen.
     */
    private LinearLayout screenItem;

    //data
    private List<String> originValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        StatusBarTextColorUtil.setStatusBarTextColor(FansActivity.this,true);
        bindUI();
        bindScreenBar();
        setUp();
    }
    //生命周期

    public void bindUI(){
        screenBar = findViewById(R.id.FansActivtiy_ScreenBar);
        userRecyclerView = findViewById(R.id.FansActivtiy_UserRecyclerView);
        userRecyclerView.setU_Users(true);
        toolBar = findViewById(R.id.FansActivtiy_toolbar);
        screenItem = findViewById(R.id.FansActivtiy_screenLinearLayout);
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
        String classType;
        // The singleton's type becomes the request code: "关注者" gives "0", "支持者" gives "1", and any
        // other value gives "2".
        if(fansValueSingleton.getType().equals("关注者")){
            classType = "0";
        }else if(fansValueSingleton.getType().equals("支持者")){
            classType = "1";
        }else{
            classType = "2";
        }
        userRecyclerView.setU_Users(false);
        // Shadow users are queried on a per-user-name path, using tagId, fixed junteam, junmanage
        // and timepoint values, and the logged-in user's id. Other users go to the shared list
        // endpoint with classType, their own id and their encoded nickname. screenAction must
        // write the same key, tagId or classType, for the matching branch.
        if(fansValueSingleton.isShadow()){
            userRecyclerView.setUrl("/mobile/shadowuser/"+fansValueSingleton.getUserName()+"/focuspage.htm");
            userRecyclerView.getParams().put("tagId",classType);
            userRecyclerView.getParams().put("junteam","0");
            userRecyclerView.getParams().put("junmanage","100");
            userRecyclerView.getParams().put("timepoint","1");
            userRecyclerView.getParams().put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        }else{
            userRecyclerView.setUrl("/mobile/otheruser/getOtherInterpersonList.htm");
            userRecyclerView.getParams().put("contentType", "3");
            userRecyclerView.getParams().put("classType",classType);
            userRecyclerView.getParams().put("userId", fansValueSingleton.getUserId());
            userRecyclerView.getParams().put("nickName", URLEncodingUtil.toURLEncoded(fansValueSingleton.getNickName()));
        }
        // Every parameter must already be set here, because this refresh is what sends the
        // request.
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }


    public void bindScreenBar(){
        screenBar.setShowCount(1);
        String title1 = FansValueSingleton.getInstance().getType();
        // "关注者" is shown as an empty title, and screenAction maps an empty title back to "0". The
        // initial state and the unfiltered state therefore send the same code.
        if(title1.equals("关注者")) title1="";
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = title1;
        screenBar.scrollerIndex =1;
        String[][]   tags=new String[][]{
                {"支持者"},
                {"反对者"}
        };
        screenBar.setTags(tags);
        screenBar.setTitle1(title1);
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

        // originValue keeps the raw type string, not the emptied title, and is passed to the
        // detail screen.
        originValue = new ArrayList<>();
        String typeString = FansValueSingleton.getInstance().getType();
        String[] originArray = new String[]{typeString};
        originValue.addAll(Arrays.asList(originArray));
    }
    //数据绑定

    public void toScreenDetail(){

        String[] secondArray = new String[]{"2"};
        String[] firstValue = new String[]{"关注者"};
        // The two tag strings from bindScreenBar appear here joined by a comma as the options of
        // the single group.
        String[] secondValue = new String[]{"支持者,反对者"};
        String[] selected = new String[]{screenBar.getTitle1()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(secondArray),Arrays.asList(firstValue),Arrays.asList(secondValue),Arrays.asList(selected),originValue,screenBar,this);
    }
    public void screenAction(){
        FansValueSingleton fansValueSingleton = FansValueSingleton.getInstance();
        String urlString;
        if(fansValueSingleton.isShadow()){
            urlString="/mobile/shadowuser/"+fansValueSingleton.getUserName()+"/focuspage.htm";
        }else{
            urlString="/mobile/otheruser/getOtherInterpersonList.htm";
        }
        // The URL is rebuilt exactly as in setUp, so the cancel matches a request still pending
        // for the previous filter.
        VolleyUtil.getVolleyUtil(this).cancelRequest(urlString);
        String title = screenBar.getTitle1();
        String classType;
        // Example: the title "反对者" falls to the else branch and sends "2"; an empty title sends
        // "0".
        if(title.equals("")){
            classType = "0";
        }else if(title.equals("支持者")){
            classType = "1";
        }else{
            classType = "2";
        }
        if(FansValueSingleton.getInstance().isShadow()){
            userRecyclerView.getParams().put("tagId",classType);
        }else{
            userRecyclerView.getParams().put("classType",classType);
        }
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
