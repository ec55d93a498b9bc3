package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.R;
import com.android.basecomp.application.AppStartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The push guide's confirm closes it, opens this app's notification settings and tells the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushGuideDialogHelperTest {

    @Test
    public void confirmOpensNotificationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] confirmed = {false};

        PushGuideDialogHelper.Companion.showPushGuideDialog(activity, "welfare", null,
                new PushGuideDialogHelper.GuideActionListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        confirmed[0] = true;
                    }
                });
        ShadowLooper.idleMainLooper();
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getView(R.id.tv_confirm).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(confirmed[0]);
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
