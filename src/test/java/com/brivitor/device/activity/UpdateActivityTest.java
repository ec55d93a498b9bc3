package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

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

/** Opened for one phone and its grade, the update screen shows that phone and the grade it can be upgraded to;
 * Upgrade now sends the estimated upgrade and opens its task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void phoneAndItsUpgradeGradeAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/update/rule/config", "{\"upgradeRule\":\"Upgrade keeps your data\"}");
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"5\",\"classifyName\":\"VIP\","
                + "\"classifyValue\":\"vip\",\"highPadClassifyDtoList\":[{\"padClassifyId\":\"6\",\"classifyName\":\"SVIP\",\"classifyValue\":\"svip\"}]}]}");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"1\",\"groupName\":\"Default\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"leftOnlineTime\":3}]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, UpdateActivity.class).putExtra("classifyValue", "vip").putExtra("padCode", "AC0001");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        TextView pad = activity.findViewById(R.id.choose_pad_tv);
        TextView grade = activity.findViewById(R.id.choose_grade_layout);
        for (int i = 0; i < 100 && grade.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("My phone", pad.getText().toString());
        assertEquals("SVIP", grade.getText().toString());
    }

    @Test
    public void aGroupWithoutPhonesLeavesThePhoneShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"5\",\"classifyName\":\"VIP\","
                + "\"classifyValue\":\"vip\",\"highPadClassifyDtoList\":[{\"padClassifyId\":\"6\",\"classifyName\":\"SVIP\",\"classifyValue\":\"svip\"}]}]}");
        // The user's first group holds no phones, so the server leaves out its pad list.
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"2\",\"groupName\":\"Empty\"},{\"userPadGroupId\":\"1\","
                + "\"groupName\":\"Default\",\"padList\":[{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\"}]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, UpdateActivity.class).putExtra("classifyValue", "vip").putExtra("padCode", "AC0001");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        TextView pad = activity.findViewById(R.id.choose_pad_tv);
        for (int i = 0; i < 100 && !"My phone".contentEquals(pad.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("My phone", pad.getText().toString());
    }

    @Test
    public void upgradeNowSendsThePhoneToTheChosenGradeAndOpensTheTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"3\",\"classifyName\":\"Basic\","
                + "\"classifyValue\":\"3\",\"highPadClassifyDtoList\":[{\"padClassifyId\":\"1\",\"classifyName\":\"VIP\",\"classifyValue\":\"1\"}]}]}");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"\",\"groupName\":\"Ungrouped\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"padClassify\":\"3\"}]}]}");
        backend.put("/pad/property/pad/classify", "{\"romVersionTitle\":\"System\",\"romVersionOptionsType\":\"rom_version\","
                + "\"idcCodeTitle\":\"Machine room\",\"idcCodeOptionsType\":\"idc_code\",\"attributes\":[{\"goodsClassifyId\":\"1\","
                + "\"romVersion\":{\"name\":\"Android 12\",\"attributeValue\":\"12\",\"checkFlag\":\"1\",\"showStatus\":\"1\"},"
                + "\"idcCode\":{\"name\":\"Room A\",\"attributeValue\":\"rA\",\"checkFlag\":\"1\",\"showStatus\":\"1\"}}]}");
        backend.put("/pre/update/result", "{\"renewalLogList\":[{\"userPadName\":\"My phone\",\"oldPadClassifyName\":\"Basic\","
                + "\"newPadClassifyName\":\"VIP\",\"oldExpireTimeMills\":1700010800000,\"newExpireTimeMills\":1700003600000}]}");
        backend.put("/update/now", "{\"userPadRenewalTaskId\":\"77\"}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, UpdateActivity.class).putExtra("classifyValue", "3").putExtra("padCode", "AC0001");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !activity.submitButton.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("VIP", ((TextView) activity.findViewById(R.id.choose_grade_layout)).getText().toString());
        activity.submitButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/update/now?")
                && r.contains("padIdList=11") && r.contains("padClassifyId=1") && r.contains("\"rom_version\":\"12\"")));
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePadOrderDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("77", task.getStringExtra("userPadRenewalTaskId"));
    }
}
