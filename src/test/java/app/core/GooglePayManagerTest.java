package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.pay.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A Google Play order opened to pay reaches billing, which Play does not serve here: the failure is shown and nothing is reported paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayManagerTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void googlePlayOrderStaysUnpaid() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.ORDER_DETAIL_URL, "{\"orderId\":\"O-3\",\"goodsName\":\"Cloud phone 30 days\",\"orderStatus\":\"0\",\"payChannelCode\":\"GOOGLE_PAY\",\"num\":1}");
        answers.put(UrlConstant.PAY_PRE_URL, "{\"orderId\":\"O-3\",\"payId\":\"PAY-3\",\"params\":{\"goodsCode\":\"cloud_30\"}}");
        LocalBackend.serve(app, answers);

        PayRequestInfo request = new PayRequestInfo();
        request.setOrderId("O-3");
        request.setPayChannelCode("GOOGLE_PAY");
        request.setPayModeCode("GOOGLE_PAY");
        request.setAutoPay(true);
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("payrequest", request);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && !activity.payFailed; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        assertTrue(activity.payFailed);
        assertTrue(activity.dialog != null && activity.dialog.isShowing());
        for (String sent : LocalBackend.requests) {
            assertFalse(sent, sent.startsWith(UrlConstant.GOOGLE_PAY_REPORT_URL));
        }
        activity.finish();
    }
}
