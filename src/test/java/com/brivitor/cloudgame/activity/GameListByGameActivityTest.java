package com.brivitor.cloudgame.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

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

/** The game search asks the backend for the keyword, lists the games and keeps the keyword as a history tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameListByGameActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aSearchListsTheGamesAndKeepsTheKeyword() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        String[] asked = new String[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            okio.Buffer sent = new okio.Buffer();
            chain.request().body().writeTo(sent);
            asked[0] = sent.readUtf8();
            String body = "{\"resultCode\":0,\"resultInfo\":{\"games\":[{\"packageName\":\"com.racer\",\"gameName\":\"Racer\","
                    + "\"apaasId\":7,\"updateStatus\":1},{\"packageName\":\"com.racer2\",\"gameName\":\"Racer 2\",\"apaasId\":8}]}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        GameListByGameActivity search = Robolectric.buildActivity(GameListByGameActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("Racer");
        search.findViewById(R.id.tv_search_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(true, asked[0].contains("gameName=Racer"));
        RecyclerView games = search.findViewById(R.id.rv_game_list);
        assertEquals(2, games.getAdapter().getItemCount());

        keyword.setText("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
