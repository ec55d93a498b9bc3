package com.brivitor.user.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;
import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import app.core.Md5Util;
import app.core.MmkvStore;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginPresenterImpV2Test {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void emailAndPasswordLoginSendsTheSignedTokenAndHandsBackTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Map<String, String> loginForm = new HashMap<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(NetWorkSetManager.getInstance().getParamsInterceptor("http://localhost/"))
                .addInterceptor(chain -> {
                    String path = chain.request().url().encodedPath();
                    String info = "{}";
                    if (path.endsWith("/login/key")) {
                        info = "{\"userId\":\"42\",\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}";
                    } else if (path.endsWith("/user")) {
                        FormBody body = (FormBody) chain.request().body();
                        for (int i = 0; i < body.size(); i++) loginForm.put(body.name(i), body.value(i));
                        info = "{\"userId\":\"42\",\"session\":\"s-1\",\"userEmail\":\"ann@example.com\"}";
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"resultCode\":0,\"resultMsg\":\"success\",\"resultInfo\":" + info + "}"))
                            .build();
                })
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        UserBean[] loggedIn = new UserBean[1];
        new LoginPresenterImpV2(new LoginView() {
            public void getKeySuccess(KeyBean keyBean) { }
            public void getKeyError(int i, String mag) { }
            public void getKeyRequestFail(int i, String mag) { }
            public void loginSuccess(UserBean userBean) { loggedIn[0] = userBean; }
            public void loginRequestError(int code, String msg) { }
            public void loginRequestFail(int code, String message) { }
            public void onLoading() { }
            public void onEnd() { }
            public void onRequestFail(int requestCode, String errMsg) { }
            public void onError(int requestCode, String msg) { }
        }).getKey(app, "ann@example.com", "secret1");

        assertEquals("ann@example.com", loginForm.get("userName"));
        assertEquals(Md5Util.md5(Md5Util.md5("42##secret1") + "sk9"), loginForm.get("token"));
        assertEquals(Md5Util.md5(publicKey), loginForm.get("rsaPubKeyMd5"));
        assertNotNull(loggedIn[0]);
        assertEquals("s-1", loggedIn[0].getSession());
    }
}
