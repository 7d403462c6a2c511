/*
 * Lists the signed-in user's achievements from "/mobile/finance/stock/my/getHonor.htm", with a
 * ScreenBar that chooses the sort order and a keyword search. Two request parameters drive the
 * list: orderType, derived from the ScreenBar's current title, and keyword, the URL-encoded search
 * text. Each change writes one parameter and reloads, leaving the other as it was. setUp starts
 * the first load with orderType "2" and an empty keyword, which matches the "最近参与" title that
 * bindScreenBar sets as the first choice. The filter screen is opened through ToScreenDetailUtil,
 * either from the screen row or from the bar's own action callback.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AchievementRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAchievementActivity extends AppCompatActivity implements View.OnClickListener {
    private ScreenBar screenBar;
    private AchievementRecylerView achievementRecylerView;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private TextView functionTextView;

    private List<String> originValue;
    private String tagNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achievement);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        bindScreenBar();
    }

    public void bindUI() {
        screenBar = findViewById(R.id.MyAchievementActivity_ScreenBar);
        achievementRecylerView = findViewById(R.id.MyAchievementActivity_AchievementRecylerView);
        toolBar = findViewById(R.id.MyAchievementActivity_toolbar);
        screenItem = findViewById(R.id.MyAchievementActivity_screenLinearLayout);
        functionTextView = findViewById(R.id.MyAchievementActivity_function);
        screenItem.setOnClickListener(this);
        functionTextView.setOnClickListener(this);
        toolBarAction();

        // Sets the image and text shown when the list has no rows.
        achievementRecylerView.recyclerView.noResultImageTextView.setBackgroundResource(R.mipmap.kong_honor);
        achievementRecylerView.recyclerView.noResultTipTextView.setText("没有获得任何成就");

        // The adapter gets the id and nickname held by LoginUserInfoValueSingleton and is marked
        // as showing the logged-in user's achievements, with shadow turned off.
        achievementRecylerView.mAdapter.setUserId(LoginUserInfoValueSingleton.getInstance().getUserId());
        achievementRecylerView.mAdapter.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
        achievementRecylerView.mAdapter.setShadow(false);
        achievementRecylerView.mAdapter.setLoginUserAchievement(true);
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {
        achievementRecylerView.setUrl("/mobile/finance/stock/my/getHonor.htm");
        // Both keys are set before the first load, so later calls only replace their values. "2"
        // is the code screenAction uses for "最近参与".
        achievementRecylerView.getParams().put("orderType", "2");
        achievementRecylerView.getParams().put("keyword", "");
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {
        screenBar.setShowCount(1);
        screenBar.setTitle1("最近参与");
        // Comma-separated options offered on the filter screen. Each one needs a branch in
        // screenAction to map to an orderType.
        tagNames = "最近参与,积分,操作奖章,趋势奖章";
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
        originValue = new ArrayList<>();
        // The default selection handed to the filter screen, the same as the first title.
        originValue.addAll(Arrays.asList("最近参与"));
    }

    public void toScreenDetail() {
        // Describes one filter group. Each array has one element, so key "1", the sort heading,
        // the option list and the current title line up by index.
        String[] keyType = new String[]{"1"};
        String[] sortTitle = new String[]{"排序"};
        String[] tagName = new String[]{tagNames};
        String[] titles = new String[]{screenBar.getTitle1()};
        // The search type is set on the shared singleton before the filter screen opens.
        ScreenValueSingleton.getInstance().setSearchType("我的成就");
        ToScreenDetailUtil.toScreenDetail(true, "输入股票名称/代码/简拼",Arrays.asList(keyType), Arrays.asList(sortTitle), Arrays.asList(tagName),
                Arrays.asList(titles), originValue, screenBar, this);
    }

    public void screenAction() {
        String title = screenBar.getTitle1();
        // Example: title "积分" gives "0", "趋势奖章" gives "3" and "操作奖章" gives "4". A title matching
        // none of them sends an empty orderType.
        String orderType = title.equals("最近参与") ? "2" : title.equals("积分") ? "0" : title.equals("趋势奖章") ? "3" : title.equals("操作奖章") ? "4" : "";
        achievementRecylerView.getParams().put("orderType", orderType);
        achievementRecylerView.reload();
    }

    public void searchAction(String text) {
        // Replaces the keyword while keeping the current orderType. The text is URL-encoded before
        // it goes into the request.
        achievementRecylerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(text));
        achievementRecylerView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.MyAchievementActivity_screenLinearLayout:
                toScreenDetail();
                break;
            case R.id.MyAchievementActivity_function:
                startActivity(new Intent(this, FunctionActivity.class));
                break;
            default:break;
        }
    }
}
