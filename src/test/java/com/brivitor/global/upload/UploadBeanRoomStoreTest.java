package com.brivitor.global.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.global.bean.UploadBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The upload queue that UploadAppManager works through: queued files are stored, read back in full and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadBeanRoomStoreTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    @Test
    public void queuedUploadsAreStoredReadAndRemoved() {
        AppDatabase.instance = null;
        AppStartHelper.INSTANCE.initApp(RuntimeEnvironment.getApplication());
        UploadBean bean = new UploadBean();
        bean.setFileName("notes.txt");
        bean.setPath("/sdcard/notes.txt");
        bean.setPadCode("PAD1");
        bean.setTotalSize(2048L);
        bean.setIsUploading(true);
        UploadBeanRoomStore.INSTANCE.insert(bean);

        List<UploadBean> queued = UploadBeanRoomStore.INSTANCE.loadAll();
        assertEquals(1, queued.size());
        UploadBean stored = queued.get(0);
        assertEquals("notes.txt", stored.getFileName());
        assertEquals("PAD1", stored.getPadCode());
        assertEquals(2048L, stored.getTotalSize());
        assertTrue(stored.getIsUploading());
        assertEquals("notes.txt", UploadBeanRoomStore.INSTANCE.load(stored.getId()).getFileName());

        UploadBeanRoomStore.INSTANCE.delete(stored);
        assertTrue(UploadBeanRoomStore.INSTANCE.loadAll().isEmpty());
    }
}
