package com.brivitor.cloudgame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityStackManager;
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
import org.robolectric.shadows.ShadowDialog;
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

/** The cloud game tab lays out the backend's sections and gates a game tap on the remaining time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudGameHomeFragmentTest {

    private static final String LAYOUT = "{\"resultCode\":0,\"resultInfo\":{\"layouts\":["
            + "{\"groupType\":3,\"groupId\":9,\"groupTitle\":\"Hot games\",\"groupStyle\":1,\"contentInstances\":["
            + "{\"id\":2,\"gameName\":\"Racer\",\"style\":0,\"reorder\":1,\"apaasId\":7,\"packageName\":\"com.racer\","
            + "\"updateStatus\":2}]}]}}";

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private LinearLayout openTab(int totalTime) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        MmkvStore.putString2("config_equipment_performance_test_switch", "1");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            String body = path.endsWith("/cloud/game/get/page/layout") ? LAYOUT
                    : "{\"resultCode\":0,\"resultInfo\":{\"totalTime\":" + totalTime + "}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The top activity that a game tap launches from (the app's BaseActivity pushes itself so).
        ActivityStackManager.getInstance().push(host);
        CloudGameHomeFragment tab = new CloudGameHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return tab.requireView().findViewById(R.id.content_container);
    }

    private void tapFirstGame(LinearLayout content) {
        TextView title = content.findViewById(R.id.cloudgame_section_title);
        assertEquals("Hot games", title.getText().toString());
        RecyclerView games = content.findViewById(R.id.cloudgame_section_rv);
        games.measure(0, 0);
        games.layout(0, 0, 1000, 1000);
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void withNoTimeLeftAGameTapShowsTheFreeTimeDialog() {
        tapFirstGame(openTab(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_go_watch));
    }

    @Test
    public void withTimeLeftAGameOfAnotherVersionShowsTheUpdateNotice() {
        tapFirstGame(openTab(3600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloudgame_upgrade_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }
}
