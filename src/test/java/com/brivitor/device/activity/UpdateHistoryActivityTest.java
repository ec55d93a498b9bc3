package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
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

/** The update history screen lists the phone upgrade tasks that the backend returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateHistoryActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void upgradeTasksAreListedWithTheirStatus() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = "{\"resultCode\":0,\"resultInfo\":{\"renewalTaskList\":["
                    + "{\"createTimeMills\":1700000000000,\"taskFlag\":\"2\",\"userPadRenewalTaskId\":\"7\"},"
                    + "{\"createTimeMills\":1700000100000,\"taskFlag\":\"0\",\"userPadRenewalTaskId\":\"8\"}]}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        UpdateHistoryActivity activity = Robolectric.buildActivity(UpdateHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = activity.findViewById(R.id.update_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.getChildAt(0).findViewById(R.id.tv_update_status);
        assertEquals(activity.getString(R.string.basecomp_update_pad_grade_status_success), status.getText().toString());
    }
}
