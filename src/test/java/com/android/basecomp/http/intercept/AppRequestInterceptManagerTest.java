package com.android.basecomp.http.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.core.MmkvStore;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppRequestInterceptManagerTest {

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
    }

    @Test
    public void sessionExpiredCodeSignsTheUserOut() {
        UserSession.getInstance().saveAllUserData("1001", "session-1", "user@example.com");
        assertTrue(UserSession.getInstance().isLoggedIn());

        int result = AppRequestInterceptManager.getInstance().onIntercept(-9999,
                "{\"resultCode\":-9999,\"resultMsg\":\"session expired\"}", "http://localhost/user/info");

        assertEquals(AppRequestInterceptManager.ONINTERCEPT, result);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void ordinaryCodeAndIgnoredUrlPassThrough() {
        assertEquals(AppRequestInterceptManager.UN_ONINTERCEPT,
                AppRequestInterceptManager.getInstance().onIntercept(0, "{}", "http://localhost/user/info"));
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl("http://localhost/login/key");
        assertEquals(AppRequestInterceptManager.UN_ONINTERCEPT,
                AppRequestInterceptManager.getInstance().onIntercept(-9999, "{}", "http://localhost/login/key"));
    }
}
