package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import app.core.ActivityTracker;
import app.core.CustomerServiceImpl;
import app.core.DeviceModuleProvider;
import app.core.MmkvStore;
import app.core.PadCache;
import app.core.PadControllerManager;
import app.core.ProviderFactory;
import app.core.ProviderRegistry;
import app.core.Router;
import app.core.ServerConfigLoader;
import app.core.UserSessionManager;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.dialog.NetworkLagDialog;
import com.brivitor.device.dialog.VideoFpsLagDialog;
import com.jalvinia.libnetwork.NetworkManager;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The play screen's lag reminders, queued through the app's dialog queue from the stream's reports: a lasting low
 * frame rate (VideoFpsLagDialog, whose restart button ends the screen with the phone to restart) and a lasting delay
 * (NetworkLagDialog, whose "no more reminders" is kept and reported).
 * Its own sandbox (the extra instrumented package makes Robolectric build one): the dialog queue, the activity
 * tracker and the lag settings live for the whole class loader, and the other test classes of the shared sandbox
 * leave a dialog task that never ends (its activity is never destroyed) running in the queue, the tracker on an
 * older test's activity, and a server setting with the frame-rate check off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.activity.lag")
public class PlayLagDialogTest {

    /** The control entry's host: a socket listening on this machine. */
    private final ServerSocket controlEntry;

    public PlayLagDialogTest() throws IOException {
        controlEntry = new ServerSocket(0);
    }

    @After
    public void resetSchedulers() throws IOException {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        controlEntry.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /** The paths and bodies of the requests that the screen sent. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /** The backend's resultInfo for /global/config. */
    private String globalConfig = "{}";

    private PlayActivity play;

    @Before
    public void openPlayScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // What the application does at its start: follow the activities for the dialog queue (install() follows
        // only the first Application of the sandbox; each test has its own), register the device module.
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        UserSessionManager.getInstance().setUserId("77");
        ProviderRegistry.registerDeviceModuleProvider(new DeviceModuleProvider());
        ProviderRegistry.registerServerConfigLoader(new ServerConfigLoader());
        ProviderRegistry.registerCustomerService(new CustomerServiceImpl());
        ProviderRegistry.registerProviderFactory(new ProviderFactory());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0,\"resultInfo\":"
                            + (chain.request().url().encodedPath().equals("/global/config") ? globalConfig : "{}") + "}"))
                    .build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();
        PadEntity pad = new PadEntity();
        pad.setPadId("pad-1");
        pad.setPadCode("VM010");
        pad.setControlCode("ctl-1");
        PadControlEntity control = new PadControlEntity();
        control.setControlIp("localhost");
        control.setControlPort(controlEntry.getLocalPort());
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        PadCache.INSTANCE.cacheControl("ctl-1", Collections.singletonList(control));
        Intent intent = new Intent(app, PlayActivity.class).putExtra("padCode", "VM010");
        play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        waitFor(() -> play.sessionStartTime > 0);
    }

    private PlaySdkCallbackInterfaceV2 sdkEvents() {
        return (PlaySdkCallbackInterfaceV2) ((PadControllerManager) play.controller).sdkParams.get("sdkCallback");
    }

    private <T extends Fragment> T shownDialog(Class<T> type) throws InterruptedException {
        List<T> shown = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : play.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    shown.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return shown.get(0);
    }

    @Test
    public void aLastingLowFrameRateOffersToRestartThePhone() throws Exception {
        // The server's setting: a frame rate under 5 that lasts longer than 0 s is reported.
        MmkvStore.putInt2("sp_key_fps_ka_remind_threshold_duration", 0);
        // The stand-in's own reports stop (their round trip fails), so only these reports count.
        controlEntry.close();
        String lagging = "{\"videoFps\":2,\"delayTime\":80,\"downRate\":100}";
        sdkEvents().onPlayInfo(lagging);
        ShadowLooper.idleMainLooper();
        Thread.sleep(5);
        sdkEvents().onPlayInfo(lagging);

        shownDialog(VideoFpsLagDialog.class).getView().findViewById(R.id.tv_reboot_warn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1000006, shadowOf(play).getResultCode());
        assertEquals("VM010", shadowOf(play).getResultIntent().getStringExtra("reboot_pad_code"));
    }

    @Test
    public void theServersLagSettingsAndTheKeptOptOutHoldAtTheNextStart() throws Exception {
        // The next start: the server's thresholds, and the user's earlier "Do not remind me again" on the network one.
        globalConfig = "{\"networkKaRemindThresholdDelay\":500,\"networkKaRemindThresholdDuration\":8,\"fpsKaRemindThresholdFps\":5,"
                + "\"fpsKaRemindThresholdDuration\":10,\"padNetworkKaRemind\":\"0\",\"padFpsKaRemind\":\"1\"}";
        NetworkLagDialog.Companion.setCanShowLagDialog(true);
        VideoFpsLagDialog.Companion.setShouldShow(true);
        try {
            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
            waitFor(() -> MmkvStore.getInt2("sp_key_network_ka_remind_threshold_delay", 0) == 500);
            // The stream's own reports (a round trip on this machine) come and start no lag timer.
            long reported = System.currentTimeMillis();
            waitFor(() -> play.delayValue > 0 && System.currentTimeMillis() - reported > 2500);
            assertEquals(0L, play.networkLagStart);
            assertEquals(0L, play.videoLagStart);
            assertFalse(NetworkLagDialog.Companion.checkCanShowLagDialog());
            assertTrue(VideoFpsLagDialog.Companion.shouldShowFpsDialog());
        } finally {
            MmkvStore.putBoolean2("sp_key_network_lag_no_more_reminders", false);
            NetworkLagDialog.Companion.setCanShowLagDialog(true);
        }
    }

    @Test
    public void theStreamsOwnPlayInfoRunsTheLagCheck() throws Exception {
        // The server's setting: any measured delay counts as lag (held 8 s before a dialog).
        MmkvStore.putInt2("sp_key_network_ka_remind_threshold_delay", 0);
        waitFor(() -> play.networkLagStart > 0);
        // The SDK's report of the measured round trip and the stream's frames started the lag timer.
        assertTrue(play.delayValue > 0 && play.videoFpsValue > 0);
        // The top bar shows the delay once.
        assertTrue(play.networkSpeedText.isShown() != play.networkSpeedNormalText.isShown());
    }

    @Test
    public void aLastingDelayWarnsOnceAndItsOptOutIsKeptAndReported() throws Exception {
        // The server's setting: a delay over 500 ms that lasts longer than 0 s is reported.
        MmkvStore.putInt2("sp_key_network_ka_remind_threshold_duration", 0);
        controlEntry.close();
        String lagging = "{\"videoFps\":30,\"delayTime\":900,\"downRate\":100}";
        sdkEvents().onPlayInfo(lagging);
        ShadowLooper.idleMainLooper();
        Thread.sleep(5);
        sdkEvents().onPlayInfo(lagging);

        NetworkLagDialog dialog = shownDialog(NetworkLagDialog.class);
        ((CheckBox) dialog.getView().findViewById(R.id.cb_cancel_reminder)).setChecked(true);
        dialog.getView().findViewById(R.id.iv_close).performClick();
        waitFor(() -> sent.stream().anyMatch(r -> r.startsWith("/update/user/data ") && r.contains("padNetworkKaRemind=0")));
        assertTrue(MmkvStore.getBoolean2("sp_key_network_lag_no_more_reminders", false));
        assertFalse(NetworkLagDialog.Companion.checkCanShowLagDialog());
    }
}
