package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.basecomp.config.UrlConstant;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.userapi.bean.LoginResultBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRouterTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aLoginStoresTheUserAndSendsTheLoginBroadcastBeforeRouting() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        List<String> paths = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    paths.add(chain.request().url().encodedPath());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"resultCode\":0,\"resultMsg\":\"\",\"resultInfo\":{}}"))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginResultBean result = new LoginResultBean();
        result.setUserId("77");
        result.setSessionId("s-77");
        result.setEmail("ann@example.com");
        result.setIdc("idc-a");
        result.setIsFirstLogin("0");
        LoginRouter.performLogin(activity, LoginType.NORMAL_LOGIN_TYPE, result, null, (a, bean, utm) ->
                UserGuideNavigator.routeNewUserGuide(a, bean, utm));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("77", UserSession.getInstance().getUserId());
        List<Users> stored = UserDatabaseHelper.getInstance(app).queryUsers("idc-a").blockingGet();
        assertEquals(1, stored.size());
        // The database outlives the test: the stored account goes, so later tests start empty.
        UserDatabaseHelper.getInstance(app).deleteUser(stored.get(0)).blockingAwait();
        boolean broadcast = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= sent.getComponent() != null
                    && "com.brivitor.userapi.receiver.LoginBroadCastReceiver".equals(sent.getComponent().getClassName());
        }
        assertTrue(broadcast);
        // LoginBroadCastReceiver got it: it asks again for the ad configuration of the new account.
        assertTrue(paths.toString(), paths.contains(UrlConstant.GET_ADS_CONFIG));
    }
}
