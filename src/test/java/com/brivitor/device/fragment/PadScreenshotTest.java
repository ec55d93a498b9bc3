package com.brivitor.device.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.adapter.PadBaseAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

/**
 * The phones' screenshots on the cloud phone tab: once the pro list shows the phones, it asks the
 * backend for the screenshots of the phones in view, downloads each image from the address answered
 * and shows it on the phone's card.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the extra instrumented package makes Robolectric build one): in the shared one,
// tabs that earlier test classes left resumed keep asking for screenshots and register their own
// cards with the process-wide BatchScreenManager.
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.screenshot")
public class PadScreenshotTest {

    private HttpServer images;

    @After
    public void resetBackend() {
        LocalBackend.reset();
        if (images != null) {
            images.stop(0);
        }
    }

    private static String pad(String code) {
        return "{\"padCode\":\"" + code + "\",\"padName\":\"" + code + "\",\"padId\":\"" + code + "\",\"userPadId\":\"u"
                + code + "\",\"padStatus\":\"1\",\"vmStatus\":\"1\",\"maintStatus\":\"0\",\"faultStatus\":\"0\","
                + "\"expireFlag\":\"0\",\"padGrade\":\"1\",\"leftTimeInMilliSecond\":\"86400000\"}";
    }

    @Test
    public void theListAsksForItsPhonesScreenshotsAndShowsThemOnTheCards() throws Exception {
        // The screenshot store: a small grey PNG for each phone, on this machine.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/pad/screenshot/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
        String store = "http://localhost:" + images.getAddress().getPort() + "/pad/screenshot/";

        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        String pads = "[" + pad("SC01") + "," + pad("SC02") + "]";
        backend.put("/pad/group", "{\"totalPadCount\":2,\"groupList\":[{\"userPadGroupId\":\"\",\"groupName\":\"Ungrouped\","
                + "\"type\":1,\"padList\":" + pads + "}]}");
        backend.put("/pad/list", "{\"padList\":" + pads + ",\"controlList\":[],\"padMaintainInfoVos\":[],\"totalCount\":2}");
        backend.put("/pad/batch/screen/v2", "{\"padResultList\":[{\"padCode\":\"SC01\",\"url\":\"" + store + "SC01\"},"
                + "{\"padCode\":\"SC02\",\"url\":\"" + store + "SC02\"}]}");
        LocalBackend.serve(app, backend);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListHostFragment host = new PadListHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        // The list, the download and the hand-over to the card work on background threads: wait up to 20 s.
        Bitmap shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = host.getChildFragmentManager().findFragmentById(com.brivitor.device.R.id.host_container);
            if (page instanceof PadListModelFragment && ((PadListModelFragment) page).bindingIsInitialized()
                    && ((PadListModelFragment) page).getBinding().padListRec.getAdapter() instanceof PadBaseAdapter) {
                for (Object item : ((PadBaseAdapter) ((PadListModelFragment) page).getBinding().padListRec.getAdapter()).getData()) {
                    if ("SC01".equals(((PadEntity) item).getPadCode())) {
                        shown = ((PadEntity) item).getBitmap();
                    }
                }
            }
            Thread.sleep(shown == null ? 100 : 0);
        }
        String screenRequest = null;
        for (String request : LocalBackend.requests) {
            if (request.startsWith("/pad/batch/screen/v2?")) {
                screenRequest = request;
            }
        }
        assertNotNull("the list asks for its phones' screenshots: " + LocalBackend.requests, screenRequest);
        assertTrue(screenRequest, screenRequest.contains("padCodes=SC01"));
        assertNotNull("the first phone's card shows its screenshot", shown);
    }
}
