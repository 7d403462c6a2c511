/*
 * Gives a subclass a ready web-page screen. The subclass passes its layout and the ids of its
 * Toolbar and WebView to the constructor, and supplies url(). onCreate sets the layout; bindUI
 * then finds both views, configures the WebView and makes the Toolbar the action bar with an up
 * arrow; setUp then loads url(). The up arrow closes the screen.
 */
package com.zalnetra.finance.util.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

/**
 * A screen that shows one page in a WebView under its own Toolbar, as HelpCenterDetailActivity
 * shows the help pages: each such screen gives its layout, the ids of its Toolbar and WebView, and
 * the page's URL.
 */
public abstract class WebPageActivity extends AppCompatActivity {

    private final int layoutId;
    private final int toolBarId;
    private final int webViewId;
    protected Toolbar toolBar;
    protected WebView webView;

    /**
     * The ids are only kept here, because views can't be looked up until onCreate has set the
     * layout.
     */
    protected WebPageActivity(int layoutId, int toolBarId, int webViewId) {
        this.layoutId = layoutId;
        this.toolBarId = toolBarId;
        this.webViewId = webViewId;
    }

    /** The address of the page this screen shows. */
    protected abstract String url();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindUI, whose findViewById calls need this layout in place.
        setContentView(layoutId);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
    }

    public void bindUI() {
        toolBar = findViewById(toolBarId);
        webView = findViewById(webViewId);
        WebSettings webSettings = webView.getSettings();
        // Pages get JavaScript and content-provider access, but no file access, including from
        // file URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Pinch zoom works without the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        toolBarAction();
    }

    public void setUp() {
        // url() is read only here, once for each onCreate.
        webView.loadUrl(url());
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only the up arrow shows; the action bar title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just finishes this screen rather than opening a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
