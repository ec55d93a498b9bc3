package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.baidu.armvm.api.SdkView;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.global.util.ClipboardDbHelper;
import com.jalvinia.libnetwork.NetworkManager;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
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
 * The play screen opened for a pad connects its stream through the streaming SDK stand-in; its
 * connected session is logged with the backend; its clipboard button copies a text to the cloud phone, and its
 * key bar's back key reaches the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The paths of the requests that the screen sent. */
    private final List<String> sentPaths = new CopyOnWriteArrayList<>();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private PlayActivity openPlayScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSessionManager.getInstance().setUserId("77");
        // What the application registers at its start for the device module.
        ProviderRegistry.registerDeviceModuleProvider(new DeviceModuleProvider());
        ProviderRegistry.registerServerConfigLoader(new ServerConfigLoader());
        ProviderRegistry.registerCustomerService(new CustomerServiceImpl());
        ProviderRegistry.registerProviderFactory(new ProviderFactory());
        // The screen's requests run where they are made; their answers reach the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sentPaths.add(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"resultCode\":0,\"resultInfo\":{}}")).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        PadEntity pad = new PadEntity();
        pad.setPadId("pad-1");
        pad.setPadCode("VM010");
        pad.setPadName("Office phone");
        pad.setControlCode("ctl-1");
        PadControlEntity control = new PadControlEntity();
        control.setControlIp("localhost");
        control.setControlPort(9000);
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        PadCache.INSTANCE.cacheControl("ctl-1", Collections.singletonList(control));

        Intent intent = new Intent(app, PlayActivity.class).putExtra("padCode", "VM010");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        waitFor(() -> play.sessionStartTime > 0);
        return play;
    }

    @Test
    public void playingAPadConnectsTheStreamAndLiftsTheLoadingLayer() throws Exception {
        PlayActivity play = openPlayScreen();
        assertTrue(play.controller instanceof PadControllerManager);
        assertEquals("Office phone", ((TextView) play.findViewById(R.id.tv_select_cloud_phone)).getText().toString());
        // The SDK's stream view joins the screen's device view.
        waitFor(() -> {
            for (int i = 0; i < play.deviceView.getChildCount(); i++) {
                if (play.deviceView.getChildAt(i) instanceof SdkView) {
                    return true;
                }
            }
            return false;
        });
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, play.loadingScreenLayout.getVisibility());
    }

    @Test
    public void theConnectedSessionIsLoggedAsAPlay() throws Exception {
        openPlayScreen();
        waitFor(() -> sentPaths.contains("/gather/pad/play"));
    }

    @Test
    public void theClipboardButtonOpensTheOlderPanelWhoseTextReachesThePhone() throws Exception {
        PlayActivity play = openPlayScreen();
        List<String> copied = new ArrayList<>();
        ((PadControllerManager) play.controller).playManager = new PlayMCISdkManagerV2(play) {
            @Override
            public void copyToRemote(byte[] data) {
                copied.add(new String(data));
            }
        };

        // The manifest's versionCode takes the older path: the panel that the start's factory makes.
        play.onClipboard(true);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ((EditText) panel.findViewById(R.id.et_clipboard)).setText("hello phone");
        panel.findViewById(R.id.tv_copy_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("hello phone\u0000"), copied);
        assertEquals(play.getString(R.string.clipbord_text_has_copy_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("hello phone", ClipboardDbHelper.getInstance().getDbManager().loadAll().get(0).getClipboardStr());
        assertFalse(panel.isShowing());
    }

    @Test
    public void theKeyBarsBackKeyReachesThePhone() throws Exception {
        PlayActivity play = openPlayScreen();
        List<Integer> keys = new CopyOnWriteArrayList<>();
        ((PadControllerManager) play.controller).playManager = new PlayMCISdkManagerV2(play) {
            @Override
            public void sendKeyEvent(int action, int keyCode) {
                keys.add(keyCode);
            }
        };

        play.backLayout.performClick();
        waitFor(() -> keys.contains(158));
    }
}
