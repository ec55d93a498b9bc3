package com.brivitor.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The sapphire rewards list shows the backend's rewards; claiming one sends it to the receive call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SapphireRewardFragmentTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void rewardsAreListedAndClaimed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        final List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            String path = chain.request().url().encodedPath();
            sent.add(path + " " + body.readUtf8());
            String reply = path.endsWith("/reward")
                    ? "{\"resultCode\":0,\"resultInfo\":[{\"userRewardDetailId\":\"R-3\",\"rewardType\":\"2\",\"title\":\"Daily sapphires\","
                    + "\"sapphireNum\":\"5\",\"rewardStatus\":\"0\",\"expireTime\":\"4102444800000\",\"content\":\"Sign-in reward\"}]}"
                    : "{\"resultCode\":0,\"resultMsg\":\"Received\",\"resultInfo\":\"\"}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), reply)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SapphireRewardFragment fragment = new SapphireRewardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The reward home's pager shows the tab, as FragmentPagerAdapter does.
        fragment.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView rewards = fragment.getView().findViewById(R.id.rv_all_reward);
        assertEquals(1, rewards.getAdapter().getItemCount());
        // Laid out as the screen is, so a list that its layout leaves no room shows no row.
        android.view.View screen = host.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        TextView count = rewards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sapphire_num);
        assertEquals("5", count.getText().toString());

        rewards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reward_sapphire_status).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        boolean claimed = false;
        for (String request : sent) {
            claimed |= !request.startsWith("/reward ") && request.contains("userRewardDetailId=R-3");
        }
        assertTrue(sent.toString(), claimed);
    }
}
