package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.android.basecomp.application.AppStartHelper;
import com.baidu.armvm.api.SdkView;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.R;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;

import org.junit.Before;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Playing a cloud phone through the play controller over the streaming SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadControllerManagerTest {

    private Activity activity;
    private FrameLayout stream;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** Keeps what the controller hands the SDK, in place of the live session. */
    static class RecordingSdk extends PlayMCISdkManagerV2 {
        final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> avTypes = Collections.synchronizedList(new ArrayList<>());

        RecordingSdk(Activity activity) {
            super(activity);
        }

        @Override
        public void sendKeyEvent(int action, int keyCode) {
            keys.add(keyCode);
        }

        @Override
        public int sendAVData(int type, int length, byte[] data) {
            avTypes.add(type);
            return 0;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        UserSessionManager.getInstance().setUserId("77");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        stream = new FrameLayout(activity);
        activity.setContentView(stream);
    }

    private PadWithControlEntity pad(String... nodes) {
        PadEntity entity = new PadEntity();
        entity.setPadId("pad-1");
        entity.setPadCode("VM010");
        List<PadControlEntity> controls = new ArrayList<>();
        for (String node : nodes) {
            PadControlEntity control = new PadControlEntity();
            control.setControlIp(node.split(":")[0]);
            control.setControlPort(Integer.parseInt(node.split(":")[1]));
            controls.add(control);
        }
        PadWithControlEntity pad = new PadWithControlEntity();
        pad.setPadEntity(entity);
        pad.setPadControlEntityList(controls);
        return pad;
    }

    private PadControllerManager connect(PadWithControlEntity pad) {
        PadControllerManager controller = new PadControllerManager();
        controller.setPlayerCallback(new PadMenuCallback() {
            public void onInitStart() { events.add("initStart"); }
            public void onControlReady(int code) { events.add("controlReady:" + code); }
            public void onFirstFrame() { events.add("firstFrame"); }
            public void onConnectFailed(int code) { events.add("connectFailed:" + code); }
            public void onDisconnected(int code) { events.add("disconnected:" + code); }
            public void onPlayInfo(String playInfoJson) { events.add("playInfo"); }
            public void onFrontCameraRequest(int state) { events.add("sensor:" + state); }
            public void onRecordPermission(int state) { events.add("mic:" + state); }
            public void onBackCameraRequest(int state) { events.add("camera:" + state); }
            public void onTransparentMsg(int code, String data, String bindSrv) { events.add("msg:" + data); }
            public void onTransparentMsgFail(int code, String data, String bindSrv) { events.add("msgFail:" + code); }
            public void setCpuUsage(int percent) { events.add("cpu:" + percent); }
            public void setMemUsage(int percent) { events.add("mem:" + percent); }
        });
        controller.showPanel(activity, pad, stream, 2);
        return controller;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out; events " + events, condition.getAsBoolean());
    }

    @Test
    public void openingAPhoneConnectsThroughTheSdkAndShowsTheStream() throws Exception {
        PadControllerManager controller = connect(pad("10.0.0.1:9000"));

        waitFor(() -> events.contains("controlReady:0"));
        assertEquals(SdkView.class, stream.getChildAt(0).getClass());
        assertTrue(events.indexOf("initStart") < events.indexOf("firstFrame"));
        assertEquals("10.0.0.1", controller.playInfo.getControlIp());
        assertEquals("VM010", controller.padCode);
        assertEquals(activity.getString(R.string.entering_controlling_mode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysAndMicrophoneFramesGoToTheSdkOnTheControllerThread() throws Exception {
        PadControllerManager controller = connect(pad("10.0.0.1:9000"));
        waitFor(() -> events.contains("controlReady:0"));
        RecordingSdk sdk = new RecordingSdk(activity);
        controller.playManager = sdk;

        controller.onBack();
        controller.startStream();
        controller.onMenu();
        controller.onVolumeUp();
        controller.onVolumeDown();
        controller.sendData(12, new byte[]{1, 2});

        waitFor(() -> sdk.avTypes.size() == 1);
        assertEquals(Arrays.asList(158, 172, 122, 115, 114), sdk.keys);
        assertEquals(Arrays.asList(211), sdk.avTypes);
    }

    @Test
    public void aFailedNodeIsRetriedOnTheNextUntilNoneIsLeft() throws Exception {
        PadControllerManager controller = connect(pad("10.0.0.1:9000", "10.0.0.2:9001"));
        waitFor(() -> events.contains("controlReady:0"));

        controller.notifyConnectFailed(7);
        waitFor(() -> "10.0.0.2".equals(controller.controlIp) && events.lastIndexOf("firstFrame") > events.indexOf("controlReady:0"));

        controller.notifyConnectFailed(7);
        waitFor(() -> events.contains("disconnected:7"));

        controller.notifyConnectFailed(196613);
        waitFor(() -> events.contains("connectFailed:196613"));
    }

    @Test
    public void handingControlOverLeavesThePhoneViewOnly() throws Exception {
        PadControllerManager controller = connect(pad("10.0.0.1:9000"));
        waitFor(() -> events.contains("controlReady:0"));
        PlaySdkCallbackInterfaceV2 sdkCallback = (PlaySdkCallbackInterfaceV2) controller.sdkParams.get("sdkCallback");

        sdkCallback.onControlQueryAuthReq(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tv_cancel_grant));
        dialog.findViewById(R.id.tv_sure_grant_back).performClick();

        waitFor(() -> events.contains("mic:0"));
        assertTrue(events.contains("camera:0"));
        assertEquals(activity.getString(R.string.grant_controller_loss_des), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(0), controller.queryControlMode());
    }
}
