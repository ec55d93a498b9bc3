package com.brivitor.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayRequestInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** An order opened through /pay_layer/order_detail shows the backend's order as detail rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDetailActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void paidBatchOrderIsShownWithItsDistribution() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.ORDER_DETAIL_URL,
                "{\"orderId\":\"O-1\",\"goodsName\":\"Cloud phone 30 days\",\"orderStatus\":\"3\",\"orderStatusLable\":\"Paid\","
                        + "\"num\":2,\"assignNum\":1,\"orderItems\":[{\"padCode\":\"P-1\",\"bizStatus\":\"3\"}]}"));

        PayRequestInfo request = new PayRequestInfo();
        request.setOrderId("O-1");
        Router.getInstance().build("/pay_layer/order_detail").withSerializable("payrequest", request).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView rows = activity.findViewById(R.id.detail_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // goods, order number, status, distribution
        assertEquals(4, rows.getAdapter().getItemCount());
        TextView goods = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_value);
        assertEquals("Cloud phone 30 days", goods.getText().toString());
        TextView distribution = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_status);
        assertEquals("1 of 2 assigned", distribution.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_pad_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_layout).getVisibility());
        activity.finish();
    }
}
