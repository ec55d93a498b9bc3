package com.brivitor.upload.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UploadFileRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The upload screen lists the stored uploads by their state: failed ones and uploaded ones; the checked
 * uploads are installed on the phones it was opened for, and cleared ones are not. */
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
        LocalBackend.reset();
    }

    private void store(long id, String name, int status) {
        store(id, name, "/sdcard/" + name, status);
    }

    private void store(long id, String name, String path, int status) {
        UploadFileEntity entity = new UploadFileEntity(name, null, 0, path, 0, 0, 2048, status, id, "");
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

    @Test
    public void aWaitingFileIsUploadedInBlocksWhenTheScreenOpens() throws Exception {
        LocalBackend.serve(context, Collections.singletonMap(UrlConstant.COMMON_UPLOAD_FILE_URL, "{\"uploadId\":\"up-9\"}"));
        // The uploader hands its work to the main thread (@MainThreadRun), where the screen's lists live.
        RxAndroidPlugins.reset();
        File apk = new File(context.getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        store(3, "game.apk", apk.getPath(), 2);
        Intent intent = new Intent(context, UploadingActivity.class)
                .putExtra("padIds", new ArrayList<>(Arrays.asList("p1")));

        UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.completeUploads.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        int blocks = 0;
        for (String request : LocalBackend.requests) {
            blocks += request.startsWith(UrlConstant.COMMON_UPLOAD_FILE_URL) ? 1 : 0;
        }
        assertEquals(LocalBackend.requests.toString(), 1, blocks);
        assertEquals(1, activity.completeUploads.getCount());
        assertEquals(0, activity.uploadingUploads.getCount());
        UploadFileEntity stored = UploadFileRepository.getInstance().getUploadFileById(context, 3);
        assertEquals(1, stored.getUploadStatus());
        assertEquals("up-9", stored.getUploadId());
    }

    @Test
    public void theCheckedUploadsAreInstalledOnThePhones() {
        LocalBackend.serve(context, Collections.singletonMap(UrlConstant.BATCH_INSTALL_URL, "{\"recordIds\":[\"r1\",\"r2\"]}"));
        Router.init(context);
        UploadFileEntity uploaded = new UploadFileEntity("notes.apk", null, 2048, "/sdcard/notes.apk", 0, 0, 2048, 1, 4, "up-4");
        uploaded.setId(4);
        uploaded.setCheck(true);
        AppDatabase.getDatabase(context).getPadDao().saveFile(uploaded).blockingAwait();
        Intent intent = new Intent(context, UploadingActivity.class)
                .putExtra("padIds", new ArrayList<>(Arrays.asList("AC01", "AC02")));

        UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.install_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.startsWith(UrlConstant.BATCH_INSTALL_URL + "?")
                && r.contains("padCodes=AC01,AC02") && r.contains("uploadIds=up-4")));
        assertEquals("com.brivitor.device.activity.InstallationHistoryActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearedUploadsAreNotInstalled() {
        LocalBackend.serve(context, Collections.singletonMap(UrlConstant.BATCH_INSTALL_URL, "{\"recordIds\":[\"r1\"]}"));
        UploadFileEntity uploaded = new UploadFileEntity("notes.apk", null, 2048, "/sdcard/notes.apk", 0, 0, 2048, 1, 4, "up-4");
        uploaded.setId(4);
        uploaded.setCheck(true);
        AppDatabase.getDatabase(context).getPadDao().saveFile(uploaded).blockingAwait();
        Intent intent = new Intent(context, UploadingActivity.class)
                .putExtra("padIds", new ArrayList<>(Arrays.asList("AC01")));

        UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.showClearAllDialog();
        activity.dialog.getView(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.install_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().noneMatch(r -> r.startsWith(UrlConstant.BATCH_INSTALL_URL)));
    }
}
