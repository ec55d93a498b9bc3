package com.brivitor.aop.aspectj;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.PadControllerManager;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the extra instrumented package makes Robolectric build one): the collector's single
// queue lives for the whole class loader, and an earlier test's upload left waiting on that test's
// main looper would hold up this one's.
@Config(application = Application.class, instrumentedPackages = "com.brivitor.aop.buired")
public class BuiredAspectJTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void aBuriedTraceMethodReportsItsEventToTheCollector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.emptyMap());
        PadControllerManager controller = new PadControllerManager();
        LocalBackend.requests.clear();

        // The play screen's volume key: @BuriedTrace(category "control", label "sound").
        controller.onVolumeUp();

        String report = null;
        for (int i = 0; i < 50 && report == null; i++) {
            Thread.sleep(100);
            List<String> sent;
            synchronized (LocalBackend.requests) {
                sent = new ArrayList<>(LocalBackend.requests);
            }
            for (String request : sent) {
                if (request.startsWith("/bd-collector/over/collect.html?")) report = request;
            }
        }
        assertTrue(String.valueOf(report), report != null && report.contains("appId=4001")
                && report.contains("\"subtype\":\"STAT_INFO\""));
    }
}
