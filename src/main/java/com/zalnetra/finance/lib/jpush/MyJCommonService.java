package com.zalnetra.finance.lib.jpush;

import cn.jpush.android.service.JCommonService;

// 极光推送的自定义 JCommonService，不做任何处理
public class MyJCommonService extends JCommonService {
}
