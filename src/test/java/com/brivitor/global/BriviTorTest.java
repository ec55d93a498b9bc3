package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

import java.util.List;

import app.core.CrashDatabaseHelper;
import app.core.CrashHandler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The application that the manifest names starts, and the crash report it collects is stored until it is reported. */
@RunWith(RobolectricTestRunner.class)
public class BriviTorTest {

    @After
    public void tearDown() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void manifestApplicationStartsTheMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BriviTor);
        assertSame(app, AppStartHelper.INSTANCE.getApplication());
    }

    @Test
    public void crashReportIsSavedToTheDatabase() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppDatabase.instance = null;

        CrashHandler.getInstance().uploadCrash("java.lang.IllegalStateException: boom", null);

        List<CrashEntity> crashes = (List<CrashEntity>) AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getApiCacheDao().queryCrashes().blockingGet();
        assertEquals(1, crashes.size());
        assertEquals("java.lang.IllegalStateException: boom", crashes.get(0).getCrashInfo());
        assertTrue(crashes.get(0).getBody().length() > 0);

        CrashDatabaseHelper.deleteCrash(crashes.get(0));
        assertEquals(0, ((List) AppDatabase.instance.getApiCacheDao().queryCrashes().blockingGet()).size());
    }
}
