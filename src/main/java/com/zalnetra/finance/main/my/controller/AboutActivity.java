/*
 * Opens a backend page in WebPageActivity's layout: the constructor names this screen's layout,
 * toolbar and WebView, and url() gives the address under DomainNameUtil.domainName.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * Settings "关于": the about page of the backend in a WebView.
 */
public class AboutActivity extends WebPageActivity {

    public AboutActivity() {
        super(R.layout.activity_about, R.id.aboutActivity_toolbar, R.id.aboutActivity_WebView);
    }

    @Override
    protected String url() {
        return DomainNameUtil.domainName + "/back/foot/appAbout.jsp";
    }
}
