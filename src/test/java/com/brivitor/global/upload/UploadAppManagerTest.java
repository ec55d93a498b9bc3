package com.brivitor.global.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.global.bean.UploadBean;
import com.sun.net.httpserver.HttpServer;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UploadFileRepository;
import app.core.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A queued file whose hash the server doesn't know is sent in chunks to the pad's upload server, then leaves the queue as a successful history row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadAppManagerTest {

    private HttpServer uploadServer;

    @After
    public void tearDown() {
        if (uploadServer != null) {
            uploadServer.stop(0);
        }
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        LocalBackend.reset();
    }

    @Test
    public void aQueuedFileIsUploadedInChunksAndRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        UserSession.getInstance().setUserId("u1");
        Map<String, String> backend = new HashMap<>();
        backend.put("upload/selectCount.json", "{}");
        backend.put(UrlConstant.SPEED_UPLOAD_BY_IDC, "{\"resultCode\":2168,\"resultMsg\":\"send the file\"}");
        LocalBackend.serveRx(app, backend);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        uploadServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        uploadServer.createContext("/idc/resumeUpload.json", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    received.write(buffer, 0, n);
                }
            }
            byte[] answer = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        uploadServer.start();
        File apk = new File(app.getCacheDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
        UploadBean bean = new UploadBean();
        bean.setFileName("notes.apk");
        bean.setPath(apk.getPath());
        bean.setPadCode("PAD1");
        bean.setTotalSize(4096L);
        bean.setIdcId(3);
        bean.setUserPadId("88");
        bean.setUploadServer("http://localhost:" + uploadServer.getAddress().getPort());
        UploadBeanRoomStore.INSTANCE.insert(bean);

        UploadAppManager.setHandlerListener(null);
        UploadAppManager.getInstance(app).startUploadThread();
        List<UploadFile> history = null;
        for (int i = 0; i < 200 && (history == null || history.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            history = (List<UploadFile>) UploadFileRepository.getInstance().getDatabaseDao(app).queryUploadFiles("u1").blockingFirst();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        boolean hashSent = false;
        for (String request : LocalBackend.requests) {
            hashSent |= request.startsWith(UrlConstant.SPEED_UPLOAD_BY_IDC) && request.contains("fileName=notes.apk");
        }
        assertTrue(LocalBackend.requests.toString(), hashSent);
        String chunk = new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(chunk.contains("name=\"partFile\"; filename=\"notes.apk\""));
        assertTrue(received.size() > 4096);
        assertEquals(1, history.size());
        assertEquals("notes.apk", history.get(0).getFileName());
        assertEquals(1000, history.get(0).getUploadStatus());
        assertTrue(UploadBeanRoomStore.INSTANCE.loadAll().isEmpty());
        assertFalse(UploadAppManager.INSTANCE.getMIsUploadLiveThread());
    }

    @Test
    public void aQueuedFileThatCannotBeOpenedLeavesTheQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        UserSession.getInstance().setUserId("u1");
        Map<String, String> backend = new HashMap<>();
        backend.put("upload/selectCount.json", "{}");
        backend.put(UrlConstant.SPEED_UPLOAD_BY_IDC, "{\"resultCode\":2168,\"resultMsg\":\"send the file\"}");
        LocalBackend.serveRx(app, backend);
        UploadBean bean = new UploadBean();
        bean.setFileName("gone.apk");
        bean.setPath(new File(app.getCacheDir(), "gone.apk").getPath());
        bean.setPadCode("PAD1");
        bean.setTotalSize(4096L);
        bean.setIdcId(3);
        bean.setUserPadId("88");
        bean.setUploadServer("http://localhost:9");
        UploadBeanRoomStore.INSTANCE.insert(bean);

        UploadAppManager.setHandlerListener(null);
        UploadAppManager.getInstance(app).startUploadThread();
        for (int i = 0; i < 100 && !UploadBeanRoomStore.INSTANCE.loadAll().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(UploadBeanRoomStore.INSTANCE.loadAll().isEmpty());
        assertFalse(UploadAppManager.INSTANCE.getMIsUploadLiveThread());
    }
}
