package com.brivitor.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.global.StartApp;
import com.brivitor.pay.R;
import com.brivitor.paypal.activity.PayPalActivity;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The pay screen shows the order and the backend's pay methods, and preselects the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void orderAndPayMethodsAreShown() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = chain.request().url().encodedPath().endsWith("/pay/method")
                    ? "{\"resultCode\":0,\"resultInfo\":{\"payModeList\":[{\"payModeCode\":\"GOOGLE_PAY\",\"payModeName\":\"Google Play\","
                    + "\"payChannelCode\":\"GOOGLE_PAY\",\"isChoice\":true},{\"payModeCode\":\"PAYPAL_PAY\",\"payModeName\":\"PayPal\","
                    + "\"payChannelCode\":\"PAYPAL_PAY\",\"isChoice\":false}]}}"
                    : "{\"resultCode\":0,\"resultInfo\":{}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        PayRequestInfo request = new PayRequestInfo();
        request.setGoodsName("Cloud phone 30 days");
        request.setCurrencyDisplayCode("$");
        request.setPrice(499);
        request.setQuantity(2);
        request.setOrderBizType("0");
        request.setOnlineTime("30");
        Intent intent = new Intent(app, PayActivity.class).putExtra("payrequest", request);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("Cloud phone 30 days", ((TextView) activity.findViewById(R.id.tv_plan)).getText().toString());
        assertEquals("$9.98", ((TextView) activity.findViewById(R.id.tv_shop_money)).getText().toString());
        // Each value stands on a row beside its label, the coupon row too.
        assertEquals(Arrays.asList("Plan", "Cloud phone 30 days"), StartApp.screenTexts((View) activity.findViewById(R.id.tv_plan).getParent()));
        assertEquals("Coupons", ((TextView) ((ViewGroup) activity.findViewById(R.id.choose_coupon_layout)).getChildAt(0)).getText().toString());
        RecyclerView methods = activity.findViewById(R.id.rv_method_pay);
        assertEquals(2, methods.getAdapter().getItemCount());
        assertEquals("GOOGLE_PAY", activity.payRequestInfo.getPayChannelCode());
        assertTrue(activity.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void theFirstFittingCouponIsAppliedAndItsRowSaysWhatItTakesOff() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        String goods = "\"applicableToGoodsDtoList\":[{\"parentGoodsId\":\"12\",\"childrenGoodsId\":\"12\",\"goodsCode\":\"GVIP_30D\","
                + "\"type\":\"inapp\",\"goodsPrice\":%d}],\"payChannelCodeList\":[\"GOOGLE_PAY\"],\"buyType\":\"0\",\"expireTimeMills\":"
                + (System.currentTimeMillis() + 86400000L);
        Map<String, String> backend = new HashMap<>();
        backend.put("/pay/method", "{\"payModeList\":[{\"payModeCode\":\"GOOGLE_PAY\",\"payModeName\":\"Google Play\","
                + "\"payChannelCode\":\"GOOGLE_PAY\",\"isChoice\":true}]}");
        backend.put("/global/config", "{\"couponSwitch\":\"1\"}");
        // the 10% coupon, then a day coupon
        backend.put("/coupon/list", "{\"couponList\":[{\"couponId\":\"7\",\"couponType\":\"0\",\"couponDiscount\":10,"
                + String.format(goods, 8955) + "},{\"couponId\":\"8\",\"couponType\":\"1\",\"couponOnlineTime\":1," + String.format(goods, 9949) + "}]}");
        LocalBackend.serve(app, backend);

        PayRequestInfo request = new PayRequestInfo();
        request.setGoodsId("12");
        request.setGoodsName("GVIP 30 days");
        request.setCurrencyDisplayCode("$");
        request.setPrice(9949);
        request.setQuantity(1);
        request.setOrderBizType("0");
        request.setOnlineTime("30");
        Intent intent = new Intent(app, PayActivity.class).putExtra("payrequest", request);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("7", activity.payRequestInfo.getCouponId());
        assertEquals(activity.getString(R.string.basecomp_alead_discount_price) + "$9.94", ((TextView) activity.findViewById(R.id.tv_coupon_status)).getText().toString());
        assertEquals("$89.55", ((TextView) activity.findViewById(R.id.tv_total_amount)).getText().toString());

        // The coupon dialog's rows keep each value with its unit, ahead of the coupon's words.
        activity.findViewById(R.id.choose_coupon_layout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        List<List<String>> heads = Arrays.asList(StartApp.screenTexts(rows.getChildAt(0)).subList(0, 3),
                StartApp.screenTexts(rows.getChildAt(1)).subList(0, 3));
        assertTrue(heads.toString(), heads.contains(Arrays.asList("10", "%", "off")) && heads.contains(Arrays.asList("1", "+", " days")));
    }

    /** The PayPal screen asks for the pay methods without an order request, and lists them. */
    @Test
    public void thePayPalScreenListsThePayMethods() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/pay/method", "{\"payModeList\":[{\"payModeCode\":\"PAYPAL_PAY\","
                + "\"payModeName\":\"PayPal\",\"payChannelCode\":\"PAYPAL_PAY\",\"isChoice\":true}]}"));

        com.brivitor.pay.bean.PayRequestInfo request = new com.brivitor.pay.bean.PayRequestInfo();
        request.setGoodsName("GVIP 30 days");
        request.setPrice(499);
        request.setOrderBizType("0");
        Intent intent = new Intent(app, PayPalActivity.class).putExtra("payrequest", request);
        PayPalActivity activity = Robolectric.buildActivity(PayPalActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_method_pay)).getAdapter().getItemCount());
    }
}
