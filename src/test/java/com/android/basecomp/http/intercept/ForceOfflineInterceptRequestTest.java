package com.android.basecomp.http.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.android.basecomp.R;
import com.android.basecomp.application.AppStartHelper;
import com.brivitor.user.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.core.LocalBackend;
import app.core.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForceOfflineInterceptRequestTest {

    @After
    public void reset() {
        LocalBackend.reset();
        // A dialog left open keeps the manager's "prompt showing" flag; its buttons clear it.
        AppRequestInterceptManager.getInstance().onInterceptCompile();
    }

    private static void startApp(String userInfoAnswer) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Map.of("/user/info", userInfoAnswer));
    }

    @Test
    public void forcedOfflineAnswerOpensTheLogInAgainDialog() {
        startApp("{\"resultCode\":3403,\"resultMsg\":\"Signed in on another phone\"}");

        Robolectric.buildActivity(UserCenterActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Signed in on another phone", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_again),
                ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenanceNoticeOnce() {
        startApp("{\"resultCode\":995995995,\"resultMsg\":\"maintenance\",\"resultInfo\":{\"maintEndTime\":\"tomorrow 8:00\"}}");

        Robolectric.buildActivity(UserCenterActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_maintenance_time)).getText().toString().contains("tomorrow 8:00"));

        assertEquals(AppRequestInterceptManager.UN_ONINTERCEPT, AppRequestInterceptManager.getInstance()
                .onIntercept(995995995, "{}", "http://localhost/user/info"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(!dialog.isShowing());
    }
}
