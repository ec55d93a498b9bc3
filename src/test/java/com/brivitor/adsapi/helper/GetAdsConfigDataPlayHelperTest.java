package com.brivitor.adsapi.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;
import com.brivitor.databaseapi.dao.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A reward ad placement plays its stored config unless the view interval since the last view has not passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetAdsConfigDataPlayHelperTest {

    private Context context;
    private final List<String> outcomes = new ArrayList<>();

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

    private void playWith(long userLastViewTime) {
        AdsConfigEntity config = new AdsConfigEntity(3, "unity", "reward", "app", "pos", "t", null, null,
                1, 30, 5, userLastViewTime, true, 0, null, null, null, null);
        AppDatabaseManager.getInstance().update(context, Collections.singletonList(config), null);
        new GetAdsConfigDataPlayHelper().getAdsConfigEntity(context, "reward", new OnAdsPlayListener() {
            @Override
            public void onPlay(AdsConfigEntity entity) {
                outcomes.add(entity == null ? "none" : "play " + entity.getThirdPosId());
            }

            @Override
            public void onAdsEmpty() {
                outcomes.add("empty");
            }

            @Override
            public void onWatchViewIntervalWarn() {
                outcomes.add("interval");
            }

            @Override
            public void onOutWatchMaxCn() {
                outcomes.add("max");
            }

            @Override
            public void onPlayFial() {
                outcomes.add("fail");
            }
        });
    }

    @Test
    public void storedConfigPlaysOnceTheIntervalHasPassed() {
        playWith(0L);
        assertEquals(Collections.singletonList("play pos"), outcomes);
    }

    @Test
    public void aViewWithinTheIntervalIsRefused() {
        playWith(System.currentTimeMillis());
        assertEquals(Collections.singletonList("interval"), outcomes);
    }
}
