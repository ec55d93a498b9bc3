package com.android.basecomp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.response.HttpResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import app.core.MmkvStore;
import app.core.SignatureHelper;
import app.core.UserSession;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalApiParamInterceptorTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aFetcherRequestGoesOutSignedOverAllItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        final Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0}"))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        HttpResult<String> result = HttpFetcher.INSTANCE.updateNickName("Ann").blockingFirst();

        assertNull(result.getThrowable());
        assertEquals("{\"resultCode\":0}", result.getResponse());
        HttpUrl url = sent[0].url();
        TreeMap<String, String> signed = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            if (!"sign".equals(name)) signed.put(name, url.queryParameter(name));
        }
        FormBody body = (FormBody) sent[0].body();
        for (int i = 0; i < body.size(); i++) {
            signed.put(body.name(i), body.value(i));
        }
        assertNotNull(url.queryParameter("timestamp"));
        assertEquals(SignatureHelper.sign(signed, HttpConfig.SIGN_KEY, ""), url.queryParameter("sign"));
    }

    @Test
    public void afterSignOutRequestsNoLongerCarryTheUsersIds() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        final Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0}"))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        UserSession.getInstance().saveAllUserData("1001", "session-1", "ann@example.com");
        HttpFetcher.INSTANCE.updateNickName("Ann").blockingFirst();
        assertEquals("1001", sent[0].url().queryParameter("userId"));
        UserSession.getInstance().clearAllUserData();
        HttpFetcher.INSTANCE.updateNickName("Ann").blockingFirst();

        assertNull(sent[0].url().queryParameter("userId"));
        assertNull(sent[0].url().queryParameter("sessionId"));
    }
}
