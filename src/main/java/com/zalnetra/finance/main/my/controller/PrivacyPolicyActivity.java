/*
 * A WebPageActivity whose constructor passes this screen's layout, toolbar and WebView ids, and
 * whose url() joins DomainNameUtil.domainName with the page's fixed path.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * The privacy policy (《U财经隐私政策》): a page of the backend in a WebView.
 */
public class PrivacyPolicyActivity extends WebPageActivity {

    public PrivacyPolicyActivity() {
        super(R.layout.activity_privacypolicy, R.id.privacyPolicyActivity_toolbar, R.id.privacyPolicyActivity_WebView);
    }

    @Override
    protected String url() {
        return DomainNameUtil.domainName + "/back/foot/appPrivacyPolicy.jsp";
    }
}
