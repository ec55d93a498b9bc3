package com.brivitor.report.presenter.imp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.NetworkDelayReporter;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The delay report fetches the backend's server rooms and stores them for the room ordering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportNetDelayPresenterImplTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void serverRoomsAreFetchedAndStored() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        // A room without a domain is not pinged, so the stored list does not depend on the machine's network.
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.IDC_DOMA_INFO_URL,
                "[{\"idcCode\":\"SG-1\",\"idcName\":\"Singapore\",\"pingValue\":42}]"));

        new NetworkDelayReporter().updateStatisticsTime();
        String stored = "";
        for (int i = 0; i < 50 && stored.isEmpty(); i++) {
            Thread.sleep(100);
            stored = MmkvStore.getString2("idc_delay_key", "");
        }
        assertTrue(stored, stored.contains("\"idcCode\":\"SG-1\"") && stored.contains("\"pingValue\":42"));
        assertTrue(MmkvStore.getLong2(NetworkDelayReporter.NETDELAY_STATISTICS_TIME, 0L) > 0);
    }
}
