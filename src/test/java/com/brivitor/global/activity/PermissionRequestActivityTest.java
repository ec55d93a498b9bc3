package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.activity.InstallationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestActivityTest {

    @Test
    public void withStorageAllowedTheBatchInstallOpensForThePadsAndItsResultReachesTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/app_layer/permission")
                .withSerializable("padIds", new ArrayList<>(Arrays.asList("AC001", "AC002"))).navigation(from);
        Intent opened = shadowOf(app).getNextStartedActivity();

        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult install = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InstallationActivity.class.getName(), install.intent.getComponent().getClassName());
        assertEquals(1003, install.requestCode);
        assertEquals(Arrays.asList("AC001", "AC002"), install.intent.getStringArrayListExtra("padIds"));

        shadowOf(screen).receiveResult(install.intent, 1003, null);
        assertEquals(1003, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
