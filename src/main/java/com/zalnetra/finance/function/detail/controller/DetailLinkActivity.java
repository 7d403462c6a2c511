/*
 * Opens a blog's origin link inside the app: WebPageActivity gets this screen's layout, toolbar
 * and WebView ids, and loads whatever url() returns.
 */
package com.zalnetra.finance.function.detail.controller;

import android.webkit.WebViewClient;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.singleton.DetailLinkUrlSingleton;

/**
 * Shows the origin link of a blog in a WebView. The URL is left in DetailLinkUrlSingleton by
 * DetailBlogView before it starts this screen.
 */
public class DetailLinkActivity extends WebPageActivity {

    public DetailLinkActivity() {
        super(R.layout.activity_detaillink, R.id.detailLinkActivity_toolbar, R.id.detailLinkActivity_WebView);
    }

    @Override
    public void bindUI() {
        super.bindUI();
        // An outside page: its redirects and links stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected String url() {
        // Reads the singleton each time WebPageActivity asks, keeping no copy, so the URL held
        // there at that moment is the one loaded.
        return DetailLinkUrlSingleton.getInstance().getUrl();
    }
}
