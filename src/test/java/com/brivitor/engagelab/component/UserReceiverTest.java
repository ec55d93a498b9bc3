package com.brivitor.engagelab.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.engagelab.privates.push.api.PlatformTokenMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The signed-in user's EngageLab token is registered with the server and kept once it is taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReceiverTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void platformTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.emptyMap());
        UserSession.getInstance().setUserId("U-1");

        new UserReceiver().onPlatformToken(app, new PlatformTokenMessage("T-1"));

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.get(0).startsWith(UrlConstant.UPDATE_PUSH_REGISTERTOKEN + "?")
                && LocalBackend.requests.get(0).contains("token=T-1"));
        assertEquals("T-1", MmkvStore.getString2("engagelab_token", ""));
    }
}
