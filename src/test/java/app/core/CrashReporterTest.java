package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.dao.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** A crash stored at an earlier run is sent to the log collector at the next start, and dropped only once the collector takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {

    private static final String COLLECTOR = "/bd-collector/over/collect.html";

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        LocalBackend.reset();
    }

    private static int storedCrashes(Application app) {
        return ((List) AppDatabase.getDatabase(app).getApiCacheDao().queryCrashes().blockingGet()).size();
    }

    @Test
    public void aStoredCrashIsReportedAndDroppedOnlyWhenTheCollectorTakesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        LocalBackend.serve(app, Collections.singletonMap(COLLECTOR, "{\"resultCode\":1,\"code\":1,\"msg\":\"busy\"}"));
        CrashEntity crash = new CrashEntity();
        crash.setBody("crash-body");
        crash.setFact("crash-fact");
        crash.setCrashInfo("java.lang.IllegalStateException: boom");
        crash.setCrashTimestamp(1000L);
        CrashDatabaseHelper.saveCrash(app, crash, null);

        CrashReporter.getInstance().reportPendingCrashes();
        assertEquals(1, LocalBackend.requests.size());
        String sent = LocalBackend.requests.get(0);
        assertTrue(sent, sent.startsWith(COLLECTOR) && sent.contains("appId=4001")
                && sent.contains("body=crash-body") && sent.contains("fact=crash-fact"));
        assertEquals(1, storedCrashes(app));

        LocalBackend.serve(app, Collections.singletonMap(COLLECTOR, "{\"resultCode\":0,\"code\":0,\"msg\":\"ok\"}"));
        CrashReporter.getInstance().reportPendingCrashes();
        assertEquals(2, LocalBackend.requests.size());
        assertEquals(0, storedCrashes(app));
    }
}
