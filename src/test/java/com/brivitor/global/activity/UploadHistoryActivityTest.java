package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.global.R;
import com.jalvinia.libnetwork.NetworkManager;

import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The batch upload history lists the user's upload records from the database, newest first, with their state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadHistoryActivityTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static UploadFile record(String userId, String name, int status, long time) {
        return new UploadFile(userId, name, null, 100, "/sdcard/" + name, "PAD1", 0, 0, 2048, status, "",
                time, false, false, false, "up-" + name, "Phone 1", false, "", "");
    }

    @Test
    public void batchHistoryListsTheUsersUploadRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0,\"resultInfo\":{}}"))
                        .build())
                .build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserSession.getInstance().setUserId("u1");
        AppDatabase db = AppDatabase.getDatabase(app);
        db.getPadDao().insertFile(record("u1", "first.apk", 1000, 1000L)).blockingAwait();
        db.getPadDao().insertFile(record("u1", "second.zip", 5, 2000L)).blockingAwait();
        db.getPadDao().insertFile(record("u2", "other.txt", 1000, 3000L)).blockingAwait();

        Intent intent = new Intent(app, UploadHistoryActivity.class).putExtra("batch_upload", true);
        UploadHistoryActivity activity = Robolectric.buildActivity(UploadHistoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.historyGroup.getChildren().size());
        assertEquals("second.zip", activity.historyGroup.getChildren().get(0).getFileName());
        assertEquals("2", activity.historyGroup.getChildren().get(0).getUploadStatus());
        assertEquals("first.apk", activity.historyGroup.getChildren().get(1).getFileName());
        assertEquals("1", activity.historyGroup.getChildren().get(1).getUploadStatus());
        assertEquals(app.getString(R.string.uploading_his) + "（2）", activity.historyGroup.getHeader());
        assertEquals(0, activity.uploadingGroup.getChildren().size());
    }
}
