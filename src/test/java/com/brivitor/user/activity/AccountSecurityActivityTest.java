package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class AccountSecurityActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void multiDeviceSwitchShowsTheAccountsSettingAndATapChangesIt() throws Exception {
        GuidePages.start(Map.of("/global/config", "{\"multiDeviceSwitch\":\"1\"}"));
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertTrue(security.onlineSwitch.isChecked());
        // Showing the setting sends nothing back.
        assertNull(GuidePages.sentTo("/switch/device/multly/login"));

        security.onlineSwitch.setPressed(true);
        security.onlineSwitch.performClick();
        assertFalse(security.onlineSwitch.isChecked());
        assertEquals("0", GuidePages.formOf("/switch/device/multly/login").get("flag"));
    }
}
