/*
 * Screen holding the notice list from its layout. This code only sets up the toolbar as the action
 * bar, with an up arrow and no title, and finishes the activity when that arrow is tapped.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

/**
 * System notices. The NoticeRecyclerView in the layout fetches the list by itself.
 */
public class NoticeActivity extends AppCompatActivity {

    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        toolBar = findViewById(R.id.noticeActivity_toolbar);
        // toolBar must be found before toolBarAction runs, since it becomes the support action
        // bar.
        toolBarAction();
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
        // The up arrow closes the screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
