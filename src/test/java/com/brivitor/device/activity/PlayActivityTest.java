package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CloudGamePlayManager;
import app.core.CustomerServiceImpl;
import app.core.DeviceModuleProvider;
import app.core.LocalCamera;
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
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The play screen opened for a pad connects its stream through the streaming SDK stand-in, and one opened for a
 * game starts it through the cloud game controller; its
 * connected session is logged with the backend; its clipboard button copies a text to the cloud phone, and its
 * key bar's back key reaches the phone. The phone's requests for the microphone and the camera, and its rotation
 * (which switches the keyboard), arrive through the callback that the screen hands to the streaming SDK.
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

    /** The backend's resultInfo by path, where it answers more than {}; and whether the phone streams over P2P. */
    private final Map<String, String> answers = new HashMap<>();
    private boolean p2p;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private ActivityController<PlayActivity> playController;

    private PlayActivity openPlayScreen() throws Exception {
        return openPlayScreen(null);
    }

    /** The play screen of pad VM010, or of the game with this package as the cloud game tab opens it. */
    private PlayActivity openPlayScreen(String gamePK) throws Exception {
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
            String path = chain.request().url().encodedPath();
            sentPaths.add(path);
            // A game's 10 minutes left and its server token; {} for anything else.
            String info = answers.getOrDefault(path,
                    path.startsWith("/cloud/game/get/") ? "{\"onlineTime\":600,\"userTime\":600,\"serverToken\":\"st-1\"}" : "{}");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"resultCode\":0,\"resultInfo\":" + info + "}")).build();
        }).build();
        new NetworkManager.Config().appContext(app).baseUrl("http://localhost/").okClient(client).build();

        PadEntity pad = new PadEntity();
        pad.setPadId("pad-1");
        pad.setPadCode("VM010");
        pad.setPadName("Office phone");
        pad.setControlCode("ctl-1");
        pad.setIsSupportP2p(p2p ? "1" : null);
        PadControlEntity control = new PadControlEntity();
        control.setControlIp("localhost");
        control.setControlPort(9000);
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        PadCache.INSTANCE.cacheControl("ctl-1", Collections.singletonList(control));

        Intent intent = gamePK == null ? new Intent(app, PlayActivity.class).putExtra("padCode", "VM010")
                : new Intent(app, PlayActivity.class).putExtra("gamePK", gamePK).putExtra("appId", 7);
        playController = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity play = playController.get();
        waitFor(() -> gamePK != null || play.sessionStartTime > 0);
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
        assertFalse(play.playLoadingView.isShown());
    }

    /** Until the stream shows, the loading frame is the phone's screenshot, fetched from the address answered for it. */
    @Test
    public void theLoadingFrameIsThePhonesScreenshot() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        List<String> fetched = new CopyOnWriteArrayList<>();
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/pad/screenshot/", exchange -> {
            fetched.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
        try {
            answers.put("/pad/screen", "\"http://localhost:" + images.getAddress().getPort() + "/pad/screenshot/VM010\"");
            PlayActivity play = openPlayScreen();
            waitFor(() -> !fetched.isEmpty() && play.ivLoadingScreen.getDrawable() instanceof BitmapDrawable);
            assertTrue(sentPaths.contains("/pad/screen"));
            assertEquals("/pad/screenshot/VM010", fetched.get(0));
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void aGameOpenedByItsPackageStartsThroughTheCloudGameController() throws Exception {
        PlayActivity play = openPlayScreen("com.racer");
        assertTrue(play.controller instanceof CloudGamePlayManager);
        waitFor(() -> sentPaths.contains("/cloud/game/get/online/time"));
    }

    @Test
    public void aPlayedGamesSecondsAreTakenOffOnceWhenItIsLeft() throws Exception {
        PlayActivity play = openPlayScreen("com.racer");
        waitFor(() -> sentPaths.contains("/cloud/game/get/server/token"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The game menu's exit, then Android pauses and destroys the finished screen.
        play.onExit(false);
        assertTrue(play.isFinishing());
        playController.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(sentPaths, "/cloud/game/reduce/time"));
    }

    @Test
    public void theToolRowIsLaidOutAndItsRowsOpenTheirParts() throws Exception {
        PlayActivity play = openPlayScreen();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView row = play.rvPadToolRight;
        // Full screen, the two volume keys, Upload, Clipboard, More and Exit, each laid out.
        assertEquals(7, row.getChildCount());
        assertTrue(row.getHeight() > 0);
        row.getChildAt(4).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.dragimagview).getVisibility());
        row.getChildAt(6).performClick();
        waitFor(play::isFinishing);
    }

    @Test
    public void inAutoLineModeALaggingLineSwitchesToTheRoomsOtherLine() throws Exception {
        // The server's line switch rule is on; the phone's stream entry (P2P) and its room's two lines.
        MmkvStore.init(RuntimeEnvironment.getApplication());
        MmkvStore.putString2("padPlayLineSwitch", "1");
        p2p = true;
        answers.put("/get/device/p2p/info", "{\"list\":[{\"padId\":\"pad-1\",\"remoteList\":[{\"remoteTcpIp\":\"localhost\","
                + "\"remoteTcpPort\":9000,\"remoteWsIp\":\"localhost\",\"remoteWsPort\":9000}]}]}");
        answers.put("/get/acceleration/line", "[{\"lineId\":\"1\",\"lineName\":\"Line 1\",\"lineDomain\":\"localhost\"},"
                + "{\"lineId\":\"2\",\"lineName\":\"Line 2\",\"lineDomain\":\"backup.localhost\"}]");
        answers.put("/line/switch/config", "[]");
        try {
            PlayActivity play = openPlayScreen();
            // The title bar's line mode lists Manual and Auto; the user picks Auto.
            assertEquals(View.VISIBLE, play.lineModeLayout.getVisibility());
            play.lineModeLayout.performClick();
            RecyclerView modes = shadowOf(play.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_line_switch_mode);
            modes.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            modes.layout(0, 0, 400, 400);
            assertEquals(2, modes.getChildCount());
            modes.getChildAt(1).performClick();
            waitFor(() -> play.controlSet != null);
            // The line lags: five reports of a 900 ms delay in a row take the stream to the other line.
            for (int i = 0; i < 5; i++) {
                sdkEvents(play).onPlayInfo("{\"videoFps\":30,\"delayTime\":900,\"downRate\":0}");
                ShadowLooper.idleMainLooper();
            }
            PadControllerManager controller = (PadControllerManager) play.controller;
            waitFor(() -> controller.playInfo.getWebrtcRemoteLists() != null
                    && "backup.localhost".equals(controller.playInfo.getWebrtcRemoteLists()[0].remoteTcpIp));
        } finally {
            MmkvStore.putString2("padPlayLineSwitch", "0");
            MmkvStore.putInt2("config_line_switch_mode_id", 0);
        }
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

    /** The callback that the play screen's controller handed to the streaming SDK: the SDK's events enter here. */
    private static PlaySdkCallbackInterfaceV2 sdkEvents(PlayActivity play) {
        return (PlaySdkCallbackInterfaceV2) ((PadControllerManager) play.controller).sdkParams.get("sdkCallback");
    }

    @Test
    public void thePhonesMicrophoneRequestSendsTheMicrophoneToThePhone() throws Exception {
        PlayActivity play = openPlayScreen();
        // The settings screen's recording switch is on, and the microphone may be used.
        MmkvStore.putBoolean2("isShowRecode", true);
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        List<Integer> sent = new CopyOnWriteArrayList<>();
        ((PadControllerManager) play.controller).playManager = new PlayMCISdkManagerV2(play) {
            @Override
            public int sendAVData(int type, int length, byte[] data) {
                if (data.length == length && data[0] == 7) {
                    sent.add(type);
                }
                return 0;
            }
        };
        try {
            sdkEvents(play).onSensorInput(211, 1, "");
            waitFor(() -> sent.contains(211));
        } finally {
            sdkEvents(play).onSensorInput(211, 0, "");
            ShadowLooper.idleMainLooper();
            MmkvStore.putBoolean2("isShowRecode", false);
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void thePhonesCameraRequestSendsTheEncodedCameraPictureToThePhone() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The phone's H.264 encoder; it turns each picture into one key-frame unit.
        MediaFormat avc = MediaFormat.createVideoFormat("video/avc", LocalCamera.PREVIEW_WIDTH, LocalCamera.PREVIEW_HEIGHT);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setIsEncoder(true).setColorFormats(new int[]{
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());
        int frameSize = LocalCamera.PREVIEW_WIDTH * LocalCamera.PREVIEW_HEIGHT * 3 / 2;
        ShadowMediaCodec.addEncoder("avc.encoder", new ShadowMediaCodec.CodecConfig(frameSize, frameSize,
                (in, out) -> out.put(new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3})));
        PlayActivity play = openPlayScreen();
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        ((PadControllerManager) play.controller).playManager = new PlayMCISdkManagerV2(play) {
            @Override
            public int sendAVData(int type, int length, byte[] data) {
                if (type == 212) {
                    sent.add(data);
                }
                return 0;
            }
        };
        try {
            // The phone asks for the back camera: it previews on the screen's preview surface.
            sdkEvents(play).onSensorInput(212, 1, "");
            waitFor(() -> LocalCamera.get(play).getCamera() != null
                    && shadowOf(LocalCamera.get(play).getCamera()).isPreviewing());
            shadowOf(LocalCamera.get(play).getCamera()).invokePreviewCallback(new byte[frameSize]);
            waitFor(() -> !sent.isEmpty());
            assertEquals(0x65, sent.get(0)[4]);
        } finally {
            sdkEvents(play).onSensorInput(212, 0, "");
            ShadowLooper.idleMainLooper();
        }
        assertNull(LocalCamera.get(play).getCamera());
    }

    @Test
    public void withTheLocalInputMethodThePhonesRotationSwitchesItsKeyboard() throws Exception {
        // The settings screen's local input method switch is on.
        MmkvStore.init(RuntimeEnvironment.getApplication());
        MmkvStore.putBoolean2("local_input_method_config", true);
        try {
            PlayActivity play = openPlayScreen();
            List<Boolean> keyboard = new CopyOnWriteArrayList<>();
            ((PadControllerManager) play.controller).playManager = new PlayMCISdkManagerV2(play) {
                @Override
                public void setRemoteKeyboardActive(boolean active) {
                    keyboard.add(active);
                }
            };
            sdkEvents(play).onScreenRotation(1);
            waitFor(() -> keyboard.equals(Collections.singletonList(true)));
            sdkEvents(play).onScreenRotation(0);
            waitFor(() -> keyboard.equals(Arrays.asList(true, false)));
        } finally {
            MmkvStore.putBoolean2("local_input_method_config", false);
        }
    }

    @Test
    public void aLineDelayUnder999msIsShownAsItIs() throws Exception {
        PlayActivity play = openPlayScreen();
        sdkEvents(play).onPlayInfo("{\"videoFps\":30,\"delayTime\":700,\"downRate\":0}");
        waitFor(() -> "700ms".equals(((TextView) play.findViewById(R.id.tv_network_speed)).getText().toString()));
    }
}
