/*
 * Lists the users who discussed one stock, ranked by a chosen measure. onCreate reads the stock
 * id, puts the UserRecyclerView into its stock-user mode, and sets the bar to the ordinary-user
 * and one-month-return titles. setUp then loads the list with the matching defaults. The bar
 * callbacks open the screen-detail page or run screenAction. screenAction looks up the chosen
 * ranking label in a fixed table to get the request's peopletype and reloads.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockUPersonActivity extends AppCompatActivity implements View.OnClickListener{

    private ScreenBar screenBar;
    private Toolbar toolBar;
    /**
     * Switched into stock-user mode in bindUI, on both the view and its adapter, before any load
     * begins.
     */
    private UserRecyclerView userRecyclerView;
    private LinearLayout screenItem;

    private TextView smallTitleView;
    private String stockObjectId;
    private List<String> originValue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_person);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // The intent must carry extras, and the id is stored before setUp puts it into the request
        // parameters.
        setStockObjectId(getIntent().getExtras().getString("stockObjectId"));
        // bindUI has to run first, because bindScreenBar and setUp use the views it finds.
        bindUI();
        bindScreenBar();
        setUp();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.StockUPerson_ScreenBar);
        userRecyclerView = findViewById(R.id.StockUPerson_UserRecyclerView);
        userRecyclerView.setU_Users(true);
        userRecyclerView.mAdapter.setStockU_Users(true);
        toolBar = findViewById(R.id.StockUPerson_toolbar);
        screenItem = findViewById(R.id.StockUPerson_screenLinearLayout);
        smallTitleView = findViewById(R.id.StockUPerson_smallTitleTextView);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        // The adapter type and peopletype start on the one-month-return label and "month",
        // matching the table in screenAction and the bar's second title.
        userRecyclerView.mAdapter.type = "1M收益率";
        userRecyclerView.setUrl("/mobile/finance/stock/detail/TalkPeopleDetail.htm");
        userRecyclerView.getParams().put("peopletype","month");
        userRecyclerView.getParams().put("isorgtype","0");
        userRecyclerView.getParams().put("stockObjectId",stockObjectId);
        // This first load uses isorgtype "0", which matches the default first title.
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        smallTitleView.setText(StockDetailValuesSingleton.getInstance().getStockName());
    }

    public void bindScreenBar(){
        screenBar.setShowCount(2);
        screenBar.setTitle1("普通用户");
        screenBar.setTitle2("1M收益率");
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
        originValue = new ArrayList();
        // These are the starting titles of the two slots, in the same order as set above.
        originValue.addAll(Arrays.asList("普通用户","1M收益率"));
    }

    public void toScreenDetail(){
        // These are parallel arrays for the two detail-page rows. Both rows pass empty contents,
        // so the options they show are not taken from this class.
        String[] items = {"3","7"};
        String[] titles = {"对象","标签"};
        String[] contents = {"",""};
        String[] defaultValues = {screenBar.getTitle1(),screenBar.getTitle2()};
        ToScreenDetailUtil.toScreenDetail(false, "",
                Arrays.asList(items), Arrays.asList(titles),Arrays.asList(contents),
                Arrays.asList(defaultValues),originValue,screenBar,this);
    }

    public void screenAction(){
        String objectSelectedTitle = screenBar.getTitle1();
        String peopleTypeSelectedTitle = screenBar.getTitle2();

        // Maps each ranking label from the bar to the peopletype value the endpoint expects. For
        // example, "3M收益率" maps to "season" and "看空" maps to "kong".
        Map<String,String> map = new HashMap<>();
        map.put("月积分","point30");
        map.put("总积分","point");
        map.put("月关注","focus30");
        map.put("总关注","focus");
        map.put("技术型","technology");
        map.put("混合型","mix");
        map.put("价值型","worth");
        map.put("中短线","medium_short");
        map.put("中长线","medium_long");
        map.put("看多","many");
        map.put("看空","kong");
        map.put("趋势奖章","forecast");
        map.put("操作奖章","invest");
        map.put("10P准确率","10");
        map.put("30P准确率","30");
        map.put("100P准确率","100");
        map.put("1M收益率","month");
        map.put("3M收益率","season");
        map.put("12M收益率","year");

        // Any first title other than the ordinary-user label sends "1".
        String objectType = objectSelectedTitle.equals("普通用户")?"0":"1";

        // The adapter receives the raw label, while the request receives its mapped code. A label
        // missing from the table puts null into peopletype.
        userRecyclerView.mAdapter.type = peopleTypeSelectedTitle;
        userRecyclerView.getParams().put("peopletype",map.get(peopleTypeSelectedTitle));
        userRecyclerView.getParams().put("isorgtype",objectType);
        // isorgtype and peopletype change here, while stockObjectId keeps the value set in setUp.
        userRecyclerView.reload();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        toScreenDetail();
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }
}
