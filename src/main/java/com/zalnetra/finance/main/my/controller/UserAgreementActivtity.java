/*
 * A WebPageActivity whose constructor passes this screen's layout, toolbar and WebView ids, and
 * whose url() joins DomainNameUtil.domainName with the page's fixed path.
 */
package com.zalnetra.finance.main.my.controller;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WebPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;

/**
 * The service agreement (《U财经服务协议》): a page of the backend in a WebView.
 */
public class UserAgreementActivtity extends WebPageActivity {

    public UserAgreementActivtity() {
        super(R.layout.activity_useragreement, R.id.userAgreementActivity_toolbar, R.id.userAgreementActivity_WebView);
    }

    @Override
    protected String url() {
        return DomainNameUtil.domainName + "/back/foot/appUserAgreement.jsp";
    }
}
