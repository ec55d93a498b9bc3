package com.brivitor.pay.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.pay.R;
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

/** The subscriptions screen lists the backend's auto-renewing subscriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionsHistoryActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void subscriptionsAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = chain.request().url().encodedPath().endsWith("/order/sub/history")
                    ? "{\"resultCode\":\"0\",\"resultInfo\":{\"objects\":[{\"orderAutoRenewId\":\"S-1\",\"userPadName\":\"Phone A\","
                    + "\"idcCode\":\"HK-1\",\"goodsName\":\"Monthly plan\",\"leftTimeInMilliSecond\":90000000},{\"orderAutoRenewId\":\"S-2\","
                    + "\"userPadName\":\"Phone B\",\"idcCode\":\"SG-1\",\"goodsName\":\"Weekly plan\",\"leftTimeInMilliSecond\":600000}]}}"
                    : "{\"resultCode\":0,\"resultInfo\":{}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        SubscriptionsHistoryActivity activity = Robolectric.buildActivity(SubscriptionsHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView subscriptions = activity.findViewById(R.id.sub_rv);
        assertEquals(2, subscriptions.getAdapter().getItemCount());
        subscriptions.measure(0, 0);
        subscriptions.layout(0, 0, 1000, 3000);
        TextView goods = subscriptions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goods_type_tv);
        assertEquals("Weekly plan", goods.getText().toString());
    }
}
