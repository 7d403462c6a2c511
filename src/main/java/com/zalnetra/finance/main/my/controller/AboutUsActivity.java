/*
 * A WebPageActivity for a backend page: the constructor passes this screen's layout, toolbar and
 * WebView ids, and url() joins DomainNameUtil.domainName with the page's fixed path.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * About us, opened from the home banner: a page of the backend in a WebView.
 */
public class AboutUsActivity extends WebPageActivity {

    public AboutUsActivity() {
        super(R.layout.activity_aboutus, R.id.aboutUsActivity_toolbar, R.id.aboutUsActivity_WebView);
    }

    @Override
    protected String url() {
        return DomainNameUtil.domainName + "/back/foot/appAboutUs.jsp";
    }
}
