package com.android.basecomp.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.basecomp.application.AppStartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPCacheManagerTest {

    @Test
    public void valuesPutWithoutInitGoToTheStartedAppsCacheFile() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);

        SPCacheManager.getInstance().putString("language_key", "zh_TW");
        SPCacheManager.getInstance().putBoolean("first_open", true);

        assertEquals("zh_TW", SPCacheManager.getInstance().get("language_key", "en_US"));
        assertTrue(SPCacheManager.getInstance().get("first_open", false));
        assertEquals("zh_TW", app.getSharedPreferences("sp_cache", Context.MODE_PRIVATE).getString("language_key", null));
    }
}
