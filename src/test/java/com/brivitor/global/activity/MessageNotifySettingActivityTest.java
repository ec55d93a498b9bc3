package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageNotifySettingActivityTest {

    @Test
    public void theSwitchFollowsTheSystemAndTurningItOffAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);

        ActivityController<MessageNotifySettingActivity> controller =
                Robolectric.buildActivity(MessageNotifySettingActivity.class).setup();
        SwitchCompat notifySwitch = controller.get().findViewById(R.id.cb_notify_status);
        assertFalse(notifySwitch.isChecked());

        shadowOf(notifications).setNotificationsEnabled(true);
        controller.pause().resume();
        assertTrue(notifySwitch.isChecked());

        notifySwitch.setPressed(true);
        notifySwitch.performClick();
        assertTrue(notifySwitch.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.basecomp_push_notify_close_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }
}
