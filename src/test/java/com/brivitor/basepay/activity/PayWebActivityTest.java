package com.brivitor.basepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.basepay.bean.PayWebRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pay page opened through /basepay_layer/webview loads the pay URL and hands the app link back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayWebActivityTest {

    @Test
    public void payPageHandsTheAppLinkBack() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        PayWebRequestBean request = new PayWebRequestBean();
        request.setResultCallBack(true);
        request.setUrl("https://pay.example.invalid/checkout");
        Router.getInstance().build("/basepay_layer/webview").withSerializable("pay_webview_request", request).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();

        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, opened).setup().get();
        assertEquals("https://pay.example.invalid/checkout", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.handleLink("https://pay.example.invalid/next"));
        assertTrue(activity.handleLink("app://order/detail?orderNo=O-1"));
        assertEquals(PayWebActivity.RESULT_PAY_PAGE, shadowOf(activity).getResultCode());
        assertEquals("app://order/detail?orderNo=O-1", shadowOf(activity).getResultIntent().getStringExtra("pay_result"));
        assertTrue(activity.isFinishing());
    }
}
