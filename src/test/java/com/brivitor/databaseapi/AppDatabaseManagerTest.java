package com.brivitor.databaseapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Room database: built with its schema, written and read through the DAOs and AppDatabaseManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppDatabase.instance = null;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        AppDatabase.getDatabase(context).close();
        AppDatabase.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void crashesAreWrittenAndReadThroughTheDao() {
        AppDatabase database = AppDatabase.getDatabase(context);
        database.getApiCacheDao().insertCrash(new CrashEntity(0, "fact", "body", "trace", 42L)).blockingAwait();

        List<CrashEntity> crashes = (List<CrashEntity>) database.getApiCacheDao().queryCrashes().blockingGet();

        assertEquals(1, crashes.size());
        assertEquals("trace", crashes.get(0).getCrashInfo());
        assertEquals(42L, crashes.get(0).getCrashTimestamp());
    }

    @Test
    public void padModesAndAdConfigsRoundTripThroughTheManager() {
        AppDatabaseManager manager = AppDatabaseManager.getInstance();
        manager.updatePadMode(context, Arrays.asList(
                new PadDisplayModeEntity(1, 2, "u1", true, "key_grid", "icon", false, "grid"),
                new PadDisplayModeEntity(2, null, "u1", null, "key_list", "icon", true, "list")), null);

        PadDisplayModeEntity list = manager.getPadModesMainThread(context, 2);
        assertEquals("list", list.getTag());
        assertNull(list.getColumns());
        assertTrue(list.getSelect());
        assertEquals(Integer.valueOf(2), manager.getPadModesMainThread(context, 1).getColumns());

        AdsConfigEntity config = new AdsConfigEntity(7, "admob", "splash", "app", "pos", "t", null, null,
                1, 30, 5, 100L, true, 0, null, null, null, null);
        manager.update(context, Arrays.asList(config), null);
        List<AdsConfigEntity> found = new ArrayList<>();
        manager.search(context, "splash", new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> entities) {
                found.addAll(entities);
            }

            @Override
            public void onUpdate(List<AdsConfigEntity> entities) {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onFail(int code) {
                throw new AssertionError("search failed: " + code);
            }
        });
        assertEquals(1, found.size());
        assertEquals("pos", found.get(0).getThirdPosId());
        assertEquals(30, found.get(0).getViewInterval());
    }
}
