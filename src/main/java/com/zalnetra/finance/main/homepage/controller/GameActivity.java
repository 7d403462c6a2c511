/*
 * Shows the game home page in a WebView: WebPageActivity gets the layout, toolbar and WebView ids
 * and loads url(), built from the backend domain plus a fixed hash route.
 */
package com.zalnetra.finance.main.homepage.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.GameJSInterface;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * The stock-picking game (U财经杯): the game home page of the backend in a WebView.
 */
public class GameActivity extends WebPageActivity {

    public GameActivity() {
        super(R.layout.activity_game, R.id.gameActivity_toolbar, R.id.gameActivity_WebView);
    }

    @Override
    public void bindUI() {
        super.bindUI();
        // Page scripts reach GameJSInterface through the JavaScript object named myApp; it is
        // added after super.bindUI() so webView is used only once the base setup has run.
        webView.addJavascriptInterface(new GameJSInterface(this), "myApp");
    }

    @Override
    protected String url() {
        return DomainNameUtil.domainName + "/dist/index.html#/gamehomepage";
    }
}
