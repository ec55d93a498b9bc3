package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.filestorage.bean.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A document picked in the system picker is copied into the app's upload folder and handed on as one file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafResultDispatcherTest {

    @Test
    public void pickedDocumentIsCopiedForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        File picked = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[1234]);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<FileBean> received = new ArrayList<>();
        SafResultDispatcher.getInstance().openDocument(activity, SafAction.SAF_OPEN, FileType.DOWNLOAD_TYPE, true, received::addAll);

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The upload page hands its result for the picker's request code on, as here.
        SafResultDispatcher.getInstance().onActivityResult(activity, SafAction.SAF_OPEN,
                new Intent().setData(Uri.fromFile(picked)), picker.requestCode, Activity.RESULT_OK, null);
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, received.size());
        assertEquals("notes.txt", received.get(0).getFileName());
        assertEquals(1234L, received.get(0).getFileSize());
        assertTrue(received.get(0).getPath().contains("tem_upload"));
    }
}
