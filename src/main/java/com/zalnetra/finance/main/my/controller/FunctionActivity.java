/*
 * A WebPageActivity whose constructor passes this screen's layout, toolbar and WebView ids, and
 * whose url() builds the page's address under DomainNameUtil.domainName.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * The function introduction opened from My achievements: loaded through aboutMobileUrl.htm like
 * the help pages.
 */
public class FunctionActivity extends WebPageActivity {

    public FunctionActivity() {
        super(R.layout.activity_function, R.id.functionActivity_toolbar, R.id.functionActivity_WebView);
    }

    @Override
    protected String url() {
        // The path is the same as in QuestionAskActivity's address; only the goType value differs.
        return DomainNameUtil.domainName + "/finance/stock/aboutMobileUrl.htm" + "?goType=appAboutFunction";
    }
}
