package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.brivitor.global.R;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.fragment.UploadAppsFragment;
import com.brivitor.global.upload.AppUtils;
import com.brivitor.global.upload.UploadBeanRoomStore;

import app.core.MmkvStore;
import app.core.Router;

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
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The upload page lists the installed apps once its storage tip is confirmed; tapping upload queues the app's APK for the pad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadActivityTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        AppUtils.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void confirmedAppsPageQueuesTheTappedAppForThePad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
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

        Intent intent = new Intent(app, UploadActivity.class).putExtra("pad_code", "PAD1").putExtra("pad_name", "Phone 1");
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonTipDialog");
        tip.requireView().findViewById(R.id.ok).performClick();

        UploadAppsFragment page = (UploadAppsFragment) activity.appsFragment;
        for (int i = 0; i < 250 && page.adapter == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.adapter);
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if ("Notes".contentEquals(((TextView) child.findViewById(R.id.tv_apk_name)).getText())) {
                row = child;
            }
        }
        row.findViewById(R.id.tv_upload).performClick();
        ShadowLooper.idleMainLooper();

        List<UploadBean> queued = UploadBeanRoomStore.INSTANCE.loadAll();
        assertEquals(1, queued.size());
        assertEquals("Notes.apk", queued.get(0).getFileName());
        assertEquals("PAD1", queued.get(0).getPadCode());
        assertEquals("Phone 1", queued.get(0).getPadName());
        assertEquals(apk.getAbsolutePath(), queued.get(0).getPath());
        assertEquals(4096L, queued.get(0).getTotalSize());
    }
}
