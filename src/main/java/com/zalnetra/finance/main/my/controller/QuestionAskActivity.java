/*
 * A WebPageActivity whose constructor passes this screen's layout, toolbar and WebView ids, and
 * whose url() builds the address under DomainNameUtil.domainName.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * Help center "常见问题": loaded through aboutMobileUrl.htm like the other help pages.
 */
public class QuestionAskActivity extends WebPageActivity {

    public QuestionAskActivity() {
        super(R.layout.activity_questionask, R.id.questionAskActivity_toolbar, R.id.questionAskActivity_WebView);
    }

    @Override
    protected String url() {
        // The path is the same as in FunctionActivity's address; only the goType value differs.
        return DomainNameUtil.domainName + "/finance/stock/aboutMobileUrl.htm" + "?goType=appQuestionAsk";
    }
}
