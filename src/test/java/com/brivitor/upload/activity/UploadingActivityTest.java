package com.brivitor.upload.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;

import app.core.MmkvStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The upload screen lists the stored uploads by their state: failed ones and uploaded ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadingActivityTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(context);
        MmkvStore.init(context);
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

    private void store(long id, String name, int status) {
        UploadFileEntity entity = new UploadFileEntity(name, null, 0, "/sdcard/" + name, 0, 0, 2048, status, id, "");
        entity.setId(id);
        AppDatabase.getDatabase(context).getPadDao().saveFile(entity).blockingAwait();
    }

    @Test
    public void storedUploadsAreListedByState() {
        store(1, "done.apk", 1);
        store(2, "broken.apk", -1);
        Intent intent = new Intent(context, UploadingActivity.class)
                .putExtra("padIds", new ArrayList<>(Arrays.asList("p1")));

        UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.failedUploads.getCount());
        assertEquals(1, activity.completeUploads.getCount());
        assertEquals(context.getString(R.string.basecomp_upload_fail_num_tip) + " 1",
                ((TextView) activity.findViewById(R.id.failed_tv)).getText().toString());
    }
}
