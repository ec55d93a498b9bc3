package com.brivitor.device.bean;

import static org.junit.Assert.assertEquals;

import app.core.InstallStatus;

import org.junit.Test;

/**
 * Installing an app on a cloud phone: the state the phone reports for the app's icon decides
 * the next step of the install flow.
 */
public class DesktopIconStateBeanTest {

    @Test
    public void reportedStatusGivesTheIconState() {
        assertEquals(InstallStatus.DOWNLOADING, new DesktopIconStateBean("com.example.game", "downloading", 40, null, null).iconStatus());
        assertEquals(InstallStatus.INSTALL_FAIL, new DesktopIconStateBean("com.example.game", "INSTALL_FAIL", null, 3, "no space").iconStatus());
    }

    @Test
    public void missingOrUnknownStatusIsUnknown() {
        assertEquals(InstallStatus.UNKNOWN, new DesktopIconStateBean().iconStatus());
        assertEquals(InstallStatus.UNKNOWN, new DesktopIconStateBean("com.example.game", "rebooting", null, null, null).iconStatus());
    }
}
