package com.brivitor.cloudgame.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.cloudgame.R;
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

/** The time record screen asks the backend for the remaining time and the records, and shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudGameFreeTimeActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void remainingTimeAndRecordsAreShown() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            String body = path.endsWith("/cloud/game/get/time/log/list")
                    ? "{\"resultCode\":0,\"resultInfo\":[{\"id\":1,\"sourceDesc\":\"Reward ad\",\"operationType\":1,"
                    + "\"createTime\":1700000000000,\"totalTime\":1800},{\"id\":2,\"sourceDesc\":\"Played\","
                    + "\"operationType\":2,\"createTime\":1700000100000,\"totalTime\":600}]}"
                    : "{\"resultCode\":0,\"resultInfo\":{\"totalTime\":5430,\"freeTimeLimit\":7200}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        CloudGameFreeTimeActivity activity = Robolectric.buildActivity(CloudGameFreeTimeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("1", ((TextView) activity.findViewById(R.id.cloudgame_time_hours)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.cloudgame_time_minutes)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cloudgame_time_expire_layout).getVisibility());
        assertEquals(activity.getString(R.string.basecomp_cloud_game_free_time_expire_desc, "120"),
                ((TextView) activity.findViewById(R.id.cloudgame_time_expire_text)).getText().toString());
        RecyclerView records = activity.findViewById(R.id.history_recycler);
        assertEquals(2, records.getAdapter().getItemCount());
    }
}
