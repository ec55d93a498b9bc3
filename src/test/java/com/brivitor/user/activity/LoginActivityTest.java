package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.user.R;

import com.jalvinia.libnetwork.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.widget.EditText;

import com.brivitor.global.activity.MainActivity;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import app.core.IdcManager;
import app.core.LocalBackend;
import app.core.Md5Util;
import app.core.MmkvStore;
import app.core.UserDatabaseHelper;
import app.core.UserSession;
import app.core.Router;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void registerLinkOpensTheRegisterProcessThroughItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0,\"resultInfo\":{}}"))
                        .build())
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.tv_regist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("jump_source_to_register", 0));
    }

    @Test
    public void emailLoginFromTheSignInPageSignsInAndOpensTheMainPage() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Map<String, String> answers = Map.of(
                "/login/key", "{\"userId\":42,\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}",
                "/user", "{\"userId\":\"42\",\"session\":\"s-1\",\"userEmail\":\"ann@example.com\",\"isFirstLogin\":\"0\",\"newUserFlag\":\"0\"}");
        Application app = GuidePages.start(answers);
        // The sign-in page's e-mail entry opens the e-mail login page.
        LoginThirdActivity signIn = Robolectric.buildActivity(LoginThirdActivity.class).setup().get();
        signIn.findViewById(R.id.email_login_layout).performClick();
        Intent emailLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), emailLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, emailLogin).setup().get();
        // The login page sets the network up again once the settings arrive; point it back here.
        LocalBackend.serve(app, answers);
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_passwords)).setText("secret123");
        login.findViewById(R.id.btn_login_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Md5Util.md5(Md5Util.md5("42##secret123") + "sk9"), GuidePages.formOf("/user").get("token"));
        assertEquals("s-1", UserSession.getInstance().getUserSession());
        assertEquals("ann@example.com", UserDatabaseHelper.getInstance(app).getUser(IdcManager.getInstance().getIdc(), "42").getEmail());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
