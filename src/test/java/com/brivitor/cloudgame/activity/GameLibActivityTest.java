package com.brivitor.cloudgame.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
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

/** The game library shows the backend's sections; a section's "more" opens all of its games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameLibActivityTest {

    private static final String LAYOUT = "{\"resultCode\":0,\"resultInfo\":{\"layouts\":["
            + "{\"groupType\":3,\"groupId\":9,\"groupTitle\":\"Racing\",\"groupStyle\":4,\"contentInstances\":["
            + "{\"id\":1,\"gameName\":\"Racer\",\"style\":0,\"reorder\":1},"
            + "{\"id\":2,\"gameName\":\"Drifter\",\"style\":0,\"reorder\":2}]}]}}";

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aSectionsMoreOpensTheListOfItsGames() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        MmkvStore.putString2("config_equipment_performance_test_switch", "1");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), LAYOUT)).build()).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        GameLibActivity library = Robolectric.buildActivity(GameLibActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LinearLayout sections = library.findViewById(R.id.cloudgame_dynamic_container);
        assertEquals("Racing", ((TextView) sections.findViewById(R.id.cloudgame_section_title)).getText().toString());

        sections.findViewById(R.id.cloudgame_section_more).performClick();
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, opened.getIntExtra("groupId", -1));

        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, opened).setup().get();
        RecyclerView games = list.findViewById(R.id.rv_game_list);
        assertEquals(2, games.getAdapter().getItemCount());
    }
}
