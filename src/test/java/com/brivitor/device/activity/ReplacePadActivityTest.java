package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.PadPropertyAdapter2;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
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

import java.util.HashMap;
import java.util.Map;

/** The replace screen lists the phone's system and machine-room choices that the backend returns;
 * a lossless replace is confirmed in ReplacePadConfirmTipDialog before it is sent for good. */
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
        PadPropertyAdapter2 systemAdapter = (PadPropertyAdapter2) systems.getAdapter();
        PadPropertyAdapter2 roomAdapter = (PadPropertyAdapter2) rooms.getAdapter();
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

        tip.getView().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream()
                .anyMatch(r -> r.startsWith("/pad/replace?") && r.contains("losslessConfirm=true")));
    }
}
