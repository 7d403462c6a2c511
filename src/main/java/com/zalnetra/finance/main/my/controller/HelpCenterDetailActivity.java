/*
 * Shows one help page in a WebView, chosen by the type string and showMore flag that
 * HelpCenterSingleton carries over from the screen that opened it. setUp maps the type to a
 * heading and to a URL under DomainNameUtil.domainName, so it relies on the singleton being filled
 * before this activity starts. The optional "more" link opens HelpCenterActivity, which resets
 * showMore to false.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

public class HelpCenterDetailActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private WebView webView;
    private TextView titleTextView;
    private TextView moreTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenterdetail);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.helpCenterDetailActivity_toolbar);
        webView = findViewById(R.id.helpCenterDetailActivity_WebView);
        titleTextView = findViewById(R.id.helpCenterDetailActivity_titleTextView);
        moreTextView = findViewById(R.id.helpCenterDetailActivity_moreTextView);
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });
        // JavaScript, content access and file access are switched on before any URL loads. setUp
        // runs after bindUI, so these settings apply to the first page. Zoom works by gesture,
        // with the on-screen zoom buttons hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        toolBarAction();
    }

    public void setUp() {
        String type = HelpCenterSingleton.getInstance().getType();
        // Visibility comes from the shared flag, which HelpCenterActivity sets to false in its own
        // onCreate.
        if (HelpCenterSingleton.getInstance().isShowMore()) {
            moreTextView.setVisibility(View.VISIBLE);
        } else {
            moreTextView.setVisibility(View.GONE);
        }
        // Both start empty, so a type that matches none of the branches gives a blank heading and
        // a request ending in "?goType=" with no value.
        String goType = "";
        String title = "";
        if (type.equals("积分和星级")) {
            goType = "appAboutlevel";
            title = "关于成就";
        } else if (type.equals("分析成就")) {
            goType = "appAboutHonor";
            title = "关于成就";
        } else if (type.equals("分析系统")) {
            goType = "appAboutAnalyse";
            title = "关于分析";
        } else if (type.equals("成就总页面")) {
            goType = "appAboutHonorAll";
            title = "关于成就";
        } else if (type.equals("关于U股票")) {
            title = "关于U股票";
        } else if (type.equals("关于U人物")) {
            title = "关于U人物";
        }
        titleTextView.setText(title);
        if (type.equals("关于U股票")) {
            webView.loadUrl(DomainNameUtil.domainName + "/back/foot/appAboutStock.jsp");
        } else if (type.equals("关于U人物")) {
            webView.loadUrl(DomainNameUtil.domainName + "/back/foot/appAboutPeople.jsp");
        } else {
            // Example: type "分析系统" loads domainName +
            // "/finance/stock/aboutMobileUrl.htm?goType=appAboutAnalyse".
            webView.loadUrl(DomainNameUtil.domainName + "/finance/stock/aboutMobileUrl.htm"+"?goType=" + goType);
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
