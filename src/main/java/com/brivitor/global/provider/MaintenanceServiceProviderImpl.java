/*
 * Exposes a router-registered provider that opens the customer-service web page in the given
 * activity. It does nothing when the activity is null, and init does nothing either.
 */
package com.brivitor.global.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.provider.IMaintenanceServiceProvider;

import app.core.CustomerServiceHelper;

@Route(path = "/app_layer/maintenance_customer_service")
public class MaintenanceServiceProviderImpl implements IMaintenanceServiceProvider {
    private static final String KEFU_URL_TEST = "https://kefutest.support.example/kefu.html";
    private static final String KEFU_URL_PROD = "https://kefu.support.example/kefu.html";


    /**
     * 跳转至客服系统
     */
    @Override
    public void jumpToCustomerService(Activity activity) {
        if (activity == null) {
            return;
        }
        // buildType is a fixed string equal to "release", so the comparison always picks
        // KEFU_URL_PROD.
        String buildType = "release";
        String kefuUrl = TextUtils.equals(buildType, "release") ? KEFU_URL_PROD : KEFU_URL_TEST;
        CustomerServiceHelper helper = new CustomerServiceHelper();
        // The third argument is passed as an empty string.
        helper.openWebView(activity,kefuUrl,"");
    }

    @Override
    public void init(Context context) {

    }


}
