/*
 * Screen with a toolbar and a NewUserRecyclerView. onCreate sets the layout, binds the views and
 * makes the toolbar the action bar, then gives the list its address and starts its first load. The
 * toolbar's up arrow finishes the activity.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.NewUserRecyclerView;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

/**
 * The users who newly followed the logged-in user, with follow-back in each row.
 */
public class NewAttentionerActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private NewUserRecyclerView newUserRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newattentioner);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // bindUI must follow setContentView, as it looks the views up in that layout. setUp must
        // follow bindUI, as it uses the list that bindUI finds.
        bindUI();
        setUp();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.newAttentionerActivity_toolbar);
        newUserRecyclerView = findViewById(R.id.newAttentionerActivity_NewUserRecyclerView);
        toolBarAction();
    }

    public void setUp() {
        // The list belongs to the session's user, so no parameter but the page is sent.
        newUserRecyclerView.setUrl("/mobile/user/getNewAttentionUserList.htm");
        // The URL is set first so that this first refresh has an address to load from.
        newUserRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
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
        // android.R.id.home is the up arrow shown by setDisplayHomeAsUpEnabled. Here it closes
        // this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
