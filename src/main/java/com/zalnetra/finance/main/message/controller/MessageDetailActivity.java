/*
 * Lists one type of message, read from /user/getUserMessageList.htm. onCreate reads the type from
 * the intent and binds the toolbar and title; setUp then sets the adapter's type, the URL and the
 * title parameter before starting a refresh. The type thus serves three ends: the shown title, the
 * request filter and how the adapter routes taps.
 */
package com.zalnetra.finance.main.message.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.MessageDetailRecyclerView;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

/**
 * All messages of one type. The launching intent carries the type (the section title, e.g.
 * "我的分析") as the "type" extra; it names the list and decides where a tapped row leads.
 */
public class MessageDetailActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private TextView titleTextView;
    private MessageDetailRecyclerView messageDetailRecyclerView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // getExtras() is null for an intent without extras, which would throw here, so the
        // launcher must always supply "type"; a missing key alone gives a null type and an empty
        // title.
        type = getIntent().getExtras().getString("type");
        bindUI();
        setUp();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.messageDetailActivity_toolbar);
        titleTextView = findViewById(R.id.messageDetailActivity_titleTextView);
        messageDetailRecyclerView = findViewById(R.id.messageDetailActivity_MessageDetailRecyclerView);
        titleTextView.setText(type);
        toolBarAction();
    }

    public void setUp() {
        // The adapter routes taps by the type, so it is set before the first rows arrive.
        messageDetailRecyclerView.mAdapter.setType(type);
        messageDetailRecyclerView.setUrl("/user/getUserMessageList.htm");
        // The type is Chinese text such as "我的分析", so it is URL-encoded before it goes into the
        // request parameters.
        messageDetailRecyclerView.getParams().put("title", URLEncodingUtil.toURLEncoded(type));
        // Started last, so the refresh it triggers sees the adapter type, URL and parameters
        // already set.
        messageDetailRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar shows its own titleTextView, so the action bar's title is turned off;
            // the up arrow enabled here is handled in onOptionsItemSelected.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; finishing returns to whichever screen started this
        // one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
