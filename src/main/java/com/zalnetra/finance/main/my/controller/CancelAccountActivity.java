/*
 * Shows the account-cancellation web page in a WebView and lets that page ask the app to cancel
 * the account. The page calls cancelAccountAction on the JavaScript object registered as "myApp".
 * That method shows a confirmation dialog on the main thread. Confirming sends the cancel request.
 * On a "success" reply the app clears cookies, login state and cached screen selections, goes to
 * the login screen, and closes this screen.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;

public class CancelAccountActivity extends AppCompatActivity {

    private android.webkit.WebView webView;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelaccount);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();
        setUp();

    }

    public void bindUI(){
        toolBar = findViewById(R.id.cancelAccountActivity_toolbar);
        webView = findViewById(R.id.cancelAccountActivity_WebView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to run and to reach the "myApp" bridge. File access
        // from the page is switched off in the lines that follow.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // The page reaches the bridge as window.myApp. Only methods marked @JavascriptInterface on
        // JSInterface are exposed.
        webView.addJavascriptInterface(new JSInterface(),"myApp");

        this.toolBarAction();
    }

    public void setUp() {

        // The page comes from the server in DomainNameUtil, and the hash fragment selects its
        // cancel-account route.
        webView.loadUrl(DomainNameUtil.domainName + "/dist/index.html#/cancelAccount");
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //左上角的返回箭头的id为.R.id.home
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exposes exactly one method to the page, and that method only opens the confirmation dialog.
     * The request itself is sent only after the user confirms.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void cancelAccountAction(){
            // The page calls this on WebView's bridge thread; the dialog is made on the main one.
            runOnUiThread(new Runnable() { @Override public void run() {
            MakeSureDialog makeSureDialog = new MakeSureDialog(CancelAccountActivity.this);
            makeSureDialog.show();
            makeSureDialog.setTip("确定注销账号吗？");
            makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                @Override
                public void sureAction() {

                    // Confirming in the dialog is the only path in this file to the cancel
                    // request.
                    CancelAccountActivity.this.sendCancelAccountRequest();
                }
            });
            }});
        }

    }

    public void sendCancelAccountRequest(){
        // Sends no parameters. Only a "success" msg triggers the sign-out steps; any other reply
        // leaves the screen as it is, with no message.
        RequestDataUtils.getData("/mobile/user/LogoutUser.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                MsgModel model = (new Gson()).fromJson(jsonString,MsgModel.class);

                if (model.getMsg().equals("success")) {
                    // Clears the WebView cookie store first, then the copy of the cookie kept in
                    // preferences under "cookie".
                    CookieManager.getInstance().removeAllCookie();
                    SharedPreferencesUtil.deleteToFile(CancelAccountActivity.this,"cookie");

                    // The flag is set before opening the login screen, and the stored login flag
                    // is written as the string "false" afterwards.
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(true);                          //设置标识（退出到首页）
                    ToLoginUtil.toLogin(CancelAccountActivity.this);
                    SharedPreferencesUtil.saveToFile(CancelAccountActivity.this, "isLogined", "false");
                    // Cached selections and search history are removed before this screen closes.
                    CancelAccountActivity.this.dealCacheData();
                    CancelAccountActivity.this.finish();
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);

    }

    /**
     * Deletes cached preference keys through the application context, so the cleanup does not
     * depend on this activity's lifetime. The keys must match the names used wherever they are
     * saved. Three groups are removed: the option filters, the attention filters, and the search
     * history.
     */
    public void dealCacheData(){
        // The stock list's sort type, type id and their display titles.
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_stock_seqType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_stock_stockTypeId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_stock_seqType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_stock_stockType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_dynamic_contentType");                          //动态点击自选清除
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_dynamic_stockChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_dynamic_selectStockMode");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_dynamic_selectStockMode_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_dynamic_contentType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_analyze_contentType");                             //深度点击自选清除
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_analyze_stockChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "option_analyze_title");

        // The attention filters, one group for the dynamic tab and one for the analyze tab, each
        // with its display titles.
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_dynamic_contentType");                          //动态点击关注清除
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_dynamic_tagChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_dynamic_eventType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_dynamic_contentType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_dynamic_eventType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_analyze_contentType");                             //深度点击关注清除
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_analyze_tagChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_analyze_classType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "attention_analyze_contentType_title");

        // One history key for each search category: stock, people and content.
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "searchStock");                               //搜索页面清楚浏览记录
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "searchPeople");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(), "searchContent");

    }
}
