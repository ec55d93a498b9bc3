package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import app.core.BatchDaoManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The batch list, opened for a restart, lists the groups' phones; all of them chosen and confirmed, each is restarted through the backend.
 * Opened for root, the checked phones get root switched on; for reset, they are reset with the IP choice; for upload and
 * install, the upload page and the batch install open for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatchControlActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void pause() throws InterruptedException {
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Opens the batch list for the operation type with both phones of the backend's group checked. */
    private static BatchControlActivity openWithAllChecked(Application app, int opeType) throws Exception {
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/reset", "\"2 reset\"");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"1\",\"groupName\":\"Default\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"padStatus\":\"1\",\"leftOnlineTime\":3},"
                + "{\"padId\":\"12\",\"userPadId\":\"22\",\"padCode\":\"AC0002\",\"padName\":\"Other phone\",\"padStatus\":\"1\",\"leftOnlineTime\":5}]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, BatchControlActivity.class).putExtra("ope_type", opeType);
        BatchControlActivity activity = Robolectric.buildActivity(BatchControlActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());

        pause();
        activity.navRightText.performClick();
        waitFor(() -> activity.getCheckedPads().size() == 2);
        assertEquals(2, activity.getCheckedPads().size());
        pause();
        return activity;
    }

    @Test
    public void allPhonesAreRestarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchControlActivity activity = openWithAllChecked(app, 1);
        activity.findViewById(R.id.tv_type_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.basecomp_batch_reboot_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rootIsSwitchedOnForTheCheckedPhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchControlActivity activity = openWithAllChecked(app, 6);
        activity.findViewById(R.id.tv_root_on).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/root?type=1&rootStatus=0&padCodes=AC0001,AC0002"));
        assertEquals(app.getString(R.string.basecomp_root_eable_success), ShadowToast.getTextOfLatestToast());
        assertEquals(405, shadowOf(activity).getResultCode());
    }

    @Test
    public void theCheckedPhonesAreResetWithTheIpChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchControlActivity activity = openWithAllChecked(app, 2);
        activity.ipResetSwitch.setChecked(true);
        activity.findViewById(R.id.tv_type_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/pad/reset?padCode=AC0001,AC0002&keepProxy=1"));
        assertEquals(app.getString(R.string.basecomp_batch_reset_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadOpensTheUploadPageForTheCheckedPhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchControlActivity activity = openWithAllChecked(app, 3);
        activity.findViewById(R.id.tv_type_submit).performClick();
        ShadowLooper.idleMainLooper();

        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivitor.global.activity.UploadActivity", upload.getComponent().getClassName());
        assertTrue(upload.getBooleanExtra("batch_upload", false));
        assertEquals(2, BatchDaoManager.getInstance().getBatchUploadDao(app).loadAll().blockingGet().size());
    }

    @Test
    public void installOpensTheBatchInstallForTheCheckedPhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchControlActivity activity = openWithAllChecked(app, 13);
        activity.findViewById(R.id.tv_type_submit).performClick();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivitor.global.activity.PermissionRequestActivity", install.getComponent().getClassName());
        assertEquals(Arrays.asList("AC0001", "AC0002"), install.getStringArrayListExtra("padIds"));
    }
}
