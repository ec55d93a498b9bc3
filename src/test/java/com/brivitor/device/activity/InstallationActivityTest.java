package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.device.R;
import com.brivitor.device.fragment.CloudStoreFragment;
import com.brivitor.device.fragment.GameFragment;
import com.brivitor.device.fragment.LoadlAppsFragment;
import com.brivitor.device.fragment.LocalAppFragment;
import com.brivitor.upload.activity.UploadingActivity;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UploadFileRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.android.plugins.RxAndroidPlugins;

/** The installation screen's local tab lists the installed apps; choosing one and installing queues it and opens the upload.
 * Its cloud store lists the backend's games; a checked one is installed on the phones and the history opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallationActivityTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        LocalBackend.reset();
    }

    @Test
    public void choosingALocalAppQueuesItAndOpensTheUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, new HashMap<>());
        // The app list reaches the screen through the main thread's looper, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File apk = new File(app.getCacheDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = apk.getAbsolutePath();
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(notes);

        Intent intent = new Intent(app, InstallationActivity.class)
                .putStringArrayListExtra("padIds", new ArrayList<>(Arrays.asList("PAD1")));
        InstallationActivity activity = Robolectric.buildActivity(InstallationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonTipDialog");
        tip.requireView().findViewById(com.brivitor.global.R.id.ok).performClick();

        LocalAppFragment local = (LocalAppFragment) activity.fragmentList.get(1);
        LoadlAppsFragment apps = (LoadlAppsFragment) local.fragments.get(0);
        for (int i = 0; i < 250 && apps.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = apps.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if ("Notes".contentEquals(((TextView) child.findViewById(R.id.appName)).getText())) {
                row = child;
            }
        }
        row.performClick();
        local.goButton.performClick();
        ShadowLooper.idleMainLooper();

        UploadFileEntity queued = UploadFileRepository.getInstance().getUploadFileByPath(app, "Notes");
        assertNotNull(queued);
        assertEquals(apk.getAbsolutePath(), queued.getPath());
        assertEquals(4096L, queued.getTotalSize());
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadingActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(Arrays.asList("PAD1"), upload.getStringArrayListExtra("padIds"));
    }

    @Test
    public void aCheckedCloudStoreGameIsInstalledOnThePhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        HashMap<String, String> backend = new HashMap<>();
        backend.put("/get/software/from/appstore/list", "{\"gameItems\":[{\"gameId\":\"1\",\"gameName\":\"Chess\",\"message\":\"Board game\"},"
                + "{\"gameId\":\"2\",\"gameName\":\"Racer\"}]}");
        backend.put("/batch/install", "{\"recordIds\":[\"r1\",\"r2\"]}");
        LocalBackend.serve(app, backend);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(app, InstallationActivity.class)
                .putStringArrayListExtra("padIds", new ArrayList<>(Arrays.asList("AC01", "AC02")));
        InstallationActivity activity = Robolectric.buildActivity(InstallationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CloudStoreFragment store = (CloudStoreFragment) activity.fragmentList.get(0);
        RecyclerView games = ((GameFragment) store.fragments.get(0)).recyclerView;
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 1920);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("Chess", ((TextView) games.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        games.getChildAt(0).performClick();
        store.installButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/batch/install?")
                && r.contains("padCodes=AC01,AC02") && r.contains("gameIds=1")));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallationHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("isInstallSuccess", false));
    }
}
