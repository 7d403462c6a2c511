/*
 * Reuses WebPageActivity with this screen's layout, toolbar and WebView ids; url() reads
 * GameMessageSingleton whenever it is asked, and bindUI adds the same myApp bridge as the game
 * home screen.
 */
package com.zalnetra.finance.main.message.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.GameJSInterface;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.singleton.GameMessageSingleton;

/**
 * Shows a game page in a WebView. The URL is left in GameMessageSingleton by the caller before
 * it starts this screen.
 */
public class GameMessageActivity extends WebPageActivity {

    public GameMessageActivity() {
        super(R.layout.activity_gamemessage, R.id.gameMessageActivity_toolbar, R.id.gameMessageActivity_WebView);
    }

    @Override
    public void bindUI() {
        super.bindUI();
        // Page scripts use the name myApp to call GameJSInterface; it is added after
        // super.bindUI() so the base setup runs first.
        webView.addJavascriptInterface(new GameJSInterface(this), "myApp");
    }

    @Override
    protected String url() {
        return GameMessageSingleton.getInstance().getUrl();
    }
}
