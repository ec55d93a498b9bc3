package com.brivitor.stripe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepay.activity.PayWebActivity;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayWebRequestBean;
import com.brivitor.pay.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** An unpaid PayPal order opened to pay gets its pre-order and opens the backend's pay URL in the pay page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPalPayProviderTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void paypalOrderOpensThePayPage() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.ORDER_DETAIL_URL, "{\"orderId\":\"O-2\",\"goodsName\":\"Cloud phone 7 days\",\"orderStatus\":\"0\",\"payChannelCode\":\"PAYPAL_PAY\",\"num\":1}");
        answers.put(UrlConstant.PAY_PRE_URL, "{\"orderId\":\"O-2\",\"payId\":\"PAY-1\",\"url\":\"https://pay.example.invalid/paypal?token=T\",\"openBrowser\":\"1\"}");
        LocalBackend.serve(app, answers);

        PayRequestInfo request = new PayRequestInfo();
        request.setOrderId("O-2");
        request.setPayChannelCode("PAYPAL_PAY");
        request.setPayModeCode("PAYPAL_PAY");
        request.setAutoPay(true);
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("payrequest", request);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ShadowActivity.IntentForResult payPage = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayWebActivity.class.getName(), payPage.intent.getComponent().getClassName());
        assertEquals(1000001, payPage.requestCode);
        PayWebRequestBean bean = (PayWebRequestBean) payPage.intent.getSerializableExtra("pay_webview_request");
        assertEquals("https://pay.example.invalid/paypal?token=T", bean.getUrl());
        activity.finish();
    }
}
