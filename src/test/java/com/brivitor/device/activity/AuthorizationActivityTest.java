package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Redeeming a grant code: a code the backend accepts binds the phone and ends the flow with
 * result 84 for the authorization hub; a refused one shows the backend's reason and stays for another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void anAcceptedCodeBindsThePhoneAndEndsTheFlow() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/bind/device/by/authorization/code", "{}"));

        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_grant_code)).setText("G-1234");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_confirm_grant_code).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(84, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedCodeShowsWhyAndLetsAnotherBeTried() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.singletonMap("/bind/device/by/authorization/code",
                "{\"resultCode\":1,\"resultMsg\":\"No such grant code\",\"resultInfo\":null}"));

        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_grant_code)).setText("WRONG1");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_confirm_grant_code).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("No such grant code", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
