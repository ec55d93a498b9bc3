package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

import com.jalvinia.libnetwork.NetworkManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void signingOutFromTheSettingsClearsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        UserSession.getInstance().setUserId("10001");
        UserSession.getInstance().setUserSession("session-10001");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_language).getVisibility());
        View logoutRow = activity.findViewById(R.id.rl_logout);
        assertEquals(View.VISIBLE, logoutRow.getVisibility());

        logoutRow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure_logou).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void checkingTheVersionDownloadsTheOfferedPackageAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        // a server that offers version 9.9.0 (any resultCode but 0) and serves its package
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    ResponseBody body = chain.request().url().encodedPath().endsWith("/app/update/check")
                            ? ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":2,\"resultMsg\":\"New version\","
                                    + "\"resultInfo\":{\"versionName\":\"9.9.0\",\"url\":\"http://localhost/app/brivitor-9.9.0.apk\"}}")
                            : ResponseBody.create(MediaType.parse("application/vnd.android.package-archive"), new byte[2048]);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(body).build();
                }).build()).build();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_check_version).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2048, new File(activity.getExternalFilesDir("download"), "update.apk").length());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void checkingTheVersionWhenItIsCurrentSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // resultCode 0: this version is the current one
        LocalBackend.serve(app, Collections.singletonMap("/app/update/check",
                "{\"resultCode\":0,\"resultMsg\":\"You have the latest version (1.0.0)\",\"resultInfo\":{}}"));

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_check_version).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("You have the latest version (1.0.0)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
