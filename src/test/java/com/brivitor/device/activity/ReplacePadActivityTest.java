package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import app.core.ChoosePadFactory;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UpdatePadGroupPropertyAdapter;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.dialog.ReplacePadConfirmTipDialog;
import com.brivitor.mall.bean.PadPropertyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The replace screen lists the phone's system and machine-room choices that the backend returns;
 * a lossless replace is confirmed in ReplacePadConfirmTipDialog before it is sent for good; a phone
 * opened from the list (its time left, as the list gives it) is switched to the chosen system and room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplacePadActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void propertyGroupsOfThePhoneAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/update/rule/config", "{\"upgradeRule\":\"Replace within 24 hours\",\"losslessAvailable\":\"0\"}");
        String rom = "{\"name\":\"Android 10\",\"attributeValue\":\"a10\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}";
        backend.put("/pad/property/pad/classify", "{\"romVersionTitle\":\"System\",\"romVersionOptionsType\":\"rom_version\","
                + "\"idcCodeTitle\":\"Machine room\",\"idcCodeOptionsType\":\"idc_code\",\"attributes\":["
                + "{\"goodsClassifyId\":\"3\",\"romVersion\":" + rom + ",\"idcCode\":{\"name\":\"Room A\",\"attributeValue\":\"ra\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}},"
                + "{\"goodsClassifyId\":\"3\",\"romVersion\":" + rom + ",\"idcCode\":{\"name\":\"Room B\",\"attributeValue\":\"rb\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}}]}");
        LocalBackend.serve(app, backend);

        ChoosePadEntity pad = new ChoosePadEntity("11", "21", "AC0001", "u1", 1, "My phone", "3", 3600000L, "ra", "2", "0", "0");
        Intent intent = new Intent(app, ReplacePadActivity.class).putExtra("pad_machine", pad);
        ReplacePadActivity activity = Robolectric.buildActivity(ReplacePadActivity.class, intent).setup().get();

        RecyclerView systems = activity.findViewById(R.id.rv_room_version_property);
        RecyclerView rooms = activity.findViewById(R.id.rv_idc_code_property);
        for (int i = 0; i < 100 && rooms.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Replace within 24 hours", ((TextView) activity.findViewById(R.id.tv_rule_content)).getText().toString());
        UpdatePadGroupPropertyAdapter systemAdapter = (UpdatePadGroupPropertyAdapter) systems.getAdapter();
        UpdatePadGroupPropertyAdapter roomAdapter = (UpdatePadGroupPropertyAdapter) rooms.getAdapter();
        assertEquals(1, systemAdapter.getItemCount());
        assertEquals("System", ((PadPropertyBean.ResultInfoBean) systemAdapter.getData().get(0)).getTitle());
        assertEquals(1, roomAdapter.getItemCount());
        assertEquals(2, ((PadPropertyBean.ResultInfoBean) roomAdapter.getData().get(0)).getAttributes().size());
    }

    @Test
    public void losslessReplaceIsSentAgainOnceTheTipIsConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/update/rule/config", "{\"upgradeRule\":\"Replace within 24 hours\",\"losslessAvailable\":\"1\"}");
        backend.put("/pad/replace", "{\"resultPadCode\":1106220,\"tips\":\"Your phone joins the queue\"}");
        LocalBackend.serve(app, backend);

        ChoosePadEntity pad = new ChoosePadEntity("11", "21", "AC0001", "u1", 1, "My phone", "3", 3600000L, "ra", "2", "0", "0");
        Intent intent = new Intent(app, ReplacePadActivity.class).putExtra("pad_machine", pad);
        ReplacePadActivity activity = Robolectric.buildActivity(ReplacePadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_check_losses_renew_title).performClick();
        activity.findViewById(R.id.tv_replace_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream()
                .anyMatch(r -> r.startsWith("/pad/replace?") && r.contains("losslessConfirm=false")));
        ReplacePadConfirmTipDialog tip = (ReplacePadConfirmTipDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonTipDialog");
        assertEquals("Your phone joins the queue", ((TextView) tip.getView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(activity.getString(R.string.device_replace_queue_replace), ((TextView) tip.getView().findViewById(R.id.ok)).getText().toString());

        tip.getView().findViewById(R.id.cb_agreement).performClick();
        tip.getView().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream()
                .anyMatch(r -> r.startsWith("/pad/replace?") && r.contains("losslessConfirm=true")));
    }

    @Test
    public void aListedPhoneIsSwitchedToTheChosenSystemAndRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/update/rule/config", "{\"upgradeRule\":\"Switch within 24 hours\",\"losslessAvailable\":\"0\"}");
        StringBuilder pairs = new StringBuilder();
        for (String rom : new String[]{"10", "12"}) {
            for (String room : new String[]{"A", "B"}) {
                pairs.append(pairs.length() == 0 ? "" : ",").append("{\"goodsClassifyId\":\"3\",\"romVersion\":{\"name\":\"Android ").append(rom)
                        .append("\",\"attributeValue\":\"").append(rom).append("\",\"checkFlag\":\"1\",\"showStatus\":\"1\"},\"idcCode\":{\"name\":\"Room ")
                        .append(room).append("\",\"attributeValue\":\"r").append(room).append("\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}}");
            }
        }
        backend.put("/pad/property/pad/classify", "{\"romVersionTitle\":\"System\",\"romVersionOptionsType\":\"rom_version\","
                + "\"idcCodeTitle\":\"Machine room\",\"idcCodeOptionsType\":\"idc_code\",\"attributes\":[" + pairs + "]}");
        backend.put("/pad/replace", "{\"resultCode\":0,\"resultMsg\":\"My phone is being switched\",\"resultInfo\":{}}");
        LocalBackend.serve(app, backend);

        // The list's phone: under a day left, so whole days (leftOnlineTime) say 0.
        PadEntity listed = new PadEntity();
        listed.setPadId("11");
        listed.setUserPadId("21");
        listed.setPadCode("AC0001");
        listed.setPadName("My phone");
        listed.setPadClassify("3");
        listed.setLeftOnlineTime("0");
        listed.setLeftTimeInMilliSecond(String.valueOf((23 * 60 + 59) * 60_000L));
        Intent intent = new Intent(app, ReplacePadActivity.class).putExtra("pad_machine", ChoosePadFactory.padToChoose(listed, 0));
        ReplacePadActivity activity = Robolectric.buildActivity(ReplacePadActivity.class, intent).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_idc_code_property);
        for (int i = 0; i < 100 && rooms.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((TextView) activity.findViewById(R.id.tv_select_pad)).getText().toString().endsWith("23h 59min"));

        tap(activity, "Android 12");
        tap(activity, "Room B");
        activity.findViewById(R.id.tv_replace_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/pad/replace?")
                && r.contains("padCode=AC0001") && r.contains("\"rom_version\":\"12\"") && r.contains("\"idc_code\":\"rB\"")
                && r.contains("renewalType=0")));
        assertEquals("My phone is being switched", ShadowToast.getTextOfLatestToast());
        assertEquals(405, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Taps the option that shows the text, as a user does. */
    private static void tap(ReplacePadActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
