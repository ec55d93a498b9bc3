package com.brivitor.global.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.android.basecomp.R;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.brivitor.user.activity.UserCenterActivity;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webviewapi.bean.WebRequestBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaintenanceServiceProviderImplTest {

    @After
    public void reset() {
        LocalBackend.reset();
        AppRequestInterceptManager.getInstance().onInterceptCompile();
    }

    @Test
    public void theMaintenanceNoticesContactButtonOpensTheCustomerServicePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, Map.of("/user/info",
                "{\"resultCode\":995995995,\"resultMsg\":\"maintenance\",\"resultInfo\":{\"maintEndTime\":\"tomorrow 8:00\"}}"));

        Robolectric.buildActivity(UserCenterActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_contact_service).performClick();

        assertFalse(notice.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        String url = ((WebRequestBean) opened.getSerializableExtra("webview_request")).getUrl();
        assertTrue(url, url.startsWith("https://kefu.support.example/kefu.html"));
    }
}
