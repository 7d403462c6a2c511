/*
 * Lists four help topics as SettingCell rows. Three of them pass their own title through
 * HelpCenterSingleton and open HelpCenterDetailActivity, which picks the page to load by comparing
 * that title text. The fourth opens QuestionAskActivity. Because the titles double as keys, a
 * change to any of the three title strings must be matched in HelpCenterDetailActivity.setUp.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

public class HelpCenterActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private SettingCell startCell;
    private SettingCell achievementCell;
    private SettingCell analyzeCell;
    private SettingCell qaCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        // Clears the showMore flag, so a detail page opened from here hides its "more" link back
        // to this screen.
        HelpCenterSingleton.getInstance().setShowMore(false);
    }

    public void bindUI() {
        toolBar = findViewById(R.id.helpCenterActivity_toolbar);
        startCell = findViewById(R.id.setting_startCell);
        achievementCell = findViewById(R.id.setting_achievementCell);
        analyzeCell = findViewById(R.id.setting_analyzeCell);
        qaCell = findViewById(R.id.setting_qaCell);
        startCell.setTitle("积分和星级");
        achievementCell.setTitle("分析成就");
        analyzeCell.setTitle("分析系统");
        qaCell.setTitle("常见问题");
        startCell.setOnClickListener(this);
        achievementCell.setOnClickListener(this);
        analyzeCell.setOnClickListener(this);
        qaCell.setOnClickListener(this);
        toolBarAction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_startCell:
            case R.id.setting_achievementCell:
            case R.id.setting_analyzeCell:
                // The cast holds because only the SettingCell rows register this listener under
                // these ids.
                SettingCell cell = (SettingCell)v;
                // The type must be stored before startActivity, since the detail screen reads it
                // in onCreate. For example, tapping the analyze cell stores "分析系统", which the
                // detail page maps to goType "appAboutAnalyse".
                HelpCenterSingleton.getInstance().setType(cell.getTitle());
                startActivity(new Intent(this, HelpCenterDetailActivity.class));
                break;
            case R.id.setting_qaCell:
                startActivity(new Intent(this, QuestionAskActivity.class));
                break;
            default:break;
        }
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
