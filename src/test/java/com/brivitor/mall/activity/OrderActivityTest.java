package com.brivitor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.mall.R;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The order history asks the backend for the first page of orders and lists them in its refresh layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void firstPageOfOrdersIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = chain.request().url().encodedPath().endsWith("/order/history")
                    ? "{\"resultCode\":0,\"resultInfo\":{\"currentPage\":1,\"orderList\":[{\"orderId\":\"O-1\",\"goodsName\":\"Cloud phone 30 days\","
                    + "\"orderStatusLable\":\"Paid\",\"currencyDisplayCode\":\"$\",\"currencyRealFee\":\"9.99\"},{\"orderId\":\"O-2\","
                    + "\"goodsName\":\"Cloud phone 7 days\",\"orderStatusLable\":\"Unpaid\"}]}}"
                    : "{\"resultCode\":0,\"resultInfo\":{}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView orders = activity.findViewById(R.id.recycler_view);
        assertEquals(2, orders.getAdapter().getItemCount());
        assertSame("pull-to-refresh acts on the list", activity.findViewById(R.id.refresh_layout), orders.getParent());
        // Laid out as the screen is, so a list that its layout leaves no room shows no row.
        android.view.View screen = activity.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        TextView goods = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_name);
        assertEquals("Cloud phone 30 days", goods.getText().toString());
        // The row's customer service link says so and takes taps (it opens the customer centre).
        TextView service = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_customer_service);
        assertEquals("Customer service", service.getText().toString());
        assertTrue(service.isShown() && service.hasOnClickListeners());
    }
}
