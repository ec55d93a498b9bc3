package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.dialog.VideoFpsLagDialog;
import com.jalvinia.libnetwork.NetworkManager;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A stream whose frame rate stays under the server's threshold queues VideoFpsLagDialog on the play screen
 * through the app's dialog queue; its restart button ends the screen with the phone to restart.
 * Its own sandbox (the extra instrumented package makes Robolectric build one): the dialog queue, the activity
 * tracker and the dialog's once-per-process flag live for the whole class loader, and after the other test
 * classes of the shared sandbox the queued dialog never showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.activity.lag")
public class PlayLagDialogTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aLastingLowFrameRateOffersToRestartThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // What the application does at its start: follow the activities for the dialog queue, register the
        // device module.
        ActivityTracker.INSTANCE.install(app);
        UserSessionManager.getInstance().setUserId("77");
        ProviderRegistry.registerDeviceModuleProvider(new DeviceModuleProvider());
        ProviderRegistry.registerServerConfigLoader(new ServerConfigLoader());
        ProviderRegistry.registerCustomerService(new CustomerServiceImpl());
        ProviderRegistry.registerProviderFactory(new ProviderFactory());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"resultCode\":0,\"resultInfo\":{}}"))
                .build()).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();
        PadEntity pad = new PadEntity();
        pad.setPadId("pad-1");
        pad.setPadCode("VM010");
        pad.setControlCode("ctl-1");
        PadControlEntity control = new PadControlEntity();
        control.setControlIp("localhost");
        control.setControlPort(9000);
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        PadCache.INSTANCE.cacheControl("ctl-1", Collections.singletonList(control));
        Intent intent = new Intent(app, PlayActivity.class).putExtra("padCode", "VM010");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        waitFor(() -> play.sessionStartTime > 0);

        // The server's setting: a frame rate under 5 that lasts longer than 0 s is reported.
        MmkvStore.putInt2("sp_key_fps_ka_remind_threshold_duration", 0);
        PlaySdkCallbackInterfaceV2 sdkEvents = (PlaySdkCallbackInterfaceV2)
                ((PadControllerManager) play.controller).sdkParams.get("sdkCallback");
        String lagging = "{\"videoFps\":2,\"delayTime\":80,\"downRate\":100}";
        sdkEvents.onPlayInfo(lagging);
        ShadowLooper.idleMainLooper();
        Thread.sleep(5);
        sdkEvents.onPlayInfo(lagging);
        VideoFpsLagDialog[] shown = new VideoFpsLagDialog[1];
        waitFor(() -> {
            for (Fragment f : play.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoFpsLagDialog && f.getView() != null) {
                    shown[0] = (VideoFpsLagDialog) f;
                }
            }
            return shown[0] != null;
        });

        shown[0].getView().findViewById(R.id.tv_reboot_warn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1000006, shadowOf(play).getResultCode());
        assertEquals("VM010", shadowOf(play).getResultIntent().getStringExtra("reboot_pad_code"));
    }
}
