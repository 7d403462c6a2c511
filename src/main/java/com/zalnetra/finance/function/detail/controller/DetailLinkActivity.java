package com.zalnetra.finance.function.detail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.DetailLinkUrlSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

/**
 * Shows the origin link of a blog in a WebView. The URL is left in DetailLinkUrlSingleton by
 * DetailBlogView before it starts this screen.
 */
public class DetailLinkActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detaillink);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.detailLinkActivity_toolbar);
        webView = findViewById(R.id.detailLinkActivity_WebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // An outside page: its redirects and links stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        toolBarAction();
    }

    public void setUp() {
        webView.loadUrl(DetailLinkUrlSingleton.getInstance().getUrl());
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
