package com.brivitor.mall.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSessionManager;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.mall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The email check sends the signed-in user's email with the typed code and closes once it passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckEmailActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void typedCodeVerifiesTheEmail() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        UserSessionManager.getInstance().setUserEmail("ann@example.test");
        Router.getInstance().build("/mall_layer/ver_email").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();

        CheckEmailActivity activity = Robolectric.buildActivity(CheckEmailActivity.class, opened).setup().get();
        activity.codeInput.setText("123456");
        activity.findViewById(R.id.btn_ver_code).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        boolean sent = false;
        for (String request : LocalBackend.requests) {
            sent |= request.startsWith("/ver/email?") && request.contains("userEmail=ann@example.test")
                    && request.contains("userEmailCode=123456") && request.contains("emailCodeType=5");
        }
        assertTrue(LocalBackend.requests.toString(), sent);
        assertTrue(activity.isFinishing());
    }
}
