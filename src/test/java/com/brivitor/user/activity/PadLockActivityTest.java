package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.core.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PadLockActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void deviceLockListsTheTrustedDevicesRemovesOneAndTurnsTheLockOff() throws Exception {
        Application app = GuidePages.start(Map.of(
                "/global/config", "{\"deviceLockSwitch\":\"1\"}",
                "/sign/device/list", "{\"deviceList\":["
                        + "{\"userDeviceid\":\"d1\",\"deviceName\":\"Ann's phone\",\"deviceModel\":\"Pixel 8\"},"
                        + "{\"userDeviceid\":\"d2\",\"deviceModel\":\"Galaxy S9\"}]}"));

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.as_pad_lock).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PadLockActivity.class.getName(), opened.getComponent().getClassName());

        PadLockActivity lock = Robolectric.buildActivity(PadLockActivity.class, opened).setup().get();
        assertEquals("/sign/device/list?pageNum=1", GuidePages.sentTo("/sign/device/list"));
        assertTrue(lock.verifySwitch.isChecked());
        assertEquals(View.VISIBLE, lock.verifyArea.getVisibility());
        lock.recyclerView.measure(0, 0);
        lock.recyclerView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lock.adapter.getItemCount());

        // The device's own row (the first) can't be removed; the other asks first, then goes.
        lock.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delected_fork).performClick();
        lock.removeDeviceDialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("/remove/device?userDeviceId=d2", GuidePages.sentTo("/remove/device"));
        assertEquals(1, lock.adapter.getItemCount());

        lock.verifySwitch.setPressed(true);
        lock.verifySwitch.performClick();
        lock.closeLockDialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("/set/device/lock?flag=0", GuidePages.sentTo("/set/device/lock"));
        assertFalse(lock.verifySwitch.isChecked());
        assertEquals(View.GONE, lock.verifyArea.getVisibility());
    }
}
